/*
 * Return code and message with one LoginData object.
 */
package com.dalvovel.dto;

public class LoginResponse {

    public int returnCode;
    public String message;
    public LoginData data;
}
