package com.ixrofen.client.utils;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 解析assets下的省市区数据。直辖市(省下只有一个同名的市)的"城市"列表为其各区，
 * 与定位时直辖市按区匹配一致。
 */
public class ParseProvinceXML {

	private static final String FILE_NAME = "province_data.xml";

	private Context mContext;

	/** 全部省 */
	public String[] mProvinceDatas = new String[0];

	/** 省 - 市(直辖市为区) */
	public Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();

	public ParseProvinceXML(Context context) {
		this.mContext = context;
	}

	public void initProvinceDatas() {
		List<String> provinces = new ArrayList<String>();
		Map<String, String[]> citis = new HashMap<String, String[]>();
		InputStream in = null;
		try {
			in = mContext.getAssets().open(FILE_NAME);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			String province = null;
			String city = null;
			List<String> cityList = new ArrayList<String>();
			List<String> districtList = new ArrayList<String>();
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				if (event == XmlPullParser.START_TAG) {
					String name = parser.getAttributeValue(null, "name");
					if ("province".equals(parser.getName())) {
						province = name;
						cityList = new ArrayList<String>();
						districtList = new ArrayList<String>();
					} else if ("city".equals(parser.getName())) {
						city = name;
						cityList.add(name);
					} else if ("district".equals(parser.getName()) && province != null
							&& province.equals(city)) {
						districtList.add(name);
					}
				} else if (event == XmlPullParser.END_TAG && "province".equals(parser.getName())) {
					provinces.add(province);
					boolean zhixiashi = cityList.size() == 1 && province.equals(cityList.get(0));
					List<String> list = zhixiashi ? districtList : cityList;
					citis.put(province, list.toArray(new String[list.size()]));
					province = null;
					city = null;
				}
				event = parser.next();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// 忽略
				}
			}
		}
		mProvinceDatas = provinces.toArray(new String[provinces.size()]);
		mCitisDatasMap = citis;
	}
}
