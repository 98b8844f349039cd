/*
 * Holds one banner record; bannerType and bannerAction are ints that read 0 when unset, while the
 * String fields read null.
 */
package com.dalvovel.dto;

public class AdvertiseData {
    public String viewId;

    public String bannerId;

    public String bannerTitle;

    public String bannerUrl;

    public int bannerType;

    public int bannerAction;

    public String bannerData;

    public String selectedLanguage;
}
