/*
 * Supplies rows of country phone code and country name to a list, and filters them by the start of
 * the country name. The full list is copied when the adapter is built. filtercountrycode refills
 * the caller's own list from that copy, so the caller's list holds only the matches until an empty
 * query restores it.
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
import com.dalvovel.dto.CountryCodeData;

import java.util.ArrayList;
import java.util.Locale;

public class CountryCodeAdapter extends BaseAdapter {

    Activity mActivity;
    ArrayList<CountryCodeData> arrayList,countryCodeDatalist;


    public CountryCodeAdapter(Activity mActivity, ArrayList<CountryCodeData> arrayList) {
        this.mActivity = mActivity;
        this.arrayList = arrayList;
        countryCodeDatalist=new ArrayList<>();
        // Copied once here, so entries added to the caller's list later are not in the copy and
        // drop out at the first filter.
        countryCodeDatalist.addAll(arrayList);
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
        CountryCodeData countryCodeData = arrayList.get(position);

        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.item_countrycode_list, null);
        TextView tv_countrycode = (TextView) convertView.findViewById(R.id.tv_countrycode);
        TextView tv_countryname = (TextView) convertView.findViewById(R.id.tv_countryname);

        // Made visible on every row; the same row layout also serves the district and variety
        // pickers.
        tv_countrycode.setVisibility(View.VISIBLE);
        tv_countrycode.setText(countryCodeData.countryPhonecode);
        tv_countryname.setText(countryCodeData.countryName);

        return convertView;
    }


    public void filtercountrycode(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        arrayList.clear();
        if (charText.length() == 0) {
            arrayList.addAll(countryCodeDatalist);
        } else {
            for (CountryCodeData wp : countryCodeDatalist) {
                // Matches on the name only. "in" keeps "India" and drops "Iran", and a typed phone
                // code matches no row unless some name starts with it.
                if (wp.countryName.toLowerCase(Locale.getDefault()).startsWith(charText)) {
                    arrayList.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

}
