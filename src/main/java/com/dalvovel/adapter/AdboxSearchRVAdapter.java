/*
 * Lists advertisement search results as video rows, each with a thumbnail and a name. Tapping a
 * row opens VideoViewActivity with the advertisement's URL, image, name, id and keyword passed as
 * extras. MyMethod is the view holder: it finds the row views and sets their typefaces once, using
 * the shared context from Utils. onBindViewHolder fills those views from the list entry at the
 * given position.
 */
package com.dalvovel.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import com.dalvovel.dto.AdboxSearchDto;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class AdboxSearchRVAdapter extends RecyclerView.Adapter<AdboxSearchRVAdapter.MyMethod> implements Utils {
    Activity activity;
    /**
     * This is the caller's list as passed in, and it is indexed directly by adapter position.
     */
    ArrayList<AdboxSearchDto> arrayList;

    public AdboxSearchRVAdapter(Activity activity, ArrayList<AdboxSearchDto> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public MyMethod onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it lets item_video_list keep the layout
        // params it declares.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list, parent, false);
        return new AdboxSearchRVAdapter.MyMethod(view);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull final MyMethod holder, final int position) {
        // Any exception during the bind is logged under the "adapter" tag, and the row is left
        // with whatever had been set before the failure.
        try {
            MethodUtils.downloadAndShowImage(arrayList.get(position).advertiseImage, holder.imageView, activity.getResources().getDrawable(R.drawable.circle_progress));
            holder.videoName.setText(arrayList.get(position).advertiseName);
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // FLAG_ACTIVITY_NEW_TASK is set here, so the launch does not depend on the
                    // Activity's own task.
                    Intent intent = new Intent(activity, VideoViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("freevideoURL", arrayList.get(position).advertiseVideoURL);
                    intent.putExtra("freevideoImage", arrayList.get(position).advertiseImage);
                    intent.putExtra("share_title", arrayList.get(position).advertiseName);
                    // The premium extra carries the same advertiseVideoURL as the free extra, and
                    // the name is sent under both "share_title" and "videotitle".
                    intent.putExtra("primeumvideoURL", arrayList.get(position).advertiseVideoURL);
                    intent.putExtra("videotitle", arrayList.get(position).advertiseName);
                    intent.putExtra("_url_video_id", arrayList.get(position).advertiseId);
                    intent.putExtra("tvVideoKeywords", arrayList.get(position).advertisekeyword);
                    activity.startActivity(intent);
                }
            });
        } catch (Exception ex) {
            ShowLogToast.ShowLog("adapter", ex.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyMethod extends RecyclerView.ViewHolder {
        /**
         * tv_vidoe_view only receives its bold typeface here and is never given text in this
         * adapter.
         */
        TextView videoName, tv_vidoe_view;
        ImageView imageView;
        LinearLayout linearLayout;

        public MyMethod(@NonNull View itemView) {
            super(itemView);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_video);
            imageView = (ImageView) itemView.findViewById(R.id.image_video);
            videoName = (TextView) itemView.findViewById(R.id.tv_video_name);
            // The typeface is applied once, when the holder is created, rather than on each bind.
            videoName.setTypeface(MethodUtils.tf_regular(Utils._mContext));
            tv_vidoe_view = (TextView) itemView.findViewById(R.id.tv_vidoe_view);
            tv_vidoe_view.setTypeface(MethodUtils.tf_bold(Utils._mContext));
        }
    }
}
