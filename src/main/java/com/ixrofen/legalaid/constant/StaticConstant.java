/*
 * Holds process-wide client state: a lazily built table of API paths, a cached device description
 * sent with requests, and the logged-in user's result, which is also saved to shared preferences
 * as JSON. getUrl resolves a key by fetching the address list once, falling back first to a copy
 * saved on the SD card and then to a built-in default. The two update methods reuse one request
 * object each, send the device info with the push token, and pass answers back into the login
 * result or the global remind data.
 */
package com.ixrofen.legalaid.constant;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.ixrofen.base.vo.base.BaseInfo;
import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.AidAppSetResult;
import com.ixrofen.base.vo.init.ApiAddressResult;
import com.ixrofen.base.vo.init.ApiAddressVO;
import com.ixrofen.base.vo.message.RemindResult;
import com.ixrofen.base.vo.user.UserInfoParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.legalaid.base.LegalAidApplication;
import com.ixrofen.legalaid.dao.BaseDao;
import com.ixrofen.legalaid.dao.IResponseListener;
import com.ixrofen.legalaid.model.UserInfoModel;
import com.ixrofen.legalaid.utils.AppUtil;
import com.ixrofen.legalaid.utils.BaseDisplayMetrics;
import com.ixrofen.legalaid.utils.SharedPreferencesUtils;
import com.ixrofen.legalaid.utils.UtilFileManage;
import com.ixrofen.legalaid.utils.UtilGlobalData;
import com.ixrofen.legalaid.utils.UtilGsonTransform;
import com.ixrofen.legalaid.utils.UtilHttp;

import java.util.HashMap;
import java.util.Map;

public class StaticConstant
{
	/**
	 * Maps each title to its path; null until getUrl first builds it, and rebuilt whenever
	 * AppData.URL_HASGET is false.
	 */
	public static Map<String, String> UrlMap;

	/**
	 * Built on the first getBaseInfo call and reused afterwards; after that only its user id
	 * changes.
	 */
	private static BaseInfo baseInfo = null;

	/**
	 * Static, but read and written through the singleton; null means no user is logged in.
	 */
	private static UserInfoModel userInfoResult;

	private static StaticConstant instance = null;

	private BaseDao getUserInfoDao;

	private BaseDao getRemindDao;

    public AidAppSetResult aidAppSetResult;

    /**
     * Copied from the user type whenever a non-null login result is set; logging out does not
     * reset it.
     */
    public int usetType;

