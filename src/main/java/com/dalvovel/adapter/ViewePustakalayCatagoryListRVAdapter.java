/*
 * Supplies rows for an AdapterView list from a list of library categories. Each row shows a title,
 * a message count with a stored suffix, a description and an image. getView builds every row from
 * scratch rather than reusing convertView.
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvovel.R;
import com.dalvovel.dto.ViewMessageListData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.Utils;

import java.util.ArrayList;

public class ViewePustakalayCatagoryListRVAdapter extends BaseAdapter implements Utils {
    Activity mActivity;
    ArrayList<ViewMessageListData> arrayList;


    /**
     * The list is kept as given; getCount, getItem and getView all read it by position.
     */
    public ViewePustakalayCatagoryListRVAdapter(Activity mAccessibilityShortcutController, ArrayList<ViewMessageListData> arrayList) {
        this.mActivity = mAccessibilityShortcutController;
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
        // Ids are just positions, so they change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // The suffix is read from shared preferences on each getView call, so a changed value
        // shows the next time a row is drawn.
        String Postcount = SharedPreferencesDalvoVel.getString("PostCountKey", "");

        ViewMessageListData videoAllDassData = arrayList.get(position);
        LayoutInflater inflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater
                .inflate(R.layout.item_video_sub_categary, null);
        TextView tittle = view.findViewById(R.id.itv_name_adapter);
        TextView subcagary = view.findViewById(R.id.tv_subcat_size);
        TextView discription = view.findViewById(R.id.tv_discription);
        ImageView imageView = view.findViewById(R.id.image_video);
        LinearLayout ll_video_catagary = view.findViewById(R.id.ll_video_catagary);

        tittle.setText(videoAllDassData.msgTittle);
        // For a messageCount of 12 and a stored suffix "posts", the line reads "12 posts".
        subcagary.setText(videoAllDassData.messageCount + " " + Postcount);
        discription.setText(videoAllDassData.msgDescription);

        MethodUtils.downloadAndShowImage(videoAllDassData.msgImage, imageView, mActivity.getResources().getDrawable(R.drawable.circle_progress));

        return view;
    }
}
