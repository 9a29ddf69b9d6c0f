/*
 * Shows the details of one legal-aid application: the LegalAidVO passed in the intent's "aidVO"
 * extra goes to an ApplyDetailFragment, which this activity then shows.
 */
package com.ixrofen.legalaid.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.aid.LegalAidVO;
import com.ixrofen.legalaid.base.AiFaBaseActivity;

public class ApplyDetailActivity extends AiFaBaseActivity {
	private ApplyDetailFragment fragment;
	private LegalAidVO aidVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("申请详情");
		fragment = new ApplyDetailFragment();
		// This runs before setFragmentView so that the fragment already holds the VO when its view
		// is built and initData reads it.
		parseIntent();
		setFragmentView(fragment);
	}

	private void parseIntent() {
		if (getIntent() != null) {
			if (getIntent().getSerializableExtra("aidVO") != null) {
				aidVO = (LegalAidVO) getIntent().getSerializableExtra("aidVO");
				fragment.setAidVO(aidVO);
			}
		}
	}

}
