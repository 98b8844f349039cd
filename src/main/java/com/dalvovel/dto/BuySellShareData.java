/*
 * Holds only sellShareId, a String that reads null until set.
 */
package com.dalvovel.dto;

public class BuySellShareData {

    public String sellShareId;

}
