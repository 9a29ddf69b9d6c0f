/*
 * Receives Umeng push messages and turns type-17 ones into a system notification that broadcasts
 * to NotificationReceiver when tapped. onMessage first refreshes user reminder state through the
 * StaticConstant singleton, then parses the JSON body, and only when its custom string holds
 * custom_content with type 17 hands it to parseMessage, which packs type, user_type and
 * legal_aid_id into a PendingIntent for showNotification and sendNotification. The
 * NotificationManager is fetched lazily in showNotification and kept in a field that
 * sendNotification needs. onRegistered records the device token in AppData.
 */
package com.ixrofen.legalaid;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.ixrofen.legalaid.constant.AppData;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.push.NotificationReceiver;
import com.ixrofen.legalaid.utils.StrUtil;
import com.ixrofen.legalaid.utils.UtilJsonParse;
import com.easemob.util.EMLog;
import com.easemob.util.EasyUtils;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MyUmengPushIntentService extends UmengBaseIntentService {
	private static final String TAG = MyUmengPushIntentService.class.getName();

	@Override
	protected void onMessage(Context context, Intent intent) {
		super.onMessage(context, intent);
		if(audioManager == null){
			audioManager =  (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		}
		
		StaticConstant.getInstance().updateUserRemind();
		// Applicant info is refreshed only when the app is marked open, user info is already
		// loaded and the user type is 1.
		if (NotificationReceiver.appIsOpen && StaticConstant.getUserInfoResult() != null
				&& StaticConstant.getInstance().usetType == 1) {//直接更新个人信息
			StaticConstant.getInstance().updateApplierUserInfo();
		}
		
		try {
			System.out.println("=======================================");
			String message = intent.getStringExtra("body");
			// The body extra holds the whole message as JSON; a missing extra or bad JSON throws
			// and lands in the outer catch, which only logs.
			UMessage msg = new UMessage(new JSONObject(message));
			String customStr = msg.custom;
			if (!TextUtils.isEmpty(customStr)) {
				try{
					JSONObject messageJson = new JSONObject(customStr);
				    JSONObject typeObject = messageJson.getJSONObject("custom_content");
                    int type = UtilJsonParse.getInt(typeObject,"type");
                    UtilJsonParse.getInt(typeObject,"user_type");
                    // Only type 17 produces a notification; other types are dropped after the
                    // state refresh above.
                    if(type == 17){
                        //指定申请者
                        parseMessage(context,type,messageJson,msg);
                    }
				}catch(Exception e){
					 System.out.println("22222222222222222222222");
					 System.err.println(e.toString());
				}
		       
			}
		} catch (Exception e) {
			  System.out.println("+++++++++++++++++++++++++++++++");
			  Log.e(TAG, e.getMessage());
		}

	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		super.onRegistered(context, registrationId);
		// The token is read back from UmengRegistrar rather than taken from registrationId, and an
		// empty value leaves any earlier AppData.UMENG_TOKEN in place.
		String device_token = UmengRegistrar.getRegistrationId(this);
		if (!StrUtil.isEmpty(device_token)) {
			AppData.UMENG_TOKEN = device_token;
		}
	}
	
	
	private void parseMessage(Context context, int type, JSONObject jsonObject,UMessage msg) {
		try {
			String title = UtilJsonParse.getString(jsonObject, "title");
	        String description = UtilJsonParse.getString(jsonObject, "description");
	        JSONObject typeObject = jsonObject.getJSONObject("custom_content");
	        Intent intent = new Intent(context,NotificationReceiver.class);
	        Bundle bundle =new Bundle();
	        bundle.putInt("type",type);
	        bundle.putInt("user_type",UtilJsonParse.getInt(typeObject,"user_type"));
	        bundle.putInt("legal_aid_id",UtilJsonParse.getInt(typeObject,"legal_aid_id"));
	        intent.putExtras(bundle);
	        // The request code is the type, so every type-17 push maps to the same PendingIntent
	        // and FLAG_UPDATE_CURRENT swaps in the newest extras: after pushes with legal_aid_id 5
	        // then 9, tapping sends 9.
	        PendingIntent pendingintent = PendingIntent.getBroadcast(context,type,intent,PendingIntent.FLAG_UPDATE_CURRENT);
	        showNotification(context,type,pendingintent,title,description);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	
	private void showNotification(Context context,int type,PendingIntent pendingIntent,String title,String description){
		if(manager == null ){
			manager = (NotificationManager)
		 			context.getSystemService(NOTIFICATION_SERVICE);
		}
		
		 // Both branches pass false, so foreground or not, the notification goes out under
		 // notifyID.
		 if(!EasyUtils.isAppRunningForeground(context)){ // 非前台服务
	         EMLog.d(TAG, "app is running in backgroud");
	         sendNotification(pendingIntent,title,description,false);
	 	}else{
	 		sendNotification(pendingIntent,title,description,false);
	 	}
	}
	
	protected static int foregroundNotifyID = 365;
	protected static int notifyID = 0x155;
	private  NotificationManager manager;
	private  AudioManager audioManager;
	/**
	 * Create a notification to inform the user that server has sent a message.
	 */
	@SuppressWarnings("deprecation")
	protected void sendNotification(PendingIntent pendingIntent,String title,String description,boolean isForeground) {
		try {
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext())   
			    .setSmallIcon(getApplicationInfo().icon)   
			    .setWhen(System.currentTimeMillis()) 
			    .setAutoCancel(true)
			    ; 
			mBuilder.setContentTitle(title);
			mBuilder.setTicker(description);
			mBuilder.setContentText(description);
			mBuilder.setContentIntent(pendingIntent);

			Notification notification = mBuilder.build();
			if(isForeground){
				manager.notify(foregroundNotifyID, notification);
				manager.cancel(foregroundNotifyID);
			}else {
				// With notifyID fixed, each new notification replaces the previous one instead of
				// stacking.
				manager.notify(notifyID, notification);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	


}
