/*
 * Works the same way as kishanCategoryProductAdapter, but uses the adapter_company_product layout
 * and its view ids. Each AdvertiseBannerData row shows its ad name, client name and image. A tap
 * sends the whole row as Gson JSON under "sellListData" to KishanCatagaryProductDetailsActivity,
 * so both adapters feed the same details screen with the same extra.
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

public class kishanCompanyProductAdapter extends RecyclerView.Adapter<kishanCompanyProductAdapter.Abc> implements Utils {
    Activity activity;
    ArrayList<AdvertiseBannerData> arrayList;

    public kishanCompanyProductAdapter(Activity activity, ArrayList<AdvertiseBannerData> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public Abc onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.adapter_company_product, parent, false);
        return new Abc(view);

    }

    @Override
    public void onBindViewHolder(final Abc holder, final int position) {
        // Kept final so the click listener serializes the object belonging to this bind.
        final AdvertiseBannerData advertiseBannerData = arrayList.get(position);
        // The regular typeface is reapplied on each bind, so a recycled holder keeps it.
        holder.tv_company_product_name.setTypeface(MethodUtils.tf_regular(_mContext));
        holder.tv_company_product_name.setText(arrayList.get(position).advertiseName);
        holder.tv_discription.setText(arrayList.get(position).clientName);
        MethodUtils.downloadAndShowImage(arrayList.get(position).advertiseImage, holder.iv_company_product_img, activity.getResources().getDrawable(R.drawable.circle_progress));
        holder.ll_company_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The JSON is built when the user taps, so it carries the object's fields as they
                // are at that moment.
                String sellListItem = new Gson().toJson(advertiseBannerData);
                Intent intent = new Intent(activity, KishanCatagaryProductDetailsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The key "sellListData" is shared with kishanCategoryProductAdapter because both
                // open the same details screen.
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
     * Caches the card's views once per holder; ll_company_product is the view that receives taps.
     */
    public class Abc extends RecyclerView.ViewHolder {
        TextView tv_company_product_name, tv_discription;
        ImageView iv_company_product_img;
        LinearLayout ll_company_product;


        public Abc(View itemView) {
            super(itemView);
            tv_company_product_name = (TextView) itemView.findViewById(R.id.tv_company_product_name);
            tv_discription = (TextView) itemView.findViewById(R.id.tv_discription);
            iv_company_product_img = (ImageView) itemView.findViewById(R.id.iv_company_product_img);
            ll_company_product = (LinearLayout) itemView.findViewById(R.id.ll_company_product);
        }
    }
}
