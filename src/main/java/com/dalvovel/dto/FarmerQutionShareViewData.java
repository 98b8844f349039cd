/*
 * Holds the fields of FarmarQuestionKeywordDto plus queCodeId, so a shared question carries both
 * its queId and its queCodeId. Each image is kept twice, as a single string and as a list of
 * strings, and farmerAnswerRefType is the only int field.
 */
package com.dalvovel.dto;

import java.util.List;

/**
 * Question fields for a shared view. There are no advertise fields.
 */
public class FarmerQutionShareViewData {

    public String farmerName;
    public String farmerFirstName;
    public String farmerLastName;
    public String farmerKeyword;
    public String queCodeId;
    public String farmerQuestion;
    public String farmerQuestionCount;
    public String farmerQuestionViewCount;
    public String farmerAnswer;
    public String farmerAnswerRefTitle;
    public String farmerAnswerRefLink;
    public int farmerAnswerRefType;
    public String queId;

    public String selectedLanguage;
    public String questionImage;
    public String answerImage;

    public List<String> questionImageArray;
    public List<String> answerImageArray;
}
