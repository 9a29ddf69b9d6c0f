package com.ixrofen.base.vo.pay;

import com.ixrofen.base.vo.base.BaseParam;

/**  
 * 第三方支付参数
 */

public class ThirdPayParam extends BaseParam {
	/**
	 * This value must stay fixed for serialized instances to deserialize. Changing it makes
	 * earlier streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -678324185483224351L;
	/**
	 * Strings declared in this block start as null and numbers as 0. The bank and identity fields
	 * declared further down start as empty strings instead.
	 */
	private String notify_url;			//通知地址
	private String return_url;			//返回url
	private int order_info;				//订单产品类型
	/**
	 * The order number is an int, so it is limited to the int range. Any non-numeric order number
	 * cannot be held here.
	 */
	private int order_number;			//订单编号
	/**
	 * The accessors repeat this field name exactly, so the exposed property is laywer_id. Renaming
	 * only the field or only the accessors changes that name.
	 */
	private int laywer_id;				//律师id
	private String phone;				//电话号码
	private int case_type_id;			//案由
	private String province;			//省份
	private String city;				//城市
	private String content;				//内容
	/**
	 * bid_id and competitive_bid_id are independent. Setting one leaves the other at 0.
	 */
	private int bid_id;					//竞价ID
	private int competitive_bid_id;		//竞价ID
	/**
	 * client_ip and ipAddress are separate fields. client_ip starts as null and ipAddress as an
	 * empty string, and neither one fills the other.
	 */
	private String client_ip;			//IP地址
	/**
	 * wx_notify_url is held apart from notify_url. Setting one does not fill the other.
	 */
	private String wx_notify_url;		//微信回调地址
	private int meet_id;				//见面id
	/**
	 * affirm_time is a plain string. No date or time format is checked here.
	 */
	private String affirm_time;			//确认时间截
	private String title;				//标题
	private double low_price;			//最低价格
	private double high_price;			//最高价格
	private String descript;			//描述
	private int question_id;			//提问id
	private int solution_id;			//回复id
	private int consult_id;				//回电id
	private String real_name;           
	private int contract_id;
	/**
	 * Amounts are doubles, so values like 0.1 are not stored exactly. For example, 0.1 + 0.2 gives
	 * 0.30000000000000004, so sums of prices can pick up rounding error.
	 */
	private double price;          //充值金额
	
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}

	/*****************************    Q&A    *********************************/
	
	/** 获得问答id */
	public int getQuestion_id() {
		return question_id;
	}
	
	/** 设置问答id */
	public void setQuestion_id(int question_id) {
		this.question_id = question_id;
	}
	
	/** 获得回复id*/
	public int getSolution_id() {
		return solution_id;
	}

	/** 设置回复id */
	public void setSolution_id(int solution_id) {
		this.solution_id = solution_id;
	}

	/*****************************    Client & Lawyer    *********************************/
	
	/** 客户身份证号码 */
	private String idCardNo = "";

	/** 银行手机号码 */
	private String bankPhoneNumber = "";

	/** 客户姓名 */
	private String idCardName = "";

	/** 客户手机号码 */
	private String mobileNumber = "";
	
	/** 银行卡号   */
	private String bankCardNo = "";

	/** 银行卡类型   */
	private String bankCardType = "";

	/** 身份证类型         */
	private String idCardType = "";
	/** 银行名称，首先列出开户行，然后列出其它开通快捷支付的银行 */
	private String bankAddress = "";

	/**
	 * 支付请求来源 IP
	 */
	private String ipAddress = "";

	/** idCardNo 对应的归属地 */
	private String idCardAddress = "";

	/** 扩展数据域，手机接口中为流水号 */
	private String extTransData = "";

	/** 获得 客户手机号码  */
	public String getMobileNumber() {
		// The identity and bank fields are initialised to "", so their getters return an empty
		// string, not null, until a setter stores something else.
		return mobileNumber;
	}

	/** 设置 客户手机号码 */
	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	/** 获得 银行卡号 */
	public String getBankCardNo() {
		return bankCardNo;
	}
	
	/** 设置 银行卡号  */
	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}
	/**
	 * @return the idCardType
	 */
	public String getIdCardType() {
		return idCardType;
	}
	/**
	 * @param idCardType
	 *            the idCardType to set
	 */
	public void setIdCardType(String idCardType) {
		this.idCardType = idCardType;
	}
	/**
	 * @return the idCardNo
	 */
	public String getIdCardNo() {
		return idCardNo;
	}
	/**
	 * @param idCardNo
	 *            the idCardNo to set
	 */
	public void setIdCardNo(String idCardNo) {
		// Setters store whatever is passed, including null. A null replaces the "" default, so the
		// getter can then return null.
		this.idCardNo = idCardNo;
	}
	/**
	 * @return the idCardName
	 */
	public String getIdCardName() {
		return idCardName;
	}
	/**
	 * @param idCardName
	 *            the idCardName to set
	 */
	public void setIdCardName(String idCardName) {
		this.idCardName = idCardName;
	}
	/**
	 * @return the bankAddress
	 */
	public String getBankAddress() {
		return bankAddress;
	}
	/**
	 * @param bankAddress
	 *            the bankAddress to set
	 */
	public void setBankAddress(String bankAddress) {
		this.bankAddress = bankAddress;
	}
	/**
	 * @return the ipAddress
	 */
	public String getIpAddress() {
		return ipAddress;
	}
	/**
	 * @param ipAddress
	 *            the ipAddress to set
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	/**
	 * @return the idCardAddress
	 */
	public String getIdCardAddress() {
		return idCardAddress;
	}
	/**
	 * @param idCardAddress
	 *            the idCardAddress to set
	 */
	public void setIdCardAddress(String idCardAddress) {
		this.idCardAddress = idCardAddress;
	}
	/**
	 * @return the bankPhoneNumber
	 */
	public String getBankPhoneNumber() {
		return bankPhoneNumber;
	}
	/**
	 * @param bankPhoneNumber
	 *            the bankPhoneNumber to set
	 */
	public void setBankPhoneNumber(String bankPhoneNumber) {
		this.bankPhoneNumber = bankPhoneNumber;
	}
	/**
	 * @return the extTransData
	 */
	public String getExtTransData() {
		return extTransData;
	}
	/**
	 * @param extTransData
	 *            the extTransData to set
	 */
	public void setExtTransData(String extTransData) {
		// The extension data is stored as given. Its content and length are not checked here.
		this.extTransData = extTransData;
	}
	/** 获得 银行卡类型   */
	public String getBankCardType() {
		return bankCardType;
	}

	/** 设置 银行卡类型  */
	public void setBankCardType(String bankCardType) {
		this.bankCardType = bankCardType;
	}

	/** 获得 通知地址   */
	public String getNotify_url() {
		return notify_url;
	}
	
	/** 设置 通知地址 */
	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	/** 获得 返回url    */
	public String getReturn_url() {
		return return_url;
	}
	
	/** 设置 返回url  */
	public void setReturn_url(String return_url) {
		this.return_url = return_url;
	}
	
	/** 获得 订单产品类型  */
	public int getOrder_info() {
		return order_info;
	}
	
	/** 设置 订单产品类型  */
	public void setOrder_info(int order_info) {
		this.order_info = order_info;
	}
	
	/** 获得 订单编号 */
	public int getOrder_number() {
		return order_number;
	}
	
	/** 设置 订单编号  */
	public void setOrder_number(int order_number) {
		this.order_number = order_number;
	}
	
	/** 获得 律师id */
	public int getLaywer_id() {
		return laywer_id;
	}
	
	/** 设置 律师id */
	public void setLaywer_id(int laywer_id) {
		this.laywer_id = laywer_id;
	}
	
	/*****************************   Order    *********************************/
	
	/** 获得 电话号码    */
	public String getPhone() {
		return phone;
	}

	/** 设置 电话号码     */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/** 获得 案由　   */
	public int getCase_type_id() {
		return case_type_id;
	}

	/** 设置 案由 */
	public void setCase_type_id(int case_type_id) {
		this.case_type_id = case_type_id;
	}
	
	/** 获得 省份 */
	public String getProvince() {
		return province;
	}

	/** 设置 省份  */
	public void setProvince(String province) {
		this.province = province;
	}

	/** 获得 城市 */
	public String getCity() {
		return city;
	}

	/** 设置 城市 */
	public void setCity(String city) {
		this.city = city;
	}

	/** 获得 内容*/
	public String getContent() {
		return content;
	}

	/** 设置 内容*/
	public void setContent(String content) {
		this.content = content;
	}
	
	/** 获得 访问帖子ID */
	public int getBid_id() {
		return bid_id;
	}
	
	/** 设置访问帖子ID */
	public void setBid_id(int bid_id) {
		this.bid_id = bid_id;
	}
	
	/** 获得 回复所来源的竞价记录Id*/
	public int getCompetitive_bid_id() {
		return competitive_bid_id;
	}
	
	/** 设置 回复所来源的竞价记录Id */
	public void setCompetitive_bid_id(int competitive_bid_id) {
		this.competitive_bid_id = competitive_bid_id;
	}
	
	/** 获得 IP地址*/
	public String getClient_ip() {
		return client_ip;
	}
	
	/** 设置 IP地址*/
	public void setClient_ip(String client_ip) {
		this.client_ip = client_ip;
	}
	
	/** 获得 微信  回调地址*/
	public String getWx_notify_url() {
		return wx_notify_url;
	}
	
	/** 设置  微信回调地址*/
	public void setWx_notify_url(String wx_notify_url) {
		this.wx_notify_url = wx_notify_url;
	}
	
	/** 获得 见面id */
	public int getMeet_id() {
		return meet_id;
	}
	
	/** 设置 见面id */
	public void setMeet_id(int meet_id) {
		this.meet_id = meet_id;
	}
	
	/** 获得 确认时间 */
	public String getAffirm_time() {
		return affirm_time;
	}
	
	/** 设置 确认时间 */
	public void setAffirm_time(String affirm_time) {
		this.affirm_time = affirm_time;
	}
	
	/** 获得 标题 */
	public String getTitle() {
		return title;
	}
	
	/** 设置 标题*/
	public void setTitle(String title) {
		this.title = title;
	}
	
	/** 获得 低价 */
	public double getLow_price() {
		return low_price;
	}
	
	/** 设置 低价 */
	public void setLow_price(double low_price) {
		this.low_price = low_price;
	}
	
	/** 获得 高价 */
	public double getHigh_price() {
		return high_price;
	}
	
	/** 设置 高价*/
	public void setHigh_price(double high_price) {
		this.high_price = high_price;
	}
	
	/** 获得 描述*/
	public String getDescript() {
		return descript;
	}
	
	/** 设置 描述*/
	public void setDescript(String descript) {
		this.descript = descript;
	}

	/** 获得 回电id */
	public int getConsult_id() {
		return consult_id;
	}
	/** 设置 回电id */
	public void setConsult_id(int consult_id) {
		this.consult_id = consult_id;
	}

	/** 获得 真实姓名  */
	public String getReal_name() {
		return real_name;
	}

	/** 设置 真实姓名 */
	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	/** 获得 无效合同表ID */
	public int getContract_id() {
		return contract_id;
	}

	/** 设置 无效合同表ID */
	public void setContract_id(int contract_id) {
		this.contract_id = contract_id;
	}

	
	
}
