/*
 * Adds an int count to returnCode, message and a list of BuyPopulerListData that starts null.
 */
package com.dalvovel.dto;

import java.util.List;

public class BuyPopulerIteamListResponse {
    public int count;

    public int returnCode;
    public String message;
    public List<BuyPopulerListData> data = null;

}
