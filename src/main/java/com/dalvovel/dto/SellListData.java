/*
 * Holds one sell post: owner, category and type names, state and district ids and names, city,
 * address, price, stock, status, action, message, schedule and images. Every field is a String
 * except sellUserImage, a list of SelluserImageData kept beside the single sellImage value.
 */
package com.dalvovel.dto;

import java.util.List;

public class SellListData {

    public String sellOwnerName;

    public String sellCategoryName;

    public String sellId;

    public String sellDescription;

    public String sellImage;

    public String sellDistrictName;

    public String sellStateName;

    public String sellStateId;

    public String sellDistrictId;

    public String sellTypeName;

    public String sellUpdateAt;

    public String sellStatus;

    public String sellAction;

    public String sellPrice;

    public String selectedLanguage;

    public String sellMessage;

    public String sellEndDateTime;

    public String sellCityName;

    public String sellData;

    public List<SelluserImageData> sellUserImage;

    public String sellAddress;

    public String sellCategoryId;

    public String sellName;

    public String sellStartDateTime;

    public String sellPostTotalStock;

}
