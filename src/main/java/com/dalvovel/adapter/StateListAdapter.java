/*
 * Backs a state picker: each row shows a state's id and name, and filtercountrycode narrows the
 * rows to states whose keyword starts with the typed text, ignoring case. The list passed in is
 * the one shown, and filtering changes it in place. countryCodeData holds a full copy taken the
 * first time filtering finds it empty, and both an empty query and detaching an observer copy that
 * full list back.
 */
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
import com.dalvovel.dto.StateListData;

import java.util.ArrayList;
import java.util.Locale;

public class StateListAdapter extends BaseAdapter {

    Activity mActivity;
    ArrayList<StateListData> arrayList;
    /**
     * Stays empty until the first filter call fills it from arrayList; it is never cleared
     * afterwards.
     */
    ArrayList<StateListData> countryCodeData;

    public StateListAdapter(Activity mActivity, ArrayList<StateListData> arrayList) {
        this.mActivity = mActivity;
        this.arrayList = arrayList;

        countryCodeData = new ArrayList<>();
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

        // A new row view is inflated on every call, and convertView is not reused.
        View view = null;
        StateListData pos = arrayList.get(position);

        LayoutInflater inflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.item_countrycode_list, null);
        TextView tv_countrycode = (TextView) view.findViewById(R.id.tv_countrycode);
        TextView tv_countryname = (TextView) view.findViewById(R.id.tv_countryname);

        tv_countrycode.setText(pos.stateId);
        tv_countryname.setText(pos.stateName);
        return view;
    }

    public void filtercountrycode(String charText) {

        // The query and the keywords are both lower-cased with the default locale, so "ma" matches
        // a keyword such as "Maine".
        charText = charText.toLowerCase(Locale.getDefault());
        // The full list is copied at the first filter: a dialog may open before its list arrives.
        if (countryCodeData.isEmpty()) {
            countryCodeData.addAll(arrayList);
        }
        // This clears the caller's list as well, because arrayList is the same object that was
        // passed to the constructor.
        arrayList.clear();
        if (charText.length() == 0) {
            arrayList.addAll(countryCodeData);
        } else {
            for (StateListData temp : this.countryCodeData) {
                if (temp.stateKeyword.toLowerCase(Locale.getDefault()).startsWith(charText)) {

                    arrayList.add(temp);
                }
            }
        }
        // Tells the attached list to redraw with the rows that remain.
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
