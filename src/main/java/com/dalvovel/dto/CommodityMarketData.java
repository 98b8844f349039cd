/*
 * Holds one commodity market's id and name as Strings.
 */
package com.dalvovel.dto;

public class CommodityMarketData {
    public String commodityMarketId;
    public String commodityMarketName;
}
