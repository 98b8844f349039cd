/*
 * Help entry with YouTube URL and API key fields; helpDataType is its only int, and every other
 * field is a string.
 */
package com.dalvovel.dto;

public class HelpData {

    public String helpDataId;
    public String helpCategoryId;
    public String helpDataName;
    public String helpDataDesc;
    public String helpDataYoutubeUrl;
    public String helpDataLanguage;
    public String youtubeApiKey;
    public int helpDataType;
    public String helpDataStatus;
    public String helpDataUpdatedAt;
}
