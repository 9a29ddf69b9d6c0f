/*
 * Base screen that inflates a layout with a title bar above a fragment container. Subclasses call
 * super.onCreate first, because it looks up the title bar, and then call setFragmentView or
 * setFragmentViewNoTitleBar to show or hide that bar and put a fragment in the container. By
 * default the bar's left image finishes the activity, and a subclass can give it a new listener.
 */
package com.ixrofen.legalaid.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.view.TitleBarView;

/**
 * 基础Activity：顶部标题栏，下面显示一个fragment
 */
public class AiFaBaseActivity extends FragmentActivity {

	private TitleBarView titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aifa_base_activity);
		titleBar = (TitleBarView) findViewById(R.id.aifa_title_bar);
		// 返回按钮默认关闭页面，子类可重设
		titleBar.getLeftImage().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public TitleBarView getTitleBar() {
		return titleBar;
	}

	/** 在标题栏下显示fragment */
	public void setFragmentView(Fragment fragment) {
		titleBar.setVisibility(View.VISIBLE);
		showFragment(fragment);
	}

	/** 全屏显示fragment，不要标题栏 */
	public void setFragmentViewNoTitleBar(Fragment fragment) {
		titleBar.setVisibility(View.GONE);
		showFragment(fragment);
	}

	/**
	 * Uses replace, so each call swaps out whatever fragment the container holds and only one is
	 * ever shown; the transaction is committed right away.
	 */
	private void showFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.aifa_fragment_content, fragment).commit();
	}
}
