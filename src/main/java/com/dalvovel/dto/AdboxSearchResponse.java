/*
 * Pairs an int returnCode and a message with a list of AdboxSearchDto that starts null.
 */
package com.dalvovel.dto;

import java.util.List;

public class AdboxSearchResponse {
    public int returnCode;
    public String message;
    public List<AdboxSearchDto> data = null;
}
