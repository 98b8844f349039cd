/*
 * Same shape as HitechAgriListData under krushiOjaro names: nine string fields covering id through
 * view count, status and language.
 */
package com.dalvovel.dto;

public class KrushiOjarListData {

    public String krushiOjaroId;
    public String krushiOjaroTitle;
    public String krushiOjaroKeyword;
    public String krushiOjaroImage;
    public String krushiOjaroDescription;
    public String krushiOjaroUrl;
    public String krushiOjaroViewCount;
    public String krushiOjaroStatus;
    public String selectedLanguage;
}
