/*
 * Lists repeat questions, one row per FarmarQuestionRepeatData item, each showing the text stored
 * under "repeat_question" in shared preferences rather than a field of the item. Tapping a row
 * serialises that item with Gson and opens the question view with it and its queId. The current
 * activity is then finished.
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.FarmerQuestionViewActivity;
import com.dalvovel.R;
import com.dalvovel.dto.FarmarQuestionRepeatData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.util.List;

public class FarmerRepeatQuestionAdapter extends RecyclerView.Adapter<FarmerRepeatQuestionAdapter.MyViewHolder> implements Utils {

    public Activity mActivity;
    private List<FarmarQuestionRepeatData> farmarQuestionDtos;


    public FarmerRepeatQuestionAdapter(Activity activity, List<FarmarQuestionRepeatData> farmarQuestionDtos) {
        this.mActivity = activity;
        this.farmarQuestionDtos = farmarQuestionDtos;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_farmer_question_repeat, null, false);
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        // A new animation is loaded per bind, so recycled rows replay it whenever they are bound
        // again.
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.allover_effect);
        holder.itemView.setAnimation(animation);

        // Read on every bind with an empty default, so every row displays the same stored text, or
        // an empty string when nothing is stored.
        String repeat_question = SharedPreferencesDalvoVel.getString("repeat_question", "");

        holder.tv_keyword_related_ques.setText(repeat_question);


        holder.ll_question_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                        Gson gson = new Gson();
                        // The item at this row's position is sent as JSON under "farmerqueston",
                        // the key the other question adapters also use.
                        String des = gson.toJson(farmarQuestionDtos.get(position));

                        Intent intent = new Intent(mActivity, FarmerQuestionViewActivity.class);
                        intent.putExtra("farmerqueston", des);
                        intent.putExtra("farmerqutionid", farmarQuestionDtos.get(position).queId);
                        mActivity.startActivity(intent);
                // Finishing removes this list from the back stack, so back from the question view
                // does not return here.
                mActivity.finish();

                        mActivity.overridePendingTransition(R.anim.right_in, R.anim
                                .left_out);

            }
        });


    }

    @Override
    public int getItemCount() {
        // Rows follow the item list's size even though their text comes from preferences.
        return farmarQuestionDtos.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_question_click;
        TextView tv_keyword_related_ques;

        public MyViewHolder(View itemView) {
            super(itemView);

            ll_question_click = itemView.findViewById(R.id.ll_question_click);
            tv_keyword_related_ques = itemView.findViewById(R.id.tv_keyword_related_ques);
            // The typeface is applied once per holder at creation, not on every bind.
            tv_keyword_related_ques.setTypeface(MethodUtils.tf_regular(_mContext));

        }
    }
}
