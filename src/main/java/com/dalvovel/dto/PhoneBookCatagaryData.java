/*
 * Pairs a directory category id with its name, both Strings.
 */
package com.dalvovel.dto;

public class PhoneBookCatagaryData {

    public String directoryCategoryId;

    public String directoryCategoryName;

}
