/*
 * Like, view and share counts plus a like status, all as strings.
 */
package com.dalvovel.dto;

public class HitechAgriallCountData {

    public String hitechAgriLikeCount;
    public String hitechAgriViewCount;
    public String hitechAgriShareCount;
    public String hitechAgriLikeStatus;

}
