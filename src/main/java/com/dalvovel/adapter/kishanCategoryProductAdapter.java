/*
 * Shows advertised products from a list of AdvertiseBannerData as cards in the
 * adapter_category_product layout, each with the ad name, client name and image. A tap turns that
 * row's whole object into JSON with Gson and sends it as the "sellListData" extra to
 * KishanCatagaryProductDetailsActivity. That screen receives a string, not the object, and must
 * rebuild it. The Abc holder caches the card's views.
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

import com.dalvovel.KishanCatagaryProductDetailsActivity;
import com.dalvovel.R;
import com.dalvovel.dto.AdvertiseBannerData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class kishanCategoryProductAdapter extends RecyclerView.Adapter<kishanCategoryProductAdapter.Abc> implements Utils {
    Activity activity;
    ArrayList<AdvertiseBannerData> arrayList;

    public kishanCategoryProductAdapter(Activity activity, ArrayList<AdvertiseBannerData> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public kishanCategoryProductAdapter.Abc onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.adapter_category_product, parent, false);
        return new Abc(view);

    }

    @Override
    public void onBindViewHolder(final Abc holder, final int position) {
        // Kept final so the click listener serializes the object belonging to this bind.
        final AdvertiseBannerData advertiseBannerData = arrayList.get(position);
        // The regular typeface comes from MethodUtils and is reapplied on each bind, so a recycled
        // holder keeps it.
        holder.tv_company_catagary_name.setTypeface(MethodUtils.tf_regular(_mContext));
        holder.tv_company_catagary_name.setText(arrayList.get(position).advertiseName);
        holder.tv_discription.setText(arrayList.get(position).clientName);
        MethodUtils.downloadAndShowImage(arrayList.get(position).advertiseImage, holder.iv_company_catagary_img, activity.getResources().getDrawable(R.drawable.circle_progress));
        holder.ll_catagory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The JSON is built at tap time, so it reflects the object's fields as they are
                // when the user taps.
                String sellListItem = new Gson().toJson(advertiseBannerData);
                Intent intent = new Intent(activity, KishanCatagaryProductDetailsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("sellListData", sellListItem);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must be non-null.
        return arrayList.size();
    }

    /**
     * Caches the card's views once per holder; ll_catagory is the view that receives taps.
     */
    public class Abc extends RecyclerView.ViewHolder {
        TextView tv_company_catagary_name, tv_discription;
        ImageView iv_company_catagary_img;
        LinearLayout ll_catagory;


        public Abc(View itemView) {
            super(itemView);
            tv_company_catagary_name = (TextView) itemView.findViewById(R.id.tv_company_catagary_name);
            tv_discription = (TextView) itemView.findViewById(R.id.tv_discription);
            iv_company_catagary_img = (ImageView) itemView.findViewById(R.id.iv_company_catagary_img);
            ll_catagory = (LinearLayout) itemView.findViewById(R.id.ll_catagory);
        }
    }
}
