/*
 * Holds three public strings that the only constructor sets together, each argument going to the
 * field of the same name.
 */
package com.dalvovel.dto;

public class ComplexFertilizerData {

    public String calculationTYpe;
    public String calculationsubmejarment;
    public String calculationID;

    public ComplexFertilizerData(String calculationTYpe, String calculationsubmejarment, String calculationID) {
        this.calculationTYpe = calculationTYpe;
        this.calculationsubmejarment = calculationsubmejarment;
        this.calculationID = calculationID;
    }
}
