/*
 * Shows news articles as regional rows with a title, description, view count and image, and routes
 * a tap the same way as the dashboard news list. The adapter keeps the caller's list itself, and
 * getItemCount reads its size directly, so after changing that list the caller must call a notify
 * method. onCreateViewHolder inflates a row and its holder looks up the views once.
 * onBindViewHolder then fills those views for a position and attaches two click listeners. The
 * constructor's count appears only on the placeholder row whose id is "-1".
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

public class NewsRegionalRVAdapterforDash extends RecyclerView.Adapter<NewsRegionalRVAdapterforDash.MyViewHolder> implements Utils {
    public Activity mActivity;
    private List<ArticlesListData> articlesUpdateData = new ArrayList<>();
    /**
     * Number shown after " + " on the placeholder row; it is not tied to the list size.
     */
    int count;

    public NewsRegionalRVAdapterforDash(Activity mActivity, List<ArticlesListData> articlesUpdateData, int count) {
        this.mActivity = mActivity;
        this.articlesUpdateData = articlesUpdateData;
        this.count = count;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news_regonal_list, null, false);
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Set on every bind, so the effect plays again whenever a row is rebound, for example when
        // it scrolls back into view.
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.allover_effect);
        holder.itemView.setAnimation(animation);
        // Made final so that both click listeners use the item bound at this position.
        final ArticlesListData arraylist = articlesUpdateData.get(position);
        // The typeface is applied on every bind rather than once in the holder; _mContext can be
        // used unqualified because the class implements Utils.
        holder.tv_news.setTypeface(MethodUtils.tf_regular(_mContext));
        // The same description text goes into both tv_news and tv_description.
        holder.tv_news.setText(arraylist.newsDescription);
        holder.tv_news_title.setText(arraylist.newsTitle);
        holder.tv_description.setText(arraylist.newsDescription);
        // A null or empty count shows "0". Otherwise the text must parse as a long, so "250"
        // becomes 250L, and a non-numeric value throws NumberFormatException during binding.
        holder.tv_news_view.setText(TextUtils.isEmpty(arraylist.newsViewCount) ? "0"
                : MethodUtils.humanReadableCount(Long.parseLong(arraylist.newsViewCount)));
        MethodUtils.downloadAndShowImage(arraylist.newsImage, holder.iv_news,
                mActivity.getResources().getDrawable(R.drawable.circle_progress));

        // An item with id "-1" stands for the "more" card showing the remaining count
        if (articlesUpdateData.get(position).newsId.equals("-1")) {
            // Both cards are set in each branch because a recycled holder keeps the previous row's
            // visibility; with a count of 12 the label reads " + 12".
            holder.cv_more.setVisibility(View.VISIBLE);
            holder.cv_main_count.setVisibility(View.GONE);
            holder.cv_more.setClickable(false);
            holder.tv_count.setText(" + " + count);
        } else {
            holder.cv_more.setVisibility(View.GONE);
            holder.cv_main_count.setVisibility(View.VISIBLE);
        }
        // Opens the regional news screen with helpType 11, a title read from shared preferences
        // under "news_regional" (empty if unset), and this position's item id.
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
                // newsUrlType must not be null, since equals is called on it. "2" opens the
                // YouTube screen, and any other value opens NewsVideoPlayActivity.
                if (arraylist.newsUrlType.equals("2")) {
                    Intent i = new Intent(mActivity, YoutubeActivity.class);
                    i.putExtra("activity_title", arraylist.newsTitle);
                    i.putExtra("websiteUrl", arraylist.newsUrl);
                    i.putExtra("freevideoImage", arraylist.newsImage);
                    i.putExtra("_url_video_id", arraylist.newsId);
                    i.putExtra("videodeacription", arraylist.newsDescription);
                    mActivity.startActivity(i);
                    mActivity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
                } else {
                    // The whole item is sent as Gson JSON under "newsurl", so the player can
                    // rebuild it; newsUrl goes under both "freevideoURL" and "primeumvideoURL".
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
     * Every view is found once per inflated row. No typeface is set here, so tv_news gets its
     * typeface during binding.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout fl_news;
        ImageView iv_news;
        TextView tv_news, tv_count, tv_news_view, tv_description, tv_news_title;
        CardView cv_more, cv_main_count;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_news = (TextView) itemView.findViewById(R.id.tv_news);
            fl_news = (LinearLayout) itemView.findViewById(R.id.fl_news);
            iv_news = (ImageView) itemView.findViewById(R.id.iv_news);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            tv_news_view = (TextView) itemView.findViewById(R.id.tv_news_view);
            tv_description = (TextView) itemView.findViewById(R.id.tv_description);
            tv_news_title = (TextView) itemView.findViewById(R.id.tv_news_title);
            cv_more = (CardView) itemView.findViewById(R.id.cv_more);
            cv_main_count = (CardView) itemView.findViewById(R.id.cv_main_count);
        }
    }
}
