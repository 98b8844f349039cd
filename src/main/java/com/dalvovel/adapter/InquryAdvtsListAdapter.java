package com.dalvovel.adapter;

import android.app.Activity;

import com.dalvovel.dto.InquryData;

import java.util.ArrayList;

/**
 * Picker rows of the advertisement inquiry types, one name per row.
 */
public class InquryAdvtsListAdapter extends NameListAdapter<InquryData> {

    public InquryAdvtsListAdapter(Activity mActivity, ArrayList<InquryData> arrayList) {
        super(mActivity, arrayList);
    }

    @Override
    String name(InquryData item) {
        return item.inquiresTypeName;
    }
}
