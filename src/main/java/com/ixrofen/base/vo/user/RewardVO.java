/*
 * Serializable type for an answer reward; it declares no fields beyond serialVersionUID.
 */
package com.ixrofen.base.vo.user;

import java.io.Serializable;

/**
 * 回答获得的奖励VO
 */
public class RewardVO implements Serializable {

	private static final long serialVersionUID = 2745203303275139568L;

}
