/*
 * Carries one string field, farmerQuestionShareId.
 */
package com.dalvovel.dto;

public class FarmerQutionShareData {

    public String farmerQuestionShareId;
}
