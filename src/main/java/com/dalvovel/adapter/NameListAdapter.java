package com.dalvovel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvovel.R;

import java.util.List;

/**
 * Picker rows with one name per row. The caller's list is shown in its own order, so a clicked
 * position indexes that same list.
 */
abstract class NameListAdapter<T> extends BaseAdapter {

    Activity mActivity;
    List<T> arrayList;

    NameListAdapter(Activity mActivity, List<T> arrayList) {
        this.mActivity = mActivity;
        this.arrayList = arrayList;
    }

    /** The name shown for the item. */
    abstract String name(T item);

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
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_countrycode_list, null);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_countryname);
        tv_name.setText(name(arrayList.get(position)));
        return view;
    }
}
