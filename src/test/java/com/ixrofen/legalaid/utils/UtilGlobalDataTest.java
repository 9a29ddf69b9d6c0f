/*
 * Feeds UtilGlobalData reminder answers parsed from JSON, then checks the counts it derives and
 * the broadcast it sends. The first answer holds two reminders for application 7, a null entry and
 * one reminder for 8, plus one unread apply entry. Each later answer replaces the earlier counts
 * rather than adding to them.
 */
package com.ixrofen.legalaid.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixrofen.base.vo.message.RemindResult;
import com.ixrofen.legalaid.AppTestBase;
import com.ixrofen.legalaid.constant.AppData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The reminder counts: reminders per application and in all, each answer replacing the last. */
public class UtilGlobalDataTest extends AppTestBase {

	private static void remind(String aidList) {
		UtilGlobalData.getInstance().handleRemindData((RemindResult) UtilGsonTransform.fromJson(
				"{\"statusCode\":\"success\",\"aidList\":" + aidList + ",\"applyList\":[{\"legal_aid_id\":7}]}", RemindResult.class));
	}

	@Test
	public void remindersAreCountedPerApplicationAndReplaced() {
		UtilGlobalData data = UtilGlobalData.getInstance();
		remind("[{\"legal_aid_id\":7},{\"legal_aid_id\":7},null,{\"legal_aid_id\":8}]");
		assertEquals(2, data.getNewTenderNumWithAidId(7));
		assertEquals(1, data.getNewTenderNumWithAidId(8));
		assertEquals(0, data.getNewTenderNumWithAidId(9));
		// The total counts all four aidList entries, the null one included, while the
		// per-application counts skip the null.
		assertEquals(4, data.getUnreadMyAidNum());
		assertEquals(1, data.getUnreadApplyNum());
		// Five is the four aid reminders plus the one apply entry.
		assertEquals(5, data.getUnreadNewMessageNum());
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals(AppData.UPDATE_MESSAGE_BROADCAST, sent.get(sent.size() - 1).getAction());

		remind("[{\"legal_aid_id\":8}]");
		assertEquals(0, data.getNewTenderNumWithAidId(7));
		assertEquals(1, data.getNewTenderNumWithAidId(8));
		remind("null");
		// With aidList null, only the apply entry is left, so the total drops to one.
		assertEquals(1, data.getUnreadNewMessageNum());
		assertEquals(0, data.getNewTenderNumWithAidId(8));
	}
}
