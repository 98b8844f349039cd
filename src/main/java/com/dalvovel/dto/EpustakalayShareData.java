/*
 * Carries a single string field, msgShareId, and nothing else.
 */
package com.dalvovel.dto;

public class EpustakalayShareData {

    public String msgShareId;
}
