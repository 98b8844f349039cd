/*
 * Return code, message, an int count and a list of HitechAgriListData.
 */
package com.dalvovel.dto;

import java.util.List;

public class HitechAgriListResponse {

    public int returnCode;
    public String message;
    public int count;
    public List<HitechAgriListData> data;
}
