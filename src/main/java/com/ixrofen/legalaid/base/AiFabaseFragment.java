/*
 * Base fragment that other screens extend: it logs each lifecycle step, captures the host context,
 * inflater and screen size on attach, and funnels toasts, progress dialog changes, data reloads
 * and activity finishing through baseHandler message codes. requestData stamps the parameter with
 * base info from StaticConstant, optionally posts code 1 to show the loading dialog, and passes
 * the call to BaseDao with a listener; the listener's onSuccess and onFailure post code 2 to close
 * the dialog. getData, showUI, show, getUserInfo, weiXinCallBack and the broadcast register hooks
 * are empty in this class.
 */
package com.ixrofen.legalaid.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.dao.BaseDao;
import com.ixrofen.legalaid.dao.IResponseListener;
import com.ixrofen.legalaid.utils.StrUtil;
import com.ixrofen.legalaid.view.LoaddingDialog;
import com.ixrofen.legalaid.view.MyToast;

public class AiFabaseFragment extends Fragment implements IResponseListener {

	public String TAG = this.getClass().getName();

	public Context mContext;

	public LayoutInflater mInflater;

	public LoaddingDialog mProgressDialog;

	/**返回的fragment**/
	public View fragmentView;



	/**是否不显示Toast*/
	public boolean disEnabledToast;

	/**
	 * Set false in onCreateView and onResume and true in onDestroyView.
	 */
	public boolean shouldClear;

	/** 是否加载后台数据 **/
	public boolean hadData = false;

	/**
	 * Default used until onAttach replaces it with the default display's width and height in
	 * pixels.
	 */
	public int diaplayWidth = 480;

	public int diaplayHeight = 720;

	/** 数据刷新间隔 **/
	public long updateTime = 10 * 60;


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.e(TAG,"onActivityCreated");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// mContext is the host activity and is null before attach, so toasts, dialogs and
		// requestData must run after onAttach.
		mContext = activity;
		mInflater=LayoutInflater.from(mContext);
		Log.e(TAG,"onAttach");
		// 获取屏幕长宽
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		diaplayWidth = display.getWidth();
		diaplayHeight = display.getHeight();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e(TAG, "onCreate");
		registerBroadCast();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		Log.e(TAG, "onCreateView");
		shouldClear = false;
		return super
				.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public View getView() {
		Log.e(TAG, "getView");
		return super.getView();
	}

	@Override
	public void onStart() {
		Log.e(TAG, "onStart");
		super.onStart();
	}

	@Override
	public void onResume() {
		Log.e(TAG, "onResume");
		shouldClear = false;
		super.onResume();
	}

	@Override
	public void onPause() {
		Log.e(TAG, "onPause");
		super.onPause();
	}

	@Override
	public void onStop() {
		Log.e(TAG, "onStop");
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		shouldClear = true;
		// Cancels any open loading dialog so it does not remain after the view is gone.
		removeProgressDialog();
		Log.e(TAG, "onDestroyView");
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		Log.e(TAG, "onDestroy");
		super.onDestroy();
		unRegisterBroadCast();
	};

	@Override
	public void onDetach() {
		Log.e(TAG, "onDetach");
		super.onDetach();
	}

	/**
	 * 获取本地数据 跟新UI
	 * 
	 */
	public void getData() {

	}

	/**
	 * 刷新UI界面
	 * 
	 */
	public <T extends BaseResult> void showUI(T resultData) {

	}

	/**
	 * 
	 * @param resultData
	 * @param updateUI
	 *            是否刷新UI
	 */
	public <T extends BaseResult> void show(T resultData, Object updateUI) {

	}

	/**
	 * 显示Toast
	 * 
	 * @param toast
	 */
	public void showToast(String toast) {
		// Disabled toasts skip everything; otherwise a MyToast is built but shown only for
		// non-null, non-empty text.
		if (!disEnabledToast) {
			MyToast mToast = new MyToast(mContext);
			mToast.setText(toast);
			mToast.setDuration(Toast.LENGTH_SHORT);
			if (toast != null && toast.length() > 0) {
				mToast.show();
			}
		}
	}

	/**
	 * 显示提示
	 * 
	 * @param resId
	 */
	public void showToast(int resId) {
		// getResources needs the fragment attached to an activity, so this cannot be used after
		// detach.
		showToast(getResources().getText(resId).toString());
	}

	/**
	 * 显示Toast
	 * 
	 * @param resId
	 */
	public void showToastInThread(int resId) {
		// Code 0 with the text under key Msg makes baseHandler call showToast on its own thread,
		// so background threads can request a toast.
		Message message = baseHandler.obtainMessage(0);
		Bundle bundle = new Bundle();
		bundle.putString("Msg", getResources().getString(resId));
		message.setData(bundle);
		baseHandler.sendMessage(message);
	}

	public void showToastInThread(String toast) {
		Message message = baseHandler.obtainMessage(0);
		Bundle bundle = new Bundle();
		bundle.putString("Msg", toast);
		message.setData(bundle);
		baseHandler.sendMessage(message);
	}

	public void showProgressDialog(boolean canCancel) {
		showProgressDialog("律帮，您的贴身好律师", canCancel);
	}

	private String mProgressMessage;

