/*
 * Pairs a return code and message with a single VideoLimiteData object.
 */
package com.dalvovel.dto;

public class VideoLimiteResponse {

    public int returnCode;
    public String message;
    public VideoLimiteData data;

}
