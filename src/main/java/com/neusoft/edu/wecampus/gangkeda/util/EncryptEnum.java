/*
 * Pairs each constant with a standard Java algorithm name, returned by getAlgorithm; for example,
 * SHA gives "SHA-1".
 */
package com.neusoft.edu.wecampus.gangkeda.util;

public enum EncryptEnum {
    MD5("MD5"), SHA("SHA-1"), SHA256("SHA-256"), AES("AES");

    private final String algorithm;

    EncryptEnum(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getAlgorithm() {
        return algorithm;
    }
}
