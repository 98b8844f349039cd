/*
 * Carries the same seven fields as PlanData in another order, all Strings, including counts and
 * dates.
 */
package com.dalvovel.dto;

public class SubscriptionData {

    public String planDays;

    public String planId;

    public String subscriptionId;

    public String planTotalVideos;

    public String subscriptionEndDate;

    public String planName;

    public String videosUsed;

}
