/*
 * Gson fills these token fields by matching the JSON keys access_token, refresh_token and
 * expires_in directly.
 */
package com.neusoft.edu.wecampus.gangkeda.model.entity;

/**
 * OAuth2 token 接口返回的令牌
 */
public class LoginEntity {
    private String access_token;
    private String refresh_token;
    /**
     * 有效期(秒)
     */
    private long expires_in;
}
