/*
 * Wraps one advtsBannerAllcountData, a type whose name starts lowercase, with returnCode and
 * message.
 */
package com.dalvovel.dto;

public class AdvtsBannerAllResponse {
    public int returnCode;
    public String message;
    public advtsBannerAllcountData data;
}
