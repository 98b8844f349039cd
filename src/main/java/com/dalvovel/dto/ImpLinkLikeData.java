/*
 * Pairs impLinkId with its impLinkLike value, both held as strings.
 */
package com.dalvovel.dto;

public class ImpLinkLikeData {

    public String impLinkId;
    public String impLinkLike;
}
