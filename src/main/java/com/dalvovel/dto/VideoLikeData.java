/*
 * Holds a video id, its like value and a video URL, all as Strings.
 */
package com.dalvovel.dto;

public class VideoLikeData {

    public String tvVideoId;
    public String tvVideoLike;
    public String tvVideoUrl;
}
