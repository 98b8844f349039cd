/*
 * Holds advertisement data for a video notification, sharing most field names with
 * NotificationAdvertiseData but adding advertiseName and dropping the notification ids, type and
 * title. Only advertiseType and advertiseAction are ints; the rest are Strings, including dates,
 * counts, rates and amounts.
 */
package com.dalvovel.dto;

public class NotificationAdvertiseVideoData {

    public String advertiseImage;

    public String advertiseLink;

    public String advertiseOnScreen;

    public String advertiseTotalCount;

    public String advertisePriorityLevelType;

    public String advertiseVideoURL;

    public int advertiseType;

    public String clientId;

    public String advertiseStartDateTime;

    public String advertiseId;

    public int advertiseAction;

    public String selectedLanguage;

    public String advertiseClickRate;

    public String advertiseName;

    public String advertiseUpdatedAt;

    public String advertiseWalletAmount;

    public String advertisePaymentType;

    public String advertiseFrequency;

    public String advertiseEndDateTime;

    public String advertiseImpressionRate;

    public String advertiseStatus;

    public String advertiseKeywords;
}
