/*
 * Shows a list of AdboxCatagaryListData categories, each row with an image and a name. The image
 * is loaded through MethodUtils.downloadAndShowImage and the name comes from
 * advertiseCategoryName. Tapping a row opens AdBannerSubCatagaryActivity with the category as Gson
 * JSON plus helpType, category id and name extras. Tapping cv_more opens AdBoxCatagaryActivity.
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

import com.dalvovel.AdBannerSubCatagaryActivity;
import com.dalvovel.AdBoxCatagaryActivity;
import com.dalvovel.R;
import com.dalvovel.dto.AdboxCatagaryListData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AdBoxBannerCatagaryRVAdapter extends RecyclerView.Adapter<AdBoxBannerCatagaryRVAdapter.MyViewHolder> implements Utils{

    /**
     * The constructor replaces this empty list with the caller's list, so the adapter and the
     * caller share it.
     */
    private List<AdboxCatagaryListData> adboxBannerCatagaryData = new ArrayList<AdboxCatagaryListData>();
    public Activity mActivity;
    int count;

    public AdBoxBannerCatagaryRVAdapter(Activity mActivity, List<AdboxCatagaryListData> adboxBannerCatagaryData, int count) {

        this.mActivity = mActivity;
        this.adboxBannerCatagaryData = adboxBannerCatagaryData;
        this.count = count;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent; RecyclerView adds the returned view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_adboxbannercatagary, null, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The animation is loaded again on each bind, so a recycled row replays it whenever it is
        // bound.
        final Animation slideUpAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.allover_effect);
        holder.itemView.setAnimation(slideUpAnimation);


        // Final so the listener below can serialise the item captured at bind time.
        final AdboxCatagaryListData arraylist = adboxBannerCatagaryData.get(position);

        MethodUtils.downloadAndShowImage(arraylist.advertiseCategoryImage, holder.iv_adbox_catagary, mActivity.getResources().getDrawable(R.drawable.circle_progress));

        holder.tv_catagary_name.setText(adboxBannerCatagaryData.get(position).advertiseCategoryName);


        // Only navigation is wired here; this adapter never changes the visibility of cv_more,
        // tv_count or cv_main_count, so what shows comes from the row layout.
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
                Intent intent = new Intent(mActivity, AdBannerSubCatagaryActivity.class);
                intent.putExtra("newsurl",newsurl);
                // The value 17 is passed as is; AdBoxCatagaryRVAdapter sends 18 to a different
                // activity under the same key.
                intent.putExtra("helpType", 17);
                // These two extras re-read the list at the position captured at bind time, while
                // the JSON uses the item object captured then, so both must still refer to the
                // same entry when the row is tapped.
                intent.putExtra("catagaryId",adboxBannerCatagaryData.get(position).advertiseCategoryId);
                intent.putExtra("catagaryname",adboxBannerCatagaryData.get(position).advertiseCategoryName);

                mActivity.startActivity(intent);

                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);

            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the shared list at call time, so the caller's changes affect the row count.
        return adboxBannerCatagaryData.size();
    }


    /**
     * Caches the row's child views and sets the name font once per inflated row rather than on
     * every bind.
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
            // The regular typeface from MethodUtils.tf_regular is applied here, so every bound
            // name uses it without being set again.
            tv_catagary_name.setTypeface(MethodUtils.tf_regular(_mContext));
            cv_main_count = (CardView) itemView.findViewById(R.id.cv_main_count);

        }
    }
}
