/*
 * Wraps a list of SearchvideoDto results with a message and int return code.
 */
package com.dalvovel.dto;

import java.util.List;

public class SearchVideoRespinse {

    public String message;

    public int returnCode;

    public List<SearchvideoDto> data;

}
