/*
 * Return code, message, int limit and count fields, and a list of FarmarQuestionDto.
 */
package com.dalvovel.dto;

import java.util.List;

public class FarmarQuestionResponse {

    public int returnCode;
    public String message;
    public int limit;
    public int count;
    public List<FarmarQuestionDto> data;
}
