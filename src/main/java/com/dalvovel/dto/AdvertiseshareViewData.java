package com.dalvovel.dto;

/**
 * Field names and types match AdvertiseListData, with advertiseAction and advertiseType as ints
 * that read 0 when unset; advertiseName and advertiseDescription are added for the video screen.
 */
public class AdvertiseshareViewData {

    public String viewId;

    public String clientId;

    public String advertiseId;

    public String advertiseImage;

    public int advertiseAction;

    public int advertiseType;

    public String advertiseFrequency;

    public String advertiseVideoURL;

    public String advertiseWalletAmount;

    public String advertiseLink;

    public String advertiseName;

    public String advertiseDescription;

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

}
