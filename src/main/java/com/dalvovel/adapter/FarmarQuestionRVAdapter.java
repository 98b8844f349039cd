/*
 * Shows a list of records that are either farmer questions or sponsor banners, chosen per row by
 * tvVideoSponsorType: "1" means a question row, anything else a banner. Binding toggles between
 * the question block and the banner image and loads the matching image URL. A tap is routed by the
 * same test: a question opens FarmerQuestionViewActivity with the record as JSON, a banner with
 * advertiseAction 8 opens AdvertiseVideoBannerActivity with the record as JSON, and any other
 * banner opens KishanCompanyProductActivity with the client id and name. Every bind also
 * overwrites the "questionImage" preference with that row's image.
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

import com.dalvovel.AdvertiseVideoBannerActivity;
import com.dalvovel.FarmerQuestionViewActivity;
import com.dalvovel.KishanCompanyProductActivity;
import com.dalvovel.R;
import com.dalvovel.dto.FarmarQuestionDto;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class FarmarQuestionRVAdapter extends RecyclerView.Adapter<FarmarQuestionRVAdapter.Abc> implements Utils {
    Activity activity;
    ArrayList<FarmarQuestionDto> farmarQuestionDtos;

    public FarmarQuestionRVAdapter(Activity activity, ArrayList<FarmarQuestionDto> farmarQuestionDtos) {
        this.activity = activity;
        this.farmarQuestionDtos = farmarQuestionDtos;
    }

    @NonNull
    @Override
    public Abc onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qustion, parent, false);
        return new Abc(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Abc holder, int position) {

        try {
            String willAnsSortlyMsg = SharedPreferencesDalvoVel.getString("will_answer_sortly", "");

            // Captured at bind time and used only for the action-8 JSON; the other branches read
            // the list again at the captured position.
            FarmarQuestionDto farmarQuestionDto = farmarQuestionDtos.get(position);

            SharedPreferencesDalvoVel.putString("questionImage", farmarQuestionDtos.get(position).questionImage);

            // A null tvVideoSponsorType throws here, and the outer catch logs it, leaving the row
            // as it was recycled.
            if (farmarQuestionDtos.get(position).tvVideoSponsorType.equals("1")) {

                // Both visibilities are set in each branch because a holder can be reused between
                // question rows and banner rows.
                holder.iv_advts_banner.setVisibility(View.GONE);
                holder.ll_question_data.setVisibility(View.VISIBLE);

                MethodUtils.downloadAndShowImage(farmarQuestionDtos.get(position).questionImage,
                        holder.iv_image, activity.getResources().getDrawable(R.drawable.circle_progress));

                holder.tv_questoin.setText(farmarQuestionDtos.get(position).farmerQuestion);
                holder.tv_qution_view.setText(farmarQuestionDtos.get(position).farmerQuestionViewCount);
                holder.tv_farmer_name.setText(farmarQuestionDtos.get(position).farmerFirstName + " " + farmarQuestionDtos.get(position).farmerLastName);
                holder.tv_disctrict_name.setText(farmarQuestionDtos.get(position).districtName);
                holder.tv_answer.setText(farmarQuestionDtos.get(position).farmerAnswer);
                // Overrides the previous setText: an empty or null answer shows the fallback
                // message instead.
                holder.tv_answer.setText((!TextUtils.isEmpty(farmarQuestionDtos.get(position).farmerAnswer)) ? farmarQuestionDtos.get(position).farmerAnswer : willAnsSortlyMsg);

            } else {

                holder.iv_advts_banner.setVisibility(View.VISIBLE);
                holder.ll_question_data.setVisibility(View.GONE);

                // Banner rows load advertiseImage, not questionImage, into the banner view.
                MethodUtils.downloadAndShowImage(farmarQuestionDtos.get(position).advertiseImage,
                        holder.iv_advts_banner, activity.getResources().getDrawable(R.drawable.circle_progress));
            }

            holder.ll_farmerquestion.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // Taps are routed on "1", as drawing is, so any row drawn as a banner
                        // opens the sponsor target.
                        if (!farmarQuestionDtos.get(position).tvVideoSponsorType.equals("1")) {

                            // Example: advertiseAction 8 opens the video banner screen with the
                            // JSON under "newsurl"; any other value, such as 3, opens the product
                            // listing by clientId.
                            if (farmarQuestionDtos.get(position).advertiseAction == 8) {

                                 Gson gson = new Gson();
                                String myjson = gson.toJson(farmarQuestionDto);

                                Intent intent = new Intent(activity, AdvertiseVideoBannerActivity.class);
                                intent.putExtra("newsurl", myjson);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);

                            } else {

                                // The client id and name are passed under the category extra keys
                                // the product screen reads.
                                Intent intent = new Intent(activity, KishanCompanyProductActivity.class);//for category
                                intent.putExtra("catagaryId", farmarQuestionDtos.get(position).clientId);
                                intent.putExtra("catagarytitle", farmarQuestionDtos.get(position).clientName);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            }

                        } else {

                            Gson gson = new Gson();
                            String myjson = gson.toJson(farmarQuestionDtos.get(position));

                            Intent intent = new Intent(activity, FarmerQuestionViewActivity.class);
                            intent.putExtra("farmerqueston", myjson);
                            intent.putExtra("farmerqutionid", farmarQuestionDtos.get(position).queId);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        }

                    } catch (Exception e) {
                        // Failures while starting a screen are caught inside the listener, since
                        // it runs after onBindViewHolder has returned.
                        ShowLogToast.ShowLog(e.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            // Bind failures are only logged; the row keeps any state set before the exception.
            ShowLogToast.ShowLog(e.getMessage());
        }
    }


    @Override
    public int getItemCount() {
        return farmarQuestionDtos.size();
    }

    /**
     * Holds both the question block and the banner image so one layout serves both row kinds.
     */
    public class Abc extends RecyclerView.ViewHolder {
        TextView tv_questoin, tv_answer, tv_qution_view, tv_farmer_name, tv_disctrict_name;
        LinearLayout ll_farmerquestion, ll_question_data;
        ImageView iv_image, iv_advts_banner;


        public Abc(@NonNull View itemView) {
            super(itemView);

            tv_questoin = itemView.findViewById(R.id.tv_questoin);
            tv_questoin.setTypeface(MethodUtils.tf_bold(_mContext));

            tv_answer = itemView.findViewById(R.id.tv_answer);
            tv_answer.setTypeface(MethodUtils.tf_bold(_mContext));

            tv_qution_view = itemView.findViewById(R.id.tv_qution_view);
            tv_farmer_name = itemView.findViewById(R.id.tv_farmer_name);
            tv_disctrict_name = itemView.findViewById(R.id.tv_disctrict_name);
            ll_farmerquestion = itemView.findViewById(R.id.ll_farmerquestion);
            ll_question_data = itemView.findViewById(R.id.ll_question_data);
            iv_image = itemView.findViewById(R.id.iv_image);
            iv_advts_banner = itemView.findViewById(R.id.iv_advts_banner);

        }

    }

}
