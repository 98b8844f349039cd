/*
 * Lists the answer images of one question record as animated thumbnails, one per URL in
 * answerImageArray. Tapping a thumbnail builds an AlertDialog holding a ViewPager backed by
 * FarmerAnswerImgPagerAdapter over the same record, opened at the tapped index, with a cancel icon
 * that dismisses it. The pager, its adapter and the dialog are kept in fields and replaced on each
 * tap. imageDialog builds a separate single-image dialog for one URL.
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvovel.R;
import com.dalvovel.dto.FarmarQuestionDto;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.TouchImageView;

public class FarmerImageListRVAdapter extends RecyclerView.Adapter<FarmerImageListRVAdapter.MyViewHolder> implements Utils {
    public Activity mActivity;
    FarmarQuestionDto farmarQuestionDto;
    private ViewPager viewpager;
    FarmerAnswerImgPagerAdapter farmerAnswerImgPagerAdapter;
    /**
     * Read by the cancel listener; always the dialog most recently created by a thumbnail tap.
     */
    Dialog alertDialog;

    public FarmerImageListRVAdapter(Activity activity, FarmarQuestionDto farmarQuestionDto) {
        this.mActivity = activity;
        this.farmarQuestionDto = farmarQuestionDto;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout params on the item layout's root are not applied.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_farmer_image, null, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Loaded and attached again on every bind, so the effect replays whenever a row is bound.
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.allover_effect);
        holder.itemView.setAnimation(animation);
        MethodUtils.downloadAndShowImage(farmarQuestionDto.answerImageArray.get(position), holder.iv_answer_img, mActivity.getResources().getDrawable(R.drawable.circle_progress));

        // Re-registers the tap handler on each bind so it carries this row's position.
        clickOnShare(holder, position);
    }

    private void clickOnShare(MyViewHolder holder, int position) {
        // Builds a new dialog, pager and pager adapter on every tap instead of reusing earlier
        // ones.
        holder.iv_answer_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                LayoutInflater inflater = LayoutInflater.from(mActivity);
                View view = inflater.inflate(R.layout.dialog_open_image, null);

                viewpager = view.findViewById(R.id.viewpager);

                farmerAnswerImgPagerAdapter = new FarmerAnswerImgPagerAdapter(mActivity, farmarQuestionDto);
                viewpager.setAdapter(farmerAnswerImgPagerAdapter);

                // Thumbnails and pages both index answerImageArray, so tapping the third thumbnail
                // (position 2) opens the pager on page 2.
                viewpager.setCurrentItem(position);

                ImageView iv_dialog_cancel = view.findViewById(R.id.iv_dialog_cancel);
                iv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The field is assigned before the dialog is shown, so by the time the
                        // icon can be tapped it refers to this dialog.
                        alertDialog.dismiss();
                    }
                });


                builder.setView(view);
                alertDialog = builder.create();
                alertDialog.show();

            }

        });
    }

    private void imageDialog(String image) {
        Dialog dialog = new Dialog(mActivity);
        dialog.setContentView(R.layout.dialog_question_image);
        // The window size is set after setContentView so the dialog wraps its image instead of
        // using the default width.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.show();


        TouchImageView iv_question_image = dialog.findViewById(R.id.iv_question_image);
        ImageView iv_dialog_cancel = dialog.findViewById(R.id.iv_dialog_cancel);

        // The zoom is set before the image is loaded into the view.
        iv_question_image.setZoom(0);
        MethodUtils.downloadAndShowImage(image, iv_question_image, mActivity.getResources().getDrawable(R.drawable.circle_progress));

        iv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Uses the same array as the pager, so thumbnail count and page count match.
        return farmarQuestionDto.answerImageArray.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_img_answer_view;
        ImageView iv_answer_img;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_img_answer_view = itemView.findViewById(R.id.ll_img_answer_view);
            iv_answer_img = itemView.findViewById(R.id.iv_answer_img);
        }
    }
}
