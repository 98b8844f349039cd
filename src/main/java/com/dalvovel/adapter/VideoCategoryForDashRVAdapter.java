/*
 * Shows video categories on a dashboard with a name, an image and an abbreviated video count,
 * where an entry whose id is "-1" acts as a "more" tile. That tile hides the count card and shows
 * the number passed in as count, and tapping it opens the full category list screen. Tapping the
 * row area of any entry opens the sub-category screen for it. The shared heading comes from
 * SharedPreferencesDalvoVel under "videolist_Title".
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
import com.dalvovel.VideoCategoryActivity;
import com.dalvovel.VideoSubCatActivity;
import com.dalvovel.dto.VideoCategotyData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.Utils;

import java.util.ArrayList;

public class VideoCategoryForDashRVAdapter extends RecyclerView.Adapter<VideoCategoryForDashRVAdapter.DashCategoryViewHolder> implements Utils {
    ArrayList<VideoCategotyData> arrayList;
    Activity activity;
    /**
     * Number shown on the "more" tile; set once in the constructor, so showing a different number
     * needs a new adapter.
     */
    int count;

    public VideoCategoryForDashRVAdapter(Activity activity, ArrayList<VideoCategotyData> arrayList, int count) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.count = count;
    }

    @Override
    public DashCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video_catagary_desh_main, parent, false);
        return new DashCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DashCategoryViewHolder holder, final int position) {
        String title=SharedPreferencesDalvoVel.getString("videolist_Title", "");
        holder.catname.setText(arrayList.get(position).tvCateName);
        // A null or empty count shows "0"; otherwise the string goes through Long.parseLong, which
        // throws NumberFormatException on a non-numeric value, and the parsed number is formatted
        // by MethodUtils.humanReadableCount.
        holder.tv_dash_catsize.setText(TextUtils.isEmpty(arrayList.get(position).tvVideoCount)?"0"
                :MethodUtils.humanReadableCount(Long.parseLong(arrayList.get(position).tvVideoCount)));

        holder.catname.setTypeface(MethodUtils.tf_regular(activity));
        holder.tv_dash_catsize.setTypeface(MethodUtils.tf_regular(activity));

         holder.tv_video_catagory_name.setText(title);
        MethodUtils.downloadAndShowImage(arrayList.get(position).tvCateImage, holder.imageView,
                activity.getResources().getDrawable(R.drawable.circle_progress));


        // An id of "-1" marks the "more" item showing the remaining category count
        if (arrayList.get(position).tvCateId.equals("-1")) {
            holder.cv_more.setVisibility(View.VISIBLE);
            holder.cv_main_count.setVisibility(View.GONE);
            holder.cv_more.setClickable(false);
            // With count 12 the label reads " + 12 ", the surrounding spaces included.
            holder.tv_count.setText(" + " + count + " ");


        } else {
            // Both cards are reset here because holders are reused: a view that last showed the
            // more tile would otherwise keep it at a normal category's position.
            holder.cv_more.setVisibility(View.GONE);
            holder.cv_main_count.setVisibility(View.VISIBLE);
        }



        // Attached on every bind, but a GONE view receives no touches, so only a visible more tile
        // can fire it.
        holder.cv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full category list with helpType 10, passing the sentinel id "-1" and
                // the tile's own name as title.
                Intent intent = new Intent(activity, VideoCategoryActivity.class);
                intent.putExtra("helpType", 10);
                intent.putExtra("catagoryid", arrayList.get(position).tvCateId);
                intent.putExtra("title", arrayList.get(position).tvCateName);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);

            }
        });


        holder.ll_videocat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Unlike the more tile, this intent carries no helpType extra, only the category
                // id and name.
                Intent intent = new Intent(activity, VideoSubCatActivity.class);
                intent.putExtra("catagoryid", arrayList.get(position).tvCateId);
                intent.putExtra("title", arrayList.get(position).tvCateName);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });


    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class DashCategoryViewHolder extends RecyclerView.ViewHolder {
        TextView catname;
        ImageView imageView;
        LinearLayout ll_videocat;
        TextView tv_dash_catsize,tv_count,tv_video_catagory_name,tv_more;
        CardView cv_more,cv_main_count;


        public DashCategoryViewHolder(View itemView) {
            super(itemView);
            catname = itemView.findViewById(R.id.tv_cat_name);
            imageView = itemView.findViewById(R.id.iv_category_image);
            ll_videocat = itemView.findViewById(R.id.ll_videocat);
            tv_dash_catsize=itemView.findViewById(R.id.tv_dash_catsize);
            tv_count=itemView.findViewById(R.id.tv_count);
            tv_video_catagory_name=itemView.findViewById(R.id.tv_video_catagory_name);
            tv_more=itemView.findViewById(R.id.tv_more);
            cv_more=itemView.findViewById(R.id.cv_more);
            cv_main_count=itemView.findViewById(R.id.cv_main_count);
        }
    }
}
