/*
 * Lists video categories with their image, name and video count, plus a shared heading read from
 * SharedPreferencesDalvoVel under "videolist_Title". Tapping a row opens the sub-category screen
 * for that category. Tapping the option icon opens a dialog showing the category's name and
 * description. Both click handlers read the list at the position captured when the row was bound.
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.R;
import com.dalvovel.VideoSubCatActivity;
import com.dalvovel.dto.VideoCategotyData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.LayoutRipple;

import java.util.ArrayList;

public class VideoCategoryAdapter extends RecyclerView.Adapter<VideoCategoryAdapter.Category> implements Utils {

    Activity context;
    /**
     * Kept by reference; each click handler indexes into it at tap time using the bound position.
     */
    ArrayList<VideoCategotyData> arrayList;


    public VideoCategoryAdapter(Activity context, ArrayList<VideoCategotyData> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public Category onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video_categary, parent, false);
        return new Category(view);

    }

    @Override
    public void onBindViewHolder(Category holder, final int position) {
        // Read again on every bind; a missing key yields "", leaving the heading blank, and every
        // row shows the same value.
        String title=SharedPreferencesDalvoVel.getString("videolist_Title", "");

        holder.tv_video_catagory_name.setTypeface(MethodUtils.tf_regular(_mContext));
        holder.tv_video_catagory_name.setText(arrayList.get(position).tvCateName);
        holder.tv_cat_size.setText(arrayList.get(position).tvVideoCount);
        holder.tv_videolist_Title.setText(title);
        // Each bind hands the category image URL and the circle_progress drawable to
        // MethodUtils.downloadAndShowImage for this row's image view.
        MethodUtils.downloadAndShowImage(arrayList.get(position).tvCateImage, holder.iv_video_catagary_img,
                context.getResources().getDrawable(R.drawable.circle_progress));

        holder.ll_video_catagry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends helpType 10, the category id and the category name as title, so the
                // sub-category screen gets both the id and a label for it.
                Intent intent = new Intent(context, VideoSubCatActivity.class);
                intent.putExtra("helpType", 10);
                intent.putExtra("catagoryid", arrayList.get(position).tvCateId);
                intent.putExtra("title", arrayList.get(position).tvCateName);
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

        // Shows the category description in a dialog
        holder.iv_optionmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new Dialog is built on each tap, so repeated taps create separate dialogs
                // rather than reusing one; final lets the OK listener below dismiss this instance.
                final Dialog dialog=new Dialog(context);
                dialog.setContentView(R.layout.dialog_description);
                // Cancelable lets the back key close the dialog as well as the OK ripple.
                dialog.setCancelable(true);
               // setLayout takes pixels, so the height is a fixed 700 px whatever the screen
               // density, while the width fills the window.
               dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, 700);
                dialog.show();

                // These lookups work because setContentView already attached dialog_description,
                // whose ids they resolve.
                TextView tv_description=dialog.findViewById(R.id.tv_description);
                TextView tv_ok=dialog.findViewById(R.id.tv_ok);
                tv_description.setText(arrayList.get(position).tvCateDescription);
                TextView tv_title=dialog.findViewById(R.id.tv_title);
                tv_title.setText(arrayList.get(position).tvCateName);
                LayoutRipple lr_ok=dialog.findViewById(R.id.lr_ok);

                lr_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });


            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class Category extends RecyclerView.ViewHolder {

        TextView tv_video_catagory_name
                , tv_cat_size;
        ImageView iv_video_catagary_img
                , iv_optionmenu;
        LinearLayout ll_video_catagry;
        TextView tv_videolist_Title;




        public Category(View itemView) {
            super(itemView);

            tv_video_catagory_name = itemView.findViewById(R.id.tv_video_catagory_name);
            iv_video_catagary_img = itemView.findViewById(R.id.iv_video_catagary_img);
            iv_optionmenu = itemView.findViewById(R.id.iv_optionmenu);
            ll_video_catagry = itemView.findViewById(R.id.ll_video_catagry);
            tv_cat_size = itemView.findViewById(R.id.tv_cat_size);
            tv_videolist_Title=itemView.findViewById(R.id.tv_videolist_Title);



        }
    }
}
