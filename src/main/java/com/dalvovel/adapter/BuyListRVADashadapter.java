/*
 * Binds a dashboard strip of buy listings into cards showing name, view count, price with unit and
 * image. A row whose sellCategoryId is "-1" is drawn as a "more" card carrying the count given to
 * the constructor, and tapping it opens BuyAndSellActivity. Every other row shows the normal card,
 * which opens BuyDetailListActivity. Both taps pass the bound item as Gson JSON under the extra
 * "sellListData", and failures in binding or launching are logged through ShowLogToast instead of
 * being thrown.
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.BuyAndSellActivity;
import com.dalvovel.BuyDetailListActivity;
import com.dalvovel.R;
import com.dalvovel.dto.BuyListData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class BuyListRVADashadapter extends RecyclerView.Adapter<BuyListRVADashadapter.Videoforlist> implements Utils {
    private ArrayList<BuyListData> arrayList;
    private Activity mActivity;
     /**
      * Number shown on the "-1" card, e.g. 12 gives the text " + 12 "; it is fixed at
      * construction.
      */
     int count;

    public BuyListRVADashadapter(Activity mActivity,ArrayList<BuyListData> arrayList,int count) {
        this.mActivity=mActivity;
        this.arrayList=arrayList;
        this.count=count;
    }
    @Override
    public Videoforlist onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_buylist_desh,parent,false);
        return new Videoforlist(view);
    }

    @Override
    public void onBindViewHolder(Videoforlist holder, final int position) {
        try {
            // Final local so the click listeners capture the item bound at this position.
            final BuyListData sellListData = arrayList.get(position);
            holder.tv_seller_name.setText(arrayList.get(position).sellName);
            holder.tv_buy_view.setText(arrayList.get(position).buyViewCount);
            // E.g. sellPrice 500 and sellTypeName Kg give "500 Rs. / Kg".
            holder.tv_price.setText(arrayList.get(position).sellPrice + " Rs. / "+sellListData.sellTypeName);
            MethodUtils.downloadAndShowImage(arrayList.get(position).sellImage,holder.imageview,mActivity.getResources().getDrawable(R.drawable.circle_progress));
            // "-1" marks the placeholder entry that stands for further items; a null
            // sellCategoryId throws here and is caught below, leaving the row partly bound.
            if(arrayList.get(position).sellCategoryId.equals("-1"))
            {
                holder.cv_more.setVisibility(View.VISIBLE);
                holder.cv_main_count.setVisibility(View.GONE);
                holder.cv_more.setClickable(false);
                holder.tv_count.setText(" + "+count+" ");

            }
            else
            {
                // Both cards get a visibility in each branch because a recycled holder may still
                // show the other card from an earlier row.
                holder.cv_more.setVisibility(View.GONE);
                holder.cv_main_count.setVisibility(View.VISIBLE);


            }
            // Listeners are set on both cards on every bind; only the visible one can be tapped.
            holder.cv_main_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String newsString = new Gson().toJson(sellListData);
                    Intent intent;
                    try {
                        intent = new Intent(mActivity, BuyDetailListActivity.class);
                        intent.putExtra("sellListData", newsString);
                        mActivity.startActivity(intent);
                    } catch (Exception e) {
                        // A failed launch is only logged, and the list stays as it is.
                        ShowLogToast.ShowLog(e.getMessage());
                    }
                }
            });

            holder.cv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String newsString = new Gson().toJson(sellListData);
                    Intent intent;
                    try {
                        intent = new Intent(mActivity, BuyAndSellActivity.class);
                        intent.putExtra("sellListData", newsString);
                        mActivity.startActivity(intent);
                    } catch (Exception e) {
                        ShowLogToast.ShowLog(e.getMessage());
                    }
                }
            });

        }
        catch (Exception e)
        {
            // Any bind failure is only logged; the holder's views may keep values from the row it
            // last showed.
            ShowLogToast.ShowLog("adapter",e.getMessage());
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class Videoforlist extends RecyclerView.ViewHolder {
         TextView tv_buy_view;
         TextView tv_seller_name;
         ImageView imageview;
         TextView tv_price;
         TextView tv_count;
         CardView cv_more;
         CardView cv_main_count;


        /**
         * Looks up the card's views once per holder and sets their fonts, so onBindViewHolder only
         * fills in values and visibility.
         */
        public Videoforlist(View itemView) {
            super(itemView);

            imageview = (ImageView) itemView.findViewById(R.id.imageview);
            tv_seller_name = (TextView) itemView.findViewById(R.id.tv_seller_name);
            tv_seller_name.setTypeface(MethodUtils.tf_regular(_mContext));
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_price.setTypeface(MethodUtils.tf_regular(_mContext));
            cv_main_count=(CardView)itemView.findViewById(R.id.cv_main_count);
            cv_more=(CardView)itemView.findViewById(R.id.cv_more);
            tv_count=(TextView) itemView.findViewById(R.id.tv_count);
            tv_buy_view = (TextView) itemView.findViewById(R.id.tv_buy_view);

        }
    }
}
