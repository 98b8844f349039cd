package com.dalvovel.dto;

/**
 * stateId and districtId are Strings, so matching them against numeric ids needs conversion.
 */
public class PhoneBookDirectoryData {

    public String directoryAddress;

    public String directoryPersonName;

    public String stateId;

    public String directoryId;

    public String directoryIcon;

    public String directoryStatus;

    public String directoryUpdatedAt;

    public String districtId;

    public String directoryContactEmail;

    public String directoryContactNo;

    public String directoryContactWebsite;

    public String directoryName;

}
