/*
 * Holds one banner category as seven public String fields; bannerCategoryPriority and
 * bannerCategoryStatus are text, so ordering or comparing them needs parsing first.
 */
package com.dalvovel.dto;

public class AdboxBannerCatagaryData {
    public String bannerCategoryId;
    public String bannerCategoryImage;
    public String bannerCategoryName;

    public String bannerCategoryPriority;

    public String bannerCategoryStatus;
    public String bannerCategoryDescription;
    public String selectedLanguage;

}
