/*
 * Shows a list of AdvertiseBannerData items as image rows, with one special "more" tile. Each
 * row's image is loaded by MethodUtils.downloadAndShowImage, with the circle_progress drawable
 * passed along with it. An item whose advertiseId is "-1" becomes the "more" tile: it shows
 * cv_more with the count after a plus sign and hides cv_main_count. Every other item shows the
 * reverse. Tapping a row hands the bound item, as Gson JSON, to AdvertiseBannerActivity, while
 * tapping cv_more opens AdBoxCatagaryActivity.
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

public class AdBannerSubCatagaryRVAdapter extends RecyclerView.Adapter<AdBannerSubCatagaryRVAdapter.MyViewHolder> implements Utils {

    /**
     * The constructor replaces this empty list with the caller's list without copying it, so the
     * adapter and its caller share one list.
     */
    private List<AdvertiseBannerData> adBannerSubCatagaryData = new ArrayList<AdvertiseBannerData>();
    public Activity mActivity;
    /**
     * Read only when binding the "-1" item, where it becomes the label of the "more" tile.
     */
    int count;

    public AdBannerSubCatagaryRVAdapter(Activity mActivity, List<AdvertiseBannerData> adBannerSubCatagaryData, int count) {

        this.mActivity = mActivity;
        this.adBannerSubCatagaryData = adBannerSubCatagaryData;
        this.count = count;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root and attachToRoot false, the view comes back unattached, and
        // RecyclerView adds it to the list itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_adbanner_catagary, null, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The animation is loaded and set on every bind, so it replays whenever a recycled row is
        // bound again during scrolling.
        final Animation slideUpAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.allover_effect);
        holder.itemView.setAnimation(slideUpAnimation);


        // Declared final so the row's click listener can capture this exact item at bind time.
        final AdvertiseBannerData arraylist = adBannerSubCatagaryData.get(position);

        MethodUtils.downloadAndShowImage(arraylist.advertiseImage, holder.iv_adbox_subcatagary, mActivity.getResources().getDrawable(R.drawable.circle_progress));


        // advertiseId is dereferenced here, so every item must have a non-null id or binding
        // throws a NullPointerException.
        if (adBannerSubCatagaryData.get(position).advertiseId.equals("-1")){
            holder.cv_more.setVisibility(View.VISIBLE);
            holder.cv_main_count.setVisibility(View.GONE);

            holder.cv_more.setClickable(false);


            // For example, a count of 12 shows as " + 12", with a space on each side of the plus
            // sign.
            holder.tv_count.setText( " + " + count);
        }
        else {
            // Both branches set both visibilities because holders are reused: a row once bound as
            // the "more" tile would otherwise keep cv_more visible for a normal item.
            holder.cv_more.setVisibility(View.GONE);
            holder.cv_main_count.setVisibility(View.VISIBLE);
        }


        // The listener is attached on every row, but it only receives taps where cv_more is
        // visible, which is the "-1" item.
        holder.cv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, AdBoxCatagaryActivity.class);
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

        holder.ll_subcatagary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The whole item is serialised, so the receiving activity must parse the "newsurl"
                // extra back with the same field names.
                String newsurl = new Gson().toJson(arraylist);
                Intent intent = new Intent(mActivity,AdvertiseBannerActivity.class);
                intent.putExtra("newsurl",newsurl);
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list directly, so the row count follows whatever the
        // caller's list holds at that moment.
        return adBannerSubCatagaryData.size();
    }


    /**
     * Looks up the child views once per inflated row, so binding only assigns data and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_subcatagary;
        ImageView iv_adbox_subcatagary;
        TextView tv_count;
        CardView cv_more;
        CardView cv_main_count;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_subcatagary = (LinearLayout) itemView.findViewById(R.id.ll_subcatagary);
            iv_adbox_subcatagary = (ImageView) itemView.findViewById(R.id.iv_adbox_subcatagary);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            cv_more = (CardView) itemView.findViewById(R.id.cv_more);
            cv_main_count = (CardView) itemView.findViewById(R.id.cv_main_count);

        }
    }
}
