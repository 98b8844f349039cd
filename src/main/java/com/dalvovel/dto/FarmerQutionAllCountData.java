/*
 * View, like and share counts plus a like status, all held as strings.
 */
package com.dalvovel.dto;

public class FarmerQutionAllCountData {

    public String queViewCount;
    public String queLikeCount;
    public String queShareCount;
    public String queLikeStatus;
}
