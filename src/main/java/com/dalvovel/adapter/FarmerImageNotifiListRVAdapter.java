/*
 * Shows the answer images of one farmer question notification as a RecyclerView list, one row per
 * URL in the answerImageArray of the data object passed in. Each bind plays a load animation and
 * loads the row's image with a progress drawable as placeholder. Tapping a row opens a dialog that
 * loads the same URL into a zoomable view. The list is read on every bind and count call, so rows
 * follow whatever it holds when RecyclerView asks.
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.R;
import com.dalvovel.dto.FarmerQuestionNotificationData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.TouchImageView;

public class FarmerImageNotifiListRVAdapter extends RecyclerView.Adapter<FarmerImageNotifiListRVAdapter.MyViewHolder> implements Utils {

    public Activity mActivity;
   /**
    * The notification whose answerImageArray supplies both the row count and each row's URL; the
    * constructor keeps the caller's reference rather than a copy.
    */
   FarmerQuestionNotificationData farmerQuestionNotificationData;

    public FarmerImageNotifiListRVAdapter(Activity activity, FarmerQuestionNotificationData farmerQuestionNotificationData) {
        this.mActivity = activity;
        this.farmerQuestionNotificationData = farmerQuestionNotificationData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_farmer_img_notification, null, false);
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        // A fresh animation is loaded on every bind, so recycled rows replay the effect each time
        // they are bound again.
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.allover_effect);
        holder.itemView.setAnimation(animation);


        // Final so the click listener can capture it; the dialog reuses this exact URL instead of
        // looking the position up again.
        final String imageUrl = farmerQuestionNotificationData.answerImageArray.get(position);
        MethodUtils.downloadAndShowImage(imageUrl, holder.iv_farmer_notification, mActivity.getResources().getDrawable(R.drawable.circle_progress));

        holder.iv_farmer_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageDialog(imageUrl);
            }
        });


    }

    /**
     * Builds and shows a new dialog on each tap and keeps no reference to it, so only the cancel
     * icon or the back key (setCancelable(true)) closes it.
     */
    private void imageDialog(String imageUrl){
        final Dialog imageDialog = new Dialog(mActivity);
        imageDialog.setContentView(R.layout.dialog_question_image);
        // Both dimensions wrap content, so the dialog sizes itself to its content rather than
        // filling the screen width.
        imageDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        imageDialog.setCancelable(true);
        imageDialog.show();

        TouchImageView questionImage = imageDialog.findViewById(R.id.iv_question_image);
        ImageView ivDialogCancel=imageDialog.findViewById(R.id.iv_dialog_cancel);

        questionImage.setZoom(0f);

        // The image is loaded after show(), into the view found in the dialog's own content
        // layout.
        MethodUtils.downloadAndShowImage(imageUrl,questionImage,mActivity.getResources().getDrawable(R.drawable.circle_progress));


        ivDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count equals the number of image URLs; an empty array gives an empty list.
        return  farmerQuestionNotificationData.answerImageArray.size();
    }

    /**
     * Looks up the row's views once per inflated item so binding does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_farmer_notification;
        ImageView iv_farmer_notification;
        CardView cv_main_count;

        public MyViewHolder(View itemView) {
            super(itemView);
          ll_farmer_notification=itemView.findViewById(R.id.ll_farmer_notification);
            iv_farmer_notification=itemView.findViewById(R.id.iv_farmer_notification);
            cv_main_count=itemView.findViewById(R.id.cv_main_count);


        }
    }
}
