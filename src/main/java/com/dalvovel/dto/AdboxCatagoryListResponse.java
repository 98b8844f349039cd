/*
 * Pairs an int returnCode and a message with a list of AdboxCatagaryListData that starts null.
 */
package com.dalvovel.dto;

import java.util.List;

public class AdboxCatagoryListResponse {
    public int returnCode;
    public String message;
    public List<AdboxCatagaryListData> data = null;
}
