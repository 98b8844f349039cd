/*
 * Holds one shared item through msg-prefixed fields; all are Strings except msgUpdatedAt, a long
 * that reads 0 when unset.
 */
package com.dalvovel.dto;

public class NewsShareViewData {

     public String msgDescription;

     public String msgViewCount;

     public String msgImage;

     public String msgStatus;

     public String msgReferenceUrl;

     public String msgId;

     public long msgUpdatedAt;

     public String msgReferenceSource;

     public String msgTittle;

}
