/*
 * Settings screen: the base activity's title bar shows 设置 and the body is a SettingFragment.
 */
package com.ixrofen.legalaid.ui;

import android.os.Bundle;

import com.ixrofen.legalaid.base.AiFaBaseActivity;

public class SettingActivity extends AiFaBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("设置");
		setFragmentView(new SettingFragment());
	}
}
