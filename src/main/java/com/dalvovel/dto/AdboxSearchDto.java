/*
 * Holds one advertise search result in String fields only; unlike AdvertiseListData,
 * advertiseAction and advertiseType are text here, so moving values between the two types needs
 * parsing.
 */
package com.dalvovel.dto;

public class AdboxSearchDto {
    public String advertiseId;
    public String advertiseCategoryId;
    public String advertiseName;
    public String advertiseImage;
    public String advertiseLink;
    public String advertiseType;
    /**
     * advertisekeyword and advertiseKeywords below are separate fields whose names differ only in
     * letter case, so filling one leaves the other null.
     */
    public String advertisekeyword;
    public String advertiseWalletAmount;
    public String advertisePriorityLevelType;
    public String advertiseOnScreen;
    public String advertiseTotalCount;
    public String advertiseFrequency;
    public String advertiseStatus;
    public String advertiseStartDateTime;
    public String advertiseImpressionRate;
    public String advertiseAction;
    public String advertiseVideoURL;
    public String advertiseEndDateTime;
    public String advertiseKeywords;
    public String advertisePaymentType;
    public String advertiseUpdatedAt;
    public String advertiseClickRate;
    public String clientId;
    public String selectedLanguage;
}
