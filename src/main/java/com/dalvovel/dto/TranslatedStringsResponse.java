/*
 * Wraps a list of key and text pairs with a message, int count and return code.
 */
package com.dalvovel.dto;

import java.util.List;

public class TranslatedStringsResponse {

    public String message;

    public int count;

    public int returnCode;


    public List<TranslatedStringsData> data;

}
