/*
 * Asks to clear a reminder named by an int reminder type and an int object id. Both default to 0
 * when unset, and no check here rejects that pair.
 */
package com.ixrofen.base.vo.message;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 清除提醒请求参数
 */
public class UpdateRemindParam extends BaseParam {

	private static final long serialVersionUID = 9149458084932147991L;

	/**
	 * 提醒类型
	 */
	private int type;

	/**
	 * 对象id
	 */
	private int object_id;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getObject_id() {
		return object_id;
	}

	public void setObject_id(int object_id) {
		this.object_id = object_id;
	}
}
