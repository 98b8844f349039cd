/*
 * Pairs returnCode and message with a single AdvertiseFullScreenData rather than a list.
 */
package com.dalvovel.dto;

public class AdvertiseFullScreenResponse {
    public int returnCode;
    public String message;
    public AdvertiseFullScreenData data;
}
