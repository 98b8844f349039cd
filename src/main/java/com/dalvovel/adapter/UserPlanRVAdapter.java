/*
 * Lists subscription plans and lets the user pick one, keeping the choice in
 * SharedPreferencesDalvoVel rather than in the adapter. Binding reads the position stored under
 * key "a" to decide which row gets the selected background. A tap writes that position along with
 * the plan's id and price, then redraws every row, so the stored keys are the only selection
 * state.
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.R;
import com.dalvovel.dto.UserPlanData;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.views.LayoutRipple;

import java.util.ArrayList;

public class UserPlanRVAdapter extends RecyclerView.Adapter<UserPlanRVAdapter.UserPlanViewHolder> {
    /**
     * Held by reference; a position stored under "a" indexes into this list, so it only points at
     * the same plan while the list order is unchanged.
     */
    ArrayList<UserPlanData> arrayList;
    Activity activity;

    public UserPlanRVAdapter(Activity activity, ArrayList<UserPlanData> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }


    @Override
    public UserPlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_plan, parent, false);
        return new UserPlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserPlanViewHolder holder, final int position) {

        try {

            holder.tv_day.setText(arrayList.get(position).planDays);
            holder.tv_video.setText(arrayList.get(position).planNoVideos);
            holder.tv_prise.setText(arrayList.get(position).planPrice);

            // Highlight the plan whose position was last selected
            if (position == SharedPreferencesDalvoVel.getInt("a", -1)) {
                holder.ll_day.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bac_plan_select));
            } else {
                // Cleared explicitly because RecyclerView reuses holders: a view that was
                // highlighted before being recycled would otherwise keep the highlight at its new
                // position.
                holder.ll_day.setBackgroundResource(0);
            }


            holder.lr_day.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saving the position and then calling notifyDataSetChanged rebinds all rows;
                    // e.g. tapping row 2 stores a=2, so row 2 gets bac_plan_select and every other
                    // row is reset by the else branch.
                    SharedPreferencesDalvoVel.putInt("a", position);
                    SharedPreferencesDalvoVel.putInt("planId", arrayList.get(position).planId);
                    SharedPreferencesDalvoVel.putString("prise", arrayList.get(position).planPrice);
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            // Any exception while binding is only logged, leaving the row partly filled instead of
            // stopping the list.
            ShowLogToast.ShowLog(e.getMessage());
        }


    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class UserPlanViewHolder extends RecyclerView.ViewHolder {

        TextView tv_day;
        TextView tv_video;
        TextView tv_prise;
        LayoutRipple lr_day;
        LinearLayout ll_day;


        public UserPlanViewHolder(View itemView) {
            super(itemView);
            tv_day = itemView.findViewById(R.id.tv_day);
            tv_video = itemView.findViewById(R.id.tv_video);
            tv_prise = itemView.findViewById(R.id.tv_prise);
            lr_day = itemView.findViewById(R.id.lr_day);
            ll_day = itemView.findViewById(R.id.ll_day);

        }
    }
}
