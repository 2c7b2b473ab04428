/*
 * Checks two rules of the request protocol. A login parameter turned into JSON comes back intact
 * after CryptoUitl's encrypt and decrypt. Signature.getSign over a field map gives the same result
 * whatever the insertion order, but changes when a value changes.
 */
package com.ixrofen.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.ixrofen.base.vo.base.BaseInfo;
import com.ixrofen.base.vo.user.UserLoginParam;
import com.ixrofen.client.utils.UtilGsonTransform;

import org.junit.Test;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** The wire protocol's rules: what the app encrypts and signs, the server reads back and checks. */
public class AuthTest {

	@Test
	public void paramJsonSurvivesTheCipherRoundTrip() {
		UserLoginParam param = new UserLoginParam();
		param.setPhone("13800000001");
		param.setPassword("密码123456");
		BaseInfo info = new BaseInfo();
		info.setUser_id(7);
		param.setBaseInfo(info);
		String json = UtilGsonTransform.toJson(param);

		// The ciphertext must differ from the plain JSON. Decrypting and parsing it must restore
		// both the non-ASCII password and the nested BaseInfo user id.
		String sent = CryptoUitl.encrypt(json);

		assertNotEquals(json, sent);
		UserLoginParam read = UtilGsonTransform.fromJson(CryptoUitl.decrypt(sent), UserLoginParam.class);
		assertEquals("密码123456", read.getPassword());
		assertEquals(7, read.getBaseInfo().getUser_id());
	}

	@Test
	public void signatureDependsOnTheFieldsNotTheirOrder() {
		Map<String, Object> one = new HashMap<String, Object>();
		one.put("param", "p");
		one.put("appid", "a");
		one.put("nonce_str", "n");
		one.put("timestamp", "1");
		// The LinkedHashMap iterates in the reverse of the HashMap's insertions, so matching
		// signatures show that the sign ignores iteration order.
		Map<String, Object> other = new LinkedHashMap<String, Object>();
		other.put("timestamp", "1");
		other.put("nonce_str", "n");
		other.put("appid", "a");
		other.put("param", "p");

		assertEquals(Signature.getSign(one), Signature.getSign(other));
		// Now only the timestamp differs, "1" against "2", and that alone must change the
		// signature.
		other.put("timestamp", "2");
		assertNotEquals(Signature.getSign(one), Signature.getSign(other));
	}
}
