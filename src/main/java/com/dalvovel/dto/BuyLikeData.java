/*
 * Holds a sellId and its sellLike value, both kept as Strings.
 */
package com.dalvovel.dto;

public class BuyLikeData {

    public String sellId;

    public String sellLike;
}
