/*
 * Runs the "mine" tab: it inflates and caches its root view once, refreshes the unread badges each
 * time it resumes, and opens other screens from the menu rows. Login state is read from
 * StaticConstant. When no user info is present, onResume sends the user to LoginActivity and
 * finishes the host, and three of the menu rows send the user to login instead of opening their
 * screen. Unread counts come from the UtilGlobalData singleton, so they are only as fresh as
 * whatever last updated it. Logout goes through a confirm dialog that clears the account before
 * leaving.
 */
package com.ixrofen.legalaid.ui;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFabaseFragment;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.utils.UtilGlobalData;
import com.ixrofen.legalaid.view.dialog.DialogCustomerService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class MainMineFragment extends AiFabaseFragment {
	private NotificationManager manager;
	@ViewInject(R.id.my_apply_num)
	private TextView my_apply_num;
	@ViewInject(R.id.apply_msg_num)
	private TextView apply_msg_num;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (fragmentView == null) {
			fragmentView = inflater.inflate(R.layout.aid_mainmine_layout,
					container, false);
			ViewUtils.inject(this, fragmentView);
		}
		// 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null) {
			parent.removeView(fragmentView);
		}
		return fragmentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Checked on every resume, so coming back after a logout or with no session lands on the
		// login screen.
		if (StaticConstant.getUserInfoResult() != null) {
			// Badges are only updated when usetType is 1; otherwise both labels keep whatever
			// state the layout gave them.
			if (StaticConstant.getInstance().usetType == 1) {
				int unread_my_aid = UtilGlobalData.getInstance()
						.getUnreadMyAidNum();
				// A count of zero or less hides the badge; for example, 3 unread shows "3".
				if (unread_my_aid > 0) {
					int num = UtilGlobalData.getInstance().getUnreadMyAidNum();
					my_apply_num.setVisibility(View.VISIBLE);
					my_apply_num.setText(num + "");
				} else {
					my_apply_num.setVisibility(View.GONE);
				}

				int apply_num = UtilGlobalData.getInstance()
						.getUnreadApplyNum();
				if (apply_num > 0) {
					int num = UtilGlobalData.getInstance().getUnreadApplyNum();
					apply_msg_num.setVisibility(View.VISIBLE);
					apply_msg_num.setText(num + "");
				} else {
					apply_msg_num.setVisibility(View.GONE);
				}
			}
		} else {
			toOtherActivity(LoginActivity.class, null);
			getActivity().finish();
		}
	}

	@OnClick(R.id.mine_my_apply)
	private void myApply(View v) {// 我的申请
		if (StaticConstant.getUserInfoResult() != null) {
			toOtherActivity(MyApplyAidActivity.class, null);
		} else {
			toOtherActivity(LoginActivity.class, null);
		}
	}

	@OnClick(R.id.mine_apply_msg)
	private void applyMsg(View v) {// 法援申请

		if (StaticConstant.getUserInfoResult() != null) {

			toOtherActivity(ApplyMessageActivity.class, null);
		} else {
			toOtherActivity(LoginActivity.class, null);
		}
	}

	@OnClick(R.id.mine_advice)
	private void advice(View v) {// 建议反馈
		if (StaticConstant.getUserInfoResult() != null) {
			toOtherActivity(SuggestionActivity.class, null);
		} else {
			toOtherActivity(LoginActivity.class, null);
		}
	}

	@OnClick(R.id.mine_question)
	private void question(View v) {

		DialogCustomerService dialog = new DialogCustomerService();
		dialog.show(getActivity().getFragmentManager(), "");
	}

	@OnClick(R.id.mine_about)
	private void about(View v) {// 关于法助
		toOtherActivity(AboutActivity.class, null);
	}

	@OnClick(R.id.mine_exit)
	private void exit(View v) {// 退出
		exitAccount();
	}

	/**
	 * The dialog uses a custom layout whose ok and cancle buttons handle confirm and dismiss.
	 */
	private void exitAccount() {
		final AlertDialog dialog = new AlertDialog.Builder(getActivity())
				.create();
		// setContentView is called after show so the custom layout replaces the one AlertDialog
		// installs when it is first shown; findViewById then looks inside that layout.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_init_layout);
		TextView show_text = (TextView) window.findViewById(R.id.show_text);
		Button ok = (Button) window.findViewById(R.id.ok);
		Button cancle = (Button) window.findViewById(R.id.cancle);
		show_text.setText("提示：退出登录后，你将不能及时接收到申请反馈");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The account is cleared before the login screen opens, and the host activity is
				// finished so Back cannot reach the logged-in pages.
				StaticConstant.getInstance().exitAccount();
				toOtherActivity(LoginActivity.class, null);
				getActivity().finish();
				dialog.dismiss();
			}

		});
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

}
