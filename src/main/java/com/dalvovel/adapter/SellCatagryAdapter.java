/*
 * Shows sell categories as rows, each with its name and a downloaded image, and opens the
 * subcategory screen for the row that is tapped. The adapter keeps a reference to the list it is
 * given rather than a copy, so getItemCount and every bind read that same list.
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.R;
import com.dalvovel.SellSubCatagaryListActivity;
import com.dalvovel.dto.SellCatagaryData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.Utils;

import java.util.ArrayList;

public class SellCatagryAdapter extends RecyclerView.Adapter<SellCatagryAdapter.Abc> implements Utils {

    Activity activity;
    ArrayList<SellCatagaryData> arrayList;


    public SellCatagryAdapter(Activity activity, ArrayList<SellCatagaryData> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public Abc onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_sell_catagary, parent, false);
        return new Abc(view);
    }

    @Override
    public void onBindViewHolder(Abc holder, final int position) {
        // The typeface is set on every bind rather than once in the holder, so each reused row
        // gets it again.
        holder.tv_catagary_name.setTypeface(MethodUtils.tf_regular(activity));

        holder.tv_catagary_name.setText(arrayList.get(position).sellCategoryName);

        // The circle_progress drawable is the placeholder shown while the category image loads.
        MethodUtils.downloadAndShowImage(

                arrayList.get(position).sellCategoryImage,
                holder.iv_catagary_img,
                activity.getResources().getDrawable(R.drawable.circle_progress)
        );
        holder.ll_sell_catagary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener uses the position captured when this row was bound, not the
                // position at the time of the tap.
                Intent intent = new Intent(activity, SellSubCatagaryListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The tapped row's category id is sent under the key subcatagoryid.
                intent.putExtra("subcatagoryid", arrayList.get(position).sellCategoryId);
                activity.startActivity(intent);
                // Swaps the default transition for the right_in and left_out animations, and has
                // to follow startActivity to apply to this launch.
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);

            }
        });

    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Holds the three views of a row, which are looked up once when the row is created so that
     * binding can reuse them.
     */
    public class Abc extends RecyclerView.ViewHolder {
        TextView tv_catagary_name;
        ImageView iv_catagary_img;
        LinearLayout ll_sell_catagary;

        public Abc(View itemView) {
            super(itemView);

            tv_catagary_name = itemView.findViewById(R.id.tv_catagary_name);
            iv_catagary_img = itemView.findViewById(R.id.iv_catagary_img);
            ll_sell_catagary = itemView.findViewById(R.id.ll_sell_catagary);
        }
    }
}
