/*
 * Advertisement record made of string fields plus the two ints advertiseAction and advertiseType.
 * Wallet amount, total count, rates and start and end times are all strings, so any arithmetic or
 * date comparison needs the caller to parse them first.
 */
package com.dalvovel.dto;

public class DashAdvertiseListData {
    public String advertiseId;
    public String viewId;
    public String selectedLanguage;
    public String advertiseVideoURL;
    public String advertiseImage;
    public String advertiseLink;
    public String advertiseName;
    public String advertiseDescription;
    public String advertiseKeywords;
    public String advertisePriorityLevelType;
    public String advertisePaymentType;
    public String advertiseWalletAmount;
    public String advertiseFrequency;
    public String advertiseStartDateTime;
    public String advertiseEndDateTime;
    public String advertiseTotalCount;
    public String advertiseImpressionRate;
    public String advertiseClickRate;
    public String advertiseStatus;
    public String advertiseUpdatedAt;
    /**
     * These two are ints, so an unset value reads as 0 rather than null as for the other fields.
     */
    public int advertiseAction;
    public int advertiseType;
    public String clientId;
    public String advertiseOnScreen;
}
