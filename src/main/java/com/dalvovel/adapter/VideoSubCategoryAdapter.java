/*
 * Shows VideoSubCategoryData entries as item_video_sub_categary rows and opens
 * VideoListCatagoryActivity for the tapped subcategory. Each bind reads a label stored under
 * "videolist_Title" in SharedPreferencesDalvoVel and appends it to the item's video count. It also
 * sets the title font and image. The click listener forwards the subcategory id, the category id
 * and the title as extras.
 */
package com.dalvovel.adapter;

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
import com.dalvovel.VideoListCatagoryActivity;
import com.dalvovel.dto.VideoSubCategoryData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;

import java.util.ArrayList;

public class VideoSubCategoryAdapter extends RecyclerView.Adapter<VideoSubCategoryAdapter.Abc> implements Utils{
    Activity activity;
    ArrayList<VideoSubCategoryData> arrayList;

    public VideoSubCategoryAdapter(Activity activity, ArrayList<VideoSubCategoryData> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public Abc onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_sub_categary,parent,false);
        return new Abc(v);
    }

    @Override
    public void onBindViewHolder( final Abc h, final int i) {
        // Read again on every bind. A missing key yields "", so a count of 12 shows as "12 " with
        // a trailing space; with "Videos" stored, it shows "12 Videos".
        String videoListTitle = SharedPreferencesDalvoVel.getString("videolist_Title", "");
        // Set on every bind rather than once per holder, so a recycled row always carries the
        // regular typeface.
        h.tv_name_adapter.setTypeface(MethodUtils.tf_regular(activity));
        h.tv_name_adapter.setText(arrayList.get(i).tvSubCategoryTitle);
        h.tv_subcat_size.setText(arrayList.get(i).tvVideoCount + " " + videoListTitle);

        MethodUtils.downloadAndShowImage(arrayList.get(i).tvSubCategoryImage,
                h.image_video, activity.getResources().getDrawable(R.drawable.circle_progress));
        h.ll_video_catagary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failure to start the activity is only logged, so the tap then does nothing
                // visible.
                try {
                    Intent intent = new Intent(activity, VideoListCatagoryActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // These extra keys, spelled as written, are what VideoListCatagoryActivity
                    // receives; renaming one here needs the same change where it is read.
                    intent.putExtra("subcatagoryid", arrayList.get(i).tvSubCategoryId);
                    intent.putExtra("catagoryid", arrayList.get(i).tvCateId);
                    intent.putExtra("tvSubCategoryTitle", arrayList.get(i).tvSubCategoryTitle);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                } catch (Exception ex) {
                    ShowLogToast.ShowLog("video subcatagary adapter click exception--" + ex.getMessage());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class Abc extends RecyclerView.ViewHolder {
        TextView tv_name_adapter, tv_subcat_size,tv_video_name;
        ImageView image_video;
        LinearLayout ll_video_catagary;

        /**
         * Views are looked up once per inflated row; the id itv_name_adapter feeds the
         * tv_name_adapter field.
         */
        public Abc(@NonNull View itemView) {
            super(itemView);
            tv_name_adapter = itemView.findViewById(R.id.itv_name_adapter);
            tv_video_name = itemView.findViewById(R.id.tv_video_name);
            image_video = itemView.findViewById(R.id.image_video);
            ll_video_catagary = itemView.findViewById(R.id.ll_video_catagary);
            tv_subcat_size = itemView.findViewById(R.id.tv_subcat_size);
        }
    }
}
