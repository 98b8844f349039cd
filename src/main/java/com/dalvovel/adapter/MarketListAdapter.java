package com.dalvovel.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvovel.R;
import com.dalvovel.dto.CommodityMarketData;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Commodity market list with prefix filtering. arrayList is what is shown, and countryCodeData
 * holds every market.
 */
public class MarketListAdapter extends BaseAdapter {
    Activity mActivity;
    ArrayList<CommodityMarketData> arrayList;
    ArrayList<CommodityMarketData> countryCodeData;

    public MarketListAdapter(Activity activity, ArrayList<CommodityMarketData> arrayList) {
        this.mActivity = activity;
        // arrayList is the caller's own list, so filtering clears and refills the caller's list as
        // well.
        this.arrayList = arrayList;
        countryCodeData=new ArrayList<>();
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final CommodityMarketData item = arrayList.get(position);
        LayoutInflater mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mInflater.inflate(R.layout.item_countrycode_list, null);
        TextView tv_Country_Code = (TextView) view.findViewById(R.id.tv_countrycode);
        TextView tv_Sim = (TextView) view.findViewById(R.id.tv_countryname);
        tv_Sim.setText(item.commodityMarketName);
        return view;
    }


    // Keeps only markets whose name starts with the given text
    public void filtercountrycode(String charText) {
        // Both sides are lowercased in the default locale, so "ab" matches "Abc Market". An empty
        // text restores the full list, and a null text throws NullPointerException.
        charText = charText.toLowerCase(Locale.getDefault());
        // The full list is copied at the first filter: the dialog opens before its list arrives.
        if (countryCodeData.isEmpty()) {
            countryCodeData.addAll(arrayList);
        }
        arrayList.clear();
        if (charText.length() == 0) {
            arrayList.addAll(countryCodeData);
        } else {
            for (CommodityMarketData wp : countryCodeData) {
                if (wp.commodityMarketName.toLowerCase(Locale.getDefault()).startsWith(charText)) {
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
        if (!countryCodeData.isEmpty()) {
            arrayList.clear();
            arrayList.addAll(countryCodeData);
        }
    }
}
