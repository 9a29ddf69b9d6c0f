/*
 * Home screen with three tabs whose fragments are created once in onCreate and switched by
 * detaching and attaching them in one container, so each fragment instance survives tab switches.
 * A broadcast receiver registered for the whole life of the activity either finishes it on the
 * exit action or refreshes the unread badge on the mine tab. NotificationReceiver.appIsOpen is
 * true from onCreate until onDestroy. onResume refreshes the badge and, when user info has been
 * loaded, the user's reminders.
 */
package com.ixrofen.legalaid.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.constant.AppData;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.push.NotificationReceiver;
import com.ixrofen.legalaid.utils.UtilGlobalData;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 主页：首页、资讯、我的 三个标签
 */
public class MainActivity extends FragmentActivity {

	/** AiFabaseFragment.toLogin 发出的关闭广播 **/
	private static final String EXIT_ACTION = "exit.main.acitivty";

	@ViewInject(R.id.main_tab_home)
	private TextView tabHome;
	@ViewInject(R.id.main_tab_news)
	private TextView tabNews;
	@ViewInject(R.id.main_tab_mine_text)
	private TextView tabMine;
	@ViewInject(R.id.main_tab_mine_num)
	private TextView mineNum;

	/**
	 * Index 0 is home, 1 is news and 2 is mine; tabs holds the matching labels in the same order,
	 * and showTab relies on that.
	 */
	private Fragment[] fragments;
	private TextView[] tabs;
	/** 已加入过的页面，再次显示时attach **/
	private boolean[] added = new boolean[3];
	/**
	 * -1 means no tab has been shown yet, so the first showTab has nothing to detach.
	 */
	private int current = -1;

	/**
	 * Any action other than the exit action, which here can only be the message-update broadcast,
	 * just refreshes the badge.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (EXIT_ACTION.equals(intent.getAction())) {
				finish();
			} else {
				showMessageNum();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aid_main_layout);
		ViewUtils.inject(this);
		NotificationReceiver.appIsOpen = true;
		// 援助中心（用户类型2）显示中心的“我的”页面
		Fragment mine = StaticConstant.getInstance().usetType == 2 ? new MainMineCenterFragment()
				: new MainMineFragment();
		// The mine fragment is chosen from the user type at the moment of creation; a later change
		// of user type does not affect this array.
		fragments = new Fragment[] { new MainHomeFragment(), new MainNewsFragment(), mine };
		tabs = new TextView[] { tabHome, tabNews, tabMine };
		IntentFilter filter = new IntentFilter(EXIT_ACTION);
		filter.addAction(AppData.UPDATE_MESSAGE_BROADCAST);
		// Registered here and unregistered in onDestroy, so the receiver stays active while the
		// activity is paused or stopped.
		registerReceiver(receiver, filter);
		showTab(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		showMessageNum();
		// Reminders are refreshed only when user info has been loaded.
		if (StaticConstant.getUserInfoResult() != null) {
			StaticConstant.getInstance().updateUserRemind();
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		NotificationReceiver.appIsOpen = false;
		super.onDestroy();
	}

	@OnClick(R.id.main_tab_home)
	private void home(View v) {
		showTab(0);
	}

	@OnClick(R.id.main_tab_news)
	private void news(View v) {
		showTab(1);
	}

	@OnClick(R.id.main_tab_mine)
	private void mine(View v) {
		showTab(2);
	}

	/** 切换标签：隐藏的页面只拆下视图，再次显示时重新走onResume **/
	private void showTab(int index) {
		// Tapping the tab that is already shown does nothing, so no extra transaction is made.
		if (index == current) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (current >= 0) {
			// Detach removes the view but keeps the fragment in the manager, so a later attach
			// rebuilds its view and runs its onResume again.
			ft.detach(fragments[current]);
		}
		// The first showing uses add and later ones use attach, and added records which applies.
		// For example, tabs 0, 1, 0 give: add 0; detach 0 and add 1; detach 1 and attach 0.
		if (added[index]) {
			ft.attach(fragments[index]);
		} else {
			ft.add(R.id.main_content, fragments[index]);
			added[index] = true;
		}
		ft.commit();
		current = index;
		// Colours the selected label blue and every other label dark.
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(getResources().getColor(i == index ? R.color.blue : R.color.text_dark));
		}
	}

	/** “我的”标签上的未读消息数 **/
	private void showMessageNum() {
		int num = UtilGlobalData.getInstance().getUnreadNewMessageNum();
		mineNum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
		// The text is set even when the badge is hidden, so it is already correct when the badge
		// appears.
		mineNum.setText(num + "");
	}
}
