/*
 * Binds a grid of advertisement tiles where each row shows a downloaded image, and a tile whose
 * advertiseId is "-1" becomes a "more" card labelled with the count given to the constructor.
 * onCreateViewHolder inflates the row and MyViewHolder looks up its views once. onBindViewHolder
 * chooses which card to show and attaches the click listeners. Tapping the "more" card opens
 * AdBoxCatagaryActivity. Tapping any tile's body opens AdverticeVideoPlayActivity with that tile's
 * data passed as extras.
 */
package com.dalvovel.adapter;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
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

@SuppressWarnings("ALL")
public class AdBoxSubCatagaryRVAdapter extends RecyclerView.Adapter<AdBoxSubCatagaryRVAdapter.MyViewHolder> implements Utils {
    /**
     * Holds the caller's list as given, so changes the caller makes to it appear after the next
     * bind, and getItemCount reads its size.
     */
    private List<DashAdvertiseListData> articlesUpdateData = new ArrayList<>();
    public Activity mActivity;
   /**
    * Only shown as the " + N" label on the "-1" tile; for example, a count of 7 displays " + 7".
    */
   int count;

    public AdBoxSubCatagaryRVAdapter(Activity mActivity, List<DashAdvertiseListData> articlesUpdateData,int count) {
        this.mActivity = mActivity;
        this.articlesUpdateData = articlesUpdateData;
        this.count=count;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the root view's layout_ attributes are not
        // applied against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_add_box_sub_catagary, null, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The animation is loaded and set on every bind, so it also replays when a recycled row is
        // bound again while scrolling.
        Animation slide_down = AnimationUtils.loadAnimation(mActivity, R.anim.allover_effect);
        holder.itemView.setAnimation(slide_down);
        final DashAdvertiseListData arraylist = articlesUpdateData.get(position);
        // The circle_progress drawable is passed for MethodUtils to use with the download of the
        // advertiseImage URL.
        MethodUtils.downloadAndShowImage(arraylist.advertiseImage, holder.iv_adbox_subcatagary, mActivity.getResources().getDrawable(R.drawable.circle_progress));

        // advertiseId "-1" marks the trailing "more" tile
        if (articlesUpdateData.get(position).advertiseId.equals("-1")){
            holder.cv_more.setVisibility(View.VISIBLE);
            holder.cv_main_count.setVisibility(View.GONE);
            holder.cv_more.setClickable(false);
            holder.tv_count.setText(" + "+count);
        }
        else {
            // Both visibilities are set in each branch because holders are recycled, and a row
            // that once showed the "more" card must have it hidden again.
            holder.cv_more.setVisibility(View.GONE);
            holder.cv_main_count.setVisibility(View.VISIBLE);
        }

        // The listener is attached on every bind, but cv_more is GONE except on the "-1" tile, so
        // only that tile can be tapped to reach the category screen.
        holder.cv_more.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
              Intent intent = new Intent(mActivity, AdBoxCatagaryActivity.class);
               mActivity.startActivity(intent);
               mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
           }
       });
    // The listener captures this bind's item and position, and every tile gets it, including the
    // "-1" tile.
    holder.ll_subcatagary.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The whole item is serialized with Gson into the "newsurl" extra, so the receiving
            // screen can rebuild it.
            String str = new Gson().toJson(arraylist);
            Intent intent = new Intent(mActivity, AdverticeVideoPlayActivity.class);
            intent.putExtra("newsurl", str);
            intent.putExtra("viewId", articlesUpdateData.get(position).viewId);
            // The same advertiseVideoURL goes under both the "freevideoURL" and "primeumvideoURL"
            // keys.
            intent.putExtra("freevideoURL", articlesUpdateData.get(position).advertiseVideoURL);
            intent.putExtra("primeumvideoURL", articlesUpdateData.get(position).advertiseVideoURL);
            mActivity.startActivity(intent);
            mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    });
    }

    @Override
    public int getItemCount() {
        return articlesUpdateData.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
       LinearLayout ll_subcatagary;
        CardView  cv_main_count, cv_more;
        TextView tv_count;
        ImageView iv_adbox_subcatagary;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_subcatagary = itemView.findViewById(R.id.ll_subcatagary);
            iv_adbox_subcatagary = itemView.findViewById(R.id.iv_adbox_subcatagary);
            tv_count = itemView.findViewById(R.id.tv_count);
            cv_more = itemView.findViewById(R.id.cv_more);
            cv_main_count = itemView.findViewById(R.id.cv_main_count);
        }
    }
}
