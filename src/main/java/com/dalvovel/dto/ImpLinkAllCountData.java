/*
 * Like, view and share counts plus a like status, all as strings.
 */
package com.dalvovel.dto;

public class ImpLinkAllCountData {

    public String impLinkLikeCount;
    public String impLinkViewCount;
    public String impLinkShareCount;
    public String impLinkLikeStatus;
}
