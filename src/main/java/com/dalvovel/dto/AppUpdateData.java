/*
 * Holds one startup payload that bundles version details, user profile and location fields,
 * sharing text, dashboard styling and phone directory entries in public fields. Most values are
 * Strings that read null until set; spleshscreentime is an int, and dashboardPopUpTime,
 * dashboardPopUpFrequency and bannerTime are longs, so these read 0 when unset.
 */
package com.dalvovel.dto;

import java.util.List;

public class AppUpdateData {


    public String versionCode;

    public String versionName;

    public String newUpdateAvailableMessage;

    public String newAppMessage;

    public String firstName;

    public String lastName;

    public String emailId;

    public String profilePicture;

    public String userCountry;

    public String userState;

    public String userStateId;

    public String userDistrict;

    public String userDistrictId;

    public String userVillage;

    public String helpLineNo;

    public String encodeKey;

    public String vectorKey;

    public String userStateName;

    public String userDistrictName;

    public String shareMessage;

    public String shareDescription;

    public String shareImage;

    /**
     * An int, so a missing value reads 0 rather than null.
     */
    public int spleshscreentime;

    public String bannerChangeOrNot;

    public String dedicatedImage;

    public String dedicatedPhoto;

    /**
     * Starts with a capital letter unlike its neighbours; callers must use this exact spelling.
     */
    public String ProfileRingHomeScreen;

    public String youtubeApiKey;

    public String dashboardBgColor;
    public String dashboardFirstBeltColor;
    public String dashboardBottomBeltColor;
    public String farmerQuestionBottomIcon;
    public String sellBottomIcon;
    public String bajarBhavIcon;
    public String languageBottomIcon;
    public String sellExpireMonth;
    public String dashboardPopUp;
    /**
     * This long and the one below read 0 when unset, so code reading them gets 0 in that case
     * rather than null.
     */
    public long dashboardPopUpTime;
    public long dashboardPopUpFrequency;
    /**
     * Starts null rather than empty, so iterating it needs a null check first.
     */
    public List<HelpData> helpData = null;
    /**
     * The PhoneDir fields begin with a capital letter; keep the exact spelling since callers
     * reference them by name.
     */
    public String PhoneDirName;
    public String PhoneDirNumber;
    public String PhoneDirEmail;
    public String PhoneDirWebsite;
    public String PhoneDirAddress;
    public long bannerTime;
}
