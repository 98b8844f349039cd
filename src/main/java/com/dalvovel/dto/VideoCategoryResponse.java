/*
 * Wraps a list of VideoCategoryData with an int limit, a return code and a message.
 */
package com.dalvovel.dto;

import java.util.List;

public class VideoCategoryResponse {

    public int limit;
    /**
     * count is a String here, unlike the int count in the other list responses.
     */
    public String count;
    public int returnCode;
    public String message;
    public List<VideoCategoryData> data;




}
