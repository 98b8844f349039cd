/*
 * Supplies the option lists for a fertilizer calculator as lists of CalculatorData, each pairing a
 * display label with a string id. Labels for the nitrogen, potassium, complex, sulphur and
 * micronutrient lists are read from SharedPreferencesDalvoVel by field initializers, so they are
 * fixed once an instance is created. The unit and phosphate lists use literal labels instead.
 * Every getter builds a new ArrayList on each call and numbers its entries from "1" upward in
 * insertion order, so an entry's id always equals its list index plus one.
 */
package com.dalvovel.utils;

import android.content.Context;

import com.dalvovel.BaseActivity;
import com.dalvovel.MyApplication;
import com.dalvovel.dto.CalculatorData;

import java.util.ArrayList;
import java.util.List;

public class FertilizerListData extends BaseActivity {
    /**
     * Copied from the static MyApplication._mContext when the instance is constructed, so it holds
     * whatever that field refers to at that moment; later changes to the static field are not seen
     * here.
     */
    Context mContext = MyApplication._mContext;

    /**
     * Field initializers run once during construction, before any constructor body, so every label
     * below is a snapshot of the stored preferences. A value saved after construction only appears
     * in a newly created instance. A missing key yields the default "", and the matching list
     * entry is still added with an empty label rather than skipped.
     */
    String sulphur_1 = SharedPreferencesDalvoVel.getString("sulphur_1", "");
    String sulphur_2 = SharedPreferencesDalvoVel.getString("sulphur_2", "");
    String sulphur_3 = SharedPreferencesDalvoVel.getString("sulphur_3", "");
    String sulphur_4 = SharedPreferencesDalvoVel.getString("sulphur_4", "");
    String sulphur_5 = SharedPreferencesDalvoVel.getString("sulphur_5", "");
    String sulphur_6 = SharedPreferencesDalvoVel.getString("sulphur_6", "");
    String sulphur_7 = SharedPreferencesDalvoVel.getString("sulphur_7", "");
    String sulphur_8 = SharedPreferencesDalvoVel.getString("sulphur_8", "");

    /**
     * Six nitrogen keys, read in suffix order; each key's suffix is the id getNitrogenousListData
     * pairs it with.
     */
    String nitrogen_1 = SharedPreferencesDalvoVel.getString("nitrogen_1", "");
    String nitrogen_2 = SharedPreferencesDalvoVel.getString("nitrogen_2", "");
    String nitrogen_3 = SharedPreferencesDalvoVel.getString("nitrogen_3", "");
    String nitrogen_4 = SharedPreferencesDalvoVel.getString("nitrogen_4", "");
    String nitrogen_5 = SharedPreferencesDalvoVel.getString("nitrogen_5", "");
    String nitrogen_6 = SharedPreferencesDalvoVel.getString("nitrogen_6", "");

    /**
     * Four keys feeding getPotassicListData, suffix equal to id.
     */
    String potass_1 = SharedPreferencesDalvoVel.getString("potass_1", "");
    String potass_2 = SharedPreferencesDalvoVel.getString("potass_2", "");
    String potass_3 = SharedPreferencesDalvoVel.getString("potass_3", "");
    String potass_4 = SharedPreferencesDalvoVel.getString("potass_4", "");

