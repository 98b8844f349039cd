/*
 * Holds a news notification: notification ids plus the news item's id, type, language, images,
 * title, description, URL and URL type, all Strings.
 */
package com.dalvovel.dto;

public class NewsNotificationData {

    public String notificationViewId;

    public String newsType;

    public String newsId;

    public String adminLanguage;

    public String newsImages;

    public String newsTittle;

    public String notificationId;

    public String newsDescription;

    public String newsUrl;

    public String newsUrlType;

}
