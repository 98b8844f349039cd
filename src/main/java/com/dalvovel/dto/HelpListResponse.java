/*
 * Return code and message with a list of HelpData.
 */
package com.dalvovel.dto;

import java.util.List;

public class HelpListResponse {

   public int returnCode;
   public String message;
   public List<HelpData> data;
}
