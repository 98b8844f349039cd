/*
 * Shows video sub-categories as cards, each with a title, a view count, an image and a header read
 * from shared preferences. Tapping a card opens either a deeper sub-category screen or the video
 * list, depending on the item's level. Tapping the "more" card opens VideoSubCatActivity with a
 * fixed category id chosen by the stored default language. Method is the view holder, and it looks
 * up its views once per inflated row.
 */
package com.dalvovel.adapter;

import android.annotation.SuppressLint;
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

@SuppressWarnings("ALL")
public class BagayatViewpagerAdapter  extends RecyclerView.Adapter<BagayatViewpagerAdapter.Method> implements Utils {

    Activity activity;
    ArrayList<VideoSubCategoryData> arrayList;

    public BagayatViewpagerAdapter(Activity activity, ArrayList<VideoSubCategoryData> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public Method onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bagayat_viewpager,parent,false);
        return new BagayatViewpagerAdapter.Method(view);

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull Method holder, int position) {
        // "videolist_Title" is read on every bind, and the same header text is put on every row.
        String title = SharedPreferencesDalvoVel.getString("videolist_Title", "");
        holder.tv_video_name.setText(arrayList.get(position).tvSubCategoryTitle);
        holder.tv_video_title.setText(title);
      // This title is read at bind time and captured by the "more" listener below, so a later
      // change to "successful_gatha" only takes effect after the row is bound again.
      String videosubtitle = SharedPreferencesDalvoVel.getString("successful_gatha", "");
      // An empty count shows "0", and otherwise the string is parsed as a long and formatted; for
      // example, "1500" becomes humanReadableCount(1500L). A count that is not numeric throws
      // NumberFormatException.
      holder.tv_video_view.setText(TextUtils.isEmpty( arrayList.get(position).tvVideoCount)?"0":MethodUtils.humanReadableCount(Long.parseLong(arrayList.get(position).tvVideoCount)));
        MethodUtils.downloadAndShowImage(arrayList.get(position).tvSubCategoryImage, holder.iv_category_image, activity.getResources().getDrawable(R.drawable.circle_progress));
        // The listener captures this bind's position and uses it to index arrayList when the card
        // is tapped.
        holder.cv_main_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // level "0" has further sub-categories, otherwise open the video list
                if (arrayList.get(position).tvSubCategoryLevel.equals("0")){
                    // helpType 6 and isSubCategory true are passed along with the id and title, so
                    // the next screen loads this item's children.
                    Intent intent = new Intent(activity, VideoSubCatActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("helpType", 6);
                    intent.putExtra("catagoryid", arrayList.get(position).tvSubCategoryId);
                    intent.putExtra("title", arrayList.get(position).tvSubCategoryTitle);
                    intent.putExtra("isSubCategory", true);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }else {
                    // This branch is taken for any level other than "0", including a null-free
                    // value such as "1"; a null level would throw on equals above.
                    Intent intent = new Intent(activity, VideoListCatagoryActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("subcatagoryid", arrayList.get(position).tvSubCategoryId);
                    intent.putExtra("tvSubCategoryTitle", arrayList.get(position).tvSubCategoryTitle);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }

            }
        });
        holder.cv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local position shadows the bind position and holds the stored language
                // index, which defaults to 0.
                int position = SharedPreferencesDalvoVel.getInt("defaultLanguageKey", 0);
                // Only indexes 0 and 1 are handled, so any other stored value makes the tap do
                // nothing.
                switch (position)
                {
                    case 0:
                        Intent hintent = new Intent(activity, VideoSubCatActivity.class);
                        hintent.putExtra("catagoryid", "42");
                        hintent.putExtra("title", videosubtitle);
                        // The two languages differ only in the category id and in isSubCategory,
                        // which is true for index 0 and false for index 1.
                        hintent.putExtra("isSubCategory", true);
                        activity.startActivity(hintent);
                        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        break;
                    case 1:
                        Intent Iintent = new Intent(activity, VideoSubCatActivity.class);
                        Iintent.putExtra("catagoryid", "24");
                        Iintent.putExtra("title", videosubtitle);
                        Iintent.putExtra("isSubCategory", false);
                        activity.startActivity(Iintent);
                        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class Method extends RecyclerView.ViewHolder {
      TextView tv_video_name,tv_video_view,tv_count,tv_video_title;
      ImageView iv_category_image;
      LinearLayout ll_videocat;
      CardView cv_main_count,cv_more;


        /**
         * tv_video_name gets its regular typeface once, through the shared Utils context, when the
         * holder is created.
         */
        public Method(@NonNull View itemView) {
            super(itemView);
            tv_video_name = (TextView) itemView.findViewById(R.id.tv_video_name);
            tv_video_name.setTypeface(MethodUtils.tf_regular(Utils._mContext));
            iv_category_image = (ImageView) itemView.findViewById(R.id.iv_category_image);
            ll_videocat = (LinearLayout) itemView.findViewById(R.id.ll_videocat);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            tv_video_view = (TextView) itemView.findViewById(R.id.tv_video_view);
            tv_video_title = (TextView) itemView.findViewById(R.id.tv_video_title);
            cv_more = (CardView) itemView.findViewById(R.id.cv_more);
            cv_main_count = (CardView) itemView.findViewById(R.id.cv_main_count);


        }
    }

}
