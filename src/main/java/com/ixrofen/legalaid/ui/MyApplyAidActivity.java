/*
 * Hosts MyApplyAidFragment and sets its title and filter from the "type" extra. The fragment is
 * created before parseIntent so setType can reach it, and setFragmentView comes last so the type
 * is set before the fragment loads.
 */
package com.ixrofen.legalaid.ui;

import android.os.Bundle;

import com.ixrofen.legalaid.base.AiFaBaseActivity;
import com.ixrofen.legalaid.utils.StrUtil;

public class MyApplyAidActivity extends AiFaBaseActivity {

	private MyApplyAidFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragment = new MyApplyAidFragment();
		parseIntent();
		setFragmentView(fragment);
	}

	private void parseIntent() {
		if (getIntent() != null && getIntent().getExtras() != null) {
			String type = getIntent().getExtras().getString("type");
			if (!StrUtil.isEmpty(type)) {
				// Only "new_aid" and "finish_aid" change the title and filter; any other value
				// leaves both at their defaults.
				if ("new_aid".equals(type)) {
					getTitleBar().setTitleBarText("新的法援申请");
					fragment.setType(type);
				} else if ("finish_aid".equals(type)) {
					getTitleBar().setTitleBarText("已处理的申请");
					fragment.setType(type);
				}
			}
		} else {
			getTitleBar().setTitleBarText("我的申请");
		}
	}
}
