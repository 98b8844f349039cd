/*
 * Wraps one NewsShareViewData with a message and int return code.
 */
package com.dalvovel.dto;

public class NewsShareViewResponse {
    public String message;
    public int returnCode;
    public NewsShareViewData data;
}
