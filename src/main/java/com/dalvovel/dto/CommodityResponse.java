/*
 * Pairs an int returnCode and a message with a list of CommodityData that starts null.
 */
package com.dalvovel.dto;

import java.util.List;

public class CommodityResponse {
    public int returnCode;
    public String message;
    public List<CommodityData> data = null;
}
