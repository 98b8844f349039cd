/*
 * Lists SearchvideoDto results as rows with a thumbnail, name and view count, and opens a player
 * when a row is tapped. Binding runs inside a catch-all that logs the exception message under the
 * "adapter" tag instead of letting it escape. Rows with tvVideoUrlType "2" open
 * YoutubeForRelatedVideoActivity; all others open VideoViewActivity with both free and premium
 * URLs, and both branches pass the keywords.
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.R;
import com.dalvovel.VideoViewActivity;
import com.dalvovel.YoutubeForRelatedVideoActivity;
import com.dalvovel.dto.SearchvideoDto;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;

import java.util.ArrayList;

public class SearchvideoRVAdapter extends RecyclerView.Adapter<SearchvideoRVAdapter.MyMethod> implements Utils {
    /**
     * Held by reference from the caller, so getItemCount reflects that list's current size.
     */
    ArrayList<SearchvideoDto> arrayList;
    Activity activity;

    public SearchvideoRVAdapter(Activity activity, ArrayList<SearchvideoDto> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public MyMethod onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list, parent, false);
        return new MyMethod(view);
    }

    @Override
    public void onBindViewHolder(MyMethod holder, int position) {
        // When a step throws, the later steps for this row do not run, and the holder keeps
        // whatever an earlier bind set on those views, including its click listener.
        try {
            MethodUtils.downloadAndShowImage(arrayList.get(position).tvVideoImages, holder.image_video, activity.getResources().getDrawable(R.drawable.circle_progress));
            holder.videoName.setText(arrayList.get(position).tvVideoName);
            // The raw videoViews text is shown without humanReadableCount formatting. Null or
            // empty becomes "0".
            holder.tv_vidoe_view.setText(TextUtils.isEmpty(arrayList.get(position).videoViews) ? "0" : arrayList.get(position).videoViews);

            holder.ll_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This comparison runs on each tap, so a null tvVideoUrlType throws inside
                    // onClick, outside the try in onBindViewHolder, which has already returned by
                    // then.
                    if (arrayList.get(position).tvVideoUrlType.equals("2")) {
                        // This branch sets no task flag and no transition, and sends tvVideoId as
                        // "_url_video_id".
                        Intent in = new Intent(activity, YoutubeForRelatedVideoActivity.class);
                        in.putExtra("activity_title", arrayList.get(position).tvVideoName);
                        in.putExtra("websiteUrl", arrayList.get(position).tvVideoFreeUrl);
                        in.putExtra("_url_video_id", arrayList.get(position).tvVideoId);
                        in.putExtra("freevideoImage", arrayList.get(position).tvVideoImages);
                        in.putExtra("videodeacription", arrayList.get(position).tvVideoDescription);
                        in.putExtra("tvVideoKeywords", arrayList.get(position).tvVideoKeywords);
                        activity.startActivity(in);

                    } else {
                        // The player branch sends tvId rather than tvVideoId as "_url_video_id".
                        // It also sends the name twice, as "share_title" and "videotitle".
                        Intent in = new Intent(activity, VideoViewActivity.class);
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        in.putExtra("freevideoURL", arrayList.get(position).tvVideoFreeUrl);
                        in.putExtra("freevideoImage", arrayList.get(position).tvVideoImages);
                        in.putExtra("share_title", arrayList.get(position).tvVideoName);
                        in.putExtra("primeumvideoURL", arrayList.get(position).tvVideoPremiumUrl);
                        in.putExtra("videotitle", arrayList.get(position).tvVideoName);
                        in.putExtra("_url_video_id", arrayList.get(position).tvId);
                        in.putExtra("videodeacription", arrayList.get(position).tvVideoDescription);
                        in.putExtra("tvVideoKeywords", arrayList.get(position).tvVideoKeywords);
                        activity.startActivity(in);
                        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }
                }
            });

        } catch (Exception e) {
            ShowLogToast.ShowLog("adapter", e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up the row's views once per inflated row, and binds reuse them.
     */
    public class MyMethod extends RecyclerView.ViewHolder {
        TextView videoName, tv_vidoe_view;
        ImageView image_video;
        LinearLayout ll_video;

        public MyMethod(View itemView) {
            super(itemView);
            ll_video = itemView.findViewById(R.id.ll_video);
            image_video = itemView.findViewById(R.id.image_video);
            videoName = itemView.findViewById(R.id.tv_video_name);
            tv_vidoe_view = itemView.findViewById(R.id.tv_vidoe_view);
        }
    }
}
