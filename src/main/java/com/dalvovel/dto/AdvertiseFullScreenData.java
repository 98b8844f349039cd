/*
 * Holds one full-screen advertise entry whose names differ from the list types, such as
 * advertiseImageUrl, advertiseStartDate, advertiseVideoUrl and advertiseLanguage, so its fields
 * don't line up by name with AdvertiseListData.
 */
package com.dalvovel.dto;

public class AdvertiseFullScreenData {
    public String advertiseId;
    public String advertiseImageUrl;
    public String advertiseWalletAmount;
    public String advertisePriorityLevel;
    public String advertiseTotalCount;
    public String advertiseFrequency;
    /**
     * advertiseAction and advertiseType are ints that read 0 when unset.
     */
    public int advertiseAction;
    public int advertiseType;
    public String advertiseStartDate;
    public String advertiseEndDate;
    public String advertiseImpressionRate;
    public String advertiseLink;
    public String advertiseVideoUrl;
    public String advertiseKeywords;
    public String advertiseClickRate;
    public String advertiseLanguage;
    public String advertiseStatus;
    public String advertiseUpdatedAt;
}
