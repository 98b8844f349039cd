/*
 * Wraps SuccessfulStoryListData entries with a message, return code and a separate int count.
 */
package com.dalvovel.dto;

import java.util.List;

public class SuccessFulStoryListResponse {

    public String message;

    public int returnCode;

    public int count;

    public List<SuccessfulStoryListData> data;

}
