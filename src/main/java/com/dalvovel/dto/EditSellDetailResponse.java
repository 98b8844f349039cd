/*
 * Return code and message wrapping a single SellListData entry rather than a list.
 */
package com.dalvovel.dto;

public class EditSellDetailResponse {

    public int returnCode;
    public String message;
    public SellListData data;
}
