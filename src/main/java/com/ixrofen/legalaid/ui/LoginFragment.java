/*
 * Applicant login by phone number and SMS code. The code button checks the number and sends
 * "URL_SEND_SMS" with type "1". On success, a 60-second countdown runs as a chain of what 99
 * messages on registHandler, and the field second is shared by the click handler and that chain.
 * Login checks the phone number and code and sends "URL_FAST_LOGIN". onSuccess and onFailure pick
 * the handler message by URL key: 98 means the code was sent, 97 the send failed, 100 login
 * succeeded, and 200 login failed.
 */
package com.ixrofen.legalaid.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.sms.SmsParam;
import com.ixrofen.base.vo.user.UserLoginParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFabaseFragment;
import com.ixrofen.legalaid.constant.AppData;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.model.UserInfoModel;
import com.ixrofen.legalaid.utils.StrUtil;
import com.ixrofen.legalaid.view.dialog.DialogCustomerService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class LoginFragment extends AiFabaseFragment {
    @ViewInject(R.id.login_authcode)
    private EditText authcode;
    @ViewInject(R.id.login_phone)
    private EditText phoneEdit;
    @ViewInject(R.id.login_authcode_button)
    private Button authcodeButton;

    /**
     * A value of 60 means no countdown is running. The countdown lowers it once a second and sets
     * it back to 60 when it reaches zero.
     */
    private int second = 60;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aid_login_layout, container, false);
        ViewUtils.inject(this,fragmentView);
        return fragmentView;
    }

    /**
     * 获取验证码
     * @param v
     */
    @OnClick(R.id.login_authcode_button)
    private void getAuthCode(View v) {
        // Taps while a countdown is running (second below 60) are ignored.
        if (second == 60) {
            second = 60;
            if (phoneEdit.getText().toString().trim().length() == 0) {
                showToast("请输入您的手机号码！");
            } else if (!StrUtil.isMobileNo(phoneEdit.getText().toString())) {
                showToast("手机号码格式不正确");
            } else {
                SmsParam smsParam = new SmsParam();
                smsParam.setType("1");
                smsParam.setPhone(phoneEdit.getText().toString().trim());
                // Not tappable again until the answer: the countdown or a failure (97) frees it.
                authcodeButton.setClickable(false);
                requestData("URL_SEND_SMS", smsParam, BaseResult.class, this, false);
            }
        }
    }

    /**
     * 快速登录
     * @param v
     */
    @OnClick(R.id.login_submit)
    private void submit(View v) {
        // Checks stop at the first failure: empty phone, bad format, then empty code.
        if (phoneEdit.getText().toString().trim().length() == 0) {
            showToast("请输入您的手机号码！");
        } else if (!StrUtil.isMobileNo(phoneEdit.getText().toString())) {
            showToast("手机号码格式不正确");
        } else if (StrUtil.isEmpty(authcode.getText().toString())) {
            showToast("请输入验证码");
        } else {
            UserLoginParam loginParam = new UserLoginParam();
            loginParam.setCode(authcode.getText().toString().trim());
            loginParam.setPhone(phoneEdit.getText().toString().trim());
            // The push token is added only when the activity stored a non-empty one.
            if(!StrUtil.isEmpty(AppData.UMENG_TOKEN)){
                loginParam.setPush_token(AppData.UMENG_TOKEN);
            }
            requestData("URL_FAST_LOGIN", loginParam, UserResult.class, this, true);
        }
    }
    @OnClick(R.id.no_msg)
    private void noMsg(View v){
        DialogCustomerService dialog = new DialogCustomerService();
        dialog.show(getActivity().getFragmentManager(), "");
    }
    
    @OnClick(R.id.aid_center)
    private void aidCenter(View v){
        toOtherActivity(LoginAidCenterActivity.class, null);
        // Finishing here keeps the applicant and aid-center login screens from stacking.
        getActivity().finish();
    }
    
    @OnClick(2131034350)
    private void userAgreement(View v){
        toOtherActivity(UserProtocolActivity.class, null);
    }
    
    Handler registHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            switch (msg.what) {
                // Each tick decrements before testing. Example: 60 becomes 59 and shows "(59)",
                // and the next tick is scheduled one second later. This continues down to "(1)".
                // At the tick that reaches 0, second is reset to 60, the label shows "(60)", and
                // the button becomes clickable again. When the fragment is no longer added, no
                // further tick is scheduled.
                case 99: {
                    if (isAdded()) {
                        second--;
                        if (second>0) {
                            authcodeButton.setBackgroundResource(R.drawable.aifa_button_selector_style1_bg);
                            registHandler.sendEmptyMessageDelayed(99, 1000);
                            authcodeButton.setText("获取验证码(" + String.valueOf(second) + ")");
                            authcodeButton.setClickable(false);
                        } else {
                            second = 60;
                            authcodeButton.setBackgroundResource(R.drawable.aifa_button_selector_style2_bg);
                            authcodeButton.setText("获取验证码(" + String.valueOf(second) + ")");
                            authcodeButton.setClickable(true);
                        }
                    }
                    break;
                }
                case 98: {
                    // Sending 99 without a delay starts the countdown at once.
                    showToast("验证码已发出，请查收短信");
                    registHandler.sendEmptyMessage(99);
                    break;
                }
                case 100: {

                    if (data != null) {
                        UserResult userResult = (UserResult) data.getSerializable("data");
                        showToast("登录成功");
                        // The success toast shows first, but the screen is left only when the user
                        // info is present. Type 1 marks an applicant in the shared StaticConstant.
                        if(userResult!=null&&userResult.getUserInfo()!=null){
                            UserInfoModel userInfoModel = new UserInfoModel();
                            userInfoModel.setApplyUserInfo(userResult);
                            userInfoModel.setUserType(1);
                            StaticConstant.getInstance().setUserInfoResult(userInfoModel);
                            toOtherActivity(MainActivity.class, null);
                            getActivity().finish();
                        }
                    }
                    break;
                }
                case 97: {
                    // No countdown started, and second is still 60, so re-enabling the button
                    // allows an immediate retry.
                    authcodeButton.setClickable(true);
                    if (data != null) {
                        BaseResult baseResult = (BaseResult) data.getSerializable("data");
                        showToast(baseResult.getStatusCodeInfo());
                    }
                    break;
                }
                case 200: {
                    if (data != null) {
                        BaseResult baseResult = (BaseResult) data.getSerializable("data");
                        showToast(baseResult.getStatusCodeInfo());
                    }
                    break;
                }

                default:
                    break;
            }
        };
    };

    @Override
    public void onSuccess(BaseResult resultData, String mUrlKey) {
        super.onSuccess(resultData, mUrlKey);
        // The SMS success carries no payload to the handler. Replies for any other URL key are
        // ignored.
        if("URL_SEND_SMS".equals(mUrlKey)){
            registHandler.sendEmptyMessage(98);
        }else if("URL_FAST_LOGIN".equals(mUrlKey)){
            UserResult userResult = (UserResult) resultData;
            sendHandler(registHandler, userResult, 100);
        }
    }

    @Override
    public void onFailure(BaseResult error, String mUrlKey) {
        super.onFailure(error, mUrlKey);
        // A send failure (97) re-enables the code button, while a login failure (200) only toasts
        // the message.
        if("URL_SEND_SMS".equals(mUrlKey)){
            sendHandler(registHandler, error, 97);
        }else if("URL_FAST_LOGIN".equals(mUrlKey)){
            sendHandler(registHandler, error, 200);
        }
    }
}
