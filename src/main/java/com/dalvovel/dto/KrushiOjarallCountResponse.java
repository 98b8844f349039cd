/*
 * Return code and message with one KrushiOjarallCountData object.
 */
package com.dalvovel.dto;

public class KrushiOjarallCountResponse {

    public int returnCode;
    public String message;
    public KrushiOjarallCountData data;
}
