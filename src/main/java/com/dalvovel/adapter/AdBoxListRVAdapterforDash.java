/*
 * Shows a list of DashAdvertiseListData entries as image rows for video advertisements. Each row's
 * image is loaded through MethodUtils.downloadAndShowImage with the circle_progress drawable.
 * Tapping a row opens AdverticeVideoPlayActivity with the item as Gson JSON, its viewId and its
 * advertiseVideoURL. Tapping cv_more opens AdBoxCatagaryActivity. The count given to the
 * constructor is stored, but no shown method reads it.
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.content.Intent;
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

import com.dalvovel.AdBoxCatagaryActivity;
import com.dalvovel.AdverticeVideoPlayActivity;
import com.dalvovel.R;
import com.dalvovel.dto.DashAdvertiseListData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AdBoxListRVAdapterforDash extends RecyclerView.Adapter<AdBoxListRVAdapterforDash.MyViewHolder> implements Utils {

    /**
     * The constructor swaps in the caller's list, so the adapter and the caller share one list.
     */
    private List<DashAdvertiseListData> articlesUpdateData = new ArrayList<DashAdvertiseListData>();
    public Activity mActivity;
    int count;

    public AdBoxListRVAdapterforDash(Activity mActivity, List<DashAdvertiseListData> articlesUpdateData, int count) {

        this.mActivity = mActivity;
        this.articlesUpdateData = articlesUpdateData;
        this.count = count;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching; RecyclerView places the returned view in the list.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_add_box_list, null, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The animation is reloaded and set on each bind, so it replays as recycled rows are
        // bound.
        final Animation slideUpAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.allover_effect);
        holder.itemView.setAnimation(slideUpAnimation);

        // Captured as final so the click listener serialises the item that was bound, even after
        // the holder is reused.
        final DashAdvertiseListData arraylist = articlesUpdateData.get(position);
        MethodUtils.downloadAndShowImage(arraylist.advertiseImage, holder.iv_adbox_dash, mActivity.getResources().getDrawable(R.drawable.circle_progress));


        holder.cv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, AdBoxCatagaryActivity.class);
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

        holder.ll_adbox_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newsurl = new Gson().toJson(arraylist);
                Intent intent = new Intent(mActivity, AdverticeVideoPlayActivity.class);
                // The receiving activity gets the full item as JSON and also gets some of its
                // fields as separate extras.
                intent.putExtra("newsurl", newsurl);
                intent.putExtra("viewId", articlesUpdateData.get(position).viewId);
                // The same advertiseVideoURL value is put under both "freevideoURL" and
                // "primeumvideoURL", so both keys always carry one URL.
                intent.putExtra("freevideoURL", articlesUpdateData.get(position).advertiseVideoURL);
                intent.putExtra("primeumvideoURL", articlesUpdateData.get(position).advertiseVideoURL);
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list each time it is called.
        return articlesUpdateData.size();
    }


    /**
     * Caches the child views once per inflated row; tv_count and cv_main_count are looked up but
     * not set by this adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_adbox_list;
        ImageView iv_adbox_dash;
        TextView tv_count;
        CardView cv_more;
        CardView cv_main_count;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_adbox_list = (LinearLayout) itemView.findViewById(R.id.ll_adbox_list);
            iv_adbox_dash = (ImageView) itemView.findViewById(R.id.iv_adbox_dash);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            cv_more = (CardView) itemView.findViewById(R.id.cv_more);
            cv_main_count = (CardView) itemView.findViewById(R.id.cv_main_count);
        }
    }
}
