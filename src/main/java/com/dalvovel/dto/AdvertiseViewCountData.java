/*
 * Holds one view record as five String fields, with request and update times kept as text.
 */
package com.dalvovel.dto;

public class AdvertiseViewCountData {
    public String advertiseViewId;

    public String advertiseId;

    public String userId;

    public String advertiseViewRequestAt;

    public String advertiseViewUpdatedAt;
}
