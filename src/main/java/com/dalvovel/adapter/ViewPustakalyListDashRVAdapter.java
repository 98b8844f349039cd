/*
 * Shows a dashboard strip of library items in a RecyclerView, each with a title, a formatted view
 * count and an image. A tap opens NewsViewActivity for that row. Every row is drawn the same way;
 * there is no banner case.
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

import com.dalvovel.NewsViewActivity;
import com.dalvovel.R;
import com.dalvovel.dto.ViewMessageListData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ViewPustakalyListDashRVAdapter extends RecyclerView.Adapter<ViewPustakalyListDashRVAdapter.MyViewHolder> implements Utils {

    public Activity mActivity;
    private List<ViewMessageListData> viewMessageListData = new ArrayList<>();

    int count;
    /**
     * size_message_baseurl_data is only stored in count; getItemCount uses the list size instead.
     */
    public ViewPustakalyListDashRVAdapter(Activity activity, List<ViewMessageListData> viewMessageListData, int size_message_baseurl_data) {
        this.mActivity = activity;
        this.viewMessageListData = viewMessageListData;
        this.count = size_message_baseurl_data ;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_view_pustakalay_desh, null, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.allover_effect);
        holder.itemView.setAnimation(animation);

        final ViewMessageListData messageData = viewMessageListData.get(position);
        holder.tv_pustakalay_title.setText(messageData.msgTittle);
        // _mContext comes from the Utils interface the class implements, not from mActivity.
        holder.tv_pustakalay_title.setTypeface(MethodUtils.tf_regular(_mContext));
        // TextUtils.isEmpty treats null and "" alike, so both show "0". Any other value must parse
        // as a long, or Long.parseLong throws NumberFormatException out of the bind, since nothing
        // here catches it. For example, "1500" is passed to humanReadableCount as 1500L.
        holder.tv_pustakalay_view_count.setText(TextUtils.isEmpty(viewMessageListData.get(position).msgViewCount)?"0": MethodUtils.humanReadableCount(Long.parseLong(viewMessageListData.get(position).msgViewCount)));
        MethodUtils.downloadAndShowImage(messageData.msgImage, holder.iv_pustakalay_list, mActivity.getResources().getDrawable(R.drawable.circle_progress));
        // Unlike the other list adapters, this tap has no sponsor branch and no try/catch. The row
        // captured at bind is sent as JSON under "newsurl" with news_type "1".
        holder.ll_pustakalay_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent dashboardIntent=null;
                String mNewsData = new Gson().toJson(messageData);
                dashboardIntent = new Intent(mActivity, NewsViewActivity.class);
                dashboardIntent.putExtra("newsurl", mNewsData);
                dashboardIntent.putExtra("news_type", "1");
                mActivity.startActivity(dashboardIntent);
                mActivity.overridePendingTransition(R.anim.right_in,R.anim.left_out);
            }
        });
    }

    @Override
    public int getItemCount() {
        return viewMessageListData.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_pustakalay_list;
        ImageView iv_pustakalay_list;
        TextView tv_pustakalay_title,tv_count;
        TextView tv_pustakalay_view_count;
        CardView cv_more,cv_main_count;

        public MyViewHolder(View itemView) {
            super(itemView);

            ll_pustakalay_list = (LinearLayout) itemView.findViewById(R.id.ll_pustakalay_list);
            iv_pustakalay_list = (ImageView) itemView.findViewById(R.id.iv_pustakalay_list);
            tv_pustakalay_title = (TextView) itemView.findViewById(R.id.tv_pustakalay_title);
            tv_pustakalay_view_count = (TextView) itemView.findViewById(R.id.tv_pustakalay_view_count);
            // The bold typeface is set once, when the holder is made, since it does not vary per
            // row; the title instead gets the regular typeface on each bind.
            tv_pustakalay_view_count.setTypeface(MethodUtils.tf_bold(_mContext));
            cv_more = (CardView) itemView.findViewById(R.id.cv_more);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            cv_main_count = (CardView) itemView.findViewById(R.id.cv_main_count);

        }
    }
}
