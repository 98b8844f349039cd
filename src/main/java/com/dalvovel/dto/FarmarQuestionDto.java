/*
 * Question-and-answer record that also carries advertisement fields in the same object, so one
 * entry can hold a question, its answer and an advert's data together. Each image appears twice,
 * as a single string and as a list of strings. Counts are strings, while farmerAnswerRefType,
 * advertiseType and advertiseAction are ints that default to 0 when unset.
 */
package com.dalvovel.dto;

import java.util.List;

public class FarmarQuestionDto {


    public String farmerName;
    public String farmerLastName;
    public String farmerFirstName;
    public String districtName;
    public String questionImage;
    public String answerImage;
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
    public String viewId;
    public int advertiseType;
    public String clientName;
    public String advertiseStatus;
    public String advertiseOnScreen;
    /**
     * Several fields are declared together on one line, and each is its own public String.
     */
    public String clientId,advertiseKeywords;
    public int advertiseAction;
    public String tvVideoSponsorType,farmerRelatedKey;
    public String queCodeId,advertiseId,advertiseFullImage;
    public String advertiseLink;
    public String advertiseVideoURL,advertiseImage ;


    //list
    public List<String> questionImageArray;
    public List<String> answerImageArray;
}
