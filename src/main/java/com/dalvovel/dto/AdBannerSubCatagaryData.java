/*
 * Holds one banner entry in ten public String fields with no methods or checks, so any field,
 * including bannerShareCount, can be null.
 */
package com.dalvovel.dto;

public class AdBannerSubCatagaryData {


    public String bannerCategoryId;

    public String bannerId;

    public String bannerTitle;

    public String bannerUrl;

    public String bannerShareCount;

    public String bannerAction;

    public String bannerImage;

    public String bannerLink;

    public String bannerType;

    public String selectedLanguage;

}
