/*
 * Pairs a return code and message with a list of CountryCodeData.
 */
package com.dalvovel.dto;

import java.util.List;

public class CountryCodeRresponse {

    public int returnCode;
    public String message;
    public List<CountryCodeData> data;
}
