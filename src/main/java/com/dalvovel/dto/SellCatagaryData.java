/*
 * Holds a sell category's id, name, description, image, status and priority; priority is a String.
 */
package com.dalvovel.dto;

public class SellCatagaryData {

    public String sellCategoryImage;

    public String sellCategoryDescription;

    public String sellCategoryId;

    public String sellCategoryStatus;

    public String sellCategoryPriority;

    public String sellCategoryName;

}
