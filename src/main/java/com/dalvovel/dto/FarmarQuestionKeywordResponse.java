/*
 * Return code, message, an int count and a list of FarmarQuestionKeywordDto.
 */
package com.dalvovel.dto;

import java.util.List;

public class FarmarQuestionKeywordResponse {

    public int returnCode;
    public String message;
    public int count;
    public List<FarmarQuestionKeywordDto> data;
}
