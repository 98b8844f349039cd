/*
 * Wraps one NewsVideoShareData with a message and int return code.
 */
package com.dalvovel.dto;

public class NewsVideoShareResponse {

    public String message;

    public int returnCode;

    public NewsVideoShareData data;

}
