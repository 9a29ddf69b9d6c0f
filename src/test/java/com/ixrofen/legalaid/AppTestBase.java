package com.ixrofen.legalaid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.ui.LoginActivity;
import com.ixrofen.legalaid.ui.LoginAidCenterActivity;
import com.ixrofen.server.LegalAidServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Shared steps of the tests: the backend stand-in on this machine, the main looper run until the
 * request threads have answered, and the two logins as a user does them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/** From the clock, so that a backend kept running from an earlier run holds none of this run's phones. */
	private static int phoneSeq = (int) (System.currentTimeMillis() % 99000000);

	@Before
	public void startBackend() {
		LegalAidServer.ensureStarted();
		StaticConstant.setUserInfoResult(null);
	}

	/** Runs the main looper (and its delayed messages) until the condition holds, 10 s at most. */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("condition not reached");
	}

	/** Lets the requests that are under way answer. */
	public static void settle() throws Exception {
		for (int i = 0; i < 10; i++) {
			Thread.sleep(60);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens the screen that the activity started last. */
	public static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || intent.getComponent() == null) {
			throw new AssertionError("no screen started");
		}
		try {
			return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	public static String nextName(Activity from) {
		Intent intent = shadowOf(from).peekNextStartedActivity();
		return intent == null || intent.getComponent() == null ? null : intent.getComponent().getShortClassName();
	}

	public static Fragment fragment(Activity activity) {
		return ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
	}

	public static <T extends View> T view(Activity activity, int id) {
		return activity.findViewById(id);
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static String newPhone() {
		return "139" + String.format("%08d", ++phoneSeq);
	}

	/** Logs an applicant in by SMS code on the login screen; gives the screen opened next. */
	public static Activity loginApplicant(String phone) throws Exception {
		Activity login = open(LoginActivity.class, null);
		type(login, R.id.login_phone, phone);
		login.findViewById(R.id.login_authcode_button).performClick();
		waitUntil(() -> LegalAidServer.lastSmsCode(phone) != null);
		type(login, R.id.login_authcode, LegalAidServer.lastSmsCode(phone));
		shadowOf(login).clearNextStartedActivities(); // only this login's screen is waited for
		login.findViewById(R.id.login_submit).performClick();
		waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		return login;
	}

	/** Logs an aid centre in with account and password; gives the login screen. */
	public static Activity loginAidCenter(String account, String password) throws Exception {
		Activity login = open(LoginAidCenterActivity.class, null);
		type(login, R.id.login_phone, account);
		type(login, R.id.login_authcode, password);
		shadowOf(login).clearNextStartedActivities();
		login.findViewById(R.id.login_submit).performClick();
		waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		return login;
	}
}
