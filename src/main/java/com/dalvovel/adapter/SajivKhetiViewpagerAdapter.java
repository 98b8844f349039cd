/*
 * Shows VideoSubCategoryData entries as cards with a title, image and formatted video count, and
 * opens the next screen when a card is tapped. Every card also shows the same subtitle, read from
 * shared preferences under "videolist_Title" on each bind. A tvSubCategoryLevel of "0" leads to
 * VideoSubCatActivity flagged as a sub-category; any other level leads to
 * VideoListCatagoryActivity with the sub-category's title and id.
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

public class SajivKhetiViewpagerAdapter extends RecyclerView.Adapter<SajivKhetiViewpagerAdapter.Method> implements Utils {
    /**
     * Held by reference from the caller. getItemCount and each bind read it directly, so changes
     * to it need a notify call on the adapter before they are redrawn.
     */
    ArrayList<VideoSubCategoryData> arrayList;
    Activity activity;

    public SajivKhetiViewpagerAdapter(Activity activity, ArrayList<VideoSubCategoryData> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public Method onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pashupalan_vpger, parent, false);
        return new Method(v);
    }

    @Override
    public void onBindViewHolder(Method holder, final int position) {
        holder.tv_pashupalan_video_name.setText(arrayList.get(position).tvSubCategoryTitle);
        // Read on every bind with "" as the default, so an unset key leaves the subtitle blank,
        // and one value is shared by all rows.
        String titleVideo = SharedPreferencesDalvoVel.getString("videolist_Title", "");
        holder.tv_pashupalan_video.setText(titleVideo);
        // Null or empty tvVideoCount shows "0". Other values are parsed as a long, and non-numeric
        // text throws NumberFormatException.
        holder.tv_video_view.setText(TextUtils.isEmpty(arrayList.get(position).tvVideoCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(arrayList.get(position).tvVideoCount)));

        MethodUtils.downloadAndShowImage(arrayList.get(position).tvSubCategoryImage, holder.iv_pashupalan_category_image, activity.getResources().getDrawable(R.drawable.circle_progress));

        holder.cv_main_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level "0" sends the id as "catagoryid" together with helpType 9 and
                // isSubCategory true. Other levels send it as "subcatagoryid" with the title under
                // "tvSubCategoryTitle". A null level throws here, and both branches set
                // FLAG_ACTIVITY_NEW_TASK and the right_in/left_out transition.
                if (arrayList.get(position).tvSubCategoryLevel.equals("0")) {
                    Intent in = new Intent(activity, VideoSubCatActivity.class);
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    in.putExtra("helpType", 9);
                    in.putExtra("catagoryid", arrayList.get(position).tvSubCategoryId);
                    in.putExtra("title", arrayList.get(position).tvSubCategoryTitle);
                    in.putExtra("isSubCategory", true);
                    activity.startActivity(in);
                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                } else {
                    Intent in = new Intent(activity, VideoListCatagoryActivity.class);
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    in.putExtra("tvSubCategoryTitle", arrayList.get(position).tvSubCategoryTitle);
                    in.putExtra("subcatagoryid", arrayList.get(position).tvSubCategoryId);
                    activity.startActivity(in);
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
     * Holds the card's views, looked up once when the row is inflated.
     */
    public class Method extends RecyclerView.ViewHolder {
        TextView tv_pashupalan_video_name, tv_count, tv_video_view, tv_pashupalan_video;
        ImageView iv_pashupalan_category_image;
        LinearLayout ll_videocat;
        CardView cv_more, cv_main_count;

        public Method(View itemView) {
            super(itemView);
            tv_pashupalan_video_name = itemView.findViewById(R.id.tv_pashupalan_video_name);
            iv_pashupalan_category_image = itemView.findViewById(R.id.iv_pashupalan_category_image);
            ll_videocat = itemView.findViewById(R.id.ll_videocat);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_video_view = itemView.findViewById(R.id.tv_video_view);
            tv_pashupalan_video = itemView.findViewById(R.id.tv_pashupalan_video);
            cv_more = itemView.findViewById(R.id.cv_more);
            cv_main_count = itemView.findViewById(R.id.cv_main_count);
        }
    }
}
