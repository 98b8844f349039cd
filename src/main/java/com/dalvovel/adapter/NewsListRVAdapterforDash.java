/*
 * Shows news articles as dashboard rows with a title, view count and image, and opens a reader or
 * player screen when a row is tapped. The adapter keeps the caller's list itself, not a copy, and
 * getItemCount reads its size directly, so after changing that list the caller must call a notify
 * method. onCreateViewHolder inflates a row and its holder looks up the views once.
 * onBindViewHolder then fills those views for a position and attaches two click listeners. The
 * count given to the constructor is shown only on the placeholder row whose id is "-1".
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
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

import com.dalvovel.NewsRegionalActivity;
import com.dalvovel.NewsVideoPlayActivity;
import com.dalvovel.R;
import com.dalvovel.YoutubeActivity;
import com.dalvovel.dto.ArticlesListData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class NewsListRVAdapterforDash extends RecyclerView.Adapter<NewsListRVAdapterforDash.MyViewHolder> implements Utils {
    public Activity mActivity;
    private List<ArticlesListData> articlesUpdateData = new ArrayList<>();
    /**
     * Number shown after " + " on the placeholder row; nothing checks it against the list size.
     */
    int count;

    public NewsListRVAdapterforDash(Activity mActivity, List<ArticlesListData> articlesUpdateData, int count) {
        this.mActivity = mActivity;
        this.articlesUpdateData = articlesUpdateData;
        this.count = count;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news_list, null, false);
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Loading the animation on every bind replays the effect each time a row is rebound, for
        // example when it scrolls back into view.
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.allover_effect);
        holder.itemView.setAnimation(animation);
        // Read once and made final so that both click listeners below use the item bound at this
        // position.
        final ArticlesListData arraylist = articlesUpdateData.get(position);

        holder.tv_news_title.setText(arraylist.newsTitle);
        // A null or empty count shows "0". Otherwise the text must parse as a long, so "1500"
        // reaches humanReadableCount as 1500L, and a non-numeric value throws
        // NumberFormatException while binding.
        holder.tv_news_count.setText(TextUtils.isEmpty(articlesUpdateData.get(position).newsViewCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(articlesUpdateData.get(position).newsViewCount)));
        MethodUtils.downloadAndShowImage(arraylist.newsImage, holder.iv_news,
                mActivity.getResources().getDrawable(R.drawable.circle_progress));

        // An item with id "-1" stands for the "more" card showing the remaining count
        if (articlesUpdateData.get(position).newsId.equals("-1")) {
            // Both branches set both cards, because a recycled holder still shows whatever its
            // previous row left; with a count of 12 the label below reads " + 12".
            holder.cv_more.setVisibility(View.VISIBLE);
            holder.cv_main_count.setVisibility(View.GONE);
            holder.cv_more.setClickable(false);
            holder.tv_count.setText(" + " + count);
        } else {
            holder.cv_more.setVisibility(View.GONE);
            holder.cv_main_count.setVisibility(View.VISIBLE);
        }
        // Opens the regional news screen with helpType 11, a title read from shared preferences
        // under "news_regional" (empty if unset), and the id of the item at this position.
        holder.cv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mActivity, NewsRegionalActivity.class);
                i.putExtra("helpType", 11);
                i.putExtra("title", SharedPreferencesDalvoVel.getString("news_regional", ""));
                i.putExtra("newsId", articlesUpdateData.get(position).newsId);
                mActivity.startActivity(i);
                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
        holder.fl_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // equals is called on newsUrlType, so the field must not be null. "2" opens the
                // YouTube screen, and any other value, including "", opens NewsVideoPlayActivity.
                if (arraylist.newsUrlType.equals("2")) {
                    Intent i = new Intent(mActivity, YoutubeActivity.class);
                    i.putExtra("activity_title", arraylist.newsTitle);
                    i.putExtra("websiteUrl", arraylist.newsUrl);
                    i.putExtra("_url_video_id", arraylist.newsId);
                    i.putExtra("freevideoImage", arraylist.newsImage);
                    i.putExtra("videodeacription", arraylist.newsDescription);
                    mActivity.startActivity(i);
                    mActivity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
                } else {
                    // The whole item is serialised to JSON and sent as "newsurl", so the receiving
                    // screen can rebuild every field; the same URL also goes under both
                    // "freevideoURL" and "primeumvideoURL".
                    String newsData = new Gson().toJson(arraylist);
                    Intent intent = new Intent(mActivity, NewsVideoPlayActivity.class);
                    intent.putExtra("newsurl", newsData);
                    intent.putExtra("freevideoURL", arraylist.newsUrl);
                    intent.putExtra("newsImage", arraylist.newsImage);
                    intent.putExtra("primeumvideoURL", arraylist.newsUrl);
                    intent.putExtra("videotitle", arraylist.newsTitle);
                    intent.putExtra("_url_video_id", arraylist.newsId);
                    intent.putExtra("videodeacription", arraylist.newsDescription);
                    mActivity.startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return articlesUpdateData.size();
    }

    /**
     * The typefaces are applied here, so they are set once per inflated row rather than on every
     * bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout fl_news;
        ImageView iv_news;
        TextView tv_count, tv_news_title, tv_news_count;
        CardView cv_more, cv_main_count;

        public MyViewHolder(View itemView) {
            super(itemView);
            fl_news = (LinearLayout) itemView.findViewById(R.id.fl_news);
            iv_news = (ImageView) itemView.findViewById(R.id.iv_news);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            tv_news_title = (TextView) itemView.findViewById(R.id.tv_news_title);
            tv_news_count = (TextView) itemView.findViewById(R.id.tv_news_count);
            tv_news_title.setTypeface(MethodUtils.tf_regular(Utils._mContext));
            tv_news_count.setTypeface(MethodUtils.tf_bold(Utils._mContext));
            cv_more = (CardView) itemView.findViewById(R.id.cv_more);
            cv_main_count = (CardView) itemView.findViewById(R.id.cv_main_count);
        }
    }
}
