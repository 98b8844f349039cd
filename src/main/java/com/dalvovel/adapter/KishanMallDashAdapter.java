/*
 * Shows advertise categories as animated rows with a name and image, and opens
 * KishanCatagaryProductActivity for the tapped category with its id and name. The adapter holds
 * the caller's list by reference, so getItemCount and each bind see whatever that list holds at
 * the time. MyViewHolder finds the views once per holder, and onBindViewHolder fills them.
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

import com.dalvovel.KishanCatagaryProductActivity;
import com.dalvovel.R;
import com.dalvovel.dto.AdboxCatagaryListData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class KishanMallDashAdapter extends RecyclerView.Adapter<KishanMallDashAdapter.MyViewHolder> implements Utils {
    public Activity mActivity;
    /**
     * The constructor always replaces this empty list with its argument, so a null argument makes
     * getItemCount throw NullPointerException.
     */
    private List<AdboxCatagaryListData> adboxCatagaryListData = new ArrayList<>();

    public KishanMallDashAdapter(Activity activity, List<AdboxCatagaryListData> adboxCatagary) {
        mActivity = activity;
        adboxCatagaryListData = adboxCatagary;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout_ params on the row's root element in the XML are not
        // applied, and RecyclerView gives the row default params when it attaches it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_kishan_mall_dash,
                null, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The animation is loaded and set on every bind, so it plays again whenever a recycled row
        // is rebound while scrolling.
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.allover_effect);
        holder.itemView.setAnimation(animation);

        AdboxCatagaryListData adboxCatagaryListData1 = adboxCatagaryListData.get(position);
        // _mContext comes through the Utils interface, not from mActivity.
        holder.tv_kishan_mall_title.setTypeface(MethodUtils.tf_regular(_mContext));
        holder.tv_kishan_mall_title.setText(adboxCatagaryListData1.advertiseCategoryName);

        MethodUtils.downloadAndShowImage(adboxCatagaryListData1.advertiseCategoryImage,
                holder.iv_kishan_mall_desh_img, mActivity.getResources().getDrawable(R.drawable.circle_progress));
        // The handler rereads the list at the bound position rather than using the local item, so
        // it follows list changes made without a rebind.
        holder.ll_kishan_mall_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, KishanCatagaryProductActivity.class);
                // The id and title travel under the keys catagaryId and catagarytitle, so renaming
                // a key here changes what the opened screen receives.
                intent.putExtra("catagaryId", adboxCatagaryListData.get(position).advertiseCategoryId);
                intent.putExtra("catagarytitle", adboxCatagaryListData.get(position).advertiseCategoryName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
    }

    @Override
    public int getItemCount() {
        return adboxCatagaryListData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_kishan_mall_desh_img;
        TextView tv_kishan_mall_title;
        LinearLayout ll_kishan_mall_click;
        CardView cv_more;
        TextView tv_count;
        CardView cv_main_count;

        public MyViewHolder(View itemView) {
            super(itemView);

            ll_kishan_mall_click = (LinearLayout) itemView.findViewById(R.id.ll_kishan_mall_click);
            iv_kishan_mall_desh_img = (ImageView) itemView.findViewById(R.id.iv_kishan_mall_desh_img);
            tv_kishan_mall_title = (TextView) itemView.findViewById(R.id.tv_kishan_mall_title);
            cv_more=(CardView)itemView.findViewById(R.id.cv_more);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            cv_main_count=(CardView)itemView.findViewById(R.id.cv_main_count);
        }
    }
}
