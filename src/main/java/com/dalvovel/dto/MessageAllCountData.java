/*
 * Carries a message's like status and its like, view and share counts, all held as Strings rather
 * than numbers.
 */
package com.dalvovel.dto;

public class MessageAllCountData {

    public String msgLikeStatus;

    public String msgLikeCount;

    public String msgViewCount;

    public String msgShareCount;

}
