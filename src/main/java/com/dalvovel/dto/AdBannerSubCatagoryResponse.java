/*
 * Pairs an int returnCode and a message with a list of AdBannerSubCatagaryData that starts null.
 */
package com.dalvovel.dto;

import java.util.List;

public class AdBannerSubCatagoryResponse {

    public int returnCode;
    public String message;
    public List<AdBannerSubCatagaryData> data = null;
}
