/*
 * Request to publish a bid, carrying nothing beyond BaseParam's own fields.
 */
package com.ixrofen.base.vo.bid;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 发布招标请求参数
 */
public class AddBidParam extends BaseParam {

	private static final long serialVersionUID = 7616305278463072504L;
}
