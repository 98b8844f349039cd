/*
 * Two string lists, farmerImage and oldImage, and no other fields.
 */
package com.dalvovel.dto;

import java.util.List;

public class ImageDto {

    public List<String> farmerImage ;
    public List<String> oldImage ;

}
