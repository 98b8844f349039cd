/*
 * Shows a list of VideoCategoryData rows in a RecyclerView, drawing each row as either a video
 * card or an advertiser banner, and opens a different screen for each kind when a row is tapped.
 * onCreateViewHolder inflates one layout that holds both forms, and Abc looks up its views and
 * sets fonts once. onBindViewHolder picks the form from the sponsor type, fills it, and attaches a
 * click listener that reads the row again by its bound position. The list is the caller's own
 * reference, read again on every bind, tap and count, so changes to it reach the screen only when
 * rows are rebound.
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

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.AdvertiseVideoBannerActivity;
import com.dalvovel.KishanCompanyProductActivity;
import com.dalvovel.R;
import com.dalvovel.VideoViewActivity;
import com.dalvovel.YoutubeForRelatedVideoActivity;
import com.dalvovel.dto.VideoCategoryData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class VideoKeywordListAdapter extends RecyclerView.Adapter<VideoKeywordListAdapter.Abc> implements Utils {

    /**
     * Supplies resources and starts the target screens. On the streamed-video tap it is also
     * finished.
     */
    Activity activity;
    /**
     * The list is indexed directly by position in bind, tap and getItemCount. A tap whose position
     * is past the end throws inside the inner catch and only logs.
     */
    ArrayList<VideoCategoryData> relatedvideoList;

    public VideoKeywordListAdapter(Activity activity, ArrayList<VideoCategoryData> relatedvideoList) {
        this.activity = activity;
        this.relatedvideoList = relatedvideoList;
    }

    @Override
    public Abc onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with attachToRoot false because RecyclerView adds the row itself.
        // The one layout carries both the video views and the banner view, which bind then shows
        // or hides.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_video_keyword, parent, false);
        return new Abc(view);
    }

    @Override
    public void onBindViewHolder(Abc holder, final int position) {

        try {
            // This runs on every bind, including banner rows and rows only scrolled past. The
            // stored key therefore holds the image of whichever row was bound most recently, not
            // of the row that was tapped.
            SharedPreferencesDalvoVel.putString("questionImage", relatedvideoList.get(position).tvVideoImages);
            // Only "1" shows the video layout; any other value shows the banner. Both branches set
            // all three visibilities because a recycled holder may still have the other layout
            // visible. A null sponsor type shows the banner.
            if ("1".equals(relatedvideoList.get(position).tvVideoSponsorType)) {
                holder.iv_advts_banner.setVisibility(View.GONE);
                holder.iv_video_thumbnail_image.setVisibility(View.VISIBLE);
                holder.ll_related_video_details.setVisibility(View.VISIBLE);
                // An empty or null image URL gets the placeholder drawable directly instead of a
                // download. This also replaces any thumbnail that a recycled holder still shows.
                if (!TextUtils.isEmpty(relatedvideoList.get(position).tvVideoImages)) {
                    MethodUtils.downloadAndShowImage(relatedvideoList.get(position).tvVideoImages, holder.iv_video_thumbnail_image, activity.getResources().getDrawable(R.drawable.circle_progress));
                } else {
                    holder.iv_video_thumbnail_image.setImageDrawable(activity.getResources().getDrawable(R.mipmap.bac_square));
                }
                holder.tv_video_title.setText(relatedvideoList.get(position).tvVideoName);
                holder.tv_description.setText(relatedvideoList.get(position).tvVideoDescription);
                // A present count is formatted by humanReadableCount. A value that is not a whole
                // number makes parseLong throw. That lands in the outer catch after the
                // visibilities are already set, so the row is drawn but gets no click listener.
                holder.tv_view_count.setText(
                        TextUtils.isEmpty(relatedvideoList.get(position).videoViews)
                                ? "0" : MethodUtils.humanReadableCount(Long.parseLong(relatedvideoList.get(position).videoViews)));
            } else {
                holder.iv_advts_banner.setVisibility(View.VISIBLE);
                holder.ll_related_video_details.setVisibility(View.GONE);
                holder.iv_video_thumbnail_image.setVisibility(View.GONE);
                MethodUtils.downloadAndShowImage(relatedvideoList.get(position).advertiseImage, holder.iv_advts_banner, activity.getResources().getDrawable(R.drawable.circle_progress));
            }

            // This row is captured at bind time only for the JSON extra below. The other tap
            // branches read the list by position when tapped, so they see whatever row sits at
            // that index by then.
            final VideoCategoryData freeVideoData = relatedvideoList.get(position);

            holder.ll_click_related_video_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // Matches the bind: any value other than "1" was shown as a banner and
                        // takes the banner action on tap.
                        if (!"1".equals(relatedvideoList.get(position).tvVideoSponsorType)) {
                            // Action 8 passes the whole row, serialized with Gson, to the banner
                            // screen. Any other action opens the advertiser's product list and
                            // passes only the client id and name.
                            if (relatedvideoList.get(position).advertiseAction == 8) {
                                Gson mGson = new Gson();
                                String json = mGson.toJson(freeVideoData);
                                Intent i = new Intent(activity, AdvertiseVideoBannerActivity.class);
                                i.putExtra("newsurl", json);
                                activity.startActivity(i);
                                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            } else {
                                Intent showProductClient = new Intent(activity, KishanCompanyProductActivity.class);
                                showProductClient.putExtra("catagaryId", relatedvideoList.get(position).clientId);
                                showProductClient.putExtra("catagarytitle", relatedvideoList.get(position).clientName);
                                activity.startActivity(showProductClient);
                                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            }


                        } else {
                            // URL type "2" opens the related-video player with a short set of
                            // extras. Any other type opens VideoViewActivity with the full set. A
                            // null URL type throws here, and the inner catch only logs it, so the
                            // tap opens nothing.
                            if (relatedvideoList.get(position).tvVideoUrlType.equals("2")) {
                                Intent intent = new Intent(activity, YoutubeForRelatedVideoActivity.class);
                                intent.putExtra("activity_title", relatedvideoList.get(position).tvVideoName);
                                intent.putExtra("websiteUrl", relatedvideoList.get(position).tvVideoFreeUrl);
                                intent.putExtra("_url_video_id", relatedvideoList.get(position).tvVideoId);
                                intent.putExtra("freevideoImage", relatedvideoList.get(position).tvVideoImages);
                                intent.putExtra("videodeacription", relatedvideoList.get(position).tvVideoDescription);
                                intent.putExtra("subcatagoryid", relatedvideoList.get(position).tvSubCateId);
                                intent.putExtra("tvVideoKeywords", relatedvideoList.get(position).tvVideoKeywords);
                                activity.startActivity(intent);
                            } else {
                                Intent videoPremium = new Intent(activity, VideoViewActivity.class);
                                videoPremium.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                videoPremium.putExtra("primeumvideoURL", relatedvideoList.get(position).tvVideoPremiumUrl);
                                videoPremium.putExtra("freevideoImage", relatedvideoList.get(position).tvVideoImages);
                                videoPremium.putExtra("freevideoURL", relatedvideoList.get(position).tvVideoFreeUrl);
                                videoPremium.putExtra("share_title", relatedvideoList.get(position).tvVideoName);
                                videoPremium.putExtra("videotitle", relatedvideoList.get(position).tvVideoName);
                                videoPremium.putExtra("videoShare", relatedvideoList.get(position).videoShare);
                                videoPremium.putExtra("videoLike", relatedvideoList.get(position).videoLike);
                                videoPremium.putExtra("tvVideoLikeStatus", relatedvideoList.get(position).tvVideoLikeStatus);
                                videoPremium.putExtra("videodeacription", relatedvideoList.get(position).tvVideoDescription);
                                videoPremium.putExtra("_url_video_id", relatedvideoList.get(position).tvVideoId);
                                videoPremium.putExtra("videoViews", relatedvideoList.get(position).videoViews);
                                videoPremium.putExtra("subcatagoryid", relatedvideoList.get(position).tvSubCateId);
                                videoPremium.putExtra("tvVideoKeywords", relatedvideoList.get(position).tvVideoKeywords);
                                activity.startActivity(videoPremium);
                                // Only this target closes the current screen after starting, so
                                // this list is no longer behind the player. The other three
                                // targets leave it in place.
                                activity.finish();
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while building or starting an intent is only logged. No
                        // screen opens, and the row stays as drawn.
                        ShowLogToast.ShowLog(e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // Clearing the listener keeps a recycled holder from still opening the row it showed
            // before when this bind fails part way.
            holder.ll_click_related_video_list.setOnClickListener(null);
            ShowLogToast.ShowLog(e.getMessage());
        }

    }

    @Override
    public int getItemCount() {
        // Banner rows and video rows both count, since both come from the same list.
        return relatedvideoList.size();
    }

    /**
     * Views are looked up once per inflated row. Fonts are applied here rather than on bind
     * because they are the same for every row and survive recycling.
     */
    public class Abc extends RecyclerView.ViewHolder {
        TextView tv_video_title, tv_description, tv_views_display, tv_like_count, tv_view_count;
        ImageView iv_video_thumbnail_image, iv_advts_banner;
        View view_tumbnail_related_video;
        LinearLayout ll_related_video_details, ll_click_related_video_list;

        public Abc(View itemView) {
            super(itemView);

            tv_video_title = itemView.findViewById(R.id.tv_video_title);
            tv_video_title.setTypeface(MethodUtils.tf_bold(_mContext));

            iv_video_thumbnail_image = itemView.findViewById(R.id.iv_video_thumbnail_image);
            iv_advts_banner = itemView.findViewById(R.id.iv_advts_banner);
            ll_related_video_details = itemView.findViewById(R.id.ll_related_video_details);
            ll_click_related_video_list = itemView.findViewById(R.id.ll_click_related_video_list);
            view_tumbnail_related_video = itemView.findViewById(R.id.view_tumbnail_related_video);

            tv_description = itemView.findViewById(R.id.tv_description);
            tv_description.setTypeface(MethodUtils.tf_regular(_mContext));

            tv_like_count = itemView.findViewById(R.id.tv_like_count);

            tv_views_display = itemView.findViewById(R.id.tv_views_display);
            tv_views_display.setTypeface(MethodUtils.tf_regular(_mContext));

            tv_view_count = itemView.findViewById(R.id.tv_view_count);
            tv_view_count.setTypeface(MethodUtils.tf_regular(_mContext));
        }
    }
}
