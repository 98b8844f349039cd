/*
 * Holds a festival notification: ids, type, title, short and full descriptions, images and
 * language, all Strings.
 */
package com.dalvovel.dto;

public class NotificationFestivalListData {

    public String notificationViewId;

    public String notificationType;

    public String notificationShortDescription;

    public String notificationDescription;

    public String selectedLanguage;

    public String notificationImages;

    public String notificationId;

    public String notificationTittle;

}
