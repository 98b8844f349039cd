/*
 * Return code and message with one ImpLinkShareData object.
 */
package com.dalvovel.dto;

public class ImpLinkShareResponse {

    public int returnCode;
    public String message;
    public ImpLinkShareData data;
}
