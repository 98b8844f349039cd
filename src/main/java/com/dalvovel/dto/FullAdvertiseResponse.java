/*
 * Return code and message with a single AdvertiseData object as data.
 */
package com.dalvovel.dto;

public class FullAdvertiseResponse {

    public int returnCode;
    public String message;
    public AdvertiseData data;
}
