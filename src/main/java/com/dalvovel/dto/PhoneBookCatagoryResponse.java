/*
 * Wraps a list of PhoneBookCatagaryData with a message and int return code.
 */
package com.dalvovel.dto;

import java.util.List;

public class PhoneBookCatagoryResponse {

    public String message;

    public int returnCode;

    public List<PhoneBookCatagaryData> data;

}
