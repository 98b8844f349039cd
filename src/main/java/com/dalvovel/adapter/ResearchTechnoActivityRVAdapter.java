/*
 * Binds ArticlesListData items into news rows that show the description, title, image and a
 * formatted view count, and routes taps to a viewer screen. Each bind reads the item at its
 * position from the list the caller passed in, which the adapter holds by reference. Tapping the
 * row opens YoutubeActivity when newsUrlType is "2" and NewsVideoPlayActivity otherwise, with the
 * item's fields passed as intent extras; the player also receives the whole item as JSON. A
 * separate cv_more tap opens ResearchAndTechnologyActivity with the item's newsId.
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.NewsVideoPlayActivity;
import com.dalvovel.R;
import com.dalvovel.ResearchAndTechnologyActivity;
import com.dalvovel.YoutubeActivity;
import com.dalvovel.dto.ArticlesListData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ResearchTechnoActivityRVAdapter extends RecyclerView.Adapter<ResearchTechnoActivityRVAdapter.MyViewHolder> implements Utils {
    public Activity mActivity;
    int count;

    /**
     * Replaced by the constructor argument, so the adapter shares the caller's list, and changes
     * to it show only after the adapter is notified.
     */
    private List<ArticlesListData> researchandTechnologylist = new ArrayList<>();

    public ResearchTechnoActivityRVAdapter(Activity mActivity, List<ArticlesListData> researchandTechnologylist, int count) {
        this.mActivity = mActivity;
        this.researchandTechnologylist = researchandTechnologylist;
        this.count = count;
    }

    @Override
    public ResearchTechnoActivityRVAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the inflater keeps the layout_ attributes of the row's root view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_krushi_ojar, parent, false);
        return new ResearchTechnoActivityRVAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ResearchTechnoActivityRVAdapter.MyViewHolder holder, final int position) {
        // The animation is loaded and attached on each bind, so recycled rows replay it.
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.allover_effect);
        holder.itemView.setAnimation(animation);

        final ArticlesListData arraylist = researchandTechnologylist.get(position);
        holder.tv_news.setText(arraylist.newsDescription);
        holder.tv_news_title.setText(arraylist.newsTitle);
        // A null or empty newsViewCount shows zero; Long.parseLong still throws
        // NumberFormatException on non-numeric text.
        if (arraylist.newsViewCount == null || arraylist.newsViewCount.trim().isEmpty()) {
            // The trim also sends whitespace-only counts here, so for example "  " shows
            // humanReadableCount(0).
            holder.tv_news_view.setText(MethodUtils.humanReadableCount(0L));
        } else {
            // For example, "1500" is parsed to 1500L and passed to humanReadableCount for display.
            holder.tv_news_view.setText(MethodUtils.humanReadableCount(Long.parseLong(arraylist.newsViewCount)));
        }
        holder.tv_news.setTypeface(MethodUtils.tf_regular(mActivity));
        holder.tv_news_title.setTypeface(MethodUtils.tf_regular(mActivity));
        MethodUtils.downloadAndShowImage(arraylist.newsImage, holder.iv_news, mActivity.getResources().getDrawable(R.drawable.circle_progress));


        // This adapter never sets cv_more's visibility, so whether the tile shows depends on the
        // adapter_krushi_ojar layout. When tapped, it forwards this row's newsId.
        holder.cv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(mActivity, ResearchAndTechnologyActivity.class);
                in.putExtra("newsId", researchandTechnologylist.get(position).newsId);
                mActivity.startActivity(in);
                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

        holder.fl_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null newsUrlType throws on equals. Only the exact string "2" takes the YouTube
                // branch.
                if (researchandTechnologylist.get(position).newsUrlType.equals("2")) {

                    // The YouTube branch slides with left_in/right_out, the reverse of the player
                    // branch, and sends newsUrl as "websiteUrl".
                    Intent in = new Intent(mActivity, YoutubeActivity.class);
                    in.putExtra("_url_video_id", arraylist.newsId);
                    in.putExtra("freevideoImage", arraylist.newsImage);
                    in.putExtra("activity_title", researchandTechnologylist.get(position).newsTitle);
                    in.putExtra("websiteUrl", researchandTechnologylist.get(position).newsUrl);
                    in.putExtra("videodeacription", researchandTechnologylist.get(position).newsDescription);
                    mActivity.startActivity(in);
                    mActivity.overridePendingTransition(R.anim.left_in, R.anim.right_out);

                } else {
                    // The player screen gets every field of the item as one JSON string under
                    // "newsurl". newsUrl is also repeated as both the free and the premium URL.
                    String str_arrayLists = new Gson().toJson(arraylist);
                    Intent in = new Intent(mActivity, NewsVideoPlayActivity.class);
                    in.putExtra("newsurl", str_arrayLists);
                    in.putExtra("freevideoURL", researchandTechnologylist.get(position).newsUrl);
                    in.putExtra("newsImage", researchandTechnologylist.get(position).newsImage);
                    in.putExtra("primeumvideoURL", researchandTechnologylist.get(position).newsUrl);
                    in.putExtra("videotitle", researchandTechnologylist.get(position).newsTitle);
                    in.putExtra("_url_video_id", researchandTechnologylist.get(position).newsId);
                    in.putExtra("videodeacription", researchandTechnologylist.get(position).newsDescription);
                    mActivity.startActivity(in);
                    mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return researchandTechnologylist.size();
    }

    /**
     * Caches the row's views so that each bind reuses the lookups made when the row was inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_news, tv_count, tv_news_view, tv_news_title;
        LinearLayout fl_news;
        CardView cv_more, cv_main_count;
        ImageView iv_news;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv_news = itemView.findViewById(R.id.tv_news);
            fl_news = itemView.findViewById(R.id.fl_news);
            iv_news = itemView.findViewById(R.id.iv_news);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_news_view = itemView.findViewById(R.id.tv_news_view);
            tv_news_title = itemView.findViewById(R.id.tv_news_title);
            cv_more = itemView.findViewById(R.id.cv_more);
            cv_main_count = itemView.findViewById(R.id.cv_main_count);
        }
    }
}
