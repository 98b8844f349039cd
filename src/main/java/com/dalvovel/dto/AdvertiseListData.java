/*
 * Holds one advertise entry in public fields with no methods; advertiseAction and advertiseType
 * are ints, and every other field is a String that reads null until set, including counts,
 * amounts, rates and date-times.
 */
package com.dalvovel.dto;

public class AdvertiseListData {

    public String viewId;

    public String clientId;

    public String advertiseId;

    public String advertiseImage;

    /**
     * Reads 0 when unset, so a missing value looks the same as a real 0.
     */
    public int advertiseAction;

    public int advertiseType;

    public String advertiseFrequency;

    public String advertiseVideoURL;

    public String advertiseWalletAmount;

    public String advertiseLink;

    public String advertiseTotalCount;

    public String advertiseOnScreen;

    public String advertiseStatus;

    public String advertisePaymentType;

    public String advertiseEndDateTime;

    public String advertiseImpressionRate;

    public String advertiseKeywords;

    public String advertisePriorityLevelType;

    public String advertiseUpdatedAt;

    public String advertiseClickRate;

    /**
     * Start and end date-times are both text, so comparing them needs parsing first.
     */
    public String advertiseStartDateTime;

    public String selectedLanguage;
}
