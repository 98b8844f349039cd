/*
 * Holds a country name and phone code, both kept as Strings.
 */
package com.dalvovel.dto;

public class CheckcountryData {
    public String countryName;
    public String countryPhonecode;

}
