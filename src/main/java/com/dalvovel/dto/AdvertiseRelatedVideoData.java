/*
 * Holds one related video entry whose fields match AdvertiseListData by name and type, with
 * advertiseFullImage and clientName added. advertiseAction and advertiseType are ints reading 0
 * when unset; the rest are Strings reading null.
 */
package com.dalvovel.dto;

public class AdvertiseRelatedVideoData {
    public String viewId;

    public String clientId;

    public String advertiseId;

    public String advertiseImage;

    public String advertiseFullImage;

    public int advertiseAction;

    public int advertiseType;

    public String advertiseFrequency;

    public String advertiseVideoURL;

    public String advertiseWalletAmount;

    public String advertiseLink;

    public String advertiseTotalCount;

    public String advertiseOnScreen;

    public String advertiseStatus;

    public String advertisePaymentType;

    public String advertiseEndDateTime;

    public String advertiseImpressionRate;

    public String advertiseKeywords;

    public String advertisePriorityLevelType;

    public String advertiseUpdatedAt;

    public String advertiseClickRate;

    public String advertiseStartDateTime;

    public String selectedLanguage;

    /**
     * Absent from AdvertiseListData, so filling this object from that type leaves clientName null.
     */
    public String clientName;

}
