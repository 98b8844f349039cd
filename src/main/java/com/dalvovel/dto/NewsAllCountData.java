/*
 * Same shape as MessageAllCountData but for news: like status plus like, view and share counts,
 * all as Strings.
 */
package com.dalvovel.dto;

public class NewsAllCountData {

    public String newsLikeStatus;

    public String newsLikeCount;

    public String newsViewCount;

    public String newsShareCount;

}
