/*
 * Describes one category: its id, name, status, image, description and video count, all as
 * Strings.
 */
package com.dalvovel.dto;

public class VideoCategotyData {

    public String tvCateId;
    public String tvCateName;
    public String tvCateStatus;
    public String tvCateImage;
    public String tvCateDescription;
    public String tvVideoCount;


}
