/*
 * Plays one video whose URL, title and counts arrive as intent extras, and shows its like, view
 * and share counts, a paged list of related videos and an advert banner around it. Each server
 * call is a GetDataAsyncTask on the action "com.dalvovel.videolimite". Replies come back as
 * broadcasts to videolistReciever, which hands them to getAsyncResult, and that switches on the
 * request type to a parser for each handled type. likeCountAllResponse, filled by the count reply,
 * is shared state that the like and share replies later change in place, so those handlers expect
 * the count reply to have arrived first. The receiver is registered from setview and onResume and
 * removed in onStop and onDestroy, and receiverRegistered records which state holds.
 */
package com.dalvovel;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.VideoAdvtsBannerAdapter;
import com.dalvovel.adapter.VideoKeywordListAdapter;
import com.dalvovel.dto.AdvertiseRelatedVideoData;
import com.dalvovel.dto.AdvertiseRelatedVideoResponse;
import com.dalvovel.dto.LikeCountAllResponse;
import com.dalvovel.dto.VideoCategoryData;
import com.dalvovel.dto.VideoCategoryResponse;
import com.dalvovel.dto.VideoLikeResponse;
import com.dalvovel.dto.VideoShareResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.CheckPermission;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.Encryptor;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.PermissionList;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.LayoutRipple;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.potyvideo.library.AndExoPlayerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Implements ConnectivityReceiverListener so that onNetworkConnectionChanged is called once
 * onResume registers this activity with MyApplication.
 */
