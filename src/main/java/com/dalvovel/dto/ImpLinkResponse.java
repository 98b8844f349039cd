/*
 * Return code and message with a list of ImpLinkData.
 */
package com.dalvovel.dto;

import java.util.List;

public class ImpLinkResponse {

    public int returnCode;
    public String message;
    public List<ImpLinkData> data;
}
