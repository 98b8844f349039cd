/*
 * Return code, message, a list of DashAdvertiseListData and a separate int count field.
 */
package com.dalvovel.dto;

import java.util.List;

public class DashAdvertiseListResponse {

    public int returnCode;
    public String message;
    public List<DashAdvertiseListData> data;
    public int count;
}
