/*
 * Pairs an int returnCode and a message with a single AdvertiseshareViewData.
 */
package com.dalvovel.dto;

public class AdvertiseShareViewResponse {
    public int returnCode;
    public String message;
    public AdvertiseshareViewData data;
}
