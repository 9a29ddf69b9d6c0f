/*
 * A feedback form. When the view is created, the phone field is filled from the cached login info,
 * or the user is sent to login if there is none. Submit validates the input and sends a
 * URL_ADD_REPORT request with this fragment as callback. onSuccess and onFailure forward the
 * result to the handler as code 100 or 200. Code 100 toasts and closes the screen, and code 200
 * toasts the server's status text.
 */
package com.ixrofen.legalaid.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixrofen.base.vo.aid.JusticeUserVO;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.other.ReportParam;
import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFabaseFragment;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/** 意见反馈 */
public class SuggestionFragment extends AiFabaseFragment {

	@ViewInject(R.id.edit_suggestion)
	private EditText edit_suggestion;
	
	@ViewInject(R.id.edit_phone)
	private EditText edit_phone;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aid_suggestion_layout,
				container, false);
		ViewUtils.inject(this, fragmentView);
		
		// Applicant info is checked first, so when both kinds of user info exist, the applicant's
		// phone is used.
		if (StaticConstant.getUserInfoResult()!=null&&StaticConstant.getUserInfoResult().getApplyUserInfo()!=null) {
			UserVO userInfo = StaticConstant.getUserInfoResult().getApplyUserInfo().getUserInfo();
			edit_phone.setText(userInfo.getPhone());
		}
		else if(StaticConstant.getUserInfoResult()!=null&&StaticConstant.getUserInfoResult().getAidCenterUserInfo()!=null){
			JusticeUserVO justiceUserInfo = StaticConstant.getUserInfoResult().getAidCenterUserInfo().getJusticeUserInfo();
			// An empty aid-center phone leaves the field blank for the user to fill in.
			if(!StrUtil.isEmpty(justiceUserInfo.getPhone())){
			edit_phone.setText(justiceUserInfo.getPhone());
			}
		}
		else{
			toLogin(LoginActivity.class);
		}
		
		return fragmentView;
	}

	@OnClick(R.id.submit)
	private void submit(View v) {
		// Checks run in order: content, phone present, phone format. The first failure shows a
		// toast and nothing is sent.
		if (StrUtil.isEmpty(edit_suggestion.getText().toString())) {
			showToast("请输入意见反馈");
		} else if(StrUtil.isEmpty(edit_phone.getText().toString())){
			showToast("请输入您的手机号");
		}else if(!StrUtil.isMobileNo(edit_phone.getText().toString())){
			showToast("手机号码格式不正确");
		}else {
			ReportParam reportParam=new ReportParam();
			reportParam.setContent(edit_suggestion.getText().toString());
			reportParam.setContact(edit_phone.getText().toString());
			requestData("URL_ADD_REPORT", reportParam, BaseResult.class, this, true);
		}
	}

	@Override
	public void onSuccess(final BaseResult resultData) {
		super.onSuccess(resultData);
		// Results are passed to the handler by code; for 200, the handler reads the BaseResult
		// back from the bundle key "data".
		sendHandler(handler, resultData, 100);
	}

	@Override
	public void onFailure(BaseResult error) {
		super.onFailure(error);
		sendHandler(handler, error, 200);
	}
	
	/**内涵*/
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			switch (msg.what) {
			case 100:
				showToast("提交成功");
				getActivity().finish();
				break;
			case 200:
				// A missing bundle or result shows no toast.
				if (bundle != null) {
					BaseResult baseResult = (BaseResult) bundle.getSerializable("data");
					if (baseResult != null) {
						showToast(baseResult.getStatusCodeInfo());
					}
				}
				break;
			}
		}
	};
	
	
}
