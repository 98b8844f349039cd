/*
 * Shows a list of ImpLinkData in a RecyclerView, with each card showing a title, a compact view
 * count and a thumbnail. onCreateViewHolder inflates the card and MyViewHolder looks up its views
 * and sets fonts once. onBindViewHolder fills the card from the item at the position and attaches
 * a click that serializes the item with Gson and hands it to PhoneBookDataViewActivity. The list
 * passed to the constructor is kept by reference and drives getItemCount.
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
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

import com.dalvovel.PhoneBookDataViewActivity;
import com.dalvovel.R;
import com.dalvovel.dto.ImpLinkData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ImapLinkAdapter extends RecyclerView.Adapter<ImapLinkAdapter.MyViewHolder> implements Utils {

    public Activity mActivity;
    /**
     * The empty initial list is replaced by the constructor's argument, so a null argument makes
     * getItemCount throw.
     */
    private List<ImpLinkData> impLinkData =new ArrayList<>();


    public ImapLinkAdapter(Activity activity,  List<ImpLinkData> list) {
        this.mActivity = activity;
        this.impLinkData=list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the root's layout params are
        // resolved while RecyclerView does the attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_imp_link, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int poistion) {

        Animation myAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.allover_effect);
        holder.itemView.setAnimation(myAnimation);

        final ImpLinkData linklistData = impLinkData.get(poistion);

        holder.tv_implink_title.setText(linklistData.impLinkTitle);

        // A null or empty count shows "0"; otherwise the text is parsed as a long and formatted by
        // humanReadableCount. Non-numeric text throws NumberFormatException during the bind.
        holder.tv_implink_view_count.setText( TextUtils.isEmpty(impLinkData.get(poistion).impLinkViewCount)? "0" :MethodUtils.humanReadableCount(Long.parseLong(impLinkData.get(poistion).impLinkViewCount)));
        MethodUtils.downloadAndShowImage(linklistData.impLinkImages, holder.iv_implink_thumbnail_img, mActivity.getResources().getDrawable(R.drawable.circle_progress));

        holder.ll_implink_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The whole item travels as a JSON string under the "newsurl" extra, so the
                // receiving activity has to parse it back into the same shape.
                String data = new Gson().toJson(linklistData);
                Intent intent = new Intent(mActivity, PhoneBookDataViewActivity.class);
                intent.putExtra("newsurl", data);
                mActivity.startActivity(intent);
                // The right_in/left_out pair plays the transition for this launch only.
                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });


    }

    @Override
    public int getItemCount() {
        return impLinkData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_implink_list;
        ImageView iv_implink_thumbnail_img;
        TextView tv_implink_title, tv_implink_view_count;

        CardView cv_more;
        TextView tv_count;
        CardView cv_main_count;
        TextView tv_message_more;
        public MyViewHolder(View itemView) {
            super(itemView);

            ll_implink_list = (LinearLayout) itemView.findViewById(R.id.ll_implink_list);
            iv_implink_thumbnail_img = (ImageView) itemView.findViewById(R.id.iv_implink_thumbnail_img);
            tv_implink_title = (TextView) itemView.findViewById(R.id.tv_implink_title);
            // Fonts are applied once when the holder is created, using the _mContext reached
            // through Utils, so rebinding does not repeat this work.
            tv_implink_title.setTypeface(MethodUtils.tf_regular(_mContext));
            tv_implink_view_count = (TextView) itemView.findViewById(R.id.tv_implink_view_count);
            tv_implink_view_count.setTypeface(MethodUtils.tf_bold(_mContext));

            cv_more = (CardView) itemView.findViewById(R.id.cv_more);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            cv_main_count = (CardView) itemView.findViewById(R.id.cv_main_count);
            tv_message_more = (TextView) itemView.findViewById(R.id.tv_message_more);
        }
    }
}
