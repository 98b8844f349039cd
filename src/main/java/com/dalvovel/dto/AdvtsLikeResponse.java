/*
 * Pairs an int returnCode and a message with a single AdvtsLikeData.
 */
package com.dalvovel.dto;

public class AdvtsLikeResponse {
    public int returnCode;
    public String message;
    public AdvtsLikeData data;
}
