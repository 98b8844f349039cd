/*
 * Holds only the String id of a video share record.
 */
package com.dalvovel.dto;

public class VideoShareData {

    public String tvVideoShareId;
}
