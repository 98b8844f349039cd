/*
 * Turns nitrogen, phosphorus and potassium amounts, entered as text, into suggested fertilizer
 * quantities, each given as a display string of the form "Label : value". getAllCombinationList
 * first decides which nutrients were entered. It then collects one inner list per fertilizer
 * option from the matching family of methods: single N, single P, single K, two-nutrient or
 * all-three. Each combination method builds a fresh list from its double arguments using fixed
 * multipliers, so calls share no state. Static helpers at the end return the single-nutrient
 * products as bare doubles instead of strings.
 */
package com.dalvovel.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields, so an instance carries nothing between calls and any instance gives the same
 * results for the same arguments.
 */
public class FertilizerCalculator implements Utils {

    /**
     * Returns a list of options, where each inner list is one option and holds one string (single
     * nutrient), two (pair) or three (all three). There are 5 options for N only, 3 for P only, 4
     * for K only, 10 for a pair and 40 for all three. A nutrient counts as not entered only when
     * its text is exactly "" or "0", so "0.0" counts as entered. A null N throws
     * NullPointerException at the first equals call. Text that Double.valueOf cannot parse throws
     * NumberFormatException.
     */
    public List<List<String>> getAllCombinationList(String N, String P, String K) {

        // Picks the combination group from which nutrients were entered; the given values are parsed up front
        int com;
        // Resulting com values: 1 when only N is entered, 2 when only P is entered, 3 when N and P
        // are both blank and K is not "", 0 when N and P are blank and K is "", 4 for every
        // two-nutrient entry, and 5 when all three are entered.
        if (!N.equals("") && !N.equals("0")) {
            // Reached only when N holds something other than "" or "0"; P decides between the
            // all-three, pair and N-only groups.
            if (!P.equals("") && !P.equals("0")) {
                if (!K.equals("") && !K.equals("0")) {
                    double a = Double.valueOf(N);
                    double b = Double.valueOf(P);
                    double c = Double.valueOf(K);
                    // Only this path ends with all three inputs past the blank test, and it is the
                    // only one that selects the 40 combinationAll options.
                    com = 5;
                } else {
                    double a = Double.valueOf(N);
                    double b = Double.valueOf(P);
                    com = 4;
                }
            } else if (K.equals("") || K.equals("0")) {
                // N was entered, but P and K are both "" or "0", so only the nitrogen options
                // apply.
                com = 1;
            } else {
                double a = Double.valueOf(N);
                double b = Double.valueOf(K);
                com = 4;
            }
        } else if (P.equals("") || P.equals("0")) {
            // This branch is reached whenever N and P are both "" or "0"; com is 0 only when K is
            // also "".
            com = K.equals("") ? 0 : 3;
        } else if (K.equals("") || K.equals("0")) {
            // P was entered while N and K are blank or "0", so only the phosphorus options apply.
            com = 2;
        } else {
            double a = Double.valueOf(P);
            double b = Double.valueOf(K);
            com = 4;
        }

        // Filled by exactly one case below and returned from there. Callers get the options in the
        // fixed order of the add calls, so inserting or removing a call shifts every later index.
        List<List<String>> itemList = new ArrayList<>();
        // com is always 0 to 5 here: 1, 2 and 3 select one-nutrient families, 4 the pair family, 5
        // the three-nutrient family, and 0 falls through with the list still empty.
        switch (com) {
            case 1:
                // Every call parses the string again with Double.valueOf. For N = "10", the five
                // options hold about 47.6, 29.4, 38.5, 37.0 and 40.0.
                itemList.add(combinationN2(Double.valueOf(N)));
                itemList.add(combinationN3(Double.valueOf(N)));
                itemList.add(combinationN4(Double.valueOf(N)));
                itemList.add(combinationN5(Double.valueOf(N)));
                itemList.add(combinationN6(Double.valueOf(N)));

                return itemList;
            case 2:
                // For P = "16", the three options hold 100.0 (16 * 6.25), about 34.72 (16 * 2.17)
                // and about 88.8 (16 * 5.55).
                itemList.add(combinationP1(Double.valueOf(P)));
                itemList.add(combinationP2(Double.valueOf(P)));
                itemList.add(combinationP3(Double.valueOf(P)));

                return itemList;
            case 3:
                // For K = "60", the four options hold about 99.6, 120.0, 273.0 and 261.0.
                itemList.add(combinationK1(Double.valueOf(K)));
                itemList.add(combinationK2(Double.valueOf(K)));
                itemList.add(combinationK3(Double.valueOf(K)));
                itemList.add(combinationK4(Double.valueOf(K)));

                return itemList;
            case 4:
                // Every combinationTwo method takes the nitrogen amount first and the phosphorus
                // amount second, and returns two labelled lines.
                itemList.add(combinationTwo1(Double.valueOf(N), Double.valueOf(P)));
                itemList.add(combinationTwo2(Double.valueOf(N), Double.valueOf(P)));
                itemList.add(combinationTwo3(Double.valueOf(N), Double.valueOf(P)));
                itemList.add(combinationTwo4(Double.valueOf(N), Double.valueOf(P)));
                itemList.add(combinationTwo5(Double.valueOf(N), Double.valueOf(P)));
                itemList.add(combinationTwo6(Double.valueOf(N), Double.valueOf(P)));
                itemList.add(combinationTwo7(Double.valueOf(N), Double.valueOf(P)));
                itemList.add(combinationTwo8(Double.valueOf(N), Double.valueOf(P)));
                itemList.add(combinationTwo9(Double.valueOf(N), Double.valueOf(P)));
                itemList.add(combinationTwo10(Double.valueOf(N), Double.valueOf(P)));
                return itemList;
            case 5:
                // Every combinationAll method takes N, P and K in that order and returns three
                // labelled lines; this case adds all 40 in numeric order.
                itemList.add(combinationAll1(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll2(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll3(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll4(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll5(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll6(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll7(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll8(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll9(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll10(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll11(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll12(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll13(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll14(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll15(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));

                itemList.add(combinationAll16(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll17(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll18(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll19(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll20(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll21(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));

                itemList.add(combinationAll22(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll23(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll24(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll25(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll26(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll27(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll28(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll29(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll30(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll31(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll32(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll33(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));

                itemList.add(combinationAll34(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll35(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll36(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll37(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll38(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll39(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                itemList.add(combinationAll40(Double.valueOf(N), Double.valueOf(P), Double.valueOf(K)));
                return itemList;

        }
        // Required for compilation because the switch has no default. Reached only when com is 0,
        // that is when N and P are blank and K is "", and then the empty list is returned.
        return itemList;
    }


    /*To Calculate N - UREA*/
    public List<String> combinationN1(double N, double P) {
        // Ignores P and returns one line with N * 2.17; 2.17 is close to 100 / 46, the first
        // number in the Urea label. For N = 46 the value is about 99.82. The double is appended
        // with Java's default string conversion, unrounded.
        List<String> item = new ArrayList<String>();
        double z = N * 2.17;
        item.add("Urea (46:0:0) : " + z);
        // Sends the computed amount to ShowLogToast.ShowLog before returning; no other method in
        // this class calls it.
        ShowLogToast.ShowLog("value z---" + z);
        return item;
    }

    /**
     * Multiplies by 4.76, close to 100 / 21, the first number in its label; for N = 21 the value
     * is about 99.96.
     */
    public List<String> combinationN2(double N) {

        List<String> item = new ArrayList<String>();
        double z2 = N * 4.76;
        item.add("Ammonium Sulphate (21:0:0:24) : " + z2);
        return item;
    }


    /**
     * Multiplies by 2.94, close to 100 / 34, so N = 34 gives about 99.96.
     */
    public List<String> combinationN3(double N) {

        List<String> item = new ArrayList<String>();
        double z3 = N * 2.94;
        item.add("Ammonium Nitrate (34:0:0) : " + z3);
        return item;
    }


    /**
     * Multiplies by 3.85, close to 100 / 26, so N = 26 gives about 100.1.
     */
    public List<String> combinationN4(double N) {

        List<String> item = new ArrayList<String>();
        double z4 = N * 3.85;
        item.add("Ammonium Sulphate Nitrate (26:0:0:15) : " + z4);
        return item;
    }


    /**
     * Multiplies by 3.7, close to 100 / 27, so N = 27 gives 99.9.
     */
    public List<String> combinationN5(double N) {

        List<String> item = new ArrayList<String>();
        double z5 = N * 3.7;
        item.add("Calcium Ammonium Nitrate (27:0:0) : " + z5);
        return item;
    }


    /**
     * Multiplies by 4.0, exactly 100 / 25, so N = 25 gives 100.0.
     */
    public List<String> combinationN6(double N) {

        List<String> item = new ArrayList<String>();
        double z6 = N * 4.0;
        item.add("Ammonium Cloride (25:0:0:60) : " + z6);
        return item;
    }


    /*To Calculate P - SSP*/
    public List<String> combinationP1(double P) {

        // Multiplies by 6.25, exactly 100 / 16, matching the 16 in the label's second position; P
        // = 16 gives 100.0.
        List<String> item = new ArrayList<String>();
        double z = P * 6.25;
        item.add("Single Super Phosphate (0:16:0:11) : " + z);
        return item;
    }

    /*To Calculate P - TSP*/
    public List<String> combinationP2(double P) {

        // Multiplies by 2.17, close to 100 / 46, so P = 46 gives about 99.82.
        List<String> item = new ArrayList<String>();
        double z2 = P * 2.17;
        item.add("Triple Super Phosphate (0:46:0) : " + z2);
        return item;
    }

    /*To Calculate P - Rock Phosphate*/
    public List<String> combinationP3(double P) {

        // Multiplies by 5.55, close to 100 / 18, so P = 18 gives 99.9.
        List<String> item = new ArrayList<String>();
        double z3 = P * 5.55;
        item.add("Rock Phosphate (0:18:0) : " + z3);
        return item;
    }


    /*To Calculate K - MOP*/
    public List<String> combinationK1(double K) {

        // Multiplies by 1.66, close to 100 / 60; the all-three methods use 1.67 for the same
        // label, so K = 60 gives 99.6 here and 100.2 there.
        List<String> item = new ArrayList<String>();
        double z = K * 1.66;
        item.add("Muriate of Potash (0:0:60) : " + z);
        return item;
    }

    /**
     * Multiplies by 2.0, exactly 100 / 50, so K = 50 gives 100.0.
     */
    public List<String> combinationK2(double K) {

        List<String> item = new ArrayList<String>();
        double z2 = K * 2.0;
        item.add("Potassium Sulphate (0:0:50:17) : " + z2);
        return item;
    }


    /**
     * Multiplies by 4.55, close to 100 / 22, so K = 22 gives about 100.1.
     */
    public List<String> combinationK3(double K) {

        List<String> item = new ArrayList<String>();
        double z3 = K * 4.55;
        item.add("Patassium Magnesium Sulphate (0:0:22:11:22) : " + z3);
        return item;
    }


    /**
     * Multiplies by 4.35, close to 100 / 23, so K = 23 gives about 100.05.
     */
    public List<String> combinationK4(double K) {

        List<String> item = new ArrayList<String>();
        double z4 = K * 4.35;
        item.add("Potassium Schoenite (0:0:23) : " + z4);
        return item;
    }


    /*To Calculate N_P - DAP, Urea*/
    public List<String> combinationTwo1(double N, double P) {

        // x1 sizes the first product from P alone; y1 is 18 percent of x1, scaled by 2.17, and is
        // subtracted from N for the second line. For N = 100 and P = 46, x1 is about 99.82, y1
        // about 38.99 and the Urea line about 61.01. The result goes negative when y1 exceeds N,
        // and nothing clamps it.
        List<String> item = new ArrayList<String>();
        double x1 = P * 2.17;
        double y1 = 0.18 * x1 * 2.17;
        double z1 = x1;
        double z2 = N - y1;
        item.add("DAP (18:46:0) : " + z1);
        item.add("Urea (46:0:0) : " + z2);
        return item;
    }

    /**
     * Each line comes from its own nutrient with no subtraction, so P = 16 and N = 46 give 100.0
     * and about 99.82.
     */
    public List<String> combinationTwo2(double N, double P) {

        List<String> item = new ArrayList<String>();
        double x1 = P * 6.25;
        double y1 = N * 2.17;

        double z1 = x1;
        double z2 = y1;
        item.add("SSP (0:16:0:11) : " + z1);
        item.add("Urea (46:0:0) : " + z2);
        return item;
    }

    /*To Calculate N_P - TSP, Urea*/
    public List<String> combinationTwo3(double N, double P) {

        // Independent products, both using 2.17: P = 46 and N = 46 each give about 99.82.
        List<String> item = new ArrayList<String>();
        double x1 = P * 2.17;
        double y1 = N * 2.17;

        double z1 = x1;
        double z2 = y1;
        item.add("TSP (0:46:0) : " + z1);
        item.add("Urea (46:0:0) : " + z2);
        return item;
    }

    public List<String> combinationTwo4(double N, double P) {

        List<String> item = new ArrayList<String>();
        double x1 = P * 5.0;
        double y1 = 0.2 * x1 * 2.17;

        double z1 = x1;
        double z2 = N - y1;
        item.add("APS (20:20:0:13) : " + z1);
        item.add("Urea (46:0:0) : " + z2);
        return item;
    }

    /**
     * 4.17 is close to 100 / 24. For P = 24, x1 is about 100.08, y1 = 0.24 * x1 * 2.17, about
     * 52.12, and the Urea line is N minus that.
     */
    public List<String> combinationTwo5(double N, double P) {

        List<String> item = new ArrayList<String>();
        double x1 = P * 4.17;
        double y1 = 0.24 * x1 * 2.17;

        double z1 = x1;
        double z2 = N - y1;
        item.add("UAP (24:24:0) : " + z1);
        item.add("Urea (46:0:0) : " + z2);
        return item;

    }

    /**
     * Same steps as combinationTwo1, but y1 is scaled by 4.76 instead of 2.17, so P = 46 gives y1
     * of about 85.53 subtracted from N.
     */
    public List<String> combinationTwo6(double N, double P) {

        List<String> item = new ArrayList<String>();
        double x1 = P * 2.17;
        double y1 = 0.18 * x1 * 4.76;

        double z1 = x1;
        double z2 = N - y1;
        item.add("DAP (18:46:0) : " + z1);
        item.add("AS (21:0:0:24) : " + z2);
        return item;

    }

    /**
     * Independent products: P * 6.25 and N * 4.76, so P = 16 and N = 21 give 100.0 and about
     * 99.96.
     */
    public List<String> combinationTwo7(double N, double P) {

        List<String> item = new ArrayList<String>();
        double x1 = P * 6.25;
        double y1 = N * 4.76;

        double z1 = x1;
        double z2 = y1;
        item.add("SSP (0:16:0:11) : " + z1);
        item.add("AS (21:0:0:24) : " + z2);
        return item;

    }

    /**
     * Independent products: P * 2.17 for the first line and N * 4.76 for the second.
     */
    public List<String> combinationTwo8(double N, double P) {

        List<String> item = new ArrayList<String>();
        double x1 = P * 2.17;
        double y1 = N * 4.76;

        double z1 = x1;
        double z2 = y1;
        item.add("TSP (0:46:0) : " + z1);
        item.add("AS (21:0:0:24) : " + z2);
        return item;

    }

    /**
     * Independent products: P * 2.17 for the first line and N * 4.76 for the second.
     */
    public List<String> combinationTwo9(double N, double P) {

        List<String> item = new ArrayList<String>();
        double x1 = P * 2.17;
        double y1 = N * 4.76;

        double z1 = x1;
        double z2 = y1;
        item.add("TSP (0:46:0) : " + z1);
        item.add("AS (21:0:0:24) : " + z2);
        return item;

    }

    /**
     * Same steps as combinationTwo5, with 4.76 in place of 2.17 when scaling the 24 percent share;
     * P = 24 gives y1 of about 114.33.
     */
    public List<String> combinationTwo10(double N, double P) {

        List<String> item = new ArrayList<String>();
        double x1 = P * 4.17;
        double y1 = 0.24 * x1 * 4.76;

        double z1 = x1;
        double z2 = N - y1;
        item.add("UAP (24:24:0) : " + z1);
        item.add("AS (21:0:0:24) : " + z2);
        return item;

    }

    /**
     * x1 sizes the first product from P (3.12 is close to 100 / 32). Its 12 percent and 16 percent
     * shares, scaled by 2.17 and 1.67, are subtracted from N and K. For N = 30, P = 32 and K = 20,
     * x1 is 99.84, the Urea line is about 4.0, and the MOP line is about -6.68.
     */
    public List<String> combinationAll1(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = P * 3.12;
        double y1 = 0.12 * x1 * 2.17;
        double z1 = 0.16 * x1 * 1.67;
        double z2 = x1;
        double z3 = N - y1;
        double z4 = K - z1;
        item.add("NPK (12:32:16) : " + z2);
        item.add("Urea (46:0:0) : " + z3);
        item.add("MOP (0:0:60) : " + z4);


        return item;
    }

    /**
     * Sized from K with 3.85 (close to 100 / 26). The 10 percent share scaled by 2.17 comes off N,
     * and the 26 percent share scaled by 2.17 comes off P. For K = 26, x1 is 100.1 and the TSP
     * line is P minus about 56.48.
     */
    public List<String> combinationAll2(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = K * 3.85;
        double y1 = 0.10 * x1 * 2.17;
        double z1 = 0.26 * x1 * 2.17;
        double z2 = x1;
        double z3 = N - y1;
        double z4 = P - z1;
        item.add("NPK(10:26:26) : " + z2);
        item.add("Urea (46:0:0) : " + z3);
        item.add("TSP (0:46:0) : " + z4);


        return item;
    }

    /**
     * Same steps as combinationAll1, except the nitrogen share is scaled by 4.76, so the second
     * line is N minus 0.12 * x1 * 4.76.
     */
    public List<String> combinationAll3(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = P * 3.12;
        double y1 = 0.12 * x1 * 4.76;
        double z1 = 0.16 * x1 * 1.67;
        double z2 = x1;
        double z3 = N - y1;
        double z4 = K - z1;
        item.add("NPK (12:32:16) : " + z2);
        item.add("AS (21:0:0:24) : " + z3);
        item.add("MOP (0:0:60) : " + z4);
        return item;
    }

    /**
     * Same sizing as combinationAll2, but here y1 holds the phosphorus deduction and z1 the
     * nitrogen deduction, scaled by 4.76. The printed order is first product, TSP, then AS.
     */
    public List<String> combinationAll4(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = K * 3.85;
        double y1 = 0.26 * x1 * 2.17;
        double z1 = 0.10 * x1 * 4.76;
        double z2 = x1;
        double z3 = P - y1;
        double z4 = N - z1;
        item.add("NPK(10:26:26) : " + z2);
        item.add("TSP (0:46:0) : " + z3);
        item.add("AS (21:0:0:24) : " + z4);

        return item;
    }

    /**
     * All three lines are independent products with no deduction: N * 2.17, P * 6.25 and K * 1.67.
     */
    public List<String> combinationAll5(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = N * 2.17;
        double y1 = P * 6.25;
        double z1 = K * 1.67;
        double z2 = x1;
        double z3 = y1;
        double z4 = z1;
        item.add("Urea (46:0:0) : " + z2);
        item.add("SSP (0:16:0:11) : " + z3);
        item.add("MOP (0:0:60) : " + z4);


        return item;
    }

    /**
     * Independent products: N * 4.76, P * 6.25 and K * 1.67.
     */
    public List<String> combinationAll6(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = N * 4.76;
        double y1 = P * 6.25;
        double z1 = K * 1.67;
        double z2 = x1;
        double z3 = y1;
        double z4 = z1;
        item.add("AS (21:0:0:24) : " + z2);
        item.add("SSP (0:16:0:11) : " + z3);
        item.add("MOP (0:0:60) : " + z4);

        return item;
    }

    /**
     * Independent products: N * 2.17, P * 2.17 and K * 1.67.
     */
    public List<String> combinationAll7(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = N * 2.17;
        double y1 = P * 2.17;
        double z1 = K * 1.67;
        double z2 = x1;
        double z3 = y1;
        double z4 = z1;
        item.add("Urea (46:0:0) : " + z2);
        item.add("TSP (0:46:0) : " + z3);
        item.add("MOP (0:0:60) : " + z4);


        return item;
    }

    /**
     * Independent products: N * 4.76, P * 2.17 and K * 1.67.
     */
    public List<String> combinationAll8(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = N * 4.76;
        double y1 = P * 2.17;
        double z1 = K * 1.67;
        double z2 = x1;
        double z3 = y1;
        double z4 = z1;
        item.add("AS (21:0:0:24) : " + z2);
        item.add("TSP (0:46:0) : " + z3);
        item.add("MOP (0:0:60) : " + z4);

        return item;
    }

    /**
     * Uses the combinationTwo1 arithmetic for the first two lines and adds an independent K * 1.67
     * line.
     */
    public List<String> combinationAll9(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = P * 2.17;
        double y1 = 0.18 * x1 * 2.17;
        double z1 = K * 1.67;
        double z2 = x1;
        double z3 = N - y1;
        double z4 = z1;
        item.add("DAP (18:46:0) : " + z2);
        item.add("Urea (46:0:0) : " + z3);
        item.add("MOP (0:0:60) : " + z4);

        return item;
    }

    /**
     * Uses the combinationTwo1 arithmetic for the first two lines and adds an independent K * 1.67
     * line.
     */
    public List<String> combinationAll10(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = P * 2.17;
        double y1 = 0.18 * x1 * 2.17;
        double z1 = K * 1.67;
        double z2 = x1;
        double z3 = N - y1;
        double z4 = z1;
        item.add("DAP (18:46:0) : " + z2);
        item.add("Urea (46:0:0) : " + z3);
        item.add("MOP (0:0:60) : " + z4);

        return item;
    }

    /**
     * Independent products: N * 4.0, P * 6.25 and K * 1.67.
     */
    public List<String> combinationAll11(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = N * 4.0;
        double y1 = P * 6.25;
        double z1 = K * 1.67;
        double z2 = x1;
        double z3 = y1;
        double z4 = z1;
        item.add("CAN (25:0:0) : " + z2);
        item.add("SSP (0:16:0:11) : " + z3);
        item.add("MOP (0:0:60) : " + z4);

        return item;
    }

    /**
     * Independent products: N * 4.0, P * 5.55 and K * 1.67.
     */
    public List<String> combinationAll12(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = N * 4.0;
        double y1 = P * 5.55;
        double z1 = K * 1.67;
        double z2 = x1;
        double z3 = y1;
        double z4 = z1;
        item.add("CAN (25:0:0) : " + z2);
        item.add("Rock Phosphate (0:18:0) : " + z3);
        item.add("MOP (0:0:60) : " + z4);

        return item;
    }

    /**
     * Independent products: N * 4.0, P * 5.55 and K * 1.67.
     */
    public List<String> combinationAll13(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = N * 4.0;
        double y1 = P * 5.55;
        double z1 = K * 1.67;
        double z2 = x1;
        double z3 = y1;
        double z4 = z1;
        item.add("CAN (25:0:0) : " + z2);
        item.add("Rock Phosphate (0:18:0) : " + z3);
        item.add("MOP (0:0:60) : " + z4);

        return item;
    }

    /**
     * 5.9 is close to 100 / 17. y1 is the 17 percent share of x1, taken off N after scaling by
     * 2.17 and off P after scaling by 6.25. For K = 17, N = 40 and P = 20, x1 is 100.3, y1 is
     * about 17.05, the Urea line is about 3.0 and the SSP line about -86.57.
     */
    public List<String> combinationAll14(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = K * 5.9;
        double y1 = 0.17 * x1;

        double z1 = x1;
        double z2 = N - (2.17 * y1);
        double z3 = P - (y1 * 6.25);

        item.add("NPK (17:17:17) : " + z1);
        item.add("Urea (46:0:0) : " + z2);
        item.add("SSP (0:16:0:11) : " + z3);

        return item;
    }

    /**
     * Same steps as combinationAll14 with 5.3 (close to 100 / 19) and a 19 percent share; K = 19
     * gives x1 of 100.7 and y1 of about 19.13.
     */
    public List<String> combinationAll15(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = K * 5.3;
        double y1 = 0.19 * x1;

        double z1 = x1;
        double z2 = N - (2.17 * y1);
        double z3 = P - (y1 * 6.25);

        item.add("NPK (19:19:19) : " + z1);
        item.add("Urea (46:0:0) : " + z2);
        item.add("SSP (0:16:0:11) : " + z3);

        return item;
    }

    /**
     * Uses the combinationTwo4 arithmetic for the first two lines and adds an independent K * 1.67
     * line.
     */
    public List<String> combinationAll16(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = P * 5.0;
        double y1 = 0.2 * x1 * 2.17;
        double z1 = K * 1.67;
        double z2 = x1;
        double z3 = N - y1;
        double z4 = z1;

        item.add("APS (20:20:0:13) : " + z2);
        item.add("Urea (46:0:0) : " + z3);
        item.add("MOP (0:0:60) : " + z4);

        return item;
    }

    /**
     * Uses the combinationTwo10 arithmetic for the first two lines and adds an independent K *
     * 1.67 line.
     */
    public List<String> combinationAll17(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = P * 4.17;
        double y1 = 0.24 * x1 * 4.76;
        double z1 = K * 1.67;
        double z2 = x1;
        double z3 = N - y1;
        double z4 = z1;

        item.add("UAP (24:24:0) : " + z2);
        item.add("AS (21:0:0:24) : " + z3);
        item.add("MOP (0:0:60) : " + z4);

        return item;
    }

    /**
     * 4.35 is close to 100 / 23; the 23 percent share scaled by 2.17 is subtracted from N, and K
     * is converted on its own.
     */
    public List<String> combinationAll18(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = P * 4.35;
        double y1 = 0.23 * x1 * 2.17;
        double z1 = K * 1.67;
        double z2 = x1;
        double z3 = N - y1;
        double z4 = z1;

        item.add("Nitrophosphate (23:23:0) : " + z2);
        item.add("Urea (46:0:0) : " + z3);
        item.add("MOP (0:0:60) : " + z4);

        return item;
    }

    /**
     * Same as combinationAll18, but the nitrogen deduction is scaled by 4.76 instead of 2.17.
     */
    public List<String> combinationAll19(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = P * 4.35;
        double y1 = 0.23 * x1 * 4.76;
        double z1 = K * 1.67;
        double z2 = x1;
        double z3 = N - y1;
        double z4 = z1;

        item.add("Nitrophosphate (23:23:0) : " + z2);
        item.add("AS (21:0:0:24) : " + z3);
        item.add("MOP (0:0:60) : " + z4);

        return item;
    }

    /**
     * z1 must be computed before z2, because the nitrogen deduction adds the 18 percent share of
     * z1 to y1. For K = 19, P = 50 and N = 60, x1 is 100.7, y1 about 19.13, z1 about 8.48 and z2
     * about 15.17.
     */
    public List<String> combinationAll20(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = K * 5.3;
        double y1 = 0.19 * x1;
        double z1 = P - (y1 * 2.17);
        double z2 = N - (y1 + 0.18 * z1) * 2.17;

        double z3 = x1;
        double z4 = z1;
        double z5 = z2;

        item.add("NPK (19:19:19) : " + z3);
        item.add("DAP (18:46:0)  : " + z4);
        item.add("Urea (46:0:0) : " + z5);


        return item;
    }

    /**
     * Same chain as combinationAll20, using 5.9 and a 17 percent share; K = 17 gives y1 of about
     * 17.05.
     */
    public List<String> combinationAll21(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = K * 5.9;
        double y1 = 0.17 * x1;
        double z1 = P - (y1 * 2.17);
        double z2 = N - (y1 + 0.18 * z1) * 2.17;

        double z3 = x1;
        double z4 = z1;
        double z5 = z2;


        item.add("NPK (17:17:17) : " + z3);
        item.add("DAP (18:46:0)  : " + z4);
        item.add("Urea (46:0:0) : " + z5);

        return item;
    }

    /**
     * Same chain as combinationAll20, but y1 is scaled by 3.57 when taken off P, and z1
     * contributes 28 percent to the nitrogen deduction.
     */
    public List<String> combinationAll22(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = K * 5.3;
        double y1 = 0.19 * x1;
        double z1 = P - (3.57 * y1);
        double z2 = N - (y1 + 0.28 * z1) * 2.17;

        double z3 = x1;
        double z4 = z1;
        double z5 = z2;

        item.add("NPK (19:19:19) : " + z3);
        item.add("UAP (28:28:0)  : " + z4);
        item.add("Urea (46:0:0) : " + z5);


        return item;
    }

    /**
     * Same chain as combinationAll20, except the final nitrogen deduction is scaled by 4.76.
     */
    public List<String> combinationAll23(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = K * 5.3;
        double y1 = 0.19 * x1;
        double z1 = P - (2.17 * y1);
        double z2 = N - (y1 + 0.18 * z1) * 4.76;

        double z3 = x1;
        double z4 = z1;
        double z5 = z2;

        item.add("NPK (19:19:19) : " + z3);
        item.add("DAP (18:46:0)  : " + z4);
        item.add("AS (21:0:0:24) : " + z5);

        return item;
    }

    /**
     * Same chain as combinationAll20, except the final nitrogen deduction is scaled by 4.0.
     */
    public List<String> combinationAll24(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = K * 5.3;
        double y1 = 0.19 * x1;
        double z1 = P - (2.17 * y1);
        double z2 = N - (y1 + 0.18 * z1) * 4.0;

        double z3 = x1;
        double z4 = z1;
        double z5 = z2;

        item.add("NPK (19:19:19) : " + z3);
        item.add("DAP (18:46:0)  : " + z4);
        item.add("CAN (25:0:0) : " + z5);

        return item;
    }

    /**
     * 6.67 is close to 100 / 15; the chain then follows combinationAll20 with a 15 percent share,
     * so K = 15 gives x1 of about 100.05.
     */
    public List<String> combinationAll25(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = K * 6.67;
        double y1 = 0.15 * x1;
        double z1 = P - (y1 * 2.17);
        double z2 = N - (y1 + 0.18 * z1) * 2.17;

        double z3 = x1;
        double z4 = z1;
        double z5 = z2;

        item.add("NPK (15:15:15) : " + z3);
        item.add("DAP (18:46:0)  : " + z4);
        item.add("Urea (46:0:0) : " + z5);


        return item;
    }

    /**
     * P loses 5.0 * y1, and z1 adds 16 percent to the nitrogen deduction scaled by 2.17.
     */
    public List<String> combinationAll26(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = K * 5.3;
        double y1 = 0.19 * x1;
        double z1 = P - (5.0 * y1);
        double z2 = N - (y1 + 0.16 * z1) * 2.17;

        double z3 = x1;
        double z4 = z1;
        double z5 = z2;

        item.add("NPK (19:19:19) : " + z3);
        item.add("APS (16:20:0:13)  : " + z4);
        item.add("Urea (46:0:0) : " + z5);

        return item;
    }

    /**
     * P loses 1.92 * y1, and z1 adds 11 percent to the nitrogen deduction scaled by 2.17.
     */
    public List<String> combinationAll27(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = K * 5.3;
        double y1 = 0.19 * x1;
        double z1 = P - (1.92 * y1);
        double z2 = N - (y1 + 0.11 * z1) * 2.17;

        double z3 = x1;
        double z4 = z1;
        double z5 = z2;

        item.add("NPK (19:19:19) : " + z3);
        item.add("MAP (11:52:0)  : " + z4);
        item.add("Urea (46:0:0) : " + z5);


        return item;
    }

    /**
     * Sized from K with 5.9; P loses 4.17 * y1, and z1 adds 24 percent before the 2.17 scaling.
     */
    public List<String> combinationAll28(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = K * 5.9;
        double y1 = 0.17 * x1;
        double z1 = P - (4.17 * y1);
        double z2 = N - (y1 + 0.24 * z1) * 2.17;

        double z3 = x1;
        double z4 = z1;
        double z5 = z2;

        item.add("NPK (17:17:17) : " + z3);
        item.add("UAP (24:24:0)  : " + z4);
        item.add("Urea (46:0:0) : " + z5);


        return item;
    }

    /**
     * Sized from K with 5.9; P loses 4.35 * y1, and z1 adds 23 percent before the 2.17 scaling.
     */
    public List<String> combinationAll29(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = K * 5.9;
        double y1 = 0.17 * x1;
        double z1 = P - (4.35 * y1);
        double z2 = N - (y1 + 0.23 * z1) * 2.17;

        double z3 = x1;
        double z4 = z1;
        double z5 = z2;

        item.add("NPK (17:17:17) : " + z3);
        item.add("Nitrophosphate (23:23:0)  : " + z4);
        item.add("Urea (46:0:0) : " + z5);


        return item;
    }

    /**
     * Sized from K with 5.9; P loses 5.0 * y1, and z1 adds 20 percent before the 2.17 scaling.
     */
    public List<String> combinationAll30(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = K * 5.9;
        double y1 = 0.17 * x1;
        double z1 = P - (5.0 * y1);
        double z2 = N - (y1 + 0.2 * z1) * 2.17;

        double z3 = x1;
        double z4 = z1;
        double z5 = z2;

        item.add("NPK (17:17:17) : " + z3);
        item.add("APS (20:20:0:13) : " + z4);
        item.add("Urea (46:0:0) : " + z5);


        return item;
    }

    /**
     * Same chain as combinationAll21, except the final nitrogen deduction is scaled by 4.76.
     */
    public List<String> combinationAll31(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = K * 5.9;
        double y1 = 0.17 * x1;
        double z1 = P - (2.17 * y1);
        double z2 = N - (y1 + 0.18 * z1) * 4.76;

        double z3 = x1;
        double z4 = z1;
        double z5 = z2;

        item.add("NPK (17:17:17) : " + z3);
        item.add("DAP (18:46:0) : " + z4);
        item.add("AS (21:0:0:24) : " + z5);


        return item;
    }

    /**
     * A single deduction y1, already scaled by 2.17, is subtracted from both P and N. For K = 17,
     * y1 is about 37.0.
     */
    public List<String> combinationAll32(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = K * 5.9;
        double y1 = 0.17 * x1 * 2.17;
        double z1 = x1;
        double z2 = P - y1;
        double z3 = N - y1;

        item.add("NPK (17:17:17) : " + z1);
        item.add("TSP (0:46:0) : " + z2);
        item.add("Urea (46:0:0) : " + z3);

        return item;
    }

    /**
     * A single deduction y1, already scaled by 2.17, is subtracted from both P and N.
     */
    public List<String> combinationAll33(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = K * 5.9;
        double y1 = 0.17 * x1 * 2.17;
        double z1 = x1;
        double z2 = P - y1;
        double z3 = N - y1;

        item.add("NPK (17:17:17) : " + z1);
        item.add("TSP (0:46:0) : " + z2);
        item.add("Urea (46:0:0) : " + z3);

        return item;
    }

    /**
     * z3 must exist before z4, since the nitrogen deduction combines 10 percent of x1 with 18
     * percent of z3 before scaling by 2.17. For K = 26, x1 is 100.1.
     */
    public List<String> combinationAll34(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = K * 3.85;
        double y1 = 0.26 * x1 * 2.17;
        double z2 = x1;
        double z3 = P - y1;
        double z4 = N - (0.10 * x1 + 0.18 * z3) * 2.17;
        item.add("NPK(10:26:26) : " + z2);
        item.add("DAP (18:46:0) : " + z3);
        item.add("Urea (46:0:0) : " + z4);


        return item;
    }

    /**
     * 10.0 is 100 / 10. y1 is 10 percent of x1, so it equals K, and P = 30 with K = 5 gives a
     * second line of 30 - 10.85 = 19.15.
     */
    public List<String> combinationAll35(double N, double P, double K) {

        List<String> item = new ArrayList<String>();
        double x1 = K * 10.0;
        double y1 = 0.10 * x1;
        double z1 = x1;
        double z2 = P - y1 * 2.17;
        double z3 = N - (y1 + 0.18 * z2) * 2.17;
        item.add("Triple Ten (10:10:10) : " + z1);
        item.add("DAP (18:46:0) : " + z2);
        item.add("Urea (46:0:0) : " + z3);

        return item;
    }

    /**
     * Sized from P (4.55 * P), not K, so K is unused; y1 is 10 percent of x1 and feeds the same
     * chain as combinationAll35.
     */
    public List<String> combinationAll36(double N, double P, double K) {
        List<String> item = new ArrayList<String>();
        double x1 = 4.55 * P;
        double y1 = 0.10 * x1;
        double z1 = x1;
        double z2 = P - y1 * 2.17;
        double z3 = N - (y1 + 0.18 * z2) * 2.17;
        item.add("NPK (22:22:11) : " + z1);
        item.add("DAP (18:46:0) : " + z2);
        item.add("Urea (46:0:0) : " + z3);

        return item;
    }

    /**
     * Computes z2 and z3 exactly as combinationAll36 does and prints them under the Urea and MOP
     * labels.
     */
    public List<String> combinationAll37(double N, double P, double K) {
        List<String> item = new ArrayList<String>();
        double x1 = 4.55 * P;
        double y1 = 0.10 * x1;
        double z1 = x1;
        double z2 = P - y1 * 2.17;
        double z3 = N - (y1 + 0.18 * z2) * 2.17;
        item.add("NPK (22:22:11) : " + z1);
        item.add("Urea (46:0:0) : " + z2);
        item.add("MOP (0:0:60) : " + z3);

        return item;
    }

    /**
     * Same chain as combinationAll36, with 2.86 * P as the size of the first product.
     */
    public List<String> combinationAll38(double N, double P, double K) {
        List<String> item = new ArrayList<String>();
        double x1 = 2.86 * P;
        double y1 = 0.10 * x1;
        double z1 = x1;
        double z2 = P - y1 * 2.17;
        double z3 = N - (y1 + 0.18 * z2) * 2.17;
        item.add("NPK (22:22:11) : " + z1);
        item.add("DAP (18:46:0) : " + z2);
        item.add("Urea (46:0:0) : " + z3);

        return item;
    }

    /**
     * Same chain as combinationAll36, with 3.57 * P as the size of the first product.
     */
    public List<String> combinationAll39(double N, double P, double K) {
        List<String> item = new ArrayList<String>();
        double x1 = 3.57 * P;
        double y1 = 0.10 * x1;
        double z1 = x1;
        double z2 = P - y1 * 2.17;
        double z3 = N - (y1 + 0.18 * z2) * 2.17;
        item.add("NPK (14:28:14) : " + z1);
        item.add("DAP (18:46:0) : " + z2);
        item.add("Urea (46:0:0) : " + z3);

        return item;
    }

    /**
     * Same chain as combinationAll39, including the 3.57 multiplier, printed under its own first
     * label.
     */
    public List<String> combinationAll40(double N, double P, double K) {
        List<String> item = new ArrayList<String>();
        double x1 = 3.57 * P;
        double y1 = 0.10 * x1;
        double z1 = x1;
        double z2 = P - y1 * 2.17;
        double z3 = N - (y1 + 0.18 * z2) * 2.17;
        item.add("NPK (20:10:10) : " + z1);
        item.add("DAP (18:46:0) : " + z2);
        item.add("Urea (46:0:0) : " + z3);

        return item;
    }

    /**
     * Same arithmetic as combinationAll39; the three values appear under water-soluble labels and
     * K is not read.
     */
    public List<String> combinationwatersol1(double N, double P, double K) {
        List<String> item = new ArrayList<String>();
        double x1 = 3.57 * P;
        double y1 = 0.10 * x1;
        double z1 = x1;
        double z2 = P - y1 * 2.17;
        double z3 = N - (y1 + 0.18 * z2) * 2.17;
        item.add("Urea Phosphate (17:44:0) : " + z1);
        item.add("Urea (46:0:0) : " + z2);
        item.add("Sulphate of Potash (0:0:50) : " + z3);

        return item;
    }

    /**
     * Static counterparts of the nitrogen list methods return the bare product, so they need no
     * instance. The second parameter is ignored; N = 46 gives about 99.82.
     */
    public static double combiN1(double N, double P) {

        double l1 = N * 2.17;

        return l1;
    }

    /**
     * Returns N * 4.76, the same factor as combinationN2.
     */
    public static double combiN2(double N, double P) {

        double l2 = N * 4.76;

        return l2;
    }


    /**
     * Returns N * 2.94, the same factor as combinationN3.
     */
    public static double combiN3(double N, double P) {

        double l3 = N * 2.94;

        return l3;
    }


    /**
     * Returns N * 3.85, the same factor as combinationN4.
     */
    public static double combiN4(double N, double P) {

        double l4 = N * 3.85;

        return l4;
    }

    /**
     * Returns N * 3.7, the same factor as combinationN5.
     */
    public static double combiN5(double N, double P) {

        double l5 = N * 3.7;

        return l5;
    }


    /**
     * Returns N * 4.0, the same factor as combinationN6.
     */
    public static double combiN6(double N, double P) {

        double l6 = N * 4.0;

        return l6;
    }


    /**
     * Overloads the one-argument instance combinationK1. A call with two doubles binds here and
     * yields a bare double, while a call with one binds to the list version. The second argument
     * is ignored.
     */
    public static double combinationK1(double K, double N) {

        double l1 = K * 1.66;

        return l1;
    }

    /**
     * Returns K * 2.0; the second argument is ignored.
     */
    public static double combinationK2(double K, double N) {

        double l2 = K * 2.0;

        return l2;
    }

    /**
     * Returns K * 4.55; the second argument is ignored.
     */
    public static double combinationK3(double K, double N) {

        double l3 = K * 4.55;

        return l3;
    }

    /**
     * Returns K * 4.35; the second argument is ignored.
     */
    public static double combinationK4(double K, double N) {

        double l4 = K * 4.35;

        return l4;
    }


    /**
     * Two-argument static overload of combinationP1; returns P * 6.25 and ignores K.
     */
    public static double combinationP1(double P, double K) {

        double l1 = P * 6.25;

        return l1;
    }


    /**
     * Returns P * 2.17 and ignores K, matching the list version's factor.
     */
    public static double combinationP2(double P, double K) {

        double l2 = P * 2.17;

        return l2;
    }


    /**
     * Returns P * 5.55 and ignores K, matching the list version's factor.
     */
    public static double combinationP3(double P, double K) {

        double l3 = P * 5.55;

        return l3;
    }

}
