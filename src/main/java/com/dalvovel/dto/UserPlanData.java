/*
 * Holds a plan offer; planId is an int here, while PlanData keeps it a String.
 */
package com.dalvovel.dto;

public class UserPlanData {

    public String planDays;

    public int planId;

    public String planName;

    public String planNoVideos;

    public String planPrice;

}
