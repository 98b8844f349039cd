/*
 * Carries an int count and one AdvertiseListData, not a list, beside returnCode and message.
 */
package com.dalvovel.dto;

public class AdvertiseListResponse {

    public int count;

    public int returnCode;
    public String message;
    public AdvertiseListData data;

}
