/*
 * Shows a list of message rows in a RecyclerView. Each row is drawn either as a message card or as
 * a sponsor banner, depending on the row's tvVideoSponsorType, and a tap opens a different
 * activity for each case. onBindViewHolder fills the holder and installs a click listener that
 * picks its target from the same field plus advertiseAction. Separately, addApi sends a view-count
 * request through GetDataAsyncTask and listens for the result broadcast on the
 * com.dalvovel.messagelist action. messageCountReceiver unregisters itself on the first broadcast
 * it gets and hands ASYNC_TASK results to getAsyncResult, with receiverRegistered as the state
 * shared between addApi and the receiver.
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.AdvertiseVideoBannerActivity;
import com.dalvovel.KishanCompanyProductActivity;
import com.dalvovel.R;
import com.dalvovel.SamacharViewActivity;
import com.dalvovel.dto.ViewMessageListData;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ViewMessageListRVAdapter extends RecyclerView.Adapter<ViewMessageListRVAdapter.MyViewHolder> implements Utils {

    public Activity mActivity;
    /**
     * Holds the caller's list reference, replacing this empty default in the constructor; binds,
     * taps and getItemCount all index into it.
     */
    private List<ViewMessageListData> viewMessageListData = new ArrayList<>();

    int count;
    /**
     * Overwritten on every bind, so it holds the msgId of whichever row was bound last, not of any
     * particular row.
     */
    String msgId;

    /**
     * size is only stored in count; the row count reported to the RecyclerView comes from the list
     * size instead.
     */
    public ViewMessageListRVAdapter(Activity activity, List<ViewMessageListData> viewMessageListData, int size) {
        this.mActivity = activity;
        this.viewMessageListData = viewMessageListData;
        this.count = size;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_message_list, null, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // A fresh animation is loaded on each bind, so recycled rows animate again as they come
        // back into view.
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.allover_effect);
        holder.itemView.setAnimation(animation);

        msgId = viewMessageListData.get(position).msgId;

        final ViewMessageListData messageData = viewMessageListData.get(position);
        // Both branches set both visibilities, so a recycled holder never keeps the previous row's
        // layout. tvVideoSponsorType must be non-null, because equals is called on it.
        if (viewMessageListData.get(position).tvVideoSponsorType.equals("1")) {
            holder.iv_advts_banner.setVisibility(View.GONE);
            holder.ll_message_data.setVisibility(View.VISIBLE);
            holder.tv_news.setText(messageData.msgDescription);
            holder.tv_news_title.setText(messageData.msgTittle);
            holder.tv_view_count.setText(messageData.msgViewCount);
            MethodUtils.downloadAndShowImage(messageData.msgImage, holder.iv_news, mActivity.getResources().getDrawable(R.drawable.circle_progress));
        } else {
            holder.iv_advts_banner.setVisibility(View.VISIBLE);
            holder.ll_message_data.setVisibility(View.GONE);
            MethodUtils.downloadAndShowImage(viewMessageListData.get(position).advertiseImage, holder.iv_advts_banner, mActivity.getResources().getDrawable(R.drawable.circle_progress));
        }

        // The listener is replaced on each bind and captures this bind's position. Taps are routed
        // on "1", as drawing is, so any row drawn as a banner opens the sponsor target.
        holder.ll_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Runs at tap time and reads the list again by the captured position, while
                    // messageData is the row captured at bind. If the list changed in between, the
                    // two can differ, and an out-of-range position throws into the catch below.
                    if (!viewMessageListData.get(position).tvVideoSponsorType.equals("1")) {
                        // advertiseAction 8 opens the video banner screen with the whole row
                        // serialized to JSON under "newsurl". Any other action opens the company
                        // product screen keyed by the row's clientId and clientName.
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
                        // Message rows go to SamacharViewActivity with the row as JSON and
                        // news_type "2".
                        Intent dashboardIntent = null;
                        String mNewsData = new Gson().toJson(messageData);
                        dashboardIntent = new Intent(mActivity, SamacharViewActivity.class);
                        dashboardIntent.putExtra("newsurl", mNewsData);
                        dashboardIntent.putExtra("news_type", "2");
                        mActivity.startActivity(dashboardIntent);
                        mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);

                    }
                } catch (Exception e) {
                    // Any failure while building or starting the intent is only logged, so the tap
                    // then does nothing visible.
                    ShowLogToast.ShowLog(e.getMessage());
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return viewMessageListData.size();
    }

    private boolean receiverRegistered = false;
    public void addApi(String msgId) {

        // The flag stops a second registration of the same receiver when addApi is called once per
        // row. Registering before the request means the result broadcast cannot arrive first.
        // When offline, nothing is sent and no broadcast will follow.
        if(new ConnectionDetector().isOnline()){
            if (!receiverRegistered) {
                ContextCompat.registerReceiver(mActivity.getApplicationContext(), messageCountReceiver, new IntentFilter("com.dalvovel.messagelist"), ContextCompat.RECEIVER_NOT_EXPORTED);
                receiverRegistered = true;
            }
            // The action string passed here is the same one the receiver filters on, which ties
            // the result broadcast back to this adapter.
            new GetDataAsyncTask("viewMSGUserCount", "com.dalvovel.messagelist").execute(msgId);
        }
    }
    private BroadcastReceiver messageCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering on the first broadcast means each registration serves one result.
            // Results of further requests made while it was registered are not received unless
            // addApi registers again first.
            if (receiverRegistered) {
                mActivity.getApplicationContext().unregisterReceiver(this);
                receiverRegistered = false;
            }
            Bundle extras = intent.getExtras();
            // Extras without broadcast_type are dropped, because a switch on a null String throws
            // NullPointerException.
            if (extras != null && extras.getString("broadcast_type") != null) {
                String stringExtra = extras.getString("broadcast_type");
                switch (stringExtra) {
                    case "ASYNC_TASK":
                        getAsyncResult(extras);
                        break;
                }
            }
        }
    };
    void getAsyncResult(Bundle bundle)
    {
        // taskType must be present, since the switch below on a null String would throw
        // NullPointerException.
        int statusCode = bundle.getInt("status_code_async");
        String message = bundle.getString("message_async");
        String objectResponse = bundle.getString("object_async");
        String taskType = bundle.getString("type_async");

        // The view-count result needs no handling
        switch (taskType) {
            case "viewMSGUserCount":
                break;

        }
    }


    /**
     * Looks up the row's child views once per holder, so each bind reuses them instead of
     * searching the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_news;
        LinearLayout ll_message_data;
        ImageView iv_news,iv_advts_banner;
        TextView tv_news_title,tv_count,tv_view_count,tv_news;
        CardView cv_more;
        TextView tv_message_more;

        public MyViewHolder(View itemView) {
            super(itemView);

            ll_news = (LinearLayout) itemView.findViewById(R.id.ll_news);
            ll_message_data = (LinearLayout) itemView.findViewById(R.id.ll_message_data);
            iv_news = (ImageView) itemView.findViewById(R.id.iv_news);
            iv_advts_banner = (ImageView) itemView.findViewById(R.id.iv_advts_banner);
            tv_news_title = (TextView) itemView.findViewById(R.id.tv_news_title);
            cv_more = (CardView) itemView.findViewById(R.id.cv_more);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            tv_view_count = (TextView) itemView.findViewById(R.id.tv_view_count);
            tv_news = (TextView) itemView.findViewById(R.id.tv_news);
            tv_message_more = (TextView) itemView.findViewById(R.id.tv_message_more);

        }
    }
}
