/*
 * Pairs an int returnCode and a message with a list of AdvertiseRelatedVideoData that starts null.
 */
package com.dalvovel.dto;

import java.util.List;

public class AdvertiseRelatedVideoResponse {

    public int returnCode;
    public String message;
    public List<AdvertiseRelatedVideoData> data = null;
}
