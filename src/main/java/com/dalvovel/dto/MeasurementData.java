/*
 * Holds one measurement entry as four public String fields, each null until assigned.
 */
package com.dalvovel.dto;

public class MeasurementData {

    public String masermentId;
    public String masermentName;
    public String masermentPriority;
    public String masermentStatus;

}
