/*
 * Shows ViewMessageListData as animated rows with a title, a compact view count and an image.
 * Tapping a row opens WebViewActivity on the message's reference URL and reports the view through
 * addApi. When the device is online, addApi registers messageCountReceiver on the application
 * context for the "com.dalvovel.mainnavigation" action and starts a "viewMSGUserCount"
 * GetDataAsyncTask. The receiver passes "ASYNC_TASK" broadcasts to getAsyncResult, which
 * unregisters it when that result arrives. receiverRegistered links these two steps, so a second
 * tap while a request is pending reuses the existing registration.
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.R;
import com.dalvovel.WebViewActivity;
import com.dalvovel.dto.ViewMessageListData;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ViewMessageListDashRVAdapter extends RecyclerView.Adapter<ViewMessageListDashRVAdapter.MyViewHolder> implements Utils
{
    int count;

    public Activity mActivity;
    /**
     * The empty initial list is always replaced by the constructor's list, held by reference.
     */
    private List<ViewMessageListData> viewMessageListData = new ArrayList<>();

    public ViewMessageListDashRVAdapter(Activity mActivity, List<ViewMessageListData> msgList, int count)
    {
        this.mActivity = mActivity;
        this.viewMessageListData = msgList;
        this.count = count;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Inflated with a null parent, so the row's root layout params come from RecyclerView
        // defaults rather than from the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_view_message_list, null, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position)
    {
        Animation animation;
        // Loaded fresh on each bind, so every row replays allover_effect whenever it is bound.
        animation = AnimationUtils.loadAnimation(mActivity, R.anim.allover_effect);
        holder.itemView.setAnimation(animation);
        final ViewMessageListData singleData = viewMessageListData.get(position);
        holder.tv_message_title.setText(singleData.msgTittle);
        // _mContext is not declared in this class and so comes from the implemented Utils
        // interface.
        holder.tv_message_title.setTypeface(MethodUtils.tf_regular(_mContext));
        // An empty or null count shows "0"; otherwise the string is parsed as a long and compacted
        // by humanReadableCount. A non-numeric string throws NumberFormatException, which nothing
        // here catches.
        holder.tv_smachar_view.setText(TextUtils.isEmpty(viewMessageListData.get(position).msgViewCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(viewMessageListData.get(position).msgViewCount)));
        MethodUtils.downloadAndShowImage(singleData.msgImage,
                holder.iv_message_list, mActivity.getResources().getDrawable(R.drawable.circle_progress));
        holder.ll_message_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("activity_title", viewMessageListData.get(position).msgTittle);
                intent.putExtra("websiteUrl", viewMessageListData.get(position).msgReferenceUrl);
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                // The view is reported after the web screen starts; when offline, addApi sends
                // nothing and nothing is kept for later.
                addApi(viewMessageListData.get(position).msgId);
            }
        });
    }

    /**
     * Keeps the same receiver from being registered twice. It is set when a request is sent and
     * cleared when its result arrives.
     */
    private boolean receiverRegistered = false;
    /**
     * Declared as a field, so the same instance can be both registered and unregistered across
     * separate calls.
     */
    private BroadcastReceiver messageCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle b = intent.getExtras();
            // Extras without "broadcast_type" are dropped, because switching on the null String
            // throws NullPointerException.
            if (b != null && b.getString("broadcast_type") != null) {
                String type = b.getString("broadcast_type");
                // Only "ASYNC_TASK" broadcasts are handled; other types fall through to the empty
                // default.
                switch (type) {
                    case "ASYNC_TASK":
                        getAsyncResult(b);
                        break;
                    default:
                }
            }
        }
    };

    public void addApi(String msgId) {
        ConnectionDetector connectionDetector = new ConnectionDetector();
        if (connectionDetector.isOnline()) {
            if (!receiverRegistered) {
                // Registered on the application context, which is also used to unregister it,
                // because unregisterReceiver must be called on the same context.
                // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching it.
                ContextCompat.registerReceiver(mActivity.getApplicationContext(), messageCountReceiver, new IntentFilter("com.dalvovel.mainnavigation"), ContextCompat.RECEIVER_NOT_EXPORTED);
                receiverRegistered = true;
            }
            // The action string passed to the task must match the filter above, or the result
            // never reaches this receiver and it stays registered.
            new GetDataAsyncTask("viewMSGUserCount", "com.dalvovel.mainnavigation").execute(msgId);
        }
    }

    void getAsyncResult(Bundle b) {
        int status_code = b.getInt("status_code_async");
        String message = b.getString("message_async");
        String text = b.getString("object_async");
        String type = b.getString("type_async");
        // type_async must be present, because switching on a null String throws
        // NullPointerException.
        switch (type) {
            case "viewMSGUserCount":
                // The flag check stops a second unregister, which Android rejects with
                // IllegalArgumentException for a receiver that is no longer registered.
                if (receiverRegistered) {
                    mActivity.getApplicationContext().unregisterReceiver(messageCountReceiver);
                    receiverRegistered = false;
                }
                break;
            default:
        }
    }

    @Override
    public int getItemCount() {
        // Counts every message in the list passed to the constructor, regardless of the count
        // argument.
        return viewMessageListData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_message_list;
        TextView tv_message_title, tv_smachar_view, tv_message_more;
        LinearLayout ll_message_list;
        CardView cv_more, cv_main_count;
        TextView tv_count, tv_news;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_message_list = itemView.findViewById(R.id.ll_message_list);
            iv_message_list = itemView.findViewById(R.id.iv_message_list);
            tv_message_title = itemView.findViewById(R.id.tv_message_title);
            tv_smachar_view = itemView.findViewById(R.id.tv_smachar_view);
            // The bold typeface is set once when the holder is created; binding changes only the
            // text.
            tv_smachar_view.setTypeface(MethodUtils.tf_bold(_mContext));
            cv_more = itemView.findViewById(R.id.cv_more);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_message_more = itemView.findViewById(R.id.tv_message_more);
            cv_main_count = itemView.findViewById(R.id.cv_main_count);
        }
    }
}
