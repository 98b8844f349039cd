/*
 * Wraps a list of StateListData with a message and int return code.
 */
package com.dalvovel.dto;

import java.util.List;

public class StateListResponse {
    public String message;
    public int returnCode;
    public List<StateListData> data;
}
