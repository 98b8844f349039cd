/*
 * Holds one commodity's image, id, key and name as Strings.
 */
package com.dalvovel.dto;

public class CommodityData {
    public String commodityImage;
    public String commodityId;
    public String commodityKey;
    public String commodityName;
}
