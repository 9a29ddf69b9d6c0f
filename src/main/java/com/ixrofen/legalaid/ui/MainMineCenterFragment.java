/*
 * Shows the user-center page for one account kind: it inflates its layout once, shows the justice
 * name from the shared StaticConstant user info when usetType is 2, and sends each menu row to
 * another screen. The root view is cached in fragmentView, so setup runs only on the first
 * onCreateView and later calls return the same view. xUtils binds the click handlers from their
 * annotations during ViewUtils.inject, which must run before aid_center is read.
 */
package com.ixrofen.legalaid.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrofen.base.vo.aid.JusticeUserResult;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFabaseFragment;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.utils.StrUtil;
import com.ixrofen.legalaid.view.dialog.DialogCustomerService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class MainMineCenterFragment extends AiFabaseFragment {

	@ViewInject(R.id.aid_center)
	private TextView aid_center;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// This block runs once per fragment instance, so the name label is not refreshed if the
		// user info changes later.
		if (fragmentView == null) {
			fragmentView = inflater.inflate(
					R.layout.aid_mainmine_center_layout, container, false);
			ViewUtils.inject(this, fragmentView);
		
			if (StaticConstant.getUserInfoResult() != null) {
				if (StaticConstant.getInstance().usetType == 2) {
					String justice_name = StaticConstant.getUserInfoResult()
							.getAidCenterUserInfo().getJusticeUserInfo()
							.getJustice_name();
					// An empty or null name hides the label rather than showing a blank row.
					if (!StrUtil.isEmpty(justice_name)) {
						aid_center.setVisibility(View.VISIBLE);
						aid_center.setText(justice_name);
					} else {
						aid_center.setVisibility(View.GONE);
					}
				}
			}
		}
		// 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null) {
			parent.removeView(fragmentView);
		}
		return fragmentView;
	}

	@OnClick(R.id.mine_advice)
	private void advice(View v) {// 建议反馈
		toOtherActivity(SuggestionActivity.class, null);
	}

	@OnClick(R.id.mine_bind_contact)
	private void mine_bind_contact(View v) {// 联系方式
		// With no user info or no center info, the user is sent to the center login screen and
		// this activity is closed, so Back does not return to a logged-out page.
		if (StaticConstant.getInstance().getUserInfoResult() != null
				&& StaticConstant.getInstance().getUserInfoResult()
						.getAidCenterUserInfo() != null) {
			JusticeUserResult aidCenterUserInfo = StaticConstant.getInstance()
					.getUserInfoResult().getAidCenterUserInfo();
			String phone = aidCenterUserInfo.getJusticeUserInfo().getPhone();
			// A missing phone opens the bind screen with no extras; an existing phone passes the
			// "change_phone" extra so that screen can treat it as a change.
			if (StrUtil.isEmpty(phone)) {
				toOtherActivity(BindContactActivity.class, null);
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("change_phone", "change_phone");
				toOtherActivity(BindContactActivity.class, bundle);
			}
		} else {
			toOtherActivity(LoginAidCenterActivity.class, null);
			getActivity().finish();
		}
	}

	@OnClick(R.id.mine_tongji)
	private void mine_tongji(View v) {// 统计

		toOtherActivity(StatisticsActivity.class, null);

	}

	@OnClick(R.id.mine_setting)
	private void mine_setting(View v) {// 设置
		toOtherActivity(SettingActivity.class, null);
	}

	@OnClick(R.id.mine_question)
	private void question(View v) {
		// The dialog is shown through the activity's framework fragment manager with an empty tag.
		DialogCustomerService dialog = new DialogCustomerService();
		dialog.show(getActivity().getFragmentManager(), "");
	}

}
