/*
 * Holds a subscription's plan and usage; planTotalVideos, videosUsed and planDays are Strings, so
 * comparing them needs parsing.
 */
package com.dalvovel.dto;

public class PlanData {

    public String planDays;

    public String subscriptionId;

    public String planTotalVideos;

    public String planId;

    public String planName;

    public String subscriptionEndDate;

    public String videosUsed;

}
