/*
 * Holds one advertisement record with ids for advertise, client and view, client name and number,
 * images, video and link, schedule, category, MRP, unit, usage text, keywords, and billing and
 * rate fields. Nearly every field is a String, and the set overlaps the advertise half of
 * NotificationBuyListData.
 */
package com.dalvovel.dto;

public class QuestionAdvtsKeywordData {

    public String advertiseId;

    public String advertiseStartDateTime;

    public String advertiseOnScreen;

    public String advertiseImage;

    public String advertiseLink;

    /**
     * advertiseType and advertiseAction are the only ints here, reading 0 rather than null when
     * unset.
     */
    public int advertiseType;

    public String selectedLanguage;

    public String advertiseMRP;

    public String advertiseCategoryId;

    public String advertiseUpdatedAt;

    public int advertiseAction;

    public String advertiseImpressionRate;

    public String advertiseTotalCount;

    public String advertiseClickRate;

    public String advertiseCategoryName;

    public String advertiseStatus;

    public String advertiseWalletAmount;

    public String advertisePaymentType;

    public String advertiseName;

    public String advertiseFrequency;

    public String advertiseDescription;

    public String advertiseUOM;

    public String advertiseEndDateTime;

    public String clientId;

    public String advertiseHowToUse;

    public String clientName;

    public String viewId;

    public String advertisePriorityLevelType;

    public String advertiseForm;

    public String clientNumber;

    public String advertiseVideoURL;

    public String advertiseFullImage;

    public String advertiseKeywords;

}
