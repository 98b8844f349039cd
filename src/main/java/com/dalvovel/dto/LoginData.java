/*
 * User record that LoginResponse wraps, holding name, mobile and email, country, state and
 * district as value, id and name, village, profile picture, access token and device type. Every
 * field is a string, so userId here is not the int used in LanguageData.
 */
package com.dalvovel.dto;

public class LoginData {

    public String userId;
    public String mobileNo;
    public String firstName;
    public String lastName;
    public String emailId;
    public String userCountry;
    public String  userState;
    public String  userStateId;
    public String  userStateName;
    public String  userDistrict;
    public String  userDistrictId;
    public String  userDistrictName;
    public String  userVillage;
    public String profilePicture;
    public String accessToken;
    public String  userDeviceType;
}
