package com.ixrofen.client.utils;

import com.ixrofen.base.vo.message.MessageUnreadVO;
import com.ixrofen.base.vo.message.RemindResult;
import com.ixrofen.base.vo.message.RemindVO;
import com.ixrofen.client.constant.StaticConstant;

import java.util.Collections;
import java.util.List;

/**
 * 用户的未读提醒：保存最近一次获取的提醒，按业务与对象id计数，供各处显示小红点
 */
public class UtilGlobalData {

	private static UtilGlobalData instance;

	private volatile RemindResult remindResult;

	public static synchronized UtilGlobalData getInstance() {
		if (instance == null) {
			instance = new UtilGlobalData();
		}
		return instance;
	}

	/**
	 * 保存新的提醒，并通知主界面刷新小红点
	 */
	public void handleRemindData(RemindResult result) {
		this.remindResult = result;
		StaticConstant.getInstance().notifyHasUnreadMessage();
	}

	/** 未读的问答回复 */
	public int getUnreadNewAnswerNum() {
		RemindResult result = remindResult;
		return result == null ? 0 : size(result.getQuestionList());
	}

	/** 我的免费咨询(提问)中的未读 */
	public int getUnreadMyQuestionNum() {
		return getUnreadNewAnswerNum();
	}

	/** 未读的文字咨询 */
	public int getUnreadTextConsultNum() {
		RemindResult result = remindResult;
		return result == null ? 0 : size(result.getTextConsultList());
	}

	/** 我的留言咨询中的未读 */
	public int getUnreadMyNoteNum() {
		return getUnreadTextConsultNum();
	}

	/** 未读的面交 */
	public int getUnreadMyMeetNum() {
		RemindResult result = remindResult;
		return result == null ? 0 : size(result.getMeetList());
	}

	/** 未读的委托(新的竞标与竞标聊天) */
	public int getUnreadNewBidNum() {
		RemindResult result = remindResult;
		return result == null ? 0 : size(result.getBidList()) + size(result.getBidMessageList());
	}

	/** 未读的订单 */
	public int getUnreadOrderNum() {
		RemindResult result = remindResult;
		return result == null ? 0 : size(result.getOrderList());
	}

	/** "我的"页的未读合计 */
	public int getUnreadNewMessageNum() {
		return getUnreadNewAnswerNum() + getUnreadTextConsultNum() + getUnreadMyMeetNum()
				+ getUnreadNewBidNum() + getUnreadOrderNum();
	}

	/** 未读的我的消息 */
	public int getUnreadMyMessageNum() {
		RemindResult result = remindResult;
		MessageUnreadVO unread = result == null ? null : result.getMessageUnread();
		return unread == null ? 0 : unread.getUser_message_num();
	}

	/** 未读的系统消息 */
	public int getUnreadSystemMessageNum() {
		RemindResult result = remindResult;
		MessageUnreadVO unread = result == null ? null : result.getMessageUnread();
		return unread == null ? 0 : unread.getSystem_message_num();
	}

	/** 消息中心的未读合计 */
	public int getUnreadMessageCenterNum() {
		return getUnreadMyMessageNum() + getUnreadSystemMessageNum();
	}

	/** 某提问下的新回复 */
	public int getNewQuestionAnswerNumWithQustionId(int questionId) {
		int num = 0;
		RemindResult result = remindResult;
		for (RemindVO vo : orEmpty(result == null ? null : result.getQuestionList())) {
			if (vo.getQuestion_id() == questionId) {
				num++;
			}
		}
		return num;
	}

	/** 某提问的某解答下的新回复 */
	public int getNewAnswerNumWithQustionId(int questionId, int solutionId) {
		int num = 0;
		RemindResult result = remindResult;
		for (RemindVO vo : orEmpty(result == null ? null : result.getQuestionList())) {
			if (vo.getQuestion_id() == questionId && vo.getSolution_id() == solutionId) {
				num++;
			}
		}
		return num;
	}

	/** 某委托的新竞标 */
	public int getNewTenderNumWithBidId(int bidId) {
		int num = 0;
		RemindResult result = remindResult;
		for (RemindVO vo : orEmpty(result == null ? null : result.getBidList())) {
			if (vo.getBid_id() == bidId) {
				num++;
			}
		}
		return num;
	}

	/** 某委托的新聊天消息 */
	public int getNewBidCompetitiveChatNumWithBidId(int bidId) {
		int num = 0;
		RemindResult result = remindResult;
		for (RemindVO vo : orEmpty(result == null ? null : result.getBidMessageList())) {
			if (vo.getBid_id() == bidId) {
				num++;
			}
		}
		return num;
	}

	/** 某委托中某竞标的状态变化 */
	public int getNewCompetitiveNumWithCompetitiveId(int competitiveBidId, int bidId) {
		int num = 0;
		RemindResult result = remindResult;
		for (RemindVO vo : orEmpty(result == null ? null : result.getBidList())) {
			if (vo.getBid_id() == bidId && vo.getCompetitive_bid_id() == competitiveBidId) {
				num++;
			}
		}
		return num;
	}

	/** 某委托中与某竞标律师的新聊天消息 */
	public int getNewCompetitiveChatNumWithCompetitiveId(int competitiveBidId, int bidId) {
		int num = 0;
		RemindResult result = remindResult;
		for (RemindVO vo : orEmpty(result == null ? null : result.getBidMessageList())) {
			if (vo.getBid_id() == bidId && vo.getCompetitive_bid_id() == competitiveBidId) {
				num++;
			}
		}
		return num;
	}

	/** 某面交的新进展 */
	public int getNewMeetNumWithMeetId(int meetId) {
		int num = 0;
		RemindResult result = remindResult;
		for (RemindVO vo : orEmpty(result == null ? null : result.getMeetList())) {
			if (vo.getMeet_id() == meetId) {
				num++;
			}
		}
		return num;
	}

	/** 某文字咨询的新消息 */
	public int getNewTextConsultNumWithConsultId(int consultId) {
		int num = 0;
		RemindResult result = remindResult;
		for (RemindVO vo : orEmpty(result == null ? null : result.getTextConsultList())) {
			if (vo.getConsult_id() == consultId) {
				num++;
			}
		}
		return num;
	}

	private static List<RemindVO> orEmpty(List<RemindVO> list) {
		return list == null ? Collections.<RemindVO> emptyList() : list;
	}

	private static int size(List<RemindVO> list) {
		return list == null ? 0 : list.size();
	}
}
