/*
 * Wraps SuccessfulStoryVideoListData entries with a message, return code and an int count not tied
 * to the list size.
 */
package com.dalvovel.dto;

import java.util.List;

public class SuccessFulStoryVideoListResponse {

    public String message;

    public int returnCode;

    public int count;

    public List<SuccessfulStoryVideoListData> data;

}
