/*
 * Wraps a single MessageLikeData with a message and int return code.
 */
package com.dalvovel.dto;

public class MessageLikeResponse {

    public String message;
    public int returnCode;
    public MessageLikeData data;

}
