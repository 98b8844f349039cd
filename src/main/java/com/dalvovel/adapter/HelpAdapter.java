/*
 * Lists help topics in a RecyclerView; each row shows the topic name behind an arrow prefix and
 * opens YoutubeForHelpActivity when its link area is tapped. Binding also writes the row's
 * youtubeApiKey into SharedPreferencesDalvoVel, so the stored value is always that of the most
 * recently bound row, which depends on scroll order rather than on which row is tapped.
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.R;
import com.dalvovel.YoutubeForHelpActivity;
import com.dalvovel.dto.HelpData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.Utils;

import java.util.List;

public class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.MyViewHolder> implements Utils {

    public Activity mActivity;
    private List<HelpData> helpDataList;


    public HelpAdapter(Activity activity, List<HelpData> list) {
        this.mActivity = activity;
        this.helpDataList=list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_help, null, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // A new animation is loaded for each bind, so recycled rows animate again when reused.
        Animation myAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.allover_effect);
        holder.itemView.setAnimation(myAnimation);

        // For example, a topic named "Login" is shown as "->  Login", with two spaces after the
        // arrow.
        holder.tv_help_title.setText("->  "+helpDataList.get(position).helpDataName);
        // Overwritten on every bind; if rows carry different keys, the last row bound wins.
        SharedPreferencesDalvoVel.putString("youtubeApiKey",helpDataList.get(position).youtubeApiKey);


        // position is captured as final, so the tap reads the list entry at the bind-time index.
        holder.ll_goto_youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = null;
                intent = new Intent(mActivity, YoutubeForHelpActivity.class);
                intent.putExtra("activity_title", helpDataList.get(position).helpDataName);
                intent.putExtra("websiteUrl", helpDataList.get(position).helpDataYoutubeUrl);
                intent.putExtra("_url_video_id", helpDataList.get(position).helpDataId);
                intent.putExtra("videodeacription", helpDataList.get(position).helpDataDesc);

                mActivity.startActivity(intent);
                // Called right after startActivity so the left_in/right_out transition applies to
                // this launch.
                mActivity.overridePendingTransition(R.anim.left_in, R.anim.right_out);



            }
        });


    }

    @Override
    public int getItemCount() {
        return helpDataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_help_title;
        LinearLayout ll_goto_youtube;
        public MyViewHolder(View itemView) {
            super(itemView);

            ll_goto_youtube = (LinearLayout) itemView.findViewById(R.id.ll_goto_youtube);
            tv_help_title = (TextView) itemView.findViewById(R.id.tv_help_title);
            // Set once per holder, so the typeface survives reuse; _mContext is reached through
            // the Utils interface the outer class implements.
            tv_help_title.setTypeface(MethodUtils.tf_regular(_mContext));

        }
    }
}
