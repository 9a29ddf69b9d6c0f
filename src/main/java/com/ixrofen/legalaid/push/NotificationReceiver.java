/*
 * Reacts to broadcasts whose extras carry an int "type" and ignores every type except 17. If the
 * app is not marked open, it launches WelcomeActivity. Otherwise it opens MyApplyAidActivity, but
 * only when the broadcast's "user_type" equals the user type stored in StaticConstant. Type 2 also
 * adds the extra "type" = "new_aid". Missing keys read as 0 through getInt, so such a broadcast
 * falls through to the default branch.
 */
package com.ixrofen.legalaid.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.ui.MyApplyAidActivity;
import com.ixrofen.legalaid.ui.WelcomeActivity;

public class NotificationReceiver extends BroadcastReceiver {

	/**
	 * A process-wide flag that this class never sets; whatever code sets it decides between the
	 * welcome launch and the direct navigation below.
	 */
	public static boolean appIsOpen = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			int type = bundle.getInt("type");
			switch (type) {
				case 17:
					if (!appIsOpen) {
						Intent action = new Intent(context, WelcomeActivity.class);
						// Starting an activity from a receiver's Context, which is not an
						// Activity, requires FLAG_ACTIVITY_NEW_TASK.
						action.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(action);
					} else {
						int usetType = bundle.getInt("user_type");
						bundle.getInt("legal_aid_id");
						// Both conditions must hold: for example, a pushed user_type of 1 opens
						// the screen only when the stored type is also 1. A mismatch starts
						// nothing.
						if (usetType == 1 && usetType == StaticConstant.getInstance().usetType) {
							Intent action = new Intent(context, MyApplyAidActivity.class);
							action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP
									| Intent.FLAG_ACTIVITY_SINGLE_TOP);

							context.startActivity(action);
						} else if (usetType == 2 && usetType == StaticConstant.getInstance().usetType) {
							Bundle extras = new Bundle();
							extras.putString("type", "new_aid");

							Intent action = new Intent(context, MyApplyAidActivity.class);
							action.putExtras(extras);
							action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP
									| Intent.FLAG_ACTIVITY_SINGLE_TOP);
							context.startActivity(action);
						}
					}
					break;

				default:
					break;
			}
		}
	}

}
