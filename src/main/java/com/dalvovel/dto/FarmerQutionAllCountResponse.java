/*
 * Return code and message with one FarmerQutionAllCountData object.
 */
package com.dalvovel.dto;

public class FarmerQutionAllCountResponse {

    public int returnCode;
    public String message;
    public FarmerQutionAllCountData data;
}
