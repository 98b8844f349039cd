/*
 * Return code and message with one EpustakalayShareData object.
 */
package com.dalvovel.dto;

public class EpustakalayShareResponse {

    public int returnCode;
    public String message;
    public EpustakalayShareData data;
}
