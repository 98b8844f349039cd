/*
 * Merges advertisement fields with one message's fields (id, title, description, image, reference
 * URL and source, status, view and message counts) in a single flat object, alongside sponsor type
 * and client name.
 */
package com.dalvovel.dto;

public class ViewMessageListData {

    public String clientId;
    public String advertiseId;
    public int advertiseAction;
    public String advertiseLink;
    public String advertiseStatus;
    public String advertiseOnScreen;
    public int advertiseType;
    public String advertiseImage;
    public String advertiseKeywords;
    public String advertiseVideoURL;
    public String selectedLanguage;
    public String viewId;
    public String msgViewCount;
    public String msgId;
    public String msgTittle;
    public String msgDescription;
    public String msgImage;
    public String msgReferenceUrl;
    public String msgReferenceSource;
    /**
     * msgUpdatedAt is the only long field, so when unset it reads as 0, while the String fields
     * read as null; the two int advertisement fields also read as 0.
     */
    public long msgUpdatedAt;
    public String msgStatus;
    public String messageCount;
    public String tvVideoSponsorType;
    public String clientName;
    public String advertiseFullImage;
}