public class VideoViewActivity extends BaseActivity implements Utils, ConnectivityReceiver.ConnectivityReceiverListener {
    AppBarLayout appbar_layout;
    RecyclerView rv_video_keyword_list, rv_advts_banner;
    private Toolbar toolbar;
    /**
     * Backing list of videoKeywordListAdapter. Pages are only appended to it, so its size is the
     * number of related items loaded so far, which the scroll listeners use to decide when to
     * page.
     */
    ArrayList<VideoCategoryData> arrayList = new ArrayList<>();
    AndExoPlayerView player_videoplay;
    TextView tv_like, tv_video_title, tv_view, tv_share, tv_like_text, tv_view_text, tv_share_text;
    LinearLayout ll_description, ll_video_player, ll_progressbar, ll_like, ll_share, ll_video_title,
            ll_view;
    /**
     * Set to true in landscape and to false in portrait by onConfigurationChanged.
     */
    Boolean screenoriantation = false;
    FrameLayout fl_vidoe_layout, fl_nointernet_dialog, fl_ad_view, fl_tourplaybutton_hint, fl_tourRelatedVideo_hint;
    ImageView iv_play_button, iv_back_button, iv_ll_like, iv_ad_view, iv_thumb_nail;
    LayoutRipple lr_ok;
    /**
     * Count of pages loaded so far. It starts at 0, rises only after a page reply parses, and is
     * sent as the page argument, so each request asks for the page after the last one loaded.
     */
    private int pageNo;
    /**
     * True while a mediaTvVideo page request is out. It is set wherever that request is sent.
     */
    private boolean fetchingData;
    VideoKeywordListAdapter videoKeywordListAdapter;
    /**
     * Replaced as a whole by each viewAdvertiseImageList reply before a new banner adapter is
     * built on it.
     */
    ArrayList<AdvertiseRelatedVideoData> advertiseRelatedVideoData = new ArrayList<>();
    VideoAdvtsBannerAdapter videoAdvtsBannerAdapter;
    private Context mContext;
    String description, likeCount, videoLikeStatus, shareKey, viewKey, likeKey, userId, vectorKey, encodeKey,
            videoLike, videoViews, videoShare, videoImage, setTitle, titleofvideo;
    /**
     * receiverRegistered mirrors whether videolistReciever is currently registered, so registering
     * and unregistering each happen at most once per cycle.
     */
    boolean receiverRegistered = false, apptourVideoview = false, adSetornot = true;
    /**
     * Videovalue holds the persisted count of video opens. actionBarHeight keeps 42 only when the
     * theme's actionBarSize cannot be resolved in onCreate.
     */
    int Videovalue = 0, actionBarHeight = 42;
    boolean activityPaused = false, notificationVideoChack = false;
    /**
     * Null until the first mediaTvVideoAllCount reply parses. After that, the like and share
     * handlers edit its count strings directly.
     */
    LikeCountAllResponse likeCountAllResponse;
    /**
     * Default used when the "bannerTime" preference is absent. onCreate replaces it with the
     * stored value.
     */
    long bannertime = 7000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // block screenshots and screen recording
        MethodUtils.screenShotLock(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Keeps the display awake while this screen is shown, so playback is not cut by the screen
        // timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_view_demo);

        // Any exception in this setup is logged and the remaining steps are skipped, so a failure
        // partway leaves later widgets without data or listeners.
        try {
            // mContext is assigned inside the call and used by the steps below. initItwidget must
            // run before checkConnection, because showSnack touches ll_progressbar and
            // fl_nointernet_dialog.
            MethodUtils.changeApplicationLanguage(mContext = getApplicationContext());
            initItwidget();
            checkConnection();
            // Must run before the preference reads below, which go through the same helper.
            SharedPreferencesDalvoVel.init(mContext);

            // A video opened from a notification skips the full-page advert request in
            // setadvtData.
            notificationVideoChack = getIntent().getBooleanExtra("notificationVideo", false);
            titleofvideo = getIntent().getStringExtra("videotitle");
            description = getIntent().getStringExtra("videodeacription");
            videoImage = getIntent().getStringExtra("freevideoImage");
            setTitle = getIntent().getStringExtra("videotitle");
            videoShare = getIntent().getStringExtra("videoShare");
            videoLike = getIntent().getStringExtra("videoLike");
            videoViews = getIntent().getStringExtra("videoViews");
            // getStringExtra returns null for a missing key, so these reads replace the "" and
            // "-1" defaults declared further down with null when the caller omits an extra.
            premiumVideoURL = getIntent().getStringExtra("primeumvideoURL");
            freeUrl = getIntent().getStringExtra("freevideoURL");
            videoId = getIntent().getStringExtra("_url_video_id");
            tvVideoKeywords = getIntent().getStringExtra("tvVideoKeywords");
            subCatagoryId = getIntent().getStringExtra("subcatagoryid");
            // Keys read from preferences. encodeKey and vectorKey feed Encryptor in the share
            // flow, and catagoreyId and videoListId are sent with each page request.
            userId = SharedPreferencesDalvoVel.getString("uId", "");
            encodeKey = SharedPreferencesDalvoVel.getString("encodeKey", "");
            vectorKey = SharedPreferencesDalvoVel.getString("vectorKey", "");
            catagoreyId = SharedPreferencesDalvoVel.getString("catagoryid", "");
            videoListId = SharedPreferencesDalvoVel.getString("videoListId", "");
            likeKey = SharedPreferencesDalvoVel.getString("like", "");
            viewKey = SharedPreferencesDalvoVel.getString("view", "");
            shareKey = SharedPreferencesDalvoVel.getString("shareKey", "");
            apptourVideoview = SharedPreferencesDalvoVel.getBoolean("appTourvideoViewscreen", false);

            ShowLogToast.ShowLog("tvVideoKeywords--->" + tvVideoKeywords);
            ShowLogToast.ShowLog("freeUrl--->" + freeUrl);
            ShowLogToast.ShowLog("premiumVideoURL--->" + premiumVideoURL);
            ShowLogToast.ShowLog("videoImage--->" + videoImage);
            ShowLogToast.ShowLog("likeKey--->" + likeKey);
            ShowLogToast.ShowLog("share--->" + shareKey);

            // Read and increment the persisted open counter. For example, a stored 4 becomes 5 and
            // is saved, and setadvtData then sees 5 % 5 == 0 and asks for a full-page advert, so
            // one open in five requests one.
            Videovalue = SharedPreferencesDalvoVel.getInt("videocount", 0);
            SharedPreferencesDalvoVel.putInt("videocount", ++Videovalue);

            bannertime = SharedPreferencesDalvoVel.getLong("bannerTime", 7000);
            ShowLogToast.ShowLog("Special", "banner time-->" + bannertime);
            // Order matters here. showactionbar needs titleofvideo, setdata needs freeUrl and
            // videoImage, and setview sends requests whose replies reach the receiver on the main
            // thread only after onCreate returns, which is after setProperty has attached the list
            // adapter.
            showactionbar();
            setdata();
            setview();
            setadvtData();
            onclick();
            setProperty();
            // Labels next to the counts come from preferences and are prefixed with a space to
            // separate them from the number.
            tv_like_text.setText(" " + likeKey);
            tv_share_text.setText(" " + shareKey);
            tv_view_text.setText(" " + viewKey);

            // Converts the theme's actionBarSize dimension into pixels for the current display
            // metrics.
            TypedValue typedValue = new TypedValue();
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog("Special","video view activity exception-->"+e.getMessage());
        }
    }

    /**
     * The Toolbar becomes the support action bar first, so getSupportActionBar returns it here.
     * The same spanned title is shown in the bar and in tv_video_title.
     */
    private void showactionbar() {
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        SpannableString s = new SpannableString(titleofvideo);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
        tv_video_title.setText(s);
    }

