package com.dalvovel.adapter;

import android.app.Activity;

import com.dalvovel.dto.SellCatagaryData;

import java.util.ArrayList;

/**
 * Picker rows of the sell categories, one name per row.
 */
public class SellCatagaryListAdapter extends NameListAdapter<SellCatagaryData> {

    public SellCatagaryListAdapter(Activity mActivity, ArrayList<SellCatagaryData> arrayList) {
        super(mActivity, arrayList);
    }

    @Override
    String name(SellCatagaryData item) {
        return item.sellCategoryName;
    }
}
