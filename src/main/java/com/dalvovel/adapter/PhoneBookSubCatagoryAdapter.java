package com.dalvovel.adapter;

import android.app.Activity;
import android.database.DataSetObserver;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvovel.R;
import com.dalvovel.dto.PhoneBookSubCatagaryData;

import java.util.ArrayList;
import java.util.Locale;

/**
 * List adapter for sub-category names with prefix search. arrayList is the caller's own list and
 * is cleared and refilled in place. phoneBookCatagaryData is a snapshot taken at the first filter
 * and is the only source for filtering.
 */
public class PhoneBookSubCatagoryAdapter extends BaseAdapter {

    Activity mActivity;
    ArrayList<PhoneBookSubCatagaryData> arrayList;
    ArrayList<PhoneBookSubCatagaryData> phoneBookCatagaryData;

    public PhoneBookSubCatagoryAdapter(Activity mActivity, ArrayList<PhoneBookSubCatagaryData> arrayList) {
        super();
        this.mActivity = mActivity;
        this.arrayList = arrayList;

        this.phoneBookCatagaryData = new ArrayList<PhoneBookSubCatagaryData>();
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PhoneBookSubCatagaryData questionQueryCategoryData = arrayList.get(position);
        LayoutInflater mInflater = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = mInflater.inflate(R.layout.adapter_phonebook_catg, null);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_countryname);

        tv_name.setText(questionQueryCategoryData.directorySubCategoryName);

        return convertView;
    }

    /**
     * Case-insensitive prefix match in the default locale: "to" keeps "Tomato" but not "Potato".
     * An empty query restores the full snapshot. A null query throws.
     */
    public void filtercountrycode(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // The full list is copied at the first filter: a dialog may open before its list arrives.
        if (phoneBookCatagaryData.isEmpty()) {
            phoneBookCatagaryData.addAll(arrayList);
        }
        arrayList.clear();
        if (charText.length() == 0) {
            arrayList.addAll(phoneBookCatagaryData);

        } else {
            for (PhoneBookSubCatagaryData wp : phoneBookCatagaryData) {
                if (wp.directorySubCategoryName.toLowerCase(Locale.getDefault()).startsWith(charText)) {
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
        if (!phoneBookCatagaryData.isEmpty()) {
            arrayList.clear();
            arrayList.addAll(phoneBookCatagaryData);
        }
    }
}
