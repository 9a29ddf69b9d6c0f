/*
 * Drives the legal-aid home screen: it loads the index data, the signed-in user's details and the
 * latest version info through requestData, and turns each reply into UI work. onSuccess sorts
 * replies by URL key and forwards most of them to handler with a what code (100 for ads, 99 for
 * aid-center counts, 1 for version), which reads the result back as the Serializable under "data"
 * and updates views. The shared UserInfoModel from StaticConstant decides which panel shows
 * (usetType 1 applicant, otherwise aid center), and it is rewritten when fresh user data arrives.
 * The ad strip is an endless gallery that homeHandler advances every 4000 ms; the first showADS
 * starts it and onDestroy stops it.
 */
package com.ixrofen.legalaid.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.aid.JusticeUserInfoParam;
import com.ixrofen.base.vo.aid.JusticeUserResult;
import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.index.FocusPictureVO;
import com.ixrofen.base.vo.index.IndexResult_1_0_0;
import com.ixrofen.base.vo.init.VersionResult;
import com.ixrofen.base.vo.init.VersionVO;
import com.ixrofen.base.vo.news.NewsListResult;
import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.base.vo.search.SearchLawyerResult;
import com.ixrofen.base.vo.user.UserInfoParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFabaseFragment;
import com.ixrofen.legalaid.base.LegalAidApplication;
import com.ixrofen.legalaid.constant.AppData;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.model.UserInfoModel;
import com.ixrofen.legalaid.utils.AidDialog;
import com.ixrofen.legalaid.utils.AppUtil;
import com.ixrofen.legalaid.utils.SharedPreferencesUtils;
import com.ixrofen.legalaid.utils.StrUtil;
import com.ixrofen.legalaid.utils.UtilPixelTransfrom;
import com.ixrofen.legalaid.view.IndexMarkView;
import com.ixrofen.legalaid.view.OnePageGallery;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 * 
 */
public class MainHomeFragment extends AiFabaseFragment {

	@ViewInject(R.id.img1)
	private ImageView img1;
	@ViewInject(R.id.img2)
	private ImageView img2;
	@ViewInject(R.id.main_home_ads_layout)
	private RelativeLayout adsLayout;
	@ViewInject(R.id.main_home_ads_vp)
	private OnePageGallery adsViewPager;
	@ViewInject(R.id.main_home_ads_indexlayout)
	private LinearLayout adsIndexLayout;
	/**
	 * Created together with adsAdapter on the first showADS; both stay null until the index reply
	 * arrives.
	 */
	private IndexMarkView adsIndexMarkView;
	private ViewPageAdapter adsAdapter;
	@ViewInject(R.id.apply_layout)
	private LinearLayout apply_layout;
	@ViewInject(R.id.aid_center_layout)
	private LinearLayout aid_center_layout;
	@ViewInject(R.id.new_aid_num)
	private TextView new_aid_num;
	@ViewInject(R.id.finish_aid_num)
	private TextView finish_aid_num;
	/**
	 * The same list object that adsAdapter holds, so refilling it in showADS also changes what the
	 * adapter shows.
	 */
	private ArrayList<FocusPictureVO> focusPictureList;
	/**
	 * Set in onResume and cleared in onPause; the carousel loop only moves a page while it is
	 * true.
	 */
	private boolean isResume = false;
	/**
	 * Message what code used by the carousel loop on homeHandler.
	 */
	private final int nextPic = 0;

