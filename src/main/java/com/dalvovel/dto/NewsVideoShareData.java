/*
 * Carries only a share id, held as a String.
 */
package com.dalvovel.dto;

public class NewsVideoShareData {

    public String newsShareId;

}
