/*
 * Supplies rows for a list or grid of KishanCompanyData, showing each client's name, company
 * description, image and a count line. getView works like the category adapters: it inflates
 * item_video_sub_categary for each call and fills it from the item at the position. The count line
 * joins clientAdvertiseCount with the "PostCountKey" label from SharedPreferencesDalvoVel.
 * getItemId returns the position, so ids are tied to slots rather than to clients.
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvovel.R;
import com.dalvovel.dto.KishanCompanyData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.Utils;

import java.util.ArrayList;

public class KishanCompanyAdapter extends BaseAdapter implements Utils{
    Activity mActivity;
    ArrayList<KishanCompanyData> arrayList;


    public KishanCompanyAdapter(Activity mActivity, ArrayList<KishanCompanyData> arrayList) {
        this.mActivity = mActivity;
        this.arrayList = arrayList;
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
        // Fetched for each row; an absent key gives an empty label.
        String name = (SharedPreferencesDalvoVel.getString("PostCountKey", ""));

        KishanCompanyData listData = arrayList.get(position);
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh view per call; the recycled convertView is never used.
        View v = inflater.inflate(R.layout.item_video_sub_categary, null);
        TextView itv_name_adapter = (TextView) v.findViewById(R.id.itv_name_adapter);
        TextView subcat_size = (TextView) v.findViewById(R.id.tv_subcat_size);
        TextView tv_discription = (TextView) v.findViewById(R.id.tv_discription);
        ImageView image_video = (ImageView) v.findViewById(R.id.image_video);
        itv_name_adapter.setText(listData.clientName);

        tv_discription.setText(listData.clientCompanyDescription);

        // For example, a count of 3 and a stored label "Ads" gives "3 Ads"; an empty label leaves
        // just the number and a trailing space.
        subcat_size.setText(listData.clientAdvertiseCount+" "+name);


        // Passes the client image URL, the target view and the circle_progress drawable to
        // MethodUtils.downloadAndShowImage.
        MethodUtils.downloadAndShowImage(listData.clientImage, image_video, mActivity.getResources().getDrawable(R.drawable.circle_progress));

        return v;
    }

}
