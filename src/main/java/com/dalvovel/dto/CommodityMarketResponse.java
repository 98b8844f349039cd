/*
 * Pairs an int returnCode and a message with a list of CommodityMarketData that starts null.
 */
package com.dalvovel.dto;

import java.util.List;

public class CommodityMarketResponse {
    public int returnCode;
    public String message;
    public List<CommodityMarketData> data = null;
}
