/*
 * Hosts ApplyMessageFragment under the title "申请消息".
 */
package com.ixrofen.legalaid.ui;

import android.os.Bundle;

import com.ixrofen.legalaid.base.AiFaBaseActivity;

/**
 * 类描述:  申请消息
 */
public class ApplyMessageActivity extends AiFaBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("申请消息");
		setFragmentView(new ApplyMessageFragment());
	}
}
