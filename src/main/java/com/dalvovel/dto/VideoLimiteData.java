/*
 * Holds a video id, videos used, user id, subscription end date, subscription id and an error
 * code, all as Strings.
 */
package com.dalvovel.dto;

public class VideoLimiteData {
    public String tvVideoId;
    public String videosUsed;
    public String userId;
    public String subscriptionEndDate;
    public String subsId;
    public String errorcode;
}
