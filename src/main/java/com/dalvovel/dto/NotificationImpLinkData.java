/*
 * Holds an impLink notification as Strings; its impLinkTitle, impLinkUrl, impLinkImages and
 * impLinkDescription names are the alternate keys PhoneBookDirectoryData accepts.
 */
package com.dalvovel.dto;

public class NotificationImpLinkData {

    public String impLinkImages;

    public String notificationViewId;

    public String impLinkStatus;

    public String impLinkTitle;

    public String impLinkViewCount;

    public String impLinkId;

    public String notificationId;

    public String impLinkLanguage;

    public String impLinkDescription;

    public String impLinkUrl;

    public String impLinkUpdatedAt;

}
