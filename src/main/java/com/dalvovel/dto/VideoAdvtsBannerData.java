/*
 * Holds one advertisement record as public mutable fields with no methods, so nothing here checks,
 * converts or links the values. Counts, wallet amount, rates, frequency and start, end and update
 * date-times are all kept as Strings.
 */
package com.dalvovel.dto;

public class VideoAdvtsBannerData {

    public String clientId;
    public String advertiseId;
    public String advertiseTotalCount;
    public String advertiseWalletAmount;
    /**
     * advertiseAction and advertiseType are the only int fields, so when unset they read as 0,
     * while every String field reads as null.
     */
    public int advertiseAction;
    public String advertiseLink;
    public String advertiseStatus;
    public String advertiseOnScreen;
    public int advertiseType;
    public String advertiseImage;
    public String advertiseKeywords;
    public String advertiseStartDateTime;
    public String advertiseEndDateTime;
    public String advertisePaymentType;
    public String advertisePriorityLevelType;
    public String advertiseUpdatedAt;
    public String advertiseImpressionRate;
    public String advertiseClickRate;
    public String advertiseVideoURL;
    public String advertiseFrequency;
    public String selectedLanguage;
    public String viewId;


}
