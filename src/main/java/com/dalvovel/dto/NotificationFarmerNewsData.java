/*
 * Holds a message item from a notification: msg id, title, description, image, status, reference
 * URL and source, view count and notification ids.
 */
package com.dalvovel.dto;

public class NotificationFarmerNewsData {

    public String msgId;

    public String msgDescription;

    public String msgImage;

    public String msgStatus;

    public String notificationId;

    public String msgTittle;

    public String msgReferenceUrl;

    public String notificationViewId;

    public String msgViewCount;

    public String msgReferenceSource;

}
