/*
 * Holds a single String field, videoUsed, and no other state.
 */
package com.dalvovel.dto;

public class VideoCountData {

    public String videoUsed;

}
