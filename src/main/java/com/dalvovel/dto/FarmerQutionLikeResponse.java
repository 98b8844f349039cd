/*
 * Return code and message with one FarmerQutionLikeData object.
 */
package com.dalvovel.dto;

public class FarmerQutionLikeResponse {

    public int returnCode;
    public String message;
    public FarmerQutionLikeData data;
}
