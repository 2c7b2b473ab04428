/*
 * Parses the raw payment result string once in the constructor; a null input leaves both fields
 * null.
 */
package com.ixrofen.client.alipay;

/**
 * 支付宝支付结果：解析 resultStatus={..};memo={..};result={..}
 */
public class PayResult {

	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		if (rawResult != null) {
			resultStatus = getValue(rawResult, "resultStatus");
			result = getValue(rawResult, "result");
		}
	}

	/**
	 * key={value} 中的value，没有时为null
	 */
	private static String getValue(String raw, String key) {
		// Example: for resultStatus={9000};memo={};result={x} this gives 9000 for resultStatus,
		// ending at the first }; after the prefix, and x for result, ending at the last } because
		// no }; follows; result={ does not match inside resultStatus={.
		String prefix = key + "={";
		int start = raw.indexOf(prefix);
		if (start < 0) {
			return null;
		}
		start += prefix.length();
		int end = raw.indexOf("};", start);
		if (end < 0) {
			end = raw.lastIndexOf('}');
		}
		return end < start ? null : raw.substring(start, end);
	}

	/** 9000 支付成功，8000 处理中，6001 用户取消，其他为失败 */
	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
