/*
 * Describes one video: ids, name, description, keywords, free and premium URLs, images, image
 * status, type, update time and language, with every field held as a String.
 */
package com.dalvovel.dto;

public class VideoShareViewData {
    public String tvId;
    public String tvVideoId;
    public String tvVideoName;
    public String tvVideoDescription;
    public String tvVideoKeywords;
    public String tvVideoFreeUrl;
    public String tvVideoPremiumUrl;
    public String tvVideoImages;
    public String tvImageStatus;
    public String tvVideoType;
    public String tvVideoUpdatedAt;
    public String selectedLanguage;
}
