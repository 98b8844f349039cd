/*
 * Binds a list of VideoCategoryData to item_video_list rows in a RecyclerView and opens a player
 * screen when a row is tapped. onCreateViewHolder inflates a row and MyMethod caches its views.
 * onBindViewHolder fills in the thumbnail, name and view count, then attaches a click listener.
 * That listener opens YoutubeForRelatedVideoActivity when tvVideoUrlType is "2" and
 * VideoViewActivity otherwise, passing the item's fields as intent extras. The adapter holds the
 * caller's list by reference, so the item count and every bind follow whatever that list currently
 * contains.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.R;
import com.dalvovel.VideoViewActivity;
import com.dalvovel.YoutubeForRelatedVideoActivity;
import com.dalvovel.dto.VideoCategoryData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;

import java.util.ArrayList;

public class VideoSearchRVAdapter extends RecyclerView.Adapter<VideoSearchRVAdapter.MyMethod> implements Utils {
    Activity activity;
    /**
     * The caller's own list, not a copy; changes to it reach the screen only after the adapter is
     * notified.
     */
    ArrayList<VideoCategoryData> arrayList;

    public VideoSearchRVAdapter(Activity activity, ArrayList<VideoCategoryData> videosList) {
        this.activity = activity;
        this.arrayList = videosList;
    }

    @NonNull
    @Override
    public MyMethod onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, but the parent is still
        // passed so the row's layout params are built against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list, parent, false);
        return new MyMethod(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyMethod holder, int position) {
        // Any exception while binding is caught and logged, so one bad item leaves its row partly
        // filled instead of ending the bind.
        try {
            MethodUtils.downloadAndShowImage(arrayList.get(position).tvVideoImages,
                    holder.image_video, activity.getResources().getDrawable(R.drawable.circle_progress));
            holder.videoName.setText(arrayList.get(position).tvVideoName);
            // An empty or null count shows "0"; any other string is shown unformatted, so "1532"
            // stays "1532".
            holder.tv_vidoe_view.setText(TextUtils.isEmpty(arrayList.get(position).videoViews) ? "0" : arrayList.get(position).videoViews);
            holder.ll_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener reads the item at the position captured at bind time. equals is
                    // called on tvVideoUrlType, so that field must be non-null; "2" selects the
                    // YouTube screen.
                    if (arrayList.get(position).tvVideoUrlType.equals("2")) {

                        Intent intent = new Intent(activity, YoutubeForRelatedVideoActivity.class);
                        intent.putExtra("activity_title", arrayList.get(position).tvVideoName);
                        intent.putExtra("websiteUrl", arrayList.get(position).tvVideoFreeUrl);
                        // This branch sends tvVideoId as _url_video_id, while the other branch
                        // sends tvId under the same key.
                        intent.putExtra("_url_video_id", arrayList.get(position).tvVideoId);
                        intent.putExtra("freevideoImage", arrayList.get(position).tvVideoImages);
                        intent.putExtra("videodeacription", arrayList.get(position).tvVideoDescription);
                        intent.putExtra("tvVideoKeywords", arrayList.get(position).tvVideoKeywords);
                        activity.startActivity(intent);

                    } else
                    {
                        Intent intent = new Intent(activity, VideoViewActivity.class);
                        // Only this branch sets NEW_TASK and the slide transition; the YouTube
                        // branch starts with default behaviour.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("freevideoURL", arrayList.get(position).tvVideoFreeUrl);
                        intent.putExtra("freevideoImage", arrayList.get(position).tvVideoImages);
                        intent.putExtra("share_title", arrayList.get(position).tvVideoName);
                        intent.putExtra("primeumvideoURL", arrayList.get(position).tvVideoPremiumUrl);
                        intent.putExtra("videotitle", arrayList.get(position).tvVideoName);
                        intent.putExtra("_url_video_id", arrayList.get(position).tvId);
                        intent.putExtra("videodeacription", arrayList.get(position).tvVideoDescription);
                        intent.putExtra("tvVideoKeywords", arrayList.get(position).tvVideoKeywords);
                        activity.startActivity(intent);
                        // overridePendingTransition must come right after startActivity to replace
                        // the default animation for this launch.
                        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);

                    }
                }
            });
        } catch (Exception ex)
        {
            ShowLogToast.ShowLog("adapter", ex.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Caches the four row views once per inflated row, so rebinding a recycled row needs no
     * findViewById.
     */
    public class MyMethod extends RecyclerView.ViewHolder {
        LinearLayout ll_video;
        ImageView image_video;
        TextView videoName, tv_vidoe_view;

        public MyMethod(@NonNull View itemView) {
            super(itemView);
            ll_video = itemView.findViewById(R.id.ll_video);
            image_video = itemView.findViewById(R.id.image_video);
            videoName = itemView.findViewById(R.id.tv_video_name);
            tv_vidoe_view = itemView.findViewById(R.id.tv_vidoe_view);
        }
    }
}
