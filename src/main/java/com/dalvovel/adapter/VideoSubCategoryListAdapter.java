/*
 * A BaseAdapter that shows VideoSubCategoryData in the same item_video_sub_categary layout as
 * VideoSubCategoryAdapter. It also fills in the description and attaches no click handling. Each
 * getView call inflates a new row and fills the title, description, count label and image from the
 * item at that position.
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
import com.dalvovel.dto.VideoSubCategoryData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.Utils;

import java.util.ArrayList;

public class VideoSubCategoryListAdapter extends BaseAdapter implements Utils {
    Activity mActivity;
    ArrayList<VideoSubCategoryData> arrayList;

    public VideoSubCategoryListAdapter(Activity mActivity, ArrayList<VideoSubCategoryData> arrayList) {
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
        // The id is simply the position, so ids do not stay with an item when the list is
        // reordered or changed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Same stored label as the RecyclerView adapter; an empty value leaves just the count and
        // a trailing space.
        String videoListTitle = SharedPreferencesDalvoVel.getString("videolist_Title","");
        final VideoSubCategoryData singleData = arrayList.get(position);
        LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The passed convertView is replaced by a new inflation, and with a null root the row's
        // layout_ attributes have no parent to resolve against.
        convertView = layoutInflater.inflate(R.layout.item_video_sub_categary, null);
        TextView tv_name_adapter = (TextView) convertView.findViewById(R.id.itv_name_adapter);
        TextView tv_subcat_size = (TextView) convertView.findViewById(R.id.tv_subcat_size);
        TextView tv_discription = (TextView) convertView.findViewById(R.id.tv_discription);
        ImageView image_video = (ImageView) convertView.findViewById(R.id.image_video);
        tv_name_adapter.setText(singleData.tvSubCategoryTitle);
        tv_discription.setText(singleData.tvSubCategoryDescription);
        // For example, tvVideoCount "8" with label "Videos" shows "8 Videos".
        tv_subcat_size.setText(singleData.tvVideoCount+" "+videoListTitle);
        MethodUtils.downloadAndShowImage(singleData.tvSubCategoryImage,
                image_video, mActivity.getResources().getDrawable(R.drawable.circle_progress));
        return convertView;
    }
}
