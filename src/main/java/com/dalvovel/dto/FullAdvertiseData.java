/*
 * Banner record with viewId and language, where bannerAction and bannerType are ints and the rest
 * are strings.
 */
package com.dalvovel.dto;

public class FullAdvertiseData {

    public String viewId;

    public int bannerAction;
    public String bannerUrl;
    public String bannerFrequency;
    public String bannerData;
    public String bannerId;
    public int bannerType;
    public String selectedLanguage;
}
