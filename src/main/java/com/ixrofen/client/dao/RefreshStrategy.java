package com.ixrofen.client.dao;

/**
 * 请求的刷新策略，BaseDao保存它，尚无取值
 */
public enum RefreshStrategy {
}
