/*
 * Holds two String lists, oldImage and sellImage; either is null if unset.
 */
package com.dalvovel.dto;

import java.util.List;

public class SellImageDto {

    public List<String> oldImage;

    public List<String> sellImage;

}
