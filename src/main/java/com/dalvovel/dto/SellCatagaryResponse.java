/*
 * Wraps a list of SellCatagaryData with a message and int return code.
 */
package com.dalvovel.dto;

import java.util.List;

public class SellCatagaryResponse {

    public String message;

    public int returnCode;

    public List<SellCatagaryData> data;

}
