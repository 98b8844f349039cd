/*
 * Category entry of seven strings, including priority and status kept as text rather than numbers.
 */
package com.dalvovel.dto;

public class ImpCatagaryListData {

    public String impLinkCategoryId;
    public String impLinkCategoryName;
    public String impLinkCategoryDescription;
    public String impLinkCategoryImage;
    public String impLinkCategoryPriority;
    public String impLinkCategoryStatus;
    public String selectedLanguage;
}
