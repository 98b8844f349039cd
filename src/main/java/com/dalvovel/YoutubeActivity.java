/*
 * Plays one video in the embedded YouTube player and shows its like, share and view counts, with a
 * like toggle and a share action. onCreate reads the video details from the launching intent and
 * settings from SharedPreferencesDalvoVel, binds the views, then starts requests through
 * GetDataAsyncTask. Each request names the action com.dalvovel.viewMSGUserCount, the same action
 * newsViewReceiver is registered for, and results tagged ASYNC_TASK go to getAsyncResult, which
 * dispatches them by request type. The counts reply sets newsAllCountResponse, and later like and
 * share replies adjust that object in place instead of fetching the counts again. A share reply
 * stores the share id, then onShare or DownloadImage builds an encrypted token link and opens a
 * share chooser with the title and the thumbnail.
 */
package com.dalvovel;

import android.Manifest;
import android.app.Dialog;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvovel.dto.AdvertiseListResponse;
import com.dalvovel.dto.LikeCountAllResponse;
import com.dalvovel.dto.NewsAllCountResponse;
import com.dalvovel.dto.NewsLikeResponse;
import com.dalvovel.dto.NewsVideoShareResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.CheckPermission;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.Encryptor;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.LayoutRipple;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * Extends YouTubeBaseActivity so the YouTubePlayerView in the layout can be initialized, and acts
 * as its own OnInitializedListener, so player success and failure come back to the two callbacks
 * below.
 */
public class YoutubeActivity extends YouTubeBaseActivity implements Utils, YouTubePlayer.OnInitializedListener {

