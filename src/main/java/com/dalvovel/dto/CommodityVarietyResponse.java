/*
 * Pairs an int returnCode and a message with a list of CommodityVarietyData that starts null.
 */
package com.dalvovel.dto;

import java.util.List;

public class CommodityVarietyResponse {
    public int returnCode;
    public String message;
    public List<CommodityVarietyData> data = null;
}
