/*
 * Pairs an int returnCode and a message with a single BuySellShareViewData.
 */
package com.dalvovel.dto;

public class BuySellShareViewResponse {


    public int returnCode;

    public String message;

    public BuySellShareViewData data;

}
