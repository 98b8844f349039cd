/*
 * Return code, message, an int count and a list of FreeVideoData.
 */
package com.dalvovel.dto;

import java.util.List;

public class FreeVideoResponse {

    public int returnCode;
    public String message;
    public int count;
    public List<FreeVideoData> data;
}
