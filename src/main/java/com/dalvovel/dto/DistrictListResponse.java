/*
 * Return code and message with a list of DistrictListData.
 */
package com.dalvovel.dto;

import java.util.List;

public class DistrictListResponse {

    public int returnCode;
    public String message;
    public List<DistrictListData> data;
}
