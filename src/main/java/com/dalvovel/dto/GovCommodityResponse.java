/*
 * Return code and message with a list of GovCommodityData.
 */
package com.dalvovel.dto;

import java.util.List;

public class GovCommodityResponse {

    public int returnCode;
    public String message;
    public List<GovCommodityData> data;
}
