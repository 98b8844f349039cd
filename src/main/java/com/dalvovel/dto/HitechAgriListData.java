/*
 * Entry of nine strings: id, title, keyword, image, description, url, view count, status and
 * language.
 */
package com.dalvovel.dto;

public class HitechAgriListData {

    public String hitechAgriId;
    public String hitechAgriTitle;
    public String hitechAgriKeyword;
    public String hitechAgriImage;
    public String hitechAgriDescription;
    public String hitechAgriUrl;
    public String hitechAgriViewCount;
    public String hitechAgriStatus;
    public String selectedLanguage;
}
