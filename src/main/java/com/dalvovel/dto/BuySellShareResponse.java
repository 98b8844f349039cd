/*
 * Pairs an int returnCode and a message with a single BuySellShareData.
 */
package com.dalvovel.dto;

public class BuySellShareResponse {
    public int returnCode;
    public String message;
    public BuySellShareData data;

}
