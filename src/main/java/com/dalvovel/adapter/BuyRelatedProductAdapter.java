/*
 * Binds BuyListData rows into a RecyclerView and draws each row as either a product card or an
 * advertising banner, chosen by tvVideoSponsorType. A tap on the row opens one of four screens.
 * The screen is picked by the same field and then by advertiseAction or sellSponsorType, and the
 * row travels as Gson JSON or as client id and name extras. Every bind also stores the row's
 * sellCategoryId in shared preferences. The holder Abc looks up its views once, when a row layout
 * is inflated.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.AdvertiseVideoBannerActivity;
import com.dalvovel.BuyDetailListActivity;
import com.dalvovel.KishanCatagaryProductDetailsActivity;
import com.dalvovel.KishanCompanyProductActivity;
import com.dalvovel.R;
import com.dalvovel.dto.BuyListData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class BuyRelatedProductAdapter extends RecyclerView.Adapter<BuyRelatedProductAdapter.Abc> implements Utils {
    /**
     * The caller's list, held by reference and never copied. Item count and every bind read it
     * directly, so any change to it needs the adapter to be notified.
     */
    ArrayList<BuyListData> arrayList;
    Activity activity;

    public BuyRelatedProductAdapter(Activity activity, ArrayList<BuyListData> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public BuyRelatedProductAdapter.Abc onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_buy_related_product, parent, false);
        return new Abc(itemView);
    }

    @Override
    public void onBindViewHolder(final BuyRelatedProductAdapter.Abc holder, final int position) {
        // Captured at bind time so the click listener serializes this same object, whatever the
        // list holds later.
        final BuyListData sellListData = arrayList.get(position);

        // Only the exact string "1" gives a product card. Any other value, empty included, shows
        // the banner, and a null value throws here because equals is called on it.
        if (arrayList.get(position).tvVideoSponsorType.equals("1")) {
            // Both visibilities are set in each branch because holders are recycled: a holder that
            // last showed a banner may now get a product row, and the reverse.
            holder.iv_advts_banner.setVisibility(View.GONE);
            holder.cv_buy_iteam_click.setVisibility(View.VISIBLE);
            holder.tv_catagary_name.setTypeface(MethodUtils.tf_regular(activity));
            holder.tv_catagary_name.setText(arrayList.get(position).sellName);
            MethodUtils.downloadAndShowImage(arrayList.get(position).sellImage, holder.iv_sub_catagary, activity.getResources().getDrawable(R.drawable.circle_progress));
        } else {
            holder.iv_advts_banner.setVisibility(View.VISIBLE);
            holder.cv_buy_iteam_click.setVisibility(View.GONE);
            MethodUtils.downloadAndShowImage(arrayList.get(position).advertiseImage, holder.iv_advts_banner, activity.getResources().getDrawable(R.drawable.circle_progress));
        }

        // The tap is routed by tvVideoSponsorType first, as drawing is: any type other than "1"
        // is a banner. Product rows are then routed by sellSponsorType.
        holder.ll_buy_related_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (!arrayList.get(position).tvVideoSponsorType.equals("1")) {
                        // Banner rows with advertiseAction 8 open the video banner screen with the
                        // whole row as JSON under "newsurl". Every other action opens the company
                        // product list keyed by clientId and clientName.
                        if (arrayList.get(position).advertiseAction == 8) {
                            String sellListData1 = new Gson().toJson(sellListData);
                            Intent intent = new Intent(activity, AdvertiseVideoBannerActivity.class);
                            intent.putExtra("newsurl", sellListData1);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        } else {

                            Intent intent = new Intent(activity, KishanCompanyProductActivity.class);
                            intent.putExtra("catagaryId", arrayList.get(position).clientId);
                            intent.putExtra("catagarytitle", arrayList.get(position).clientName);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        }
                    } else if (arrayList.get(position).sellSponsorType.equals("0")) {
                        String sellListData1 = new Gson().toJson(sellListData);
                        Intent intent = new Intent(activity, KishanCatagaryProductDetailsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("sellListData", sellListData1);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    } else {
                        Intent intent = new Intent(activity, BuyDetailListActivity.class);
                        intent.putExtra("sellListData", new Gson().toJson(sellListData, BuyListData.class));
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }
                } catch (Exception e) {
                    // A failure while building or starting the intent is only logged, so the tap
                    // then shows nothing.
                    ShowLogToast.ShowLog(e.getMessage());
                }
            }
        });
        // Runs on every bind, not on tap, so the stored value belongs to the row bound most
        // recently, for example the last one scrolled into view.
        SharedPreferencesDalvoVel.putString("sellCategoryid", arrayList.get(position).sellCategoryId);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class Abc extends RecyclerView.ViewHolder {
        TextView tv_catagary_name;
        ImageView iv_sub_catagary, iv_advts_banner;
        CardView cv_buy_iteam_click;
        LinearLayout ll_buy_related_product;

        public Abc(View itemView) {
            super(itemView);
            tv_catagary_name = (TextView) itemView.findViewById(R.id.tv_catagary_name);
            // The typeface is set from the static Utils._mContext when the holder is made; product
            // binds set it again from the adapter's activity.
            tv_catagary_name.setTypeface(MethodUtils.tf_regular(Utils._mContext));
            iv_sub_catagary = (ImageView) itemView.findViewById(R.id.iv_sub_catagary);
            iv_advts_banner = (ImageView) itemView.findViewById(R.id.iv_advts_banner);
            cv_buy_iteam_click = (CardView) itemView.findViewById(R.id.cv_buy_iteam_click);
            ll_buy_related_product = (LinearLayout) itemView.findViewById(R.id.ll_buy_related_product);
        }
    }
}
