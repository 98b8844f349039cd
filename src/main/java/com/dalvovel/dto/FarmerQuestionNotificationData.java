/*
 * Question-and-answer record with farmerAnswerCodeId but no first or last name, keyword or
 * advertisement fields. Images come both as single strings and as lists, and farmerAnswerRefType
 * is the only int.
 */
package com.dalvovel.dto;

import java.util.List;

public class FarmerQuestionNotificationData {

    public String farmerName ;
    public String farmerQuestion ;
    public String farmerQuestionCount;
    public String farmerAnswer ;
    public String queId ;
    public String questionImage;
    public String answerImage;
    public String farmerQuestionViewCount;
    public String farmerAnswerCodeId;
    public String selectedLanguage;
    public int farmerAnswerRefType;
    public String farmerAnswerRefTitle;
    public String farmerAnswerRefLink;

    //list
    public List<String> answerImageArray;
    public List<String> questionImageArray;
}
