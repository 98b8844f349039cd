/*
 * Holds a notification with ids, type, title, images, link and language, all Strings.
 */
package com.dalvovel.dto;

public class NotificationPlaystoreData {

    public String notificationViewId;

    public String notificationType;

    public String selectedLanguage;

    public String notificationImages;

    public String notificationId;

    public String notificationTittle;

    public String notificationLink;

}
