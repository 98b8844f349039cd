/*
 * Plays one news video chosen by intent extras and keeps its like, view and share counts and its
 * adverts in step with the server. Every request goes to GetDataAsyncTask, whose result comes back
 * as a broadcast that the receiver hands to getAsyncResult, which picks a parser by request type.
 * The parsers update the shared newsAllCountResponse and advertiseListResponse fields, which the
 * like, share and banner click handlers read later. The receiver must be registered before
 * requests go out, so setview and onResume register it and onStop and onDestroy remove it, with
 * receiverRegistered preventing double calls. Banner adverts cycle through delayed handler posts
 * guarded by activityPaused and adSetornot, and connectivity callbacks re-run showSnack to restart
 * playback and requests.
 */
package com.dalvovel;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvovel.dto.AdvertiseListResponse;
import com.dalvovel.dto.NewsAllCountResponse;
import com.dalvovel.dto.NewsLikeResponse;
import com.dalvovel.dto.NewsVideoShareResponse;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.potyvideo.library.AndExoPlayerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * Plays a news video from intent extras, shows like, view and share counts, and rotates
 * advertisements. Server calls go through GetDataAsyncTask, and their results come back as
 * broadcasts on the "com.dalvovel.videolimite" action.
 */
public class NewsVideoPlayActivity extends BaseActivity implements Utils, ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * The fullscreen button, found as iv_fullscreen; its click only requests the other
     * orientation.
     */
    ImageView imageView;
    AndExoPlayerView player_videoplay;
    LinearLayout ll_progressbar;
    FrameLayout fl, fl_vidoe_layout;
    LayoutRipple lr_ok, lr_hint_guaide, lr_goto_plan;
    RelativeLayout fl_videolimite;
    FrameLayout fl_nointernet_dialog;
    ImageView iv_play_button;
    ImageView iv_thumb_nail;
    String titleofvideo;
    /**
     * True while landscape has been requested or reported. The fullscreen button reads it to pick
     * the opposite orientation, and onConfigurationChanged keeps it in step when the device itself
     * is rotated.
     */
    Boolean screenoriantation = false;
    LinearLayout linearLayout;
    LinearLayout ll_video_player;
    RelativeLayout relativeLayout;
    private Toolbar toolbar;
    Context mContext;
    /**
     * Gets every broadcast sent on the activity's action. Only those tagged ASYNC_TASK are passed
     * on; sorting them by request type is left to getAsyncResult.
     */
    private BroadcastReceiver videolistReciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String type = extras.getString("broadcast_type");
                if (type.equals("ASYNC_TASK")) {
                    getAsyncResult(extras);
                }
            }
        }
    };
    /**
     * Stops the receiver from being registered twice or unregistered when it is not registered.
     * setview and onResume set it, and onStop and onDestroy clear it.
     */
    private boolean receiverRegistered = false;
    /**
     * Gate for the delayed banner-list requests. Whichever request fires first sets it false, so
     * runnables still queued by the image loader skip theirs. onResume sets it back to true.
     */
    private boolean adSetornot = true;
    private int hintCount = 0;
    /**
     * Fallback top margin in pixels for the player in portrait. onCreate replaces it with the
     * theme's action bar size when that attribute resolves.
     */
    int actionBarHeight = 42;
    /**
     * Set in onPause and cleared in onResume. Delayed advert refreshes check it, so none is
     * requested while the screen is not in front.
     */
    boolean activityPaused = false;
    private AdView adView;
    AdvertiseListResponse advertiseListResponse;
    /**
     * Delay in milliseconds before the next banner-list request, read from preferences with 7000
     * as the default. Set to 0 when banner rotation is turned off.
     */
    long bannertime;
    TextView tv_video_title, tv_video_description, tv_like_display, tv_view_display, tv_share_display;
    TextView tv_share, tv_like, tv_view;
    /**
     * Latest count response. The like and share handlers change its string counts in place, so
     * they need the newsAllCount result to have arrived first; otherwise their parse throws and is
     * only logged.
     */
    NewsAllCountResponse newsAllCountResponse;
    /**
     * Number of news videos opened, kept in preferences across launches; setadvtData uses it to
     * pick every third one for a full-page advert.
     */
    int value = 0;
    int defaultlanguage;
    ImageView iv_ad_view, iv_ll_like;
    LinearLayout ll_share, ll_like, ll_view;
    String bannerChangeOrNot, videoLikeStatus, likeCount, description, newsImage;
    String advertiseImg;
    String userId, encodeKey, vectorKey;
    String premiumVideoURL = "";
    String videoId = "";
    String freeUrl = "";
    /**
     * Share id carried in the shared link. It stays -1 until a newsShare response supplies one.
     */
    String newsShareId = "-1";
    /**
     * Last known connectivity. getAsyncResult treats any result that arrives while this is false
     * as proof that the network is back.
     */
    boolean internetAvailability = true;
    AdRequest adRequest;
    RelativeLayout rl_google_ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        // Keeps the display awake while this window is shown, so playback is not cut by the screen
        // timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_news_play);
        // All setup runs in one try block. Any exception is logged and skips the steps after it,
        // leaving later views and listeners unset.
        try {
            mContext = getApplicationContext();
            MethodUtils.changeApplicationLanguage(mContext);
            SharedPreferencesDalvoVel.init(mContext);

            // Initialize the Google Mobile Ads SDK
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                }
            });
            // Load banner ad
            adView = (AdView) findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The listener only logs load success or failure; a failed banner is not retried from
            // here.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Code to be executed when an ad request fails.
                    ShowLogToast.ShowLog("Ad failed to loaded");
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    ShowLogToast.ShowLog("Ad loaded");
                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                }


            });

            // Views must be looked up before checkConnection, because showSnack touches the
            // overlay, the progress bar and the advert image.
            initItwidget();
            // This runs before the intent extras below are read, so anything it starts uses the
            // fields' initial values. setdata and setview set the source and send the requests
            // again afterwards.
            checkConnection();
            premiumVideoURL = getIntent().getStringExtra("primeumvideoURL");
            freeUrl = getIntent().getStringExtra("freevideoURL");
            videoId = getIntent().getStringExtra("_url_video_id");
            // Counter example: a stored 5 becomes 6 and is saved back; 6 % 3 == 0, so setadvtData
            // asks for a full-page advert.
            value = SharedPreferencesDalvoVel.getInt("videocountNews", 0);

            // A spinner placeholder shows in the advert slot until a banner image arrives.
            iv_ad_view.setImageDrawable(getResources().getDrawable(R.drawable.circle_progress));
            value = value + 1;
            SharedPreferencesDalvoVel.putInt("videocountNews", value);
            bannertime = SharedPreferencesDalvoVel.getLong("bannerTime", 7000);
            userId = SharedPreferencesDalvoVel.getString("uId", "");
            encodeKey = SharedPreferencesDalvoVel.getString("encodeKey", "");
            vectorKey = SharedPreferencesDalvoVel.getString("vectorKey", "");
            defaultlanguage = SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3);
            // When this preference is "1", setAdData shows each banner without queuing the next
            // fetch.
            bannerChangeOrNot = SharedPreferencesDalvoVel.getString("bannerChangeOrNot", "");
            // Order matters. The toolbar title and description come from the extras, and setview
            // registers the receiver before its requests can answer. After that the advert counter
            // is checked and the click handlers are attached.
            showactionbar();
            setdata();
            setview();
            setadvtData();
            onclick();

            // Language position 1 shows the platform banner box and hides the image banner. Any
            // other value, including the default 3, does the reverse.
            if (defaultlanguage == 1) {
                iv_ad_view.setVisibility(View.GONE);
                rl_google_ad.setVisibility(View.VISIBLE);
            } else {
                iv_ad_view.setVisibility(View.VISIBLE);
                rl_google_ad.setVisibility(View.GONE);
            }

            // Resolves the theme's action bar size and converts it to pixels for the portrait
            // margin used in onConfigurationChanged.
            TypedValue tv = new TypedValue();
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog("video view activity exception", e.getMessage());
        }
    }

    /**
     * Installs the toolbar as the action bar with an up arrow. Its title is the videotitle extra,
     * wrapped in a span that names the font file.
     */
    private void showactionbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        CharSequence title = getIntent().getStringExtra("videotitle");

        SpannableString s = new SpannableString(title);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
    }

    /**
     * Copies the title, description and image URL from the intent and starts the player on the
     * free URL. It also loads the news image into the off-screen thumbnail view, which onShare
     * reads below API level 24.
     */
    private void setdata() {
        titleofvideo = getIntent().getStringExtra("videotitle");
        description = getIntent().getStringExtra("videodeacription");
        newsImage = getIntent().getStringExtra("newsImage");

        tv_video_description.setText(description);
        player_videoplay.setSource(freeUrl);
        MethodUtils.downloadAndShowImage(newsImage, iv_thumb_nail, getResources().getDrawable(R.drawable.circle_progress));

    }

    private void onclick() {
        // Only the requested orientation changes here; the layout switch itself happens in
        // onConfigurationChanged.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!screenoriantation) {

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    screenoriantation = true;
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    screenoriantation = false;
                }
            }
        });

        // Asks the server for the opposite of the state held in the icon's tag. Tag "1" sends "0";
        // anything else, including no tag before counts load, sends "1". The icon and count change
        // only when the newsLike result arrives.
        ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String status = "0";
                if (String.valueOf(iv_ll_like.getTag()).equals("1")) {
                    status = "0";

                } else {
                    status = "1";

                }
                // Taps made while offline are dropped without notice.
                if (new ConnectionDetector().isOnline())
                    new GetDataAsyncTask("newsLike", "com.dalvovel.videolimite").execute(new String[]{videoId, status});
            }
        });

        // The share sheet does not open here. It opens once the server returns a share id, through
        // getNewsShareResponse and onShare.
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (new ConnectionDetector().isOnline())
                    new GetDataAsyncTask("newsShare", "com.dalvovel.videolimite").execute(new String[]{videoId});
            }
        });
    }

    /**
     * Registers the receiver first so the three results below can be delivered. It runs from
     * onCreate and again each time showSnack sees a connection, so these requests repeat on every
     * reconnect.
     */
    private void setview() {
        if (!receiverRegistered) {
            registerVideoListReceiver();
            receiverRegistered = true;
        }
        // The checkVideoList and viewNewsUserCount results have no case in getAsyncResult; only
        // newsAllCount fills the counts.
        if (new ConnectionDetector().isOnline())
            new GetDataAsyncTask("checkVideoList", "com.dalvovel.videolimite").execute(new String[]{videoId, premiumVideoURL});
        if (new ConnectionDetector().isOnline())
            new GetDataAsyncTask("viewNewsUserCount", "com.dalvovel.videolimite").execute(new String[]{videoId});
        if (new ConnectionDetector().isOnline())
            new GetDataAsyncTask("newsAllCount", "com.dalvovel.videolimite").execute(new String[]{videoId});
    }

    /**
     * Reads the status, message, JSON payload and request type packed by GetDataAsyncTask, then
     * hands the payload to the parser for that type. A status other than 1 or 2, or a type with no
     * case, only hides the progress bar.
     */
    void getAsyncResult(Bundle intent) {
        int status = intent.getInt("status_code_async");
        String message = intent.getString("message_async");
        String object = intent.getString("object_async");
        String type = intent.getString("type_async");

        // A result arriving while marked offline means the network works again. The connected path
        // then runs, which also repeats the setview requests.
        ll_progressbar.setVisibility(View.GONE);
        if(!internetAvailability){
            onNetworkConnectionChanged(true);
        }

        // status 1 is success, status 2 is a server error
        switch (type) {
            case "viewAdvertiseBannerList":
                switch (status) {
                    case 1:
                        getFullAdResponse(object, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, Utils._SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "viewAdvertiseVideoList":
                switch (status) {
                    case 1:
                        getadvFullpageResponse(object, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, Utils._SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "newsAllCount":
                switch (status) {
                    case 1:
                        getnewsAllCountResponse(object, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, Utils._SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "newsLike":
                switch (status) {
                    case 1:
                        getNewsLikeResponse(object, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, Utils._SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "newsShare":
                switch (status) {
                    case 1:
                        getNewsShareResponse(object, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, Utils._SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
        }
    }

    private void getNewsShareResponse(String object, String message) {
        try {
            NewsVideoShareResponse responseShare = new Gson().fromJson(object, NewsVideoShareResponse.class);
            // The server's share id is stored before onShare, so the link it builds carries that
            // id.
            newsShareId = responseShare.data.newsShareId;

            // Sharing runs before the count update, so a missing or bad count still lets the share
            // go ahead.
            onShare();

            // Increase share count and set into text
            long ShareCount = Long.parseLong(newsAllCountResponse.data.newsShareCount);
            // The count is raised locally after the server confirms the share. Example: "9"
            // becomes "10" and is shown through humanReadableCount.
            ShareCount++;
            newsAllCountResponse.data.newsShareCount = "" + ShareCount;
            tv_share.setText(TextUtils.isEmpty(newsAllCountResponse.data.newsShareCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(newsAllCountResponse.data.newsShareCount)));

        } catch (Exception e) {
            ShowLogToast.ShowLog("response error -- " + e.getMessage());
        }
    }

    /**
     * Fetches the news image off the main thread, saves it to a file and returns the path, or an
     * empty string when any step throws. onPostExecute then opens the share chooser.
     */
    private class DownloadImage extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String paramUrl = params[0];
            Bitmap originalBitmap;
            String bmpPath = "";
            try {
                URL url = new URL(paramUrl);
                // The stream is closed by try-with-resources whether or not decoding succeeds.
                try (InputStream in = url.openStream()) {
                    originalBitmap = BitmapFactory.decodeStream(in);
                }
                bmpPath = MethodUtils.saveBitmapToFile(originalBitmap, paramUrl);
            } catch (Exception ex) {
                ShowLogToast.ShowLog("Download image--" + ex.getMessage());
            }
            return bmpPath;
        }

        @Override
        protected void onPostExecute(String bitmap) {
            try {

                // Example payload: videoId 42 and share id 7 give cId=42&&&id=7&&&typ=2. This is
                // encrypted with the stored key and vector and prefixed with sId=.
                String urlString = "cId=" + videoId + "&&&id=" + newsShareId + "&&&typ=2";
                String encodedUrlString = "sId=" + Encryptor.encrypt(encodeKey, vectorKey, urlString);
                // With a saved file, the image is shared together with the text; without one, only
                // the text is shared.
                if (bitmap != "") {

                    // Inserts the saved image into the media store, which returns a content URI
                    // string that other apps can read.
                    String path = MediaStore.Images.Media.insertImage(
                            getContentResolver(), bitmap, "IMG_" + System.currentTimeMillis(), null);
                    Uri uri = Uri.parse(path);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, titleofvideo + "\nhttp://www.videoshare.example/share?" + encodedUrlString);
                    // Lets the receiving app read the shared content URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "Example Media"));
                } else {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("text/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, titleofvideo + "\nhttp://www.videoshare.example/share?" + encodedUrlString);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "Example Media"));
                }
            } catch (Exception ex) {
                ShowLogToast.ShowLog("onPostExecute image--" + ex.getMessage());
            }
        }
    }

    /**
     * Replaces the stored counts and shows each one through humanReadableCount, with an empty
     * value shown as 0. It then sets the like icon and its tag from the status; the like click
     * reads that tag next.
     */
    void getnewsAllCountResponse(String object, String message) {
        try {
            newsAllCountResponse = new Gson().fromJson(object, NewsAllCountResponse.class);

            likeCount = newsAllCountResponse.data.newsLikeCount;
            videoLikeStatus = newsAllCountResponse.data.newsLikeStatus;
            //like & share & view count
            tv_share.setText(TextUtils.isEmpty(newsAllCountResponse.data.newsShareCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(newsAllCountResponse.data.newsShareCount)));
            tv_view.setText(TextUtils.isEmpty(newsAllCountResponse.data.newsViewCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(newsAllCountResponse.data.newsViewCount)));
            tv_like.setText(TextUtils.isEmpty(newsAllCountResponse.data.newsLikeCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(newsAllCountResponse.data.newsLikeCount)));

            // The tag and the icon are set together, so the next like tap sends the opposite of
            // what is shown.
            if (newsAllCountResponse.data.newsLikeStatus.equals("1")) {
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

    void getNewsLikeResponse(String object, String message) {
        try {
            // The server's returned state is used, not the one requested.
            NewsLikeResponse newsLikeResponse = new Gson().fromJson(object, NewsLikeResponse.class);
            String status = newsLikeResponse.data.newsLike;
            // "1" marks the video liked and adds one to the stored count; anything else marks it
            // unliked and subtracts one. Example: count "12" with result "0" becomes "11".
            if (status.equals("1")) {
                iv_ll_like.setImageResource(0);
                iv_ll_like.setTag("1");
                iv_ll_like.setImageResource(R.mipmap.ic_like_color);
                long videoLike = Long.parseLong(newsAllCountResponse.data.newsLikeCount);
                videoLike++;
                newsAllCountResponse.data.newsLikeCount = "" + videoLike;
            } else {
                iv_ll_like.setImageResource(0);
                iv_ll_like.setTag("0");
                iv_ll_like.setImageResource(R.mipmap.ic_like_gray);
                long videoLike = Long.parseLong(newsAllCountResponse.data.newsLikeCount);
                videoLike--;
                newsAllCountResponse.data.newsLikeCount = "" + videoLike;
            }

            // The text shows the updated stored count, or 0 when that count is empty.
            tv_like.setText(!TextUtils.isEmpty(newsAllCountResponse.data.newsLikeCount) ? MethodUtils.humanReadableCount(Long.parseLong(newsAllCountResponse.data.newsLikeCount)) : "0");
        } catch (Exception e) {
            ShowLogToast.ShowLog("Video like Exception--" + e.getMessage());
        }
    }

    //for open banner ad data
    private void getFullAdResponse(String object, String message) {
        try {
            // The parsed response is kept for the banner click handler, and the raw JSON is passed
            // on for the full-page case.
            advertiseListResponse = new Gson().fromJson(object, AdvertiseListResponse.class);
            setAdData(object);
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * advertiseType 1 shows an image banner in place and may queue the next banner fetch. Type 2
     * hands the raw JSON to AdvertiseActivity. Other types do nothing.
     */
    private void setAdData(String object) {
        switch (advertiseListResponse.data.advertiseType) {
            case 1:// show banner image advertisement
                iv_ad_view.setVisibility(View.VISIBLE);
                MethodUtils.downloadAndShowSmallBannerImage(advertiseListResponse.data.advertiseImage, iv_ad_view, getResources().getDrawable(R.drawable.circle_progress));
                // With rotation on, the fetch after bannertime leads back here through
                // getFullAdResponse. Banners keep cycling until a runnable fires while the screen
                // is paused or offline.
                if (bannerChangeOrNot.equals("1")) {
                    bannertime = 0;
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (new ConnectionDetector().isOnline() && !activityPaused) {
                                new GetDataAsyncTask("viewAdvertiseBannerList", "com.dalvovel.videolimite")
                                        .execute(new String[]{"3"});
                            }

                        }
                    }, bannertime);
                }

                // The listener reads advertiseListResponse when tapped, so a banner replaced since
                // then acts on the newest response. Action values with no case open nothing, but
                // the tap is still reported below.
                iv_ad_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (advertiseListResponse.data.advertiseAction) {
                            case 1:
                                Intent i = new Intent(NewsVideoPlayActivity.this, WebViewActivity.class);
                                i.putExtra("activity_title", getResources().getString(R.string.app_name));
                                i.putExtra("websiteUrl", advertiseListResponse.data.advertiseLink);
                                startActivity(i);
                                // The same slide transition as the back action is used when
                                // opening the web page.
                                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                                break;

                            case 2:
                                dialogselectCall();
                                break;

                            case 3:
                                String FACEBOOK_URL = "http://www.facebook.com/ExamplePage";
                                String FACEBOOK_PAGE_ID = advertiseListResponse.data.advertiseLink;
                                // The app link with the page id is used when that package is
                                // enabled. The web page opens instead when the package is disabled
                                // or the app link cannot be started.
                                String FACEBOOK_PAGE_URL = "fb://page/" + FACEBOOK_PAGE_ID;
                                try {
                                    // Open URL in Facebook App when it is enabled
                                    if (getPackageManager().getApplicationInfo("com.facebook.katana", 0).enabled) {
                                        try {
                                            Intent facebookAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_PAGE_URL));
                                            startActivity(facebookAppIntent);
                                        } catch (Exception ignored) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_URL)));
                                        }
                                    } else {
                                        // Facebook App disable

                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_URL)));
                                    }

                                } catch (Exception e) {
                                    ShowLogToast.ShowLog(e.getMessage());
                                }
                                break;
                            case 4:
                                try {
                                    String name = advertiseListResponse.data.advertiseLink;
                                    // advertiseLink is used as the profile name in the web profile
                                    // address.
                                    String twitterTarget = "https://twitter.com/" + name;
                                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(twitterTarget)));
                                } catch (Exception e) {
                                    ShowLogToast.ShowLog(e.getMessage());
                                }
                                break;

                            case 6:
                                Uri uri = Uri.parse("market://details?id=" + advertiseListResponse.data.advertiseLink);
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                // Opens the store listing as its own task with no history entry.
                                // If no app handles the market scheme, the web listing opens
                                // instead.
                                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                try {
                                    startActivity(goToMarket);
                                } catch (Exception e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + advertiseListResponse.data.advertiseLink)));
                                }
                                break;
                        }
                        // The click report sends the advert id, the tap time in milliseconds, the
                        // fixed screen value and the view id. It is skipped without notice when
                        // offline.
                        if (new ConnectionDetector().isOnline()) {
                            new GetDataAsyncTask("clickAdvertisement", "com.dalvovel.videolimite")
                                    .execute(new String[]{advertiseListResponse.data.advertiseId,
                                            String.valueOf(System.currentTimeMillis()), "3", advertiseListResponse.data.viewId});
                        }
                    }
                });
                break;
            case 2://open advertise fullpage activity

                // Full-page adverts get the raw JSON and the same screen value that is used for
                // banner requests.
                Intent intent = new Intent(getApplicationContext(), AdvertiseActivity.class);
                intent.putExtra("_url_ad_response", object);
                intent.putExtra("_screen_id", "3");
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows a cancelable dialog offering a message or a phone call to the number in advertiseLink,
     * with labels taken from preferences. Each choice opens the matching app, reports which was
     * used and closes the dialog.
     */
    private void dialogselectCall() {
        final Dialog dialog = new Dialog(NewsVideoPlayActivity.this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutRipple lr_message, lr_call, lr_cancel;
        TextView tv_whatsapp_message, tv_call;
        lr_message = dialog.findViewById(R.id.lr_message);
        lr_call = dialog.findViewById(R.id.lr_call);
        lr_cancel = dialog.findViewById(R.id.lr_cancel);
        tv_whatsapp_message = dialog.findViewById(R.id.tv_whatsapp_message);
        tv_call = dialog.findViewById(R.id.tv_call);

        String whatsapp_message = SharedPreferencesDalvoVel.getString("whatsapp_message", "");
        String call = SharedPreferencesDalvoVel.getString("call", "");

        tv_whatsapp_message.setText(whatsapp_message);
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
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + advertiseListResponse.data.advertiseLink)));
                if (new ConnectionDetector().isOnline()) {
                    // This report differs from the message one only in its first argument: 2 here,
                    // 1 in openWhatsApp.
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.videolimite").execute(new String[]{"2", "5", advertiseListResponse.data.advertiseId});
                } else {
                    ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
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

    public void openWhatsApp() {
        try {
            // The phone value is fixed digits followed by advertiseLink, and it goes into a web
            // send link with a fixed text.
            String smsNumber = "91" + advertiseListResponse.data.advertiseLink;
            Intent sendIntent = new Intent("android.intent.action.VIEW");
            String url = "http://api.whatsapp.com/send?phone=" + smsNumber + "&text=From : Example Media Video App";
            sendIntent.setData(Uri.parse(url));
            startActivity(sendIntent);
            if (new ConnectionDetector().isOnline()) {
                // The report is sent only after the link has been started. If startActivity
                // throws, the catch prints the trace and nothing is reported.
                new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.videolimite").execute(new String[]{"1", "5", advertiseListResponse.data.advertiseId});
            } else {
                ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void setadvtData() {
        // Uses the counter raised in onCreate, so only values divisible by 3 ask for a full-page
        // video advert. The result opens AdvertiseActivity through getadvFullpageResponse.
        if (value % 3 == 0) {
            if (new ConnectionDetector().isOnline()) {
                new GetDataAsyncTask("viewAdvertiseVideoList", "com.dalvovel.videolimite").execute(new String[]{"2"});
            }
        }

    }

    void getadvFullpageResponse(String object, String message) {
        try {

            // The payload is not parsed here; AdvertiseActivity receives the raw JSON.
            Intent intent = new Intent(getApplicationContext(), AdvertiseActivity.class);
            intent.putExtra("_url_ad_response", object);
            intent.putExtra("_screen_id", "3");
            startActivity(intent);

        } catch (Exception e) {
            ShowLogToast.ShowLog("Booking List Exception--" + e.getMessage());
        }
    }

    void onShare() {
        // Builds the same encrypted link as DownloadImage, for the path below API level 24.
        String urlString = "cId=" + videoId + "&&&id=" + newsShareId + "&&&typ=2";
        String encodedUrlString = "sId=" + Encryptor.encrypt(encodeKey, vectorKey, urlString);

        // Sharing only goes ahead if both storage permissions are already granted at this call,
        // or on Android 13 and later, where neither can be granted. Otherwise it requests the
        // missing one and returns, so the user has to tap share again.
        CheckPermission.CheckDefaultPermission(this, PermissionList.READ_EXTERNAL_STORAGE);

        CheckPermission.CheckDefaultPermission(this, PermissionList.WRITE_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // From API level 24 the image is fetched again over the network in DownloadImage.
                // Below that, the bitmap already in the off-screen thumbnail is saved to a file
                // and shared as a file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    new DownloadImage().execute(newsImage);
                } else {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // The cast needs the thumbnail to hold a bitmap drawable. If it doesn't, the
                    // exception leaves onShare and is only logged by the caller's catch.
                    BitmapDrawable drawable = (BitmapDrawable) iv_thumb_nail.getDrawable();
                    Bitmap bitmap = drawable.getBitmap();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    String path = MethodUtils.saveBitmapToFile(bitmap, newsImage);
                    Uri uri = Uri.fromFile(new File(path));
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_TEXT, titleofvideo + "\nhttp://www.videoshare.example/share?" + encodedUrlString);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(share, "Share via"));
                }
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PermissionList.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    PermissionList.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Landscape goes fullscreen, removes the player's top margin, gives the video frame weight 3.0
     * and hides the description block. Portrait undoes these, offsets the player by
     * actionBarHeight and uses weight 1.2. Both branches update screenoriantation so the
     * fullscreen button stays correct after a manual rotation.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            FrameLayout.LayoutParams videoPlayerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            videoPlayerParams.setMargins(0, 0, 0, 0);
            ll_video_player.setLayoutParams(videoPlayerParams);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 3.0f);
            fl_vidoe_layout.setLayoutParams(layoutParams);
            linearLayout.setVisibility(View.GONE);
            screenoriantation = true;

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.2f);
            FrameLayout.LayoutParams videoPlayerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            videoPlayerParams.setMargins(0, actionBarHeight, 0, 0);
            ll_video_player.setLayoutParams(videoPlayerParams);
            fl_vidoe_layout.setLayoutParams(layoutParams);
            linearLayout.setVisibility(View.VISIBLE);
            screenoriantation = false;
        }
    }


    /**
     * Looks up every view the other methods use, so it must run before any of them.
     */
    private void initItwidget() {
        toolbar = findViewById(R.id.toolbar);
        player_videoplay = findViewById(R.id.player_videoplay);
        tv_video_title = findViewById(R.id.tv_video_title);
        tv_video_description = findViewById(R.id.tv_video_description);
        tv_share = findViewById(R.id.tv_share);
        tv_like = findViewById(R.id.tv_like);
        tv_view = findViewById(R.id.tv_view);
        tv_like_display = findViewById(R.id.tv_like_display);
        tv_view_display = findViewById(R.id.tv_view_display);
        tv_share_display = findViewById(R.id.tv_share_display);
        tv_like_display.setTypeface(MethodUtils.tf_bold(_mContext));
        tv_view_display.setTypeface(MethodUtils.tf_bold(_mContext));
        tv_share_display.setTypeface(MethodUtils.tf_bold(_mContext));

        rl_google_ad = findViewById(R.id.rl_google_ad);

        linearLayout = (LinearLayout) findViewById(R.id.ll_description);
        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar);
        ll_video_player = (LinearLayout) findViewById(R.id.ll_video_player);
        fl_videolimite = findViewById(R.id.fl_videolimite);

        lr_goto_plan = (LayoutRipple) findViewById(R.id.lr_goto_plan);
        lr_ok = (LayoutRipple) findViewById(R.id.lr_ok);
        fl = (FrameLayout) findViewById(R.id.fl);
        fl_vidoe_layout = (FrameLayout) findViewById(R.id.fl_vidoe_layout);
        fl_nointernet_dialog = findViewById(R.id.fl_nointernet_dialog);
        iv_play_button = (ImageView) findViewById(R.id.iv_play_button);
        imageView = (ImageView) findViewById(R.id.iv_fullscreen);
        //video list
        ll_like = (LinearLayout) findViewById(R.id.ll_like);
        ll_view = (LinearLayout) findViewById(R.id.ll_view);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        //for ad
        iv_ad_view = findViewById(R.id.iv_ad_view);
        iv_ll_like = findViewById(R.id.iv_ll_like);


        // The thumbnail view is made in code and never added to the layout. It only holds the
        // downloaded news image for sharing below API level 24.
        iv_thumb_nail = new ImageView(this);

    }

    /**
     * Closes the screen with a slide transition; the toolbar's up arrow routes here too.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    /**
     * Loads a banner image with the placeholder used for loading, empty and failed states, cached
     * in memory and on disk. Either outcome queues one banner-list request after bannertime.
     */
    public void downloadAndShowSmallBannerImage(String imgUrl, final ImageView imageView, Drawable placeholder) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(_mContext));

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();

        imageLoader.displayImage(imgUrl, imageView, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                // Example: if onResume found the network down, adSetornot stayed true. The first
                // of these runnables that finds it up sends the request, and the later ones skip.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (new ConnectionDetector().isOnline() && adSetornot && !activityPaused) {
                            new GetDataAsyncTask("viewAdvertiseBannerList",
                                    "com.dalvovel.videolimite").execute(new String[]{"3"});
                            adSetornot = false;
                        }
                    }
                }, bannertime);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Removes any background left behind the loaded banner.
                imageView.setBackground(null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (new ConnectionDetector().isOnline() && adSetornot && !activityPaused) {
                            new GetDataAsyncTask("viewAdvertiseBannerList",
                                    "com.dalvovel.videolimite").execute(new String[]{"3"});
                            adSetornot = false;
                        }
                    }
                }, bannertime);
            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
            }
        });
    }

    /**
     * Reads the connection state once at start and runs the same path as a later change would.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
        internetAvailability = isConnected;
    }

    /**
     * Called through the connectivity listener that onResume attaches.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
        internetAvailability = isConnected;
    }

    /**
     * When connected, it restarts the player source, reloads the banner image, resends the setview
     * requests and hides the overlays. Offline, it shows the no-internet overlay with an OK
     * button.
     */
    private void showSnack(boolean isConnected) {
        internetAvailability = isConnected;
        if (isConnected) {
            playvideo(freeUrl);
            downloadAndShowSmallBannerImage(advertiseImg, iv_ad_view, getResources().getDrawable(R.drawable.circle_progress));
            setview();
            ll_progressbar.setVisibility(View.GONE);
            fl_nointernet_dialog.setVisibility(View.GONE);
        } else {
            internetAvailability = false;
            fl_nointernet_dialog.setVisibility(View.VISIBLE);
            lr_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-runs with the stored state, so the overlay stays until a connectivity
                    // callback has set internetAvailability back to true.
                    showSnack(internetAvailability);
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The source is set again each time the screen becomes visible.
        playvideo(freeUrl);
    }

    @Override
    protected void onResume() {
        // The platform banner is resumed before the rest of the resume steps.
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
        // The receiver is registered before the banner request below, so its result can be
        // delivered.
        if (!receiverRegistered) {
            registerVideoListReceiver();
            receiverRegistered = true;
        }
        fl_videolimite.setVisibility(View.GONE);
        MyApplication.getInstance().setConnectivityListener(this);
        activityPaused = false;
        adSetornot = true;
        // The banner request fires at once when online. adSetornot is then false, so runnables
        // queued by the image loader skip their request.
        if (new ConnectionDetector().isOnline() && adSetornot && !activityPaused) {
            new GetDataAsyncTask("viewAdvertiseBannerList", "com.dalvovel.videolimite").execute(new String[]{"3"});
            adSetornot = false;
        }
    }

    @Override

    protected void onDestroy() {
        // The platform banner is destroyed before the rest of teardown.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        try {
            // Unregisters only if still registered, because onStop has usually done it already;
            // any exception is just logged.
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
        super.onStop();
        // Results that arrive while stopped are not delivered. onResume registers again before it
        // sends new requests.
        if (receiverRegistered) {
            unregisterReceiver(videolistReciever);
            receiverRegistered = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the screen paused so pending banner runnables skip, and pauses playback.
        activityPaused = true;
        player_videoplay.pausePlayer();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back action.
        onBackPressed();
        return super.onSupportNavigateUp();

    }

    private void registerVideoListReceiver() {
        // Not exported, so only broadcasts sent from within the app reach the receiver.
        ContextCompat.registerReceiver(this, videolistReciever,
                new IntentFilter("com.dalvovel.videolimite"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Sets the player source from the freeUrl field and reloads the title and description from the
     * intent. Called from onStart and on each reconnect in showSnack.
     */
    void playvideo(String url) {
        try {
            player_videoplay.setSource(freeUrl);
            titleofvideo = getIntent().getStringExtra("videotitle");
            description = getIntent().getStringExtra("videodeacription");
            tv_video_description.setText(description);
        } catch (Exception exception) {
            ShowLogToast.ShowLog("video view activity exception", exception.getMessage());
        }
    }
}
