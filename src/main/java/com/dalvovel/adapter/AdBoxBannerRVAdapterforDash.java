/*
 * Shows a plain list of AdvertiseBannerData items as image rows, unlike
 * AdBannerSubCatagaryRVAdapter, which has no "more" tile and no count. Each row's image is loaded
 * through MethodUtils.downloadAndShowImage with the circle_progress drawable. Tapping a row
 * serialises the item to JSON with Gson and passes it to AdvertiseBannerActivity under "newsurl".
 * Tapping cv_more opens AdBoxCatagaryActivity.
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
import com.dalvovel.AdvertiseBannerActivity;
import com.dalvovel.R;
import com.dalvovel.dto.AdvertiseBannerData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AdBoxBannerRVAdapterforDash extends RecyclerView.Adapter<AdBoxBannerRVAdapterforDash.MyViewHolder> implements Utils {

    /**
     * The constructor replaces this empty list with the caller's list, not a copy, so the adapter
     * and the caller share it.
     */
    private List<AdvertiseBannerData> articlesUpdateData = new ArrayList<AdvertiseBannerData>();
    public Activity mActivity;

    public AdBoxBannerRVAdapterforDash(Activity mActivity, List<AdvertiseBannerData> articlesUpdateData) {

        this.mActivity = mActivity;
        this.articlesUpdateData = articlesUpdateData;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returned unattached; RecyclerView attaches the view to the list itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_adbox_banner, null, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The animation is set on every bind, so recycled rows replay it as they come back into
        // view.
        final Animation slideUpAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.allover_effect);
        holder.itemView.setAnimation(slideUpAnimation);

        // Final so the click listener can serialise this same item later.
        final AdvertiseBannerData arraylist = articlesUpdateData.get(position);

        MethodUtils.downloadAndShowImage(arraylist.advertiseImage, holder.iv_adbox_dash, mActivity.getResources().getDrawable(R.drawable.circle_progress));


        // cv_more's visibility is not set here, so whether this target can be seen depends on the
        // row layout alone.
        holder.cv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, AdBoxCatagaryActivity.class);
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
        holder.ll_adbox_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The full item goes over as JSON text, so the receiving activity must parse
                // "newsurl" with the same field names.
                String newsurl = new Gson().toJson(arraylist);
                Intent intent = new Intent(mActivity, AdvertiseBannerActivity.class);
                intent.putExtra("newsurl",newsurl);
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);

            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list when called, so the row count follows the caller's
        // changes.
        return articlesUpdateData.size();
    }


    /**
     * Looks up the child views once per inflated row; binding only fills in the image and
     * listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_adbox_list;
        ImageView iv_adbox_dash;
        TextView tv_count;
        CardView cv_more;
        CardView cv_main_count;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_adbox_list = (LinearLayout) itemView.findViewById(R.id.ll_adbox_list);
            iv_adbox_dash = (ImageView) itemView.findViewById(R.id.iv_adbox_dash);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            cv_more = (CardView) itemView.findViewById(R.id.cv_more);
            cv_main_count = (CardView) itemView.findViewById(R.id.cv_main_count);
        }
    }
}
