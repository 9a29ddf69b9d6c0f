package com.ixrofen.base.vo.init;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**  
 * App设置响应Vo
 * */
public class AppSetResult extends BaseResult {
	/**
	 * If instances are Java-serialized, this value must stay fixed. Changing it makes data
	 * serialized before the change fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -62815040460023979L;

	/**
	 * Each getter and setter repeats the underscored field name, so bean introspection exposes
	 * this property as min_love_price. Renaming a field without its accessors, or the reverse,
	 * changes the name callers see.
	 */
	private double min_love_price;				//最低爱心币价格
	private double bid_low_price;				//竞价起拍价格
	/**
	 * Numeric settings default to 0 or 0.0 when never set, so a reader cannot tell an unset value
	 * from a configured zero.
	 */
	private int question_reward;				//最低提问悬赏	
	private int cash_ratio;						//兑换汇率
	/**
	 * The reward objects, lists and strings in this class are null until their setter is called.
	 * Readers must check for null rather than expect empty values.
	 */
	private QuestionRewardVO first_answer_reward;			//首次回答悬赏
	private QuestionRewardVO adopt_answer_reward;		//采纳回答悬赏
	private String question_reward_remind;		//悬赏提醒语句
	private int min_bid_desposit;				//竞价保证金
	/**
	 * Deposit amounts are held as strings, so readers must parse them before comparing or sorting.
	 * The order is the order the setter received.
	 */
	private List<String> bid_deposit_list;		//最低竞价保证金列表
	private int bid_remain_time;				//竞价剩余时间
	private int year_icon;						//法律顾问年费图标
	/**
	 * These unit-price filter values are also strings and are not checked to be numeric.
	 */
	private List<String> love_list;				//爱心币单价筛选
	private double min_cash_price;				//爱心币最低抵现价格
	/**
	 * This list holds LovePriceVO entries and is set apart from love_list. Nothing here keeps the
	 * two lists consistent.
	 */
	private List<LovePriceVO> new_love_list;    // 添加爱心币金额排序
	
	
	/**
	 * Ratios are stored exactly as given, with no range check. Whether a value such as 0.1 means
	 * ten percent is decided by the code that reads it.
	 */
	private double bid_service_ratio;			//竞拍服务费比例
	private double callback_service_ratio;		//回电服务费比例
	private double meet_service_ratio;			//见面服务费比例
	private double phone_service_ratio;			//免费通话服务费比例
	private double text_service_ratio;			//文字服务费比例
	
	// Q&A
	private String user_question_guidance;		//客户提问弹框说明
	private String lawyer_question_guidance;	//律师回答弹框说明
	
	// userShare
	private String aid_url;						//公益扶助分享地址
	private String my_aid_url;					//我的公益扶助地址
	private String share_question_url;			//分享问答
	private String share_news_url;				//分享新闻动态
	private String share_lawyer_url;			//分享律师主页
	private String share_bid_url;				//分享竞价
	private String share_contract_url;			//分享法律顾问
	private String share_letter_url;			//分享律师信
	private String share_lawyer_client_url;		//分享邀请获得客户
	private String share_user_client_url;		//分享邀请获得发布者
	
	/** 获得 最低爱心币价格   */
	public double getMin_love_price() {
		return min_love_price;
	}
	
	/** 设置 最低爱心币价格 */
	public void setMin_love_price(double min_love_price) {
		this.min_love_price = min_love_price;
	}
	
	/** 获得 竞价起拍价格  */
	public double getBid_low_price() {
		return bid_low_price;
	}
	
	/** 设置 竞价起拍价格  */
	public void setBid_low_price(double bid_low_price) {
		this.bid_low_price = bid_low_price;
	}
	
	/** 获得 最低提问悬赏  */
	public int getQuestion_reward() {
		return question_reward;
	}
	
	/** 设置 最低提问悬赏 */
	public void setQuestion_reward(int question_reward) {
		this.question_reward = question_reward;
	}

	/** 获得 兑换汇率  */
	public int getCash_ratio() {
		return cash_ratio;
	}
	
