/*
 * Holds one farmer question category as eight String fields; farmerQueCount and farmerQueCPriority
 * are text, so parse them before counting or ordering.
 */
package com.dalvovel.dto;

public class CatagaryListData {
    public String farmerQueCId;
    public String farmerQueCName;
    public String farmerQueCDescription;
    public String farmerQueCImage;
    public String farmerQueCPriority;
    public String farmerQueCStatus;
    public String farmerQueCUpdatedAt;
    public String farmerQueCount;
}
