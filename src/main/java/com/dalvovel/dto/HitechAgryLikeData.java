/*
 * Pairs hitechAgriId with its like status, both held as strings.
 */
package com.dalvovel.dto;

public class HitechAgryLikeData {

    public String hitechAgriId;
    public String hitechAgriLikeStatus;
}
