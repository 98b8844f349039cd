/*
 * Wraps one ResearchAndTechnologyShareData with a message and int return code.
 */
package com.dalvovel.dto;

public class ResearchAndTechnologyShareResponse {

    public String message;

    public int returnCode;

    public ResearchAndTechnologyShareData data;

}
