/*
 * Client record with contact, wallet type, advertise count, company name, description and image,
 * every field a string.
 */
package com.dalvovel.dto;

public class KishanCompanyData {

    public String clientId;
    public String clientName;
    public String clientEmailId;
    public String clientContactNo;
    public String clientAddress;
    public String clientWalletType;
    public String clientAdvertiseCount;
    public String clientCompanyName;
    public String clientCompanyDescription;
    public String clientImage;
}
