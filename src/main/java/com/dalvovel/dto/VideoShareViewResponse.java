/*
 * Pairs a return code and message with a single VideoShareViewData object.
 */
package com.dalvovel.dto;

public class VideoShareViewResponse {


        public int returnCode;
        public String message;
        public VideoShareViewData data;


}
