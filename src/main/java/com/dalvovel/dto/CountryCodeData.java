/*
 * Country record of four strings, whose toString prints only the name and phone code.
 */
package com.dalvovel.dto;

public class CountryCodeData {

    public String countryId;
    public String countrySortname;
    public String countryName;
    public String countryPhonecode;

    /**
     * Joins name and phone code with four spaces between them, and a null part prints as "null".
     */
    @Override
    public String toString() {
        return countryName + "    " + countryPhonecode;
    }
}
