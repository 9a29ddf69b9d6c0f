/*
 * Hosts StatisticsFragment in the base activity's fragment area, under a title bar reading "统计".
 */
package com.ixrofen.legalaid.ui;

import android.os.Bundle;

import com.ixrofen.legalaid.base.AiFaBaseActivity;

public class StatisticsActivity extends AiFaBaseActivity{
	


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("统计");
		setFragmentView(new StatisticsFragment());
	}
}
