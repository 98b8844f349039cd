/*
 * Shows advertisement banners in a list, loading each banner image and routing a tap by the
 * advertisement's action code. Action 8 opens a banner screen that receives the whole
 * advertisement as JSON. Any other code opens a company product screen for the advertiser's
 * client. Each row also replays an animation whenever it is bound.
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.AdvertiseVideoBannerActivity;
import com.dalvovel.KishanCompanyProductActivity;
import com.dalvovel.R;
import com.dalvovel.dto.AdvertiseRelatedVideoData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.util.List;

public class VideoAdvtsBannerAdapter extends RecyclerView.Adapter<VideoAdvtsBannerAdapter.MyViewHolder> implements Utils{

    /**
     * The caller's list, kept by reference; this adapter only reads from it.
     */
    private List<AdvertiseRelatedVideoData> articlesUpdateData;
    public Activity mActivity;

    public VideoAdvtsBannerAdapter(Activity activity, List<AdvertiseRelatedVideoData> updateNewsDataList) {
        this.mActivity = activity;
        this.articlesUpdateData = updateNewsDataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_video_advts_banner, null, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Loaded and attached on every bind, so a recycled row replays allover_effect each time it
        // scrolls back into view.
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.allover_effect);
        holder.itemView.setAnimation(animation);


        // Final so the click listener below captures this row's advertisement rather than reading
        // the list again at tap time.
        final AdvertiseRelatedVideoData advertise = articlesUpdateData.get(position);
        // The image URL, the target view and the circle_progress drawable are all handed to
        // MethodUtils.downloadAndShowImage.
        MethodUtils.downloadAndShowImage(advertise.advertiseImage, holder.iv_advts_banner,
                mActivity.getResources().getDrawable(R.drawable.circle_progress));

        holder.fl_advts_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (advertise.advertiseAction == 8) {
                    // The full object is serialized with Gson so the banner activity receives
                    // every field through the single "newsurl" string extra.
                    String newsUrl = new Gson().toJson(advertise);
                    Intent intent = new Intent(mActivity, AdvertiseVideoBannerActivity.class);
                    intent.putExtra("newsurl", newsUrl);
                    mActivity.startActivity(intent);
                    // The same right_in/left_out transition is used on both branches, so either
                    // screen slides in the same way.
                    mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);

                } else {
                    // Every action code other than 8 lands here, passing the client's id and name
                    // under the keys "catagaryId" and "catagarytitle".
                    Intent intent = new Intent(mActivity, KishanCompanyProductActivity.class);
                    intent.putExtra("catagaryId", advertise.clientId);
                    intent.putExtra("catagarytitle", advertise.clientName);
                    mActivity.startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            }
        });




    }

    @Override
    public int getItemCount() {
        return articlesUpdateData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_advts_banner;
        FrameLayout fl_advts_click;
        LinearLayout ll_banner_click_event;
        public MyViewHolder(View view) {
            super(view);

            iv_advts_banner = view.findViewById(R.id.iv_advts_banner);
            fl_advts_click = view.findViewById(R.id.fl_advts_click);
            ll_banner_click_event = view.findViewById(R.id.ll_banner_click_event);
        }
    }
}
