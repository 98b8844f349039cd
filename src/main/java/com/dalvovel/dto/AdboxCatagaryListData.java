/*
 * Holds one advertise category as public String fields; advertiseCount and
 * advertiseCategoryPriority are text and read null until set.
 */
package com.dalvovel.dto;

public class AdboxCatagaryListData {
    public String advertiseCategoryId;
    public String advertiseCategoryImage;
    public String advertiseCategoryName;
    public String advertiseCategoryPriority;
    public String advertiseCategoryStatus;
    public String advertiseCount;
    public String advertiseCategoryDescription;
}
