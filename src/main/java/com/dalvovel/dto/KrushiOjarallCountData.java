/*
 * Like, view and share counts plus a like status, all as strings.
 */
package com.dalvovel.dto;

public class KrushiOjarallCountData {

    public String krushiOjaroLikeCount;
    public String krushiOjaroViewCount;
    public String krushiOjaroShareCount;
    public String krushiOjaroLikeStatus;
}
