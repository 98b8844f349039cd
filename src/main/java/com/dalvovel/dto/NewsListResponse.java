/*
 * Wraps a list of NewsListData entries with a message and int return code.
 */
package com.dalvovel.dto;

import java.util.List;

public class NewsListResponse {

    public String message;
    public int returnCode;
    public List<NewsListData> data;

}
