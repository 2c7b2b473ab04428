/*
 * Result holding one RewardVO alongside whatever BaseResult carries; reward stays null until
 * setReward is called.
 */
package com.ixrofen.base.vo.question;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.RewardVO;

public class AddSolutionResult extends BaseResult {

	private static final long serialVersionUID = 894002238497375451L;

	private RewardVO reward;

	public RewardVO getReward() {
		return reward;
	}

	public void setReward(RewardVO reward) {
		this.reward = reward;
	}
	
}
