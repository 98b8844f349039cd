/*
 * Question-and-answer record without the advertisement and district fields of FarmarQuestionDto.
 * Images come both as single strings and as lists, and farmerAnswerRefType is its only int.
 */
package com.dalvovel.dto;

import java.util.List;

public class FarmarQuestionKeywordDto {


    public String farmerName;
    public String farmerLastName;
    public String farmerFirstName;
    public String questionImage;
    public String  answerImage;
    public String farmerQuestion;
    public String farmerAnswer;
    public String farmerKeyword;
    public String farmerQuestionCount;
    public String queId;
    public String farmerAnswerRefTitle;
    public String farmerAnswerRefLink;
    public int farmerAnswerRefType;
    public String farmerQuestionViewCount;
    public String selectedLanguage;

    //list
    public List<String> questionImageArray;
    public List<String> answerImageArray;

}
