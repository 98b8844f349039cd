/*
 * Plays one video in an embedded YouTube player and shows its like, view and share counts above a
 * paged list of related videos. onCreate reads keys from shared preferences and video details from
 * the launching intent, builds the views, then fires background requests through GetDataAsyncTask,
 * each tagged with a request type and the action "com.dalvovel.videolimite". Replies are expected
 * as broadcasts on that action: relatedVideoReceiver hands them to getAsyncResult, which
 * dispatches by type to the response handlers. The receiver is registered in addApi and onResume
 * and dropped in onStop and onDestroy, with receiverRegistered guarding each call. Like and share
 * taps send requests whose replies adjust the cached counts; a share reply also builds an
 * encrypted share link and opens a share chooser.
 */
package com.dalvovel;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.VideoKeywordListAdapter;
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
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Extends YouTubeBaseActivity, the host activity the YouTube Android Player API needs for a
 * YouTubePlayerView, and listens for the player's initialisation result itself.
 */
public class YoutubeForRelatedVideoActivity extends YouTubeBaseActivity implements Utils, YouTubePlayer.OnInitializedListener {
    /**
     * Every register and unregister call checks and flips this flag, because unregistering a
     * receiver that is not registered throws IllegalArgumentException.
     */
    boolean receiverRegistered = false;
    /**
     * Passed to getErrorDialog so that onActivityResult can tell when the user returns from the
     * player's recovery screen.
     */
    private static final int RECOVERY_REQUEST = 1;
    Context mContext;
    /**
     * encodeKey and vectorKey are the key and vector handed to Encryptor.encrypt when a share link
     * is built; userId is read but not sent anywhere in this class.
     */
    String encodeKey, vectorKey, userId;
    private YouTubePlayerView youTubeView;

