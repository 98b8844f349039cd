/*
 * Holds a banner notification with separate English, Hindi and Gujarati image fields;
 * selectedLanguage is an int here, unlike the String selectedLanguage in the other notification
 * classes.
 */
package com.dalvovel.dto;

public class NotificationBannerData {

    public String notificationLink;

    public String notificationCount;

    public String notificationEnglishImages;

    public String notificationTittle;

    public String notificationReference;

    public String notificationHindiImages;

    public String notificationType;

    public String notificationGujaratiImages;

    public int selectedLanguage;

}
