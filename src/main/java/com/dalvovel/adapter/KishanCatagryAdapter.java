/*
 * Supplies rows for a list or grid of AdboxCatagaryListData, showing each category's name,
 * description, image and a count line. The count line joins the item's advertiseCount with a label
 * read from SharedPreferencesDalvoVel under "PostCountKey". getItemId returns the position, and
 * getView inflates a fresh item_video_sub_categary view for each call, reusing the layout of the
 * other category adapters.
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
import com.dalvovel.dto.AdboxCatagaryListData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.Utils;

import java.util.ArrayList;

public class KishanCatagryAdapter extends BaseAdapter implements Utils{
    Activity mActivity;
    ArrayList<AdboxCatagaryListData> arrayList;

    public KishanCatagryAdapter(Activity mActivity, ArrayList<AdboxCatagaryListData> arrayList) {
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
        // The id is simply the position, so it changes whenever earlier items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read on every getView call; defaults to an empty string when the key has never been
        // stored.
        String name = (SharedPreferencesDalvoVel.getString("PostCountKey", ""));

        AdboxCatagaryListData listData = arrayList.get(position);
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated anew on each call; convertView is ignored, so no previous row view is reused.
        View v = inflater.inflate(R.layout.item_video_sub_categary, null);
        TextView itv_name_adapter = (TextView) v.findViewById(R.id.itv_name_adapter);
        TextView subcat_size = (TextView) v.findViewById(R.id.tv_subcat_size);
        TextView tv_discription = (TextView) v.findViewById(R.id.tv_discription);
        ImageView image_video = (ImageView) v.findViewById(R.id.image_video);
        itv_name_adapter.setText(listData.advertiseCategoryName);

        tv_discription.setText(listData.advertiseCategoryDescription);
        // For a count of 12 and a stored label "Posts" this shows "12 Posts"; with no stored label
        // it shows "12 " with a trailing space.
        subcat_size.setText(listData.advertiseCount+" "+name);


        // Passes the category image URL, the target view and the circle_progress drawable to
        // MethodUtils.downloadAndShowImage.
        MethodUtils.downloadAndShowImage(listData.advertiseCategoryImage,image_video, mActivity.getResources().getDrawable(R.drawable.circle_progress));

        return v;
    }

}
