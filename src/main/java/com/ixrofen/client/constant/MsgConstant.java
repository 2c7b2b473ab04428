package com.ixrofen.client.constant;

/**
 * 提示语
 */
public class MsgConstant {

	/**
	 * 默认的提醒语，服务器未下发时使用
	 */
	public static final String[] REMIND_WORD = new String[] {
			"请详细描述您的问题，律师会尽快回复",
			"为保护您的隐私，请勿在咨询中透露身份证号、银行卡号等信息",
			"律师的回复仅供参考，具体请以当面咨询为准"
	};
}
