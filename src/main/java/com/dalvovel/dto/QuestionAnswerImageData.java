/*
 * Carries a single answer image value as a String.
 */
package com.dalvovel.dto;

public class QuestionAnswerImageData {

    public String answerImage;

}
