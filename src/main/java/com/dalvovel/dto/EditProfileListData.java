/*
 * Profile fields, all strings; state and district each appear twice, once as a value and once as a
 * separate name field.
 */
package com.dalvovel.dto;

public class EditProfileListData {

    public String firstName;
    public String lastName;
    public String emailId;
    public String profilePicture;
    public String userVillage;
    public String userState;
    public String userStateName;
    public String userDistrict;
    public String userDistrictName;
    public String userCountry;
}
