/*
 * Password login for aid-center accounts. After the layout is inflated, its labels, hint and
 * hidden code button turn it into an account-and-password form. Submit checks both fields and
 * sends the "URL_JUSTICE_USER_LOGIN" request. Its result comes back through registHandler: what
 * 100 stores the account as user type 2 and opens MainActivity, and what 200 shows the server's
 * error text. Other links open the application web page, switch to applicant login, or show the
 * user agreement.
 */
package com.ixrofen.legalaid.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrofen.base.vo.aid.JusticeUserLoginParam;
import com.ixrofen.base.vo.aid.JusticeUserResult;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFabaseFragment;
import com.ixrofen.legalaid.constant.AppData;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.model.UserInfoModel;
import com.ixrofen.legalaid.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class LoginAidCenterFragment extends AiFabaseFragment {
    @ViewInject(R.id.login_authcode)
    private EditText authcode;
    @ViewInject(R.id.login_phone)
    private EditText phoneEdit;
    @ViewInject(R.id.login_authcode_button)
    private Button authcodeButton;
    @ViewInject(R.id.aid_center)
    private TextView aid_center;
    @ViewInject(R.id.no_msg)
    private TextView no_msg;
    @ViewInject(R.id.login_submit)
    private Button login_submit;

    private int second = 60;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aid_login_aidcenter_layout, container, false);
        ViewUtils.inject(this,fragmentView);
        // These settings are applied after injection and override the layout's own text. The code
        // button is hidden, and the hint makes the authcode field take a password.
        aid_center.setText("申请人登录");
        no_msg.setText("我是法援中心，还没有账号？");
        login_submit.setText("登录");
        authcodeButton.setVisibility(View.GONE);
        authcode.setHint("请输入您的密码");
        return fragmentView;
    }

    /**
     * 登录
     * @param v
     */
    @OnClick(R.id.login_submit)
    private void submit(View v) {
        if (StrUtil.isEmpty(phoneEdit.getText().toString())) {
            showToast("请输入账号或手机号");
        } else if (StrUtil.isEmpty(authcode.getText().toString())) {
            showToast("请输入密码");
        } else {
            JusticeUserLoginParam loginParam = new JusticeUserLoginParam();
            // Username and password are trimmed before sending, while the emptiness checks above
            // use the raw text.
            loginParam.setPassword(authcode.getText().toString().trim());
            loginParam.setUsername(phoneEdit.getText().toString().trim());
            // The push token is added only if the activity recorded one, so the request can go out
            // without it.
            if(!StrUtil.isEmpty(AppData.UMENG_TOKEN)){
                loginParam.setPush_token(AppData.UMENG_TOKEN);
            }
            requestData("URL_JUSTICE_USER_LOGIN", loginParam, JusticeUserResult.class, this, true);
        }
    }
    @OnClick(R.id.no_msg)
    private void noMsg(View v){
        Intent intent = new Intent(getActivity(),ShowH5Activity.class);
        // The URL is the server-provided aid_apply_url when app settings are loaded and it is
        // non-empty, and that value is also cached in AppData.aid_center_login_url. Otherwise the
        // cached AppData value is used as it stands. Either way it travels as the "zixun" extra.
        if(StaticConstant.getInstance().aidAppSetResult!=null){
            if(!StrUtil.isEmpty(StaticConstant.getInstance().aidAppSetResult.getAid_apply_url())){
                AppData.aid_center_login_url = StaticConstant.getInstance().aidAppSetResult.getAid_apply_url();
                intent.putExtra("zixun",StaticConstant.getInstance().aidAppSetResult.getAid_apply_url());
            }else{
                intent.putExtra("zixun",AppData.aid_center_login_url);
            }
        }else{
            intent.putExtra("zixun",AppData.aid_center_login_url);
        }
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
    }
    
    @OnClick(R.id.aid_center)
    private void aidCenter(View v){
        // This fragment's activity is finished after the applicant login is opened, so the two
        // login screens do not stack.
        toOtherActivity(LoginActivity.class, null);
        getActivity().finish();
    }
    
    @OnClick(2131034350)
    private void userAgreement(View v){
        toOtherActivity(UserProtocolActivity.class, null);
    }

    /**
     * Runs on the thread that created the fragment. Results arrive in the message bundle under the
     * key "data".
     */
    Handler registHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            switch (msg.what) {
                case 100: {
                        if (data != null) {
                            showToast("登录成功");
                            JusticeUserResult userResult = (JusticeUserResult) data.getSerializable("data");
                            // The success toast always shows, but the screen is left only when the
                            // result and its justice user info are both non-null. User type 2
                            // marks an aid-center account in the shared StaticConstant.
                            if(userResult!=null&&userResult.getJusticeUserInfo()!=null){
                                UserInfoModel userInfoModel = new UserInfoModel();
                                userInfoModel.setAidCenterUserInfo(userResult);
                                userInfoModel.setUserType(2);
                                StaticConstant.getInstance().setUserInfoResult(userInfoModel);
                                toOtherActivity(MainActivity.class, null);
                                getActivity().finish();
                            }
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
        // The cast matches the result class that submit passes to requestData, the only request
        // this fragment sends.
        JusticeUserResult userResult = (JusticeUserResult) resultData;
        sendHandler(registHandler, userResult, 100);
    }

    @Override
    public void onFailure(BaseResult error, String mUrlKey) {
        super.onFailure(error, mUrlKey);
        // Failures take the handler's what 200 path, which toasts the server's status text.
        sendHandler(registHandler, error, 200);
    }
}
