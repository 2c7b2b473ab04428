/*
 * Encrypts and decrypts text with AES in CBC mode, using a key built from the shared app secret.
 * encrypt puts a fresh random 16-byte IV in front of the cipher bytes and Base64-encodes the
 * result; decrypt splits that layout back apart. Both sides must use the same secret. Provider
 * errors are rethrown as IllegalStateException.
 */
package com.ixrofen.auth;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数的加解密：AES/CBC，密钥取 Configure 密钥的 SHA-256 前16字节，
 * 密文为随机IV加上加密数据，整体以Base64文本表示。
 */
public class CryptoUitl {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	private static final int IV_LENGTH = 16;

	/**
	 * 加密
	 */
	public static String encrypt(String text) {
		try {
			byte[] iv = new byte[IV_LENGTH];
			// A new random IV on each call means that encrypting the same text twice gives
			// different output.
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
			byte[] data = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
			// The layout is the IV followed by the ciphertext. For "abc", the 3 bytes pad to one
			// 16-byte block, so the result is 32 bytes, or 44 Base64 characters.
			byte[] out = new byte[iv.length + data.length];
			System.arraycopy(iv, 0, out, 0, iv.length);
			System.arraycopy(data, 0, out, iv.length, data.length);
			return Base64.getEncoder().encodeToString(out);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 解密
	 */
	public static String decrypt(String text) {
		try {
			// Invalid Base64 throws IllegalArgumentException here. It is not a
			// GeneralSecurityException, so it reaches the caller unwrapped.
			byte[] in = Base64.getDecoder().decode(text);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			// The first IV_LENGTH bytes are taken as the IV and the rest as ciphertext, matching
			// encrypt. A wrong secret or damaged text usually fails the padding check and comes
			// back as IllegalStateException.
			cipher.init(Cipher.DECRYPT_MODE, key(),
					new IvParameterSpec(in, 0, IV_LENGTH));
			byte[] data = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
			return new String(data, StandardCharsets.UTF_8);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	private static SecretKeySpec key() throws GeneralSecurityException {
		// SHA-256 yields 32 bytes and only the first 16 are kept, giving an AES-128 key from a
		// secret of any length. The key is rebuilt on every call, so a changed secret takes effect
		// at once, and text encrypted under the old secret no longer decrypts.
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(
				Configure.getAppSecret().getBytes(StandardCharsets.UTF_8));
		return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
	}
}
