package com.dalvovel.adapter;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvovel.R;
import com.dalvovel.dto.PhoneBookCatagaryData;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The shown list is the caller's own list. filtercountrycode clears and refills it in place, so
 * the caller's list changes as well.
 */
public class PhoneBookCatagoryAdapter extends BaseAdapter {
    Activity mActivity;
    ArrayList<PhoneBookCatagaryData> arrayList;
    ArrayList<PhoneBookCatagaryData> phoneBookCatagaryData;

    public PhoneBookCatagoryAdapter(Activity mActivity, ArrayList<PhoneBookCatagaryData> arrayList) {
        this.mActivity = mActivity;
        this.arrayList = arrayList;
        // Full copy kept so filtering can restore the original entries
        this.phoneBookCatagaryData = new ArrayList<>();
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
        // The position is used as the id, so ids shift after every filter.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        PhoneBookCatagaryData item = this.arrayList.get(position);
        LayoutInflater inflater = (LayoutInflater) this.mActivity.getSystemService("layout_inflater");
        View convertView = inflater.inflate(R.layout.adapter_phonebook_catg, null);
        ((TextView) convertView.findViewById(R.id.tv_countryname)).setText(item.directoryCategoryName);
        return convertView;
    }

    /**
     * This is a case-insensitive prefix match in the default locale, so "ag" matches "Agro
     * Dealers". An empty string restores every snapshot entry, and a null argument throws
     * NullPointerException.
     */
    public void filtercountrycode(String countrycode) {
        String charText = countrycode.toLowerCase(Locale.getDefault());
        // The full list is copied at the first filter: a dialog may open before its list arrives.
        if (phoneBookCatagaryData.isEmpty()) {
            phoneBookCatagaryData.addAll(arrayList);
        }
        this.arrayList.clear();
        if (charText.length() == 0) {
            this.arrayList.addAll(phoneBookCatagaryData);
        } else {
            for (PhoneBookCatagaryData wp : phoneBookCatagaryData) {
                if (wp.directoryCategoryName.toLowerCase(Locale.getDefault()).startsWith(charText)) {
                    this.arrayList.add(wp);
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
