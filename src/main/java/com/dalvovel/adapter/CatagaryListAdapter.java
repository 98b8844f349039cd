package com.dalvovel.adapter;

import android.app.Activity;

import com.dalvovel.dto.CatagaryListData;

import java.util.ArrayList;

/**
 * Picker rows of the farmer question categories, one name per row.
 */
public class CatagaryListAdapter extends NameListAdapter<CatagaryListData> {

    public CatagaryListAdapter(Activity mActivity, ArrayList<CatagaryListData> arrayList) {
        super(mActivity, arrayList);
    }

    @Override
    String name(CatagaryListData item) {
        return item.farmerQueCName;
    }
}
