/*
 * District record of six strings: id, name, keyword, stateId, status and update time.
 */
package com.dalvovel.dto;

public class DistrictListData {

    public String districtId;
    public String districtName;
    public String districtKeyword;
    public String stateId;
    public String districtStatus;
    public String districtUpdatedAt;
}
