/*
 * Holds a sell type's id, name, status and priority, all Strings.
 */
package com.dalvovel.dto;

public class SellWeightTypeData {

    public String sellTypeId;

    public String sellTypeStatus;

    public String sellTypePriority;

    public String sellTypeName;

}
