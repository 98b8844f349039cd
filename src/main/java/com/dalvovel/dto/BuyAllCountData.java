/*
 * Holds view, share and like counts plus a like status, all kept as Strings.
 */
package com.dalvovel.dto;

public class BuyAllCountData {
    public String sellViewCount;
    public String sellShareCount;
    public String sellLikeCount;
    public String sellLikeStatus;
}