	public void showProgressDialog(String message, boolean canCancel) {
		// The dialog gets the message as passed even when empty; only mProgressMessage keeps the
		// last non-empty one.
		if (!StrUtil.isEmpty(message))
			this.mProgressMessage = message;
		if (mProgressDialog == null) {
			mProgressDialog = new LoaddingDialog(mContext, R.style.loadProgressDialog);
		}
		mProgressDialog.setMessage(message);
		mProgressDialog.setCanceledOnTouchOutside(canCancel);
		mProgressDialog.show();

	}

	/** 删除提示 **/
	public void removeProgressDialog() {
		if (mProgressDialog != null) {
			// Cancelled rather than nulled, so the next showProgressDialog reuses the same
			// instance.
			mProgressDialog.cancel();
			
		}
	}

	/** 删除提示提示 **/
	public void removeDialogInThread(final int what) {
		// Sends the bare code, so 2 closes the dialog and 7 finishes the host activity, per
		// baseHandler.
		baseHandler.sendEmptyMessage(what);
	}

	/**
	 * 跳转界面
	 * 
	 * @param toOther
	 *            ：要跳转界面
	 * @param bundle
	 *            ：传递的数据
	 */
	public void toOtherActivity(final Class<?> toOther, final Bundle bundle) {
		Intent intent = new Intent(mContext, toOther);
		// CLEAR_TOP with SINGLE_TOP: if the target already runs in the task, activities above it
		// close and that instance gets the intent through onNewIntent instead of a new one being
		// made.
		intent.addFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP|
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		mContext.startActivity(intent);
		getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
	}
	/**
	 * 数据请求
	 * 
	 * @param mUrlKey
	 * @param mParam
	 * @param mResultClass
	 * @param mResultListener
	 * @param loadingProgress
	 */
	public void requestData(final String mUrlKey,
			final BaseParam mParam, final Class<? extends BaseResult> mResultClass,
			final AiFabaseFragment mResultListener, boolean loadingProgress) {
		BaseDao mBaseDao = new BaseDao();
		// Posts code 1 instead of showing the dialog directly, so the call works from any thread.
		if (loadingProgress) {
			/** 加载条 **/
			baseHandler.sendEmptyMessage(1);
		}
		// Base info is set before the request goes out so it travels with the parameter.
		mParam.setBaseInfo(StaticConstant.getInstance().getBaseInfo(mContext));
		mBaseDao.requestFromFragment(mUrlKey, mParam, mResultClass,
				mResultListener);

	}
	/**
	 * 数据请求
	 * 
	 * @param baseDao
	 * @param mUrlKey
	 * @param mParam
	 * @param mResultClass
	 * @param mResultListener
	 * @param loadingProgress
	 */
	public void requestData(BaseDao baseDao,
			String mUrlKey, BaseParam mParam,
			Class<? extends BaseResult> mResultClass, AiFabaseFragment mResultListener,
			boolean loadingProgress) {
		if (loadingProgress) {
			/** 加载条 **/
			baseHandler.sendEmptyMessage(1);
		}
		mParam.setBaseInfo(StaticConstant.getInstance().getBaseInfo(mContext));
		baseDao.requestFromFragment(mUrlKey, mParam, mResultClass,
				mResultListener);

	}

	public void registerBroadCast() {
	}

	public void unRegisterBroadCast() {
	}

	/** 获取用户信息 **/
	public void getUserInfo(UserResult userResult) {

	}


	/** 返回Login界面 **/
	public void toLogin(final Class<? extends AiFaBaseActivity> className) {
		Intent intent = new Intent();
		intent.setAction("exit.main.acitivty");
		// The exit.main.acitivty broadcast goes out before the new screen starts and this activity
		// finishes.
		getActivity().sendBroadcast(intent);
		toOtherActivity(className, null);
		getActivity().finish();
	}


	/**
	 * Created with the no-argument constructor, so messages run on the Looper of the thread that
	 * built the fragment.
	 */
	public Handler baseHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:
				AiFabaseFragment.this.showToast(msg.getData().getString(
						"Msg"));
				break;
			case 1:
				AiFabaseFragment.this.showProgressDialog(false);
				break;
			case 2:
				AiFabaseFragment.this.removeProgressDialog();
				break;
			case 6:
				AiFabaseFragment.this.getData();
				break;
			case 7:
				// Finishes only if still attached to a live activity; otherwise the message is
				// ignored.
				if (AiFabaseFragment.this.getActivity() != null && !AiFabaseFragment.this.getActivity().isFinishing()) {
					AiFabaseFragment.this.getActivity().finish();
				}
				break;
			
			default:
				break;
			}
		}
	};


     /**微信分享回调**/
    public void weiXinCallBack(BaseResult baseResult){

     }


	/**
	 * Overrides that skip super leave the loading dialog open, since this post of code 2 is what
	 * closes it.
	 */
	public void onSuccess(BaseResult resultData) {
		baseHandler.sendEmptyMessage(2);
	};

	public void onFailure(BaseResult resultData) {
		baseHandler.sendEmptyMessage(2);
	};

	public void onSuccess(BaseResult resultData, String updateUIKey) {
		baseHandler.sendEmptyMessage(2);
	};

	public void onFailure(BaseResult resultData, String updateUIKey) {
		baseHandler.sendEmptyMessage(2);
	}


	/**handler 数据处理**/
	public void sendHandler(final Handler handler, final BaseResult data,
							final int handlerCode) {
		// The data goes under key data as a Serializable with what set to handlerCode; the
		// receiving handler reads it back with getSerializable and a cast.
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", data);
		Message mg = handler.obtainMessage();
		mg.what = handlerCode;
		mg.setData(bundle);
		handler.sendMessage(mg);
	}


}
