/*
 * Checks the news tab of a newly logged-in applicant: the first load, the hidden load-more footer,
 * pull-to-refresh reloading instead of appending, opening an article in a WebView, and a refresh
 * that fails offline. The rows helper counts only news rows. The touch helper feeds synthetic
 * events straight to the list's onTouchEvent, which drives the pull header without needing a
 * laid-out window. The test turns the network off at the end, after the article has been checked.
 */
package com.ixrofen.legalaid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixrofen.legalaid.AppTestBase;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.view.BaseListView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;

/** The news list (pages of 20, pull to refresh) and the article it opens. */
public class NewsTest extends AppTestBase {

	/** The news rows the list holds (without its header and footer rows). */
	private static int rows(BaseListView list) {
		// The adapter count includes the header and footer rows, so both are subtracted.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static void touch(BaseListView list, int action, float y) {
		// The event is stamped with the current uptime and recycled after use.
		MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
		list.onTouchEvent(event);
		event.recycle();
	}

	@Test
	public void newsListRefreshesAndOpensArticle() throws Exception {
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // as on a phone
		Activity main = next(loginApplicant(newPhone()));
		main.findViewById(R.id.main_tab_news).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		BaseListView list = main.findViewById(R.id.main_news_listview);
		// The news list is expected to hold three rows.
		waitUntil(() -> rows(list) == 3);
		// fewer than a page of 20: no "查看更多" row
		TextView more = (TextView) ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
		// The footer row exists even when it is hidden.
		assertEquals("查看更多", more.getText().toString());
		assertEquals(View.GONE, more.getVisibility());

		// pulled down and let go: the list is loaded anew, not added to
		TextView header = (TextView) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0);
		// The pull distance is 3 × 50 dp converted to pixels with the display density; at a
		// density of 1.0 that is 150 px.
		float pull = 3 * 50 * main.getResources().getDisplayMetrics().density;
		touch(list, MotionEvent.ACTION_DOWN, 10);
		touch(list, MotionEvent.ACTION_MOVE, 10 + pull);
		touch(list, MotionEvent.ACTION_UP, 10 + pull);
		// The header switches to the refreshing text as soon as the finger is lifted.
		assertEquals("正在刷新...", header.getText().toString());
		waitUntil(() -> "下拉刷新".equals(header.getText().toString()));
		// Three rows after the refresh shows the list was replaced, not appended to.
		assertEquals(3, rows(list));

		View row = null;
		// Searches the visible rows for the one whose name is "法律援助申请指南".
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView name = list.getChildAt(i).findViewById(R.id.main_newsfragment_item_name);
			if (name != null && name.getText().toString().equals("法律援助申请指南")) {
				row = list.getChildAt(i).findViewById(R.id.main_newsfragment_item_layout);
			}
		}
		row.performClick();
		Activity article = next(main);
		assertEquals(NewsInfoActivity.class, article.getClass());
		// The article screen's title bar must show "哪些人可以申请、需要准备什么材料".
		assertEquals("哪些人可以申请、需要准备什么材料", ((NewsInfoActivity) article).getTitleBar().getTitleText().getText().toString());
		// The WebView must have loaded a URL ending in /h5/news?id=1.
		assertTrue(shadowOf((WebView) article.findViewById(R.id.news_info_web)).getLastLoadedUrl().endsWith("/h5/news?id=1"));

		// offline, a refresh fails: the list says so and stops refreshing
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		touch(list, MotionEvent.ACTION_DOWN, 10);
		touch(list, MotionEvent.ACTION_MOVE, 10 + pull);
		touch(list, MotionEvent.ACTION_UP, 10 + pull);
		// The failed refresh reports "网络异常" in a toast.
		waitUntil(() -> "网络异常".equals(toast()));
		// The header is back to the pull-down text, so the refresh has stopped.
		assertEquals("下拉刷新", header.getText().toString());
	}
}
