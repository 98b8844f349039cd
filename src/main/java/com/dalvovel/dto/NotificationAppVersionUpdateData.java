/*
 * Holds an app version update notification: ids, type, title, description and language, all as
 * Strings.
 */
package com.dalvovel.dto;

public class NotificationAppVersionUpdateData {

    public String notificationViewId;

    public String notificationType;

    public String notificationId;

    public String notificationDescription;

    public String selectedLanguage;

    public String notificationTittle;

}
