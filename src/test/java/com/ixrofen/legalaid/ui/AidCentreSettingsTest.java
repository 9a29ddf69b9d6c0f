package com.ixrofen.legalaid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.ixrofen.base.vo.init.AidAppSetResult;
import com.ixrofen.legalaid.AppTestBase;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFaBaseActivity;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.model.UserInfoModel;
import com.ixrofen.legalaid.utils.SharedPreferencesUtils;
import com.ixrofen.server.LegalAidServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** An aid centre binds and changes its phone, uses Settings, changes its password, shares the app. */
public class AidCentreSettingsTest extends AppTestBase {

	/** Logs the centre in and opens the Mine tab; gives the main screen. */
	private static Activity mine(String account) throws Exception {
		// next opens the main screen that the login started. The Mine tab builds its page on
		// click, so the wait is for one of its views to exist.
		Activity main = next(loginAidCenter(account, "123456"));
		main.findViewById(R.id.main_tab_mine).performClick();
		waitUntil(() -> main.findViewById(R.id.mine_setting) != null);
		return main;
	}

	private static String title(Activity activity) {
		// The cast requires the screen to extend AiFaBaseActivity, whose title bar holds the page
		// title.
		return ((AiFaBaseActivity) activity).getTitleBar().getTitleText().getText().toString();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Clicks and waits for the backend's answer: a toast or a dialog. */
	private static AlertDialog clickForAnswer(Activity activity, int id) throws Exception {
		// Clearing toasts and remembering the latest dialog lets the wait tell this click's reply
		// from earlier ones.
		ShadowToast.reset();
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		activity.findViewById(id).performClick();
		waitUntil(() -> toast() != null || ShadowAlertDialog.getLatestAlertDialog() != before);
		// A new dialog takes precedence. A reply given only as a toast returns null, which callers
		// assert for refused requests.
		return ShadowAlertDialog.getLatestAlertDialog() != before ? ShadowAlertDialog.getLatestAlertDialog() : null;
	}

	private static String shown(AlertDialog dialog) {
		return ((TextView) dialog.findViewById(R.id.show_text)).getText().toString();
	}

	/** Asks for an SMS code for the phone in the field and types it in. */
	private static void smsCode(Activity activity, int phoneField, String phone) throws Exception {
		type(activity, phoneField, phone);
		// The code request answers with a toast, and the button starts a countdown that reads 59
		// right after.
		clickForAnswer(activity, R.id.btn_msg_code);
		assertEquals("验证码已发出，请查收短信", toast());
		assertEquals("获取验证码(59)", text(activity, R.id.btn_msg_code));
		type(activity, R.id.msg_code, LegalAidServer.lastSmsCode(phone));
	}

	@Test
	public void bindsThenChangesContactPhone() throws Exception {
		Activity main = mine("dongcheng");
		// A backend kept running from an earlier run holds the phone bound then: the centre is shown
		// without one, as a fresh backend has it.
		StaticConstant.getUserInfoResult().getAidCenterUserInfo().getJusticeUserInfo().setPhone(null);
		main.findViewById(R.id.mine_bind_contact).performClick();
		// With no phone bound, the Mine entry opens the bind screen.
		Activity bind = next(main);
		assertEquals("绑定联系人", title(bind));
		// Local checks run before any request, one per click: empty phone, then format, then
		// missing code.
		bind.findViewById(R.id.btn_bind).performClick();
		assertEquals("请输入您的手机号码！", toast());
		type(bind, R.id.bind_phone, "2345678901");
		bind.findViewById(R.id.btn_bind).performClick();
		assertEquals("手机号码格式不正确", toast());
		String phone = newPhone();
		type(bind, R.id.bind_phone, phone);
		bind.findViewById(R.id.btn_bind).performClick();
		assertEquals("请输入验证码", toast());
		type(bind, R.id.msg_code, "0");
		// A wrong code reaches the backend, which answers with a toast and no dialog.
		assertNull(clickForAnswer(bind, R.id.btn_bind));
		assertEquals("验证码错误", toast());

		smsCode(bind, R.id.bind_phone, phone);
		AlertDialog done = clickForAnswer(bind, R.id.btn_bind);
		// The shared user info already holds the new phone before the success dialog is confirmed.
		assertEquals(phone, StaticConstant.getUserInfoResult().getAidCenterUserInfo().getJusticeUserInfo().getPhone());
		done.findViewById(R.id.ensure).performClick();
		// Confirming the dialog closes the bind screen.
		assertTrue(bind.isFinishing());

		// With a phone bound, Mine opens the change page.
		main.findViewById(R.id.mine_bind_contact).performClick();
		Activity change = next(main);
		assertEquals("更换手机号", title(change));
		assertEquals("当前手机号：" + phone, text(change, R.id.old_phone));
		type(change, R.id.new_phone, "1234");
		// 1234 is refused locally, before any code is asked for.
		change.findViewById(R.id.btn_submit).performClick();
		assertEquals("手机号码格式不正确", toast());
		String phone2 = newPhone();
		// A second fresh number, so the change goes to a phone no account holds.
		smsCode(change, R.id.new_phone, phone2);
		done = clickForAnswer(change, R.id.btn_submit);
		assertEquals("手机号更换成功", shown(done));
		done.findViewById(R.id.ensure).performClick();
		assertTrue(change.isFinishing());

		// The backend holds the new phone: the centre logs in with it.
		assertEquals(".ui.MainActivity", nextName(loginAidCenter(phone2, "123456")));
		assertEquals(9001, StaticConstant.getUserInfoResult().getAidCenterUserInfo().getJusticeUserInfo().getJustice_id());
	}

	@Test
	public void settingsOpenPasswordAndShareAndLogOut() throws Exception {
		Activity main = mine("dongcheng");
		main.findViewById(R.id.mine_setting).performClick();
		Activity settings = next(main);
		assertEquals("设置", title(settings));
		settings.findViewById(R.id.setting_change_password).performClick();
		// getNextStartedActivity consumes each start, so the share check sees only the share
		// screen's start.
		assertEquals(".ui.ChangePasswordActivity", shadowOf(settings).getNextStartedActivity().getComponent().getShortClassName());
		settings.findViewById(R.id.setting_share).performClick();
		assertEquals(".ui.ShareActivity", shadowOf(settings).getNextStartedActivity().getComponent().getShortClassName());

		settings.findViewById(R.id.setting_exit).performClick();
		// The right button of the logout dialog cancels: the user stays logged in and the screen
		// stays open. The left button confirms the logout.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.right).performClick();
		assertTrue(StaticConstant.getUserInfoResult() != null && !settings.isFinishing());
		settings.findViewById(R.id.setting_exit).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.left).performClick();
		// The main screen finishing is awaited before the login screen's start is checked.
		waitUntil(main::isFinishing);
		assertEquals(".ui.LoginAidCenterActivity", nextName(settings));
		assertTrue(settings.isFinishing());
		assertNull(StaticConstant.getUserInfoResult());
		// After logout, the test expects the stored user-info entry to hold the text
		// sp_user_info_result.
		assertEquals("sp_user_info_result", SharedPreferencesUtils.getString(settings, "sp_user_info_result", null));
	}

