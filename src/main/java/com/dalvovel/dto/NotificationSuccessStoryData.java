/*
 * Holds notification ids, type, title and language plus a video's id, name, description, image,
 * keywords, sub-category, URL type and free and premium URLs; fields match NotificationVideoData
 * one for one.
 */
package com.dalvovel.dto;

public class NotificationSuccessStoryData {

    public String notificationViewId;

    public String notificationType;

    public String selectedLanguage;

    public String videoDescription;

    public String tvVideoUrlType;

    public String tvSubCateId;

    public String videoImage;

    public String tvVideoKeywords;

    public String premiumVideoUrl;

    public String videoName;

    public String freeVideoUrl;

    public String notificationId;

    public String notificationTittle;

    public String videoId;

}
