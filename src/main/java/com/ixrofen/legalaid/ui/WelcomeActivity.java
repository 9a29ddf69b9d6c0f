/*
 * Entry screen of the app. If the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, it finishes at
 * once. Otherwise it restores cached login info from shared preferences and builds
 * StaticConstant.UrlMap from the built-in default JSON. It then shows WelcomeFragment with no
 * title bar, starts Umeng push and records the device token.
 */
package com.ixrofen.legalaid.ui;

import android.content.Intent;
import android.os.Bundle;

import com.ixrofen.base.vo.init.ApiAddressResult;
import com.ixrofen.base.vo.init.ApiAddressVO;
import com.ixrofen.legalaid.MyUmengPushIntentService;
import com.ixrofen.legalaid.base.AiFaBaseActivity;
import com.ixrofen.legalaid.base.LegalAidApplication;
import com.ixrofen.legalaid.constant.AppData;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.model.UserInfoModel;
import com.ixrofen.legalaid.utils.SharedPreferencesUtils;
import com.ixrofen.legalaid.utils.StrUtil;
import com.ixrofen.legalaid.utils.UtilGsonTransform;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.util.HashMap;

/**
 * 欢迎页的activity
 * 
 *
 */
public class WelcomeActivity extends AiFaBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Avoids a second welcome screen when an already running task is brought to the front.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
		} else {
			// Runs before the fragment is attached, so the cached user and URL map exist before
			// the fragment makes its requests.
			initAPI();
			setFragmentViewNoTitleBar(new WelcomeFragment());

			// umeng
			PushAgent mPushAgent = PushAgent.getInstance(this);
			mPushAgent.setPushIntentServiceClass(MyUmengPushIntentService.class);// 自定义的推送服务
			mPushAgent.onAppStart();
			mPushAgent.enable();
			String device_token = UmengRegistrar.getRegistrationId(this);
			// An empty token leaves AppData.UMENG_TOKEN unchanged.
			if (!StrUtil.isEmpty(device_token)) {
				AppData.UMENG_TOKEN = device_token; // 获取友盟TOKEN
			}
		}
	}

	/**
	 * 读取本地数据
	 */
	private void initAPI() {
		String userStr = SharedPreferencesUtils.getString(LegalAidApplication.getInstance()
				.getApplicationContext(), "sp_user_info_result", "sp_user_info_result");
		// The default equals the key, so getting the key back means nothing was stored; an empty
		// string is skipped as well.
		if (!userStr.equals("sp_user_info_result") && !StrUtil.isEmpty(userStr)) {
			UserInfoModel model = (UserInfoModel) UtilGsonTransform.fromJsonToObject(userStr, UserInfoModel.class);
			if (model != null) {
				StaticConstant.setUserInfoResult(model);
			}
		}

		// api路径
		ApiAddressResult result = (ApiAddressResult) UtilGsonTransform.fromJson(AppData.URL_MAP_DEF, ApiAddressResult.class);
		if (result!=null && result.getApiAddressList() != null) {
			// The existing map is cleared and refilled rather than replaced; a duplicate title
			// keeps the path listed later.
			if (StaticConstant.UrlMap == null) {
				StaticConstant.UrlMap = new HashMap<String, String>();
			} else {
				StaticConstant.UrlMap.clear();
			}
			for (int i = 0; i < result.getApiAddressList().size(); i++) {
				ApiAddressVO tempVo = result.getApiAddressList().get(i);
				StaticConstant.UrlMap.put(tempVo.getTitle(), tempVo.getPath());
			}
		}
	}
}
