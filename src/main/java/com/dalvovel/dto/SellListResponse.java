/*
 * Adds an int count beside the data list; nothing here ties count to the list size.
 */
package com.dalvovel.dto;

import java.util.List;

public class SellListResponse {

    public String message;

    public int returnCode;

    public int count;

    public List<SellListData> data;

}
