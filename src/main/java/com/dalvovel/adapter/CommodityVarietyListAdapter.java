/*
 * Feeds a list picker of commodity varieties, each row showing the variety id and name, and
 * narrows it by a name prefix the user types. filtercountrycode rebuilds the caller's own list in
 * place from a full copy taken when the adapter is built, then tells the view to redraw.
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvovel.R;
import com.dalvovel.dto.CommodityVarietyData;

import java.util.ArrayList;
import java.util.Locale;

public class CommodityVarietyListAdapter extends BaseAdapter {

    Activity mActivity;
    ArrayList<CommodityVarietyData> arrayList,districtListData;


    public CommodityVarietyListAdapter(Activity mActivity, ArrayList<CommodityVarietyData> arrayList) {
        this.mActivity = mActivity;
        this.arrayList = arrayList;
        districtListData=new ArrayList<>();
        // The full copy is taken only here, so the caller's list must already hold its items when
        // the adapter is made.
        districtListData.addAll(arrayList);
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
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommodityVarietyData commodityVarietyData = arrayList.get(position);

        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call; convertView is not reused.
        convertView = inflater.inflate(R.layout.item_countrycode_list, null);
        TextView tv_countrycode = (TextView) convertView.findViewById(R.id.tv_countrycode);
        TextView tv_countryname = (TextView) convertView.findViewById(R.id.tv_countryname);

        tv_countrycode.setText(commodityVarietyData.commodityVarietyId);
        tv_countryname.setText(commodityVarietyData.commodityVarietyName);

        return convertView;
    }


    public void filtercountrycode(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing works on the caller's own list. For example "ra" keeps "Rajma" and drops
        // "Rice", and an empty query puts every item back.
        arrayList.clear();
        if (charText.length() == 0) {
            arrayList.addAll(districtListData);
        } else {
            for (CommodityVarietyData wp : districtListData) {
                if (wp.commodityVarietyName.toLowerCase(Locale.getDefault()).startsWith(charText)) {
                    arrayList.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

}
