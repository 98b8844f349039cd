/*
 * Wraps a list of QuestionAdvtsKeywordData with a message and int return code.
 */
package com.dalvovel.dto;

import java.util.List;

public class QuestionAdvtsKeywordResponse {

    public String message;

    public int returnCode;

    public List<QuestionAdvtsKeywordData> data;

}
