/*
 * Wraps a list of PhoneBookSubCatagaryData with a message and int return code.
 */
package com.dalvovel.dto;

import java.util.List;

public class PhoneBookSubCatagoryResponse {

    public String message;

    public int returnCode;

    public List<PhoneBookSubCatagaryData> data;

}
