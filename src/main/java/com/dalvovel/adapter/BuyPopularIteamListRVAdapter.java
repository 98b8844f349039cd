/*
 * Binds a list of popular items into the same buy-list row layout, where each row shows either a
 * sale listing or an advertised product. sellSponsorType "1" fills name, view count, price with
 * unit and sale image and shows the view-count frame; any other value fills the advertise name,
 * total count, MRP and image and hides that frame. The card's click handler reads the same field
 * at tap time to choose between BuyDetailListActivity and KishanCatagaryProductDetailsActivity,
 * each given the item as Gson JSON under "sellListData". Errors are logged through ShowLogToast.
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
import com.dalvovel.dto.BuyPopulerListData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class BuyPopularIteamListRVAdapter extends RecyclerView.Adapter<BuyPopularIteamListRVAdapter.Videoforlist> implements Utils {
    private ArrayList<BuyPopulerListData> arrayList;
    private Activity mActivity;

    public BuyPopularIteamListRVAdapter(Activity mActivity, ArrayList<BuyPopulerListData> arrayList) {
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
            // Both branches write the same three texts and the image and set the frame's
            // visibility, so a recycled holder keeps nothing from the other kind of row; a null
            // sellSponsorType throws and is caught below.
            if (arrayList.get(position).sellSponsorType.equals("1")) {

                    holder.fl_view_count.setVisibility(View.VISIBLE);
                    holder.tv_buyer_name.setText(arrayList.get(position).sellName);
                    holder.tv_buy_view.setText(arrayList.get(position).buyViewCount);
                    // E.g. sellPrice 500 and sellTypeName Kg give "500 Rs. / Kg".
                    holder.tv_price.setText(arrayList.get(position).sellPrice + " Rs. / " + arrayList.get(position).sellTypeName);
                    MethodUtils.downloadAndShowImage(arrayList.get(position).sellImage, holder.iv_buy_list, mActivity.getResources().getDrawable(R.drawable.circle_progress));

            }else{
                holder.fl_view_count.setVisibility(View.GONE);
                holder.tv_buyer_name.setText(arrayList.get(position).advertiseName);
                holder.tv_buy_view.setText(arrayList.get(position).advertiseTotalCount);
                // E.g. advertiseMRP 250 gives "250 Rs."; advertised items show no unit.
                holder.tv_price.setText(arrayList.get(position).advertiseMRP + " Rs.");
                MethodUtils.downloadAndShowImage(arrayList.get(position).advertiseImage, holder.iv_buy_list, mActivity.getResources().getDrawable(R.drawable.circle_progress));
            }

            // Final so the listener serializes the item bound here.
            final BuyPopulerListData sellListData = arrayList.get(position);
                // The click is on the card, while BuyListRVAdapter listens on the row container of
                // the same layout.
                holder.cv_buy_iteam_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Clicking tests "1" as binding does, so every row showing ad fields
                            // opens the product details.
                            if (!arrayList.get(position).sellSponsorType.equals("1")) {

                                String newsString = new Gson().toJson(sellListData);
                                Intent intent = new Intent(mActivity, KishanCatagaryProductDetailsActivity.class);
                                // Only this launch adds FLAG_ACTIVITY_NEW_TASK.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("sellListData", newsString);
                                mActivity.startActivity(intent);
                                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            } else {
                                Intent intent = new Intent(mActivity, BuyDetailListActivity.class);
                                // Serialized with the explicit BuyPopulerListData type, so the
                                // JSON carries this class's fields under the key BuyListRVAdapter
                                // uses for BuyListData.
                                intent.putExtra("sellListData", new Gson().toJson(sellListData, BuyPopulerListData.class));
                                mActivity.startActivity(intent);
                                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            }
                        } catch (Exception e) {
                            // A failed launch is only logged, and the tap then does nothing.
                            ShowLogToast.ShowLog(e.getMessage());
                        }
                    }
                });
        } catch (Exception e) {
            // A bind failure leaves the row with whatever was set before the exception.
            ShowLogToast.ShowLog("buy catagary Exception--" + e.getMessage());

        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class Videoforlist extends RecyclerView.ViewHolder {
        TextView tv_buyer_name, tv_price, tv_buy_view;
        LinearLayout linearLayout;
        ImageView iv_buy_list;
        FrameLayout fl_view_count;
        CardView cv_buy_iteam_click;


        /**
         * Views are found and fonts set once per holder, bold for the name and regular for the
         * price, so binding only fills in values.
         */
        public Videoforlist(View itemView) {
            super(itemView);

            linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_video);
            tv_buyer_name = (TextView) itemView.findViewById(R.id.tv_buyer_name);
            tv_buyer_name.setTypeface(MethodUtils.tf_bold(_mContext));
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_price.setTypeface(MethodUtils.tf_regular(_mContext));
            cv_buy_iteam_click = (CardView) itemView.findViewById(R.id.cv_buy_iteam_click);
            iv_buy_list = (ImageView) itemView.findViewById(R.id.iv_buy_list);
            tv_buy_view = (TextView) itemView.findViewById(R.id.tv_buy_view);
            fl_view_count = (FrameLayout) itemView.findViewById(R.id.fl_view_count);

        }
    }
}
