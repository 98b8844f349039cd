/*
 * Adds an int count beside returnCode, message and a list of ArticlesListData that starts null.
 */
package com.dalvovel.dto;

import java.util.List;

public class ArticlesListResponse {
    public int returnCode;
    public String message;
    public int count;
    public List<ArticlesListData> data = null;
}
