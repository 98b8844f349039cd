/*
 * Holds one video entry: ids, name, description, keywords, language, images and image status, view
 * count, URL type and free and premium URLs, all Strings.
 */
package com.dalvovel.dto;

public class SearchvideoDto {

    public String tvImageStatus;

    public String tvVideoId;

    public String videoViews;

    public String tvVideoImages;

    public String tvVideoKeywords;

    public String tvVideoPremiumUrl;

    public String tvVideoDescription;

    public String tvVideoUrlType;

    public String tvVideoFreeUrl;

    public String tvId;

    public String tvVideoName;

    public String tvVideoLanguage;

}
