/*
 * Groups a video's like, view and share counts and its like status, all as Strings.
 */
package com.dalvovel.dto;

public class VideoCountAllData {

    public String videoLikeCount;
    public String videoViewCount;
    public String videoShareCount;
    public String videoLikeStatus;

}
