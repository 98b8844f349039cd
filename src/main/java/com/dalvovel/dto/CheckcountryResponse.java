/*
 * Pairs an int returnCode and a message with a single CheckcountryData.
 */
package com.dalvovel.dto;

public class CheckcountryResponse {
    public int returnCode;
    public String message;
    public CheckcountryData data;
}
