/*
 * Wraps a list of ViewMessageListData with an int limit, an int count, a return code and a
 * message.
 */
package com.dalvovel.dto;

import java.util.List;

public class ViewMessageListResponse {

    public int returnCode;
    public String message;
    public int limit;
    public int count;
    public List<ViewMessageListData> data;

}
