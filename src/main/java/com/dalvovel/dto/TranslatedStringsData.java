/*
 * Pairs a translation key with its translated text, both Strings.
 */
package com.dalvovel.dto;

public class TranslatedStringsData {

    public String translationKey;

    public String translationString;

}
