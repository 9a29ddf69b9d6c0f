/*
 * Hosts SuggestionFragment under a title bar reading "意见反馈".
 */
package com.ixrofen.legalaid.ui;

import android.os.Bundle;

import com.ixrofen.legalaid.base.AiFaBaseActivity;

/** 意见反馈 */
public class SuggestionActivity extends AiFaBaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("意见反馈");
		setFragmentView(new SuggestionFragment());
	}
}
