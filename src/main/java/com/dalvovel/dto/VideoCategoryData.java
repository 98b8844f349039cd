/*
 * Combines one video's details (ids, name, description, keywords, free and premium URLs, images,
 * language, sponsor type) with advertisement and client fields in one flat object. Nothing here
 * links the two groups or validates any value.
 */
package com.dalvovel.dto;

public class VideoCategoryData {

    public String viewId;
    public String tvImageStatus;
    public String tvVideoId;
    public String tvVideoName;
    public String tvVideoDescription;
    public String tvVideoKeywords;
    public String tvSubCateId;
    public String tvVideoFreeUrl;
    public String tvVideoPremiumUrl;
    public String tvVideoImages;
    public String tvVideoUrlType;
    public String clientId;
    public String advertiseId;
    /**
     * advertiseAction and advertiseType are ints, so an unset value reads as 0 rather than null,
     * unlike the String fields around them.
     */
    public int advertiseAction;
    public String advertiseLink;
    public String advertiseStatus;
    public String advertiseOnScreen;
    public int advertiseType;
    public String advertiseImage;
    public String advertiseKeywords;
    public String advertiseVideoURL;
    public String selectedLanguage;
    public String clientName;
    public String tvVideoSponsorType;
    public String tvVideoLanguage;
    public String tvId;
    public String advertiseFullImage;
    public String tvVideoLikeStatus;
    /**
     * Views, likes and shares are held as Strings, so any arithmetic on them needs parsing first.
     */
    public String videoViews;
    public String videoLike;
    public String videoShare;
}
