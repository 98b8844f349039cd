/*
 * Pairs a message id with its like value, both held as Strings.
 */
package com.dalvovel.dto;

public class MessageLikeData {

    public String msgId;

    public String msgLike;

}
