/*
 * Holds one success story entry: id, name, description, image, count, priority, language, status
 * and update time, all as Strings.
 */
package com.dalvovel.dto;

public class SuccessfulStoryListData {

    public String successfullyName;

    public String successfullyImage;

    public String successfullyDescription;

    public String successfullyCount;

    public String successfullyPriority;

    public String successfullyId;

    public String successfullyLanguage;

    public String successfullyUpdatedAt;

    public String successfullyStatus;

}
