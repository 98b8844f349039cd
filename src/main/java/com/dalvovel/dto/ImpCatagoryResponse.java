/*
 * Return code and message with a list of ImpCatagaryListData.
 */
package com.dalvovel.dto;

import java.util.List;

public class ImpCatagoryResponse {

    public int returnCode;
    public String message;
    public List<ImpCatagaryListData> data;
}
