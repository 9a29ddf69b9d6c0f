/*
 * Runs the whole path from an applicant's application to the applicant's reminder and message. The
 * applicant submits an application, the aid centre account accepts it, and the applicant's saved
 * session is put back before the main screen opens. Every backend request goes through the static
 * call helper, which uses the app's BaseDao with a throwaway fragment as the callback and then
 * blocks in waitUntil until an answer arrives. The login lives in StaticConstant and reminder
 * counts live in the UtilGlobalData singleton. The steps must therefore run in this order: submit
 * as applicant, accept as centre, restore the applicant, then open MainActivity.
 */
package com.ixrofen.legalaid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrofen.base.vo.aid.AddLegalAidParam;
import com.ixrofen.base.vo.aid.AddLegalAidResult;
import com.ixrofen.base.vo.aid.DownLegalAidParam;
import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.legalaid.AppTestBase;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFabaseFragment;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.dao.BaseDao;
import com.ixrofen.legalaid.model.UserInfoModel;
import com.ixrofen.legalaid.utils.UtilGlobalData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** An accepted application reaches the applicant as a reminder on Mine and a type-17 message. */
public class MessageTest extends AppTestBase {

	/** Sends one request as the logged-in user through the app's request layer; gives the answer. */
	private static BaseResult call(String key, BaseParam param, Class<? extends BaseResult> type) throws Exception {
		// The one-slot array lets the anonymous callback hand its result back, because the
		// callback can only capture effectively final locals; waitUntil polls this slot.
		BaseResult[] answer = new BaseResult[1];
		// The base info is read from whatever login StaticConstant holds at call time, so each
		// request goes out as the user most recently logged in.
		param.setBaseInfo(StaticConstant.getBaseInfo(RuntimeEnvironment.getApplication()));
		new BaseDao().requestFromFragment(key, param, type, new AiFabaseFragment() {
			@Override
			public void onSuccess(BaseResult result) {
				// Success stores the result, which ends the wait below.
				answer[0] = result;
			}

			@Override
			public void onFailure(BaseResult result) {
				// Failure also fills the slot, so the wait ends instead of timing out, and the
				// status assertion below then reports the failure.
				answer[0] = result;
			}
		});
		waitUntil(() -> answer[0] != null);
		// The server's status info is the assertion message, so a rejected request shows its
		// reason.
		assertEquals(answer[0].getStatusCodeInfo(), "success", answer[0].getStatusCode());
		return answer[0];
	}

	private static String text(View view, int id) {
		TextView text = view.findViewById(id);
		// A hidden badge reads as "", so asserting "" checks that the badge is not shown, not that
		// it shows blank text.
		return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
	}

	@Test
	public void acceptedApplicationShowsAsReminderAndMessage() throws Exception {
		loginApplicant(newPhone());
		UserInfoModel applicant = StaticConstant.getUserInfoResult();
		AddLegalAidParam apply = new AddLegalAidParam();
		// Status 2 submits the application; status 1 would only save it as unsubmitted.
		apply.setStatus(2);
		apply.setJustice_province("北京市");
		apply.setJustice_city("北京市");
		apply.setJustice_county("东城区");
		apply.setReal_name("张三");
		int aid = ((AddLegalAidResult) call("URL_INSERT_LEGAL_AID", apply, AddLegalAidResult.class)).getLegalAid()
				.getLegal_aid_id();
		// From here StaticConstant holds the centre's login, so the accept request below goes out
		// as the centre.
		loginAidCenter("dongcheng", "123456");
		DownLegalAidParam accept = new DownLegalAidParam();
		accept.setLegal_aid_id(aid);
		call("URL_DOWN_LEGAL_AID", accept, BaseResult.class);
		// This restores the applicant object captured before the centre's login, without another
		// login request, so the main screen opens as the applicant.
		StaticConstant.setUserInfoResult(applicant);

		// Mine counts the reminder (URL_GET_USER_REMIND on resume of the main screen).
		Activity main = open(MainActivity.class, null);
		// Waits until the reminder fetched on resume is counted for this application; otherwise
		// the badges could be read before the reminder has arrived.
		waitUntil(() -> UtilGlobalData.getInstance().getNewTenderNumWithAidId(aid) == 1);
		main.findViewById(R.id.main_tab_mine).performClick();
		// The Mine tab's views exist only after the tab is shown, so the test waits for them
		// before reading any badge.
		waitUntil(() -> main.findViewById(R.id.apply_msg_num) != null);
		assertEquals("1", text(main.getWindow().getDecorView(), R.id.apply_msg_num));
		assertEquals("1", text(main.getWindow().getDecorView(), R.id.my_apply_num));
		assertTrue(!text(main.getWindow().getDecorView(), R.id.main_tab_mine_num).isEmpty());

		// The message list shows the type-17 message; reading it clears the reminder.
		main.findViewById(R.id.mine_apply_msg).performClick();
		Activity messages = next(main);
		ListView list = messages.findViewById(R.id.my_apply_listview);
		// The test waits for the adapter and its three rows, then reads the message at position 1.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("法律援助申请已受理", text(row, R.id.message_title));
		assertTrue(text(row, R.id.message_content).endsWith("已由北京市东城区法律援助中心受理"));
		// Opening the list marks the reminders read; once the unread count is 0, the tab badge is
		// hidden and this application's reminder count is cleared.
		waitUntil(() -> UtilGlobalData.getInstance().getUnreadApplyNum() == 0);
		assertEquals("", text(main.getWindow().getDecorView(), R.id.main_tab_mine_num));
		assertEquals(0, UtilGlobalData.getInstance().getNewTenderNumWithAidId(aid));
	}
}
