package com.ixrofen.client.utils;

import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import java.math.BigDecimal;

/**
 * TextView文字处理：金额格式、高亮、局部放大
 */
public class TextViewUtil {

	/**
	 * 保留scale位小数(四舍五入)，如 formatDouble2Str(3.5, 2) 为 "3.50"
	 */
	public static String formatDouble2Str(double value, int scale) {
		return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	/**
	 * 把text中第一处target设为color颜色
	 */
	public static SpannableStringBuilder highlightText(String text, String target, String color) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
		if (text != null && !TextUtils.isEmpty(target)) {
			int start = text.indexOf(target);
			if (start >= 0) {
				builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start,
						start + target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return builder;
	}

	/**
	 * 以HTML显示text，其中target用color颜色
	 */
	public static Spanned changeTargetStrFromHtml(String text, String target, String color) {
		String html = TextUtils.htmlEncode(text);
		String encodedTarget = TextUtils.htmlEncode(target);
		html = html.replace(encodedTarget, "<font color=\"" + color + "\">" + encodedTarget + "</font>");
		return Html.fromHtml(html);
	}

	/**
	 * 把text中[start, end)的文字放大proportion倍
	 */
	public static SpannableStringBuilder changeTargetStrSize(String text, float proportion, int start, int end) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		end = Math.min(end, text.length());
		if (start >= 0 && start < end) {
			builder.setSpan(new RelativeSizeSpan(proportion), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return builder;
	}
}
