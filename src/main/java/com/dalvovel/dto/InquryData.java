/*
 * Inquiry type entry: id, name, status, update time and language, all strings.
 */
package com.dalvovel.dto;

public class InquryData {

    public String inquiesTypeId;
    public String inquiresTypeName;
    public String inquiresTypeStatus;
    public String inquiresTypeUpdatedAt;
    public String inquiryTypeLanguage;
}
