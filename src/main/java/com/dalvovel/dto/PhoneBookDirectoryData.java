package com.dalvovel.dto;

import com.google.gson.annotations.SerializedName;

/**
 * stateId and districtId are Strings, so matching them against numeric ids needs conversion.
 * PhoneBookDataViewActivity gets an important-link record (impLink* fields), read through the
 * alternate names.
 */
public class PhoneBookDirectoryData {

    @SerializedName(value = "directoryAddress", alternate = "impLinkDescription")
    public String directoryAddress;

    public String directoryPersonName;

    public String stateId;

    public String directoryId;

    @SerializedName(value = "directoryIcon", alternate = "impLinkImages")
    public String directoryIcon;

    public String directoryStatus;

    public String directoryUpdatedAt;

    public String districtId;

    public String directoryContactEmail;

    public String directoryContactNo;

    @SerializedName(value = "directoryContactWebsite", alternate = "impLinkUrl")
    public String directoryContactWebsite;

    @SerializedName(value = "directoryName", alternate = "impLinkTitle")
    public String directoryName;

}
