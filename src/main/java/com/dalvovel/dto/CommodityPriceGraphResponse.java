/*
 * Pairs an int returnCode and a message with a list of CommodityPriceGraphsData that starts null.
 */
package com.dalvovel.dto;

import java.util.List;

public class CommodityPriceGraphResponse {

    public int returnCode;
    public String message;
    public List<CommodityPriceGraphsData> data = null;
}
