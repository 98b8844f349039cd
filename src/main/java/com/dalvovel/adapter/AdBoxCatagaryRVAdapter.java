/*
 * Shows a list of AdboxCatagaryListData categories, each row with an image and the category name
 * in the regular typeface. The image is loaded through MethodUtils.downloadAndShowImage and the
 * name comes from advertiseCategoryName. Tapping a row opens AdBoxSubCatagaryActivity with the
 * category as Gson JSON plus helpType, category id and name extras. Tapping cv_more opens
 * AdBoxCatagaryActivity.
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.AdBoxCatagaryActivity;
import com.dalvovel.AdBoxSubCatagaryActivity;
import com.dalvovel.R;
import com.dalvovel.dto.AdboxCatagaryListData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AdBoxCatagaryRVAdapter extends RecyclerView.Adapter<AdBoxCatagaryRVAdapter.MyViewHolder> implements Utils{

    /**
     * The constructor stores the caller's list here as is, so later edits by the caller are seen
     * by getItemCount and binding.
     */
    private List<AdboxCatagaryListData> articlesUpdateData = new ArrayList<AdboxCatagaryListData>();
    public Activity mActivity;
    int count;

    public AdBoxCatagaryRVAdapter(Activity mActivity, List<AdboxCatagaryListData> articlesUpdateData, int count) {

        this.mActivity = mActivity;
        this.articlesUpdateData = articlesUpdateData;
        this.count = count;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated without attaching it; RecyclerView adds the returned view
        // itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_add_box_list_for_activity, null, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Loaded per bind, so the animation runs again each time a recycled holder is bound.
        final Animation slideUpAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.allover_effect);
        holder.itemView.setAnimation(slideUpAnimation);


        // Final so the row listener serialises the item as it was bound.
        final AdboxCatagaryListData arraylist = articlesUpdateData.get(position);

        MethodUtils.downloadAndShowImage(arraylist.advertiseCategoryImage, holder.iv_adbox_catagary, mActivity.getResources().getDrawable(R.drawable.circle_progress));

        // The name is set on each bind, which replaces whatever a recycled holder showed before.
        holder.tv_catagary_name.setText(articlesUpdateData.get(position).advertiseCategoryName);


        holder.cv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, AdBoxCatagaryActivity.class);
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

        holder.ll_adbox_catgary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String newsurl = new Gson().toJson(arraylist);
                Intent intent = new Intent(mActivity, AdBoxSubCatagaryActivity.class);
                intent.putExtra("newsurl",newsurl);
                // The value 18 is passed unchanged; AdBoxBannerCatagaryRVAdapter sends 17 under
                // the same key to AdBannerSubCatagaryActivity.
                intent.putExtra("helpType", 18);
                // The id and name are read from the list again at click time using the bound
                // position, while the JSON comes from the captured item, so the list should not
                // shift between bind and tap.
                intent.putExtra("catagaryId",articlesUpdateData.get(position).advertiseCategoryId);
                intent.putExtra("catagaryname",articlesUpdateData.get(position).advertiseCategoryName);

                mActivity.startActivity(intent);

                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);

            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the shared list at call time.
        return articlesUpdateData.size();
    }


    /**
     * Holds the child views found once per inflated row, and gives the name its typeface here so
     * binds do not repeat it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_adbox_catgary;
        ImageView iv_adbox_catagary;
        TextView tv_count,tv_catagary_name;
        CardView cv_more;
        CardView cv_main_count;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_adbox_catgary = (LinearLayout) itemView.findViewById(R.id.ll_adbox_catgary);
            iv_adbox_catagary = (ImageView) itemView.findViewById(R.id.iv_adbox_catagary);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            cv_more = (CardView) itemView.findViewById(R.id.cv_more);
            tv_catagary_name = (TextView) itemView.findViewById(R.id.tv_catagary_name);
            tv_catagary_name.setTypeface(MethodUtils.tf_regular(_mContext));
            cv_main_count = (CardView) itemView.findViewById(R.id.cv_main_count);

        }
    }
}
