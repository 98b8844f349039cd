/*
 * Pairs an int returnCode and a message with a single CheckSumGenerateDto.
 */
package com.dalvovel.dto;

public class CheckSumGenerateResponse {
    public int returnCode;
    public String message;
    public CheckSumGenerateDto data;
}
