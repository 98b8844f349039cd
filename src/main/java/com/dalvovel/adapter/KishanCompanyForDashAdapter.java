/*
 * Binds a list of KishanCompanyData entries to rows that show each client's image and name, and
 * opens KishanCompanyProductActivity for the tapped row. The adapter keeps the caller's list
 * itself rather than a copy, so counts and binds read that list as it stands. onCreateViewHolder
 * inflates a row, the Abc holder finds its views once, and onBindViewHolder fills them and sets
 * the click handler.
 */
package com.dalvovel.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.KishanCompanyProductActivity;
import com.dalvovel.R;
import com.dalvovel.dto.KishanCompanyData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.Utils;

import java.util.ArrayList;

public class KishanCompanyForDashAdapter extends RecyclerView.Adapter<KishanCompanyForDashAdapter.Abc> implements Utils {

    Activity activity;
    ArrayList<KishanCompanyData> arrayList;

    public KishanCompanyForDashAdapter(Activity activity, ArrayList<KishanCompanyData> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public Abc onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row take the layout params
        // defined for it, while RecyclerView does the attaching itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_kishan_company_catagary_for_dash, parent, false);
        return new Abc(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final Abc holder, @SuppressLint("RecyclerView") final int position) {
        MethodUtils.downloadAndShowImage(arrayList.get(position).clientImage,
                holder.iv_Kishan_company_catagary, activity.getResources().getDrawable(R.drawable.circle_progress));

        holder.tv_kishan_company_name.setText(arrayList.get(position).clientName);
        // Each bind of a recycled holder replaces the old listener with a new one. The listener
        // keeps the bound position, so a tap reads whatever item sits at that index when clicked.
        holder.ll_kishan_catagary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, KishanCompanyProductActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The title passed on is clientCompanyName, not the clientName shown in the row.
                i.putExtra("catagarytitle",arrayList.get(position).clientCompanyName);
                i.putExtra("catagaryId",arrayList.get(position).clientId);
                activity.startActivity(i);
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class Abc extends RecyclerView.ViewHolder {
        ImageView iv_Kishan_company_catagary;
        LinearLayout ll_kishan_catagary;
        TextView tv_kishan_company_name;

        public Abc(@NonNull View itemView) {
            super(itemView);
            iv_Kishan_company_catagary = (ImageView) itemView.findViewById(R.id.iv_Kishan_company_catagary);
            ll_kishan_catagary = (LinearLayout) itemView.findViewById(R.id.ll_kishan_catagary);
            tv_kishan_company_name = (TextView) itemView.findViewById(R.id.tv_kishan_company_name);
        }
    }
}
