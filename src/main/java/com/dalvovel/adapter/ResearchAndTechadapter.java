/*
 * Binds a list of ArticlesListData items into RecyclerView rows, showing each item's title, image
 * and view count, and turns taps into screen launches. An item whose newsId is "-1" is drawn as a
 * "more" tile that shows the constructor's count instead of a view count, and tapping that tile
 * opens ResearchAndTechnologyActivity with that id. Taps on other rows pick a YouTube screen or an
 * in-app player according to newsUrlType. The adapter keeps the caller's list reference rather
 * than copying it, so getItemCount follows that list.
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

public class ResearchAndTechadapter extends RecyclerView.Adapter<ResearchAndTechadapter.MyViewHolder> implements Utils {
    public Activity mActivity;
    /**
     * Number shown on the "more" tile as " + count"; it is fixed at construction.
     */
    int count;

    /**
     * The initial empty list is replaced by the constructor argument, and every bind and
     * getItemCount read from that list.
     */
    private List<ArticlesListData> articlesListData = new ArrayList<>();

    public ResearchAndTechadapter(Activity mActivity, List<ArticlesListData> articlesListData, int count) {
        this.mActivity = mActivity;
        this.articlesListData = articlesListData;
        this.count = count;
    }

    @Override
    public ResearchAndTechadapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_research_technology, null, false);
        return new ResearchAndTechadapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ResearchAndTechadapter.MyViewHolder holder, final int position) {
        // The animation is attached on every bind, so a row animates each time it is recycled onto
        // screen, not only the first time.
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.allover_effect);
        holder.itemView.setAnimation(animation);

        final ArticlesListData arraylist = articlesListData.get(position);
        holder.tv_research_teachnology_title.setText(arraylist.newsTitle);
        // Null or empty newsViewCount shows "0". Other text is parsed as a long and formatted by
        // humanReadableCount, and text that is not a plain integer makes Long.parseLong throw
        // NumberFormatException.
        holder.tv_research_count.setText(TextUtils.isEmpty(articlesListData.get(position).newsViewCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(articlesListData.get(position).newsViewCount)));
        holder.tv_research_teachnology_title.setTypeface(MethodUtils.tf_regular(mActivity));
        MethodUtils.downloadAndShowImage(arraylist.newsImage, holder.iv_news, mActivity.getResources().getDrawable(R.drawable.circle_progress));

        // The "-1" id marks the placeholder tile, and newsId must be non-null or equals throws.
        // With count 12, the tile reads " + 12".
        if (articlesListData.get(position).newsId.equals("-1")) {
            holder.cv_more.setVisibility(View.VISIBLE);
            holder.cv_main_count.setVisibility(View.GONE);
            holder.cv_more.setClickable(false);
            holder.tv_count.setText(" + " + count);

        } else {
            // Both visibilities are set in each branch because holders are reused: a holder last
            // bound to the "-1" tile would otherwise keep showing cv_more.
            holder.cv_more.setVisibility(View.GONE);
            holder.cv_main_count.setVisibility(View.VISIBLE);
        }

        // The listener is attached on every row, but only the "-1" row makes cv_more visible, so
        // this tap passes "-1" as newsId.
        holder.cv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(mActivity, ResearchAndTechnologyActivity.class);
                in.putExtra("newsId", articlesListData.get(position).newsId);
                mActivity.startActivity(in);
                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
        holder.ll_research_technology.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "2" routes to YoutubeActivity with the left_in/right_out transition. Any other
                // value, including one with extra spaces, goes to the player branch, and a null
                // newsUrlType throws here.
                if (articlesListData.get(position).newsUrlType.equals("2")) {
                    Intent in = new Intent(mActivity, YoutubeActivity.class);
                    in.putExtra("activity_title", articlesListData.get(position).newsTitle);
                    in.putExtra("websiteUrl", articlesListData.get(position).newsUrl);
                    in.putExtra("freevideoImage", arraylist.newsImage);
                    in.putExtra("_url_video_id", arraylist.newsId);
                    in.putExtra("videodeacription", articlesListData.get(position).newsDescription);
                    mActivity.startActivity(in);
                    mActivity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
                } else {

                    // Gson serializes the whole item, so the player screen gets every field as one
                    // JSON string under "newsurl" alongside the separate extras.
                    String str_arrayLists = new Gson().toJson(arraylist);
                    Intent in = new Intent(mActivity, NewsVideoPlayActivity.class);
                    in.putExtra("newsurl", str_arrayLists);
                    in.putExtra("freevideoURL", articlesListData.get(position).newsUrl);
                    in.putExtra("newsImage", articlesListData.get(position).newsImage);
                    // The same newsUrl is sent as both the free and the premium URL.
                    in.putExtra("primeumvideoURL", articlesListData.get(position).newsUrl);
                    in.putExtra("videotitle", articlesListData.get(position).newsTitle);
                    in.putExtra("_url_video_id", articlesListData.get(position).newsId);
                    in.putExtra("videodeacription", articlesListData.get(position).newsDescription);
                    mActivity.startActivity(in);
                    mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return articlesListData.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row so that binds do not repeat
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_research_technology;
        TextView tv_research_teachnology_title,tv_count, tv_research_count;
        CardView cv_main_count,cv_more;
        ImageView iv_news;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_research_technology = itemView.findViewById(R.id.ll_research_technology);
            iv_news = itemView.findViewById(R.id.iv_news);
            tv_research_count = itemView.findViewById(R.id.tv_research_count);
            // The bold typeface is set once per holder using Utils._mContext rather than the
            // adapter's activity, and it stays across rebinds.
            tv_research_count.setTypeface(MethodUtils.tf_bold(Utils._mContext));
            tv_research_teachnology_title = itemView.findViewById(R.id.tv_research_teachnology_title);
            cv_more = itemView.findViewById(R.id.cv_more);
            tv_count = itemView.findViewById(R.id.tv_count);
            cv_main_count = itemView.findViewById(R.id.cv_main_count);
        }
    }
}
