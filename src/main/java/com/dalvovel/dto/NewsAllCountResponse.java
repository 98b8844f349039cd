/*
 * Wraps one NewsAllCountData with a message and int return code.
 */
package com.dalvovel.dto;

public class NewsAllCountResponse {

    public String message;

    public int returnCode;

    public NewsAllCountData data;

}
