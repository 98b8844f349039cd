/*
 * Describes one video notification: notification ids, video name, description, image, category and
 * subcategory ids, URL type and keywords, all as Strings.
 */
package com.dalvovel.dto;

public class VideoNotificationData {

    public String notificationId;
    public String notificationViewId;
    public String videoId;
    public String videoName;
    public String videoDescription;
    public String videoImage;
    public String tvCateId;
    public String tvSubCateId;
    public String tvVideoUrlType;
    public String tvVideoKeywords;
    /**
     * Free and premium URLs are stored separately, and nothing here chooses between them.
     */
    public String freeVideoUrl;
    public String premiumVideoUrl;
}
