/*
 * Return code and message with one HitechAgriallCountData object.
 */
package com.dalvovel.dto;

public class HitechAgriallCountResponse {

    public int returnCode;
    public String message;
    public HitechAgriallCountData data;
}
