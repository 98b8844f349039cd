/*
 * Describes one subcategory: its parent category id, its own id, title, description, image, level
 * and video count, all as Strings.
 */
package com.dalvovel.dto;

public class VideoSubCategoryData {

    public String tvCateId;
    public String tvSubCategoryId;
    public String tvSubCategoryTitle;
    public String tvSubCategoryDescription;
    public String tvSubCategoryImage;
    public String tvSubCategoryLevel;
    public String tvVideoCount;
}