	/** 设置 兑换汇率 */
	public void setCash_ratio(int cash_ratio) {
		this.cash_ratio = cash_ratio;
	}
	
	/** 获得 首次回答悬赏  */
	public QuestionRewardVO getFirst_answer_reward() {
		return first_answer_reward;
	}
	
	/** 设置 首次回答悬赏  */
	public void setFirst_answer_reward(QuestionRewardVO first_answer_reward) {
		this.first_answer_reward = first_answer_reward;
	}
	
	/** 获得 采纳回答悬赏 */
	public QuestionRewardVO getAdopt_answer_reward() {
		return adopt_answer_reward;
	}
	
	/** 设置 采纳回答悬赏 */
	public void setAdopt_answer_reward(QuestionRewardVO adopt_answer_reward) {
		this.adopt_answer_reward = adopt_answer_reward;
	}
	
	/** 获得 悬赏提醒语句 */
	public String getQuestion_reward_remind() {
		return question_reward_remind;
	}
	
	/** 设置 悬赏提醒语句 */
	public void setQuestion_reward_remind(String question_reward_remind) {
		this.question_reward_remind = question_reward_remind;
	}
	
	/** 获得 竞价保证金  */
	public int getMin_bid_desposit() {
		return min_bid_desposit;
	}
	
	/** 设置 竞价保证金  */
	public void setMin_bid_desposit(int min_bid_desposit) {
		this.min_bid_desposit = min_bid_desposit;
	}

	/** 获得 最低竞价保证金列表  */	
	public List<String> getBid_deposit_list() {
		return bid_deposit_list;
	}
	
	/** 设置 最低竞价保证金列表  */
	public void setBid_deposit_list(List<String> bid_deposit_list) {
		// The list is stored by reference, not copied. Later changes the caller makes to the
		// passed list show up in this result and through getBid_deposit_list. The same holds for
		// the other list setters.
		this.bid_deposit_list = bid_deposit_list;
	}

	/** 获得 竞价剩余时间  */
	public int getBid_remain_time() {
		return bid_remain_time;
	}

	/** 设置 竞价剩余时间  */
	public void setBid_remain_time(int bid_remain_time) {
		this.bid_remain_time = bid_remain_time;
	}
	
	/** 获得 法律顾问年费图标   */
	public int getYear_icon() {
		return year_icon;
	}

	/** 设置 法律顾问年费图标  */
	public void setYear_icon(int year_icon) {
		this.year_icon = year_icon;
	}

	/** 获得 爱心币单价筛选  */
	public List<String> getLove_list() {
		return love_list;
	}

	/** 设置 爱心币单价筛选  */
	public void setLove_list(List<String> love_list) {
		this.love_list = love_list;
	}

	/** 获得 竞拍服务费比例  */
	public double getBid_service_ratio() {
		return bid_service_ratio;
	}

	/** 设置 竞拍服务费比例  */
	public void setBid_service_ratio(double bid_service_ratio) {
		this.bid_service_ratio = bid_service_ratio;
	}

	/** 获得 回电服务费比例 */
	public double getCallback_service_ratio() {
		return callback_service_ratio;
	}

	/** 设置 回电服务费比例 */
	public void setCallback_service_ratio(double callback_service_ratio) {
		this.callback_service_ratio = callback_service_ratio;
	}

	/** 获得 见面服务费比例  */
	public double getMeet_service_ratio() {
		return meet_service_ratio;
	}

	/** 设置 见面服务费比例  */
	public void setMeet_service_ratio(double meet_service_ratio) {
		this.meet_service_ratio = meet_service_ratio;
	}

	/** 获得 免费通话服务费比例  */
	public double getPhone_service_ratio() {
		return phone_service_ratio;
	}

	/** 设置 免费通话服务费比例  */
	public void setPhone_service_ratio(double phone_service_ratio) {
		this.phone_service_ratio = phone_service_ratio;
	}

	/** 获得 文字服务费比例  */
	public double getText_service_ratio() {
		return text_service_ratio;
	}

