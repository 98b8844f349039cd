/*
 * Wraps a single NewsLikeData with a message and int return code.
 */
package com.dalvovel.dto;

public class NewsLikeResponse {

    public String message;
    public int returnCode;
    public NewsLikeData data;

}
