/*
 * Pairs a return code and message with a single VideoLikeData object rather than a list.
 */
package com.dalvovel.dto;

public class VideoLikeResponse {

    public int returnCode;
    public String message;
    public VideoLikeData data;
}
