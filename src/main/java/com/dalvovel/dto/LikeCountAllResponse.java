/*
 * Return code and message wrapping one VideoCountAllData object as data.
 */
package com.dalvovel.dto;

public class LikeCountAllResponse {

    public int returnCode;
    public String message;
    public VideoCountAllData data;
}
