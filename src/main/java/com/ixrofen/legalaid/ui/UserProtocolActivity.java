/*
 * Hosts UserProtocolFragment under a title bar reading "用户协议", keeping the fragment in a field.
 */
package com.ixrofen.legalaid.ui;

import android.os.Bundle;

import com.ixrofen.legalaid.base.AiFaBaseActivity;

public class UserProtocolActivity extends AiFaBaseActivity {

	private UserProtocolFragment userProtocolFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("用户协议");
		userProtocolFragment = new UserProtocolFragment();
		setFragmentView(userProtocolFragment);
		
	}

}
