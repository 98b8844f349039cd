/*
 * Pairs an int returnCode and a message with a single AdvertiseshareData.
 */
package com.dalvovel.dto;

public class AdvertiseShareResponse {

    public int returnCode;
    public String message;
    public AdvertiseshareData data;
}
