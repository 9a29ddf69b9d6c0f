/*
 * A process-wide holder for the latest reminder result. handleRemindData stores the RemindResult,
 * rebuilds the per-application reminder counts and broadcasts UPDATE_MESSAGE_BROADCAST. The unread
 * totals are the sizes of the stored result's lists. getNewTenderNumWithAidId reads the per-id
 * counts that MyApplyAidAdapter uses for its dots.
 */
package com.ixrofen.legalaid.utils;

import android.content.Intent;

import com.ixrofen.base.vo.message.RemindResult;
import com.ixrofen.base.vo.message.RemindVO;
import com.ixrofen.legalaid.base.LegalAidApplication;
import com.ixrofen.legalaid.constant.AppData;

import java.util.HashMap;

/**
 *
 * Description: 全局数据保持
 *
 */
public class UtilGlobalData {
	/**
	 * Map keys are this prefix followed by the id; for example, id 42 becomes "aid_prefix42".
	 */
	private final String AID_PREFIX = "aid_prefix";
	private static UtilGlobalData instance = null;

	// 消息RemindResult相关
	private HashMap<String, Integer> unreadRemindMap = new HashMap<String, Integer>();
	private RemindResult remindResult;
	private Integer newAidNum;

	public static UtilGlobalData getInstance() {
		if (null == instance) {
			instance = new UtilGlobalData();
		}
		return instance;
	}

	/**
	 * 设置消息提醒
	 * 
	 * @param result
	 */
	public void handleRemindData(RemindResult result) {
		// The result must be non-null, because getAidList is called on it without a check.
		this.remindResult = result;
		// The map is cleared first, so the counts reflect only this result and not earlier ones.
		this.unreadRemindMap.clear();
		if (result.getAidList() != null) {
			for (RemindVO remindTender : result.getAidList()) {
				if (remindTender != null) {
					String aidKey = AID_PREFIX + remindTender.getLegal_aid_id();
					// Counts repeats per id: two reminders with id 7 leave "aid_prefix7" mapped to
					// 2.
					this.newAidNum = this.unreadRemindMap.get(aidKey);
					if (this.newAidNum == null) {
						this.newAidNum = 1;
					} else {
						this.newAidNum++;
					}
					this.unreadRemindMap.put(aidKey, this.newAidNum);
				}
			}
		}
		Intent intent = new Intent();
		intent.setAction(AppData.UPDATE_MESSAGE_BROADCAST);
		LegalAidApplication.getInstance().getApplicationContext()
				.sendBroadcast(intent);
	}

	/**
	 * 得到消息未读的数量
	 * 
	 * @returns {number}
	 */
	public int getUnreadNewMessageNum() {
		// Adds the two list sizes, counting every reminder, not distinct applications; three
		// reminders for one application add 3.
		return this.getUnreadMyAidNum() + this.getUnreadApplyNum();
	}

	/**
	 * 得到援助提醒列表未读的数量
	 * 
	 * @returns {number}
	 */
	public int getUnreadMyAidNum() {
		return (this.remindResult == null
				|| this.remindResult.getAidList() == null ? 0 : this.remindResult
				.getAidList().size());
	}

	public int getUnreadApplyNum() {
		return (this.remindResult == null
				|| this.remindResult.getApplyList() == null ? 0 : this.remindResult
				.getApplyList().size());
	}

	/**
	 * 通过案件Id，得到新标书数量
	 * 
	 * @returns {number}
	 */
	public int getNewTenderNumWithAidId(int legal_aid_id) {
		String aidKey = AID_PREFIX + legal_aid_id;
		Integer newAidNum = this.unreadRemindMap.get(aidKey);
		return (newAidNum == null ? 0 : newAidNum);
	}
}
