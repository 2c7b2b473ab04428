/*
 * Serializable value for one commission type: a numeric id, its display name and a description,
 * all set through setters.
 */
package com.ixrofen.client.javavo;

import java.io.Serializable;

/**
 * 委托类型
 */
public class PushBidTypeVO implements Serializable {

	private static final long serialVersionUID = -1457013856276328440L;

	/**
	 * Defaults to 0 when unset.
	 */
	private int bidTypeID;
	private String bidTypeName;
	private String bidDesc;

	public int getBidTypeID() {
		return bidTypeID;
	}

	public void setBidTypeID(int bidTypeID) {
		this.bidTypeID = bidTypeID;
	}

	public String getBidTypeName() {
		return bidTypeName;
	}

	public void setBidTypeName(String bidTypeName) {
		this.bidTypeName = bidTypeName;
	}

	public String getBidDesc() {
		return bidDesc;
	}

	public void setBidDesc(String bidDesc) {
		this.bidDesc = bidDesc;
	}
}
