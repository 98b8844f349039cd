/*
 * Carries an int return code, a message and a list of UserPlanData entries.
 */
package com.dalvovel.dto;

import java.util.List;

public class UserPlanResponse {

    public int returnCode;
    public String message;
    public List<UserPlanData> data;

}
