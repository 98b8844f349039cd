/*
 * Has the same nine string fields as ImpLinkData, kept as its own type, which
 * ImpLinkShareViewResponse wraps.
 */
package com.dalvovel.dto;

public class ImpLinkShareViewData {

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
