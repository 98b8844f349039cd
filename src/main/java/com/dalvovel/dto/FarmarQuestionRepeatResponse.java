/*
 * Return code, message, an int count and a list of FarmarQuestionRepeatData.
 */
package com.dalvovel.dto;

import java.util.List;

public class FarmarQuestionRepeatResponse {

    public int returnCode;
    public String message;
    public int count;
    public List<FarmarQuestionRepeatData> data;
}
