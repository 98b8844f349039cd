/*
 * Link record of nine strings whose fields match ImpLinkShareViewData one for one, view count and
 * update time included.
 */
package com.dalvovel.dto;

public class ImpLinkData {

    public String impLinkId;
    public String impLinkTitle;
    public String impLinkDescription;
    public String impLinkImages;
    public String impLinkUrl;
    public String impLinkViewCount;
    public String impLinkStatus;
    public String impLinkLanguage;
    public String impLinkUpdatedAt;

}
