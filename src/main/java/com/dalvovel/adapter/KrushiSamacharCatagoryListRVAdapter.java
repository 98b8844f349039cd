/*
 * Builds ListView rows for ViewMessageListData items, each showing a title, a description, an
 * image and a post count followed by a word read from SharedPreferences. getCount and getItem read
 * the caller's list directly, and getItemId is just the position. getView inflates a fresh row on
 * every call instead of reusing the view passed in, and stores that row's child views in the
 * adapter's fields.
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dalvovel.R;
import com.dalvovel.dto.ViewMessageListData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.Utils;

import java.util.ArrayList;

/**
 * The view fields are shared by all rows. Each getView overwrites them, so after it returns they
 * point only at the most recently built row.
 */
public class KrushiSamacharCatagoryListRVAdapter extends BaseAdapter implements Utils{
    Activity mActivity;
    ArrayList<ViewMessageListData>viewMessageListData;
    ImageView iv_pustakalay;
    TextView tv_pustakaly_title,tv_discription,tv_view_count,tv_count;
    LinearLayout ll_pustakalay;
    CardView cv_more,cv_main_count;

    public KrushiSamacharCatagoryListRVAdapter(Activity mActivity, ArrayList<ViewMessageListData> viewMessageListData) {
        this.mActivity = mActivity;
        this.viewMessageListData = viewMessageListData;
    }

    @Override
    public int getCount() {
        return viewMessageListData.size();
    }

    @Override
    public Object getItem(int i) {
        return viewMessageListData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        String postStr = SharedPreferencesDalvoVel.getString("PostCountKey", "");
        // The recycled view passed in is discarded and a new row is inflated each time, so no
        // earlier row state carries over.
        view = mInflater.inflate(R.layout.adapter_krushi_samachar_list, null);
        ll_pustakalay=(LinearLayout)view.findViewById(R.id.ll_pustakalay);
        iv_pustakalay=(ImageView)view.findViewById(R.id.iv_pustakalay);
        tv_pustakaly_title=(TextView)view.findViewById(R.id.tv_pustakaly_title);
        cv_more=(CardView)view.findViewById(R.id.cv_more);
        tv_count=(TextView)view.findViewById(R.id.tv_count);
        tv_discription=(TextView)view.findViewById(R.id.tv_discription);
        tv_view_count=(TextView)view.findViewById(R.id.tv_view_count);
        cv_main_count=(CardView)view.findViewById(R.id.cv_main_count);

        // Each built row gets the animation anew, so it plays whenever the list builds that row.
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.allover_effect);
        view.setAnimation(animation);

        ViewMessageListData viewMessageListData1 = viewMessageListData.get(position);
        tv_pustakaly_title.setText(viewMessageListData1.msgTittle);
        // For a messageCount of 12 and a stored word posts, the text is "12 posts". With nothing
        // stored, the text is the count and a trailing space.
        String postCountMsg = viewMessageListData1.messageCount + " " + postStr;
        tv_view_count.setText(postCountMsg);
        tv_discription.setText(viewMessageListData1.msgDescription);

        MethodUtils.downloadAndShowImage(viewMessageListData1.msgImage, iv_pustakalay,
                mActivity.getResources().getDrawable(R.drawable.circle_progress));

        return view;
    }
}
