/*
 * Return code and message with one ImpLinkShareViewData object.
 */
package com.dalvovel.dto;

public class ImpLinkShareViewResponse {

    public int returnCode;
    public String message;
    public ImpLinkShareViewData data;
}
