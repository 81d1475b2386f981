/*
 * Encrypts with its own key and IV through DESCoderUtils.encode, which is package-private, so this
 * class must stay in the same package.
 */
package com.neusoft.edu.wecampus.gangkeda.util;

import java.nio.charset.StandardCharsets;

/**
 * 网页请求头用的DES加密, 密钥和向量与 DESCoderUtils 不同, 输出同为小写十六进制
 */
public class DESCoderThirdUtils {
    private static final byte[] KEY = "Tq8hZr3v".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "Lp5xGa2j".getBytes(StandardCharsets.UTF_8);

    public static String desEncode(String data) throws Exception {
        return DESCoderUtils.encode(data, KEY, IV);
    }
}
