/*
 * Hashes the UTF-8 bytes of a string with the algorithm that EncryptEnum.MD5 names.
 */
package com.neusoft.edu.wecampus.gangkeda.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要
 */
public class MD5Util {

    /**
     * UTF-8字节的MD5, 32位小写十六进制
     */
    public static String MD5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance(EncryptEnum.MD5.getAlgorithm());
            byte[] digest = md.digest(str.getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the digest as positive, and %032x pads with zeros, so a digest that
            // starts with a zero byte still gives 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
