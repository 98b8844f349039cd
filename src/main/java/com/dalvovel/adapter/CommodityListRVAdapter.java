/*
 * Shows one row per GovCommodityData entry, giving the market name with its maximum and minimum
 * price. Each row plays the allover_effect animation as it is bound.
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.R;
import com.dalvovel.dto.GovCommodityData;
import com.dalvovel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CommodityListRVAdapter extends RecyclerView.Adapter<CommodityListRVAdapter.MyViewHolder> implements Utils {
    public Activity mActivity;
    private List<GovCommodityData> govCommodityData = new ArrayList<>();
    int count;

    public CommodityListRVAdapter(Activity mActivity, List<GovCommodityData> govCommodityDatas) {
        this.mActivity = mActivity;
        // Replaces the empty list made at the field. The caller's list is kept by reference, so
        // later changes to it show once the adapter is notified.
        this.govCommodityData = govCommodityDatas;
    }

    @Override
    public CommodityListRVAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_commodity_list, null, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CommodityListRVAdapter.MyViewHolder holder, final int position) {
        // Loaded and attached on every bind, so a row animates again each time it is bound, such
        // as when it is scrolled back into view.
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.allover_effect);
        holder.itemView.setAnimation(animation);
        holder.tv_splace.setText(govCommodityData.get(position).govCommodityMarketName);
        // Prices are set as the strings received, with no unit or formatting added.
        holder.tv_maximum_price.setText(govCommodityData.get(position).govCommodityMaxPrice);
        holder.tv_minimum_price.setText(govCommodityData.get(position).govCommodityMinPrice);
    }


    @Override
    public int getItemCount() {
        return govCommodityData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_splace, tv_maximum_price, tv_minimum_price;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Views are found once per inflated row and reused across binds.
            tv_splace = (TextView) itemView.findViewById(R.id.tv_splace);
            tv_minimum_price = (TextView) itemView.findViewById(R.id.tv_minimum_price);
            tv_maximum_price = (TextView) itemView.findViewById(R.id.tv_maximum_price);
        }
    }
}
