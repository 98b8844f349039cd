/*
 * Backs a district picker whose rows show a district id and name. Its filtercountrycode narrows
 * the caller's own list by the start of districtKeyword, not of the displayed name. The full copy
 * is taken at the first filter and kept for the adapter's life. When the list view lets go of the
 * adapter, the caller's list is refilled from that copy.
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
import com.dalvovel.dto.DistrictListData;

import java.util.ArrayList;
import java.util.Locale;

public class DistrictListAdapter extends BaseAdapter {

    Activity mActivity;
    ArrayList<DistrictListData> arrayList, districtListData;


    public DistrictListAdapter(Activity mActivity, ArrayList<DistrictListData> arrayList) {
        this.mActivity = mActivity;
        this.arrayList = arrayList;
        // Starts empty; an empty copy is the sign that no filter has run yet.
        districtListData=new ArrayList<>();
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
        // This local row item hides the field of the same name, which is the full copy.
        DistrictListData districtListData = arrayList.get(position);

        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.item_countrycode_list, null);
        TextView tv_countrycode = (TextView) convertView.findViewById(R.id.tv_countrycode);
        TextView tv_countryname = (TextView) convertView.findViewById(R.id.tv_countryname);

        tv_countrycode.setText(districtListData.districtId);
        tv_countryname.setText(districtListData.districtName);

        return convertView;
    }


    public void filtercountrycode(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // The full list is copied at the first filter: a dialog may open before its list arrives.
        if (districtListData.isEmpty()) {
            // If the caller's list is still empty here, the copy stays empty and is taken again at
            // the next filter.
            districtListData.addAll(arrayList);
        }
        arrayList.clear();
        if (charText.length() == 0) {
            arrayList.addAll(districtListData);
        } else {
            for (DistrictListData wp : districtListData) {
                // For example keyword "pun" matches the query "Pu" once it is lowered to "pu",
                // whatever districtName shows.
                if (wp.districtKeyword.toLowerCase(Locale.getDefault()).startsWith(charText)) {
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
        // An empty copy means no filter ever ran and the caller's list was never changed, so
        // nothing is restored.
        if (!districtListData.isEmpty()) {
            arrayList.clear();
            arrayList.addAll(districtListData);
        }
    }
}
