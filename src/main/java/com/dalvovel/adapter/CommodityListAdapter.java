package com.dalvovel.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvovel.R;
import com.dalvovel.dto.CommodityData;
import com.dalvovel.utils.MethodUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Commodity picker with prefix search. arrayList is the displayed list and the caller's own
 * object. districtListData is a full copy taken at the first filter.
 */
public class CommodityListAdapter extends BaseAdapter {

    Activity mActivity;
    ArrayList<CommodityData> arrayList, districtListData;


    public CommodityListAdapter(Activity mActivity, ArrayList<CommodityData> arrayList) {
        this.mActivity = mActivity;
        this.arrayList = arrayList;
        districtListData = new ArrayList<>();
    }


    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so ids shift after each filter.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommodityData commodityData = arrayList.get(position);

        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call; convertView is not reused.
        convertView = inflater.inflate(R.layout.item_commodity_list, null);
        TextView t1 = (TextView) convertView.findViewById(R.id.tv_commodity_name);
        ImageView iv_commodity_logo = (ImageView) convertView.findViewById(R.id.iv_commodity_logo);
        t1.setText(commodityData.commodityName);
        MethodUtils.downloadAndShowImage(arrayList.get(position).commodityImage, iv_commodity_logo,
                mActivity.getResources().getDrawable(R.mipmap.ic_launcher));

        return convertView;
    }


    /**
     * Keeps names that start with the text, ignoring case in the default locale. For example, "wh"
     * keeps "Wheat" but not "Buckwheat". Empty text restores the full list. The caller's list is
     * cleared and refilled in place. Null text throws.
     */
    public void filtercountrycode(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // The full list is copied at the first filter: the dialog opens before its list arrives.
        if (districtListData.isEmpty()) {
            districtListData.addAll(arrayList);
        }
        arrayList.clear();
        if (charText.length() == 0) {
            arrayList.addAll(districtListData);
        } else {
            for (CommodityData wp : districtListData) {
                if (wp.commodityName.toLowerCase(Locale.getDefault()).startsWith(charText)) {
                    arrayList.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    /* The dialog's list lets go of the adapter when the dialog closes: the screen's list gets back
       the names a search took out, so the picker reopens with all of them */
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        if (!districtListData.isEmpty()) {
            arrayList.clear();
            arrayList.addAll(districtListData);
        }
    }
}
