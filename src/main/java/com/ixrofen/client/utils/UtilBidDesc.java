package com.ixrofen.client.utils;

import android.content.Context;

import com.ixrofen.client.appointment.R;

/**
 * 委托类型的说明文字(以"说明："开头)
 */
public class UtilBidDesc {

	public static String getBidDesc(String bidName, Context context) {
		String[] names = context.getResources().getStringArray(R.array.aifa_bid_desc_names);
		String[] descs = context.getResources().getStringArray(R.array.aifa_bid_desc_texts);
		for (int i = 0; i < names.length && i < descs.length; i++) {
			if (names[i].equals(bidName)) {
				return descs[i];
			}
		}
		return "说明：" + bidName;
	}
}
