/*
 * Holds an advertise view: view id, user id, advertise id and request time, all Strings.
 */
package com.dalvovel.dto;

public class UserCountData {

    public String advertiseViewId;

    public String userId;

    public String advertiseId;

    public String advertiseViewRequestAt;

}
