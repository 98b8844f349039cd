/*
 * Pairs an int returnCode and a message with a single AdvertiseData.
 */
package com.dalvovel.dto;

public class AdvertiseResponse {
    public int returnCode;
    public String message;
    public AdvertiseData data;
}
