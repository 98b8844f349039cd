/*
 * Wraps a return code, message, an int count and a list of VideoAdvtsBannerData entries.
 */
package com.dalvovel.dto;

import java.util.List;

public class VideoAdvtsBannerResponse {

    public int returnCode;
    public String message;
    /**
     * Nothing in the class ties count to the size of data.
     */
    public int count;
    public List<VideoAdvtsBannerData> data;


}
