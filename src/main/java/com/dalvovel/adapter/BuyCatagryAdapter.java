/*
 * Lists buy categories in an AdapterView, each row showing a name, a post count with a suffix, a
 * description and a downloaded image. getView builds a fresh row for each call and reads the
 * suffix from shared preferences. As a side effect, getView also stores the row's category id back
 * into shared preferences.
 */
package com.dalvovel.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvovel.R;
import com.dalvovel.dto.BuyCatagaryData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.Utils;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class BuyCatagryAdapter extends BaseAdapter implements Utils {

    Activity mActivity;
    ArrayList<BuyCatagaryData> arrayList;


    public BuyCatagryAdapter(Activity mActivity, ArrayList<BuyCatagaryData> arrayList) {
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

    @SuppressLint({"InflateParams", "ResourceAsColor"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The suffix under "PostCountKey" is read on every getView and defaults to an empty
        // string.
        String title = SharedPreferencesDalvoVel.getString("PostCountKey","");
        LayoutInflater vi = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is ignored, so each call inflates a new row, and passing a null parent drops
        // the root's layout params.
        View v = vi.inflate(R.layout.adapter_buy_catagary, null);
        TextView tv_catagary_name = (TextView) v.findViewById(R.id.tv_catagary_name);
        TextView tv_subcat_size = (TextView) v.findViewById(R.id.tv_subcat_size);
        TextView tv_discription = (TextView) v.findViewById(R.id.tv_discription);
        ImageView iv_sub_categary = (ImageView) v.findViewById(R.id.iv_sub_catagary);

        tv_catagary_name.setTypeface(MethodUtils.tf_regular(mActivity));
        tv_catagary_name.setText(arrayList.get(position).sellCategoryName);

        // For example, sellCount 12 with the suffix "Posts" shows "12 Posts".
        tv_subcat_size.setText(arrayList.get(position).sellCount+" "+title);
        tv_discription.setText(arrayList.get(position).sellCategoryDescription);

        MethodUtils.downloadAndShowImage(arrayList.get(position).sellCategoryImage, iv_sub_categary, mActivity.getResources().getDrawable(R.drawable.circle_progress));
        // The id is written each time a row is drawn, so the stored "sellCategoryid" holds the id
        // of whichever row was rendered most recently.
        SharedPreferencesDalvoVel.putString("sellCategoryid",arrayList.get(position).sellCategoryId);

        return v;
    }

}
