package com.dalvovel.adapter;

import android.app.Activity;

import com.dalvovel.dto.MeasurementData;

import java.util.ArrayList;

/**
 * Picker rows of the measurement names offered for a sell post.
 */
public class SellMasermentListAdapter extends NameListAdapter<MeasurementData> {

    public SellMasermentListAdapter(Activity mActivity, ArrayList<MeasurementData> arrayList) {
        super(mActivity, arrayList);
    }

    @Override
    String name(MeasurementData item) {
        return item.masermentName;
    }
}
