/*
 * Holds an int paytStatus and txnAmount, which read 0 when unset, with a checksumHash and orderId.
 */
package com.dalvovel.dto;

public class CheckSumGenerateDto {

    public int paytStatus;
    public int txnAmount;
    public String checksumHash;
    public String orderId;

}