	public static boolean isConnection()
	{
		boolean result = false;
		try
		{
			ConnectivityManager cm = (ConnectivityManager) LegalAidApplication
			        .getInstance().getSystemService(
					        Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			// Connected only when an active network exists and reports itself available.
			result = ni != null && ni.isAvailable();
		} catch (Exception e)
		{
			// A failure while querying counts as connected, so getUrl still attempts the post.
			result = true;
		} finally
		{
			return result;
		}
	}

	public static StaticConstant getInstance()
	{
		if (instance == null)
		{
			instance = new StaticConstant();
		}
		return instance;
	}

	/**
	 * 获取接口url
	 */
	public static String getUrl(String urlKey)
	{
		// The flag is raised before fetching, so the table is built again only after something
		// resets URL_HASGET or the map is null.
		if (UrlMap == null || !AppData.URL_HASGET)
		{
			AppData.URL_HASGET = true;
			BaseParam paranBase = new BaseParam();
			paranBase.setBaseInfo(StaticConstant
			        .getBaseInfo(LegalAidApplication.getInstance()
			                .getApplicationContext()));

			String postInfo = null;
			// Without a connection postInfo stays null, and the lookup falls through to the saved
			// or built-in copy.
			if (isConnection())
			{
				postInfo = UtilHttp.postData(AppData.URL_MAP_WEB, paranBase);
			}

			ApiAddressResult apiAddressResult;

			try
			{
				apiAddressResult = (ApiAddressResult) UtilGsonTransform.fromJson(postInfo,
				        ApiAddressResult.class);
				if (apiAddressResult != null
				        && StatusConstant.SUCCESS.equals(apiAddressResult
				                .getStatusCode()))
				{
					// A successful answer is saved so a later start without a network can still
					// resolve URLs.
					UtilFileManage.writeSDData(AppData.filePath,
					        "getApiAddress", postInfo);
				} else
				{
					// The server answered without success: reuse the last saved answer, and if
					// that is missing or not a success, parse the built-in default.
					postInfo = UtilFileManage.readSDData(AppData.filePath,
					        "getApiAddress");
					apiAddressResult = (ApiAddressResult) UtilGsonTransform.fromJson(postInfo,
					        ApiAddressResult.class);

					if (apiAddressResult == null
					        || !StatusConstant.SUCCESS.equals(apiAddressResult
					                .getStatusCode()))
					{
						// 网络错误，采用预置的URL配置信息
						postInfo = AppData.URL_MAP_DEF;
						apiAddressResult = (ApiAddressResult) UtilGsonTransform.fromJson(postInfo,
						        ApiAddressResult.class);
					}
				}

			} catch (Exception e)
			{
				// 网络错误，采用预置的URL配置信息
				postInfo = AppData.URL_MAP_DEF;
				apiAddressResult = (ApiAddressResult) UtilGsonTransform.fromJson(postInfo,
				        ApiAddressResult.class);
			}

			// A repeated title keeps the later path; for example, entries A to p1 then A to p2
			// leave A mapped to p2.
			Map<String, String> map = new HashMap<String, String>();
			for (ApiAddressVO apiAddressVO : apiAddressResult.getApiAddressList())
			{
				map.put(apiAddressVO.getTitle(), apiAddressVO.getPath());
			}

			UrlMap = map;
		}

		// A key that is not in the table returns null.
		return UrlMap.get(urlKey);
	}

	/*
	 * 获取基本信息
	 */
	public static BaseInfo getBaseInfo(Context mContext)
	{
		// Device fields are gathered once; later calls skip this block and return the same object.
		if (baseInfo == null)
		{
			baseInfo = new BaseInfo();
			// 取得系统IMEI号
			baseInfo.setImei(AppUtil.getDeviceId(mContext));
			String platform = Build.MANUFACTURER;
			baseInfo.setVersion(platform);
			
			
			// 取得版本
			baseInfo.setVersion(AppUtil.getVersion(mContext));

			platform = Build.MODEL;
			baseInfo.setModel(platform);

			// 取得屏幕分辨率

			BaseDisplayMetrics screenMetrics = AppUtil
			        .getDisplayMetrics(mContext);

			baseInfo.setImageWidth(screenMetrics.widthPixels);
			baseInfo.setImageHeight(screenMetrics.heightPixels);

			// 客户端渠道
			baseInfo.setDevice("android");
			// Channel and product codes are fixed strings sent with every request that carries
			// this object.
			baseInfo.setChannel("anzhiwang-A019");
			baseInfo.setProduct("LA-A-PH");
			baseInfo.setPackageName(AppUtil.getPackageName(mContext));
		}

		// The user id is refreshed on every call because login state changes after caching: a
		// justice-center user sends its justice id, otherwise an applicant sends its user id, and
		// 0 is sent with no login. A login result holding neither profile keeps the previous id.
		if (StaticConstant.getUserInfoResult() != null)
		{
			if(StaticConstant.getInstance().getUserInfoResult().getAidCenterUserInfo() != null)
			{
				// 当前登录用户的ID
				baseInfo.setUser_id(StaticConstant.getInstance()
						.getUserInfoResult().getAidCenterUserInfo().getJusticeUserInfo().getJustice_id());
			}
			else if(StaticConstant.getInstance()
					.getUserInfoResult().getApplyUserInfo() != null)
			{
				baseInfo.setUser_id(StaticConstant.getInstance()
						.getUserInfoResult().getApplyUserInfo().getUserInfo().getUser_id());
			}
		} else
		{
			baseInfo.setUser_id(0);
		}
		return baseInfo;
	}

	/**
	 * 设置登录结果值
	 */
	public static void setUserInfoResult(UserInfoModel result)
	{
		// Assigned before the null check, so passing null clears the in-memory login.
		StaticConstant.getInstance().userInfoResult = result;
		if (result != null)
		{

			StaticConstant.getInstance().usetType = result.getUserType();
			// Only a result carrying one of the two profiles is written under sp_user_info_result;
			// a null result leaves the stored copy as it was.
			if(result.getAidCenterUserInfo() != null || result.getApplyUserInfo() != null)
			{
				String resultJson = UtilGsonTransform.toJson(result);
				SharedPreferencesUtils.saveString(LegalAidApplication
						.getInstance().getApplicationContext(),
						"sp_user_info_result", resultJson);
			}
			
		}
	}

	/**
	 * 获取登录结果值
	 */
	public static UserInfoModel getUserInfoResult()
	{
		return StaticConstant.getInstance().userInfoResult;
	}

	/**
	 * 退出账户登录
	 */
	public void exitAccount()
	{
		// Overwrites the saved login JSON with the key name itself; setUserInfoResult(null) writes
		// nothing to preferences, so this line is what changes the stored value.
		SharedPreferencesUtils.saveString(LegalAidApplication.getInstance().getApplicationContext(),
				"sp_user_info_result","sp_user_info_result");
		StaticConstant.setUserInfoResult(null);
	}

	public void updateUserRemind()
	{
		// 当前登录用户信息
		UserInfoParam userInfoParam = new UserInfoParam();

		// 推送集成UMengToken
		if (AppData.UMENG_TOKEN != null)
		{
			userInfoParam.setPush_token(AppData.UMENG_TOKEN);
		}
		userInfoParam.setBaseInfo(StaticConstant
		        .getBaseInfo(LegalAidApplication.getInstance()
		                .getApplicationContext()));
		// The DAO and its listener are created once, and later calls only reconfigure and resend.
		// This reads the static singleton, so it needs getInstance to have run first.
		if (instance.getRemindDao == null)
		{
			instance.getRemindDao = new BaseDao();
			instance.getRemindDao.onRequestResult(new IResponseListener()
			{

				@Override
				public void onStart()
				{

				}

				@Override
				public void onSuccess(BaseResult resultData)
				{
					// A null answer is ignored; a non-null one is cast to RemindResult, the class
					// configured for this request.
					if (resultData != null)
					{
						UtilGlobalData.getInstance().handleRemindData(
						        (RemindResult) resultData);
					}
				}

				@Override
				public void onSuccess(BaseResult resultData, String mUrlKey)
				{

				}

				@Override
				public void onFailure(BaseResult error)
				{

				}

				@Override
				public void onFailure(BaseResult error, String mUrlKey)
				{

				}
			});
		}
		// Each call builds a fresh parameter object with the current user id before sending.
		instance.getRemindDao.configRequest("URL_GET_USER_REMIND",
		        userInfoParam, RemindResult.class);
		try
		{
			instance.getRemindDao.request();
		} catch (Exception e)
		{
			// Request failures are only logged; nothing is retried.
			Log.w("BaseDao", e);
		}
	}

	public void updateApplierUserInfo()
	{
		UserInfoParam userInfoParam = new UserInfoParam();
		// Unlike updateUserRemind, the token is set even when it is null.
		userInfoParam.setPush_token(AppData.UMENG_TOKEN);
		userInfoParam.setBaseInfo(StaticConstant
		        .getBaseInfo(LegalAidApplication.getInstance()
		                .getApplicationContext()));
		// Same reuse pattern as the remind request, but this uses the field of whichever object
		// this method is called on.
		if (getUserInfoDao == null)
		{
			getUserInfoDao = new BaseDao();
			getUserInfoDao.onRequestResult(new IResponseListener()
			{

				@Override
				public void onStart()
				{

				}

				@Override
				public void onSuccess(BaseResult resultData)
				{
					// The cast relies on UserResult being the class configured below.
					UserResult userResult = (UserResult) resultData;

					// The applicant info is attached to the current login result and re-saved,
					// which also persists it. After a logout there is none, and the answer is dropped.
					final UserInfoModel userInfoResult = getUserInfoResult();
					if (userInfoResult != null)
					{
						userInfoResult.setApplyUserInfo(userResult);

						StaticConstant.setUserInfoResult(userInfoResult);
					}
				}

				@Override
				public void onSuccess(BaseResult resultData, String mUrlKey)
				{

				}

				@Override
				public void onFailure(BaseResult error)
				{

				}

				@Override
				public void onFailure(BaseResult error, String mUrlKey)
				{

				}
			});

		}
		getUserInfoDao.configRequest("URL_GET_USERINFO",
		        userInfoParam, UserResult.class);

		try
		{
			getUserInfoDao.request();
		} catch (Exception e)
		{
			Log.w("BaseDao", e);
		}
	}

}
