/*
 * Pages a list of FreeVideoData in a ViewPager, one inflated page per item showing a thumbnail and
 * a title, and tapping a page opens one of two video activities. The pager drives the lifecycle:
 * instantiateItem builds a page, adds it to the container and returns the page view itself as its
 * key, isViewFromObject matches a view against that key by equality, and destroyItem removes it
 * again. saveState returns null, so the adapter contributes no saved state when the pager saves
 * its own.
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.dalvovel.R;
import com.dalvovel.VideoViewActivity;
import com.dalvovel.YoutubeForRelatedVideoActivity;
import com.dalvovel.dto.FreeVideoData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;

import java.util.ArrayList;

public class FreeVideoVPAdapter extends PagerAdapter implements Utils {
    Activity mActivity;
    ArrayList<FreeVideoData> arrayList;

    public FreeVideoVPAdapter(Activity mActivity, ArrayList<FreeVideoData> arrayList) {
        this.mActivity = mActivity;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Correct only because instantiateItem returns the page view itself as the key object.
        return view.equals(o);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        // Captured for the click handler; several extras below are instead re-read from arrayList
        // by position when the page is tapped.
        final FreeVideoData NewsDatalist = arrayList.get(position);

        LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_view_video, null);

        // Any exception while binding is only logged; the page is still added to the container and
        // returned, possibly partly filled.
        try {



            FrameLayout fl_pager = (FrameLayout) view.findViewById(R.id.fl_pager);
            final TextView tv_video_name = (TextView) view.findViewById(R.id.tv_video_name);
            ImageView iv_thumb = (ImageView) view.findViewById(R.id.iv_thumb);
            // Passes the item's image URL, the target view and the circle_progress drawable to
            // MethodUtils.downloadAndShowImage.
            MethodUtils.downloadAndShowImage(NewsDatalist.tvVideoImages,iv_thumb, mActivity.getResources().getDrawable(R.drawable.circle_progress));


            tv_video_name.setText(NewsDatalist.tvVideoName);

            fl_pager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A URL type equal to "2" opens the YouTube activity; every other value opens
                    // VideoViewActivity. This runs at tap time, outside the try block, so a null
                    // type throws here rather than being logged.
                    if (arrayList.get(position).tvVideoUrlType.equals("2")) {
                        Intent intent = null;
                        intent = new Intent(mActivity, YoutubeForRelatedVideoActivity.class);
                        intent.putExtra("activity_title", arrayList.get(position).tvVideoName);
                        intent.putExtra("websiteUrl", arrayList.get(position).tvVideoFreeUrl);
                        intent.putExtra("_url_video_id", arrayList.get(position).tvVideoId);
                        intent.putExtra("freevideoImage", arrayList.get(position).tvVideoImages);
                        intent.putExtra("videodeacription", arrayList.get(position).tvVideoDescription);
                        intent.putExtra("tvVideoKeywords", NewsDatalist.tvVideoKeywords);

                        mActivity.startActivity(intent);

                    }
                    else{


                        Intent intent = null;
                        intent = new Intent(mActivity, VideoViewActivity.class);
                        // The NEW_TASK flag is set only on this branch, not on the YouTube launch.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The extra keys differ from the YouTube branch ("freevideoURL" here
                        // versus "websiteUrl" there), and both the free and premium URLs are
                        // passed.
                        intent.putExtra("freevideoURL", NewsDatalist.tvVideoFreeUrl);
                        intent.putExtra("freevideoImage", arrayList.get(position).tvVideoImages);
                        intent.putExtra("share_title", arrayList.get(position).tvVideoName);
                        intent.putExtra("primeumvideoURL", NewsDatalist.tvVideoPremiumUrl);
                        intent.putExtra("videotitle", NewsDatalist.tvVideoName);
                        intent.putExtra("_url_video_id", NewsDatalist.tvVideoId);
                        intent.putExtra("videodeacription", NewsDatalist.tvVideoDescription);
                        intent.putExtra("tvVideoKeywords", NewsDatalist.tvVideoKeywords);

                        mActivity.startActivity(intent);

                    }



                }
            });

        } catch (Exception e) {

            ShowLogToast.ShowLog(e.getMessage());

        }

        // instantiateItem must add the page to the container itself before returning it, since the
        // pager does not attach it.
        container.addView(view);


        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because each key handed out by instantiateItem is the page view.
        container.removeView((View) object);
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        return null;
    }
}
