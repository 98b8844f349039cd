/*
 * Groups an advertisement's like, view and share counts and its like status, all as Strings.
 */
package com.dalvovel.dto;

public class advtsBannerAllcountData {

    public String advertiseLikeCount;
    public String advertiseViewCount;
    public String advertiseShareCount;
    public String advertiseLikeStatus;

}
