/*
 * Pairs a calculation type with an ID, both set through the constructor, though the fields stay
 * public and can be changed afterwards.
 */
package com.dalvovel.dto;

public class CalculatorData
{
    public String calculationTYpe;
    public String calculationID;

    public CalculatorData(String calculationTYpe, String calculationID) {
        this.calculationTYpe = calculationTYpe;
        this.calculationID = calculationID;
    }
}
