/*
 * Checks that the applicant's SMS login and the aid centre's password login refuse empty,
 * malformed and wrong input with the expected toasts, and that a refused login starts no screen
 * and stores no user. Each check resets the toasts before tapping, so the toast it reads can only
 * come from that tap. The file also covers the links between the two screens and the no-account
 * link. That link opens a web page at the settings' apply address, or at the cached address when
 * no settings are loaded. Both screens are also checked to open the user agreement.
 */
package com.ixrofen.legalaid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.ixrofen.legalaid.AppTestBase;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.constant.AppData;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.server.LegalAidServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** What the two login screens refuse, the switch between them, "no account", the user agreement. */
public class LoginRulesTest extends AppTestBase {

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** Taps and gives the toast that the tap itself showed, or null. */
	private static String refused(Activity activity, int id) {
		ShadowToast.reset();
		click(activity, id);
		return toast();
	}

	@Test
	public void applicantLoginRefusesBadInputAndCountsDown() throws Exception {
		Activity login = open(LoginActivity.class, null);
		// With no phone, the code button and the submit button stop on the same toast.
		assertEquals("请输入您的手机号码！", refused(login, R.id.login_authcode_button));
		assertEquals("请输入您的手机号码！", refused(login, R.id.login_submit));
		type(login, R.id.login_phone, "1380000");
		assertEquals("手机号码格式不正确", refused(login, R.id.login_authcode_button));
		assertEquals("手机号码格式不正确", refused(login, R.id.login_submit));
		// A well-formed new number passes the phone checks, so submit stops only at the missing
		// code.
		String phone = newPhone();
		type(login, R.id.login_phone, phone);
		assertEquals("请输入验证码", refused(login, R.id.login_submit));
		// The backend holds no code for this phone, so nothing was sent while the checks were
		// failing.
		assertNull(LegalAidServer.lastSmsCode(phone));

		// the code is sent: a 60 s countdown on the button, then it can be tapped again
		Button codeButton = login.findViewById(R.id.login_authcode_button);
		codeButton.performClick();
		waitUntil(() -> "验证码已发出，请查收短信".equals(toast()));
		assertEquals("获取验证码(59)", codeButton.getText().toString());
		assertFalse(codeButton.isClickable());
		// After 60 s of looper time the countdown has ended and the button is clickable again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(codeButton.isClickable());

		// a wrong code is refused by the backend
		String code = LegalAidServer.lastSmsCode(phone);
		// Any six digits other than the sent code: 111111 when the real code is 000000, and 000000
		// otherwise.
		type(login, R.id.login_authcode, code.equals("000000") ? "111111" : "000000");
		click(login, R.id.login_submit);
		waitUntil(() -> "验证码错误".equals(toast()));
		// A refused code starts no screen and leaves no user stored.
		assertNull(nextName(login));
		assertNull(StaticConstant.getUserInfoResult());
	}

	@Test
	public void aidCentreLoginRefusesEmptyAndWrongPassword() throws Exception {
		Activity login = open(LoginAidCenterActivity.class, null);
		assertEquals("请输入账号或手机号", refused(login, R.id.login_submit));
		// An account name alone still needs the password.
		type(login, R.id.login_phone, "dongcheng");
		assertEquals("请输入密码", refused(login, R.id.login_submit));
		type(login, R.id.login_authcode, "654321");
		// The server refuses this pair and the screen shows its error toast.
		click(login, R.id.login_submit);
		waitUntil(() -> "账号或密码错误".equals(toast()));
		assertNull(nextName(login));
		assertNull(StaticConstant.getUserInfoResult());
	}

	@Test
	public void loginScreensSwitchAndNoAccountOpensApplyPage() throws Exception {
		Activity login = open(LoginActivity.class, null);
		click(login, R.id.aid_center);
		// Switching finishes the screen being left.
		assertTrue(login.isFinishing());
		Activity centre = next(login);
		assertEquals(LoginAidCenterActivity.class, centre.getClass());
		// On the centre screen, the aid_center link leads back to the applicant login.
		assertEquals("申请人登录", ((TextView) view(centre, R.id.aid_center)).getText().toString());

		// without the app settings, the last known address; with them, the settings' aid_apply_url
		StaticConstant.getInstance().aidAppSetResult = null;
		// The address is only compared as the intent extra.
		AppData.aid_center_login_url = "http://127.0.0.1:1/cached";
		click(centre, R.id.no_msg);
		assertEquals("http://127.0.0.1:1/cached", shadowOf(centre).getNextStartedActivity().getStringExtra("zixun"));
		// Starting the welcome screen loads the settings; the screen is taken down once they are
		// there.
		ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
		waitUntil(() -> StaticConstant.getInstance().aidAppSetResult != null);
		welcome.pause().stop().destroy();
		String applyUrl = StaticConstant.getInstance().aidAppSetResult.getAid_apply_url();
		assertTrue(applyUrl.endsWith("/h5/apply"));
		click(centre, R.id.no_msg);
		Activity page = next(centre);
		assertEquals(ShowH5Activity.class, page.getClass());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(applyUrl, shadowOf((WebView) view(page, R.id.webView)).getLastLoadedUrl());
		// Opening the page also stores the settings' address as the new cached one.
		assertEquals(applyUrl, AppData.aid_center_login_url);

		click(centre, R.id.aid_center);
		assertTrue(centre.isFinishing());
		assertEquals(".ui.LoginActivity", nextName(centre));
	}

	@Test
	public void bothLoginScreensOpenUserAgreement() throws Exception {
		// Both screens open the same agreement screen from the same view id.
		for (Class<? extends Activity> screen : Arrays.asList(LoginActivity.class, LoginAidCenterActivity.class)) {
			Activity login = open(screen, null);
			click(login, 2131034350);
			Activity agreement = next(login);
			assertEquals(UserProtocolActivity.class, agreement.getClass());
			assertEquals("用户协议", ((UserProtocolActivity) agreement).getTitleBar().getTitleText().getText().toString());
		}
	}
}
