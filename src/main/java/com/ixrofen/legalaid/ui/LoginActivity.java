/*
 * Entry screen for applicant login. On creation it starts push registration, which stores the
 * device token in AppData.UMENG_TOKEN when one is available, and then shows LoginFragment without
 * a title bar. Pressing Back sends the user to the home screen and does not close this activity.
 */
package com.ixrofen.legalaid.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ixrofen.legalaid.MyUmengPushIntentService;
import com.ixrofen.legalaid.base.AiFaBaseActivity;
import com.ixrofen.legalaid.constant.AppData;
import com.ixrofen.legalaid.utils.StrUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

public class LoginActivity extends AiFaBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUM();
        setFragmentViewNoTitleBar(new LoginFragment());
    }
    
    private void initUM() {
        // The push agent is given the intent service and enabled before the registration id is
        // read.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setPushIntentServiceClass(MyUmengPushIntentService.class);
        mPushAgent.onAppStart();
        mPushAgent.enable();
        String device_token = UmengRegistrar.getRegistrationId(this);
        // The id may still be empty at this point; the shared token is overwritten only when an id
        // exists, so a value stored earlier survives. The login fragments later attach it as
        // push_token.
        if(!StrUtil.isEmpty(device_token)){
            AppData.UMENG_TOKEN = device_token;
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isExit = false;
        // Back is consumed by returning true after launching the home intent, so the default Back
        // handling never finishes this activity; every other key falls through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            isExit = true;
        } else {
            isExit = super.onKeyDown(keyCode, event);
        }
        return isExit;
    }
}
