/*
 * Combines a buy listing and an advertisement in one flat object: the sell fields describe the
 * post, its owner, location, stock, price and status, while the advertise fields cover media,
 * schedule, category, sponsor and billing, alongside client details and a buy view count. Nearly
 * everything is a String, so prices, stock and counts need parsing before any arithmetic.
 */
package com.dalvovel.dto;

import java.util.List;

public class NotificationBuyListData {

    public String advertiseId;

    public String advertiseMRP;

    public String sellUpdateAt;

    public String clientId;

    public String sellTypeName;

    public String sellPrice;

    public String selectedLanguage;

    public String tvVideoSponsorType;

    public String advertiseFullImage;

    public String sellAddress;

    public String advertiseForm;

    public String advertiseImpressionRate;

    public String advertiseLink;

    public String advertiseTotalCount;

    public String advertisePriorityLevelType;

    public String advertiseVideoURL;

    public String viewId;

    public String sellCategoryName;

    /**
     * One of only two int fields, with advertiseAction; both read 0 when unset.
     */
    public int advertiseType;

    public String advertiseEndDateTime;

    public String advertiseOnScreen;

    public String sellPostTotalStock;

    public String sellDescription;

    public String clientNumber;

    public String advertiseHowToUse;

    public String clientName;

    public String sellAction;

    public String sellImage;

    public String advertiseDescription;

    public String sellCityName;

    public String sellKeyword;

    public String sellSponsorType;

    public String advertiseImage;

    public String sellStateName;

    /**
     * Per-image records for the post, kept beside the single sellImage String; null when not set.
     */
    public List<SelluserImageData> sellUserImage;

    public String buyViewCount;

    public String advertiseKeywords;

    public String advertiseSponsorName;

    public String advertiseWalletAmount;

    /**
     * sellStartDateTime is a long while sellEndDateTime stays a String, so the two need different
     * handling before being compared.
     */
    public long sellStartDateTime;

    public String sellId;

    public String sellEndDateTime;

    public String advertiseSponsorType;

    public String advertiseCategoryName;

    public String advertiseCategoryId;

    public String sellDistrictName;

    public String sellOwnerName;

    public String advertiseName;

    public String advertiseStatus;

    public String advertisePaymentType;

    public String advertiseFrequency;

    public String sellData;

    public String advertiseStartDateTime;

    public String sellOwnerLastName;

    public String sellName;

    public String advertiseUOM;

    public String sellCategoryId;

    public String advertiseClickRate;

    /**
     * Named SellMessage with a capital S, unlike sellMessage in the other sell classes.
     */
    public String SellMessage;

    public int advertiseAction;

    public String sellStatus;

    public String advertiseUpdatedAt;

}
