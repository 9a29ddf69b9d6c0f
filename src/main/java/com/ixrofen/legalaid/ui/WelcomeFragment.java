/*
 * Splash screen. On view creation, it sizes the bottom bar, shows the splash image path cached on
 * the SD card if there is one, and fires the splash and app-settings requests. onResume schedules
 * message 1 after three seconds, which opens LoginActivity or MainActivity and finishes this
 * activity. The splash response becomes message 100, which saves the new image path and displays
 * it only when there was no cached path at start. The settings response fills StaticConstant and
 * AppData with region and ID-card data.
 */
package com.ixrofen.legalaid.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.AidAppSetResult;
import com.ixrofen.base.vo.init.SplashResult;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFabaseFragment;
import com.ixrofen.legalaid.base.LegalAidApplication;
import com.ixrofen.legalaid.constant.AppData;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.utils.StrUtil;
import com.ixrofen.legalaid.utils.UtilFileManage;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/** 欢迎页的fragment */
public class WelcomeFragment extends AiFabaseFragment {
	private BitmapUtils bitmapUtils;
	/**
	 * Read once in initData; decides whether a newly fetched splash image is shown on this launch.
	 */
	private String sdData;

	/** aifa图标 */
	@ViewInject(R.id.iv_welcomefragment)
	private ImageView aifaBackImage;

	/** 底部的图标和字 */
	@ViewInject(R.id.icon_bottom)
	private RelativeLayout icon_bottom;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aid_welcome_layout, container, false);
		ViewUtils.inject(this, fragmentView);

		initView();
		initData();
		return fragmentView;
	}

	/**
	 * 加载并显示启动页图片、广告页接口调用
	 */
	private void initData() {
		// 获取实例的位图工具类
		if (bitmapUtils == null) {
			bitmapUtils = LegalAidApplication.getInstance().getBitmapUtils();
		}

		// 优先加载本地默认启动页图片
		sdData = UtilFileManage.readSDData(AppData.filePath, "getSplashPic");
		if (!StrUtil.isEmpty(sdData)) {
			bitmapUtils.display(aifaBackImage, sdData);
		}

		// 启动页面接口
		BaseParam splashParam = new BaseParam();
		requestData("URL_GET_SPLASH", splashParam, SplashResult.class, this, false);

		// 获取地域json、身份证识别正则表达式 的接口
		BaseParam param = new BaseParam();
		requestData("URL_GET_AID_APPSET", param, AidAppSetResult.class, this, false);
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		// 屏幕宽度相对720的缩放比例
		double density = (double) diaplayWidth / 720;
		int height = (int) (240 * density);
		RelativeLayout.LayoutParams adsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
		adsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // 底部
		icon_bottom.setLayoutParams(adsParams);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume posts another delayed message; isAdded in the handler makes a message that
		// arrives after detaching do nothing.
		welcomeHandler.sendEmptyMessageDelayed(1, 3000);// 延迟发送命令
														// 1.正常跳转
	}

	/** 解析接口数据 */
	@Override
	public void onSuccess(BaseResult resultData, String mUrlKey) {
		super.onSuccess(resultData, mUrlKey);
		if ("URL_GET_AID_APPSET".equals(mUrlKey)) {
			// 身份证、地域解析
			AidAppSetResult aidAppSetResult = (AidAppSetResult) resultData;
			// The result is cast without a null check, unlike the splash branch.
			StaticConstant.getInstance().aidAppSetResult = aidAppSetResult;
			AppData.aeraJson = aidAppSetResult.getRegion();
			AppData.idCardJson = aidAppSetResult.getId_no();
		} else if ("URL_GET_SPLASH".equals(mUrlKey)) {
			// 广告页
			if (resultData != null) {
				SplashResult splashResult = (SplashResult) resultData;
				// Passed to case 100 through the bundle key "data".
				sendHandler(welcomeHandler, splashResult, 100);
			}
		}
	}

	@Override
	public void onFailure(BaseResult error, String mUrlKey) {
		super.onFailure(error, mUrlKey);
		if ("URL_GET_APPSET".equals(mUrlKey)) {

		} else if ("".equals(mUrlKey)) {

		}
	}

	private Handler welcomeHandler = new Handler() {
		private Intent toMainIntent;

		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			switch (msg.what) {
			case 1:
				if (isAdded()) {
					// 未登录进入登录页，已登录进入主页
					if (StaticConstant.getInstance().getUserInfoResult() == null && getActivity() != null
							&& MainActivity.class != null) {
						toMainIntent = new Intent(getActivity(), LoginActivity.class);
					} else if (getActivity() != null && MainActivity.class != null) {
						toMainIntent = new Intent(getActivity(), MainActivity.class);
					}

					// Stays null when there is no activity, and then nothing starts.
					if (toMainIntent != null) {
						getActivity().startActivity(toMainIntent);
						getActivity().finish();
					}
				}
				break;
			case 100:
				if (bundle != null) {
					SplashResult splashResult = (SplashResult) bundle.getSerializable("data");
					// The new path is saved before the check below, so even when this launch keeps
					// the old image, the next launch shows the new one from the cache.
					UtilFileManage.writeSDData(AppData.filePath, "getSplashPic", splashResult.getSplash().getPic_path());
					if (!StrUtil.isEmpty(sdData)) { // 本地已有启动页图片时不再更新显示
						return;
					}
					bitmapUtils.display(aifaBackImage, splashResult.getSplash().getPic_path());
				}
				break;
			}
		}
	};

}
