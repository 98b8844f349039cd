/*
 * Holds one popular-item row with the same fields as BuyListData minus sellDistrictName,
 * tvVideoSponsorType and sellPostTotalStock. It combines the advertise fields of
 * AdvertiseBannerData with sell fields; advertiseAction and advertiseType are ints and
 * sellStartDateTime is a long, all reading 0 when unset, while the rest are Strings or a list that
 * read null until set.
 */
package com.dalvovel.dto;

import java.util.List;

public class BuyPopulerListData {

    public String viewId;
    public String clientId;
    public String advertiseId;
    public String advertiseImage;
    public String advertiseFullImage;
    public String advertiseName;
    public String advertiseMRP;
    public String advertiseUOM;
    public String advertiseSponsorName;
    public String advertiseLink;
    public String advertiseDescription;
    public String advertiseForm;
    public String advertiseSponsorType;
    public int advertiseAction;
    public int advertiseType;
    public String advertiseCategoryId;
    public String advertiseCategoryName;
    public String advertiseWalletAmount;
    public String advertisePriorityLevelType;
    public String advertiseOnScreen;
    public String advertiseTotalCount;
    public String advertiseFrequency;
    public String advertiseImpressionRate;
    public String advertiseClickRate;
    public String advertiseHowToUse;
    public String advertiseStatus;
    public String advertiseStartDateTime;
    public String advertiseVideoURL;
    public String advertiseEndDateTime;
    public String advertiseKeywords;
    public String advertisePaymentType;
    public String advertiseUpdatedAt;
    public String clientName;
    public String clientNumber;
    public String selectedLanguage;
    /**
     * Kept as a String, so parse it before counting and allow for null.
     */
    public String buyViewCount;
    public String sellId;
    public String sellName;
    public String sellImage;
    public String sellAddress;
    public String sellKeyword;
    public String sellDescription;
    public String sellOwnerName;
    public String sellOwnerLastName;
    public String sellPrice;
    public String sellTypeName;
    public String sellCategoryName;
    public String sellCategoryId;
    public String sellCityName;
    public String sellStateName;
    public String sellAction;
    public String sellData;
    public String sellSponsorType;
    /**
     * A long, unlike sellEndDateTime below, which is a String, so start and end cannot be compared
     * directly; an unset start reads 0.
     */
    public long sellStartDateTime;
    public String sellEndDateTime;
    public String sellUpdateAt;
    public String sellStatus;
    /**
     * Starts null rather than empty, so callers must check it before looping over the images.
     */
    public List<SelluserImageData> sellUserImage = null;
    /**
     * Capitalized like the matching field in BuyListData, so rows of both types use the same name.
     */
    public String SellMessage;
}
