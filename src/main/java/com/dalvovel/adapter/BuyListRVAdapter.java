/*
 * Binds a list that mixes buy listings and advertisement banners in one row layout. For each row
 * tvVideoSponsorType decides the look: "1" shows the listing card with owner and district, view
 * count, description, price, item name and image, while any other value hides the card and shows
 * only the banner image from advertiseImage. The click handler on the row container reads the same
 * fields at tap time to pick a screen, passing either the item as Gson JSON or the client's id and
 * name. Bind and click errors are logged through ShowLogToast and never reach the list.
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.TranslatedStringsUtils;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class BuyListRVAdapter extends RecyclerView.Adapter<BuyListRVAdapter.Videoforlist> implements Utils, TranslatedStringsUtils {
    private ArrayList<BuyListData> arrayList;
    private Activity mActivity;


    public BuyListRVAdapter(Activity mActivity, ArrayList<BuyListData> arrayList) {
        this.mActivity = mActivity;
        this.arrayList = arrayList;

    }

    @Override
    public Videoforlist onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_buy_list, parent, false);
        return new Videoforlist(view);
    }

    @Override
    public void onBindViewHolder(Videoforlist holder, final int position) {
        try {
            final BuyListData sellListData = arrayList.get(position);
            // The banner and the card both get a visibility in each branch because recycled
            // holders may carry the other state; a null tvVideoSponsorType throws here and is
            // caught below.
            if (arrayList.get(position).tvVideoSponsorType.equals("1")) {
                    holder.iv_advts_banner.setVisibility(View.GONE);
                    holder.cv_buy_iteam_click.setVisibility(View.VISIBLE);
                    // E.g. owner "Owner" in district "District" gives "Owner (District) ",
                    // trailing space included.
                    holder.tv_buyer_name.setText(arrayList.get(position).sellOwnerName + " (" + arrayList.get(position).sellDistrictName + ") ");
                    holder.tv_buy_view.setText(arrayList.get(position).buyViewCount);
                    holder.tv_description.setText(arrayList.get(position).sellDescription);
                    // Currency comes first here, e.g. "Rs. 500 / Kg".
                    holder.tv_price.setText("Rs. " + arrayList.get(position).sellPrice + " / " + arrayList.get(position).sellTypeName);
                    holder.tv_iteam_name.setText(arrayList.get(position).sellName);
                    MethodUtils.downloadAndShowImage(sellListData.sellImage, holder.iv_buy_list, mActivity.getResources().getDrawable(R.drawable.circle_progress));

            }
            else
            {
                holder.iv_advts_banner.setVisibility(View.VISIBLE);
                holder.cv_buy_iteam_click.setVisibility(View.GONE);
                // Banner rows fill only the banner image; the listing texts keep whatever an
                // earlier row set, hidden along with the card.
                MethodUtils.downloadAndShowImage(arrayList.get(position).advertiseImage, holder.iv_advts_banner, mActivity.getResources().getDrawable(R.drawable.circle_progress));
            }
            // Click routing: tvVideoSponsorType other than "1" is an ad. Action 8 opens the video banner
            // screen with the whole item as JSON under "newsurl"; other actions open the company
            // product list with clientId and clientName. Otherwise, sellSponsorType "0" opens
            // product details and any other value opens the buy detail screen.
            holder.ll_buy_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Clicking tests "1" as binding does, so every banner row opens its ad.
                        if (!arrayList.get(position).tvVideoSponsorType.equals("1")) {
                            if (arrayList.get(position).advertiseAction == 8) {
                                String newsString = new Gson().toJson(sellListData);
                                Intent intent = new Intent(mActivity, AdvertiseVideoBannerActivity.class);
                                intent.putExtra("newsurl", newsString);
                                mActivity.startActivity(intent);
                                // Every launch in this handler plays the same right-in, left-out
                                // slide.
                                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            } else {
                                Intent intent = new Intent(mActivity, KishanCompanyProductActivity.class);
                                intent.putExtra("catagaryId", arrayList.get(position).clientId);
                                intent.putExtra("catagarytitle", arrayList.get(position).clientName);
                                mActivity.startActivity(intent);
                                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            }
                        } else {

                            if (arrayList.get(position).sellSponsorType.equals("0")) {

                                String newsString = new Gson().toJson(sellListData);
                                Intent intent = new Intent(mActivity, KishanCatagaryProductDetailsActivity.class);
                                // Only this launch adds FLAG_ACTIVITY_NEW_TASK.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("sellListData", newsString);
                                mActivity.startActivity(intent);
                                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            } else {
                                Intent intent = new Intent(mActivity, BuyDetailListActivity.class);
                                // Serialized with the explicit BuyListData type, under the same
                                // "sellListData" key the dashboard adapter uses.
                                intent.putExtra("sellListData", new Gson().toJson(sellListData, BuyListData.class));
                                mActivity.startActivity(intent);
                                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            }
                        }
                    } catch (Exception e) {
                        // A failed launch is only logged, and the tap does nothing further.
                        ShowLogToast.ShowLog(e.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            // A bind failure leaves the row with whatever views were already set before the
            // exception.
            ShowLogToast.ShowLog("buy catagary Exception--" + e.getMessage());

        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class Videoforlist extends RecyclerView.ViewHolder {
        /**
         * Fields for the listing card; banner rows use only iv_advts_banner and the visibility of
         * cv_buy_iteam_click.
         */
        TextView tv_buyer_name, tv_price, tv_description, tv_iteam_name, tv_buy_view;
        LinearLayout linearLayout, ll_buy_list;
        ImageView iv_buy_list, iv_advts_banner;
        FrameLayout fl_view_count;
        CardView cv_buy_iteam_click;

        /**
         * Each view is found once per holder; onBindViewHolder only sets values and visibility.
         */
        public Videoforlist(View itemView) {
            super(itemView);

            linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_video);
            tv_buyer_name = (TextView) itemView.findViewById(R.id.tv_buyer_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            ll_buy_list = (LinearLayout) itemView.findViewById(R.id.ll_buy_list);
            cv_buy_iteam_click = (CardView) itemView.findViewById(R.id.cv_buy_iteam_click);
            iv_buy_list = (ImageView) itemView.findViewById(R.id.iv_buy_list);
            iv_advts_banner = (ImageView) itemView.findViewById(R.id.iv_advts_banner);
            tv_buy_view = (TextView) itemView.findViewById(R.id.tv_buy_view);
            tv_description = (TextView) itemView.findViewById(R.id.tv_description);
            tv_iteam_name = (TextView) itemView.findViewById(R.id.tv_iteam_name);
            fl_view_count = (FrameLayout) itemView.findViewById(R.id.fl_view_count);

        }
    }
}
