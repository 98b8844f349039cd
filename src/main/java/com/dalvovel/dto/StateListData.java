/*
 * Holds a state's id, name, keyword, status and update time, all Strings.
 */
package com.dalvovel.dto;

public class StateListData {

    public String stateId;
    public String stateName;
    public String stateKeyword;
    public String stateUpdatedAt;
    public String stateStatus;
}
