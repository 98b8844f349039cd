/*
 * Lists keyword-related farmer questions mixed with advertisements, choosing each row's kind by
 * tvVideoSponsorType: "1" shows the question text on a coloured background, any other value hides
 * that text and shows the advertisement image instead. The same test decides where a tap goes:
 * questions open the question view, adverts open either the video banner screen or the
 * advertiser's product list. Rows are serialised to JSON with Gson before being handed to the next
 * screen under fixed extra keys. Exceptions thrown while navigating are caught and logged, not
 * rethrown.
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

import com.dalvovel.AdvertiseVideoBannerActivity;
import com.dalvovel.FarmerQuestionViewActivity;
import com.dalvovel.KishanCompanyProductActivity;
import com.dalvovel.R;
import com.dalvovel.dto.FarmarQuestionDto;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.util.List;

public class FarmerQuestionKeywordAdapter extends RecyclerView.Adapter<FarmerQuestionKeywordAdapter.MyViewHolder> implements Utils {

    public Activity mActivity;
    /**
     * Backing list read on every bind, click and count; the adapter keeps the caller's reference,
     * not a copy.
     */
    private List<FarmarQuestionDto> farmarQuestionDtos;


    public FarmerQuestionKeywordAdapter(Activity activity, List<FarmarQuestionDto> farmarQuestionDtos) {
        this.mActivity = activity;
        this.farmarQuestionDtos = farmarQuestionDtos;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_farmer_question_keyword, null, false);
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
       // Captured for the video banner branch; the other branches read the list again by position,
       // which gives the same element.
       FarmarQuestionDto farmarQuestionDto = farmarQuestionDtos.get(position);


       // equals is called on tvVideoSponsorType, so the field must be non-null; the match is exact
       // text, e.g. "1" matches but " 1" does not.
       if(farmarQuestionDtos.get(position).tvVideoSponsorType.equals("1")){

           // Both branches set the visibility of both views because holders are recycled; a holder
           // last used for an advert must hide its banner again when reused for a question.
           holder.iv_advts_banner.setVisibility(View.GONE);
           holder.ll_question_click.setVisibility(View.VISIBLE);
           holder.ll_question_click.setBackgroundColor(mActivity.getResources().getColor(R.color.bg_video_play));
           holder.tv_keyword_related_ques.setText(farmarQuestionDtos.get(position).farmerQuestion);
       }else{

           holder.iv_advts_banner.setVisibility(View.VISIBLE);
           holder.ll_question_click.setVisibility(View.GONE);
           MethodUtils.downloadAndShowImage(farmarQuestionDtos.get(position).advertiseImage, holder.iv_advts_banner, mActivity.getResources().getDrawable(R.drawable.circle_progress));

       }

        // The listener is attached for both row kinds, so the branch is chosen at tap time from
        // the same type field used for drawing.
        holder.ll_img_answer_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Any type but "1" marks an advertisement, as drawing does; advertiseAction 8
                    // opens the video banner screen and any other action opens the advertiser's
                    // product list.
                    if(!farmarQuestionDtos.get(position).tvVideoSponsorType.equals("1")){
                        if (farmarQuestionDtos.get(position).advertiseAction == 8) {
                            Gson gson = new Gson();
                            // The whole DTO travels as JSON under "newsurl"; the receiving screen
                            // must parse it back with the same field names.
                            String questiondata = gson.toJson(farmarQuestionDto);
                            Intent intent = new Intent(mActivity, AdvertiseVideoBannerActivity.class);
                            intent.putExtra("newsurl", questiondata);
                            mActivity.startActivity(intent);
                            mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);

                        }else {
                            Intent intent = new Intent(mActivity, KishanCompanyProductActivity.class);
                            // The advertiser's clientId and clientName are sent under the category
                            // extras "catagaryId" and "catagarytitle".
                            intent.putExtra("catagaryId", farmarQuestionDtos.get(position).clientId);
                            intent.putExtra("catagarytitle", farmarQuestionDtos.get(position).clientName);
                            mActivity.startActivity(intent);
                            mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        }
                    }else {
                        Gson gson = new Gson();
                        String des = gson.toJson(farmarQuestionDtos.get(position));

                        Intent intent = new Intent(mActivity, FarmerQuestionViewActivity.class);
                        intent.putExtra("farmerqueston", des);
                        intent.putExtra("farmerqutionid", farmarQuestionDtos.get(position).queId);
                        // CLEAR_TOP with NEW_TASK brings a running question view forward and
                        // closes the activities above it; finishing this screen afterwards means
                        // back does not return to this keyword list.
                        intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                        mActivity.overridePendingTransition(R.anim.right_in, R.anim
                                .left_out);
                    }


                } catch (Exception e) {
                    // Any exception from building or starting the intent is only logged, leaving
                    // the user on this screen.
                    ShowLogToast.ShowLog(e.getMessage());
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // One row per DTO, question or advert alike; an empty list shows nothing.
        return farmarQuestionDtos.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_question_click,ll_img_answer_view;
        TextView tv_keyword_related_ques;
        ImageView iv_advts_banner;

        public MyViewHolder(View itemView) {
            super(itemView);

            ll_question_click = itemView.findViewById(R.id.ll_question_click);
            ll_img_answer_view = itemView.findViewById(R.id.ll_img_answer_view);

            tv_keyword_related_ques = itemView.findViewById(R.id.tv_keyword_related_ques);

            iv_advts_banner = itemView.findViewById(R.id.iv_advts_banner);

            // The typeface is applied once per holder at creation, not on every bind.
            tv_keyword_related_ques.setTypeface(MethodUtils.tf_regular(_mContext));

        }
    }
}