	private static Activity submitPassword(String old, String newOne, String again) {
		// A fresh form per case leaves no text from the previous case. Fields are only filled; the
		// caller clicks submit.
		Activity form = open(ChangePasswordActivity.class, null);
		type(form, R.id.old_password, old);
		type(form, R.id.new_password, newOne);
		type(form, R.id.ensure_password, again);
		return form;
	}

	@Test
	public void changesPasswordWithItsChecks() throws Exception {
		Activity form = submitPassword("", "", "");
		assertEquals("修改密码", title(form));
		// Each row is old, new, again and the expected toast. A blank new password counts as
		// empty, and abc followed by spaces counts as under 6 characters, so the form trims the
		// fields before checking them.
		String[][] refused = { { "", "abcdef", "abcdef", "请输入旧密码" }, { "123456", " ", "abcdef", "请输入新密码" },
				{ "123456", "abc   ", "abc", "新密码不能少于6位" }, { "123456", "abcdef", "", "请再次输入新密码" },
				{ "123456", "abcdef", "abcdeg", "两次输入的新密码不一致" } };
		for (String[] c : refused) {
			form = submitPassword(c[0], c[1], c[2]);
			form.findViewById(R.id.aid_right_button).performClick();
			assertEquals(c[3], toast());
		}
		// The refusals above need no login. The backend cases run as tianhe, whose user info is
		// kept for the restore.
		loginAidCenter("tianhe", "123456");
		UserInfoModel tianhe = StaticConstant.getUserInfoResult();
		// A wrong old password gets a toast and no dialog.
		assertNull(clickForAnswer(submitPassword("654321", "abcdef", "abcdef"), R.id.aid_right_button));
		assertEquals("旧密码错误", toast());
		// The two entries match once trimmed, so the password becomes abcdef.
		form = submitPassword("123456", " abcdef", "abcdef ");
		AlertDialog done = clickForAnswer(form, R.id.aid_right_button);
		try {
			assertEquals("密码修改成功", shown(done));
			done.findViewById(R.id.ensure).performClick();
			assertTrue(form.isFinishing());
			Activity login = open(LoginAidCenterActivity.class, null);
			type(login, R.id.login_phone, "tianhe");
			type(login, R.id.login_authcode, "123456");
			ShadowToast.reset();
			login.findViewById(R.id.login_submit).performClick();
			waitUntil(() -> toast() != null);
			// The old password now fails and abcdef logs in, so the backend stored the change.
			assertEquals("账号或密码错误", toast());
			assertEquals(".ui.MainActivity", nextName(loginAidCenter("tianhe", "abcdef")));
		} finally {
			// Restores tianhe's user info, which the logins above replaced. It then changes the
			// password back to 123456, so reruns can log in as before.
			StaticConstant.setUserInfoResult(tianhe);
			assertEquals("密码修改成功", shown(clickForAnswer(submitPassword("abcdef", "123456", "123456"), R.id.aid_right_button)));
		}
	}

