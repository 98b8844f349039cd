/*
 * Carries a sell post's category id, image and title as Strings.
 */
package com.dalvovel.dto;

public class NotificationMySellPostData {

    public String catagaryID;

    public String sellImage;

    public String sellTitle;

}
