/*
 * Holds an advertiseId and its advertiseLike value, both kept as Strings.
 */
package com.dalvovel.dto;

public class AdvtsLikeData {

    public String advertiseId;

    public String advertiseLike;

}
