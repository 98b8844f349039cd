/*
 * Fills a RecyclerView with VideoCategoryData rows, showing each as either a video card or an
 * advertiser banner, and opens a matching screen when a row is tapped. Videoforlist looks up the
 * row's views once. onBindViewHolder chooses card or banner from the sponsor type, fills the
 * visible part, and attaches a click listener on ll_video that reads the row again by its bound
 * position. The list is the caller's reference, read again on every bind, tap and count. Taps
 * route as in the keyword adapter: banner rows go to an advert or product screen, and video rows
 * go to a related-video player or the full player.
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.AdvertiseVideoBannerActivity;
import com.dalvovel.KishanCompanyProductActivity;
import com.dalvovel.R;
import com.dalvovel.VideoViewActivity;
import com.dalvovel.YoutubeForRelatedVideoActivity;
import com.dalvovel.dto.VideoCategoryData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.Gson;

import java.util.ArrayList;

public class VideoListRVAdapter extends RecyclerView.Adapter<VideoListRVAdapter.Videoforlist> implements Utils {

    /**
     * Supplies resources and starts the target screens. Unlike the keyword adapter, it is never
     * finished here.
     */
    Activity mActivity;
    /**
     * The list is indexed directly by position in bind, tap and getItemCount.
     */
    private ArrayList<VideoCategoryData> arrayList;

    public VideoListRVAdapter(Activity mActivity, ArrayList<VideoCategoryData> arrayList) {
        this.mActivity = mActivity;
        this.arrayList = arrayList;
    }

    @Override
    public Videoforlist onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated without attaching, since RecyclerView adds it. It contains
        // both the card and the banner image, which bind toggles.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list, parent, false);
        return new Videoforlist(view);
    }

    @Override
    public void onBindViewHolder(VideoListRVAdapter.Videoforlist videoforlist, final int position) {
        try {
            // Only an exact "1" selects the card. equals is called on the field, so a null sponsor
            // type throws before any visibility is set, and the outer catch ends the bind.
            if (arrayList.get(position).tvVideoSponsorType.equals("1")) {
                videoforlist.iv_advts_banner.setVisibility(View.GONE);
                // Both views are set in each branch because a recycled holder may still show the
                // other one.
                videoforlist.cv_video_data.setVisibility(View.VISIBLE);
                MethodUtils.downloadAndShowImage(arrayList.get(position).tvVideoImages,videoforlist.image_video , mActivity.getResources().getDrawable(R.drawable.circle_progress));
                videoforlist.tv_video_name.setText(arrayList.get(position).tvVideoName);
                // The literal string "NULL" is treated as no description. When skipped, the
                // TextView is cleared so a recycled holder shows no earlier text. A real null here
                // throws, and the click listener below is then not attached.
                if (!arrayList.get(position).tvVideoDescription.equals("NULL")) {
                    videoforlist.tv_video_discription.setText(arrayList.get(position).tvVideoDescription);
                } else {
                    videoforlist.tv_video_discription.setText("");
                }
                // A null or empty count shows "0". A value that does not parse as a long is
                // shown as given.
                try {
                    // For example, "1500" goes through humanReadableCount(1500L). A value such as
                    // "abc" fails to parse and is shown as "abc" by the catch below, so the bind
                    // carries on to attach the listener.
                    videoforlist.tv_vidoe_view.setText(
                            TextUtils.isEmpty(arrayList.get(position).videoViews)
                                    ? "0" : MethodUtils.humanReadableCount(Long.parseLong(arrayList.get(position).videoViews)));
                } catch (NumberFormatException e) {
                    videoforlist.tv_vidoe_view.setText(arrayList.get(position).videoViews);
                }

            } else {
                videoforlist.iv_advts_banner.setVisibility(View.VISIBLE);
                videoforlist.cv_video_data.setVisibility(View.GONE);
                // In the banner branch the card keeps whatever text and image a recycled holder
                // had. They stay out of sight while cv_video_data is GONE.
                MethodUtils.downloadAndShowImage(arrayList.get(position).advertiseImage, videoforlist.iv_advts_banner, mActivity.getResources().getDrawable(R.drawable.circle_progress));
            }


            // This row is captured at bind time only for the JSON extra. The other tap branches
            // read arrayList by position when tapped and see whatever row is at that index then.
            final VideoCategoryData videoCategoryData = arrayList.get(position);
            videoforlist.ll_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Matches the bind: any value other than "1" was drawn as a banner and
                        // takes the banner action on tap.
                        if (!"1".equals(arrayList.get(position).tvVideoSponsorType)) {
                            // Action 8 sends the whole row, serialized with Gson, to the banner
                            // screen. Any other action opens the advertiser's product list using
                            // only the client id and name.
                            if (arrayList.get(position).advertiseAction == 8) {
                                Gson mGson = new Gson();
                                String json = mGson.toJson(videoCategoryData);
                                Intent i = new Intent(mActivity, AdvertiseVideoBannerActivity.class);
                                i.putExtra("newsurl", json);
                                mActivity.startActivity(i);
                                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            } else {
                                Intent showProductClient = new Intent(mActivity, KishanCompanyProductActivity.class);
                                showProductClient.putExtra("catagaryId", arrayList.get(position).clientId);
                                showProductClient.putExtra("catagarytitle", arrayList.get(position).clientName);
                                mActivity.startActivity(showProductClient);
                                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            }


                        } else {
                            // URL type "2" goes to the related-video player with a short set of
                            // extras, and any other type goes to VideoViewActivity with the full
                            // set. A null URL type throws here, and the inner catch only logs it.
                            if (arrayList.get(position).tvVideoUrlType.equals("2")) {
                                Intent intent = new Intent(mActivity, YoutubeForRelatedVideoActivity.class);
                                intent.putExtra("activity_title", arrayList.get(position).tvVideoName);
                                intent.putExtra("websiteUrl", arrayList.get(position).tvVideoFreeUrl);
                                intent.putExtra("_url_video_id", arrayList.get(position).tvVideoId);
                                intent.putExtra("freevideoImage", arrayList.get(position).tvVideoImages);
                                intent.putExtra("videodeacription", arrayList.get(position).tvVideoDescription);
                                intent.putExtra("subcatagoryid", arrayList.get(position).tvSubCateId);
                                intent.putExtra("tvVideoKeywords", arrayList.get(position).tvVideoKeywords);
                                mActivity.startActivity(intent);
                            } else {
                                // Here the player is started without finishing this screen, so the
                                // list stays behind it. The keyword adapter's version of this tap
                                // closes its screen.
                                Intent videoPremium = new Intent(mActivity, VideoViewActivity.class);
                                videoPremium.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                videoPremium.putExtra("primeumvideoURL", arrayList.get(position).tvVideoPremiumUrl);
                                videoPremium.putExtra("freevideoImage", arrayList.get(position).tvVideoImages);
                                videoPremium.putExtra("freevideoURL", arrayList.get(position).tvVideoFreeUrl);
                                videoPremium.putExtra("share_title", arrayList.get(position).tvVideoName);
                                videoPremium.putExtra("videotitle", arrayList.get(position).tvVideoName);
                                videoPremium.putExtra("videoShare", arrayList.get(position).videoShare);
                                videoPremium.putExtra("videoLike", arrayList.get(position).videoLike);
                                videoPremium.putExtra("tvVideoLikeStatus", arrayList.get(position).tvVideoLikeStatus);
                                videoPremium.putExtra("videodeacription", arrayList.get(position).tvVideoDescription);
                                videoPremium.putExtra("_url_video_id", arrayList.get(position).tvVideoId);
                                videoPremium.putExtra("videoViews", arrayList.get(position).videoViews);
                                videoPremium.putExtra("subcatagoryid", arrayList.get(position).tvSubCateId);
                                videoPremium.putExtra("tvVideoKeywords", arrayList.get(position).tvVideoKeywords);
                                mActivity.startActivity(videoPremium);
                            }
                        }
                    } catch (Exception e) {
                        // A failure while building or starting an intent is only logged, and no
                        // screen opens.
                        ShowLogToast.ShowLog(e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // A failure anywhere in the bind is logged, and the row is left as far as the bind
            // got.
            ShowLogToast.ShowLog("adapter", e.getMessage());
        }

    }

    @Override
    public int getItemCount() {
        // Banner rows and video rows both count, since both come from the same list.
        return arrayList.size();
    }


    /**
     * Each view is looked up once per inflated row so that bind does not search the layout again.
     * Unlike the keyword adapter's holder, this one sets no fonts.
     */
    public class Videoforlist extends RecyclerView.ViewHolder {
        CheckBox startVideoAdsMuted;
        LinearLayout ll_video, ll_google_ad;
        ImageView image_video, iv_advts_banner;
        TextView tv_video_name, tv_vidoe_view, tv_video_discription, videoStatus;
        UnifiedNativeAd nativeAd;
        CardView cv_video_data;
        Button refresh;

        public Videoforlist(View itemView) {
            super(itemView);

            ll_video = itemView.findViewById(R.id.ll_video);
            ll_google_ad = itemView.findViewById(R.id.ll_google_ad);

            image_video = itemView.findViewById(R.id.image_video);
            iv_advts_banner = itemView.findViewById(R.id.iv_advts_banner);

            tv_video_name = itemView.findViewById(R.id.tv_video_name);
            tv_vidoe_view = itemView.findViewById(R.id.tv_vidoe_view);
            tv_video_discription = itemView.findViewById(R.id.tv_video_discription);
            cv_video_data = itemView.findViewById(R.id.cv_video_data);
            refresh = itemView.findViewById(R.id.btn_refresh);

            startVideoAdsMuted = itemView.findViewById(R.id.cb_start_muted);
            videoStatus = itemView.findViewById(R.id.tv_video_status);
        }
    }
}
