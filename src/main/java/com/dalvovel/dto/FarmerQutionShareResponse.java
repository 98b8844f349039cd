/*
 * Return code and message with one FarmerQutionShareData object.
 */
package com.dalvovel.dto;

public class FarmerQutionShareResponse {

    public int returnCode;
    public String message;
    public FarmerQutionShareData data;
}
