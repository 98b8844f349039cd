/*
 * Plain holder for a numeric returnCode and a message string.
 */
package com.dalvovel.httprequest;

public class CommonResponse {

    public int returnCode;
    public String message;
}
