/*
 * Displays images picked from local file paths in a RecyclerView, with each row decoded through
 * Drawable.createFromPath. MyViewHolder looks up the image view and the cancel icon once for each
 * inflated row.
 */
package com.dalvovel.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.R;
import com.dalvovel.utils.Utils;

import java.util.ArrayList;

public class AddFarmerimgAdapter extends RecyclerView.Adapter<AddFarmerimgAdapter.MyViewHolder> implements Utils {
    public Activity mActivity;
    ArrayList<String> arrayList;


    public AddFarmerimgAdapter(Activity mActivity, ArrayList<String> arrayList) {
        this.mActivity = mActivity;
        this.arrayList = arrayList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the root's layout_ attributes are not applied
        // against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_add_img, null, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The file is decoded again on every bind, and a path that cannot be decoded gives a null
        // drawable, which leaves the view empty.
        holder.img_add.setImageDrawable(Drawable.createFromPath(arrayList.get(position)));

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * iv_cancle is looked up but has no listener in this adapter.
         */
        ImageView img_add, iv_cancle;


        public MyViewHolder(View itemView) {
            super(itemView);

            img_add = (ImageView) itemView.findViewById(R.id.img_add);
            iv_cancle = (ImageView) itemView.findViewById(R.id.iv_cancle);

        }


    }
}
