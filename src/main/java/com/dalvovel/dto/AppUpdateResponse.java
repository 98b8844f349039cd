/*
 * Its returnCode is a String, unlike the int in sibling responses, so compare it with equals.
 */
package com.dalvovel.dto;

public class AppUpdateResponse {
    public String returnCode;
    public String message;
    public AppUpdateData data;
}
