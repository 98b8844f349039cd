/*
 * Adds int count and limit to returnCode, message and a list of BuyListData that starts null.
 */
package com.dalvovel.dto;

import java.util.List;

public class BuyListResponse {
    public int count;
    public int limit;
    public int returnCode;
    public String message;
    public List<BuyListData> data = null;
}
