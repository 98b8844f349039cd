/*
 * Holds only advertiseShareId, a String that reads null until set.
 */
package com.dalvovel.dto;

public class AdvertiseshareData {

    public String advertiseShareId;
}
