/*
 * Return code and message with a list of InquryData.
 */
package com.dalvovel.dto;

import java.util.List;

public class InquryListResponse {

    public int returnCode;
    public String message;
    public List<InquryData> data;

}
