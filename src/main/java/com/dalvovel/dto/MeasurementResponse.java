/*
 * Pairs a message and int return code with a list of MeasurementData entries; the list stays null
 * unless set.
 */
package com.dalvovel.dto;

import java.util.List;

public class MeasurementResponse {

    public String message;
    public int returnCode;
    public List<MeasurementData> data;

}
