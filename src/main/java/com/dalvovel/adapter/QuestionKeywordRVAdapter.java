/*
 * Shows advertisement keyword records as image cards in a RecyclerView, reading the caller's list
 * by reference. Each bind loads the record's advertiseImage and sets two click handlers. Tapping
 * the card body serializes the whole record to JSON with Gson and opens
 * KishanCatagaryProductDetailsActivity with it under "sellListData". Tapping cv_more opens
 * AdBoxCatagaryActivity with no extras.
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

import com.dalvovel.AdBoxCatagaryActivity;
import com.dalvovel.KishanCatagaryProductDetailsActivity;
import com.dalvovel.R;
import com.dalvovel.dto.QuestionAdvtsKeywordData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class QuestionKeywordRVAdapter extends RecyclerView.Adapter<QuestionKeywordRVAdapter.MyViewHolder> implements Utils{

    /**
     * The constructor swaps in the caller's list object, so size and binding follow that list's
     * current contents.
     */
    private List<QuestionAdvtsKeywordData> articlesUpdateData = new ArrayList<>();

    public Activity mActivity;

    public QuestionKeywordRVAdapter(Activity mActivity, List<QuestionAdvtsKeywordData> articlesUpdateData) {
        this.mActivity = mActivity;
        this.articlesUpdateData = articlesUpdateData;
    }

    @Override
    public QuestionKeywordRVAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_qutionrelated_keyword,null,false);
        MyViewHolder mViewHolder = new MyViewHolder(itemLayoutView);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(QuestionKeywordRVAdapter.MyViewHolder holder, int position) {
        // A new animation is loaded on every bind, so recycled cards also play allover_effect when
        // next drawn.
        Animation aniFade = AnimationUtils.loadAnimation(mActivity, R.anim.allover_effect);
        holder.itemView.setAnimation(aniFade);

        final QuestionAdvtsKeywordData data = articlesUpdateData.get(position);
        // The image source comes from the bound record, so each card gets its own image;
        // circle_progress is passed along with it.
        MethodUtils.downloadAndShowImage(data.advertiseImage,holder.iv_related_question_img, mActivity.getResources().getDrawable(R.drawable.circle_progress));

        // Every card's cv_more opens the same category screen; nothing from the bound record is
        // sent.
        holder.cv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mActivity, AdBoxCatagaryActivity.class);
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

        holder.ll_related_question_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gson turns the captured record into one JSON string, which is logged and then
                // carried as the single "sellListData" extra.
                Gson simple = new Gson();
                String stringJArray = simple.toJson(data);
                ShowLogToast.ShowLog("data--->"+stringJArray);

                Intent intent = new Intent(mActivity, KishanCatagaryProductDetailsActivity.class);
                intent.putExtra("sellListData", stringJArray);
                mActivity.startActivity(intent);
                // Applied right after startActivity so the slide transition affects this launch.
                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
    }

    @Override
    public int getItemCount() {
        return articlesUpdateData.size();
    }

    /**
     * Caches each card's views once per inflation; binding uses only the click area, the image and
     * cv_more.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_related_question_click;
        ImageView iv_related_question_img;
        CardView cv_more,cv_main_count;
        TextView tv_count;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_related_question_click = (LinearLayout)itemView.findViewById(R.id.ll_related_question_click);
            iv_related_question_img = (ImageView)itemView.findViewById(R.id.iv_related_question_img);

            cv_more = (CardView)itemView.findViewById(R.id.cv_more);
            tv_count = (TextView)itemView.findViewById(R.id.tv_count);
            cv_main_count = (CardView)itemView.findViewById(R.id.cv_main_count);
        }
    }

}
