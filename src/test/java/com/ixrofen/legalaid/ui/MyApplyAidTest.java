/*
 * Tests the lists of MyApplyAidFragment from both sides. For the applicant, it checks their own
 * applications with status labels, the unread dot, paging and opening a row. For the aid centre,
 * it checks the new and handled lists, accepting an application, the updated counts and the
 * statistics tabs. It also checks refreshes that fail offline and applications that change while
 * the list is away. The save and accept helpers seed data through a synchronous UtilHttp post as
 * the user StaticConstant currently holds, so tests log in as an applicant to seed and as a centre
 * to accept. Rows are found by the LegalAidVO tag on each row view, so lookups go by application
 * id and not by position.
 */
package com.ixrofen.legalaid.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrofen.base.vo.aid.AddLegalAidParam;
import com.ixrofen.base.vo.aid.AddLegalAidResult;
import com.ixrofen.base.vo.aid.DownLegalAidParam;
import com.ixrofen.base.vo.aid.LegalAidVO;
import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.legalaid.AppTestBase;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.ui.adapter.MyApplyAidAdapter;
import com.ixrofen.legalaid.utils.UtilGlobalData;
import com.ixrofen.legalaid.utils.UtilGsonTransform;
import com.ixrofen.legalaid.utils.UtilHttp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Vector;

/**
 * The applicant's own applications; the aid centre's new and handled applications and
 * accepting one; the centre's statistics. All of them are lists of MyApplyAidFragment.
 */
public class MyApplyAidTest extends AppTestBase {

	/**
	 * The test seeds three applications as the same applicant: one unsubmitted, one submitted, and
	 * one submitted and then accepted by the centre.
	 */
	@Test
	public void myApplicationsShowStatusAndUnreadDotAndOpen() throws Exception {
		String phone = newPhone();
		// The phone number is kept so the same applicant can log in again after the centre's
		// accept.
		loginApplicant(phone);
		LegalAidVO saved = save("东城区", 1);
		LegalAidVO sent = save("东城区", 2);
		LegalAidVO accepted = save("东城区", 2);
		loginAidCenter("dongcheng", "123456");
		request("URL_DOWN_LEGAL_AID", accept(accepted));
		Activity main = next(loginApplicant(phone));
		// Waits until the accepted application's reminder has been counted, so its row can later
		// show the dot.
		waitUntil(() -> UtilGlobalData.getInstance().getNewTenderNumWithAidId(accepted.getLegal_aid_id()) == 1);
		main.findViewById(R.id.main_tab_mine).performClick();
		settle();
		// The list marks its reminders read and, once shown, refreshes them; its rows show the ones
		// from before, as on a phone, whose network answers that refresh after the rows are drawn.
		// The backend may be another process, so this side is held: the list's answer waits at the
		// main thread's queue until the screen is up, and the network is down while the rows are drawn.
		Activity mine;
		// MessageQueue enqueueMessage synchronizes on the queue, so while this lock is held a
		// background thread cannot post to the main looper.
		synchronized (Looper.getMainLooper().getQueue()) {
			main.findViewById(R.id.mine_my_apply).performClick();
			mine = next(main);
		}
		assertEquals("我的申请", title(mine));
		MyApplyAidFragment listing = (MyApplyAidFragment) fragment(mine);
		// Polls every 20 ms, at most 500 times (about 10 s), until the fragment's handler holds a
		// queued message 100.
		for (int i = 0; i < 500 && !listing.handler.hasMessages(100); i++) {
			Thread.sleep(20);
		}
		ListView list = mine.findViewById(R.id.my_apply_listview);
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo up = network.getActiveNetworkInfo();
		// With no active network, a refresh started while the rows are drawn finds the network
		// down. The finally block restores the network for the rest of the test.
		shadowOf(network).setActiveNetworkInfo(null);
		try {
			waitUntil(() -> row(list, saved) != null);
		} finally {
			shadowOf(network).setActiveNetworkInfo(up);
		}
		// status appends " dot" when the unread mark is visible, so only the accepted application
		// is expected to carry it.
		assertEquals("已受理 dot", status(row(list, accepted)));
		assertEquals("已提交", status(row(list, sent)));
		assertEquals("未提交", status(row(list, saved)));

		row(list, saved).performClick(); // an unsubmitted one opens to go on with it
		Activity goOn = next(mine);
		assertEquals("申请法律援助", title(goOn));
		// The first page of the edit form holds the name saved with the application.
		assertEquals("赵六", text(((ApplyAidFragment) fragment(goOn)).fragmentList.get(0).getView().findViewById(R.id.name_text)));
		row(list, sent).performClick(); // a submitted one opens to view
		Activity view = next(mine);
		assertEquals("申请详情", title(view));
		// View mode shows a single page, and its submit button is hidden.
		assertEquals(1, ((ApplyAidFragment) fragment(view)).fragmentList.size());
		assertEquals("赵六", text(view.findViewById(R.id.name)));
		assertEquals(View.GONE, view.findViewById(R.id.submit).getVisibility());
	}

