/*
 * Pairs krushiOjaroId with its like status, both held as strings.
 */
package com.dalvovel.dto;

public class KrushiOjarLikeData {

    public String krushiOjaroId;
    public String krushiOjaroLikeStatus;
}
