/*
 * Carries one string field, impLinkShareId.
 */
package com.dalvovel.dto;

public class ImpLinkShareData {

    public String impLinkShareId;
}
