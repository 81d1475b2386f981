/*
 * Encrypts text to lowercase hex and decrypts hex back to text with one fixed key and IV. encode,
 * the shared path, also serves DESCoderThirdUtils, and each call builds a fresh Cipher through
 * cipher.
 */
package com.neusoft.edu.wecampus.gangkeda.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 门户请求的DES加解密: DES/CBC/PKCS5Padding, UTF-8, 密文为小写十六进制(可直接放进URL路径)
 */
public class DESCoderUtils {
    private static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";
    private static final byte[] KEY = "wCmp2k9d".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "nE7u4s1f".getBytes(StandardCharsets.UTF_8);

    public static String desEncode(String data) throws Exception {
        return encode(data, KEY, IV);
    }

    public static String desDecode(String data) throws Exception {
        byte[] bytes = new byte[data.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Each pair of hex digits becomes one byte, so "0aff" gives {0x0a, (byte)0xff};
            // parseInt with radix 16 accepts both cases, and a non-hex pair throws
            // NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(data.substring(i * 2, i * 2 + 2), 16);
        }
        // doFinal also strips the PKCS5 padding; corrupted text that leaves invalid padding throws
        // BadPaddingException.
        return new String(cipher(Cipher.DECRYPT_MODE, KEY, IV).doFinal(bytes), StandardCharsets.UTF_8);
    }

    /**
     * 用给定的密钥和向量加密, 输出小写十六进制
     */
    static String encode(String data, byte[] key, byte[] iv) throws Exception {
        // PKCS5 padding rounds up to whole 8-byte blocks, so 5 UTF-8 bytes give 8 cipher bytes and
        // 16 hex characters, and 8 bytes give 16 and 32.
        byte[] bytes = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(data.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // b & 0xff turns a negative byte into 0..255, so %02x prints exactly two digits;
            // (byte)-1 gives "ff".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static Cipher cipher(int mode, byte[] key, byte[] iv) throws Exception {
        // A new Cipher is built on every call because Cipher instances keep state and are not
        // meant to be shared across threads.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key, "DES"), new IvParameterSpec(iv));
        return cipher;
    }
}
