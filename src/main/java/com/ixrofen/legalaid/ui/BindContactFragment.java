/*
 * Binds a phone number to the justice user in two steps: request an SMS code, then submit the
 * phone together with the code. Callbacks from both requests are routed by URL key. A successful
 * SMS send starts a 60-second countdown, driven by handler message 99 re-posting itself each
 * second. A successful bind writes the phone into the cached user info in StaticConstant and shows
 * a dialog that closes the activity. If no cached info exists, it opens the login screen instead.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * 绑定联系人
 */
public class BindContactFragment extends AiFabaseFragment {
	@ViewInject(R.id.line_bind_contact)
	private LinearLayout line_bind_contact;
	@ViewInject(R.id.bind_phone)
	private EditText bind_phone;
	@ViewInject(R.id.msg_code)
	private EditText msg_code;
	@ViewInject(R.id.btn_msg_code)
	private TextView btn_msg_code;
	@ViewInject(R.id.img_contact)
	private ImageView img_contact;
	@ViewInject(R.id.img_contact_no)
	private ImageView img_contact_no;
	/**
	 * A value of 60 means no countdown is running, and the code button acts only then. During a
	 * countdown it falls to 1, then resets to 60.
	 */
	private int second = 60;
	/**
	 * Holds the trimmed phone captured at submit time, so the number written to the cached user
	 * info is the one that was sent, not any later edit.
	 */
	private String phoneNum;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aid_bind_contact_layout,
				container, false);
		ViewUtils.inject(this, fragmentView);
		return fragmentView;
	}

	/**
	 * 绑定成功弹出框
	 */
	protected void bindPhoneSuccessDialog() {
		// show() is called first because the dialog builds its own content on first show, which
		// would replace a layout set earlier.
		final AlertDialog dialog = new AlertDialog.Builder(getActivity())
				.create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_bind_contact_layout);
		TextView show_text = (TextView) window.findViewById(R.id.show_text);
		TextView ensure = (TextView) window.findViewById(R.id.ensure);
		ensure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				getActivity().finish();
			}
		});
	}

	/**
	 * 绑定联系人提交
	 */
	@OnClick(R.id.btn_bind)
	private void bindSubmit(View v) {
		// The checks run in order: empty trimmed phone, then phone format, then empty code. The
		// first one that fails shows a toast and sends nothing.
		if (bind_phone.getText().toString().trim().length() == 0) {
			showToast("请输入您的手机号码！");
		} else if (!StrUtil.isMobileNo(bind_phone.getText().toString())) {
			showToast("手机号码格式不正确");
		} else if (StrUtil.isEmpty(msg_code.getText().toString())) {
			showToast("请输入验证码");
		} else {
			BoundJusticeUserPhoneParam param = new BoundJusticeUserPhoneParam();
			param.setCode(msg_code.getText().toString().trim());
			phoneNum = bind_phone.getText().toString().trim();
			param.setPhone(phoneNum);
			requestData("URL_BOUND_JUSTICE_PHONE", param, BaseResult.class,
					this, true);
		}
	}

	@OnClick(R.id.btn_no_msg)
	private void noMsg(View v) {
		DialogCustomerService dialog = new DialogCustomerService();
		dialog.show(getActivity().getFragmentManager(), "");
	}

	/**
	 * 获取验证码
	 */
	@OnClick(R.id.btn_msg_code)
	private void btn_msg_code(View v) {
		// While a countdown runs, second is below 60, so taps are ignored.
		if (second == 60) {
			second = 60;
			if (bind_phone.getText().toString().trim().length() == 0) {
				showToast("请输入您的手机号码！");
			} else if (!StrUtil.isMobileNo(bind_phone.getText().toString())) {
				showToast("手机号码格式不正确");
			} else {
				// 发送短信验证码
				SmsParam smsParam = new SmsParam();
				smsParam.setType("8");
				smsParam.setPhone(bind_phone.getText().toString().trim());
				// Not tappable again until the answer: the countdown or a failure frees it.
				btn_msg_code.setClickable(false);
				requestData("URL_SEND_SMS", smsParam, BaseResult.class, this,
						false);
			}
		}
	}

	@Override
	public void onSuccess(BaseResult resultData, String mUrlKey) {
		super.onSuccess(resultData, mUrlKey);
		if ("URL_SEND_SMS".equals(mUrlKey)) {
			// Message 98 shows a toast and then starts the countdown with message 99.
			handler.sendEmptyMessage(98);
		} else if ("URL_BOUND_JUSTICE_PHONE".equals(mUrlKey)) {
			sendHandler(handler, resultData, 100);// 绑定手机
		}
	}

	@Override
	public void onFailure(BaseResult error, String mUrlKey) {
		super.onFailure(error, mUrlKey);
		if ("URL_SEND_SMS".equals(mUrlKey)) {
			showToastInThread(error.getStatusCodeInfo());
			// The button is re-enabled through post so the change runs on the view's thread.
			// Because second is still 60, the next tap is accepted.
			btn_msg_code.post(new Runnable() {
				public void run() {
					btn_msg_code.setClickable(true);
				}
			});
		} else if ("URL_BOUND_JUSTICE_PHONE".equals(mUrlKey)) {
			showToastInThread(error.getStatusCodeInfo());
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			switch (msg.what) {
			case 100:
				// Nothing happens when phoneNum is empty. Updating the cache needs both the cached
				// user info and its aid-centre info; otherwise the user is sent to login.
				if (!StrUtil.isEmpty(phoneNum)) {
					if (StaticConstant.getUserInfoResult() != null
							&& StaticConstant.getUserInfoResult()
									.getAidCenterUserInfo() != null) {
						UserInfoModel userInfoResult = StaticConstant
								.getUserInfoResult();
						userInfoResult.getAidCenterUserInfo()
								.getJusticeUserInfo().setPhone(phoneNum);
						StaticConstant.getInstance().setUserInfoResult(
								userInfoResult);
						bindPhoneSuccessDialog();
					} else {
						toLogin(LoginAidCenterActivity.class);
					}
				}
				break;
			case 99:
				// Once the fragment is detached, no further 99 is scheduled, which ends the
				// countdown chain. This also keeps getResources from being called on a detached
				// fragment, where it would throw.
				if (isAdded()) {
					second--;
					// Trace: the first 99 makes second 59, shows "(59)" and schedules the next
					// tick one second later. When second reaches 0, it resets to 60, turns the
					// text blue as "(60)" and makes the button clickable again.
					if (second > 0) {
						btn_msg_code.setTextColor(getResources().getColor(
								R.color.separate_line));
						handler.sendEmptyMessageDelayed(99, 1000);
						btn_msg_code.setText("获取验证码(" + second + ")");
						btn_msg_code.setClickable(false);
					} else {
						second = 60;
						btn_msg_code.setTextColor(getResources().getColor(
								R.color.blue));
						btn_msg_code.setText("获取验证码(" + second + ")");
						btn_msg_code.setClickable(true);
					}
				}
				break;
			case 98:
				showToast("验证码已发出，请查收短信");
				handler.sendEmptyMessage(99);
				break;
			default:
				break;
			}
		}
	};
}
