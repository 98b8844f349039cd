/*
 * Wraps a return code, a message and a list of VideoSubCategoryData entries.
 */
package com.dalvovel.dto;

import java.util.List;

public class VideoSubCategoryResponse {

    public int returnCode;
    public String message;
    public List<VideoSubCategoryData> data;

}
