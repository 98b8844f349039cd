/*
 * Lists free videos as cards with a title, a view count and a thumbnail. Tapping a card opens
 * either the related-video screen or the video player, depending on the item's URL type. Tapping
 * the more card opens a video subcategory screen whose category id depends on the language stored
 * in preferences. The row count comes from the list size, and the listeners use the position
 * captured when the row was bound.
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
import com.dalvovel.VideoSubCatActivity;
import com.dalvovel.VideoViewActivity;
import com.dalvovel.YoutubeForRelatedVideoActivity;
import com.dalvovel.dto.FreeVideoData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.Utils;

import java.util.ArrayList;

public class SuccessViewpagerAdapter extends RecyclerView.Adapter<SuccessViewpagerAdapter.Method> implements Utils {

    Activity activity;
    ArrayList<FreeVideoData> arrayList;
    int count;

    public SuccessViewpagerAdapter(Activity activity, ArrayList<FreeVideoData> arrayList, int count) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.count = count;
    }

    @Override
    public Method onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_success_view_pager, parent, false);
        return new Method(view);
    }

    @Override
    public void onBindViewHolder(Method holder, final int position) {

        // Read on each bind and captured by the more-card listener, so the title it sends is the
        // value stored when the row was bound.
        final String title= SharedPreferencesDalvoVel.getString("successful_gatha", "");


        holder.tv_video_name.setText(arrayList.get(position).tvVideoName);


        // An empty or null count shows "0"; otherwise the count is parsed as a long and formatted
        // by humanReadableCount, and a non-numeric string makes parseLong throw
        // NumberFormatException.
        holder.tv_video_view.setText(TextUtils.isEmpty(arrayList.get(position).tvVideoViewCount)
                ? "0"
                : MethodUtils.humanReadableCount(Long.parseLong((arrayList.get(position).tvVideoViewCount))));

        // The thumbnail URL is loaded with circle_progress as the placeholder while it downloads.
        MethodUtils.downloadAndShowImage(arrayList.get(position).tvVideoImages,
                holder.iv_thumb, activity.getResources().getDrawable(R.drawable.circle_progress));

        holder.cv_main_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // URL type "2" selects the related-video screen, any other non-null type falls
                // through to the player, and a null type throws on equals.
                if(arrayList.get(position).tvVideoUrlType.equals("2")){

                    // This branch sets no task flag and keeps the default transition, unlike the
                    // player branch below.
                    Intent intent = new Intent(activity, YoutubeForRelatedVideoActivity.class);

                    intent.putExtra("activity_title", arrayList.get(position).tvVideoName);
                    // The free URL is sent under websiteUrl, and the video id under _url_video_id,
                    // the same key the player branch uses.
                    intent.putExtra("websiteUrl", arrayList.get(position).tvVideoFreeUrl);
                    intent.putExtra("_url_video_id", arrayList.get(position).tvVideoId);
                    intent.putExtra("freevideoImage", arrayList.get(position).tvVideoImages);
                    intent.putExtra("videodeacription", arrayList.get(position).tvVideoDescription);
                    intent.putExtra("tvVideoKeywords",arrayList.get(position).tvVideoKeywords);
                    activity.startActivity(intent);

                }else{

                    // The player is launched with FLAG_ACTIVITY_NEW_TASK and the right_in and
                    // left_out animations.
                    Intent intent = new Intent(activity, VideoViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("freevideoURL", arrayList.get(position).tvVideoFreeUrl);
                    intent.putExtra("freevideoImage", arrayList.get(position).tvVideoImages);
                    intent.putExtra("share_title", arrayList.get(position).tvVideoName);
                    // Both the free and the premium URL are sent, and the name goes out twice,
                    // under share_title and under videotitle.
                    intent.putExtra("primeumvideoURL", arrayList.get(position).tvVideoPremiumUrl);
                    intent.putExtra("videotitle", arrayList.get(position).tvVideoName);
                    intent.putExtra("_url_video_id", arrayList.get(position).tvVideoId);
                    intent.putExtra("videodeacription", arrayList.get(position).tvVideoDescription);
                    intent.putExtra("tvVideoKeywords",arrayList.get(position).tvVideoKeywords);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }

            }
        });

        holder.cv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The category id depends on the selected language
               int language = SharedPreferencesDalvoVel.getInt("defaultLanguageKey", 0);

                // Language 0, which is also the default when nothing is stored, and language 1
                // each send their own category id; any other stored value matches no case, so the
                // tap does nothing.
                switch (language) {
                    case 0:

                        Intent intent = new Intent(activity, VideoSubCatActivity.class);
                        intent.putExtra("catagoryid", "42");
                        // Both language cases send the same helpType and title and set
                        // isSubCategory to false; only the category id differs between them.
                        intent.putExtra("helpType", 12);
                        intent.putExtra("title", title);
                        intent.putExtra("isSubCategory", false);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);

                        break;
                    case 1:

                        Intent intent1 = new Intent(activity, VideoSubCatActivity.class);
                        intent1.putExtra("catagoryid", "24");
                        intent1.putExtra("helpType", 12);
                        intent1.putExtra("title", title);
                        intent1.putExtra("isSubCategory", false);
                        activity.startActivity(intent1);
                        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        break;

                }


            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up the card's views once per created row; only the view-count text gets the bold
     * typeface, using the shared Utils._mContext.
     */
    public class Method extends RecyclerView.ViewHolder {
        TextView tv_video_name;
        ImageView iv_thumb;
        LinearLayout ll_videocat;
        TextView tv_count;
        TextView tv_video_view;
        CardView cv_more, cv_main_count;

        public Method(View itemView) {
            super(itemView);

            tv_video_name = itemView.findViewById(R.id.tv_video_name);
            iv_thumb = itemView.findViewById(R.id.iv_thumb);
            ll_videocat = itemView.findViewById(R.id.ll_videocat);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_video_view = itemView.findViewById(R.id.tv_video_view);
            tv_video_view.setTypeface(MethodUtils.tf_bold(Utils._mContext));

            cv_more = itemView.findViewById(R.id.cv_more);
            cv_main_count = itemView.findViewById(R.id.cv_main_count);
        }
    }
}
