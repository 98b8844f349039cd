/*
 * Adds an int count to returnCode, message and a list of BuyCatagaryData that starts null.
 */
package com.dalvovel.dto;

import java.util.List;

public class BuyCatagaryResponse {
    public int count;

    public int returnCode;
    public String message;
    public List<BuyCatagaryData> data = null;
}
