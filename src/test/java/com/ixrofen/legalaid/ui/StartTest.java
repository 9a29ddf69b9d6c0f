package com.ixrofen.legalaid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ixrofen.legalaid.AppTestBase;
import com.ixrofen.legalaid.constant.AppData;
import com.ixrofen.legalaid.constant.StaticConstant;

import org.junit.Test;

import java.time.Duration;

/** The launcher loads the app settings and after 3 s opens the login or, with a saved login, the main screen. */
public class StartTest extends AppTestBase {

	/** Opens the launcher, waits for the settings, lets the 3 s pass; gives the splash screen. */
	private static Activity start() throws Exception {
		StaticConstant.getInstance().aidAppSetResult = null;
		Activity welcome = open(WelcomeActivity.class, null);
		waitUntil(() -> StaticConstant.getInstance().aidAppSetResult != null);
		assertNull(nextName(welcome));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return welcome;
	}

	@Test
	public void firstStartLoadsSettingsAndOpensLogin() throws Exception {
		AppData.aeraJson = null;
		Activity welcome = start();
		assertNotNull(AppData.aeraJson);
		assertEquals(".ui.LoginActivity", nextName(welcome));
		assertEquals(true, welcome.isFinishing());
	}

	@Test
	public void savedLoginIsRestoredAndOpensMain() throws Exception {
		shadowOf(loginApplicant(newPhone())).getNextStartedActivity();
		int userId = StaticConstant.getUserInfoResult().getApplyUserInfo().getUserInfo().getUser_id();
		StaticConstant.setUserInfoResult(null); // the app is started anew: only the saved login remains
		Activity welcome = start();
		assertEquals(".ui.MainActivity", nextName(welcome));
		assertEquals(1, StaticConstant.getUserInfoResult().getUserType());
		assertEquals(userId, StaticConstant.getUserInfoResult().getApplyUserInfo().getUserInfo().getUser_id());
	}
}
