/*
 * Shows a list of farmer question records, one row each with image, question text, view count,
 * farmer name, district and either the answer or a fallback message read from preferences. Tapping
 * a row serializes the whole record to JSON with Gson and opens FarmerQuestionViewActivity with
 * that JSON and the question id. Binding also writes the row's image URL to the "questionImage"
 * preference, so after scrolling that key holds the last bound row's image, which need not be the
 * tapped one. The view holder sets bold typefaces through the _mContext it gets from Utils.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.FarmerQuestionViewActivity;
import com.dalvovel.R;
import com.dalvovel.dto.FarmarQuestionDto;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class FarmarMyQuestionRVAdapter extends RecyclerView.Adapter<FarmarMyQuestionRVAdapter.Abc> implements Utils {
    Activity activity;
    /**
     * Held by reference; getItemCount and every bind read this same list.
     */
    ArrayList<FarmarQuestionDto> farmarQuestionDtos;

    public FarmarMyQuestionRVAdapter(Activity activity, ArrayList<FarmarQuestionDto> farmarQuestionDtos) {
        this.activity = activity;
        this.farmarQuestionDtos = farmarQuestionDtos;
    }

    @NonNull
    @Override
    public Abc onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row keeps the layout params the
        // RecyclerView expects.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qustion, parent, false);
        return new Abc(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Abc holder, int position) {
        try {
            // Fallback text for unanswered questions; an empty string if the preference was never
            // set.
            String willAnsSortlyMsg = SharedPreferencesDalvoVel.getString("will_answer_sortly", "");

            // Overwritten on every bind, including binds caused by scrolling past rows.
            SharedPreferencesDalvoVel.putString("questionImage", farmarQuestionDtos.get(position).questionImage);

            MethodUtils.downloadAndShowImage(farmarQuestionDtos.get(position).questionImage, holder.iv_image, activity.getResources().getDrawable(R.drawable.circle_progress));

            holder.tv_questoin.setText(farmarQuestionDtos.get(position).farmerQuestion);
            holder.tv_qution_view.setText(farmarQuestionDtos.get(position).farmerQuestionViewCount);
            holder.tv_farmer_name.setText(farmarQuestionDtos.get(position).farmerFirstName + " " + farmarQuestionDtos.get(position).farmerLastName);
            holder.tv_disctrict_name.setText(farmarQuestionDtos.get(position).districtName);
            holder.tv_answer.setText(farmarQuestionDtos.get(position).farmerAnswer);
            // Replaces the text set just above: an empty or null answer shows the fallback, so
            // answer "" displays willAnsSortlyMsg.
            holder.tv_answer.setText((!TextUtils.isEmpty(farmarQuestionDtos.get(position).farmerAnswer)) ? farmarQuestionDtos.get(position).farmerAnswer : willAnsSortlyMsg);

            // Set again on every bind; the listener captures the position given at bind time.
            holder.ll_farmerquestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Gson gson = new Gson();
                    // The full record travels as JSON so the detail screen can rebuild it without
                    // another lookup.
                    String myjson = gson.toJson(farmarQuestionDtos.get(position));

                    Intent intent = new Intent(activity, FarmerQuestionViewActivity.class);
                    intent.putExtra("farmerqueston", myjson);
                    intent.putExtra("farmerqutionid", farmarQuestionDtos.get(position).queId);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            });
        } catch (Exception e) {
            // Any failure while binding is only logged, leaving the row with whatever was set
            // before the exception.
            ShowLogToast.ShowLog(e.getMessage());
        }

    }

    @Override
    public int getItemCount() {
        return farmarQuestionDtos.size();
    }

    public class Abc extends RecyclerView.ViewHolder {
        TextView tv_questoin, tv_qution_view, tv_farmer_name, tv_disctrict_name, tv_answer;
        LinearLayout ll_farmerquestion;
        ImageView iv_image;

        public Abc(@NonNull View itemView) {
            super(itemView);

            tv_questoin = itemView.findViewById(R.id.tv_questoin);
            // _mContext comes from the Utils interface, not from the item view.
            tv_questoin.setTypeface(MethodUtils.tf_bold(_mContext));
            tv_answer = itemView.findViewById(R.id.tv_answer);
            tv_answer.setTypeface(MethodUtils.tf_bold(_mContext));
            tv_qution_view = itemView.findViewById(R.id.tv_qution_view);
            tv_farmer_name = itemView.findViewById(R.id.tv_farmer_name);
            tv_disctrict_name = itemView.findViewById(R.id.tv_disctrict_name);
            ll_farmerquestion = itemView.findViewById(R.id.ll_farmerquestion);
            iv_image = itemView.findViewById(R.id.iv_image);
        }
    }
}
