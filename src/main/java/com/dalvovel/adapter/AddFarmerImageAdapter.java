/*
 * Shows local image files in an AdapterView as fixed-size tiles, with one entry per path string in
 * the list. getView decodes the file at the given position into a new ImageView each time it is
 * called.
 */
package com.dalvovel.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvovel.utils.ShowLogToast;

import java.util.ArrayList;

@SuppressLint("CheckResult")
public class AddFarmerImageAdapter extends BaseAdapter {

    Activity mActivity;
    ArrayList<String> arrayList;
    /**
     * This field is overwritten on each getView call, so it only ever refers to the view built
     * most recently.
     */
    ImageView imageView;

    public AddFarmerImageAdapter(Activity mActivity, ArrayList<String> arrayList) {
        this.mActivity = mActivity;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        // Logs the list size on every call, and AdapterViews call getCount often.
        ShowLogToast.ShowLog("arrayList-->"+arrayList.size());
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position itself, so ids change whenever the list is reordered.
        return position;
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "ResourceAsColor"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so each call builds a new ImageView and decodes the file
        // again.
        imageView = new ImageView(mActivity);

        // items are local file paths
        imageView.setImageDrawable(Drawable.createFromPath(arrayList.get(position)));
        // Both 320 values are in pixels, so the tile size on screen varies with screen density.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(320, 320));

        return imageView;
    }
}