    /**
     * Thirty-six keys, complex_1 to complex_36, each becoming one entry of getNPKListData with its
     * own number as the id.
     */
    String complex_1 = SharedPreferencesDalvoVel.getString("complex_1", "");
    String complex_2 = SharedPreferencesDalvoVel.getString("complex_2", "");
    String complex_3 = SharedPreferencesDalvoVel.getString("complex_3", "");
    String complex_4 = SharedPreferencesDalvoVel.getString("complex_4", "");
    String complex_5 = SharedPreferencesDalvoVel.getString("complex_5", "");
    String complex_6 = SharedPreferencesDalvoVel.getString("complex_6", "");
    String complex_7 = SharedPreferencesDalvoVel.getString("complex_7", "");
    String complex_8 = SharedPreferencesDalvoVel.getString("complex_8", "");
    String complex_9 = SharedPreferencesDalvoVel.getString("complex_9", "");
    String complex_10 = SharedPreferencesDalvoVel.getString("complex_10", "");
    String complex_11 = SharedPreferencesDalvoVel.getString("complex_11", "");
    String complex_12 = SharedPreferencesDalvoVel.getString("complex_12", "");
    String complex_13 = SharedPreferencesDalvoVel.getString("complex_13", "");
    String complex_14 = SharedPreferencesDalvoVel.getString("complex_14", "");
    String complex_15 = SharedPreferencesDalvoVel.getString("complex_15", "");
    String complex_16 = SharedPreferencesDalvoVel.getString("complex_16", "");
    String complex_17 = SharedPreferencesDalvoVel.getString("complex_17", "");
    String complex_18 = SharedPreferencesDalvoVel.getString("complex_18", "");
    String complex_19 = SharedPreferencesDalvoVel.getString("complex_19", "");
    String complex_20 = SharedPreferencesDalvoVel.getString("complex_20", "");
    String complex_21 = SharedPreferencesDalvoVel.getString("complex_21", "");
    String complex_22 = SharedPreferencesDalvoVel.getString("complex_22", "");
    String complex_23 = SharedPreferencesDalvoVel.getString("complex_23", "");
    String complex_24 = SharedPreferencesDalvoVel.getString("complex_24", "");
    String complex_25 = SharedPreferencesDalvoVel.getString("complex_25", "");
    String complex_26 = SharedPreferencesDalvoVel.getString("complex_26", "");
    String complex_27 = SharedPreferencesDalvoVel.getString("complex_27", "");
    String complex_28 = SharedPreferencesDalvoVel.getString("complex_28", "");
    String complex_29 = SharedPreferencesDalvoVel.getString("complex_29", "");
    String complex_30 = SharedPreferencesDalvoVel.getString("complex_30", "");
    String complex_31 = SharedPreferencesDalvoVel.getString("complex_31", "");
    String complex_32 = SharedPreferencesDalvoVel.getString("complex_32", "");
    String complex_33 = SharedPreferencesDalvoVel.getString("complex_33", "");
    String complex_34 = SharedPreferencesDalvoVel.getString("complex_34", "");
    String complex_35 = SharedPreferencesDalvoVel.getString("complex_35", "");
    String complex_36 = SharedPreferencesDalvoVel.getString("complex_36", "");

    /**
     * Zinc, borax, iron, manganese, copper, molybdenum and chloride keys below follow the same
     * read-once pattern, each group feeding the getter for its nutrient.
     */
    String zinc_1 = SharedPreferencesDalvoVel.getString("zinc_1", "");
    String zinc_2 = SharedPreferencesDalvoVel.getString("zinc_2", "");
    String zinc_3 = SharedPreferencesDalvoVel.getString("zinc_3", "");
    String zinc_4 = SharedPreferencesDalvoVel.getString("zinc_4", "");
    String zinc_5 = SharedPreferencesDalvoVel.getString("zinc_5", "");

    /**
     * Read by getBoronListData, which is named after the nutrient rather than these borax_ keys.
     */
    String borax_1 = SharedPreferencesDalvoVel.getString("borax_1", "");
    String borax_2 = SharedPreferencesDalvoVel.getString("borax_2", "");
    String borax_3 = SharedPreferencesDalvoVel.getString("borax_3", "");

    String iron_1 = SharedPreferencesDalvoVel.getString("iron_1", "");
    String iron_2 = SharedPreferencesDalvoVel.getString("iron_2", "");
    String iron_3 = SharedPreferencesDalvoVel.getString("iron_3", "");
    String iron_4 = SharedPreferencesDalvoVel.getString("iron_4", "");


    String manganese_1 = SharedPreferencesDalvoVel.getString("manganese_1", "");
    String manganese_2 = SharedPreferencesDalvoVel.getString("manganese_2", "");
    String manganese_3 = SharedPreferencesDalvoVel.getString("manganese_3", "");

    String copper_1 = SharedPreferencesDalvoVel.getString("copper_1", "");
    String copper_2 = SharedPreferencesDalvoVel.getString("copper_2", "");
    String copper_3 = SharedPreferencesDalvoVel.getString("copper_3", "");


