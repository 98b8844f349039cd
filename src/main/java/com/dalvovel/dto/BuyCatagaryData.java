/*
 * Holds one sell category; sellCount and sellCategoryPriority are Strings, so sorting or totals
 * need parsing and a null check.
 */
package com.dalvovel.dto;

public class BuyCatagaryData {

    public String sellCategoryId;

    public String sellCategoryName;

    public String sellCount;

    public String sellCategoryImage;

    public String sellCategoryPriority;

    public String sellCategoryStatus;

    public String sellCategoryDescription;
}