    ImageView iv_ad_view;
    RecyclerView rv_advts_banner, rv_video_keyword_list;
    Toolbar toolbar;
    /**
     * shareId stays "-1" until a share reply supplies the server's id, which onShare then puts in
     * the link; videoId identifies the video in server requests, while videoUrl is what the player
     * cues.
     */
    String videoId = "", shareId = "-1", likeKey, viewKey, shareKey,
            youtubeApiKey, catagoreyId = "", videoListId = "";
    TextView tv_like_text, tv_view_text, tv_share_text, tv_view, tv_like, tv_share, tv_title, tv_video_description;
    String likeCount, videoLikeStatus;
    ImageView iv_thumb_nail, iv_ll_like;
    LinearLayout ll_view, ll_share, ll_like;
    /**
     * Backing list shared with videoKeywordListAdapter. Pages are appended and never cleared, so
     * its size is the total loaded so far and drives the paging check in the scroll listeners.
     */
    ArrayList<VideoCategoryData> arrayList = new ArrayList<>();
    VideoKeywordListAdapter videoKeywordListAdapter;
    ImageView iv_backpress;
    /**
     * Null until the all-count reply is parsed. The like and share handlers rewrite its string
     * counts in place, so a like or share reply that arrives first throws inside their try blocks
     * and is only logged.
     */
    LikeCountAllResponse likeCountAllResponse;
    /**
     * Page index sent with each "mediaTvVideo" request. It starts at 0 and rises only after a page
     * parses, so a page that fails is asked for again with the same number.
     */
    private int pageNo;
    /**
     * Set when a page request starts and cleared by getAsyncResult on a reply of any type, so a
     * count or like reply also reopens paging.
     */
    private boolean fetchingData;
    String videoUrl, videoDescription, videoImage, title, tvVideoKeywords;
    boolean activityPaused = false;
    boolean adSetornot = true;
    long bannertime;
    String subCatagoryId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_related_video);
        // FLAG_SECURE stops screenshots and screen recording of this window; FLAG_FULLSCREEN hides
        // the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContext = getApplicationContext();
        MethodUtils.changeApplicationLanguage(mContext);
        // Must run before any of the SharedPreferencesDalvoVel reads below.
        SharedPreferencesDalvoVel.init(mContext);

        encodeKey = SharedPreferencesDalvoVel.getString("encodeKey", "");
        vectorKey = SharedPreferencesDalvoVel.getString("vectorKey", "");
        userId = SharedPreferencesDalvoVel.getString("uId", "");
        youtubeApiKey = SharedPreferencesDalvoVel.getString("youtubeApiKey", "");
        catagoreyId = SharedPreferencesDalvoVel.getString("catagoryid", "");
        videoListId = SharedPreferencesDalvoVel.getString("videoListId", "");
        likeKey = SharedPreferencesDalvoVel.getString("like", "");
        viewKey = SharedPreferencesDalvoVel.getString("view", "");
        shareKey = SharedPreferencesDalvoVel.getString("shareKey", "");
        // getStringExtra gives null for any extra the launching intent did not set.
        videoUrl = getIntent().getStringExtra("websiteUrl");
        videoImage = getIntent().getStringExtra("freevideoImage");
        title = getIntent().getStringExtra("activity_title");
        videoDescription = getIntent().getStringExtra("videodeacription");
        bannertime = SharedPreferencesDalvoVel.getLong("bannerTime",
                7000L);
        videoId = getIntent().getStringExtra("_url_video_id");
        subCatagoryId = getIntent().getStringExtra("subcatagoryid");
        tvVideoKeywords = getIntent().getStringExtra("tvVideoKeywords");

        ShowLogToast.ShowLog("tvVideoKeywords-->"+tvVideoKeywords);



        // initItwidget must run first: it finds the views and creates the adapter that onClick,
        // addApi and setProperty use, and it starts the player with youtubeApiKey, which is read
        // above. Broadcast replies are delivered on the main thread, so none can be handled before
        // onCreate returns and setProperty has attached the adapter.
        initItwidget();
        onClick();
        addApi();
        setProperty();
        setThumbnail();
        tv_video_description.setText(videoDescription);
        tv_title.setText(title);
        // Each label gets a leading space and comes from shared preferences, not from resources.
        tv_like_text.setText(" " + likeKey);
        tv_share_text.setText(" " + shareKey);
        tv_view_text.setText(" " + viewKey);
    }

    /**
     * iv_thumb_nail is created in code, not found in the layout. The image loaded here is the
     * bitmap onShare shares below Android N.
     */
    void setThumbnail() {
        MethodUtils.downloadAndShowImage(videoImage, iv_thumb_nail, getResources().getDrawable(R.drawable.circle_progress));
    }

    void onClick() {
        // Toggles the like. Tag "1" means the video is liked, so the request sends "0" to unlike,
        // and any other tag sends "1". The tag is null until the count reply sets it;
        // getTag().toString() then throws, the catch logs it, and an early tap does nothing.
        ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String like = "1";
                    String likeTag = iv_ll_like.getTag().toString();
                    if (likeTag.equals("1")) {
                        like = "0";
                    }
                    ConnectionDetector connectionDetector = new ConnectionDetector();
                    if (connectionDetector.isOnline()) {
                        // Arguments: videoId, the like flag and videoUrl. getVideoLikeResponse
                        // sets the icon from the server's returned value, not from the flag sent
                        // here.
                        GetDataAsyncTask getDataAsyncTask = new GetDataAsyncTask("mediaTvVideoLike", "com.dalvovel.videolimite");
                        getDataAsyncTask.execute(videoId, like, videoUrl);
                    }
                } catch (Exception e) {
                    ShowLogToast.ShowLog(e.getMessage());
                }
            }
        });
        // A tap first asks the server for a share id. The chooser opens only when that reply
        // reaches getVideoShareResponse, which calls onShare. Offline taps do nothing.
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectionDetector connectionDetector = new ConnectionDetector();
                if (connectionDetector.isOnline()) {
                    GetDataAsyncTask getDataAsyncTask = new GetDataAsyncTask("mediaTvVideoShare", "com.dalvovel.videolimite");
                    getDataAsyncTask.execute(videoId, videoUrl);
                }
            }
        });
        iv_backpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * The boolean is wasRestored. A restored player keeps its own state, so only a fresh player is
     * cued. cueVideo loads the video without starting playback.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {

        if (!b) {
            youTubePlayer.cueVideo(videoUrl);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        // Errors the user cannot recover from show nothing, and the player view stays empty.
        if (youTubeInitializationResult.isUserRecoverableError()) {
            youTubeInitializationResult.getErrorDialog(this, RECOVERY_REQUEST).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code counts, so the player is initialised again even if the user cancelled
        // the recovery screen.
        if (requestCode == RECOVERY_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize(youtubeApiKey, this);
        }
    }

    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubeView;
    }

    /**
     * Registers the reply receiver, then sends the count request and the "checkVideoList" request.
     * getAsyncResult has no case for "checkVideoList", so that reply only clears fetchingData.
     */
    public void addApi() {

        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, relatedVideoReceiver, new IntentFilter("com.dalvovel.videolimite"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }


        ConnectionDetector connectionDetector = new ConnectionDetector();
        if (connectionDetector.isOnline()) {
            GetDataAsyncTask getDataAsyncTask = new GetDataAsyncTask("mediaTvVideoAllCount", "com.dalvovel.videolimite");
            getDataAsyncTask.execute(videoId);

            //check for video list
            GetDataAsyncTask videoListTask = new GetDataAsyncTask("checkVideoList", "com.dalvovel.videolimite");
            videoListTask.execute(videoId, videoUrl);
        }
        // pageNo is 0 on the first call, so the first page of related videos is always asked for
        // here. When offline, a toast is shown instead and paging waits for the scroll check.
        if (pageNo == 0) {
            ConnectionDetector mConnectionDetector = new ConnectionDetector();
            if (mConnectionDetector.isOnline()) {
                GetDataAsyncTask mGetDataAsyncTask = new GetDataAsyncTask("mediaTvVideo", "com.dalvovel.videolimite");
                mGetDataAsyncTask.execute(subCatagoryId, catagoreyId, videoListId, String.valueOf(pageNo), "", "", tvVideoKeywords, "-1");
                fetchingData = true;
            } else {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }
        }
        // View.setOnScrollChangeListener exists from API 23. Older devices use
        // RecyclerView.setOnScrollListener, which checks only when the scroll state changes, not
        // on every scroll step.
        if (Build.VERSION.SDK_INT >= 23) {
            rv_video_keyword_list.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int pos = ((LinearLayoutManager) rv_video_keyword_list.getLayoutManager()).findLastVisibleItemPosition();
                    int numItems = arrayList.size();
                    // Asks for the next page when three things hold: the list is non-empty, its
                    // size is a multiple of 5, and the last visible row is at least 70% of the way
                    // down with no request pending. Once a page leaves the total off a multiple of
                    // 5, paging stops. Example with 10 items: last visible position 7 gives
                    // 7*100/10 = 70, so a request is sent; position 6 gives 60, so it is not. The
                    // division is integer division.
                    if (numItems != 0 && numItems % 5 == 0 && ((pos * 100 / numItems) >= 70 && fetchingData == false)) {
                        //call service
                        ConnectionDetector mConnectionDetectorGetCall = new ConnectionDetector();
                        if (mConnectionDetectorGetCall.isOnline()) {


                            GetDataAsyncTask mGetDataAsyncTask = new GetDataAsyncTask("mediaTvVideo", "com.dalvovel.videolimite");
                            mGetDataAsyncTask.execute(subCatagoryId, catagoreyId, videoListId, String.valueOf(pageNo), "", "", tvVideoKeywords, "-1");
                            fetchingData = true;
                        }
                    }
                }
            });
        } else {
            rv_video_keyword_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    int pos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    int numItems = arrayList.size();
                    if (numItems != 0 && numItems % 5 == 0 && ((pos * 100 / numItems) >= 70 && fetchingData == false)) {
                        //call service
                        ConnectionDetector mConnectionDetectorGetCall = new ConnectionDetector();
                        if (mConnectionDetectorGetCall.isOnline()) {
                            GetDataAsyncTask mGetDataAsyncTask = new GetDataAsyncTask("mediaTvVideo", "com.dalvovel.videolimite");
                            mGetDataAsyncTask.execute(subCatagoryId, catagoreyId, videoListId, String.valueOf(pageNo), "", "", tvVideoKeywords, "-1");
                            fetchingData = true;
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads the reply bundle filled by GetDataAsyncTask. Status 1 passes the JSON to the type's
     * handler and 2 shows a server-error toast. Status 0 is handled only for
     * "viewAdvertiseImageList", where it shows the server message. Any other code or type does
     * nothing beyond clearing fetchingData.
     */
    void getAsyncResult(Bundle asyncBundle) {
        int status_code_async = asyncBundle.getInt("status_code_async");
        String message_async = asyncBundle.getString("message_async");
        String object_async = asyncBundle.getString("object_async");
        String type_async = asyncBundle.getString("type_async");
        fetchingData = false;
        switch (type_async) {
            case "mediaTvVideoAllCount":
                switch (status_code_async) {
                    case 1:
                        mediaTvVideoAllCountResponse(object_async);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "viewAdvertiseImageList":
                switch (status_code_async) {
                    case 0:
                        ShowLogToast.ShowToast(mContext, message_async, Toast.LENGTH_LONG);
                        break;
                    case 1:
                        getAdResponse(object_async, message_async);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "mediaTvVideo":
                switch (status_code_async) {
                    case 1:
                        getVideoKeywordResponse(object_async, message_async);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "mediaTvVideoLike":
                switch (status_code_async) {
                    case 1:
                        getVideoLikeResponse(object_async);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "mediaTvVideoShare":
                switch (status_code_async) {
                    case 1:
                        getVideoShareResponse(object_async, message_async);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
        }
    }

    private void getAdResponse(String jsonResponse, String message) {
    }

    /**
     * The server's tvVideoLike decides the new state. "1" colours the icon, sets tag "1" and adds
     * one to the cached count; anything else greys the icon, sets tag "0" and subtracts one. For
     * example, a count of "12" becomes "13" on a like. The count is kept as a string in
     * likeCountAllResponse, so later updates build on it.
     */
    void getVideoLikeResponse(String objJson) {
        try {

            Gson gson = new Gson();
            VideoLikeResponse videoLikeResponse = gson.fromJson(objJson, VideoLikeResponse.class);
            if (videoLikeResponse.data.tvVideoLike.equals("1")) {
                // setImageResource(0) clears the old image before the new one is set.
                iv_ll_like.setImageResource(0);
                iv_ll_like.setTag("1");
                iv_ll_like.setImageResource(R.mipmap.ic_like_color);
                likeCountAllResponse.data.videoLikeCount = "" + (Long.parseLong(likeCountAllResponse.data.videoLikeCount) + 1);
            } else {
                iv_ll_like.setImageResource(0);
                iv_ll_like.setTag("0");
                iv_ll_like.setImageResource(R.mipmap.ic_like_gray);
                likeCountAllResponse.data.videoLikeCount = "" + (Long.parseLong(likeCountAllResponse.data.videoLikeCount) - 1);
            }
            // An empty count shows "0"; otherwise the parsed long is formatted by
            // humanReadableCount.
            tv_like.setText(TextUtils.isEmpty(likeCountAllResponse.data.videoLikeCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(likeCountAllResponse.data.videoLikeCount)));

        } catch (Exception e) {
            ShowLogToast.ShowLog("Video like Exception--" + e.getMessage());
        }
    }

    /**
     * Keeps the whole parsed response, because the like and share handlers change its counts later
     * instead of asking the server again.
     */
    void mediaTvVideoAllCountResponse(String objJson) {
        try {
            Gson gson = new Gson();
            likeCountAllResponse = gson.fromJson(objJson, LikeCountAllResponse.class);
            likeCount = likeCountAllResponse.data.videoLikeCount;
            videoLikeStatus = likeCountAllResponse.data.videoLikeStatus;

            //share, view and like counts
            tv_share.setText(TextUtils.isEmpty(likeCountAllResponse.data.videoShareCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(likeCountAllResponse.data.videoShareCount)));
            tv_view.setText(TextUtils.isEmpty(likeCountAllResponse.data.videoViewCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(likeCountAllResponse.data.videoViewCount)));
            tv_like.setText(TextUtils.isEmpty(likeCountAllResponse.data.videoLikeCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(likeCountAllResponse.data.videoLikeCount)));
            // The tag set here is what the like click reads to pick between liking and unliking.
            if (likeCountAllResponse.data.videoLikeStatus.equals("1")) {
                iv_ll_like.setImageResource(0);
                iv_ll_like.setImageResource(R.mipmap.ic_like_color);
                iv_ll_like.setTag("1");
            } else {
                iv_ll_like.setImageResource(0);
                iv_ll_like.setImageResource(R.mipmap.ic_like_gray);
                iv_ll_like.setTag("0");
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog("Video ALL like Exception--" + e.getMessage());
        }
    }

    /**
     * shareId must be stored before onShare, which puts it in the link. Any exception from onShare
     * reaches this catch, is logged, and skips the share-count increment. The count rises when the
     * chooser opens, whether or not the user finishes sharing.
     */
    private void getVideoShareResponse(String objJson, String message) {
        try {
            Gson gson = new Gson();
            VideoShareResponse videoShareResponse = gson.fromJson(objJson, VideoShareResponse.class);
            shareId = videoShareResponse.data.tvVideoShareId;
            ShowLogToast.ShowLog("shareId--->"+shareId);
            onShare();
            likeCountAllResponse.data.videoShareCount = "" + (Long.parseLong(likeCountAllResponse.data.videoShareCount) + 1);
            tv_share.setText(TextUtils.isEmpty(likeCountAllResponse.data.videoShareCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(likeCountAllResponse.data.videoShareCount)));
        } catch (Exception e) {
            ShowLogToast.ShowLog("response error -- " + e.getMessage());
        }
    }

    /**
     * Appends the page, redraws the list and only then advances pageNo. If parsing fails or data
     * is null, addAll throws, so neither the list nor pageNo changes and the next qualifying
     * scroll asks for the same page.
     */
    private void getVideoKeywordResponse(String objJson, String message) {
        try {
            Gson gson = new Gson();
            VideoCategoryResponse videoCategoryResponse = gson.fromJson(objJson, VideoCategoryResponse.class);
            arrayList.addAll(videoCategoryResponse.data);
            videoKeywordListAdapter.notifyDataSetChanged();
            pageNo++;
        } catch (Exception e) {
            ShowLogToast.ShowLog("response error -- " + e.getMessage());
        }
    }

    /**
     * Both scroll listeners cast getLayoutManager() to LinearLayoutManager, so this manager type
     * must stay.
     */
    void setProperty() {
        LinearLayoutManager layoutManagerVideoKeyword = new LinearLayoutManager(this);
        rv_video_keyword_list.setLayoutManager(layoutManagerVideoKeyword);
        rv_video_keyword_list.setAdapter(videoKeywordListAdapter);
    }

    /**
     * Joins the fields with "&&&", encrypts them, and sends the result as the sId query value. For
     * example, videoId "42" and shareId "7" give "cId=42&&&id=7&&&typ=1" before encryption.
     */
    void onShare() {
        String parameters = "cId=" + videoId + "&&&id=" + shareId + "&&&typ=1";
        String encryptStr = Encryptor.encrypt(encodeKey, vectorKey, parameters);
        String mainData = "sId=" + encryptStr;

        CheckPermission.CheckDefaultPermission(this, PermissionList.READ_EXTERNAL_STORAGE);
        CheckPermission.CheckDefaultPermission(this, PermissionList.WRITE_EXTERNAL_STORAGE);

        // Sharing continues only if both storage permissions are already granted, or on Android 13
        // and later, where neither can be granted. Otherwise a request is made and this share
        // attempt ends.
        int readStorageRequest = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || readStorageRequest == PackageManager.PERMISSION_GRANTED) {
            int writeStorageRequest = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || writeStorageRequest == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    new DownloadImage().execute(videoImage);
                } else {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The cast needs the drawable in iv_thumb_nail to be a BitmapDrawable.
                    // Anything else throws back to getVideoShareResponse's catch.
                    BitmapDrawable drawable = (BitmapDrawable) iv_thumb_nail.getDrawable();
                    Bitmap bitmap = drawable.getBitmap();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    String path = MethodUtils.saveBitmapToFile(bitmap, videoImage);
                    Uri bmpUri = Uri.fromFile(new File(path));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, title + "\nhttp://www.videohub.example/vshare?" + mainData);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                }
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionList.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PermissionList.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Runs on the main thread, so the handlers it reaches may update views directly. Only bundles
     * whose broadcast_type is "ASYNC_TASK" reach getAsyncResult; intents without extras are
     * skipped.
     */
    private BroadcastReceiver relatedVideoReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                switch (bundle.getString("broadcast_type")) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);
                        break;
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is guarded by the flag and also wrapped in try, so a failure here is only
        // logged.
        try {
            if (receiverRegistered) {
                unregisterReceiver(relatedVideoReceiver);
                receiverRegistered = false;
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /* A screen opened on top may report on the same action: a hidden one stops listening */
    @Override
    protected void onStop() {
        // While stopped, replies broadcast on the action are not received. A page reply missed
        // this way leaves fetchingData set until some other reply clears it.
        super.onStop();
        if (receiverRegistered) {
            unregisterReceiver(relatedVideoReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, where addApi has already registered the
        // receiver; the flag prevents a second registration.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, relatedVideoReceiver, new IntentFilter("com.dalvovel.videolimite"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    /**
     * Downloads the image at the given URL on a background thread, saves it with
     * MethodUtils.saveBitmapToFile and returns the path, or "" if any step throws. onPostExecute
     * then builds the share on the main thread.
     */
    private class DownloadImage extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... URL) {
            String imageURL = URL[0];
            Bitmap bitmap = null;
            String filePath = "";
            try {
                // Download Image from URL
                InputStream input = new java.net.URL(imageURL).openStream();
                try {
                    // Decode Bitmap
                    bitmap = BitmapFactory.decodeStream(input);
                    filePath = MethodUtils.saveBitmapToFile(bitmap, imageURL);
                } finally {
                    // Closes the stream even when decoding or saving throws.
                    input.close();
                }
            } catch (Exception e) {
                ShowLogToast.ShowLog("Download image--" + e.getMessage());
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String filePath) {
            try {
                // Rebuilds the same encrypted link as onShare, because this runs later, after the
                // download finishes.
                String parameters = "cId=" + videoId + "&&&id=" + shareId + "&&&typ=1";
                String encryptStr = Encryptor.encrypt(encodeKey, vectorKey, parameters);
                String mainData = "sId=" + encryptStr;
                if (filePath != "") {
                    // insertImage copies the file into MediaStore and returns a content Uri
                    // string. FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read that Uri. If
                    // insertImage returns null, Uri.parse throws, and the catch only logs it.
                    Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(YoutubeForRelatedVideoActivity.this.getContentResolver(), filePath, "IMG_" + Calendar.getInstance().getTimeInMillis(), null));
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setAction(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.putExtra(Intent.EXTRA_TEXT, title + "\nhttp://www.videohub.example/vshare?" + mainData);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    YoutubeForRelatedVideoActivity.this.startActivity(Intent.createChooser(share, "VideoHub"));
                } else {
                    // Download failed, so only the title and link are shared as text.
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/*");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, title + "\nhttp://www.videohub.example/vshare?" + mainData);
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    YoutubeForRelatedVideoActivity.this.startActivity(Intent.createChooser(sendIntent, "VideoHub"));
                }
            } catch (Exception e) {
                ShowLogToast.ShowLog("onPostExecute image--" + e.getMessage());
            }
        }
    }

    /**
     * Creates the adapter over arrayList, so later addAll calls show up after
     * notifyDataSetChanged. youTubeView.initialize starts initialisation in the background, and
     * its result comes back through onInitializationSuccess or onInitializationFailure.
     */
    private void initItwidget() {
        toolbar = findViewById(R.id.toolbar);
        iv_ad_view = findViewById(R.id.iv_ad_view);
        rv_advts_banner = findViewById(R.id.rv_advts_banner);
        rv_video_keyword_list = findViewById(R.id.rv_video_keyword_list);
        iv_backpress = findViewById(R.id.iv_backpress);
        tv_title = findViewById(R.id.tv_title);
        tv_view = findViewById(R.id.tv_view);
        tv_like = findViewById(R.id.tv_like);
        tv_share = findViewById(R.id.tv_share);
        iv_ll_like = findViewById(R.id.iv_ll_like);
        iv_thumb_nail = new ImageView(this);
        tv_like_text = findViewById(R.id.tv_like_text);
        tv_view_text = findViewById(R.id.tv_view_text);
        tv_share_text = findViewById(R.id.tv_share_text);
        ll_like = findViewById(R.id.ll_like);
        ll_view = findViewById(R.id.ll_view);
        ll_share = findViewById(R.id.ll_share);
        tv_video_description = findViewById(R.id.tv_video_description);
        youTubeView = (YouTubePlayerView) findViewById(R.id.yp_science_technology);
        youTubeView.initialize(youtubeApiKey, this);
        videoKeywordListAdapter = new VideoKeywordListAdapter(this, arrayList);
    }
}
