/*
 * Pairs a return code and message with a single VideoShareData object.
 */
package com.dalvovel.dto;

public class VideoShareResponse {

    public int returnCode;
    public String message;
    public VideoShareData data;
}
