/*
 * Return code and message with one ImpLinkAllCountData object.
 */
package com.dalvovel.dto;

public class ImpLinkAllCountResponse {

    public int returnCode;
    public String message;
    public ImpLinkAllCountData data;
}
