/*
 * Holds a sell post carried by an approval notification, with notification ids, seller, category,
 * location, price, status, message and schedule fields, all Strings. sellUserImage adds a list of
 * SelluserImageData records. Its field set matches NotificationExpireProductData one for one.
 */
package com.dalvovel.dto;

import java.util.List;

public class NotificationApproveProductData {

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