	/** 设置 文字服务费比例  */
	public void setText_service_ratio(double text_service_ratio) {
		this.text_service_ratio = text_service_ratio;
	}

	/** 获得 爱心币最低抵现价格  */
	public double getMin_cash_price() {
		return min_cash_price;
	}

	/** 设置 爱心币最低抵现价格  */
	public void setMin_cash_price(double min_cash_price) {
		this.min_cash_price = min_cash_price;
	}

	/** 获得 添加爱心币金额排序   */
	public List<LovePriceVO> getNew_love_list() {
		return new_love_list;
	}

	/** 设置 添加爱心币金额排序   */
	public void setNew_love_list(List<LovePriceVO> new_love_list) {
		this.new_love_list = new_love_list;
	}
	
	/** 获得 客户提问弹框说明   */
	public String getUser_question_guidance() {
		return user_question_guidance;
	}

	/** 设置 客户提问弹框说明  */
	public void setUser_question_guidance(String user_question_guidance) {
		this.user_question_guidance = user_question_guidance;
	}

	/** 获得 律师回答弹框说明 */
	public String getLawyer_question_guidance() {
		return lawyer_question_guidance;
	}

	/** 设置 律师回答弹框说明 */
	public void setLawyer_question_guidance(String lawyer_question_guidance) {
		this.lawyer_question_guidance = lawyer_question_guidance;
	}

	/** 获得 公益扶助分享地址  */
	public String getAid_url() {
		return aid_url;
	}

	/** 设置 公益扶助分享地址  */
	public void setAid_url(String aid_url) {
		this.aid_url = aid_url;
	}

	/** 获得 我的公益扶助地址  */
	public String getMy_aid_url() {
		return my_aid_url;
	}

	/** 设置 我的公益扶助地址  */
	public void setMy_aid_url(String my_aid_url) {
		this.my_aid_url = my_aid_url;
	}

	/** 获得 分享问答 */
	public String getShare_question_url() {
		return share_question_url;
	}

	/** 设置 分享问答 */
	public void setShare_question_url(String share_question_url) {
		this.share_question_url = share_question_url;
	}

	/** 获得 分享新闻动态  */
	public String getShare_news_url() {
		return share_news_url;
	}

	/** 设置 分享新闻动态  */
	public void setShare_news_url(String share_news_url) {
		this.share_news_url = share_news_url;
	}

	/** 获得 分享律师主页  */
	public String getShare_lawyer_url() {
		return share_lawyer_url;
	}

	/** 设置 分享律师主页 */
	public void setShare_lawyer_url(String share_lawyer_url) {
		this.share_lawyer_url = share_lawyer_url;
	}

	/** 获得 分享竞价 */
	public String getShare_bid_url() {
		return share_bid_url;
	}

	/** 设置 分享竞价 */
	public void setShare_bid_url(String share_bid_url) {
		this.share_bid_url = share_bid_url;
	}

	/** 获得 分享法律顾问  */
	public String getShare_contract_url() {
		return share_contract_url;
	}

	/** 设置 分享法律顾问  */
	public void setShare_contract_url(String share_contract_url) {
		this.share_contract_url = share_contract_url;
	}

	/** 获得 分享律师信 */
	public String getShare_letter_url() {
		return share_letter_url;
	}

	/** 设置 分享律师信 */
	public void setShare_letter_url(String share_letter_url) {
		this.share_letter_url = share_letter_url;
	}

	/** 获得 分享邀请获得客户  */
	public String getShare_lawyer_client_url() {
		return share_lawyer_client_url;
	}

	/** 设置 分享邀请获得客户 */
	public void setShare_lawyer_client_url(String share_lawyer_client_url) {
		this.share_lawyer_client_url = share_lawyer_client_url;
	}

	/** 获得 分享邀请获得发布者 */
	public String getShare_user_client_url() {
		return share_user_client_url;
	}

	/** 设置 分享邀请获得发布者 */
	public void setShare_user_client_url(String share_user_client_url) {
		this.share_user_client_url = share_user_client_url;
	}
	
}
