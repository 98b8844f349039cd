/*
 * Shows video sub-categories as cards, each with its title, a shared heading, a readable video
 * count and an image. A tap opens one of two screens depending on tvSubCategoryLevel:
 * VideoSubCatActivity for another level of sub-categories, or VideoListCatagoryActivity for the
 * videos themselves. The Method holder looks up the card's views once, so binding only fills them.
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

public class YojanaoViewpagerAdapter extends RecyclerView.Adapter<YojanaoViewpagerAdapter.Method> implements Utils {
    /**
     * Used to start the next screen, to apply the slide animation and to supply the placeholder
     * drawable.
     */
    Activity activity;
    ArrayList<VideoSubCategoryData> arrayList;

    public YojanaoViewpagerAdapter(Activity activity, ArrayList<VideoSubCategoryData> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public YojanaoViewpagerAdapter.Method onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.adapter_pashupalan_vpger, parent, false);
        return new Method(view);

    }

    @Override
    public void onBindViewHolder(final Method holder, final int position) {
        holder.tv_pashupalan_video_name.setText(arrayList.get(position).tvSubCategoryTitle);
        // The same "videolist_Title" value is put into every row and is read again on each bind.
        String helpTitle = SharedPreferencesDalvoVel.getString("videolist_Title", "");
        holder.tv_pashupalan_video.setText(helpTitle);
        // An empty or null count shows "0". Any other value is parsed as a long and passed to
        // humanReadableCount, so a non-numeric count throws NumberFormatException.
        String videoCounter = TextUtils.isEmpty(arrayList.get(position).tvVideoCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(arrayList.get(position).tvVideoCount));
        holder.tv_video_view.setText(videoCounter);
        // The circle_progress drawable is passed along with the image URL and target view.
        MethodUtils.downloadAndShowImage(arrayList.get(position).tvSubCategoryImage, holder.iv_pashupalan_category_image, activity.getResources().getDrawable(R.drawable.circle_progress));


        // The listener is set on every bind and replaces the one a recycled holder kept from an
        // earlier row.
        holder.cv_main_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Level "0" has further sub-categories; otherwise open the video list directly
                if (arrayList.get(position).tvSubCategoryLevel.equals("0")) {
                    Intent intent = new Intent(activity, VideoSubCatActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The sub-category id is sent here under "catagoryid", but under
                    // "subcatagoryid" in the other branch. Each key belongs to a different target
                    // screen, so the two must not be made the same.
                    intent.putExtra("helpType", 8);
                    intent.putExtra("catagoryid", arrayList.get(position).tvSubCategoryId);
                    intent.putExtra("title", arrayList.get(position).tvSubCategoryTitle);
                    intent.putExtra("isSubCategory", true);
                    activity.startActivity(intent);
                    // overridePendingTransition applies to the start just requested, so it must
                    // come right after startActivity.
                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                } else {
                    // VideoListCatagoryActivity reads "subcatagoryid" and "tvSubCategoryTitle"; keep these
                    // spellings in step with that screen.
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
        // The list must be non-null; there is no null fallback here.
        return arrayList.size();
    }

    /**
     * Caches the card's views, found once when the holder is created, so each bind can set them
     * without another findViewById.
     */
    public class Method extends RecyclerView.ViewHolder {
        TextView tv_pashupalan_video_name;
        ImageView iv_pashupalan_category_image;
        LinearLayout ll_videocat;
        TextView tv_count, tv_video_view, tv_pashupalan_video;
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
