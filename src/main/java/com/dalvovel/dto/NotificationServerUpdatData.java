/*
 * Holds a notification with ids, type, title, short and full descriptions and language; it matches
 * NotificationFestivalListData minus notificationImages.
 */
package com.dalvovel.dto;

public class NotificationServerUpdatData {

    public String notificationViewId;

    public String notificationShortDescription;

    public String notificationType;

    public String notificationDescription;

    public String selectedLanguage;

    public String notificationId;

    public String notificationTittle;

}
