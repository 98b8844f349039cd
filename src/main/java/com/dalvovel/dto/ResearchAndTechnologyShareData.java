/*
 * Holds one shareable news item: id, title, description, URL, image, type, category, priority,
 * status, language and start, end and update dates, all kept as Strings.
 */
package com.dalvovel.dto;

public class ResearchAndTechnologyShareData {

    public String newsUpdatedAt;

    public String newscategory;

    public String newsId;

    public String newsTitle;

    public String newsEndDate;

    public String selectedLanguage;

    public String newsImage;

    public String newsStatus;

    public String newsDescription;

    public String newsUrl;

    public String newsType;

    public String newsStartDate;

    public String newsPriority;

}
