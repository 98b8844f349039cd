/*
 * Return code and message with a list of DashboardMenuListData.
 */
package com.dalvovel.dto;

import java.util.List;

public class DashboardMenuListResponse {

    public int returnCode;
    public String message;
    public List<DashboardMenuListData> data;

}