    /**
     * Hands freeUrl to the player. It also loads the thumbnail into iv_thumb_nail, which is built
     * in code rather than found in the layout, and whose bitmap is what onShare saves and shares.
     */
    private void setdata() {
        player_videoplay.setSource(freeUrl);
        MethodUtils.downloadAndShowImage(videoImage, iv_thumb_nail, getResources().getDrawable(R.drawable.circle_progress));

    }

    /**
     * Wires the back button, the like toggle and the share button. The like and share buttons only
     * send requests, and their visible effects come later from the reply handlers.
     */
    private void onclick() {
        iv_back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The icon tag "1" means the video is already liked, so a click sends "0" to
                    // unlike, and any other tag sends "1". Until a count or like reply sets the
                    // tag, getTag() is null and the call throws, so the catch logs it and no
                    // request is sent.
                    String likeStatus = "1";
                    if (iv_ll_like.getTag().toString().equals(likeStatus)) {
                        likeStatus = "0";
                    }

                    if (new ConnectionDetector().isOnline()) {
                        new GetDataAsyncTask("mediaTvVideoLike", "com.dalvovel.videolimite").execute(videoId, likeStatus, freeUrl);
                    }
                } catch (Exception ex) {
                    ShowLogToast.ShowLog(ex.getMessage());
                }
            }
        });

        // Sharing first asks the server for a share id. The mediaTvVideoShare reply stores it in
        // shareId and then calls onShare.
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("mediaTvVideoShare", "com.dalvovel.videolimite").execute(videoId, freeUrl);
                }
            }
        });
    }

    private void setview() {
        if (!receiverRegistered) {
            // The flag prevents double registration, because onResume registers too. The receiver
            // is removed in onStop and onDestroy, and onResume asks again for what was lost while
            // stopped. NOT_EXPORTED limits it to broadcasts from this app.
            ContextCompat.registerReceiver(this, videolistReciever, new IntentFilter("com.dalvovel.videolimite"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        // Sent with the video id and URL. Its reply type has no branch of its own in
        // getAsyncResult, so it only triggers the shared spinner and connectivity handling there.
        if (new ConnectionDetector().isOnline()) {
            new GetDataAsyncTask("checkVideoList", "com.dalvovel.videolimite").execute(videoId, freeUrl);
        }
        // Requests the like, view and share counts and the user's like status, which
        // mediaTvVideoAllCountResponse parses.
        if (new ConnectionDetector().isOnline()) {
            ll_progressbar.setVisibility(View.VISIBLE);
            new GetDataAsyncTask("mediaTvVideoAllCount", "com.dalvovel.videolimite").execute(videoId);
        }
        // pageNo is 0 only before the first page parses, so this loads page 0. The arguments are
        // subcategory, category, list id, page, two empty fields, keywords and "-1".
        if (pageNo == 0) {
            if (new ConnectionDetector().isOnline()) {
                ll_progressbar.setVisibility(View.VISIBLE);
                new GetDataAsyncTask("mediaTvVideo", "com.dalvovel.videolimite").execute(subCatagoryId, catagoreyId, videoListId, String.valueOf(pageNo), "", "", tvVideoKeywords, "-1");
                fetchingData = true;
            } else {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }
        }
        // API 23 and later use the View scroll-change callback, which fires on each scroll offset
        // change. Older versions use the RecyclerView scroll listener below, with the same paging
        // test.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            rv_video_keyword_list.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv_video_keyword_list.getLayoutManager();
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    int totalCount = arrayList.size();
                    // Paging continues only while the loaded total is a non-zero multiple of 5.
                    // For example, a short last page that brings the total to 13 stops further
                    // requests.
                    if (totalCount != 0) {
                        if (totalCount % 5 == 0) {
                            // Integer division happens before the value is widened to float. For
                            // example, 10 items with last visible index 7 gives 700 / 10 = 70,
                            // which triggers a load, while index 6 gives 60, which does not. An
                            // index of -1 when nothing is visible gives a negative value and no
                            // load.
                            float percentage = (lastVisibleItem * 100) / totalCount;
                            if (percentage >= 70) {
                                // fetchingData stops a second request for the same page while one
                                // is in flight. It is cleared in getAsyncResult when a mediaTvVideo
                                // response arrives.
                                if (!fetchingData) {
                                    if (new ConnectionDetector().isOnline()) {
                                        ll_progressbar.setVisibility(View.VISIBLE);
                                        new GetDataAsyncTask("mediaTvVideo", "com.dalvovel.videolimite").execute(subCatagoryId, catagoreyId, videoListId, String.valueOf(pageNo), "", "", tvVideoKeywords, "-1");
                                        fetchingData = true;
                                    }
                                }
                            }
                        }
                    }
                }
            });
        } else {
            rv_video_keyword_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    int totalCount = arrayList.size();
                    if (totalCount != 0) {
                        if (totalCount % 5 == 0) {
                            float percentage = (lastVisibleItem * 100) / totalCount;
                            if (percentage >= 70) {
                                if (!fetchingData) {

                                    if (new ConnectionDetector().isOnline()) {
                                        ll_progressbar.setVisibility(View.VISIBLE);
                                        new GetDataAsyncTask("mediaTvVideo", "com.dalvovel.videolimite").execute(subCatagoryId, catagoreyId, videoListId, String.valueOf(pageNo), "", "", tvVideoKeywords, "-1");
                                        fetchingData = true;
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Delivered on the main thread, so its handlers can touch views directly. Only broadcasts
     * whose "broadcast_type" is "ASYNC_TASK" are forwarded.
     */
    private BroadcastReceiver videolistReciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundleExtra = intent.getExtras();
            if (bundleExtra != null) {
                switch (bundleExtra.getString("broadcast_type")) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundleExtra);
                        break;
                }
            }
        }
    };

    /**
     * Unpacks the status code, message, JSON body and request type that GetDataAsyncTask put into
     * the broadcast, then dispatches on the type.
     */
    void getAsyncResult(Bundle bundleExtra) {
        int responseCode = bundleExtra.getInt("status_code_async");
        String responseMessage = bundleExtra.getString("message_async");
        String responseObject = bundleExtra.getString("object_async");
        String type = bundleExtra.getString("type_async");
        // The pagination guard is reset only by a page response. The spinner is reset for every
        // type.
        if ("mediaTvVideo".equals(type)) {
            fetchingData = false;
        }
        // Hidden on every reply, even while other requests this screen sent may still be out.
        ll_progressbar.setVisibility(View.GONE);
        // Any reply shows the network works. If the screen had marked itself offline, this calls
        // onNetworkConnectionChanged(true), which reruns showSnack and hides the offline panel.
        if (!internetAvailability) {
            onNetworkConnectionChanged(true);
        }
        switch (type) {
            case "mediaTvVideo":
                // Code 1 means success and is parsed. Code 2 shows a server-error toast. Any other
                // code is ignored without feedback, and this pattern repeats for each type below.
                switch (responseCode) {
                    case 1:
                        getVideoKeywordResponse(responseObject, responseMessage);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "mediaTvVideoAllCount":
                switch (responseCode) {
                    case 1:
                        mediaTvVideoAllCountResponse(responseObject);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "viewAdvertiseImageList":
                switch (responseCode) {
                    case 1:
                        getAdResponse(responseObject, responseMessage);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "viewAdvertiseVideoList":
                switch (responseCode) {
                    case 1:
                        getadvFullpageResponse(responseObject);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "mediaTvVideoLike":
                switch (responseCode) {
                    case 1:
                        getVideoLikeResponse(responseObject);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "mediaTvVideoShare":
                switch (responseCode) {
                    case 1:
                        getVideoShareResponse(responseObject, responseMessage);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
        }
    }

    /**
     * Rebuilds the horizontal banner list from the reply, creating a new adapter and layout
     * manager on each call. A parse failure is logged and leaves the previous banner in place.
     */
    private void getAdResponse(String responseObject, String responseMessage) {
        try {
            ll_progressbar.setVisibility(View.GONE);
            Gson gson = new Gson();
            AdvertiseRelatedVideoResponse advertiseRelatedVideoResponse = gson.fromJson(responseObject, AdvertiseRelatedVideoResponse.class);
            advertiseRelatedVideoData.clear();
            advertiseRelatedVideoData.addAll(advertiseRelatedVideoResponse.data);
            videoAdvtsBannerAdapter = new VideoAdvtsBannerAdapter(this, advertiseRelatedVideoData);
            rv_advts_banner.setHasFixedSize(true);
            LinearLayoutManager llm = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            rv_advts_banner.setLayoutManager(llm);
            rv_advts_banner.setAdapter(videoAdvtsBannerAdapter);
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Stores the server's share id before calling onShare, because the encrypted share text embeds
     * it. The share count is then raised locally by one, for example "99" becomes "100", without
     * asking the server again.
     */
    private void getVideoShareResponse(String responseObject, String responseMessage) {
        try {
            Gson gson = new Gson();
            VideoShareResponse videoShareResponse = gson.fromJson(responseObject, VideoShareResponse.class);
            shareId = videoShareResponse.data.tvVideoShareId;
            ShowLogToast.ShowLog("shareId--->" + shareId);
            onShare();

            // If likeCountAllResponse is still null or its share count does not parse, the
            // exception is caught after onShare has already run, so the share still happens but
            // the count text is not updated.
            long shareCount = Long.parseLong(likeCountAllResponse.data.videoShareCount);
            shareCount = shareCount + 1;
            likeCountAllResponse.data.videoShareCount = "" + shareCount;
            tv_share.setText(TextUtils.isEmpty(likeCountAllResponse.data.videoShareCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(likeCountAllResponse.data.videoShareCount)));
        } catch (Exception e) {
            ShowLogToast.ShowLog("response error -- " + e.getMessage());
        }

    }

    /**
     * Appends a parsed page to arrayList and refreshes the adapter bound to it. pageNo rises only
     * after both steps succeed, so a failed parse leaves it unchanged and the next scroll request
     * asks for the same page again.
     */
    private void getVideoKeywordResponse(String responseObject, String responseMessage) {
        try {
            ll_progressbar.setVisibility(View.GONE);
            Gson gson = new Gson();
            VideoCategoryResponse videoCategoryResponse = gson.fromJson(responseObject, VideoCategoryResponse.class);
            arrayList.addAll(videoCategoryResponse.data);
            videoKeywordListAdapter.notifyDataSetChanged();
            pageNo++;
        } catch (Exception e) {
            ShowLogToast.ShowLog("response error -- " + e.getMessage());
        }
    }

    /**
     * Attaches the adapter created in initItwidget. Because it wraps arrayList, later page appends
     * only need notifyDataSetChanged.
     */
    void setProperty() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_video_keyword_list.setLayoutManager(mLayoutManager);
        rv_video_keyword_list.setAdapter(videoKeywordListAdapter);
    }

    /**
     * Opens AdvertiseActivity with the raw JSON reply as an extra, so that activity does its own
     * parsing.
     */
    void getadvFullpageResponse(String responseObject) {
        try {
            Intent intent2 = new Intent(getApplicationContext(), AdvertiseActivity.class);
            intent2.putExtra("_url_ad_response", responseObject);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent2);
        } catch (Exception e) {
            ShowLogToast.ShowLog("full Page List Exception--" + e.getMessage());
        }
    }

    /**
     * Stores the whole count reply for later in-place edits. Each count shows "0" when empty and
     * otherwise is passed through humanReadableCount after parsing as a long.
     */
    void mediaTvVideoAllCountResponse(String responseObject) {
        try {
            ll_progressbar.setVisibility(View.GONE);
            Gson gson = new Gson();
            likeCountAllResponse = gson.fromJson(responseObject, LikeCountAllResponse.class);
            likeCount = likeCountAllResponse.data.videoLikeCount;
            videoLikeStatus = likeCountAllResponse.data.videoLikeStatus;

            tv_share.setText(TextUtils.isEmpty(likeCountAllResponse.data.videoShareCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(likeCountAllResponse.data.videoShareCount)));
            tv_view.setText(TextUtils.isEmpty(likeCountAllResponse.data.videoViewCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(likeCountAllResponse.data.videoViewCount)));
            tv_like.setText(TextUtils.isEmpty(likeCountAllResponse.data.videoLikeCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(likeCountAllResponse.data.videoLikeCount)));
            // 1 means like color, anything else means gray
            if (likeCountAllResponse.data.videoLikeStatus.equals("1")){
                // The image is cleared before the new resource is set. The tag set beside it is
                // what the like click reads to choose the next like status.
                iv_ll_like.setImageResource(0);
                iv_ll_like.setImageResource(R.mipmap.ic_like_color);
                iv_ll_like.setTag("1");
            } else{
                iv_ll_like.setImageResource(0);
                iv_ll_like.setImageResource(R.mipmap.ic_like_gray);
                iv_ll_like.setTag("0");
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog("Video ALL like Exception--" + e.getMessage());
        }
    }

    /**
     * Applies the server's new like state to the icon and tag, then moves the cached like count by
     * one. For example, "10" with a reply of "1" becomes "11", and with any other reply it becomes
     * "9".
     */
    void getVideoLikeResponse(String responseObject) {
        try {
            Gson gson = new Gson();
            VideoLikeResponse videoLikeResponse = gson.fromJson(responseObject, VideoLikeResponse.class);
            boolean responseMessage = videoLikeResponse.data.tvVideoLike.equals("1");
            if (responseMessage) {
                iv_ll_like.setImageResource(0);
                iv_ll_like.setTag("1");
                iv_ll_like.setImageResource(R.mipmap.ic_like_color);
                // Needs likeCountAllResponse from the count reply. If it is null, the exception is
                // caught after the icon and tag have already changed, leaving the count text as it
                // was.
                long likeCount = Long.parseLong(likeCountAllResponse.data.videoLikeCount);
                likeCount = likeCount + 1;
                likeCountAllResponse.data.videoLikeCount = "" + likeCount;
            } else{
                iv_ll_like.setImageResource(0);
                iv_ll_like.setTag("0");
                iv_ll_like.setImageResource(R.mipmap.ic_like_gray);
                long likeCount = Long.parseLong(likeCountAllResponse.data.videoLikeCount);
                likeCount = likeCount - 1;
                likeCountAllResponse.data.videoLikeCount = "" + likeCount;
            }
            tv_like.setText(TextUtils.isEmpty(likeCountAllResponse.data.videoLikeCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(likeCountAllResponse.data.videoLikeCount)));
        } catch (Exception e) {
            ShowLogToast.ShowLog("Video like Exception--" + e.getMessage());
        }
    }

    /**
     * Requests a full-page advert with argument "2" only for a non-notification open whose
     * persisted open count is a multiple of 5 and only while online. The reply is handled by
     * getadvFullpageResponse.
     */
    void setadvtData() {
        if (!notificationVideoChack) {
            if ((Videovalue % 5) == 0) {
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("viewAdvertiseVideoList", "com.dalvovel.videolimite").execute("2");
                }
            }
        }
    }

    /**
     * Builds the plain text "cId=<videoId>&&&id=<shareId>&&&typ=1" and encrypts it with the stored
     * key and vector. For example, video "42" with share id "7" gives "cId=42&&&id=7&&&typ=1"
     * before encryption.
     */
    void onShare() {
        String strcId = "cId=" + videoId;
        String strid = "id=" + shareId;
        String stright = "typ=1";
        String text = strcId + "&&&" + strid + "&&&" + stright;
        String aesEncrypt = "sId=" + Encryptor.encrypt(encodeKey, vectorKey, text);
        // The helper is asked for both storage permissions first. The explicit checks below then
        // decide whether this call shares or requests a permission.
        CheckPermission.CheckDefaultPermission(this, PermissionList.READ_EXTERNAL_STORAGE);
        CheckPermission.CheckDefaultPermission(this, PermissionList.WRITE_EXTERNAL_STORAGE);

        // READ is checked before WRITE, neither on Android 13 and later, where they cannot be
        // granted. When either is missing, only that permission is requested, with the same code
        // passed to CheckDefaultPermission above, and nothing is shared on this call.
        int permissionCheck1 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || permissionCheck1 == PackageManager.PERMISSION_GRANTED) {
            int permissionCheck2 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || permissionCheck2 == PackageManager.PERMISSION_GRANTED) {
                // The thumbnail drawable's bitmap is JPEG-compressed at quality 100 into an
                // in-memory stream, then saved to a file by saveBitmapToFile, keyed by the image
                // URL. That path becomes the file Uri for the pre-N branch.
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                Bitmap bitmap = ((BitmapDrawable) iv_thumb_nail.getDrawable()).getBitmap();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                String pathofBmp = MethodUtils.saveBitmapToFile(bitmap, videoImage);
                Uri imageUri = Uri.fromFile(new File(pathofBmp));
                // From Android N on, a file path Uri cannot be handed to another app. On those
                // versions the image is downloaded again and inserted into MediaStore to get a
                // shareable content Uri. Older versions share the file saved by saveBitmapToFile
                // directly, as a file Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The image is fetched again from videoImage in the background, and sharing
                    // continues in onPostExecute.
                    new DownloadImage().execute(videoImage);

                } else {
                    // The chooser carries the video title, a newline and the share link with the
                    // encrypted sId query, plus the saved thumbnail as the stream.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, titleofvideo + "\n" + "http://share.example/videoshare?" + aesEncrypt);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri); // Add image path
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                }

            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionList.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PermissionList.READ_EXTERNAL_STORAGE);
        }

    }

    /**
     * Downloads the image at the given URL on a background thread, saves it through
     * saveBitmapToFile, and on the main thread shares it together with the encrypted link text.
     */
    private class DownloadImage extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // Stays "" when opening, decoding or saving throws, which is logged. That empty result
            // sends onPostExecute to the text-only share.
            String pathofuri = "";
            String url = params[0];

            try {
                try (InputStream in = new URL(url).openStream()) {
                    Bitmap final_image = BitmapFactory.decodeStream(in);

                    pathofuri = MethodUtils.saveBitmapToFile(final_image, url);
                    return pathofuri;
                }
            } catch (Exception e) {
                ShowLogToast.ShowLog("Download image--" + e.getMessage());
            }
            return pathofuri;
        }

        @Override
        protected void onPostExecute(String input) {
            try {
                String strcId = "cId=" + videoId;
                String strid = "id=" + shareId;
                String stright = "typ=1";
                String text = strcId + "&&&" + strid + "&&&" + stright;
                // The link text is built the same way as in onShare, so both share paths send the
                // same sId for a given video and share id.
                String aesEncrypt = "sId=" + Encryptor.encrypt(encodeKey, vectorKey, text);

                if (input != "") {
                    // Inserts the saved file into MediaStore to get a content Uri that another app
                    // can read. The read grant flag accompanies it on the chooser intent.
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), input, "IMG_" + System.currentTimeMillis(), null);
                    Uri screenshotUri = Uri.parse(path);

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, titleofvideo + "\n" + "http://share.example/videoshare?" + aesEncrypt);

                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "Share via"));

                } else {
                    // Without an image, only the title and link are shared, as text.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("text/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, titleofvideo + "\n" + "http://share.example/videoshare?" + aesEncrypt);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                }
            } catch (Exception e) {
                ShowLogToast.ShowLog("onPostExecute image--" + e.getMessage());
            }
        }
    }

    /**
     * Switches between a fullscreen video layout and the stacked portrait layout with the
     * description, title and adverts.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params2.setMargins(0, 0, 0, 0);
            ll_video_player.setLayoutParams(params2);
            // Height 0 with weight 3 lets the video frame take its weighted share of the parent's
            // height in landscape.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 3);
            fl_vidoe_layout.setLayoutParams(params);

            ll_description.setVisibility(View.GONE);
            ll_video_title.setVisibility(View.GONE);

            rv_advts_banner.setVisibility(View.GONE);
            fl_ad_view.setVisibility(View.GONE);
            screenoriantation = true;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The portrait height of 650 is in pixels, so the frame's physical size depends on
            // screen density. Weight 0 keeps it at that height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(

                    LinearLayout.LayoutParams.MATCH_PARENT,

                    650, 0);

            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            ll_video_player.setLayoutParams(params2);
            fl_vidoe_layout.setLayoutParams(params);

            ll_description.setVisibility(View.VISIBLE);
            ll_video_title.setVisibility(View.VISIBLE);

            fl_ad_view.setVisibility(View.VISIBLE);
            screenoriantation = false;
        }
    }

    /**
     * Defaults used before onCreate fills them. videoId and shareId start as "-1", and the strings
     * start as "". viewId is declared here with the others.
     */
    String videoId = "-1", freeUrl = "", premiumVideoURL = "", tvVideoKeywords = "", viewId = "", shareId = "-1", videoListId = "", catagoreyId = "", subCatagoryId = "";

    /**
     * Looks up every view used by the activity, so it must run before any method that touches
     * them.
     */
    private void initItwidget() {
        appbar_layout = findViewById(R.id.appbar_layout);
        toolbar = findViewById(R.id.toolbar);
        player_videoplay = findViewById(R.id.player_videoplay);
        tv_video_title = findViewById(R.id.tv_video_title);
        tv_video_title.setTypeface(MethodUtils.tf_regular(_mContext));
        tv_view = findViewById(R.id.tv_view);
        tv_like = findViewById(R.id.tv_like);
        tv_share = findViewById(R.id.tv_share);
        tv_like_text = findViewById(R.id.tv_like_text);
        tv_view_text = findViewById(R.id.tv_view_text);
        tv_share_text = findViewById(R.id.tv_share_text);

        ll_description = findViewById(R.id.ll_description);
        ll_video_player = findViewById(R.id.ll_video_player);
        ll_progressbar = findViewById(R.id.ll_progressbar);
        ll_video_title = findViewById(R.id.ll_video_title);
        fl_vidoe_layout = findViewById(R.id.fl_vidoe_layout);
        fl_nointernet_dialog = findViewById(R.id.fl_nointernet_dialog);
        fl_ad_view = findViewById(R.id.fl_ad_view);
        fl_tourplaybutton_hint = findViewById(R.id.fl_tourplaybutton_hint);
        fl_tourRelatedVideo_hint = findViewById(R.id.fl_tourRelatedVideo_hint);
        iv_play_button = findViewById(R.id.iv_play_button);
        iv_back_button = findViewById(R.id.iv_back_button);
        iv_ad_view = findViewById(R.id.iv_ad_view);
        iv_ll_like = findViewById(R.id.iv_ll_like);
        lr_ok = findViewById(R.id.lr_ok);
        rv_video_keyword_list = findViewById(R.id.rv_video_keyword_list);
        rv_advts_banner = findViewById(R.id.rv_advts_banner);
        ll_like = findViewById(R.id.ll_like);
        ll_view = findViewById(R.id.ll_view);
        ll_share = findViewById(R.id.ll_share);

        // The adapter wraps arrayList itself, so the page handler only appends to the list and
        // notifies the adapter.
        videoKeywordListAdapter = new VideoKeywordListAdapter(this, arrayList);
        // Created in code and not attached to the layout. It serves only as the target for the
        // thumbnail download that onShare later reads.
        iv_thumb_nail = new ImageView(this);

    }

    /**
     * Finishes the activity and applies a left-in, right-out transition. onSupportNavigateUp and
     * the on-screen back button both route here.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in,R.anim.right_out);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Calls playvideo on each start, which re-reads the title and description extras.
        playvideo(freeUrl);
    }

    /**
     * Last known connectivity. It is set by showSnack and onNetworkConnectionChanged and read in
     * getAsyncResult to clear the offline panel when a reply arrives.
     */
    boolean internetAvailability = true;

    /**
     * One-time connectivity check at creation. Later changes arrive through
     * onNetworkConnectionChanged.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    /**
     * When online, hides the spinner and the offline panel. When offline, shows the panel, and its
     * OK button reruns this method with the stored flag, so the panel stays until a callback or a
     * reply sets the flag to true.
     */
    private void showSnack(boolean isConnected) {
        internetAvailability = isConnected;
        if (isConnected) {
            playvideo(freeUrl);

            ShowLogToast.ShowLog("videoImage2---" + videoImage);

            ll_progressbar.setVisibility(View.GONE);
            fl_nointernet_dialog.setVisibility(View.GONE);
        } else {
            fl_nointernet_dialog.setVisibility(View.VISIBLE);
            lr_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSnack(internetAvailability);
                }
            });

        }
    }

    /**
     * Called by the connectivity listener registered in onResume, and by getAsyncResult with true
     * once a reply shows the network is up.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        internetAvailability = isConnected;
        showSnack(isConnected);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, videolistReciever, new IntentFilter("com.dalvovel.videolimite"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
            // Replies that came while the screen was stopped are lost: the counts and the first
            // page are asked for again if they never arrived.
            if (new ConnectionDetector().isOnline()) {
                if (likeCountAllResponse == null) {
                    new GetDataAsyncTask("mediaTvVideoAllCount", "com.dalvovel.videolimite").execute(videoId);
                }
                if (pageNo == 0 && !fetchingData) {
                    ll_progressbar.setVisibility(View.VISIBLE);
                    new GetDataAsyncTask("mediaTvVideo", "com.dalvovel.videolimite").execute(subCatagoryId, catagoreyId, videoListId, String.valueOf(pageNo), "", "", tvVideoKeywords, "-1");
                    fetchingData = true;
                }
            }
        }
        // Cleared on each resume, paired with onPause setting activityPaused to true.
        activityPaused = false;
        adSetornot = true;
        // Registers this activity again on each resume, so connectivity callbacks reach the screen
        // that is currently in front.
        MyApplication.getInstance().setConnectivityListener(this);
        // Reloads the thumbnail on each resume, so iv_thumb_nail holds an image again before the
        // next share reads it.
        MethodUtils.downloadAndShowImage(videoImage, iv_thumb_nail, getResources().getDrawable(R.drawable.circle_progress));
    }

    @Override
    protected void onDestroy() {
        // The flag check avoids a second unregister after onStop. unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, and the catch logs any
        // such failure.
        super.onDestroy();
        try {
            if (receiverRegistered) {
                unregisterReceiver(videolistReciever);
                receiverRegistered = false;
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /* A screen opened on top may report on the same action: a hidden one stops listening */
    @Override
    protected void onStop() {
        // Leaves the receiver registered only while the screen is visible. onResume registers it
        // again and re-requests any replies that were missed.
        super.onStop();
        if (receiverRegistered) {
            unregisterReceiver(videolistReciever);
            receiverRegistered = false;
            // A page reply that arrives while stopped is lost, so paging may ask for it again.
            fetchingData = false;
        }
    }

    /**
     * Pauses playback whenever the activity leaves the foreground. Marking activityPaused lets
     * onResume pair with it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        activityPaused = true;
        player_videoplay.pausePlayer();
    }

    /**
     * Runs the same finish-and-animate path as the back button before the default up handling.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Re-reads the title and description extras into their fields and logs any failure.
     */
    void playvideo(String freeUrl) {
        try {
            titleofvideo = getIntent().getStringExtra("videotitle");
            description = getIntent().getStringExtra("videodeacription");
        } catch (Exception e) {
            ShowLogToast.ShowLog("video view activity exception", e.getMessage());
        }
    }


}
