/*
 * Holds one shared sell item with no advertise fields; unlike BuyListData, sellStartDateTime is a
 * String here, so copying between the two types needs a conversion.
 */
package com.dalvovel.dto;

import java.util.List;

public class BuySellShareViewData {

    public String sellId;

    public String sellName;

    public String sellImage;

    public String sellAddress;

    public String sellDescription;

    public String sellOwnerName;

    public String sellPrice;

    public String sellTypeName;

    public String sellCategoryName;

    public String sellCategoryId;

    public String sellCityName;

    public String sellStateName;

    public String sellAction;

    public String sellData;

    public String sellStartDateTime;

    public String sellEndDateTime;

    public String sellUpdateAt;

    public String sellStatus;

    public String selectedLanguage;

    /**
     * Starts null rather than empty, so iterate it only after a null check.
     */
    public List<SelluserImageData> sellUserImage = null;

    /**
     * Capitalized SellMessage matches the name used in BuyListData and BuyPopulerListData.
     */
    public String SellMessage;

}
