/*
 * Two ints, user id and language code; unlike the string userId in LoginData, this userId is an
 * int.
 */
package com.dalvovel.dto;

public class LanguageData {

    public int userId;
    public int languageCode;
}
