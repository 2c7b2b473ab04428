/*
 * Holds a fixed two-level catalogue of bid types and a separate flat list of further bid types,
 * all in static fields shared by the whole process. initData fills the first-level list and the
 * map from each first-level position to its second-level entries, and initFootListData fills the
 * extra list. Both must run before anything reads these fields, or the readers get null. Each call
 * rebuilds its lists from scratch, replacing whatever was stored before.
 */
package com.ixrofen.client.utils;

import com.ixrofen.client.javavo.PushBidTypeVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BidTypeData {

	/**
	 * 招标类型 第一级
	 */
	public static ArrayList<PushBidTypeVO> bidParentList;
	/**
	 * 第二级对应
	 */
	public static  Map<Integer, ArrayList<PushBidTypeVO>> bidChildMap;


	public BidTypeData() {

	}

	/**
	 * Reads the static field, so every instance returns the same list. It returns null until
	 * initData or the setter has run.
	 */
	public ArrayList<PushBidTypeVO> getBidParentList() {
		return bidParentList;
	}

	/**
	 * Writes the shared static field, so the new list replaces the data seen by every instance and
	 * by static readers.
	 */
	public void setBidParentList(ArrayList<PushBidTypeVO> bidParentList) {
		BidTypeData.bidParentList = bidParentList;
	}

	public Map<Integer, ArrayList<PushBidTypeVO>> getBidChildMap() {
		return bidChildMap;
	}

	public void setBidChildMap(Map<Integer, ArrayList<PushBidTypeVO>> bidChildMap) {
		BidTypeData.bidChildMap = bidChildMap;
	}

	/**
	 * 初始化一级、二级 招标信息
	 */
	public static void initData() {


		//一级目录
		bidParentList = new ArrayList<PushBidTypeVO>();
		// Builds exactly two parents, choosing each name by the loop index through the switch.
		for (int i = 0; i < 2; i++) {
			PushBidTypeVO bidType = new PushBidTypeVO();
			switch (i) {
				case 0:
					bidType.setBidTypeName("普通代理");
					break;

				case 1:
					bidType.setBidTypeName("专项委托");
					break;

			}
			// IDs are the index plus one, so the parents get IDs 1 and 2 and keep that order in
			// the list.
			bidType.setBidTypeID(i + 1);
			bidParentList.add(bidType);
		}
		// The map keys are parent list positions (0 and 1), not parent IDs. For example, the
		// parent with ID 1 sits at index 0, so its children are found under key 0.
		bidChildMap = new HashMap<Integer, ArrayList<PushBidTypeVO>>();

		// The children of the first parent get IDs 6 and 7. The second parent's children follow on
		// with IDs 8 to 14, so no child ID collides with a parent ID.
		ArrayList<PushBidTypeVO> putongList1 = new ArrayList<PushBidTypeVO>();
		PushBidTypeVO putong1 = new PushBidTypeVO();
		putong1.setBidTypeName("案件尚未生成，请律师帮助分析代理案件");
		putong1.setBidTypeID(6);
		PushBidTypeVO putong2 = new PushBidTypeVO();
		putong2.setBidTypeName("案件已生成，急需律师介入");
		putong2.setBidTypeID(7);


		putongList1.add(putong1);
		putongList1.add(putong2);


		ArrayList<PushBidTypeVO> zhuanxiangList2 = new ArrayList<PushBidTypeVO>();
		PushBidTypeVO zhuanxiang1 = new PushBidTypeVO();
		zhuanxiang1.setBidTypeName("工商档案查询");
		zhuanxiang1.setBidTypeID(8);
		zhuanxiangList2.add(zhuanxiang1);
		PushBidTypeVO zhuanxiang2 = new PushBidTypeVO();
		zhuanxiang2.setBidTypeName("户籍身份查询");
		zhuanxiang2.setBidTypeID(9);
		zhuanxiangList2.add(zhuanxiang2);
		PushBidTypeVO zhuanxiang3 = new PushBidTypeVO();
		zhuanxiang3.setBidTypeName("调查举证");
		zhuanxiang3.setBidTypeID(10);
		zhuanxiangList2.add(zhuanxiang3);
		PushBidTypeVO zhuanxiang4 = new PushBidTypeVO();
		zhuanxiang4.setBidTypeName("取保候审");
		zhuanxiang4.setBidTypeID(11);
		zhuanxiangList2.add(zhuanxiang4);
		PushBidTypeVO zhuanxiang5 = new PushBidTypeVO();
		zhuanxiang5.setBidTypeName("刑事会见");
		zhuanxiang5.setBidTypeID(12);
		zhuanxiangList2.add(zhuanxiang5);
		PushBidTypeVO zhuanxiang6 = new PushBidTypeVO();
		zhuanxiang6.setBidTypeName("起草合同");
		zhuanxiang6.setBidTypeID(13);
		zhuanxiangList2.add(zhuanxiang6);
		PushBidTypeVO zhuanxiang7 = new PushBidTypeVO();
		zhuanxiang7.setBidTypeName("审核修改合同");
		zhuanxiang7.setBidTypeID(14);
		zhuanxiangList2.add(zhuanxiang7);


		ArrayList<PushBidTypeVO> fengxianList3 = new ArrayList<PushBidTypeVO>();
		PushBidTypeVO fengxian = new PushBidTypeVO();
		fengxian.setBidTypeName("风险代理针对前期无法全额支付律师费的用户，要回钱再给律师分成，将风险转嫁给律师");
		fengxian.setBidTypeID(3);
		fengxianList3.add(fengxian);

		ArrayList<PushBidTypeVO> zhaopinList4 = new ArrayList<PushBidTypeVO>();
		PushBidTypeVO zhaopin = new PushBidTypeVO();
		zhaopin.setBidTypeName("律师将帮助企业在公司治理、法律风险规避方面带来许多利好，为企业节约大量风险成本，在企业飞速发展的过程中加以助力");
		zhaopin.setBidTypeID(4);
		zhaopinList4.add(zhaopin);


		ArrayList<PushBidTypeVO> qitaList5 = new ArrayList<PushBidTypeVO>();
		PushBidTypeVO qita = new PushBidTypeVO();
		qita.setBidTypeName("其他事务");
		qita.setBidTypeID(5);
		qitaList5.add(qita);

		// Only these two keys are filled. A lookup with any other key, such as a parent ID of 2,
		// returns null.
		bidChildMap.put(0, putongList1);
		bidChildMap.put(1, zhuanxiangList2);

	}

	/**
	 * 三级 招标信息
	 */
	public static ArrayList<PushBidTypeVO> bidFooterList;

	/**
	 * 添加三级信息
	 */
	public static void initFootListData() {
		// Each call builds a fresh list of three entries with IDs 3 to 5, each carrying both a
		// name and a description.
		bidFooterList = new ArrayList<>();
		PushBidTypeVO pushBidTypeVO1 = new PushBidTypeVO();
		pushBidTypeVO1.setBidDesc("风险代理针对前期无法全额支付律师费的用户，要回钱再给律师分成，将风险转嫁给律师");
		pushBidTypeVO1.setBidTypeName("风险代理");
		pushBidTypeVO1.setBidTypeID(3);
		PushBidTypeVO pushBidTypeVO2 = new PushBidTypeVO();
		pushBidTypeVO2.setBidDesc("律师将帮助企业在公司治理、法律风险规避方面带来许多利好，为企业节约大量风险成本，在企业飞速发展的过程中加以助力");
		pushBidTypeVO2.setBidTypeName("招聘法务人员");
		pushBidTypeVO2.setBidTypeID(4);
		PushBidTypeVO pushBidTypeVO3 = new PushBidTypeVO();
		pushBidTypeVO3.setBidDesc("其他事务");
		pushBidTypeVO3.setBidTypeName("其他事务");
		pushBidTypeVO3.setBidTypeID(5);
		bidFooterList.add(pushBidTypeVO1);
		bidFooterList.add(pushBidTypeVO2);
		bidFooterList.add(pushBidTypeVO3);
	}


}
