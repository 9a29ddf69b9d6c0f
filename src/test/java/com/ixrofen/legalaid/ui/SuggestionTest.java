/*
 * Drives the feedback form through the app's screens. An applicant logs in with a fresh phone
 * number and opens the form from the Mine tab, and the form must start with that number. Submit is
 * then pressed after each bad input to check its toast, and finally with valid input until a
 * success toast shows and the form finishes. The second test opens the form directly twice: after
 * an aid-centre login, when the phone field holds a fixed number, and with the user info cleared,
 * when the form hands over to login and closes.
 */
package com.ixrofen.legalaid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ixrofen.legalaid.AppTestBase;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.constant.StaticConstant;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Feedback from Mine, its input checks, and the phone it starts with. */
public class SuggestionTest extends AppTestBase {

	private static String phoneField(Activity form) {
		return ((TextView) form.findViewById(R.id.edit_phone)).getText().toString();
	}

	@Test
	public void applicantSendsFeedbackAfterTheChecks() throws Exception {
		String phone = newPhone();
		Activity main = next(loginApplicant(phone));
		main.findViewById(R.id.main_tab_mine).performClick();
		// The advice entry is waited for before the click, since the Mine tab's content may not be
		// there yet.
		waitUntil(() -> main.findViewById(R.id.mine_advice) != null);
		main.findViewById(R.id.mine_advice).performClick();
		Activity form = next(main);
		assertEquals(phone, phoneField(form));

		form.findViewById(R.id.submit).performClick();
		assertEquals("请输入意见反馈", toast());
		type(form, R.id.edit_suggestion, "希望能看到办理进度");
		// A phone of a single space must give the missing-phone toast, not the format toast.
		type(form, R.id.edit_phone, " ");
		form.findViewById(R.id.submit).performClick();
		assertEquals("请输入您的手机号", toast());
		// Ten digits, one short of a mobile number, so only the format check fails.
		type(form, R.id.edit_phone, "2390000000");
		form.findViewById(R.id.submit).performClick();
		assertEquals("手机号码格式不正确", toast());

		type(form, R.id.edit_phone, phone);
		// Earlier toasts are cleared so that the wait below ends only on the toast from this
		// submit.
		ShadowToast.reset();
		form.findViewById(R.id.submit).performClick();
		waitUntil(() -> toast() != null);
		assertEquals("提交成功", toast());
		assertTrue(form.isFinishing());
	}

	@Test
	public void phoneComesFromTheAidCentreOrLoginIsAsked() throws Exception {
		loginAidCenter("tianhe", "123456");
		assertEquals("13900000002", phoneField(open(SuggestionActivity.class, null)));
		StaticConstant.setUserInfoResult(null);
		Activity form = open(SuggestionActivity.class, null);
		assertEquals(".ui.LoginActivity", nextName(form));
		assertTrue(form.isFinishing());
	}
}
