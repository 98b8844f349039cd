package com.dalvovel.adapter;

import android.app.Activity;

import com.dalvovel.dto.CalculatorData;

import java.util.List;

/**
 * Picker rows of the fertilizer calculator: one product or unit name per row.
 */
public class CalculatorMegermentAdapter extends NameListAdapter<CalculatorData> {

    public CalculatorMegermentAdapter(Activity mActivity, List<CalculatorData> arrayList) {
        super(mActivity, arrayList);
    }

    @Override
    String name(CalculatorData item) {
        return item.calculationTYpe;
    }
}
