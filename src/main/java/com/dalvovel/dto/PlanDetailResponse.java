/*
 * Wraps one PlanDetailsData with a message and int return code.
 */
package com.dalvovel.dto;

public class PlanDetailResponse {

    public String message;

    public int returnCode;

    public PlanDetailsData data;

}
