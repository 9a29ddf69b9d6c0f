/*
 * Holds one reminder as a serializable bean: an int type plus the ids of the records it can point
 * to, each reached only through its own getter and setter. No method checks or combines fields, so
 * any id left unset reads as the int default 0, and order_sn reads as null.
 */
package com.ixrofen.base.vo.message;

import java.io.Serializable;

public class RemindVO implements Serializable{
	/**
	 * Explicit version id; changing it makes previously serialized RemindVO data fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -1162852645960255507L;
	/**
	 * Nothing in this class ties the type value to which id fields are filled; callers decide that
	 * pairing.
	 */
	private int type;									//提醒的类型
	private int meet_id;								//见面id
	private int bid_id;									//竞价问答ID
	private int question_id;							//问答ID
	private int solution_id;							//回复ID
	private int consult_id;								//回电id
	private int competitive_bid_id;						//竞价回复
	private int prepaid_log_id;							//充值ID
	private String order_sn;							//订单编号
	private int callback_id;							//回电记录
	private int evaluate_id;							//律师评价的id
	private int meet_status;							//见面状态
	private int message_id;								//私信id
	private int love_id;								//礼物赠送id
	private int legal_aid_id;								//公益扶助

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	public int getQuestion_id() {
		return question_id;
	}
	
	public void setQuestion_id(int question_id) {
		this.question_id = question_id;
	}
	
	public int getSolution_id() {
		return solution_id;
	}
	
	public void setSolution_id(int solution_id) {
		this.solution_id = solution_id;
	}
	
	public int getBid_id() {
		return bid_id;
	}
	
	public void setBid_id(int bid_id) {
		this.bid_id = bid_id;
	}

	/**
	 * Kept apart from bid_id; the two are set independently and neither setter touches the other.
	 */
	public int getCompetitive_bid_id() {
		return competitive_bid_id;
	}

	public void setCompetitive_bid_id(int competitive_bid_id) {
		this.competitive_bid_id = competitive_bid_id;
	}

	public int getPrepaid_log_id() {
		return prepaid_log_id;
	}

	public void setPrepaid_log_id(int prepaid_log_id) {
		this.prepaid_log_id = prepaid_log_id;
	}

	/** 获得 订单编号  */
	public String getOrder_sn() {
		// The only text field, so unlike the ids it has no numeric default and stays null until
		// setOrder_sn is called.
		return order_sn;
	}

	/** 设置 订单编号  */
	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	/** 获得 回电记录  */
	public int getCallback_id() {
		return callback_id;
	}

	/** 设置 回电记录  */
	public void setCallback_id(int callback_id) {
		this.callback_id = callback_id;
	}

	/** 获得 回电id     */
	public int getConsult_id() {
		// consult_id and callback_id are distinct fields despite both relating to callbacks;
		// setting one leaves the other at 0.
		return consult_id;
	}

	/** 设置 回电id     */
	public void setConsult_id(int consult_id) {
		this.consult_id = consult_id;
	}

	/** 获得 律师评价的id */
	public int getEvaluate_id() {
		return evaluate_id;
	}

	/** 设置 律师评价的id */
	public void setEvaluate_id(int evaluate_id) {
		this.evaluate_id = evaluate_id;
	}

	/** 获得 见面id */
	public int getMeet_id() {
		return meet_id;
	}

	/** 设置 见面id */
	public void setMeet_id(int meet_id) {
		this.meet_id = meet_id;
	}

	/** 获得 见面状态  */
	public int getMeet_status() {
		return meet_status;
	}

	/** 设置 见面状态  */
	public void setMeet_status(int meet_status) {
		this.meet_status = meet_status;
	}

	/** 获得 私信id  */ 
	public int getMessage_id() {
		return message_id;
	}

	/** 设置 私信id  */ 
	public void setMessage_id(int message_id) {
		this.message_id = message_id;
	}

	/** 获得 礼物赠送id    */
	public int getLove_id() {
		return love_id;
	}

	/** 设置 礼物赠送id    */
	public void setLove_id(int love_id) {
		this.love_id = love_id;
	}

	/** 获得 公益扶助  */
	public int getLegal_aid_id() {
		return legal_aid_id;
	}

	/** 设置 公益扶助  */
	public void setLegal_aid_id(int legal_aid_id) {
		this.legal_aid_id = legal_aid_id;
	}
}
