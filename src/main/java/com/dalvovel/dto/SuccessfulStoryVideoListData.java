/*
 * Holds one story video through sv-prefixed fields, plus successfullyId, the same field name as in
 * SuccessfulStoryListData.
 */
package com.dalvovel.dto;

public class SuccessfulStoryVideoListData {

    public String successfullyId;
    public String svTittle;
    public String svId;
    public String svUrl;
    public String svImage;
    public String svLanguage;
    public String svUpdatedAt;
    public String svDescription;
    public String svStatus;

}
