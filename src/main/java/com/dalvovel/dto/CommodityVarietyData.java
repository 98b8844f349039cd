/*
 * Holds one commodity variety's id and name as Strings.
 */
package com.dalvovel.dto;

public class CommodityVarietyData {
    public String commodityVarietyId;
    public String commodityVarietyName;
}
