/*
 * Checks the main screen after each kind of login: the tab fragments, the update dialog driven by
 * the backend's version, the home banner carousel and the free-consultation web page. The helpers
 * idle the main looper before reading the fragment in main_content, and they take any showing
 * dialog with a middle view as the update dialog. Tests log in with a fresh phone or the dongcheng
 * centre and use the main screen that the login started. Skipping an offered version is checked on
 * a second main screen, and destroying the screen is checked to leave the carousel's handler with
 * nothing pending.
 */
package com.ixrofen.legalaid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.index.FocusPictureVO;
import com.ixrofen.base.vo.init.VersionVO;
import com.ixrofen.legalaid.AppTestBase;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.push.NotificationReceiver;
import com.ixrofen.legalaid.utils.AppUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/** The main screen's tabs, version check, home banners and free consultation. */
public class MainScreenTest extends AppTestBase {

	private static Fragment shown(Activity main) {
		// Tab switches post fragment transactions, so the looper is idled before the lookup.
		shadowOf(Looper.getMainLooper()).idle();
		return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.main_content);
	}

	private static Fragment tab(Activity main, int tab) {
		main.findViewById(tab).performClick();
		return shown(main);
	}

	/** The update dialog shown last, or null. */
	private static Dialog updateDialog() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// A showing dialog with a middle view counts as the update dialog.
			if (dialog.isShowing() && dialog.findViewById(R.id.middle) != null) {
				return dialog;
			}
		}
		return null;
	}

	@Test
	public void applicantTabsVersionCheckAndExitBroadcast() throws Exception {
		// The flag is cleared first, so the assert shows that the main screen sets it.
		NotificationReceiver.appIsOpen = false;
		Activity main = next(loginApplicant(newPhone()));
		assertTrue(NotificationReceiver.appIsOpen);
		assertTrue(shown(main) instanceof MainHomeFragment);
		// An applicant sees the apply area; a centre sees aid_center_layout instead.
		assertEquals(View.VISIBLE, main.findViewById(R.id.apply_layout).getVisibility());
		assertTrue(tab(main, R.id.main_tab_news) instanceof MainNewsFragment);
		assertTrue(tab(main, R.id.main_tab_mine) instanceof MainMineFragment);
		assertTrue(tab(main, R.id.main_tab_home) instanceof MainHomeFragment);

		// the backend offers version 1.0.1: the update dialog; "更新" opens its address
		waitUntil(() -> updateDialog() != null);
		Dialog dialog = updateDialog();
		assertEquals("新版本：优化申请流程，修复已知问题。", ((TextView) dialog.findViewById(R.id.show_text)).getText().toString());
		// The left button is the update, which starts an ACTION_VIEW intent for the address.
		dialog.findViewById(R.id.left).performClick();
		Intent update = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, update.getAction());
		assertTrue(update.getData().toString().endsWith("/h5/share"));

		// The exit broadcast finishes the main screen.
		main.sendBroadcast(new Intent("exit.main.acitivty"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void laterRemembersTheOfferedVersion() throws Exception {
		Activity main = next(loginApplicant(newPhone()));
		waitUntil(() -> updateDialog() != null);
		Dialog offered = updateDialog();
		// a mandatory update offers no "下次再说"
		VersionVO mandatory = new VersionVO();
		mandatory.setVersion_no("1.0.2");
		mandatory.setMust(1);
		((MainHomeFragment) shown(main)).DialogUpdate(mandatory);
		assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.middle).getVisibility());
		ShadowDialog.getLatestDialog().dismiss();

		TextView later = offered.findViewById(R.id.middle);
		assertEquals("下次再说", later.getText().toString());
		// 下次再说 closes the dialog, and the offered version is remembered.
		later.performClick();
		assertNull(updateDialog());

		// A new main screen checks the version again; once the banners have loaded and the looper
		// has settled, no dialog is up for the skipped version.
		Activity again = open(MainActivity.class, null);
		Gallery banners = again.findViewById(R.id.main_home_ads_vp);
		waitUntil(() -> banners.getAdapter() != null);
		settle();
		assertNull(updateDialog());
	}

	@Test
	public void aidCentreSeesCentreMineAndCounts() throws Exception {
		Activity main = next(loginAidCenter("dongcheng", "123456"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.aid_center_layout).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.apply_layout).getVisibility());
		Fragment mine = tab(main, R.id.main_tab_mine);
		assertTrue(mine instanceof MainMineCenterFragment);
		assertEquals("北京市东城区法律援助中心", ((TextView) main.findViewById(R.id.aid_center)).getText().toString());
	}

	@Test
	public void bannersRotateWithMarksAndLinkOpensArticle() throws Exception {
		Intent opened = shadowOf(loginApplicant(newPhone())).getNextStartedActivity();
		// The screen is built from the login's intent through a controller, so it can be destroyed
		// later.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, opened).setup();
		Activity main = controller.get();
		Gallery gallery = main.findViewById(R.id.main_home_ads_vp);
		waitUntil(() -> gallery.getAdapter() != null && gallery.getChildCount() > 0);
		LinearLayout marks = main.findViewById(R.id.main_home_ads_indexlayout);
		// There is one mark view; at density 1.0 its radius is 3 px and its measured width 2 × 3 ×
		// 4 = 24.
		assertEquals(1, marks.getChildCount());
		View markView = marks.getChildAt(0);
		markView.measure(0, 0);
		float radius = 3 * main.getResources().getDisplayMetrics().density;
		assertEquals((int) (2 * radius * 4), markView.getMeasuredWidth());

		// the banner shown and, 4 s later, the next one: a "pic" banner opens nothing, the "link" one the article
		Activity article = null;
		int first = gallery.getSelectedItemPosition();
		for (int step = 0; step < 2; step++) {
			if (step == 1) {
				// Four seconds of looper time move the carousel on by one banner.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
				assertEquals(first + 1, gallery.getSelectedItemPosition());
			}
			View banner = gallery.getSelectedView().findViewById(R.id.main_home_ads_item_iamge);
			banner.performClick();
			// Each banner image carries its FocusPictureVO as the tag, and the VO's type decides
			// whether a tap starts a screen.
			if ("link".equals(((FocusPictureVO) banner.getTag()).getType())) {
				article = next(main);
			} else {
				assertNull(nextName(main));
			}
		}
		// One of the two banners must be the link one; otherwise article is still null here.
		assertEquals(NewsInfoActivity.class, article.getClass());
		assertEquals("法律援助申请指南", ((NewsInfoActivity) article).getTitleBar().getTitleText().getText().toString());
		assertTrue(shadowOf((WebView) article.findViewById(R.id.news_info_web)).getLastLoadedUrl().endsWith("/h5/news?id=1"));

		// once the screen is gone, the carousel posts no further steps
		Fragment home = shown(main);
		controller.pause().stop().destroy();
		// homeHandler is private, so it is read by reflection.
		Field handler = MainHomeFragment.class.getDeclaredField("homeHandler");
		handler.setAccessible(true);
		assertFalse(((Handler) handler.get(home)).hasMessages(0));
	}

	@Test
	public void freeConsultationOpensPageForUser() throws Exception {
		Activity main = next(loginApplicant(newPhone()));
		int userId = StaticConstant.getUserInfoResult().getApplyUserInfo().getUserInfo().getUser_id();
		// btn_2 opens the consultation page for the logged-in user.
		main.findViewById(R.id.btn_2).performClick();
		Activity page = next(main);
		assertEquals(ShowH5Activity.class, page.getClass());
		// The address arrives in the zixun extra, with the product, device id and user id as query
		// parameters.
		Uri url = Uri.parse(page.getIntent().getStringExtra("zixun"));
		assertEquals("LA-A-PH", url.getQueryParameter("product"));
		assertEquals(AppUtil.getDeviceId(main), url.getQueryParameter("imei"));
		assertEquals(String.valueOf(userId), url.getQueryParameter("user_id"));
		shadowOf(Looper.getMainLooper()).idle();
		// After idling, the WebView has loaded exactly that address.
		assertEquals(url.toString(), shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
		// only the back key leaves the page
		page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(page.isFinishing());
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(page.isFinishing());
	}
}
