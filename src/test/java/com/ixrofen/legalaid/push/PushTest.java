/*
 * Hands the push intent service messages shaped like the push SDK's, then checks the notification
 * it posts and which screen a tap starts. Each push cancels earlier notifications first, so the
 * first one listed belongs to that message. The screen depends on who is logged in and on the
 * static NotificationReceiver.appIsOpen, so tests set both. The flag is reset after every test.
 */
package com.ixrofen.legalaid.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixrofen.legalaid.AppTestBase;
import com.ixrofen.legalaid.MyUmengPushIntentService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A type-17 push becomes a notification whose tap opens the right screen. */
public class PushTest extends AppTestBase {

	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	@After
	public void appClosed() {
		// The flag is static and outlives the test instance, so it is cleared here.
		NotificationReceiver.appIsOpen = false;
	}

	/** Hands the push service a message as the push SDK does; gives the notification shown, or null. */
	private Notification push(int type, int userType) throws Exception {
		JSONObject content = new JSONObject().put("type", type).put("user_type", userType).put("legal_aid_id", 5);
		return push(new JSONObject().put("title", "法律援助申请已受理").put("description", "您的申请已受理")
				.put("custom_content", content).toString());
	}

	private Notification push(String custom) throws Exception {
		notifications.cancelAll();
		// The message sits under body as JSON whose custom field is itself a JSON string, so the
		// content is encoded twice.
		Intent message = new Intent().putExtra("body", new JSONObject().put("custom", custom).toString());
		Robolectric.buildIntentService(MyUmengPushIntentService.class, message).create().handleIntent();
		return shadowOf(notifications).getAllNotifications().isEmpty() ? null
				: shadowOf(notifications).getAllNotifications().get(0);
	}

	/** Taps the notification; gives the screen it starts, or null. */
	private String tap(Notification notification) throws Exception {
		notification.contentIntent.send();
		// The tap's start is only visible after the main looper runs.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		// Gives the short class name plus any type extra, for example .ui.MyApplyAidActivity
		// new_aid.
		return started == null ? null : started.getComponent().getShortClassName()
				+ (started.getStringExtra("type") == null ? "" : " " + started.getStringExtra("type"));
	}

	@Test
	public void applicantTapsTheNotification() throws Exception {
		loginApplicant(newPhone());
		// Login also starts screens; clearing them leaves only the tap's start to be read.
		shadowOf(app).clearNextStartedActivities();
		NotificationReceiver.appIsOpen = false;
		Notification notification = push(17, 1);
		assertEquals("法律援助申请已受理", shadowOf(notification).getContentTitle().toString());
		assertEquals("您的申请已受理", shadowOf(notification).getContentText().toString());
		// With the app closed, the tap starts the welcome screen; with it open, the tap goes
		// straight to the aid screen.
		assertEquals(".ui.WelcomeActivity", tap(notification));
		NotificationReceiver.appIsOpen = true;
		assertEquals(".ui.MyApplyAidActivity", tap(push(17, 1)));
	}

	@Test
	public void screenFollowsTheUserTypeAndOtherPushesShowNothing() throws Exception {
		loginAidCenter("dongcheng", "123456");
		shadowOf(app).clearNextStartedActivities();
		NotificationReceiver.appIsOpen = true;
		assertEquals(".ui.MyApplyAidActivity new_aid", tap(push(17, 2)));
		// A user_type 1 push to a logged-in centre still posts a notification, but its tap starts
		// nothing.
		assertNull(tap(push(17, 1)));
		// Type 18, custom content without a type, and text that isn't JSON all post no
		// notification.
		assertNull(push(18, 2));
		assertNull(push("{\"title\":\"t\",\"description\":\"d\"}"));
		assertNull(push("not json"));
	}
}
