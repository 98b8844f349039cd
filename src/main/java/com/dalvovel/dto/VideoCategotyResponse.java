/*
 * Wraps a list of VideoCategotyData with a return code, message and int count.
 */
package com.dalvovel.dto;

import java.util.List;

public class VideoCategotyResponse {

    public int returnCode;
    public String message;
    public int count;
    public List<VideoCategotyData> data;



}
