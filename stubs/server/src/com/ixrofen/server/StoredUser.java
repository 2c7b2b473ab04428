/*
 * Backend stand-in (the app's own server can't be had): one account as the server keeps it: the
 * UserVO the app reads (balance in aibi, reward_account, deposit_account) and what the app never
 * sees (password and pay password digests, referrer, pay-password misses, bought contracts).
 */
package com.ixrofen.server;

import java.util.LinkedHashSet;
import java.util.Set;

import com.ixrofen.base.vo.user.UserVO;

public class StoredUser {

	/** what UserVO.pay_password carries when a pay password is set (never the password) */
	static final String PAY_PASSWORD_SET = "******";

	private final UserVO vo;
	private String passwordDigest;
	private String payPasswordDigest;
	private int referrerId;
	private String pushToken;
	private double latitude;
	private double longitude;
	int payPasswordMisses;
	long payPasswordLockedUntil;
	private final Set<Integer> contractIds = new LinkedHashSet<Integer>();

	StoredUser(UserVO vo) {
		this.vo = vo;
	}

	public int getId() {
		return vo.getUser_id();
	}

	/** the stored UserVO itself: change balances and details here */
	public UserVO getVo() {
		return vo;
	}

	/** a copy for a reply, pay_password only telling whether one is set */
	public UserVO view() {
		UserVO copy = Json.copy(vo, UserVO.class);
		copy.setPay_password(payPasswordDigest == null ? null : PAY_PASSWORD_SET);
		return copy;
	}

	public boolean hasPassword() {
		return passwordDigest != null;
	}

	public boolean checkPassword(String password) {
		return passwordDigest != null && password != null
				&& passwordDigest.equals(ServerStore.digest(password));
	}

	public void setPassword(String password) {
		passwordDigest = password == null ? null : ServerStore.digest(password);
	}

	public boolean hasPayPassword() {
		return payPasswordDigest != null;
	}

	boolean matchesPayPassword(String payPassword) {
		return payPasswordDigest != null && payPassword != null
				&& payPasswordDigest.equals(ServerStore.digest(payPassword));
	}

	/** sets the pay password and clears its misses and lock */
	public void setPayPassword(String payPassword) {
		payPasswordDigest = payPassword == null ? null : ServerStore.digest(payPassword);
		payPasswordMisses = 0;
		payPasswordLockedUntil = 0;
	}

	public int getReferrerId() {
		return referrerId;
	}

	public void setReferrerId(int referrerId) {
		this.referrerId = referrerId;
	}

	public String getPushToken() {
		return pushToken;
	}

	public void setPushToken(String pushToken) {
		this.pushToken = pushToken;
	}

	/** the last location the app reported (0 when none) */
	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/** ids of the contracts the user bought, in buying order */
	public Set<Integer> getContractIds() {
		return contractIds;
	}
}