    /**
     * Request code given to the recovery error dialog; onActivityResult retries player
     * initialization only when it sees this code.
     */
    private static final int RECOVERY_REQUEST = 1;
    AdRequest adRequest;
    LikeCountAllResponse likeCountAllResponse;
    AdvertiseListResponse advertiseListResponse;
    Toolbar toolbar;
    NewsAllCountResponse newsAllCountResponse;
    Context mContext;
    /**
     * likeCount and videoLikeStatus are copies taken from the last counts reply; userId is read
     * from preferences on create.
     */
    String videoLikeStatus, likeCount, userId;
    boolean receiverRegistered = false;
    /**
     * The tag of iv_ll_like holds the like state as "1" (liked) or "0", and the like click handler
     * reads it to decide which way to toggle.
     */
    ImageView iv_backpress, iv_ad_view, iv_thumb_nail, iv_ll_like;
    RelativeLayout rl_google_ad;
    private YouTubePlayerView youTubeView;
    LinearLayout ll_share, ll_like, ll_view;
    TextView tv_title, tv_video_description, tv_view_text, tv_like_text, tv_share_text,
            tv_share, tv_like, tv_view;
    String videoUrl, videoImage, title, videoDescription;
    int defaultlanguage;
    /**
     * youtubeApiKey has to be read in onCreate before initItwidget runs, because initItwidget
     * passes it to youTubeView.initialize.
     */
    String youtubeApiKey, videoId = "";
    /**
     * Stays "-1" until a share reply supplies the server's share id; it is part of the encrypted
     * share token.
     */
    String newsShareId = "-1";
    long bannertime;
    /**
     * Checked by addApi, where true suppresses the count requests.
     */
    boolean activityPaused = false;
    boolean adSetornot = true;
    /**
     * encodeKey and vectorKey are the key and vector given to Encryptor.encrypt for the share
     * token; likeKey, viewKey and shareKey are label texts shown beside the counts.
     */
    String encodeKey, vectorKey, likeKey, viewKey, shareKey;
    String bannerChangeOrNot;
    private AdView adView;
    /**
     * Only broadcasts whose "broadcast_type" is "ASYNC_TASK" are acted on. Intents without extras
     * or without "broadcast_type" are ignored.
     */
    private BroadcastReceiver newsViewReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle;
            bundle = intent.getExtras();
            // Both null checks are needed because a switch on a null String throws a
            // NullPointerException.
            if (bundle != null && bundle.getString("broadcast_type") != null) {
                switch (bundle.getString("broadcast_type")) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);
                        break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);

        // FLAG_SECURE makes the window content secure, which blocks screenshots and display on
        // non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        mContext = getApplicationContext();
        MethodUtils.changeApplicationLanguage(mContext);
        // Must run before any of the preference reads below.
        SharedPreferencesDalvoVel.init(mContext);

        userId = SharedPreferencesDalvoVel.getString("uId", "");
        encodeKey = SharedPreferencesDalvoVel.getString("encodeKey", "");
        vectorKey = SharedPreferencesDalvoVel.getString("vectorKey", "");

        // websiteUrl is what the player cues, freevideoImage is the thumbnail URL, and
        // _url_video_id is the id sent with every server request and placed in the share token.
        videoUrl = getIntent().getStringExtra("websiteUrl");
        videoImage = getIntent().getStringExtra("freevideoImage");
        title = getIntent().getStringExtra("activity_title");
        videoDescription = getIntent().getStringExtra("videodeacription");
        bannertime = SharedPreferencesDalvoVel.getLong("bannerTime", 7000l);
        youtubeApiKey = SharedPreferencesDalvoVel.getString("youtubeApiKey", "");
        videoId = getIntent().getStringExtra("_url_video_id");


        // Falls back to 3 when nothing is stored; only the value 1 selects the Google ad container
        // in the check further down.
        defaultlanguage = SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3);

        bannerChangeOrNot = SharedPreferencesDalvoVel.getString("bannerChangeOrNot", "");

        likeKey = SharedPreferencesDalvoVel.getString("like", "");
        viewKey = SharedPreferencesDalvoVel.getString("view", "");
        shareKey = SharedPreferencesDalvoVel.getString("shareKey", "");

        // The completion listener is empty, and loadAd is called right after without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Only the load result is acted on, and only by logging; the other callbacks do nothing.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                ShowLogToast.ShowLog("Ad failed to loaded");
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLoaded() {
                ShowLogToast.ShowLog("Ad loaded");
            }
        });

        // initItwidget must run first, since it binds every view that onClick, setThumbnail and
        // the label lines below use; addApi registers the receiver before it sends requests, so
        // the receiver is in place when replies arrive.
        initItwidget();
        addApi();
        onClick();
        setThumbnail();

        // The leading space keeps each label apart from its count text.
        tv_like_text.setText(" " + likeKey);
        tv_share_text.setText(" " + shareKey);
        tv_view_text.setText(" " + viewKey);

        // For example, a stored position of 1 hides iv_ad_view and shows rl_google_ad, while the
        // default 3 shows iv_ad_view and hides the Google ad container.
        if (defaultlanguage == 1) {
            iv_ad_view.setVisibility(View.GONE);
            rl_google_ad.setVisibility(View.VISIBLE);
        } else {
            iv_ad_view.setVisibility(View.VISIBLE);
            rl_google_ad.setVisibility(View.GONE);
        }

        tv_video_description.setText(videoDescription);
        tv_title.setText(title);
    }


    /**
     * Wires the like, share and back controls; like and share only send requests, and the visible
     * changes happen when their replies reach getAsyncResult.
     */
    void onClick() {
        ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The request carries the opposite of the current tag: tag "1" sends "0" to
                    // unlike, and any other tag sends "1". The icon and count change later, in
                    // getNewsLikeResponse.
                    String isLike = "1";
                    if (iv_ll_like.getTag().toString().equals("1")) {
                        isLike = "0";
                    }

                    ConnectionDetector connectionDetector;
                    connectionDetector = new ConnectionDetector();

                    // When offline the tap does nothing and shows no message.
                    if (connectionDetector.isOnline()) {
                        new GetDataAsyncTask("newsLike", "com.dalvovel.viewMSGUserCount").execute
                                (videoId, isLike);
                    }
                } catch (Exception ex) {
                    // Any exception in building or sending the request is only logged.
                    ShowLogToast.ShowLog(ex.getMessage());
                }
            }
        });
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectionDetector connectionDetector;
                connectionDetector = new ConnectionDetector();
                // The share chooser does not open here; it opens only after the share reply
                // arrives and getNewsShareResponse calls onShare with the new share id.
                if (connectionDetector.isOnline()) {
                    new GetDataAsyncTask("newsShare", "com.dalvovel.viewMSGUserCount").execute
                            (videoId);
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

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer,
                                        boolean wasRestored) {
        // When wasRestored is true the player has restored its own state, so the video is not cued
        // again; cueVideo loads the video without starting playback.
        if (!wasRestored) {
            youTubePlayer.cueVideo(videoUrl);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult errorReason) {
        // Errors that are not user-recoverable show nothing and leave the player uninitialized.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any return from the recovery screen retries initialization
        // with the same key.
        if (requestCode == RECOVERY_REQUEST) {
            YouTubePlayer.Provider provider = getYouTubePlayerProvider();
            provider.initialize(youtubeApiKey, this);
        }
    }

    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        // The player view itself is the provider that initialize is called on.
        return youTubeView;
    }


    void setThumbnail() {
        // Loads the image into iv_thumb_nail, which is never added to the layout; the
        // circle_progress drawable is the placeholder. The share path for devices below API 24
        // reads its bitmap from this view.
        MethodUtils.downloadAndShowImage(videoImage, iv_thumb_nail, getResources().getDrawable
                (R.drawable.circle_progress));
    }

    public void addApi() {
        // The flag keeps repeated calls from registering twice; RECEIVER_NOT_EXPORTED means
        // broadcasts from other apps are not delivered to this receiver.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, newsViewReceiver, new IntentFilter("com.dalvovel.viewMSGUserCount"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }

        ConnectionDetector connectionDetector;
        connectionDetector = new ConnectionDetector();
        // The newsAllCount reply fills the counts. getAsyncResult has no case for
        // viewNewsUserCount, so that reply produces no action here.
        if (connectionDetector.isOnline() && !activityPaused) {
            new GetDataAsyncTask("newsAllCount", "com.dalvovel.viewMSGUserCount")
                    .execute(videoId);
            new GetDataAsyncTask("viewNewsUserCount", "com.dalvovel.viewMSGUserCount")
                    .execute(videoId);
        }

    }

    /**
     * Reads the four extras that come with each result. Status 1 hands the JSON in object to the
     * matching parser, status 2 shows a server error toast, and any other status or type does
     * nothing.
     */
    void getAsyncResult(Bundle bundle) {
        String message, object, type;
        int status;

        status = bundle.getInt("status_code_async");
        message = bundle.getString("message_async");
        object = bundle.getString("object_async");
        type = bundle.getString("type_async");

        switch (type) {
            case "newsAllCount":
                switch (status) {
                    case 1:
                        getnewsAllCountResponse(object, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;

            case "newsLike":
                switch (status) {
                    case 1:
                        getNewsLikeResponse(object, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;

            case "newsShare":
                switch (status) {
                    case 1:
                        getNewsShareResponse(object, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;


        }

    }

    /**
     * Applies the server's reply to a like toggle by setting the icon and tag from the returned
     * state and moving the local like count by one.
     */
    void getNewsLikeResponse(String object, String message) {
        try {
            NewsLikeResponse newsLikeResponse = new Gson().fromJson(object, NewsLikeResponse.class);
            //Set Images Like Status
            if (newsLikeResponse.data.newsLike.equals("1")) {

                iv_ll_like.setImageResource(0);
                iv_ll_like.setTag("1");
                iv_ll_like.setImageResource(R.mipmap.ic_like_color);

                // Adjusts the count held from the last counts reply instead of fetching again; for
                // example "41" becomes "42". If no counts reply has arrived yet, the exception is
                // caught below and only logged.
                newsAllCountResponse.data.newsLikeCount = "" + (Long.parseLong(newsAllCountResponse.data.newsLikeCount) + 1);

            } else {
                iv_ll_like.setImageResource(0);
                iv_ll_like.setTag("0");
                iv_ll_like.setImageResource(R.mipmap.ic_like_gray);
                // For example "42" becomes "41" after an unlike.
                newsAllCountResponse.data.newsLikeCount = "" + (Long.parseLong(newsAllCountResponse.data.newsLikeCount) - 1);

            }
            // An empty count string is shown as "0".
            tv_like.setText(TextUtils.isEmpty(newsAllCountResponse.data.newsLikeCount) ? "0" :
                    MethodUtils.humanReadableCount(Long.parseLong(newsAllCountResponse.data.newsLikeCount)));
        } catch (Exception ex) {
            ShowLogToast.ShowLog("Video like Exception--" + ex.getMessage());
        }
    }

    /**
     * Handles a share reply, which is where the share action itself is started.
     */
    private void getNewsShareResponse(String object, String message) {
        try {
            NewsVideoShareResponse newsVideoShareResponse = new Gson().fromJson(object, NewsVideoShareResponse.class);

            // This must be stored before onShare runs, because onShare and DownloadImage both put
            // it into the token.
            newsShareId = newsVideoShareResponse.data.newsShareId;

            onShare();

            // The local share count goes up by one after onShare returns, whatever path onShare
            // took; for example "7" becomes "8".
            newsAllCountResponse.data.newsShareCount = "" + (Long.parseLong(newsAllCountResponse.data.newsShareCount) + 1);
            tv_share.setText(TextUtils.isEmpty(newsAllCountResponse.data.newsShareCount) ? "0" :
                    MethodUtils.humanReadableCount(Long.parseLong(newsAllCountResponse.data.newsShareCount)));
        } catch (Exception ex) {
            ShowLogToast.ShowLog("response error -- " + ex.getMessage());
        }

    }

    /**
     * Parses the counts reply into the fields and views it drives; every parsing or number error
     * is caught and logged.
     */
    void getnewsAllCountResponse(String object, String message) {
        try {

            // Replaces the object that the like and share handlers later modify in place.
            newsAllCountResponse = new Gson().fromJson(object, NewsAllCountResponse.class);

            likeCount = newsAllCountResponse.data.newsLikeCount;
            videoLikeStatus = newsAllCountResponse.data.newsLikeStatus;


            // Each count is shown as "0" when empty; otherwise it is parsed as a long and
            // formatted by MethodUtils.humanReadableCount.
            tv_share.setText(TextUtils.isEmpty(newsAllCountResponse.data.newsShareCount) ? "0" :
                    MethodUtils.humanReadableCount(Long.parseLong(newsAllCountResponse.data
                            .newsShareCount)));

            tv_view.setText(TextUtils.isEmpty(newsAllCountResponse.data.newsViewCount) ? "0" :
                    MethodUtils.humanReadableCount(Long.parseLong(newsAllCountResponse.data.newsViewCount)));

            tv_like.setText(TextUtils.isEmpty(newsAllCountResponse.data.newsLikeCount) ? "0" :
                    MethodUtils.humanReadableCount(Long.parseLong(newsAllCountResponse.data.newsLikeCount)));

            //Set Images Like Status
            if (newsAllCountResponse.data.newsLikeStatus.equals("1")) {
                // Any status other than "1", including an empty one, shows the gray icon and sets
                // the tag to "0".
                iv_ll_like.setImageResource(0);
                iv_ll_like.setImageResource(R.mipmap.ic_like_color);
                iv_ll_like.setTag("1");
            } else {
                iv_ll_like.setImageResource(0);
                iv_ll_like.setImageResource(R.mipmap.ic_like_gray);
                iv_ll_like.setTag("0");
            }
        } catch (Exception ex) {
            ShowLogToast.ShowLog("Video ALL like Exception--" + ex.getMessage());
        }
    }

    void onShare() {
        // Builds the share token, which is then encrypted with encodeKey and vectorKey. For
        // example, videoId "abc" and newsShareId "42" give "cId=abc&&&id=42&&&typ=2", which is
        // sent as the sId query parameter. DownloadImage.onPostExecute builds the same string, so
        // the two must stay in sync.
        String data = "cId=" + videoId + "&&&id=" + newsShareId + "&&&typ=2";
        String encryptId = Encryptor.encrypt(encodeKey, vectorKey, data);
        String finalResult = "sId=" + encryptId;

        int MY_PERMISSION_REQUEST_STORAGE = 166;
        int MY_PERMISSION_REQUEST_WRITE_STORAGE = 196;
        CheckPermission.CheckDefaultPermission(
                this, MY_PERMISSION_REQUEST_STORAGE);
        CheckPermission.CheckDefaultPermission(
                this, MY_PERMISSION_REQUEST_WRITE_STORAGE);
        // When a storage permission is missing, this tap only requests it and shares nothing,
        // while the share count is still increased by the caller. A later tap repeats the check.
        // On Android 13 and later neither can be granted, so neither is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(YoutubeActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(YoutubeActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) {
                // From API 24 the image goes through a background download and a MediaStore
                // content Uri in DownloadImage; below 24 the file Uri built here can still be
                // passed to other apps.
                if (Build.VERSION.SDK_INT >= 24) {
                    new DownloadImage().execute(videoImage);
                } else {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // Takes the bitmap from the thumbnail that setThumbnail loaded into
                    // iv_thumb_nail.
                    Bitmap bitmap = ((BitmapDrawable) iv_thumb_nail.getDrawable()).getBitmap();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    // The saved path becomes the file that the Uri below points at.
                    String path = MethodUtils.saveBitmapToFile(bitmap, videoImage);
                    Uri imageUri = Uri.fromFile(new File(path));
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_TEXT, title + "\n" + "http://www.sharelink" +
                            ".example/share" + "?" + finalResult);
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    startActivity(Intent.createChooser(share, "Share via"));
                }


            } else {
                // Requests write permission only; the result is not handled in this class, so the
                // user has to tap share again.
                ActivityCompat.requestPermissions(
                        YoutubeActivity.this, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSION_REQUEST_WRITE_STORAGE);
            }
        } else {
            // Requests read permission only, with the same retry-by-tapping behaviour.
            ActivityCompat.requestPermissions(
                    YoutubeActivity.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    MY_PERMISSION_REQUEST_STORAGE);
        }

    }

    /**
     * Builds a cancelable dialog whose texts come from preferences; the message option goes to
     * openWhatsApp and the call option opens the dialer, and both use advertiseListResponse.
     */
    private void dialogselectCall() {
        final Dialog dialog = new Dialog(YoutubeActivity.this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        LayoutRipple lr_message, lr_call, lr_cancel;
        TextView tv_whatsapp_message, tv_call;

        lr_message = dialog.findViewById(R.id.lr_message);
        lr_call = dialog.findViewById(R.id.lr_call);
        lr_cancel = dialog.findViewById(R.id.lr_cancel);
        tv_whatsapp_message = dialog.findViewById(R.id.tv_whatsapp_message);
        tv_call = dialog.findViewById(R.id.tv_call);

        String whatsState = SharedPreferencesDalvoVel.getString("whatsapp_message", "");
        String call = SharedPreferencesDalvoVel.getString("call", "");

        tv_whatsapp_message.setText(whatsState);
        tv_call.setText(call);

        lr_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWhatsApp();
                dialog.dismiss();
            }
        });
        lr_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                callIntent.setData(Uri.parse("tel:" + advertiseListResponse.data.advertiseLink));
                startActivity(callIntent);

                // Reports the tap with first argument "2", where openWhatsApp uses "1", so the two
                // actions can be told apart in the request.
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.viewMSGUserCount")
                            .execute("2", "5", advertiseListResponse.data.advertiseId);
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
                dialog.dismiss();
            }
        });

        lr_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens a messaging link for the advertiser's number with preset text, then reports the tap.
     */
    public void openWhatsApp() {
        try {
            String mobile = "91" + advertiseListResponse.data.advertiseLink;
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" +
                    mobile +
                    "&text=" + "From : DalvoVel Video App"));
            // If building or starting the intent throws, the catch below only prints the stack
            // trace and the report is skipped.
            startActivity(sendIntent);

            if (new ConnectionDetector().isOnline()) {
                new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.viewMSGUserCount")
                        .execute("1", "5", advertiseListResponse.data.advertiseId);
            } else {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Calls finish after the default back handling so that this activity is closed.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        // The ad view is resumed before the superclass resumes.
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The ad view is destroyed before the superclass teardown.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // The flag keeps unregisterReceiver from running on a receiver that is not registered,
        // which would throw, and clearing it keeps a second call from doing the same.
        if (receiverRegistered) {
            unregisterReceiver(newsViewReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Binds the views and starts the player; because onCreate reads youtubeApiKey before calling
     * this method, the key is already set here.
     */
    private void initItwidget() {
        toolbar = findViewById(R.id.toolbar);
        iv_ad_view = findViewById(R.id.iv_ad_view);
        iv_backpress = findViewById(R.id.iv_backpress);
        iv_ll_like = findViewById(R.id.iv_ll_like);
        // A detached view that only holds the downloaded thumbnail for sharing; it is never shown.
        iv_thumb_nail = new ImageView(YoutubeActivity.this);

        tv_title = findViewById(R.id.tv_title);
        tv_video_description = findViewById(R.id.tv_video_description);

        youTubeView = findViewById(R.id.yp_science_technology);

        tv_like_text = findViewById(R.id.tv_like_text);
        tv_view_text = findViewById(R.id.tv_view_text);
        tv_share_text = findViewById(R.id.tv_share_text);
        tv_view = findViewById(R.id.tv_view);
        tv_like = findViewById(R.id.tv_like);
        tv_share = findViewById(R.id.tv_share);


        ll_like = findViewById(R.id.ll_like);
        ll_view = findViewById(R.id.ll_view);
        ll_share = findViewById(R.id.ll_share);

        rl_google_ad = findViewById(R.id.rl_google_ad);


        // Initialization runs asynchronously, and its result comes back to onInitializationSuccess
        // or onInitializationFailure.
        youTubeView.initialize(youtubeApiKey, this);
    }


    /**
     * Downloads the thumbnail off the main thread, then opens the share chooser on it; onShare
     * uses it from API 24 on.
     */
    private class DownloadImage extends AsyncTask<String, Void, String> {
        /**
         * args[0] is videoImage. The bitmap is decoded from the URL stream and saved through
         * MethodUtils.saveBitmapToFile.
         */
        protected String doInBackground(String... args) {
            String path = "";
            try {
                URL url = new URL(args[0]);

                try (InputStream in = url.openStream()) {
                    Bitmap bmp = BitmapFactory.decodeStream(in);
                    path = MethodUtils.saveBitmapToFile(bmp, args[0]);
                }

            } catch (Exception e) {
                // On any failure, such as a bad URL or a failed read, the path stays "", and
                // onPostExecute then shares text only.
                ShowLogToast.ShowLog("Download image--" + e.getMessage());
            }

            return path;
        }

        /**
         * Runs on the main thread, so it can start the chooser directly.
         */
        protected void onPostExecute(String path) {
            try {
                // Builds the same token string as onShare, using the share id stored by
                // getNewsShareResponse.
                String data = "cId=" + videoId + "&&&id=" + newsShareId + "&&&typ=2";
                String encryptId = Encryptor.encrypt(encodeKey, vectorKey, data);
                String finalResult = "sId=" + encryptId;

                if (path != "") {
                    // insertImage copies the saved file into MediaStore and returns a content Uri
                    // string, which is parsed here for EXTRA_STREAM.
                    Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(),
                            path, "IMG_" + System.currentTimeMillis(), null));
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setAction(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.putExtra(Intent.EXTRA_TEXT, title + "\n" + "http://www.sharelink" +
                            ".example/share" + "?" + finalResult);
                    // Lets the app chosen in the chooser read the content Uri.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(share, "DalvoVel"));
                } else {
                    // Text-only fallback with the title and the token link when no image path is
                    // available.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setAction(Intent.ACTION_SEND);
                    share.setType("text/*");
                    share.putExtra(Intent.EXTRA_TEXT, title + "\n" + "http://www.sharelink" +
                            ".example/share" + "?" + finalResult);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(share, "DalvoVel"));
                }
            } catch (Exception e) {
                ShowLogToast.ShowLog("onPostExecute image--" + e.getMessage());
            }
        }
    }


}
