/*
 * Wraps one UserCountData with a message and int return code.
 */
package com.dalvovel.dto;

public class UserCountResponse {

    public String message;

    public int returnCode;

    public UserCountData data;

}
