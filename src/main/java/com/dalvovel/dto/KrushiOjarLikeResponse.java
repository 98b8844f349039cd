/*
 * Return code and message with one KrushiOjarLikeData object.
 */
package com.dalvovel.dto;

public class KrushiOjarLikeResponse {

    public int returnCode;
    public String message;
    public KrushiOjarLikeData data;
}
