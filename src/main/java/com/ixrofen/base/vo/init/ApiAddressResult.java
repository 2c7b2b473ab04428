/*
 * Wraps a list of ApiAddressVO entries, each pairing an interface name with its address, inside
 * the common BaseResult response shape; the list is stored by reference.
 */
package com.ixrofen.base.vo.init;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * 接口地址表
 */
public class ApiAddressResult extends BaseResult {

	private static final long serialVersionUID = 350975850344969646L;

	private List<ApiAddressVO> apiAddressList;

	public List<ApiAddressVO> getApiAddressList() {
		return apiAddressList;
	}

	public void setApiAddressList(List<ApiAddressVO> apiAddressList) {
		this.apiAddressList = apiAddressList;
	}
}
