/*
 * Return code and message with one LanguageData object.
 */
package com.dalvovel.dto;

public class LanguageResponse {

    public int returnCode;
    public String message;
    public LanguageData data;
}
