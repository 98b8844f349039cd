/*
 * Wraps one MessageAllCountData with a message and int return code; data is null until set.
 */
package com.dalvovel.dto;

public class MessageAllCountResponse {

    public String message;

    public int returnCode;

    public MessageAllCountData data;

}
