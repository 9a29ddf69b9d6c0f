/*
 * Opens the change-password screen, sets its title bar text and hosts a ChangePasswordFragment as
 * its content.
 */
package com.ixrofen.legalaid.ui;

import android.os.Bundle;

import com.ixrofen.legalaid.base.AiFaBaseActivity;

public class ChangePasswordActivity extends AiFaBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("修改密码");
		this.setFragmentView(new ChangePasswordFragment());
	}
}
