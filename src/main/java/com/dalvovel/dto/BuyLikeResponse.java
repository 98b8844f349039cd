/*
 * Pairs an int returnCode and a message with a single BuyLikeData.
 */
package com.dalvovel.dto;

public class BuyLikeResponse {
    public int returnCode;
    public String message;
    public BuyLikeData data;
}
