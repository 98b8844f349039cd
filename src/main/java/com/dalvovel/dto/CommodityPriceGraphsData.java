/*
 * Holds one price point, an arrival date with min, max and modal prices, all as Strings that need
 * parsing before any arithmetic.
 */
package com.dalvovel.dto;

public class CommodityPriceGraphsData {
    public String govCommodityId;
    public String govCommodityArrivalDate;
    public String govCommodityMinPrice;
    public String govCommodityMaxPrice;
    public String govCommodityModalPrice;
}
