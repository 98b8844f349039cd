/*
 * Binds video subcategories to cards that show a name, an image, a shared section title and a
 * formatted video count, and routes taps to one of two screens depending on the item's level. The
 * adapter reads the caller's list directly. The Method holder finds its views once and sets the
 * name's typeface, and onBindViewHolder fills the card and attaches the tap handler.
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.R;
import com.dalvovel.VideoListCatagoryActivity;
import com.dalvovel.VideoSubCatActivity;
import com.dalvovel.dto.VideoSubCategoryData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.Utils;

import java.util.ArrayList;

public class KrushiViewpagerAdapter extends RecyclerView.Adapter<KrushiViewpagerAdapter.Method> implements Utils {
    Activity activity;
    ArrayList<VideoSubCategoryData> arrayList;
    public KrushiViewpagerAdapter(Activity activity, ArrayList<VideoSubCategoryData> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public Method onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_krushi_vpager,parent,false);
        return new Method(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Method holder, final int position) {
        // The section title is read from SharedPreferences under videolist_Title on every bind and
        // is the same for all rows. With nothing stored, the label is empty.
        String krushi=SharedPreferencesDalvoVel.getString("videolist_Title","");
        holder.tv_video_name.setText(arrayList.get(position).tvSubCategoryTitle);
        holder.tv_krushi_darshan.setText(krushi);
        // TextUtils.isEmpty is true for both null and "", so both show "0". Any other value must
        // parse as a long: for example, "1500" goes to humanReadableCount as 1500, while text such
        // as "12k" throws NumberFormatException during bind.
        String viewvideo= TextUtils.isEmpty(arrayList.get(position).tvVideoCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(arrayList.get(position).tvVideoCount));

        holder.tv_video_view.setText(viewvideo);
        MethodUtils.downloadAndShowImage(arrayList.get(position).tvSubCategoryImage, holder.iv_category_image,activity.getResources().getDrawable(R.drawable.circle_progress));

        // Taps are taken on the cv_main_count card, and the listener reads the list at the
        // position captured at bind time.
        holder.cv_main_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a level of exactly "0" opens VideoSubCatActivity; any other value opens
                // VideoListCatagoryActivity. A null level throws NullPointerException here.
                if (arrayList.get(position).tvSubCategoryLevel.equals("0"))
                {
                    Intent intent = new Intent(activity, VideoSubCatActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("helpType",5);
                    // This branch names its extras catagoryid and title, while the other branch
                    // uses subcatagoryid and tvSubCategoryTitle. Each set goes only to its own
                    // screen.
                    intent.putExtra("catagoryid",arrayList.get(position).tvSubCategoryId);
                    intent.putExtra("title",arrayList.get(position).tvSubCategoryTitle);
                    intent.putExtra("isSubCategory",true);
                    activity.startActivity(intent);
                    // Calling overridePendingTransition right after startActivity applies the
                    // slide-in and slide-out animations to this transition.
                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
                else {
                    Intent intent = new Intent(activity, VideoListCatagoryActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("tvSubCategoryTitle",arrayList.get(position).tvSubCategoryTitle);
                    intent.putExtra("subcatagoryid",arrayList.get(position).tvSubCategoryId);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * The holder caches the card's views so onBindViewHolder does no lookups.
     */
    public class Method extends RecyclerView.ViewHolder {
        TextView tv_video_name,tv_krushi_darshan,tv_count,tv_video_view;
        LinearLayout ll_videocat;
        CardView cv_more,cv_main_count;
        ImageView iv_category_image;

        public Method(@NonNull View itemView) {
            super(itemView);

            tv_video_name=(TextView)itemView.findViewById(R.id.tv_video_name);
            // The typeface is set once when the holder is built, so it is not reapplied on every
            // bind. _mContext comes through the Utils interface.
            tv_video_name.setTypeface(MethodUtils.tf_regular( _mContext));
            tv_krushi_darshan=(TextView)itemView.findViewById(R.id.tv_krushi_darshan);
            iv_category_image=(ImageView) itemView.findViewById(R.id.iv_category_image);
            ll_videocat=(LinearLayout)itemView.findViewById(R.id.ll_videocat);
            tv_count=(TextView)itemView.findViewById(R.id.tv_count);
            tv_video_view=(TextView)itemView.findViewById(R.id.tv_video_view);
            cv_more=(CardView)itemView.findViewById(R.id.cv_more);
            cv_main_count=(CardView)itemView.findViewById(R.id.cv_main_count);
        }

    }

}
