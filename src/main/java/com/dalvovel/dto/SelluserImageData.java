/*
 * Links one image id and item image to its sellId, all Strings.
 */
package com.dalvovel.dto;

public class SelluserImageData {

    public String sellId;

    public String sellItemImage;

    public String sellImageId;

}
