/*
 * Return code and message with a list of KishanCompanyData.
 */
package com.dalvovel.dto;

import java.util.List;

public class KishanCompanyListResponse {

    public int returnCode;
    public String message;
    public List<KishanCompanyData> data;
}
