/*
 * Picks the title and fragment from the launching intent. With no extras, it shows the
 * bind-contact page. With a non-empty "change_phone" extra, it shows ChangeContactFragment titled
 * "更换手机号".
 */
package com.ixrofen.legalaid.ui;

import android.os.Bundle;

import com.ixrofen.legalaid.base.AiFaBaseActivity;
import com.ixrofen.legalaid.utils.StrUtil;

/**
 * 类描述: 绑定联系人页面
 */
public class BindContactActivity extends AiFaBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		paseIntent();
	}

	private void paseIntent() {
		if (getIntent() == null || getIntent().getExtras() == null) {
			getTitleBar().setTitleBarText("绑定联系人");
			setFragmentView(new BindContactFragment());
		} else {
			if (!StrUtil.isEmpty(getIntent().getExtras().getString(
					"change_phone"))) {
				getTitleBar().setTitleBarText("更换手机号");
				setFragmentView(new ChangeContactFragment());
			}
		}

	}
}
