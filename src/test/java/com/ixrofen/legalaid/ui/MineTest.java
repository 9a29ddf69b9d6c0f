/*
 * Checks the Mine tab of a newly logged-in applicant: the About screen and its agreement link, the
 * customer service dialog's call, logging out, and the sex picker dialog. The mine helper logs in,
 * follows on to the main screen, clicks the Mine tab and drains the main looper, so the tab is
 * shown before any view is looked up. The logout test checks the saved login in three ways: the
 * in-memory user is cleared, a restarted launcher goes to login, and a user-info answer that
 * arrives late does not bring the user back.
 */
package com.ixrofen.legalaid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.legalaid.AppTestBase;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.dao.BaseDao;
import com.ixrofen.legalaid.view.dialog.ChooseSexDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** About, the customer service dialog, log out, the sex picker. */
public class MineTest extends AppTestBase {

	/** Logs an applicant in and opens the Mine tab; gives the main screen. */
	private static Activity mine() throws Exception {
		Activity main = next(loginApplicant(newPhone()));
		main.findViewById(R.id.main_tab_mine).performClick();
		// Runs the work posted by the tab click, so the Mine fragment's views exist when a test
		// clicks them.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	@Test
	public void aboutShowsVersionAndLinksAgreement() throws Exception {
		Activity main = mine();
		main.findViewById(R.id.mine_about).performClick();
		Activity about = next(main);
		assertEquals(AboutActivity.class, about.getClass());
		String version = ((TextView) about.findViewById(R.id.version_code)).getText().toString();
		// The version must read 版本号( followed by at least two dot-separated numbers and ); the
		// actual text is the failure message.
		assertTrue(version, version.matches("版本号\\(\\d+(\\.\\d+)+\\)"));
		about.findViewById(2131034350).performClick();
		assertEquals(UserProtocolActivity.class, next(about).getClass());
	}

	@Test
	public void customerServiceCallsTheNumberShown() throws Exception {
		Activity main = mine();
		main.findViewById(R.id.mine_question).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After the looper has been idled, the latest dialog is the one opened by the click above.
		Dialog dialog = ShadowDialog.getLatestDialog();
		String number = ((TextView) dialog.findViewById(R.id.customer_service_phone)).getText().toString();
		assertEquals("12348", number);
		dialog.findViewById(R.id.call).performClick();
		// Robolectric records the started call intent instead of dialling, so the test reads back
		// both the action and the tel: URI.
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + number, call.getDataString());
		// Starting the call also dismisses the dialog.
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void applicantLogsOutAndTheSavedLoginIsGone() throws Exception {
		Activity main = mine();
		main.findViewById(R.id.mine_exit).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.ok).performClick();
		// Confirming the logout dialog must start the login screen and finish the main screen.
		assertEquals(".ui.LoginActivity", nextName(main));
		assertTrue(main.isFinishing());
		assertNull(StaticConstant.getUserInfoResult());
		// Pops the login intent from main's queue of started activities.
		shadowOf(main).getNextStartedActivity();
		// the next start finds no saved login
		Activity welcome = open(WelcomeActivity.class, null);
		// Advances the main looper's clock by 3 s, so the launcher's delayed navigation runs.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		assertEquals(".ui.LoginActivity", nextName(welcome));
		assertNull(StaticConstant.getUserInfoResult());

		// an applicant-info answer that comes after the log out is dropped
		StaticConstant.getInstance().updateApplierUserInfo();
		// The dao field is private, so it is reached by reflection on the StaticConstant instance.
		Field dao = StaticConstant.class.getDeclaredField("getUserInfoDao");
		dao.setAccessible(true);
		((BaseDao) dao.get(StaticConstant.getInstance())).getResponseListener().onSuccess(new UserResult());
		assertNull(StaticConstant.getUserInfoResult());
	}

	@Test
	public void chooseSexDialogReportsTheChoice() throws Exception {
		Activity about = open(AboutActivity.class, null);
		List<String> reported = new ArrayList<String>();
		// Each entry is one round. Row 0 confirms without clicking a row, and the other two click
		// a row first.
		int[] rows = { 0, R.id.mine_headimg_dialog_pic, R.id.mine_headimg_dialog_camera };
		for (int row : rows) {
			// A new dialog is created in each round, so no choice carries over between rounds.
			ChooseSexDialog dialog = new ChooseSexDialog((AboutFragment) fragment(about));
			// Every choice the listener reports is collected. Three rounds must yield exactly two
			// reports, so one of the rounds reports nothing.
			dialog.setChooseSexListener(reported::add);
			dialog.show();
			if (row != 0) {
				dialog.findViewById(row).performClick();
			}
			dialog.findViewById(R.id.ensure).performClick();
			// Confirming must close the dialog in every round.
			assertTrue(!dialog.isShowing());
		}
		assertEquals(java.util.Arrays.asList("男", "女"), reported);
	}
}