	/**
	 * Saves 21 applications. The first page shows 20, and one click on the footer loads the 21st.
	 */
	@Test
	public void myApplicationsComeInPagesOfTwenty() throws Exception {
		loginApplicant(newPhone());
		LegalAidVO first = save("东城区", 1);
		for (int i = 0; i < 20; i++) {
			save("东城区", 1);
		}
		Activity mine = open(MyApplyAidActivity.class, null);
		ListView list = mine.findViewById(R.id.my_apply_listview);
		// count reads the wrapped adapter, so the header and footer rows are not counted.
		waitUntil(() -> count(list) == 20);
		TextView more = more(list);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		waitUntil(() -> count(list) == 21);
		MyApplyAidAdapter rows = (MyApplyAidAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// Applications are listed newest first, so the first one saved is at index 20.
		assertEquals(first.getLegal_aid_id(), rows.getApplyList().get(20).getLegal_aid_id()); // the oldest comes last
		// With all 21 loaded, the load-more footer is hidden.
		assertEquals(View.GONE, more.getVisibility());
	}

	@Test
	public void aidCentreAcceptsANewApplication() throws Exception {
		loginApplicant(newPhone());
		LegalAidVO sent = save("东城区", 2);
		Activity main = next(loginAidCenter("dongcheng", "123456"));
		// The test waits until the badge has text, because number throws NumberFormatException on
		// text with no digits.
		waitUntil(() -> !text(main.findViewById(R.id.new_aid_num)).isEmpty());
		// The counts are read before the accept, so the later check is relative: for example, 5
		// new and 2 handled must become 4 and 3.
		int fresh = number(main, R.id.new_aid_num), handled = number(main, R.id.finish_aid_num);

		main.findViewById(R.id.new_aid_rela).performClick();
		Activity news = next(main);
		assertEquals("新的法援申请", title(news));
		ListView list = news.findViewById(R.id.my_apply_listview);
		waitUntil(() -> row(list, sent) != null);
		row(list, sent).performClick();
		Activity detail = next(news);
		assertEquals("赵六", text(detail.findViewById(R.id.name)));
		TextView accept = detail.findViewById(R.id.submit);
		assertEquals("受理", text(accept));
		accept.performClick();
		// Accepting first asks for confirmation in an alert dialog.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定受理该法律援助申请吗？", text(ask.findViewById(R.id.show_text)));
		ask.findViewById(R.id.ok).performClick();
		// The button's text changes only when the accept answer arrives, so the test waits for it.
		waitUntil(() -> "已受理".equals(text(accept)));
		assertEquals("受理成功", toast());
		accept.performClick(); // once accepted: a notice only
		ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("该申请已受理", text(ask.findViewById(R.id.show_text)));
		assertEquals(View.GONE, ask.findViewById(R.id.cancle).getVisibility());

		// A newly opened main screen fetches the counts again, which shows the effect of the
		// accept.
		Activity home = open(MainActivity.class, null);
		waitUntil(() -> number(home, R.id.new_aid_num) == fresh - 1 && number(home, R.id.finish_aid_num) == handled + 1);
		home.findViewById(R.id.finish_aid_rela).performClick();
		Activity done = next(home);
		assertEquals("已处理的申请", title(done));
		ListView doneList = done.findViewById(R.id.my_apply_listview);
		waitUntil(() -> row(doneList, sent) != null);
		assertEquals("已受理", status(row(doneList, sent)));
	}

	@Test
	public void statisticsTabsShowTheCentresTotals() throws Exception {
		loginApplicant(newPhone());
		// Saves two submitted applications to the Tianhe centre and accepts one of them, so the
		// centre has both new and handled ones.
		save("天河区", 2);
		LegalAidVO accepted = save("天河区", 2);
		Activity login = loginAidCenter("tianhe", "123456");
		request("URL_DOWN_LEGAL_AID", accept(accepted));
		Activity main = next(login);
		waitUntil(() -> !text(main.findViewById(R.id.new_aid_num)).isEmpty());
		// Both statistics tabs are expected to show new plus handled; for example, 3 new and 1
		// handled gives 4.
		int total = number(main, R.id.new_aid_num) + number(main, R.id.finish_aid_num);
		main.findViewById(R.id.main_tab_mine).performClick();
		settle();
		main.findViewById(R.id.mine_tongji).performClick();
		Activity stats = next(main);
		assertEquals("统计", title(stats));
		TextView number = stats.findViewById(R.id.apply_number);
		waitUntil(() -> ("最近一个月处理" + total + "条申请").equals(text(number)));
		stats.findViewById(R.id.text_almost_apply).performClick();
		waitUntil(() -> ("累计处理" + total + "条申请").equals(text(number)));
		// Switching to the cumulative tab moves the marker from the left tab to the right tab.
		assertEquals(View.VISIBLE, stats.findViewById(R.id.right_flag).getVisibility());
		assertEquals(View.GONE, stats.findViewById(R.id.left_flag).getVisibility());
	}

	@Test
	public void anApplicationChangedMeanwhileShowsItsNewStatusOnReturn() throws Exception {
		loginApplicant(newPhone());
		LegalAidVO aid = save("东城区", 1);
		Activity mine = open(MyApplyAidActivity.class, null);
		ListView list = mine.findViewById(R.id.my_apply_listview);
		waitUntil(() -> row(list, aid) != null);
		row(list, aid).performClick(); // opens it to go on with it
		// Gives the intent that the row click started for a result, so the test can answer it
		// below.
		Intent goOn = ApplyAidTest.startedForResult(mine);
		AddLegalAidParam submit = new AddLegalAidParam();
		submit.setLegal_aid_id(aid.getLegal_aid_id());
		submit.setStatus(2);
		// The application is submitted behind the list's back, while the edit screen is still
		// open.
		request("URL_INSERT_LEGAL_AID", submit);
		// Returning RESULT_OK makes the list load again; the row then shows the submitted status.
		shadowOf(mine).receiveResult(goOn, Activity.RESULT_OK, null);
		waitUntil(() -> row(list, aid) != null && "已提交".equals(text(row(list, aid).findViewById(R.id.status))));
	}

	@Test
	public void failedRefreshIsEndedOnTheMainThread() throws Exception {
		loginApplicant(newPhone());
		Activity mine = open(MyApplyAidActivity.class, null);
		ListView list = mine.findViewById(R.id.my_apply_listview);
		waitUntil(() -> list.getAdapter() != null);
		// A Vector gathers the errors thread-safely, because the default handler can be called
		// from the request thread.
		List<Throwable> thrown = new Vector<>();
		Thread.UncaughtExceptionHandler was = Thread.getDefaultUncaughtExceptionHandler();
		// Catches uncaught errors from every thread; the original handler is put back in finally.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo up = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		// headerText is a private field of the list view, so ReflectionHelpers reads it.
		TextView header = ReflectionHelpers.getField(list, "headerText");
		try {
			// Pulled down and let go. The request thread waits at the main queue until the screen is
			// laid out, so a view it touched would meet the window's thread check.
			synchronized (Looper.getMainLooper().getQueue()) {
				// Sends down at y 0, move to y 400 and up at y 400, a pull long enough to start a
				// refresh.
				for (int[] touch : new int[][] { { MotionEvent.ACTION_DOWN, 0 }, { MotionEvent.ACTION_MOVE, 400 }, { MotionEvent.ACTION_UP, 400 } }) {
					list.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], 10, touch[1], 0));
				}
				assertEquals("正在刷新...", text(header));
				// Runs 100 ms of main-looper time while the lock still keeps the request thread
				// from posting.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
			// The header returns to the pull-down text once the failed refresh has ended.
			waitUntil(() -> "下拉刷新".equals(text(header)));
			settle();
		} finally {
			shadowOf(network).setActiveNetworkInfo(up);
			Thread.setDefaultUncaughtExceptionHandler(was);
		}
		// Any error thrown on any thread during the refresh fails the test here.
		assertEquals("[]", thrown.toString());
	}

	@Test
	public void applicationWithoutCategoriesOpensAndADetailWithoutOneOffersNoAccept() {
		// The application has status 2 and no categories set.
		LegalAidVO aid = new LegalAidVO();
		aid.setStatus(2);
		// The detail screen shows an empty person type when the application has no categories.
		assertEquals("", text(open(ApplyDetailActivity.class, new Intent().putExtra("aidVO", aid)).findViewById(R.id.peoply_type)));
		assertEquals("", text(open(ApplyAidActivity.class, new Intent().putExtra("aidVO", aid)).findViewById(R.id.peoply_type)));
		// With no application extra, the detail screen hides its submit button.
		assertEquals(View.GONE, open(ApplyDetailActivity.class, null).findViewById(R.id.submit).getVisibility());
	}

	// ---- steps ----

	/** The logged-in applicant saves an application to the centre of this Beijing or Guangzhou district; status 2 submits it. */
	private static LegalAidVO save(String county, int status) {
		// Any county other than 东城区 is filed under Guangdong province and Guangzhou city.
		boolean beijing = "东城区".equals(county);
		AddLegalAidParam p = new AddLegalAidParam();
		p.setJustice_province(beijing ? "北京市" : "广东省");
		p.setJustice_city(beijing ? "北京市" : "广州市");
		p.setJustice_county(county);
		p.setReal_name("赵六");
		p.setCategories("农民工");
		p.setAid_type("劳动争议");
		p.setStatus(status);
		// The cast holds because request parses this key's answer as AddLegalAidResult.
		return ((AddLegalAidResult) request("URL_INSERT_LEGAL_AID", p)).getLegalAid();
	}

	private static DownLegalAidParam accept(LegalAidVO aid) {
		DownLegalAidParam p = new DownLegalAidParam();
		p.setLegal_aid_id(aid.getLegal_aid_id());
		return p;
	}

	/** Sends a request as the logged-in user does, through the app's own request code. */
	private static BaseResult request(String key, BaseParam param) {
		param.setBaseInfo(StaticConstant.getBaseInfo(RuntimeEnvironment.getApplication()));
		// Only URL_INSERT_LEGAL_AID is parsed as AddLegalAidResult; every other key is parsed as
		// BaseResult. The post runs synchronously on the test thread.
		BaseResult result = UtilGsonTransform.fromJson(UtilHttp.postData(StaticConstant.getUrl(key), param),
				key.equals("URL_INSERT_LEGAL_AID") ? AddLegalAidResult.class : BaseResult.class);
		assertEquals(result.getStatusCodeInfo(), "success", result.getStatusCode());
		return result;
	}

	private static String title(Activity activity) {
		return text(activity.findViewById(R.id.aifa_title_text));
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private static int number(Activity activity, int id) {
		// Every non-digit is stripped, so text such as "12条" gives 12; text with no digits throws
		// NumberFormatException.
		return Integer.parseInt(text(activity.findViewById(id)).replaceAll("\\D", ""));
	}

	/** The shown row of this application, or null. */
	private static View row(ListView list, LegalAidVO aid) {
		// Only child views currently laid out are scanned, so a row outside the visible area also
		// gives null.
		for (int i = 0; i < list.getChildCount(); i++) {
			// Each row view carries its LegalAidVO under tag_first; any other tag, or none, is
			// skipped.
			Object tag = list.getChildAt(i).getTag(R.id.tag_first);
			if (tag instanceof LegalAidVO && ((LegalAidVO) tag).getLegal_aid_id() == aid.getLegal_aid_id()) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	private static String status(View row) {
		return text(row.findViewById(R.id.status)) + (row.findViewById(R.id.pot).getVisibility() == View.VISIBLE ? " dot" : "");
	}

	private static int count(ListView list) {
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		// Before the first load the adapter is null, so the count is 0.
		return adapter == null ? 0 : adapter.getWrappedAdapter().getCount();
	}

	/** The "查看更多" row under the list. */
	private static TextView more(ListView list) {
		// The footer is the last adapter position, and its first child is the "查看更多" text.
		return (TextView) ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
	}
}
