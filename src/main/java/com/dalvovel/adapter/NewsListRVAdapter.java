/*
 * Shows news articles as rows with a title, description and image, and on a tap opens either a
 * video player or a news page depending on the article's newsType. Each bind fills the holder from
 * the caller's list and attaches a listener that works from the article bound at that moment.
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

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.NewsVideoPlayActivity;
import com.dalvovel.NewsViewActivity;
import com.dalvovel.R;
import com.dalvovel.dto.ArticlesListData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class NewsListRVAdapter extends RecyclerView.Adapter<NewsListRVAdapter.MyViewHolder>implements Utils {
    public Activity mActivity;
    /**
     * The constructor replaces this empty list with the caller's list, which the adapter then
     * reads directly.
     */
    private List<ArticlesListData> articlesUpdateData = new ArrayList<>();

    public NewsListRVAdapter(Activity activity, List<ArticlesListData> articlesUpdateData) {
        mActivity = activity;
        this.articlesUpdateData = articlesUpdateData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout_ params on the row's root element are not applied, and
        // RecyclerView supplies default params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news_list_activity,
                null, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The article is held final so the click handler uses the one bound here, even if the list
        // shifts before the tap.
        final ArticlesListData articlesListData = articlesUpdateData.get(position);
        holder.tv_news.setText(articlesListData.newsDescription);
        holder.tv_news_title.setText(articlesListData.newsTitle);

        // Both typefaces are reapplied on every bind, and _mContext comes through the Utils
        // interface.
        holder.tv_news.setTypeface(MethodUtils.tf_regular( _mContext));
        holder.tv_news_title.setTypeface(MethodUtils.tf_regular( _mContext));

        MethodUtils.downloadAndShowImage(articlesListData.newsImage,
                holder.iv_news, mActivity.getResources().getDrawable(R.drawable.circle_progress));


        holder.fl_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "newsurl" extra carries the whole item as Gson JSON; the player also gets its
                // fields one by one, under the keys it reads.
                String article = new Gson().toJson(articlesListData);
                // Only "1" and "2" lead anywhere: any other newsType makes the tap do nothing, and
                // a null newsType throws NullPointerException from the switch.
                switch (articlesListData.newsType) {
                    case "1":
                        Intent intent = new Intent(mActivity, NewsVideoPlayActivity.class);
                        intent.putExtra("newsurl", article);
                        // The title here is reread from the list by position, unlike the other
                        // extras, which come from the captured article.
                        intent.putExtra("newstitle", articlesUpdateData.get(position).newsTitle);
                        intent.putExtra("videodeacription", articlesListData.newsDescription);
                        intent.putExtra("newsImage", articlesListData.newsImage);
                        // The same newsUrl is given as both the free and the premium video URL.
                        intent.putExtra("freevideoURL", articlesListData.newsUrl);
                        intent.putExtra("primeumvideoURL", articlesListData.newsUrl);
                        intent.putExtra("videotitle", articlesListData.newsTitle);
                        intent.putExtra("_url_video_id", articlesListData.newsId);
                        mActivity.startActivity(intent);
                        mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        break;
                    case "2":
                        Intent intent1 = new Intent(mActivity, NewsViewActivity.class);
                        intent1.putExtra("newsurl", article);
                        // The page screen always gets a news_type of "0" from this adapter,
                        // whatever the article's own newsType.
                        intent1.putExtra("news_type","0");
                        mActivity.startActivity(intent1);
                        mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return articlesUpdateData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_news, tv_news_title;
        ImageView iv_news;
        LinearLayout fl_news;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_news = (TextView) itemView.findViewById(R.id.tv_news);
            fl_news = (LinearLayout) itemView.findViewById(R.id.fl_news);
            iv_news = (ImageView) itemView.findViewById(R.id.iv_news);
            tv_news_title=(TextView) itemView.findViewById(R.id.tv_news_title);
        }
    }
}
