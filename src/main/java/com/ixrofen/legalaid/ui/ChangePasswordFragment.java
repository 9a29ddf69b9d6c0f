/*
 * Lets a signed-in user change their password. The right-hand button checks the three fields and
 * sends the trimmed old and new passwords as the "URL_UPDATE_JUSTICE_PASSWORD" request. A
 * successful reply posts message 100 to a Handler, which shows a confirmation dialog that closes
 * the hosting activity. A failed reply is shown as a toast of the server's status text. The
 * "forgot password" link opens a customer-service dialog instead.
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

import com.ixrofen.base.vo.aid.UpdateJusticeUserPasswordParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFabaseFragment;
import com.ixrofen.legalaid.utils.StrUtil;
import com.ixrofen.legalaid.view.dialog.DialogCustomerService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class ChangePasswordFragment extends AiFabaseFragment {
    
    @ViewInject(R.id.old_password)
    private EditText old_password;
    @ViewInject(R.id.new_password)
    private EditText new_password;
    @ViewInject(R.id.ensure_password)
    private EditText ensure_password;
    @ViewInject(R.id.forget_password)
    private TextView forget_password;
    
   
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is stored in the inherited fragmentView before ViewUtils.inject runs
        // against it, and the @ViewInject fields and @OnClick methods are bound only by that call.
        fragmentView = inflater.inflate(R.layout.aid_changepassword_layout, container, false);
        ViewUtils.inject(this,fragmentView);
        return fragmentView;
    }
    
    @OnClick(R.id.aid_right_button)
    private void changeSubmit(View v) {
        // The checks run in a fixed order and stop at the first failure, so at most one toast
        // shows. Example: a new password typed as " abc12 " is trimmed to 5 characters and
        // rejected, even though its raw length is 7.
        if (StrUtil.isEmpty(old_password.getText().toString())) {
            showToast("请输入旧密码");
        } else if (StrUtil.isEmpty(new_password.getText().toString())) {
            showToast("请输入新密码");
        } else if (new_password.getText().toString().trim().length() < 6) {
            showToast("新密码不能少于6位");
        } else if (StrUtil.isEmpty(ensure_password.getText().toString())) {
            showToast("请再次输入新密码");
        } else if (!new_password.getText().toString().trim().equals(ensure_password.getText().toString().trim())) {
            showToast("两次输入的新密码不一致");
        } else {
            UpdateJusticeUserPasswordParam param = new UpdateJusticeUserPasswordParam();
            // Both passwords are trimmed before sending, while the old-password emptiness check
            // above looks at the untrimmed text.
            param.setNewPassword(new_password.getText().toString().trim());
            param.setOldPassword(old_password.getText().toString().trim());
            requestData("URL_UPDATE_JUSTICE_PASSWORD", param, BaseResult.class, this, true);
        }
    }
    
    @OnClick(R.id.forget_password)
    private void forget_password(View v) {
        DialogCustomerService dialog = new DialogCustomerService();
        dialog.show(getActivity().getFragmentManager(), "");
    }
    
    /**
     * Built with the fragment, so handleMessage runs on the creating thread's looper; only what
     * 100 leads to any action.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    bindPhoneSuccessDialog();
                    break;

                default:
                    break;
            }
        };
    };
    
    protected void bindPhoneSuccessDialog() {
        // show() comes before setContentView because an AlertDialog installs its own layout when
        // it is first shown; setting the window content afterwards keeps the custom layout in
        // place.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_bind_contact_layout);
        TextView show_text = (TextView) window.findViewById(R.id.show_text);
        TextView ok = (TextView) window.findViewById(R.id.ensure);
        show_text.setText("密码修改成功");
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissing the dialog and finishing the activity takes the user off the screen
                // once the change has succeeded.
                dialog.dismiss();
                getActivity().finish();
            }
        });
    }
    
    @Override
    public void onSuccess(BaseResult resultData, String mUrlKey) {
        super.onSuccess(resultData, mUrlKey);
        // Any successful reply reaches this fragment as a password change, whatever mUrlKey is;
        // the handler ignores the payload and only opens the dialog.
        sendHandler(handler, resultData, 100);
    }
    
    @Override
    public void onFailure(BaseResult error, String mUrlKey) {
        super.onFailure(error, mUrlKey);
        // Failures go straight to showToastInThread instead of through the handler.
        showToastInThread(error.getStatusCodeInfo());
    }
}
