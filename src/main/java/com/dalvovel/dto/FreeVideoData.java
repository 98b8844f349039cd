/*
 * Video record whose fields are mostly strings, including like and view counts and both a free and
 * a premium URL, with advertisement fields in the same object. Only advertiseType and
 * advertiseAction are ints, so those two default to 0 when unset while every other field defaults
 * to null.
 */
package com.dalvovel.dto;

public class FreeVideoData {

    public String tvId;
    public String tvVideoName;
    public String tvVideoDescription;
    public String tvVideoKeywords;
    public String tvVideoFreeUrl;
    public String tvVideoPremiumUrl;
    public String tvVideoLikeCount;
    public String tvVideoViewCount;
    public String tvVideoRelatedKey;
    public String tvVideoUrlType;
    public String tvVideoSponsorType;
    public String tvImageStatus;
    public String tvVideoImages;
    public String tvVideoId;
    public String tvVideoSponsorName;
    public String tvVideoLanguage;
    public String selectedLanguage;

    public int advertiseType;
    public String clientName;
    public String advertiseStatus;
    public String advertiseOnScreen;
    public String clientId,advertiseKeywords;
    public int advertiseAction;
    public String viewId;
    public String advertiseId;
    public String advertiseLink,advertiseVideoURL,advertiseImage, advertiseFullImage ;
}
