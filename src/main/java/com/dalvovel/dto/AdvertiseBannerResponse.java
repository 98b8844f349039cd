/*
 * Pairs an int returnCode and a message with a list of AdvertiseBannerData that starts null.
 */
package com.dalvovel.dto;

import java.util.List;

public class AdvertiseBannerResponse {

    public int returnCode;
    public String message;
    public List<AdvertiseBannerData> data = null;
}
