/*
 * Settings screen for an aid center: its buttons open change-password, open sharing, or ask to log
 * out. Logging out shows an AidDialog whose confirm handler clears the saved account through
 * StaticConstant and goes to the aid center login through toLogin; the middle and cancel handlers
 * do nothing.
 */
package com.ixrofen.legalaid.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFabaseFragment;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.utils.AidDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

/** 援助中心设置：修改密码、分享、退出登录 */
public class SettingFragment extends AiFabaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aid_setting_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		return fragmentView;
	}

	@OnClick(R.id.setting_change_password)
	private void changePassword(View v) {
		toOtherActivity(ChangePasswordActivity.class, null);
	}

	@OnClick(R.id.setting_share)
	private void share(View v) {
		toOtherActivity(ShareActivity.class, null);
	}

	@OnClick(R.id.setting_exit)
	private void exit(View v) {
		new AidDialog(getActivity(), 2, true) {

			@Override
			public void initData(TextView show_text, TextView leftBt, TextView middleBt, TextView rightBt) {
				// initData receives the dialog's message view and three buttons to label; the
				// middle button is left without text here.
				show_text.setText("提示：退出登录后，你将不能及时接收到新的申请");
				leftBt.setText("确定");
				rightBt.setText("取消");
			}

			@Override
			public void ensureOnclick() {
				// 清除保存的登录信息，关闭主页后回到援助中心登录页
				StaticConstant.getInstance().exitAccount();
				// The account is cleared before the login screen opens, so it does not start with
				// the old login.
				toLogin(LoginAidCenterActivity.class);
			}

			@Override
			public void middleOnclick() {
			}

			@Override
			public void cancleOnclick() {
			}
		}.createDialog();
	}
}
