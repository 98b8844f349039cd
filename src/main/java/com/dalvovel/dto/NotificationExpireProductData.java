/*
 * Holds a sell post carried by an expiry notification; its fields match
 * NotificationApproveProductData one for one, all Strings except the sellUserImage list of
 * SelluserImageData. Start and end times are Strings here, unlike the long start time in
 * NotificationBuyListData.
 */
package com.dalvovel.dto;

import java.util.List;

public class NotificationExpireProductData {

    public String notificationViewId;

    public String sellCategoryName;

    public String sellDescription;

    public String sellImage;

    public String sellStateName;

    public String sellUpdateAt;

    public String sellStatus;

    public String sellPrice;

    public String selectedLanguage;

    public String sellOwnerName;

    public String notificationId;

    public String sellAddress;

    public String sellMessage;

    public String sellEndDateTime;

    public String sellAction;

    public String sellCityName;

    public String sellId;

    public String sellData;

    public List<SelluserImageData> sellUserImage;

    public String sellCategoryId;

    public String sellName;

    public String sellStartDateTime;

}
