/*
 * Return code and message with one HitechAgryLikeData object.
 */
package com.dalvovel.dto;

public class HitechAgryLikeResponse {

    public int returnCode;
    public String message;
    public HitechAgryLikeData data;
}
