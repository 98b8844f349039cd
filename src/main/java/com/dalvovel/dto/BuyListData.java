/*
 * Holds one buy-list row that carries the same advertise fields as AdvertiseBannerData together
 * with a set of sell fields. Only advertiseAction and advertiseType are ints and only
 * sellStartDateTime is a long, reading 0 when unset; everything else is a String, or a list for
 * sellUserImage, reading null until set.
 */
package com.dalvovel.dto;

import java.util.List;

public class BuyListData {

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
     * A String, so the view count must be parsed before any arithmetic and may be null.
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
    public String sellDistrictName;
    public String sellStateName;
    public String sellAction;
    public String sellData;
    public String sellSponsorType;
    /**
     * tvVideoSponsorType, sellDistrictName and sellPostTotalStock exist here but not in
     * BuyPopulerListData, so copying a row into that type drops them.
     */
    public String tvVideoSponsorType;
    /**
     * A long while sellEndDateTime below is a String, so comparing start with end needs converting
     * one to the other's form; an unset start reads 0.
     */
    public long sellStartDateTime;
    public String sellEndDateTime;
    public String sellUpdateAt;
    public String sellStatus;
    public String sellPostTotalStock;
    /**
     * Starts null rather than empty; check for null before iterating the images.
     */
    public List<SelluserImageData> sellUserImage = null;
    /**
     * Begins with a capital letter, unlike the other sell fields, so callers must use this exact
     * name.
     */
    public String SellMessage;

}
