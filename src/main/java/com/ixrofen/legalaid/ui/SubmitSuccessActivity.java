/*
 * Success screen after a submission: sets the title, hands the intent's "message" extra to a
 * SubmitSuccessFragment and shows it below the title bar. A missing extra gives the fragment a
 * null message.
 */
package com.ixrofen.legalaid.ui;

import android.os.Bundle;

import com.ixrofen.legalaid.base.AiFaBaseActivity;

/**
 * 提交成功
 */
public class SubmitSuccessActivity extends AiFaBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("提交成功");
		// 提交结果的提示语，由ApplyFragment4放在"message"中
		SubmitSuccessFragment fragment = new SubmitSuccessFragment();
		fragment.setMessage(getIntent().getStringExtra("message"));
		setFragmentView(fragment);
	}
}
