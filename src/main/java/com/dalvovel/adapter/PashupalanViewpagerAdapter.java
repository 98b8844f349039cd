/*
 * Shows video sub-categories as cards with a shared heading, a title, a video count and an image,
 * and sends a tap either to a deeper category screen or to a video list. The adapter keeps the
 * caller's list and reads it by position both at bind time and when a card is tapped.
 * onCreateViewHolder inflates each card and its holder finds the views once. onBindViewHolder
 * fills the card and puts the tap listener on cv_main_count.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.R;
import com.dalvovel.VideoListCatagoryActivity;
import com.dalvovel.VideoSubCatActivity;
import com.dalvovel.dto.VideoSubCategoryData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.Utils;

import java.util.ArrayList;

public class PashupalanViewpagerAdapter extends RecyclerView.Adapter<PashupalanViewpagerAdapter.Method> implements Utils {

    Activity activity;
    ArrayList<VideoSubCategoryData> arrayList;

    public PashupalanViewpagerAdapter(Activity activity, ArrayList<VideoSubCategoryData> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public PashupalanViewpagerAdapter.Method onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false resolves the card's layout attributes against the
        // RecyclerView, and leaves adding the view to the RecyclerView itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pashupalan_vpger, parent, false);
        Method viewHolder = new Method(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PashupalanViewpagerAdapter.Method Method, final int position) {
        // Read from shared preferences on each bind, so every card shows the same heading, which
        // is empty if the key is unset.
        String str = SharedPreferencesDalvoVel.getString("videolist_Title", "");
        Method.tv_pashupalan_video.setText(str);
        Method.tv_pashupalan_video_name.setText(arrayList.get(position).tvSubCategoryTitle);
        // A null or empty count shows "0". Otherwise the text must parse as a long, so "42"
        // becomes 42L, and a non-numeric value throws NumberFormatException during binding.
        Method.tv_video_view.setText(TextUtils.isEmpty(arrayList.get(position).tvVideoCount) ? "0" :
                MethodUtils.humanReadableCount(Long.parseLong(arrayList.get(position).tvVideoCount)));
        MethodUtils.downloadAndShowImage(arrayList.get(position).tvSubCategoryImage,
                Method.iv_pashupalan_category_image, activity.getResources().getDrawable(R.drawable.circle_progress));
        // The listener reads arrayList.get(position) when the card is tapped, so it sees the list
        // as it is at that moment. Because equals is called on tvSubCategoryLevel, that field must
        // not be null, and a level such as "1" opens the video list.
        Method.cv_main_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Level "0" categories open their sub-categories, others open the video list
                if (arrayList.get(position).tvSubCategoryLevel.equals("0")) {
                    Intent intent = new Intent(activity, VideoSubCatActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("helpType", 7);
                    // The id is sent as "catagoryid" here but as "subcatagoryid" to
                    // VideoListCatagoryActivity. Each key has to match what its activity reads.
                    intent.putExtra("catagoryid", arrayList.get(position).tvSubCategoryId);
                    intent.putExtra("title", arrayList.get(position).tvSubCategoryTitle);
                    // Only this branch sends helpType and isSubCategory; the video-list launch
                    // carries just a title and an id.
                    intent.putExtra("isSubCategory", true);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                } else {
                    Intent intent = new Intent(activity, VideoListCatagoryActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("tvSubCategoryTitle", arrayList.get(position).tvSubCategoryTitle);
                    intent.putExtra("subcatagoryid", arrayList.get(position).tvSubCategoryId);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Finds each card's views once; of these, binding uses only the text views, the image and
     * cv_main_count.
     */
    public class Method extends RecyclerView.ViewHolder {
        TextView tv_pashupalan_video_name, tv_pashupalan_video, tv_video_view, tv_count;
        LinearLayout ll_videocat;
        ImageView iv_pashupalan_category_image;
        CardView cv_more, cv_main_count;

        public Method(View itemView) {
            super(itemView);
            tv_pashupalan_video_name = (TextView) itemView.findViewById(R.id.tv_pashupalan_video_name);
            iv_pashupalan_category_image = (ImageView) itemView.findViewById(R.id.iv_pashupalan_category_image);
            ll_videocat = (LinearLayout) itemView.findViewById(R.id.ll_videocat);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            tv_video_view = (TextView) itemView.findViewById(R.id.tv_video_view);
            tv_pashupalan_video = (TextView) itemView.findViewById(R.id.tv_pashupalan_video);
            cv_more = (CardView) itemView.findViewById(R.id.cv_more);
            cv_main_count = (CardView) itemView.findViewById(R.id.cv_main_count);
        }
    }
}
