/*
 * Return code and message with one ImpLinkLikeData object.
 */
package com.dalvovel.dto;

public class ImpLinkLikeResponse {

    public int returnCode;
    public String message;
    public ImpLinkLikeData data;
}
