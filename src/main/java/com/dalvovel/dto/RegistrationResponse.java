/*
 * Wraps one RegistrationData with a message and int return code.
 */
package com.dalvovel.dto;

public class RegistrationResponse {
    public String message;
    public int returnCode;
    public RegistrationData data;
}
