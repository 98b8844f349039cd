/*
 * Advertisement record that combines client identity, item details such as MRP, form, UOM and
 * how-to-use text, and the full set of advertise scheduling, payment and rate fields, plus a
 * category id and name. advertiseType and advertiseAction are its only ints, so prices, amounts,
 * counts, rates and start and end times are strings the caller must parse.
 */
package com.dalvovel.dto;

public class KishanMallShareData {

    public String clientId;
    public String clientName;
    public String clientNumber;
    public String advertiseName;
    public String advertiseMRP;
    public String advertiseDescription;
    public String advertiseForm;
    public String advertiseUOM;
    public String advertiseHowToUse;
    public String advertiseId;
    public String viewId;
    public int advertiseType;
    public int advertiseAction;
    /**
     * Three separate String fields are declared on this one line.
     */
    public String advertiseLink, advertiseVideoURL, advertiseImage ;
    public String advertiseClickRate;
    public String advertiseKeywords;
    public String advertisePriorityLevelType;
    public String advertisePaymentType;
    public String advertiseWalletAmount;
    public String advertiseFrequency;
    public String advertiseStartDateTime;
    public String advertiseEndDateTime;
    public String advertiseTotalCount;
    public String advertiseImpressionRate;
    public String advertiseStatus;
    public String advertiseOnScreen;
    public String advertiseCategoryId;
    public String advertiseCategoryName;
    public String advertiseUpdatedAt;
    public String selectedLanguage;
}
