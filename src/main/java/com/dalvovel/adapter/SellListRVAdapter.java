/*
 * Binds each sell listing to a card showing the seller name, a status label and colour, the price
 * with its unit, a sold-out overlay and the listing's first image. Tapping a card opens the detail
 * screen and passes the whole item to it as JSON. Each bind first resets the status, price, image
 * and overlay, then fills the row inside a try block that only logs failures. The product name and
 * price header texts come from SharedPreferencesDalvoVel rather than from the item, and each bind
 * also writes the item's category id to preferences.
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.R;
import com.dalvovel.SellDetailListActivity;
import com.dalvovel.dto.SellListData;
import com.dalvovel.dto.SelluserImageData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.TranslatedStringsUtils;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class SellListRVAdapter extends RecyclerView.Adapter<SellListRVAdapter.Videoforlist> implements Utils, TranslatedStringsUtils {

    private Activity mActivity;
    private ArrayList<SellListData> arrayList;

    public SellListRVAdapter(Activity activity, ArrayList<SellListData> arrayList) {

        this.mActivity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public Videoforlist onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_sell_list, parent, false);
        return new Videoforlist(view);
    }

    @Override
    public void onBindViewHolder(Videoforlist holder, final int position) {


        // A null image list, an empty image list or a null status throws here. The error is
        // logged, the remaining views stay in the cleared state set just below, and the click
        // listener below is still set.
        holder.tv_status.setText("");
        holder.tv_status.setBackgroundColor(Color.TRANSPARENT);
        holder.tv_price.setText("");
        // The launcher icon shows until the downloaded image replaces it.
        holder.iv_sell_list_img.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.ic_launcher));
        holder.fl_sould_out.setVisibility(View.GONE);
        try {

            // Every row shows the same product label, read from preferences under product_nam and
            // empty when the key is absent.
            String sell_textoneshow = SharedPreferencesDalvoVel.getString("product_nam", "");
            holder.tv_sell_product_name.setText(sell_textoneshow);
            holder.tv_seller_name.setText(arrayList.get(position).sellName);

            // Codes "0" to "3" map to a label and colour. Any other value leaves the status
            // cleared, and a null status throws.
            switch (arrayList.get(position).sellStatus) {
                case "0":
                    holder.tv_status.setText("Pending");
                    holder.tv_status.setBackgroundColor(mActivity.getResources().getColor(R.color.yellow));
                    break;
                case "1":
                    holder.tv_status.setText("Verified");
                    holder.tv_status.setBackgroundColor(mActivity.getResources().getColor(R.color.green));
                    break;
                case "2":
                    holder.tv_status.setText("Sold-Out");
                    holder.tv_status.setBackgroundColor(mActivity.getResources().getColor(R.color.color_light));
                    break;
                case "3":
                    holder.tv_status.setText("Suspended");
                    holder.tv_status.setBackgroundColor(mActivity.getResources().getColor(R.color.sell_colour));
                    break;
            }

            // For example, sellPrice "500" and sellTypeName "kg" give "Rs. 500 / kg", and a null
            // field appears as the text null.
            holder.tv_price.setText("Rs. " + arrayList.get(position).sellPrice + " / " + arrayList.get(position).sellTypeName);
            ArrayList<SelluserImageData> sellUserImagesList = new ArrayList<>();
            // The item's images are copied into a new list, and only the first one is shown on the
            // card.
            sellUserImagesList.addAll(arrayList.get(position).sellUserImage);
            MethodUtils.downloadAndShowImage(
                    sellUserImagesList.get(0).sellItemImage,
                    holder.iv_sell_list_img,
                    mActivity.getResources().getDrawable(R.mipmap.ic_launcher));
            ShowLogToast.ShowLog("sellItemImage---" + sellUserImagesList.get(0).sellItemImage);
            // This value is overwritten on every bind, so after scrolling it holds the id of the
            // row bound last, not the row that was tapped.
            SharedPreferencesDalvoVel.putString("sellCategoryid", arrayList.get(position).sellCategoryId);
            // Code "2" is the one that sets the Sold-Out label above; the overlay shows only for
            // that code, and the else branch hides it again on reused rows.
            if (arrayList.get(position).sellStatus.equals("2")) {
                holder.fl_sould_out.setVisibility(View.VISIBLE);

            } else {
                holder.fl_sould_out.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            ShowLogToast.ShowLog("adapter", e.getMessage());
        }

        // The item is captured outside the try block, so a tap still opens the detail screen for a
        // row whose binding failed part-way.
        final SellListData sellListData = arrayList.get(position);
        holder.cv_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(mActivity, SellDetailListActivity.class);
                    // Gson serializes the item using its declared class, and the JSON string is
                    // sent under the key sellListData.
                    intent.putExtra("sellListData", new Gson().toJson(sellListData, SellListData.class));
                    mActivity.startActivity(intent);
                } catch (Exception e) {
                    ShowLogToast.ShowLog(e.getMessage());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up the views and sets their typefaces once per created row; the fonts use the shared
     * Utils._mContext instead of the adapter's activity.
     */
    public class Videoforlist extends RecyclerView.ViewHolder {

        TextView tv_seller_name, tv_sell_product_name;
        FrameLayout fl_sould_out;
        ImageView iv_sell_list_img;
        TextView tv_status, tv_product_price;
        TextView tv_price;
        CardView cv_sell;


        public Videoforlist(View layout) {
            super(layout);
            // The price header is read from preferences when the holder is created, so existing
            // rows keep the text they were created with even if product_Vatu_price changes later.
            String sell_product_price = SharedPreferencesDalvoVel.getString("product_Vatu_price", "");

            iv_sell_list_img = layout.findViewById(R.id.iv_sell_list_img);
            tv_seller_name = layout.findViewById(R.id.tv_seller_name);
            tv_seller_name.setTypeface(MethodUtils.tf_regular(Utils._mContext));

            tv_sell_product_name = layout.findViewById(R.id.tv_sell_product_name);
            tv_sell_product_name.setTypeface(MethodUtils.tf_bold(Utils._mContext));

            tv_product_price = layout.findViewById(R.id.tv_product_price);
            tv_product_price.setTypeface(MethodUtils.tf_bold(Utils._mContext));


            tv_product_price.setText(sell_product_price);

            fl_sould_out = layout.findViewById(R.id.fl_sould_out);
            tv_status = layout.findViewById(R.id.tv_status);

            tv_price = layout.findViewById(R.id.tv_price);
            tv_price.setTypeface(MethodUtils.tf_regular(Utils._mContext));

            cv_sell = layout.findViewById(R.id.cv_sell);

        }
    }
}
