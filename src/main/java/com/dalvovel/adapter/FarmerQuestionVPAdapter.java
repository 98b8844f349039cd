/*
 * Builds the question cards of a dashboard strip from a list of question DTOs, each showing the
 * question text, its image or a fallback, and a view count. A row whose queId is "-1" acts as a
 * "more" card: it shows the count passed to the constructor and opens the subcategory screen,
 * while every other row shows its view count card. Every row, the "-1" one included, also opens
 * the question view with its DTO serialised by Gson when the question layout is tapped.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.FarmerQuestionViewActivity;
import com.dalvovel.FarmerQutionSubCatActivity;
import com.dalvovel.R;
import com.dalvovel.dto.FarmarQuestionDto;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class FarmerQuestionVPAdapter extends RecyclerView.Adapter<FarmerQuestionVPAdapter.Abc> implements Utils {

    ArrayList<FarmarQuestionDto> farmarQuestionDtos;
    Activity activity;
    /**
     * Number shown on the "more" card, fixed at construction; e.g. 25 is shown as " + 25".
     */
    int count=0;

    public FarmerQuestionVPAdapter(Activity activity, ArrayList<FarmarQuestionDto> farmarQuestionDtos,int count) {
        this.activity=activity;
        this.farmarQuestionDtos=farmarQuestionDtos;
        this.count=count;
    }

    @NonNull
    @Override
    public Abc onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_qustion_dash,parent,false);

        return new Abc(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Abc holder, final int position) {

        // TextUtils.isEmpty treats null and "" alike, so both show "0"; any other value must parse
        // as a long before humanReadableCount formats it, or parseLong throws
        // NumberFormatException.
        holder.tv_qution_view.setText(TextUtils.isEmpty(farmarQuestionDtos.get(position).farmerQuestionViewCount) ? "0" :
                MethodUtils.humanReadableCount(Long.parseLong(farmarQuestionDtos.get(position).farmerQuestionViewCount)));

        // Without an image URL a bundled square is set explicitly, so a recycled holder never
        // keeps the previous row's picture.
        if (!TextUtils.isEmpty(farmarQuestionDtos.get(position).questionImage)) {
            MethodUtils.downloadAndShowImage(farmarQuestionDtos.get(position).questionImage, holder.iv_qution_image, activity.getResources().getDrawable(R.drawable.circle_progress));
        } else {
            holder.iv_qution_image.setImageDrawable(activity.getResources().getDrawable(R.mipmap.bac_square));
        }


        // queId must be non-null for equals; only the exact text "-1" turns the row into the
        // "more" card.
        if(farmarQuestionDtos.get(position).queId.equals("-1")){
            holder.cv_more.setVisibility(View.VISIBLE);
            holder.cv_main_count.setVisibility(View.GONE);

            // The listener is attached only here; on other rows cv_more is GONE, so a listener
            // left by a recycled "-1" row cannot receive taps.
            holder.cv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, FarmerQutionSubCatActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            });
            // The leading and inner spaces are part of the text, e.g. count 7 shows " + 7".
            holder.tv_count.setText(" + "+count);
            // Logs the view count of the "-1" row, which is otherwise not displayed while its
            // count card is hidden.
            ShowLogToast.ShowLog("farmerQuestionViewCount--" + farmarQuestionDtos.get(position).farmerQuestionViewCount);
        }else {
            holder.cv_more.setVisibility(View.GONE);
            holder.cv_main_count.setVisibility(View.VISIBLE);
        }


        holder.tv_questoin.setText(farmarQuestionDtos.get(position).farmerQuestion);

        // Set after the branch, so both kinds of row open FarmerQuestionViewActivity from this
        // layout.
        holder.ll_farmerquestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                String des = gson.toJson(farmarQuestionDtos.get(position));

                Intent intent = new Intent(activity, FarmerQuestionViewActivity.class);
                intent.putExtra("farmerqueston", des);
                // queId is sent separately as well as inside the JSON, under the same keys the
                // keyword adapter uses.
                intent.putExtra("farmerqutionid", farmarQuestionDtos.get(position).queId);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.right_in, R.anim
                        .left_out);
            }
        });

    }



    @Override
    public int getItemCount() {
       // One card per DTO, counting a "-1" row as one card.
       return farmarQuestionDtos.size();
    }


    //------------ViewHolder for Question-----------

    public class Abc extends RecyclerView.ViewHolder {

        TextView tv_questoin,tv_qution_view,tv_count;
        LinearLayout ll_farmerquestion;
        ImageView iv_qution_image;
        CardView cv_more,cv_main_count;

        public Abc(@NonNull View itemView) {
            super(itemView);
            tv_questoin=itemView.findViewById(R.id.tv_questoin);
            // Typefaces are applied once per holder at creation, regular for the question and bold
            // for the view count.
            tv_questoin.setTypeface(MethodUtils.tf_regular(_mContext));

            tv_qution_view=itemView.findViewById(R.id.tv_qution_view);
            tv_qution_view.setTypeface(MethodUtils.tf_bold(_mContext));
            ll_farmerquestion=itemView.findViewById(R.id.ll_farmerquestion);
            iv_qution_image=itemView.findViewById(R.id.iv_qution_image);

            cv_more=itemView.findViewById(R.id.cv_more);
            tv_count=itemView.findViewById(R.id.tv_count);

            cv_main_count=itemView.findViewById(R.id.cv_main_count);
        }
    }


}
