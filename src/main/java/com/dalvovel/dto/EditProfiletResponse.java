/*
 * Return code and message with one EditProfileListData object, not a list.
 */
package com.dalvovel.dto;

public class EditProfiletResponse {

    public int returnCode;
    public String message;
    public EditProfileListData data;
}
