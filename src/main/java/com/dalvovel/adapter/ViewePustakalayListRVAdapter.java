/*
 * Shows library items in a RecyclerView, each drawn either as an item card (tvVideoSponsorType
 * "1") or as a sponsor banner. A tap opens a screen chosen by the same field. The bind and tap
 * logic mirror the message list adapter, but item rows open NewsViewActivity with news_type "1",
 * and there is no view-count request.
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

import com.dalvovel.AdvertiseVideoBannerActivity;
import com.dalvovel.KishanCompanyProductActivity;
import com.dalvovel.NewsViewActivity;
import com.dalvovel.R;
import com.dalvovel.dto.ViewMessageListData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ViewePustakalayListRVAdapter extends RecyclerView.Adapter<ViewePustakalayListRVAdapter.MyViewHolder> implements Utils {

    public Activity mActivity;
    /**
     * Holds the caller's list reference; every bind and tap indexes into it by position.
     */
    private List<ViewMessageListData> viewMessageListData = new ArrayList<>();

    int count;
    /**
     * count_Size is only stored; getItemCount reports the list size instead.
     */
    public ViewePustakalayListRVAdapter(Activity activity, List<ViewMessageListData> viewMessageListData, int count_Size) {
        this.mActivity = activity;
        this.viewMessageListData = viewMessageListData;
        this.count = count_Size;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row take its layout params from the
        // RecyclerView, which adds the view itself later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pustakalay_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Loaded on each bind, so recycled rows animate again as they come back into view.
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.allover_effect);
        holder.itemView.setAnimation(animation);

        final ViewMessageListData messageData = viewMessageListData.get(position);
        // Both branches set both visibilities, so a recycled holder never keeps the previous row's
        // layout. tvVideoSponsorType must be non-null, because equals is called on it.
        if (viewMessageListData.get(position).tvVideoSponsorType.equals("1")) {
            holder.iv_advts_banner.setVisibility(View.GONE);
            holder.ll_epustakalay_data.setVisibility(View.VISIBLE);
            holder.tv_pustakaly_title.setText(messageData.msgTittle);
            holder.tv_view_count.setText(messageData.msgViewCount);
            holder.tv_discription.setText(messageData.msgDescription);
            MethodUtils.downloadAndShowImage(messageData.msgImage, holder.iv_pustakalay, mActivity.getResources().getDrawable(R.drawable.circle_progress));
        } else {
            holder.iv_advts_banner.setVisibility(View.VISIBLE);
            holder.ll_epustakalay_data.setVisibility(View.GONE);
            // Banner rows use advertiseImage, and their msgImage is not shown.
            MethodUtils.downloadAndShowImage(viewMessageListData.get(position).advertiseImage, holder.iv_advts_banner, mActivity.getResources().getDrawable(R.drawable.circle_progress));
        }

        // Re-set on every bind with this bind's position. Taps are routed on "1", as drawing is,
        // so any row drawn as a banner opens the sponsor target.
        holder.ll_pustakalay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // At tap time the list is read again by the captured position, while
                    // messageData is the row captured at bind. A position that no longer exists
                    // throws into the catch below.
                    if (!viewMessageListData.get(position).tvVideoSponsorType.equals("1")) {
                        // Action 8 sends the row as JSON under "newsurl" to the video banner
                        // screen. Any other action opens the company product screen with the row's
                        // clientId and clientName.
                        if (viewMessageListData.get(position).advertiseAction == 8) {
                            Intent dashboardIntent = null;
                            String mNewsData = new Gson().toJson(messageData);
                            dashboardIntent = new Intent(mActivity, AdvertiseVideoBannerActivity.class);
                            dashboardIntent.putExtra("newsurl", mNewsData);
                            mActivity.startActivity(dashboardIntent);
                            mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        } else {
                            Intent dashboardIntent = null;
                            dashboardIntent = new Intent(mActivity, KishanCompanyProductActivity.class);
                            dashboardIntent.putExtra("catagaryId", viewMessageListData.get(position).clientId);
                            dashboardIntent.putExtra("catagarytitle", viewMessageListData.get(position).clientName);
                            mActivity.startActivity(dashboardIntent);
                            mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        }
                    } else {
                        // Item rows carry news_type "1" to NewsViewActivity, with the bound row as
                        // JSON.
                        Intent dashboardIntent = null;
                        String mNewsData = new Gson().toJson(messageData);
                        dashboardIntent = new Intent(mActivity, NewsViewActivity.class);
                        dashboardIntent.putExtra("newsurl", mNewsData);
                        dashboardIntent.putExtra("news_type", "1");
                        mActivity.startActivity(dashboardIntent);
                        mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);

                    }
                } catch (Exception e) {
                    // Failures are only logged, so a failed tap leaves the screen unchanged.
                    ShowLogToast.ShowLog(e.getMessage());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return viewMessageListData.size();
    }


    /**
     * Views are looked up once here, and every bind reuses them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_pustakalay;
        LinearLayout ll_epustakalay_data;
        ImageView iv_pustakalay, iv_advts_banner;
        TextView tv_pustakaly_title, tv_count, tv_discription, tv_view_count;
        CardView cv_more, cv_main_count;

        public MyViewHolder(View itemView) {
            super(itemView);

            ll_pustakalay = (LinearLayout) itemView.findViewById(R.id.ll_pustakalay);
            ll_epustakalay_data = (LinearLayout) itemView.findViewById(R.id.ll_epustakalay_data);
            iv_pustakalay = (ImageView) itemView.findViewById(R.id.iv_pustakalay);
            iv_advts_banner = (ImageView) itemView.findViewById(R.id.iv_advts_banner);
            tv_pustakaly_title = (TextView) itemView.findViewById(R.id.tv_pustakaly_title);
            cv_more = (CardView) itemView.findViewById(R.id.cv_more);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            tv_discription = (TextView) itemView.findViewById(R.id.tv_discription);
            tv_view_count = (TextView) itemView.findViewById(R.id.tv_view_count);
            cv_main_count = (CardView) itemView.findViewById(R.id.cv_main_count);

        }
    }
}
