/*
 * Holds one news list entry; every field is a String except updatedAt, a long that defaults to 0
 * rather than null.
 */
package com.dalvovel.dto;

public class NewsListData {

    public String newsId;
    public String newsSource;
    public String newsTitle;
    public String newsUrl;
    public String newsBriefDesc;
    public String newsImageUrl;
    public long updatedAt;

}
