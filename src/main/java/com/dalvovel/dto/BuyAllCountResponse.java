/*
 * Pairs an int returnCode and a message with a single BuyAllCountData.
 */
package com.dalvovel.dto;

public class BuyAllCountResponse {
    public int returnCode;
    public String message;
    public BuyAllCountData data;
}
