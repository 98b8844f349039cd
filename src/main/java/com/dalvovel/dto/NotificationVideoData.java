/*
 * Same field set as NotificationSuccessStoryData: notification ids, type, title and language plus
 * video id, name, description, image, keywords, sub-category and URL fields, all Strings.
 */
package com.dalvovel.dto;

public class NotificationVideoData {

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
