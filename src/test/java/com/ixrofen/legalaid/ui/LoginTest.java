/*
 * Logs in once by each path against the test backend: a fresh applicant by SMS code and the
 * dongcheng centre account by password. Either way the login screen starts the main screen, and
 * the stored user type tells the two apart: 1 for an applicant, who also has user info, and 2 for
 * a centre.
 */
package com.ixrofen.legalaid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ixrofen.legalaid.AppTestBase;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.constant.StaticConstant;

import org.junit.Test;

/** The applicant's SMS login and the aid centre's password login. */
public class LoginTest extends AppTestBase {

	@Test
	public void applicantLogsInBySmsCode() throws Exception {
		Activity login = loginApplicant(newPhone());
		assertEquals(".ui.MainActivity", nextName(login));
		assertEquals(1, StaticConstant.getUserInfoResult().getUserType());
		assertNotNull(StaticConstant.getUserInfoResult().getApplyUserInfo().getUserInfo());
	}

	@Test
	public void aidCentreLogsInByPassword() throws Exception {
		Activity login = loginAidCenter("dongcheng", "123456");
		assertEquals(".ui.MainActivity", nextName(login));
		assertEquals(2, StaticConstant.getUserInfoResult().getUserType());
	}
}
