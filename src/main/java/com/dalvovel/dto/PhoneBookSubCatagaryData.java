/*
 * Pairs a directory sub-category id with its name, both Strings.
 */
package com.dalvovel.dto;

public class PhoneBookSubCatagaryData {

    public String directorySubCategoryId;

    public String directorySubCategoryName;

}
