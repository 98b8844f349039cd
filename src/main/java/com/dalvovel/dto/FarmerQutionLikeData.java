/*
 * Pairs a question id with its queLike value, both held as strings.
 */
package com.dalvovel.dto;

public class FarmerQutionLikeData {

    public String queId;
    public String queLike;
}
