/*
 * Nests the active PlanData beside its own planId and userId; activeSubscription is null when
 * unset.
 */
package com.dalvovel.dto;

public class PlanDetailsData {

    public PlanData activeSubscription;

    public String planId;

    public String userId;

}