    String molybdenum_1 = SharedPreferencesDalvoVel.getString("molybdenum_1", "");
    String molybdenum_2 = SharedPreferencesDalvoVel.getString("molybdenum_2", "");

    /**
     * A single key, so getChlorideListData returns a one-element list.
     */
    String chloride_1 = SharedPreferencesDalvoVel.getString("chloride_1", "");

    /**
     * Unit choices with fixed labels: id "1" is kg, "2" is g and "3" is lb. Reordering these lines
     * changes which unit each id names.
     */
    public List<CalculatorData> getCalculatorData() {

        List<CalculatorData> data = new ArrayList<>();

        data.add(new CalculatorData("in kg", "1"));
        data.add(new CalculatorData("in g", "2"));
        data.add(new CalculatorData("in lb", "3"));

        return data;
    }

    /**
     * Builds six entries from the nitrogen snapshot. For example, index 0 holds nitrogen_1 with id
     * "1" and index 5 holds nitrogen_6 with id "6". Entries with an empty stored label stay in the
     * list, so its size is always six.
     */
    public List<CalculatorData> getNitrogenousListData() {
        List<CalculatorData> data = new ArrayList<>();

        data.add(new CalculatorData(nitrogen_1, "1"));
        data.add(new CalculatorData(nitrogen_2, "2"));
        data.add(new CalculatorData(nitrogen_3, "3"));
        data.add(new CalculatorData(nitrogen_4, "4"));
        data.add(new CalculatorData(nitrogen_5, "5"));
        data.add(new CalculatorData(nitrogen_6, "6"));


        return data;
    }

    /**
     * Four entries from the potass_ keys, ids "1" to "4".
     */
    public List<CalculatorData> getPotassicListData() {

        List<CalculatorData> data = new ArrayList<>();

        data.add(new CalculatorData(potass_1, "1"));
        data.add(new CalculatorData(potass_2, "2"));
        data.add(new CalculatorData(potass_3, "3"));
        data.add(new CalculatorData(potass_4, "4"));


        return data;
    }

    /**
     * Unlike the other nutrient lists, these labels are literal strings that do not depend on
     * stored preferences, so they are the same for every instance. Ids run "1" to "3" in the order
     * shown.
     */
    public List<CalculatorData> getPhosphateListData() {

        List<CalculatorData> data = new ArrayList<>();

        data.add(new CalculatorData("SINGLE SUPER PHOSPHATE (0:16:0:11)", "1"));
        data.add(new CalculatorData("TRIPLE SUPER PHOSPHATE (0:46:0)", "2"));
        data.add(new CalculatorData("ROCK PHOSPHATE (0:18:0)", "3"));


        return data;

    }


    /**
     * Largest list, with 36 entries; complex_n is added with id "n", so index 35 holds complex_36
     * with id "36". Adding an entry needs both a field and a line here, with the id kept equal to
     * the position plus one.
     */
    public List<CalculatorData> getNPKListData() {

        List<CalculatorData> data = new ArrayList<>();

        data.add(new CalculatorData(complex_1, "1"));
        data.add(new CalculatorData(complex_2, "2"));
        data.add(new CalculatorData(complex_3, "3"));
        data.add(new CalculatorData(complex_4, "4"));
        data.add(new CalculatorData(complex_5, "5"));
        data.add(new CalculatorData(complex_6, "6"));
        data.add(new CalculatorData(complex_7, "7"));
        data.add(new CalculatorData(complex_8, "8"));
        data.add(new CalculatorData(complex_9, "9"));
        data.add(new CalculatorData(complex_10, "10"));
        data.add(new CalculatorData(complex_11, "11"));
        data.add(new CalculatorData(complex_12, "12"));
        data.add(new CalculatorData(complex_13, "13"));
        data.add(new CalculatorData(complex_14, "14"));
        data.add(new CalculatorData(complex_15, "15"));
        data.add(new CalculatorData(complex_16, "16"));
        data.add(new CalculatorData(complex_17, "17"));
        data.add(new CalculatorData(complex_18, "18"));
        data.add(new CalculatorData(complex_19, "19"));
        data.add(new CalculatorData(complex_20, "20"));
        data.add(new CalculatorData(complex_21, "21"));
        data.add(new CalculatorData(complex_22, "22"));
        data.add(new CalculatorData(complex_23, "23"));
        data.add(new CalculatorData(complex_24, "24"));
        data.add(new CalculatorData(complex_25, "25"));
        data.add(new CalculatorData(complex_26, "26"));
        data.add(new CalculatorData(complex_27, "27"));
        data.add(new CalculatorData(complex_28, "28"));
        data.add(new CalculatorData(complex_29, "29"));
        data.add(new CalculatorData(complex_30, "30"));
        data.add(new CalculatorData(complex_31, "31"));
        data.add(new CalculatorData(complex_32, "32"));
        data.add(new CalculatorData(complex_33, "33"));
        data.add(new CalculatorData(complex_34, "34"));
        data.add(new CalculatorData(complex_35, "35"));
        data.add(new CalculatorData(complex_36, "36"));


        return data;

    }

