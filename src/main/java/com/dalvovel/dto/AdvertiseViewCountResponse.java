/*
 * Pairs an int count with one AdvertiseViewCountData, plus returnCode and message.
 */
package com.dalvovel.dto;

public class AdvertiseViewCountResponse {
    public int count;

    public int returnCode;
    public String message;
    public AdvertiseViewCountData data;

}
