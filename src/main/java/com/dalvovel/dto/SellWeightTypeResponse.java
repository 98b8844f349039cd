/*
 * Wraps a list of SellWeightTypeData with a message and int return code.
 */
package com.dalvovel.dto;

import java.util.List;

public class SellWeightTypeResponse {

    public String message;

    public int returnCode;

    public List<SellWeightTypeData> data;

}
