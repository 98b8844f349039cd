/*
 * Pairs an int returnCode and a message with a list of AdboxBannerCatagaryData that starts null.
 */
package com.dalvovel.dto;

import java.util.List;

public class AdboxBannerCatagoryResponse {
    public int returnCode;
    public String message;
    public List<AdboxBannerCatagaryData> data = null;
}
