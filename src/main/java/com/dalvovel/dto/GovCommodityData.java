/*
 * Market price entry whose min, max and modal prices and arrival date are strings, so they need
 * parsing before arithmetic.
 */
package com.dalvovel.dto;

public class GovCommodityData {

    public String govCommodityId;
    public String govCommodityMarketName;
    public String govCommodityArrivalDate;
    public String govCommodityMinPrice;
    public String  govCommodityMaxPrice;
    public String  govCommodityModalPrice;
    public String  govCommodityVariety;
}
