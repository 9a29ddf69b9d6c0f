/*
 * Lets a logged-in user replace the phone number bound to their account. It shows the current
 * number from StaticConstant, requests an SMS code for the new number, then submits the number and
 * code together. Network replies reach `onSuccess` and `onFailure` by URL key, and successes are
 * passed on as handler messages. Message 98 starts a 60-second countdown that message 99 advances
 * once a second. Message 100 writes the new number into the cached user info and shows a success
 * dialog. The field `second` is shared between the countdown and the code button, which only sends
 * a request while it is 60.
 */
package com.ixrofen.legalaid.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrofen.base.vo.aid.BoundJusticeUserPhoneParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.sms.SmsParam;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFabaseFragment;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.model.UserInfoModel;
import com.ixrofen.legalaid.utils.StrUtil;
import com.ixrofen.legalaid.view.dialog.DialogCustomerService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * @功能介绍：更换联系方式
 */
public class ChangeContactFragment extends AiFabaseFragment {

	

	@ViewInject(R.id.old_phone)
	private TextView old_phone;
	
	@ViewInject(R.id.new_phone)
	private EditText new_phone;

	@ViewInject(R.id.msg_code)
	private EditText msg_code;
	
	private String newPhone;
	
	/**
	 * 60 means no countdown is running; any other value means one is in progress and the code
	 * button is inactive.
	 */
	private int second = 60;

	@ViewInject(R.id.btn_msg_code)
	private TextView btn_msg_code;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aid_change_phone_layout,container, false);
		ViewUtils.inject(this, fragmentView);
		// Without cached user info the login screen is opened instead, although the inflated view
		// is still returned.
		if (StaticConstant.getInstance().getUserInfoResult() != null) {
			String phone = StaticConstant.getInstance().getUserInfoResult().getAidCenterUserInfo().getJusticeUserInfo().getPhone();
			old_phone.setText("当前手机号："+phone);
		} else {
			toLogin(LoginAidCenterActivity.class);
		}
		return fragmentView;
	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			msg.getData();
			switch (msg.what) {
			case 98:
				showToast("验证码已发出，请查收短信");
				handler.sendEmptyMessage(99);
				break;
			case 99:
				// Ticks only while the fragment is attached; once it is detached no further
				// message is posted, so the loop ends. Starting from 60, the ticks show 59 down to
				// 1 with the button disabled. On the tick that reaches 0, the counter resets to
				// 60, the button is enabled again and the loop stops.
				if (isAdded()) {
					second--;// 每秒递减一次
					if (second <= 0) {
						second = 60;
						btn_msg_code.setTextColor(getResources().getColor(
								R.color.blue));
						btn_msg_code.setText("获取验证码" + "(" + second + ")");
						btn_msg_code.setClickable(true);
						return;
					} else {
						btn_msg_code.setTextColor(getResources().getColor(
								R.color.separate_line));
					}
					handler.sendEmptyMessageDelayed(99, 1000);
					btn_msg_code.setText("获取验证码" + "(" + second + ")");
					btn_msg_code.setClickable(false);
				}
				break;
			case 100:
			// `newPhone` is the trimmed number saved at submit time, not whatever the field holds
			// now. The cached model is changed in place and then stored back.
			if (!StrUtil.isEmpty(newPhone)
			&& StaticConstant.getInstance().getUserInfoResult() != null
			&& StaticConstant.getInstance().getUserInfoResult()
					.getAidCenterUserInfo() != null) {
				UserInfoModel userInfoResult = StaticConstant.getInstance()
						.getUserInfoResult();
				userInfoResult.getAidCenterUserInfo().getJusticeUserInfo().setPhone(newPhone);
				StaticConstant.getInstance().setUserInfoResult(
						userInfoResult);
				bindPhoneSuccessDialog();
			}
				break;
			}
		}
	};
	
	
	/**
	 * 绑定手机号成功提示框
	 */
	protected void bindPhoneSuccessDialog() {
		final AlertDialog dialog=new AlertDialog.Builder(getActivity()).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_bind_contact_layout);
		TextView show_text = (TextView) window.findViewById(R.id.show_text);
		TextView ok=(TextView) window.findViewById(R.id.ensure);
		show_text.setText("手机号更换成功");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Closing the dialog also closes the host activity, so the screen ends once the
				// change is confirmed.
				getActivity().finish();
			}
		});
	}
	
	
	@OnClick(R.id.no_msg)
	private void noMsg(View v){
		DialogCustomerService dialog=new DialogCustomerService();
		dialog.show(getActivity().getFragmentManager(), "");
	}
	
	@OnClick(R.id.btn_submit)
	private void changeSubmit(View v) {
		
		// Checks run in order: empty number, number format, empty code. The request is only sent
		// when all three pass.
		if (new_phone.getText().toString().trim().length() == 0) {
			showToast("请输入新的手机号码");
		} else if (!StrUtil.isMobileNo(new_phone.getText().toString())) {
			showToast("手机号码格式不正确");
		} else if (StrUtil.isEmpty(msg_code.getText().toString())) {
			showToast("请输入验证码");
		} else {
			BoundJusticeUserPhoneParam param = new BoundJusticeUserPhoneParam();
			param.setCode(msg_code.getText().toString().trim());
			newPhone=new_phone.getText().toString().trim();
			param.setPhone(newPhone);
			requestData("URL_BOUND_JUSTICE_PHONE",param, BaseResult.class, this,true);
		}
		
	}

	@OnClick(R.id.btn_msg_code)
	private void btn_msg_code(View v) {
		// Ignores taps while a countdown is running, so a new code cannot be requested before it
		// ends.
		if (second == 60) {
			second = 60;
			// 请求验证码
			if (new_phone.getText().toString().trim().length() == 0) {
				showToast("请输入您的手机号码！");
			} else if (!StrUtil.isMobileNo(new_phone.getText().toString())) {
				showToast("手机号码格式不正确");
			} else {
				SmsParam smsParam = new SmsParam();
				smsParam.setType("8");
				smsParam.setPhone(new_phone.getText().toString().trim());
				requestData("URL_SEND_SMS", smsParam, BaseResult.class,
						this,true);
			}
		}
	}
	
	@Override
	public void onSuccess(BaseResult resultData, String mUrlKey) {
		super.onSuccess(resultData, mUrlKey);
		if ("URL_SEND_SMS".equals(mUrlKey)) {
			handler.sendEmptyMessage(98);
		} else if ("URL_BOUND_JUSTICE_PHONE".equals(mUrlKey)) {
			// Hands the result to the handler as message 100, which updates the cached number and
			// shows the dialog.
			sendHandler(handler,resultData,100);
		}
	}
	
	@Override
	public void onFailure(BaseResult error, String mUrlKey) {
		super.onFailure(error, mUrlKey);
		if ("URL_SEND_SMS".equals(mUrlKey)) {
			// Both requests report failure the same way, by showing the server's status text.
			showToastInThread(error.getStatusCodeInfo());
		} else if ("URL_BOUND_JUSTICE_PHONE".equals(mUrlKey)) {
			showToastInThread(error.getStatusCodeInfo());
		}
	}

}
