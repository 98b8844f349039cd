/*
 * Shows farmer question categories in a RecyclerView, each row with a name, a description, an
 * image and a post count followed by a label read from shared preferences. Tapping a row opens the
 * question list for that category, passing its id and name as intent extras. The list given to the
 * constructor is used directly for every bind and count, so it must not change without notifying
 * the adapter.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.FarmarQuestionListActivity;
import com.dalvovel.R;
import com.dalvovel.dto.CatagaryListData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;

import java.util.ArrayList;

public class FarmerQuestionSubCategoryAdapter extends RecyclerView.Adapter<FarmerQuestionSubCategoryAdapter.Abc> implements Utils {

    ArrayList<CatagaryListData> arrayList;
    Activity activity;


    public FarmerQuestionSubCategoryAdapter(Activity activity, ArrayList<CatagaryListData> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;

    }

    @NonNull
    @Override
    public Abc onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_far_ques_sub_categary, parent, false);
        return new Abc(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Abc holder, final int position) {
        // Read on every bind with an empty default, so with nothing stored the row shows the count
        // and a trailing space. Example: farmerQueCount 12 and stored label "Posts" give "12
        // Posts".
        final String postCount = SharedPreferencesDalvoVel.getString("PostCountKey", "");
        // Set on every bind here, though the font never changes between rows.
        holder.tv_catagary_name.setTypeface(MethodUtils.tf_regular(_mContext));
        holder.tv_catagary_name.setText(arrayList.get(position).farmerQueCName);
        holder.tv_discription.setText(arrayList.get(position).farmerQueCDescription);

        holder.tv_subcat_size.setText(arrayList.get(position).farmerQueCount + " " + postCount);
        // The circle_progress drawable is passed to the loader as the image shown while the
        // category picture loads.
        MethodUtils.downloadAndShowImage(arrayList.get(position).farmerQueCImage, holder.iv_sub_catagary, activity.getResources().getDrawable(R.drawable.circle_progress));

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    Intent intent = new Intent(activity, FarmarQuestionListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The category id and name go under "catagary" and "cetegory_name"; the
                    // receiving screen must read the same spellings.
                    intent.putExtra("catagary", arrayList.get(position).farmerQueCId);
                    intent.putExtra("cetegory_name", arrayList.get(position).farmerQueCName);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.right_in, R.anim
                            .left_out);

                } catch (Exception e) {
                    // Failures while starting the list screen are only logged, so a tap can
                    // silently do nothing.
                    ShowLogToast.ShowLog(e.getMessage());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per category; an empty list shows nothing.
        return arrayList.size();
    }

    public class Abc extends RecyclerView.ViewHolder {

        TextView tv_catagary_name, tv_discription, tv_subcat_size;
        ImageView iv_sub_catagary;
        LinearLayout linearLayout;

        public Abc(@NonNull View itemView) {
            super(itemView);

            tv_catagary_name = itemView.findViewById(R.id.tv_catagary_name);
            tv_discription = itemView.findViewById(R.id.tv_discription);
            tv_subcat_size = itemView.findViewById(R.id.tv_subcat_size);
            iv_sub_catagary = itemView.findViewById(R.id.iv_sub_catagary);
            linearLayout = itemView.findViewById(R.id.ll_cat);
        }
    }
}
