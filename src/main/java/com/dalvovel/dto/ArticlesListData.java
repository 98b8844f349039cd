/*
 * Holds one news article as ten String fields; newsViewCount is text and reads null until set, so
 * parse it before counting.
 */
package com.dalvovel.dto;

public class ArticlesListData {
    public String newsId;
    public String newsTitle;
    public String newsUrl;
    public String newsUrlType;
    public String newsDescription;
    public String newsViewCount;
    public String newsImage;
    public String newsType;
    public String newsStatus;
    public String selectedLanguage;
}
