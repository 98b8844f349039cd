/*
 * Return code and message with one KishanMallShareData object.
 */
package com.dalvovel.dto;

public class KishanMallShareViewResponse {

    public int returnCode;
    public String message;
    public KishanMallShareData data;
}
