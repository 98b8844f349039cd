/*
 * Question-and-answer record combined with advertisement fields. It has the same field set as
 * FarmarQuestionDto apart from districtName, which this class lacks. Each image is kept both as a
 * string and as a list, and farmerAnswerRefType, advertiseType and advertiseAction are its ints.
 */
package com.dalvovel.dto;

import java.util.List;

public class FarmarQuestionRepeatData {

    public String farmerName;
    public String farmerLastName;
    public String farmerFirstName;
    public String farmerQuestion;
    public String farmerQuestionCount;
    public String farmerQuestionViewCount;
    public String farmerAnswer;
    public String farmerKeyword;
    public int farmerAnswerRefType;
    public String farmerAnswerRefTitle;
    public String farmerAnswerRefLink;
    public String queId;

    public String selectedLanguage;
    public String questionImage;
    public String answerImage;
    public String clientId;
    public String clientName;
    public String advertiseId;
    public int advertiseType;
    public String advertiseStatus;
    public String advertiseOnScreen;
    public String advertiseKeywords;
    public String advertiseLink;
    public String advertiseImage;
    public String viewId;
    public String advertiseVideoURL;
    /**
     * Four separate String fields are declared on this one line.
     */
    public String advertiseFullImage,queCodeId,farmerRelatedKey,tvVideoSponsorType;
    public int advertiseAction;

    //list
    public List<String> questionImageArray;
    public List<String> answerImageArray;

}