	@Test
	public void sharesTextAndLinkThroughEachPlatform() throws Exception {
		// The app settings are global; they are saved here and restored in finally.
		AidAppSetResult settingsBefore = StaticConstant.getInstance().aidAppSetResult;
		try {
			// With no app settings, the link comes from the app's own share_app string.
			StaticConstant.getInstance().aidAppSetResult = null;
			int[] buttons = { R.id.sina, R.id.weixin, R.id.pengyouquan, R.id.qqzone, R.id.qq };
			for (int i = 0; i < buttons.length; i++) {
				Activity share = open(ShareActivity.class, null);
				String desc = share.getString(R.string.share_desc);
				share.findViewById(buttons[i]).performClick();
				// The share intent itself travels in the started intent's EXTRA_INTENT extra.
				Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
				// Text is the description, one space, then the link.
				assertEquals(desc + " " + share.getString(R.string.share_app), send.getStringExtra(Intent.EXTRA_TEXT));
				// Only the two WeChat targets carry a title.
				assertEquals(i == 1 || i == 2 ? desc : null, send.getStringExtra(Intent.EXTRA_SUBJECT));
				assertEquals(" 分享成功", toast());
				// Each platform button shows the toast and closes the share screen.
				assertTrue(share.isFinishing());
			}
			// The link from the app settings wins; cancel closes without sharing.
			AidAppSetResult settings = new AidAppSetResult();
			settings.setShare_url("http://example.org/s");
			StaticConstant.getInstance().aidAppSetResult = settings;
			Activity share = open(ShareActivity.class, null);
			share.findViewById(R.id.qq).performClick();
			Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
			// The configured share_url replaces the default link at the end of the text.
			assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(" http://example.org/s"));
			share = open(ShareActivity.class, null);
			share.findViewById(R.id.cancle).performClick();
			assertTrue(share.isFinishing());
			// Cancel starts no activity.
			assertNull(shadowOf(share).getNextStartedActivity());
		} finally {
			// Puts back the settings loaded before this test, for the tests after it.
			StaticConstant.getInstance().aidAppSetResult = settingsBefore;
		}
	}
}
