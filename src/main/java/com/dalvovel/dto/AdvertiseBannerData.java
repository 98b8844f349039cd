/*
 * Holds one advertised item for banner display, mixing String fields with two int fields,
 * advertiseAction and advertiseType. Date, count, amount and rate values are all kept as text, so
 * any arithmetic or date comparison must parse them first and handle null.
 */
package com.dalvovel.dto;

public class AdvertiseBannerData {

    public String viewId;

    public String clientId;

    public String advertiseId;

    public String advertiseImage;

    public String advertiseFullImage;

    public String advertiseName;

    public String advertiseMRP;

    public String advertiseUOM;

    public String advertiseDescription;

    public String advertiseHowToUse;

    public String advertiseSponsorType;

    public String advertiseLink;

    public String advertiseSponsorName;

    public String advertiseForm;

    public String advertiseCategoryId;

    public String advertiseCategoryName;

    public String advertiseWalletAmount;

    public String advertisePriorityLevelType;

    public String advertiseOnScreen;

    public String advertiseTotalCount;

    public String advertiseFrequency;

    public String advertiseStatus;

    public String advertiseStartDateTime;

    public String advertiseImpressionRate;

    /**
     * An int rather than a String, so an unset value reads 0 and cannot be told apart from a real
     * 0.
     */
    public int advertiseAction;

    public String advertiseVideoURL;

    public String advertiseEndDateTime;

    public String advertiseKeywords;

    public String advertisePaymentType;

    public String advertiseUpdatedAt;

    public String clientName;

    public String clientNumber;

    public String advertiseClickRate;

    /**
     * Also an int, reading 0 when unset, like advertiseAction.
     */
    public int advertiseType;

    public String selectedLanguage;
}
