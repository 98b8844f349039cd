/*
 * Holds an advertisement delivered as a notification, with ids for notification, view, advertise
 * and client, plus schedule, media, keyword, billing and rate fields. Dates, counts, rates and
 * wallet amounts are all Strings, so any arithmetic or comparison on them needs parsing first.
 */
package com.dalvovel.dto;

public class NotificationAdvertiseData {

    public String notificationType;

    public String advertiseId;

    public String clientId;

    public String notificationViewId;

    public String advertiseStartDateTime;

    public String advertiseImage;

    public String advertiseOnScreen;

    /**
     * advertiseType and advertiseAction are the only int fields here, so both read 0 rather than
     * null when unset.
     */
    public int advertiseType;

    public String advertiseKeywords;

    public String notificationId;

    public String selectedLanguage;

    public String advertiseVideoURL;

    public String advertiseUpdatedAt;

    public String advertiseEndDateTime;

    public String advertisePriorityLevelType;

    public int advertiseAction;

    public String advertiseImpressionRate;

    public String advertiseTotalCount;

    public String advertiseClickRate;

    public String advertiseStatus;

    public String advertiseWalletAmount;

    public String advertisePaymentType;

    public String advertiseFrequency;

    public String advertiseLink;

    public String notificationTittle;

}
