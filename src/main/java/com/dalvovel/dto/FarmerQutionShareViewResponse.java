/*
 * Return code and message with one FarmerQutionShareViewData object.
 */
package com.dalvovel.dto;

public class FarmerQutionShareViewResponse {

    public int returnCode;
    public String message;
    public FarmerQutionShareViewData data;
}