	private BitmapUtils bitmapUtils;
	/**
	 * Filled by freeCon just before it builds the consultation URL.
	 */
	private int user_id;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across calls, so the injection and the requests below run only
		// the first time the view is built, not each time the fragment comes back.
		if (fragmentView == null) {
			fragmentView = inflater.inflate(R.layout.aid_mainhome_layout, container, false);
			ViewUtils.inject(this, fragmentView);
			bitmapUtils = LegalAidApplication.getInstance().getBitmapUtils();
			initView();
			initData();
			// Applicant users (usetType 1) with a push token refresh their info, sending the token
			// with the request.
			if (StaticConstant.getInstance().usetType == 1) {
				if (!StrUtil.isEmpty(AppData.UMENG_TOKEN)) {
					UserInfoParam param = new UserInfoParam();
					param.setPush_token(AppData.UMENG_TOKEN);
					requestData("URL_GET_USERINFO", param, UserResult.class, this, false);
				}
			}
			// The version reply is compared in onSuccess with the version number the user chose to
			// skip.
			requestData("URL_GET_VERSION_INFO", new BaseParam(), VersionResult.class, this, false);
		}
		// A cached view may still be attached to the container from an earlier call; detaching it
		// lets the framework add it again, since Android rejects a child that already has a
		// parent.
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null) {
			parent.removeView(fragmentView);
		}

		return fragmentView;
	}

	/** 弹框升级提示 */
	protected void DialogUpdate(final VersionVO versionVO) {
		// Only an update that isn't mandatory (must 1) offers "下次再说".
		if (versionVO.getMust() != 1) {
			// Here the middle button gets the label 下次再说; tapping it stores this version number
			// under "version", which onSuccess then treats as already seen, so the prompt returns
			// only when the server reports a different version number.
			AidDialog dialog = new AidDialog(getActivity(), 3, false) {

				@Override
				public void ensureOnclick() {
					// Opens the version_url download link with an ACTION_VIEW intent.
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					Uri content_url = Uri.parse(versionVO.getVersion_url());

					intent.setData(content_url);

					MainHomeFragment.this.startActivity(intent);
				}

				@Override
				public void middleOnclick() {
					SharedPreferencesUtils.saveString(MainHomeFragment.this.mContext, "version", versionVO.getVersion_no());
				}

				@Override
				public void initData(TextView show_text, TextView ensure, TextView middleBt, TextView cancle) {
					show_text.setText(versionVO.getContent());
					ensure.setText("更新");
					middleBt.setText("下次再说");
					cancle.setText("取消");
				}

				@Override
				public void cancleOnclick() {

				}
			};
			dialog.createDialog();
		} else {
			// Mandatory update: built with mode 2 and no middle label, and middleOnclick stores
			// nothing, so the prompt comes back on every version check.
			AidDialog dialog = new AidDialog(getActivity(), 2, false) {

				@Override
				public void ensureOnclick() {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					Uri content_url = Uri.parse(versionVO.getVersion_url());

					intent.setData(content_url);

					MainHomeFragment.this.startActivity(intent);
				}

				@Override
				public void middleOnclick() {
				}

				@Override
				public void initData(TextView show_text, TextView ensure, TextView middleBt, TextView cancle) {
					show_text.setText(versionVO.getContent());
					ensure.setText("更新");
					cancle.setText("取消");
				}

				@Override
				public void cancleOnclick() {

				}
			};
			dialog.createDialog();
		}
	}

	private void initData() {
		// The index reply fills the ad carousel through handler code 100.
		requestData("URL_INDEX_1_0_0", new BaseParam(), IndexResult_1_0_0.class, this, true);
	}

	/**
	 * 设置控件宽高
	 */
	private void initView() {
		// Scales a banner 350 units high on a 720-wide design to the screen width; for example,
		// diaplayWidth 1080 gives bili 1.5 and an ad layout 525 pixels high.
		double bili = diaplayWidth / 720D;
		int layoutHeight = (int) (350 * bili);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				layoutHeight);
		adsLayout.setLayoutParams(params);

		// Without a signed-in user the host activity is left for the login screen; usetType 1
		// shows the apply panel and any other value shows the aid-center panel.
		if (StaticConstant.getUserInfoResult() != null) {
			if (StaticConstant.getInstance().usetType == 1) {
				apply_layout.setVisibility(View.VISIBLE);
				aid_center_layout.setVisibility(View.GONE);
			} else {
				apply_layout.setVisibility(View.GONE);
				aid_center_layout.setVisibility(View.VISIBLE);
			}

		} else {
			toOtherActivity(LoginActivity.class, null);
			getActivity().finish();
		}

		// Posted so it runs after the view is attached and laid out, when img1 and img2 already
		// hold RelativeLayout params to edit.
		img1.post(new Runnable() {

			@Override
			public void run() {
				// Both icons become 55 dp squares with half an icon of space on each side; for
				// example, at density 2 that is 110 px icons with 55 px side margins.
				int iconSize = UtilPixelTransfrom.dip2px(mContext, 55);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img1.getLayoutParams();
				params.width = iconSize;
				params.height = iconSize;
				params.setMargins(iconSize / 2, 0, iconSize / 2, 0);
				img1.setLayoutParams(params);

				params = (RelativeLayout.LayoutParams) img2.getLayoutParams();
				params.width = iconSize;
				params.height = iconSize;
				params.setMargins(iconSize / 2, 0, iconSize / 2, 0);
				img2.setLayoutParams(params);

			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		isResume = true;
		// Aid-center users (usetType 2) reload their counts on every resume, so numbers changed on
		// other screens show when they come back.
		if (StaticConstant.getUserInfoResult() != null && StaticConstant.getInstance().usetType == 2) {
			if (!StrUtil.isEmpty(AppData.UMENG_TOKEN)) {
				JusticeUserInfoParam param = new JusticeUserInfoParam();
				param.setPush_token(AppData.UMENG_TOKEN);
				requestData("URL_GET_JUSTICE_USER_INFO", param, JusticeUserResult.class, this, false);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		isResume = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the pending carousel message; without this the self-reposting loop would keep
		// running after the fragment is gone.
		homeHandler.removeMessages(nextPic);
	}

	@OnClick(R.id.btn_1)
	private void aid(View btn) {// 申请援助
		// Only applicants can start an application; if a draft is left unsubmitted (count above
		// zero), a dialog first asks whether to continue it or start over.
		if (StaticConstant.getUserInfoResult() != null) {
			if (StaticConstant.getInstance().usetType == 1) {
				if (StaticConstant.getUserInfoResult().getApplyUserInfo().getUserInfo().getUnsubmit_aid_num() > 0) {
					DialogToMyAid(false, this);
					return;
				}
				Intent intent = new Intent(getActivity(), ApplyAidActivity.class);
				// Request code 1 makes onActivityResult reload the user info after the application
				// screen closes, so the draft count stays current.
				startActivityForResult(intent, 1);
				getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
			}
		} else {
			toOtherActivity(LoginActivity.class, null);
			getActivity().finish();
		}

	}

	/**
	 * Two-stage dialog. With isNewApply false it offers to continue, which opens ApplyAidActivity
	 * with the stored draft, or to restart. Restart reopens the dialog with isNewApply true, whose
	 * confirm asks the server to drop the draft, and onSuccess then opens an empty form.
	 */
	private void DialogToMyAid(Boolean isNewApply, final AiFabaseFragment fragment) {
		AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);

		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_ok_cancle_layout);

		TextView show_text = (TextView) window.findViewById(R.id.show_text);
		TextView ok = (TextView) window.findViewById(R.id.ok);
		TextView cancle = (TextView) window.findViewById(R.id.cancle);

		if (isNewApply) {
			show_text.setText(MainHomeFragment.this.getResources().getString(R.string.dialog_new_apply));
			ok.setText("继续");
			cancle.setText("取消");
		} else {
			show_text.setText(MainHomeFragment.this.getResources().getString(R.string.dialog_continue_apply));
			ok.setText("继续填写");
			cancle.setText("重新填写");
		}

		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isNewApply) {
					// The reply goes to the fragment passed in, here this one, whose onSuccess
					// zeroes the unsubmitted count before opening the form.
					requestData("URL_UPDATE_UNSUBMIT_LEGAL_AID", new BaseParam(), BaseResult.class,
							fragment, true);
				} else {
					Bundle bundle = new Bundle();
					bundle.putSerializable("aidVO", StaticConstant.getUserInfoResult().getApplyUserInfo()
							.getUserInfo().getLegalAidVO());
					toOtherActivity(ApplyAidActivity.class, bundle);
				}

				dialog.dismiss();
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel on the restart stage just closes the dialog; cancel on the first stage
				// moves to the restart stage.
				if (!isNewApply) {
					DialogToMyAid(true, fragment);
				}
				dialog.dismiss();
			}
		});
	}

	@OnClick(R.id.btn_2)
	private void freeCon(View btn) {
		// Unlike aid(), this path does not finish the host activity when no user is signed in.
		if (StaticConstant.getUserInfoResult() == null) {
			toOtherActivity(LoginActivity.class, null);
		} else {
			// The consultation page gets user_id for applicants and justice_id for aid-center
			// users, both sent as the user_id parameter.
			if (StaticConstant.getUserInfoResult().getUserType() == 1) {
				user_id = StaticConstant.getUserInfoResult().getApplyUserInfo().getUserInfo().getUser_id();
			} else {
				user_id = StaticConstant.getUserInfoResult().getAidCenterUserInfo().getJusticeUserInfo()
						.getJustice_id();
			}

			Intent intent = new Intent(getActivity(), ShowH5Activity.class);
			// DEBUG picks the test page resource; both URLs carry the same product, imei and
			// user_id query parameters.
			if (AppData.DEBUG) {
				intent.putExtra("zixun",
						getResources().getString(R.string.home_free_consul_test) + "?product="
								+ "LA-A-PH" + "&imei=" + AppUtil.getDeviceId(mContext) + "&user_id="
								+ user_id);
			} else {
				intent.putExtra("zixun",
						getResources().getString(R.string.home_free_consul) + "?product=" + "LA-A-PH"
								+ "&imei=" + AppUtil.getDeviceId(mContext) + "&user_id=" + user_id);
			}
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
		}
	}

	/** 待申请 或者 进行中的 申请 */
	@OnClick(R.id.new_aid_rela)
	private void new_aid_rela(View rela) {
		// Opens the same screen as finish_aid_rela; the two differ only by the type extra, here
		// new_aid.
		Bundle bundle = new Bundle();
		bundle.putString("type", "new_aid");
		toOtherActivity(MyApplyAidActivity.class, bundle);
	}

	/** 已经处理的 申请 */
	@OnClick(R.id.finish_aid_rela)
	private void finish_aid_rela(View rela) {
		Bundle bundle = new Bundle();
		bundle.putString("type", "finish_aid");
		toOtherActivity(MyApplyAidActivity.class, bundle);
	}

	@Override
	public void onSuccess(BaseResult resultData, String mUrlKey) {
		super.onSuccess(resultData, mUrlKey);
		// Replies that touch views go through handler; the user-info and draft-reset branches
		// update the shared model directly.
		if ("URL_GET_JUSTICE_USER_INFO".equals(mUrlKey)) {
			if (resultData != null) {
				JusticeUserResult result = (JusticeUserResult) resultData;
				sendHandler(handler, result, 99);
			}

		} else if ("URL_INDEX_1_0_0".equals(mUrlKey)) {// 滚动图片接口
			if (resultData != null) {
				IndexResult_1_0_0 result = (IndexResult_1_0_0) resultData;
				sendHandler(handler, result, 100);
			}
		} else if ("URL_GET_USERINFO".equals(mUrlKey)) {
			// Replaces only the applicant part of the shared model and keeps the aid-center part.
			UserResult result = (UserResult) resultData;
			UserInfoModel userInfoModel = StaticConstant.getUserInfoResult();
			userInfoModel.setApplyUserInfo(result);
			StaticConstant.setUserInfoResult(userInfoModel);

		} else if ("URL_GET_VERSION_INFO".equals(mUrlKey)) {
			VersionResult versionInfoResult = (VersionResult) resultData;
			// Reads the version the user chose to skip, falling back to the literal "version" when
			// none is stored; the prompt goes to handler only when the server's version_no differs
			// from it.
			String version_no = SharedPreferencesUtils.getString(mContext, "version", "version");
			if (versionInfoResult != null && versionInfoResult.getVersionInfo() != null) {
				if (!versionInfoResult.getVersionInfo().getVersion_no().equals(version_no)) {
					sendHandler(handler, versionInfoResult, 1);
				}
			}

		} else if ("URL_UPDATE_UNSUBMIT_LEGAL_AID".equals(mUrlKey)) {
			// Keeps the local count in step with the server reset, so the next tap on btn_1 goes
			// straight to the form.
			StaticConstant.getUserInfoResult().getApplyUserInfo().getUserInfo().setUnsubmit_aid_num(0);
			toOtherActivity(ApplyAidActivity.class, null);
		}
	}

	@Override
	public void onFailure(BaseResult error, String mUrlKey) {
		super.onFailure(error, mUrlKey);
		// If aid-center info or applicant info fails to load, the user is sent back to the
		// matching login screen and the host activity closes. Index and draft-reset failures only
		// show a toast, and version failures are ignored.
		if ("URL_GET_JUSTICE_USER_INFO".equals(mUrlKey)) {
			showToastInThread(error.getStatusCodeInfo());
			toOtherActivity(LoginAidCenterActivity.class, null);
			getActivity().finish();
		} else if ("URL_INDEX_1_0_0".equals(mUrlKey)) {// 滚动图片接口
			showToastInThread(error.getStatusCodeInfo());
		} else if ("URL_GET_USERINFO".equals(mUrlKey)) {
			showToastInThread(error.getStatusCodeInfo());
			toOtherActivity(LoginActivity.class, null);
			getActivity().finish();
		} else if ("URL_UPDATE_UNSUBMIT_LEGAL_AID".equals(mUrlKey)) {
			showToastInThread(error.getStatusCodeInfo());
		}
	}

	/**
	 * Bound to the looper of the thread that constructs the fragment, so the view updates below
	 * run there rather than on the thread that delivered the reply.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle data = msg.getData();
			switch (msg.what) {
			case 100:
				if (data != null) {
					IndexResult_1_0_0 indexResult_1_0_0 = (IndexResult_1_0_0) data.getSerializable("data");
					showADS(indexResult_1_0_0);
				}

				break;
			case 99:
				if (data != null) {
					JusticeUserResult userResult = (JusticeUserResult) data.getSerializable("data");
					// Shows the pending and processed counts in parentheses, for example "(3)",
					// and stores the fresh aid-center info in the shared model.
					new_aid_num.setText("(" + userResult.getJusticeUserInfo().getUndisposed_num() + ")");
					finish_aid_num.setText("(" + userResult.getJusticeUserInfo().getProcessed_num() + ")");
					UserInfoModel userInfoModel = StaticConstant.getUserInfoResult();
					userInfoModel.setAidCenterUserInfo(userResult);
					StaticConstant.setUserInfoResult(userInfoModel);
				}
				break;
			case 1:
				if (data != null) {
					VersionResult versionResult = (VersionResult) data.getSerializable("data");
					if (versionResult.getVersionInfo() != null) {
						DialogUpdate(versionResult.getVersionInfo());
					}
				}
				break;
			default:
				break;
			}
		}

	};

	/**
	 * 绑定广告
	 * 
	 * @param result_1_0_0
	 */
	private void showADS(IndexResult_1_0_0 result_1_0_0) {

		// The list is created once and refilled in place, so a reply with a null picture list
		// leaves the previous pictures showing.
		if (focusPictureList == null) {
			focusPictureList = new ArrayList<FocusPictureVO>();
		}

		if (result_1_0_0.getFocusPictureList() != null) {
			focusPictureList.clear();
			focusPictureList.addAll(result_1_0_0.getFocusPictureList());
			this.hadData = true;
		}

		// On the first reply this builds the index mark view and the adapter and starts the
		// carousel loop once; later replies reuse them and only refresh, so no second loop starts.
		if (adsAdapter == null) {
			adsIndexMarkView = new IndexMarkView(this.mContext);
			adsIndexLayout.removeAllViews();
			adsIndexLayout.addView(adsIndexMarkView);

			adsAdapter = new ViewPageAdapter(focusPictureList);
			adsViewPager.setAdapter(adsAdapter);
			adsViewPager.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Gallery positions run far past the list size, and the modulo maps them back;
					// for example, position 7 with 3 pictures marks page 1.
					adsIndexMarkView.setCurrentPageIndex(position % focusPictureList.size());
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
			// 开始自动轮播
			homeHandler.sendEmptyMessage(nextPic);
			adsViewPager.setFocusable(true);
			adsViewPager.setFocusableInTouchMode(true);
		} else {
			adsViewPager.setAdapter(adsAdapter);
			adsAdapter.setFocusPictureList(focusPictureList);
			adsAdapter.notifyDataSetChanged();
		}
		// Runs after either branch so the page marker matches the current picture count.
		adsIndexMarkView.setPageLayoutIndexCount(focusPictureList.size());
	}

	/**
	 * 广告内容适配器
	 */
	private class ViewPageAdapter extends BaseAdapter {

		private BitmapUtils bitmapUtils;
		private List<FocusPictureVO> focusPictureList;
		private ADSOnClickListener onClickListener;

		public ViewPageAdapter(List<FocusPictureVO> focusPictureList) {
			this.focusPictureList = focusPictureList;
			bitmapUtils = LegalAidApplication.getInstance().getBitmapUtils();
			this.onClickListener = new ADSOnClickListener();
		}

		public void setFocusPictureList(List<FocusPictureVO> focusPictureList) {
			this.focusPictureList = focusPictureList;
		}

		@Override
		public int getCount() {
			// 无图片时不显示，避免取模除零
			if (focusPictureList == null || focusPictureList.isEmpty()) {
				return 0;
			}
			// Reports an almost endless count so the gallery can keep moving right; getView maps
			// each position back into the list.
			return Integer.MAX_VALUE;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ADSViewHold viewHold;
			// Reuses a recycled row and the ADSViewHold kept in its tag, inflating and injecting
			// only for new rows.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.aifa_ads_iamge_layout, null);
				viewHold = new ADSViewHold();
				ViewUtils.inject(viewHold, convertView);
				convertView.setTag(viewHold);
			} else {
				viewHold = (ADSViewHold) convertView.getTag();
			}
			FocusPictureVO tempPictureVO = focusPictureList.get(position % focusPictureList.size());
			bitmapUtils.display(viewHold.adsImageView, tempPictureVO.getPic());
			// The picture is stored as the image's tag so the shared ADSOnClickListener knows
			// which ad was tapped.
			viewHold.adsImageView.setTag(tempPictureVO);

			viewHold.adsImageView.setOnClickListener(onClickListener);
			return convertView;
		}
	}

	/**
	 * 用于广告点击功能（点击进入文章详情页）
	 * 
	 */
	private class ADSOnClickListener implements View.OnClickListener {
		private NewsListResult newsResult = null;
		private NewsVO newsVO;
		private SearchLawyerResult lawyerResult = null;
		private LawyerVO lawyerVO;

		@Override
		public void onClick(View v) {
			FocusPictureVO tempPictureVO = (FocusPictureVO) v.getTag();
			if (tempPictureVO != null) {
				// Only "link" ads react, and an empty link or title makes the tap do nothing. The
				// link goes into content and the title into subheading of a NewsVO passed to
				// NewsInfoActivity.
				if ("link".equals(tempPictureVO.getType())) {
					// 进入文章详情
					String linkID = tempPictureVO.getLink();
					String title = tempPictureVO.getTitle();
					if (!StrUtil.isEmpty(linkID) && !StrUtil.isEmpty(title)) {
						NewsVO tempVo = new NewsVO();
						tempVo.setSubheading(title);
						tempVo.setContent(linkID);
						Bundle bundle = new Bundle();
						bundle.putSerializable("NewsVO", tempVo);
						toOtherActivity(NewsInfoActivity.class, bundle);
					}

				}
			}
		}
	}

	private class ADSViewHold {
		@ViewInject(R.id.main_home_ads_item_iamge)
		private ImageView adsImageView;
	}

	/**
	 * Also bound to the constructing thread's looper; each nextPic message schedules the next one.
	 */
	private Handler homeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case nextPic:
				if (MainHomeFragment.this.adsViewPager != null) {
					if (isResume) {
						// Sending a right D-pad key moves the gallery forward by one item.
						adsViewPager.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
					}
					// The loop reposts itself every 4000 ms until the fragment is destroyed,
					// even while paused. isResume only decides whether a step is taken, so
					// advancing stops while the fragment is not in front.
					homeHandler.sendEmptyMessageDelayed(nextPic, 4000);
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matches the request code used in aid(); after the apply screen returns, this refreshes
		// the applicant info under the same push-token condition as onCreateView.
		if (requestCode == 1 && StaticConstant.getInstance().usetType == 1
				&& !StrUtil.isEmpty(AppData.UMENG_TOKEN)) {
			UserInfoParam param = new UserInfoParam();
			param.setPush_token(AppData.UMENG_TOKEN);
			requestData("URL_GET_USERINFO", param, UserResult.class, this, false);
		}
	}

}