    /**
     * Five entries, zinc_1 to zinc_5, ids "1" to "5".
     */
    public List<CalculatorData> getZincListData() {

        List<CalculatorData> data = new ArrayList<>();

        data.add(new CalculatorData(zinc_1, "1"));
        data.add(new CalculatorData(zinc_2, "2"));
        data.add(new CalculatorData(zinc_3, "3"));
        data.add(new CalculatorData(zinc_4, "4"));
        data.add(new CalculatorData(zinc_5, "5"));

        return data;

    }

    /**
     * Three entries taken from the borax_ keys.
     */
    public List<CalculatorData> getBoronListData() {

        List<CalculatorData> data = new ArrayList<>();

        data.add(new CalculatorData(borax_1, "1"));
        data.add(new CalculatorData(borax_2, "2"));
        data.add(new CalculatorData(borax_3, "3"));

        return data;

    }

    /**
     * Four entries from the iron_ keys.
     */
    public List<CalculatorData> getIronListData() {

        List<CalculatorData> data = new ArrayList<>();

        data.add(new CalculatorData(iron_1, "1"));
        data.add(new CalculatorData(iron_2, "2"));
        data.add(new CalculatorData(iron_3, "3"));
        data.add(new CalculatorData(iron_4, "4"));

        return data;

    }

    /**
     * Three entries from the manganese_ keys.
     */
    public List<CalculatorData> getManganeseListData() {

        List<CalculatorData> data = new ArrayList<>();

        data.add(new CalculatorData(manganese_1, "1"));
        data.add(new CalculatorData(manganese_2, "2"));
        data.add(new CalculatorData(manganese_3, "3"));

        return data;

    }

    /**
     * Three entries from the copper_ keys.
     */
    public List<CalculatorData> getCopperListData() {

        List<CalculatorData> data = new ArrayList<>();

        data.add(new CalculatorData(copper_1, "1"));
        data.add(new CalculatorData(copper_2, "2"));
        data.add(new CalculatorData(copper_3, "3"));

        return data;

    }

    /**
     * Two entries from the molybdenum_ keys.
     */
    public List<CalculatorData> getMolybdenumListData() {

        List<CalculatorData> data = new ArrayList<>();

        data.add(new CalculatorData(molybdenum_1, "1"));
        data.add(new CalculatorData(molybdenum_2, "2"));

        return data;

    }

    /**
     * Always a single-element list holding chloride_1 with id "1", even when that stored label is
     * empty.
     */
    public List<CalculatorData> getChlorideListData() {

        List<CalculatorData> data = new ArrayList<>();

        data.add(new CalculatorData(chloride_1, "1"));

        return data;

    }

    /**
     * Eight entries from the sulphur_ keys; the method name spells the nutrient differently from
     * the keys it reads.
     */
    public List<CalculatorData> getSulpherListData() {

        List<CalculatorData> data = new ArrayList<>();

        data.add(new CalculatorData(sulphur_1, "1"));
        data.add(new CalculatorData(sulphur_2, "2"));
        data.add(new CalculatorData(sulphur_3, "3"));
        data.add(new CalculatorData(sulphur_4, "4"));
        data.add(new CalculatorData(sulphur_5, "5"));
        data.add(new CalculatorData(sulphur_6, "6"));
        data.add(new CalculatorData(sulphur_7, "7"));
        data.add(new CalculatorData(sulphur_8, "8"));

        return data;

    }

}
