/*
 * Binds BuyListData rows into a RecyclerView, using one layout for two kinds of row. A
 * sellSponsorType of "1" shows the product's name, view count, price with unit and image. Every
 * other value shows the advertisement's name, total count, MRP and image, with the view-count
 * frame hidden. Tapping the card opens the buy detail list for "1" rows and category product
 * details for the rest, with the row serialized by Gson under "sellListData". Binding and tapping
 * each sit in a try/catch that only logs.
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

import com.dalvovel.BuyDetailListActivity;
import com.dalvovel.KishanCatagaryProductDetailsActivity;
import com.dalvovel.R;
import com.dalvovel.dto.BuyListData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class BuynewArrivalIteamListRVAdapter extends RecyclerView.Adapter<BuynewArrivalIteamListRVAdapter.Videoforlist> implements Utils {
    /**
     * The caller's list, held by reference; getItemCount reads its current size.
     */
    private ArrayList<BuyListData> arrayList;
    private Activity mActivity;

    public BuynewArrivalIteamListRVAdapter(Activity activity, ArrayList<BuyListData> arrayList) {
        this.mActivity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public Videoforlist onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_buy_list, parent, false);
        return new Videoforlist(view);
    }

    @Override
    public void onBindViewHolder(Videoforlist videoforlist, final int position) {
       try {
            // A null sellSponsorType throws here and lands in the outer catch, leaving the holder
            // with whatever it last showed and with its previous click listener.
            if (arrayList.get(position).sellSponsorType.equals("1")) {
                // Visibility is set in both branches since a recycled holder may carry the other
                // kind of row's state.
                videoforlist.fl_view_count.setVisibility(View.VISIBLE);
                videoforlist.tv_buyer_name.setText(arrayList.get(position).sellName);
                videoforlist.tv_buy_view.setText(arrayList.get(position).buyViewCount);
                // With sellPrice "120" and sellTypeName "Kg" the text reads "120 Rs. / Kg".
                // Advertisement rows below show only the MRP, e.g. "450 Rs.".
                videoforlist.tv_price.setText(arrayList.get(position).sellPrice + " Rs. / " + arrayList.get(position).sellTypeName);
                MethodUtils.downloadAndShowImage(arrayList.get(position).sellImage, videoforlist.iv_buy_list, mActivity.getResources().getDrawable(R.drawable.circle_progress));
            } else {
                videoforlist.fl_view_count.setVisibility(View.GONE);
                videoforlist.tv_buyer_name.setText(arrayList.get(position).advertiseName);
                videoforlist.tv_buy_view.setText(arrayList.get(position).advertiseTotalCount);
                videoforlist.tv_price.setText(arrayList.get(position).advertiseMRP + " Rs.");
                MethodUtils.downloadAndShowImage(arrayList.get(position).advertiseImage, videoforlist.iv_buy_list, mActivity.getResources().getDrawable(R.drawable.circle_progress));
            }
            final BuyListData sellListData = arrayList.get(position);
           // Set anew on each bind so a recycled card never opens the row it showed before.
           videoforlist.cv_buy_iteam_click.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   try {
                       // Routed as drawn: "1" opens the buy detail list and every other value
                       // opens category product details.
                       if (!arrayList.get(position).sellSponsorType.equals("1")) {
                           String sellListData1 = new Gson().toJson(sellListData);
                           Intent intent = new Intent(mActivity, KishanCatagaryProductDetailsActivity.class);
                           // FLAG_ACTIVITY_NEW_TASK is added only on this path; the buy detail
                           // path starts its screen without it.
                           intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                           intent.putExtra("sellListData", sellListData1);
                           mActivity.startActivity(intent);
                           mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                       } else {
                           Intent intent = new Intent(mActivity, BuyDetailListActivity.class);
                           intent.putExtra("sellListData", new Gson().toJson(sellListData, BuyListData.class));
                           mActivity.startActivity(intent);
                           mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                       }
                   } catch (Exception e) {
                       ShowLogToast.ShowLog(e.getMessage());
                   }
               }
           });

        } catch (Exception e) {
            // Failures anywhere in binding are only logged with this prefix, and the row is left
            // partly or wholly unbound.
            ShowLogToast.ShowLog("buy catagary Exception--" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class Videoforlist extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        TextView tv_buyer_name, tv_price, tv_buy_view;
        ImageView iv_buy_list;
        CardView cv_buy_iteam_click;
        FrameLayout fl_view_count;

        public Videoforlist(View v) {
            super(v);

            linearLayout = (LinearLayout) v.findViewById(R.id.ll_video);
            tv_buyer_name = (TextView) v.findViewById(R.id.tv_buyer_name);
            // Fonts are applied once per holder, using the static Utils._mContext rather than the
            // adapter's activity.
            tv_buyer_name.setTypeface(MethodUtils.tf_bold(Utils._mContext));
            tv_price = (TextView) v.findViewById(R.id.tv_price);
            tv_price.setTypeface(MethodUtils.tf_regular(Utils._mContext));
            cv_buy_iteam_click = (CardView) v.findViewById(R.id.cv_buy_iteam_click);
            iv_buy_list = (ImageView) v.findViewById(R.id.iv_buy_list);
            tv_buy_view = (TextView) v.findViewById(R.id.tv_buy_view);
            fl_view_count = (FrameLayout) v.findViewById(R.id.fl_view_count);

        }
    }
}
