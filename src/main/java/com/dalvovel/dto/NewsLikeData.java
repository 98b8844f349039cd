/*
 * Pairs a news id with its like value, both held as Strings.
 */
package com.dalvovel.dto;

public class NewsLikeData {

    public String newsId;

    public String newsLike;

}
