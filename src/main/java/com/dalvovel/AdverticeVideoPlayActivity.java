/*
 * Shows one advertisement, parsed from JSON in the launching intent, with its image, description,
 * an optional video and server-side view, like and share counts. onCreate finds the views,
 * registers a broadcast receiver and fires the count requests; each reply comes back through that
 * receiver into getAsyncResult, which picks a parser by operation name. The parsers update shared
 * fields such as advtsBannerAllResponse, viewId and advertiseShareId. Like and share taps follow
 * the same request-and-reply path, and the share reply calls onShare, which encrypts a link and
 * opens a share chooser. Orientation changes switch the player between full screen and a split
 * layout with the description.
 */
package com.dalvovel;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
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
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvovel.dto.AdvertiseShareResponse;
import com.dalvovel.dto.AdvertiseViewCountResponse;
import com.dalvovel.dto.AdvtsBannerAllResponse;
import com.dalvovel.dto.AdvtsLikeResponse;
import com.dalvovel.dto.DashAdvertiseListData;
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

/**
 * Plays the video attached to an advertisement and shows its view, like and share counts. Every
 * server call is a GetDataAsyncTask whose result comes back as a broadcast on
 * "com.dalvovel.videolimite", so all counts and ids below stay unset until the matching broadcast
 * arrives.
 */
public class AdverticeVideoPlayActivity extends BaseActivity implements Utils {
    /**
     * Set to true by onConfigurationChanged on a switch to landscape and to false on a switch to
     * portrait; nothing else writes it.
     */
    Boolean screenoriantation = false;
    String userId, encodeKey, vectorKey, description, titleofvideo, ad_boxString;
    int hintCount = 0, value;
    /**
     * advertiseShareId is replaced by the id from the share reply before onShare runs, and both
     * share paths embed it in the encrypted link.
     */
    String advertiseShareId = "-1", premiumVideoURL;
    LinearLayout ll_video_player, ll_like, ll_share, linearLayout, ll_progressbar;
    TextView tv_video_description, tv_video_title, tv_view, tv_like, tv_share;
    AppBarLayout appbar_layout;
    private Toolbar toolbar;
    LayoutRipple lr_goto_plan, lr_hint_guaide;
    RelativeLayout fl_videolimite;
    FrameLayout fl_vidoe_layout;
    ImageView iv_play_button, iv_ad_view, iv_ll_like;
    ProgressBar app_video_loading;
    AndExoPlayerView player_videoplay;
    private Context mContext;
    private boolean receiverRegistered = false;
    private boolean adSetornot = true;
    /**
     * Top margin in pixels for the player in portrait; the 42 default is kept only when the theme
     * has no actionBarSize or onCreate failed before resolving it.
     */
    int pagNo = 0, actionBarHeight = 42;
    /**
     * Filled by advertiseCount from the user-count reply; clicks on a type 2 ad send it, so a
     * click before that reply sends it unset.
     */
    String viewId;
    /**
     * Parsed from the "newsurl" extra; nearly every method reads it, so a failed parse leaves the
     * screen without data or requests.
     */
    DashAdvertiseListData advertiseListData;
    AdvertiseViewCountResponse advertiseViewCountResponse;
    /**
     * Null until the all-count reply arrives; the like and share handlers then change its count
     * strings in place instead of fetching them again.
     */
    AdvtsBannerAllResponse advtsBannerAllResponse;


    /**
     * Broadcast receivers registered without a handler run on the main thread, so the handlers it
     * calls may touch views directly. Only the "ASYNC_TASK" broadcast type is acted on; any other
     * type is ignored.
     */
    private BroadcastReceiver videolistReciever = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                switch (extras.getString("broadcast_type")) {
                    case "ASYNC_TASK":
                        getAsyncResult(extras);
                        break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_advt_video_view);

        // All setup shares one try, so if the "newsurl" extra is missing or invalid the exception
        // is logged and every later step, including receiver registration and the count requests,
        // is skipped.
        try {
            mContext = getApplicationContext();
            Gson gson = new Gson();
            advertiseListData = gson.fromJson(getIntent().getExtras().getString("newsurl"), DashAdvertiseListData.class);

            premiumVideoURL = getIntent().getStringExtra("primeumvideoURL");
            userId = SharedPreferencesDalvoVel.getString("uId", "");
            encodeKey = SharedPreferencesDalvoVel.getString("encodeKey", "");
            vectorKey = SharedPreferencesDalvoVel.getString("vectorKey", "");
            ad_boxString = SharedPreferencesDalvoVel.getString("ad_box", "");
            // Order matters: views must be found before showactionbar uses the toolbar and before
            // setview shows the progress bar, and setview registers the receiver before it fires
            // requests so that their replies are caught.
            initItwidget();
            showactionbar();
            MethodUtils.changeApplicationLanguage(mContext);
            setview();
            // setAdData may call playvideo, which writes description while it is still null;
            // setdata runs next and fills in the real text.
            setAdData();
            setdata();
            onclick();

            // Resolved last; only the portrait branch of onConfigurationChanged reads it.
            TypedValue tv = new TypedValue();
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog("Advrtice video view activity exception", e.getMessage());
        }
    }


    private void showactionbar() {
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        // The title comes from the "ad_box" preference and is an empty string when that is unset;
        // the up arrow enabled above leads to onSupportNavigateUp.
        final SpannableString s = new SpannableString(ad_boxString);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionbar.setTitle(s);
    }


    private void setdata() {
        titleofvideo = advertiseListData.advertiseName;
        description = advertiseListData.advertiseDescription;
        tv_video_description.setText(description);
    }

    private void onclick() {

        ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String status = "1";
                try {
                    ShowLogToast.ShowLog("click like...");
                    // The tag mirrors the like state set by getAllCountResponse and
                    // getlikeCountResponse: tag "1" means liked, so the tap sends "0" to unlike,
                    // while any other tag sends "1". For example, tag "0" sends status "1". The
                    // icon and count change only when the reply arrives.
                    if (iv_ll_like.getTag().toString().equals("1")) {
                        status = "0";
                    }
                    // Offline, the tap does nothing and shows no toast.
                    if (new ConnectionDetector().isOnline()) {
                        new GetDataAsyncTask("viewAdvertiseLike", "com.dalvovel.videolimite").execute(status, advertiseListData.advertiseId);
                    }
                } catch (Exception e) {
                    ShowLogToast.ShowLog(e.getMessage());
                }
            }
        });

        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLogToast.ShowLog("click share...");
                if (new ConnectionDetector().isOnline()) {
                    // The tap does not share at once: getshareCountResponse handles the reply,
                    // stores the share id and then calls onShare.
                    new GetDataAsyncTask("viewAdvertiseDashboardBannerShare", "com.dalvovel.videolimite").execute(advertiseListData.advertiseId);
                }
            }
        });
    }

    /**
     * Builds the link "cId=<advertiseId>&&&id=<shareId>&&&typ=4", encrypts it with the stored keys
     * and sends it as "sId=<cipher>". Request code 166 is read storage, 196 is write storage. If
     * either is missing before Android 13, it asks and returns; the user must tap share again
     * after granting. From Android 13 on, neither is checked.
     */
    void onShare() {
        // For example, advertiseId "42" and share id "7" give "cId=42&&&id=7&&&typ=4" before
        // encryption.
        String actualstring = "cId=" + advertiseListData.advertiseId + "&&&id=" + advertiseShareId + "&&&typ=4";
        String encryptsId = Encryptor.encrypt(encodeKey, vectorKey, actualstring);
        String finalsId = "sId=" + encryptsId;

        CheckPermission.CheckDefaultPermission(AdverticeVideoPlayActivity.this, PermissionList.READ_EXTERNAL_STORAGE);
        CheckPermission.CheckDefaultPermission(AdverticeVideoPlayActivity.this, PermissionList.WRITE_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(AdverticeVideoPlayActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(AdverticeVideoPlayActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // On API 24 and later the image is downloaded again in the background; older
                // versions reuse the bitmap already shown in iv_ad_view, which must be a
                // BitmapDrawable, or the cast throws out of onShare into the caller's catch.
                if (Build.VERSION.SDK_INT >= 24) {
                    new DownloadImage().execute(advertiseListData.advertiseImage);
                } else {

                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    Bitmap bm = ((BitmapDrawable) iv_ad_view.getDrawable()).getBitmap();
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    // On older versions the bitmap is saved to a file and shared through a file:
                    // URI.
                    Uri bmpUri = Uri.fromFile(new File(MethodUtils.saveBitmapToFile(bm, advertiseListData.advertiseImage)));
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_TEXT, titleofvideo + "\nhttp://www.videoshare.example/share?" + finalsId);
                    share.putExtra(Intent.EXTRA_STREAM, bmpUri);
                    startActivity(Intent.createChooser(share, "Share via"));
                }

            } else {
                ActivityCompat.requestPermissions(AdverticeVideoPlayActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionList.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            ActivityCompat.requestPermissions(AdverticeVideoPlayActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PermissionList.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Fetches the advertisement image off the main thread and saves it, then on the main thread
     * opens a chooser with the image and link, or with the link alone when nothing was saved.
     */
    private class DownloadImage extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... args) {

            // Stays empty when opening, decoding or saving throws; onPostExecute then takes the
            // text-only branch.
            String path = "";
            try (InputStream in = new URL(args[0]).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                path = MethodUtils.saveBitmapToFile(bitmap, args[0]);
            } catch (Exception e) {
                ShowLogToast.ShowLog("Download image--" + e.getMessage());
            }
            return path;
        }

        @Override
        protected void onPostExecute(String filepath) {
            try {
                // Rebuilds the same encrypted sId as onShare because finalsId there is local to
                // that method.
                String sIDToEncode = "cId=" + advertiseListData.advertiseId + "&&&id=" + advertiseShareId + "&&&typ=4";
                String encodedId = "sId=" + Encryptor.encrypt(encodeKey, vectorKey, sIDToEncode);
                if (filepath != "") {
                    // Copies the file into the media store to get a content URI that other apps
                    // can read; if that returns null, Uri.parse throws, the catch logs it and no
                    // chooser opens.
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(),
                            filepath, "IMG_" + System.currentTimeMillis(), null);

                    Uri imageUri = Uri.parse(path);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setAction(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    share.putExtra(Intent.EXTRA_TEXT, titleofvideo + "\nhttp://www.videoshare.example/share?" + encodedId);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(share, "Sample Player"));
                } else {

                    // Text-only fallback: the title and link still go out when the image could not
                    // be fetched or saved.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setAction(Intent.ACTION_SEND);
                    share.setType("text/*");
                    share.putExtra(Intent.EXTRA_TEXT, titleofvideo + "\nhttp://www.videoshare.example/share?" + encodedId);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(share, "Sample Player"));
                }
            } catch (Exception e) {
                ShowLogToast.ShowLog("onPostExecute image--" + e.getMessage());
            }
        }
    }

    private void setview() {

        // The flag keeps onResume, which runs right after onCreate, from registering the receiver
        // a second time.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, videolistReciever, new IntentFilter("com.dalvovel.videolimite"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        // getAsyncResult hides the progress bar on the first reply of any operation; offline, no
        // request goes out and it stays visible.
        ll_progressbar.setVisibility(View.VISIBLE);
        if (new ConnectionDetector().isOnline()) {
            new GetDataAsyncTask("viewAdvertiseAllCount", "com.dalvovel.videolimite").execute(advertiseListData.advertiseId);
        }

        // The online check is repeated here so that the no-internet toast appears only once when
        // offline.
        if (new ConnectionDetector().isOnline()) {
            new GetDataAsyncTask("viewAdvertiseDashboardUserCount", "com.dalvovel.videolimite").execute(advertiseListData.advertiseId);
        } else {
            ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
        }

    }

    void getAsyncResult(Bundle extras) {

        // Status 1 means success and passes the JSON object to a parser; 2 and unexpected values
        // show a server-error toast; 0 is silent. The user-count branch has no default, so it
        // ignores 0 and any code above 2.
        int statuscode = extras.getInt("status_code_async");
        String message = extras.getString("message_async");
        String object = extras.getString("object_async");
        String opretionType = extras.getString("type_async");
        // Hidden before dispatch, for every reply, including operations with no case below such as
        // "clickAdvertisement" and "addWhatsappCall", whose replies do nothing else.
        ll_progressbar.setVisibility(View.GONE);

        switch (opretionType) {
            // The user-count reply carries the view id that type 2 ad clicks later report.
            case "viewAdvertiseDashboardUserCount":
                switch (statuscode) {
                    case 1:
                        advertiseCount(object, message);
                        break;

                    case 2:
                        ShowLogToast.ShowToast(mContext, Utils._SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;

            case "viewAdvertiseAllCount":
                switch (statuscode) {
                    case 0:
                        break;

                    case 1:
                        getAllCountResponse(object, message);
                        break;

                    case 2:
                        ShowLogToast.ShowToast(mContext, Utils._SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;

                    default:
                        ShowLogToast.ShowToast(mContext, Utils._SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "viewAdvertiseLike":
                switch (statuscode) {
                    case 0:
                        break;

                    case 1:
                        getlikeCountResponse(object, message);
                        break;

                    case 2:
                        ShowLogToast.ShowToast(mContext, Utils._SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;

                    default:
                        ShowLogToast.ShowToast(mContext, Utils._SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "viewAdvertiseDashboardBannerShare":
                switch (statuscode) {
                    case 0:
                        break;

                    case 1:
                        getshareCountResponse(object, message);
                        break;

                    case 2:
                        ShowLogToast.ShowToast(mContext, Utils._SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;

                    default:
                        ShowLogToast.ShowToast(mContext, Utils._SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
        }
    }

    private void getshareCountResponse(String object, String message) {
        try {
            Gson gson = new Gson();
            AdvertiseShareResponse shareResponse = gson.fromJson(object, AdvertiseShareResponse.class);
            advertiseShareId = shareResponse.data.advertiseShareId;
            // onShare runs before the count is raised, so an exception thrown inside it skips the
            // count update below.
            onShare();
            // Raises the shown share count locally without fetching it again, for example "99"
            // becomes "100". This throws if the all-count reply has not arrived or the count is
            // not numeric; the catch logs it and the text is left as it was.
            long counts = Long.parseLong(advtsBannerAllResponse.data.advertiseShareCount);
            counts += 1;
            advtsBannerAllResponse.data.advertiseShareCount = counts + "";
            tv_share.setText(TextUtils.isEmpty(advtsBannerAllResponse.data.advertiseShareCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(advtsBannerAllResponse.data.advertiseShareCount)));
        } catch (Exception e) {
            ShowLogToast.ShowLog("banner response error -- " + e.getMessage());
        }
    }


    private void getAllCountResponse(String object, String message) {
        try {
            Gson gson = new Gson();
            // Replaces the whole counts object; later like and share replies adjust its strings in
            // place.
            advtsBannerAllResponse = gson.fromJson(object, AdvtsBannerAllResponse.class);
            // An empty count shows "0"; otherwise MethodUtils.humanReadableCount formats the
            // parsed number. A non-numeric value throws, and the catch leaves the remaining labels
            // and the like icon unset.
            tv_share.setText(TextUtils.isEmpty(advtsBannerAllResponse.data.advertiseShareCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(advtsBannerAllResponse.data.advertiseShareCount)));
            tv_view.setText(TextUtils.isEmpty(advtsBannerAllResponse.data.advertiseViewCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(advtsBannerAllResponse.data.advertiseViewCount)));
            tv_like.setText(TextUtils.isEmpty(advtsBannerAllResponse.data.advertiseLikeCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(advtsBannerAllResponse.data.advertiseLikeCount)));

            // Like status "1" shows the coloured icon and sets tag "1"; any other value shows the
            // grey icon and tag "0", and the like click handler reads that tag. Setting resource 0
            // first clears the image before the new one is set.
            if (advtsBannerAllResponse.data.advertiseLikeStatus.equals("1")) {
                iv_ll_like.setImageResource(0);
                iv_ll_like.setImageResource(R.mipmap.ic_like_color);
                iv_ll_like.setTag("1");
            } else {
                iv_ll_like.setImageResource(0);
                iv_ll_like.setImageResource(R.mipmap.ic_like_gray);
                iv_ll_like.setTag("0");
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    private void getlikeCountResponse(String object, String message) {
        try {
            Gson gson = new Gson();
            AdvtsLikeResponse advtsLikeResponse = gson.fromJson(object, AdvtsLikeResponse.class);
            ShowLogToast.ShowLog("advertiseLike--" + advtsLikeResponse.data.advertiseLike);
            // "1" means the advertisement is now liked. The icon and tag change before the count
            // is parsed, so if advtsBannerAllResponse is still null the icon updates but the count
            // text does not.
            if (advtsLikeResponse.data.advertiseLike.equals("1")) {
                iv_ll_like.setImageResource(0);
                iv_ll_like.setTag("1");
                iv_ll_like.setImageResource(R.mipmap.ic_like_color);
                // A local adjustment: a like turns "12" into "13" and an unlike turns "12" into
                // "11".
                long counts = Long.parseLong(advtsBannerAllResponse.data.advertiseLikeCount);
                counts += 1;
                advtsBannerAllResponse.data.advertiseLikeCount = counts + "";
            } else {
                iv_ll_like.setImageResource(0);
                iv_ll_like.setTag("0");
                iv_ll_like.setImageResource(R.mipmap.ic_like_gray);
                long counts = Long.parseLong(advtsBannerAllResponse.data.advertiseLikeCount);
                counts -= 1;
                advtsBannerAllResponse.data.advertiseLikeCount = counts + "";
            }
            tv_like.setText(TextUtils.isEmpty(advtsBannerAllResponse.data.advertiseLikeCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(advtsBannerAllResponse.data.advertiseLikeCount)));
        } catch (Exception e) {
            ShowLogToast.ShowLog("Advertise like Exception--" + e.getMessage());
        }
    }

    private void setAdData() {
        // Type 1 shows only the image and type 2 also plays video; any other type leaves the views
        // as the layout defines them and sets no click handler.
        switch (advertiseListData.advertiseType) {
            case 1:
                iv_ad_view.setVisibility(View.VISIBLE);
                MethodUtils.downloadAndShowImage(advertiseListData.advertiseImage, iv_ad_view, getResources().getDrawable(R.drawable.circle_progress));

                iv_ad_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Action 1 opens the link in an in-app web view, 2 shows the
                        // message-or-call dialog, 3 a Facebook page, 4 a Twitter profile and 6 a
                        // store listing. Other values open nothing, but the click is still
                        // reported below.
                        switch (advertiseListData.advertiseAction) {
                            case 1:
                                Intent intent = new Intent(AdverticeVideoPlayActivity.this, WebViewActivity.class);
                                intent.putExtra("activity_title", getResources().getString(R.string.app_name));
                                intent.putExtra("websiteUrl", advertiseListData.advertiseLink);
                                startActivity(intent);
                                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                                break;
                            case 2:
                                dialogpopup();
                                break;
                            case 3:
                                try {
                                    String pageIds = "fb://page/" + advertiseListData.advertiseLink;
                                    // getApplicationInfo throws when the package is absent; that
                                    // goes to the outer catch, which only logs it, so the web
                                    // fallback is used only when the app is installed but disabled
                                    // or the page intent fails.
                                    ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                                    if (applicationInfo.enabled) {
                                        try {
                                            Intent intents = new Intent(Intent.ACTION_VIEW, Uri.parse(pageIds));
                                            startActivity(intents);
                                        } catch (Exception e) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/ExamplePage")));
                                        }
                                    } else {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/ExamplePage")));
                                    }
                                } catch (Exception e) {
                                    ShowLogToast.ShowLog(e.getMessage());
                                }
                                break;
                            case 4:
                                String twitterUrl;
                                try {
                                    twitterUrl = "https://twitter.com/" + advertiseListData.advertiseLink;
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(twitterUrl)));
                                } catch (Exception e) {
                                    ShowLogToast.ShowLog(e.getMessage());
                                }
                                break;
                            case 6:
                                // If no app handles the market: scheme, startActivity throws
                                // ActivityNotFoundException and the catch opens the web store page
                                // for the same id.
                                Uri uri = Uri.parse("market://details?id=" + advertiseListData.advertiseLink);
                                Intent applicationId = new Intent(Intent.ACTION_VIEW, uri);
                                applicationId.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                try {
                                    startActivity(applicationId);
                                } catch (Exception e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/apps/details?id=" + advertiseListData.advertiseLink)));
                                }

                                break;
                        }
                        // Reports the click after the action runs, with the current time in
                        // milliseconds, "3" and the view id carried in advertiseListData.
                        if (new ConnectionDetector().isOnline())
                            new GetDataAsyncTask("clickAdvertisement", "com.dalvovel.videolimite").execute(advertiseListData.advertiseId, String.valueOf(System.currentTimeMillis()), "3", advertiseListData.viewId);
                    }
                });
                break;
            case 2:
                iv_ad_view.setVisibility(View.VISIBLE);
                MethodUtils.downloadAndShowImage(advertiseListData.advertiseImage, iv_ad_view, getResources().getDrawable(R.drawable.circle_progress));
                // Both video extras are passed in turn; onStart passes the same pair again each
                // time the activity starts.
                playvideo(getIntent().getStringExtra("primeumvideoURL"));
                playvideo(getIntent().getStringExtra("freevideoURL"));

                iv_ad_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (advertiseListData.advertiseAction) {
                            case 1:
                                Intent intent = new Intent(AdverticeVideoPlayActivity.this, WebViewActivity.class);
                                intent.putExtra("activity_title", getResources().getString(R.string.app_name));
                                intent.putExtra("websiteUrl", advertiseListData.advertiseLink);
                                startActivity(intent);
                                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                                break;
                            case 2:
                                dialogpopup();
                                break;
                            case 3:
                                try {
                                    String pageIds = "fb://page/" + advertiseListData.advertiseLink;
                                    ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                                    if (applicationInfo.enabled) {
                                        try {
                                            Intent intents = new Intent(Intent.ACTION_VIEW, Uri.parse(pageIds));
                                            startActivity(intents);
                                        } catch (Exception e) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/ExamplePage")));
                                        }
                                    } else {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/ExamplePage")));
                                    }
                                } catch (Exception e) {
                                    ShowLogToast.ShowLog(e.getMessage());
                                }
                                break;
                            case 4:
                                String twitterUrl;
                                try {
                                    twitterUrl = "https://twitter.com/" + advertiseListData.advertiseLink;
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(twitterUrl)));
                                } catch (Exception e) {
                                    ShowLogToast.ShowLog(e.getMessage());
                                }
                                break;
                            case 6:
                                Uri uri = Uri.parse("market://details?id=" + advertiseListData.advertiseLink);
                                Intent applicationId = new Intent(Intent.ACTION_VIEW, uri);
                                applicationId.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                try {
                                    startActivity(applicationId);
                                } catch (Exception e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/apps/details?id=" + advertiseListData.advertiseLink)));
                                }

                                break;
                        }
                        // This copy reports the viewId field from the user-count reply instead of
                        // the one inside advertiseListData.
                        if (new ConnectionDetector().isOnline())
                            new GetDataAsyncTask("clickAdvertisement", "com.dalvovel.videolimite").execute(advertiseListData.advertiseId, String.valueOf(System.currentTimeMillis()), "3", viewId);
                    }
                });

                break;
        }
    }

    private void dialogpopup() {

        // Builds a cancellable dialog whose two labels come from the "whatsapp_message" and "call"
        // preferences; each of the three buttons dismisses it.
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutRipple lrwhatsapp = (LayoutRipple) dialog.findViewById(R.id.lr_message);
        LayoutRipple lrCall = (LayoutRipple) dialog.findViewById(R.id.lr_call);
        LayoutRipple lrCancelDialog = (LayoutRipple) dialog.findViewById(R.id.lr_cancel);
        TextView tvwhatsAppMessage = (TextView) dialog.findViewById(R.id.tv_whatsapp_message);
        TextView tvCall = (TextView) dialog.findViewById(R.id.tv_call);
        String whatappmessage = SharedPreferencesDalvoVel.getString("whatsapp_message", "");
        String callStr = SharedPreferencesDalvoVel.getString("call", "");
        tvwhatsAppMessage.setText(whatappmessage);
        tvCall.setText(callStr);
        lrwhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWhatsApp();
                dialog.dismiss();
            }
        });

        lrCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent dialerIntent = new Intent(Intent.ACTION_DIAL);
                // advertiseLink is used as the phone number. ACTION_DIAL only opens the dialer
                // with the number filled in and places no call, so it needs no call permission.
                dialerIntent.setData(Uri.parse("tel:" + advertiseListData.advertiseLink));
                startActivity(dialerIntent);

                if (new ConnectionDetector().isOnline()) {
                    // Reports the call tap with "2" in the first slot, where openWhatsApp sends
                    // "1"; getAsyncResult has no case for this reply.
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.videolimite").execute("2", "5", advertiseListData.advertiseId);
                } else {
                    ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
                dialog.dismiss();
            }
        });

        lrCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void openWhatsApp() {
        try {
            // Prepends "91" to advertiseLink and opens the send URL with a fixed message; if
            // startActivity throws, the stack trace is printed and the report below is skipped.
            String mobileNumberWithCountryCode = "91" + advertiseListData.advertiseLink;
            String message = "From : Sample Player";

            Intent sendIntent = new Intent("android.intent.action.VIEW");
            String url = "http://api.whatsapp.com/send?phone=" + mobileNumberWithCountryCode + "&text=" + message;
            sendIntent.setData(Uri.parse(url));
            startActivity(sendIntent);
            if (new ConnectionDetector().isOnline()) {
                new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.videolimite").execute("1", "5", advertiseListData.advertiseId);
            } else {
                ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the view id from the user-count reply. Unlike the other parsers this one has no
     * catch, so a reply without data throws back up through getAsyncResult.
     */
    void advertiseCount(String object, String message) {
        Gson gson = new Gson();
        advertiseViewCountResponse = gson.fromJson(object, AdvertiseViewCountResponse.class);
        viewId = advertiseViewCountResponse.data.advertiseViewId;
        ShowLogToast.ShowLog("viewId--->" + viewId);
    }


    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape hides the app bar and the description, sets the window to full screen, removes
        // the player's margin and gives the video frame weight 3.0.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            appbar_layout.setVisibility(View.GONE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 0);
            ll_video_player.setLayoutParams(params);
            // The frame's height is 0 with a weight, so its LinearLayout parent splits the space
            // by weight among its children.
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.0f);
            fl_vidoe_layout.setLayoutParams(params3);
            linearLayout.setVisibility(View.GONE);
            screenoriantation = true;
        }

        // Portrait undoes the landscape changes, with weight 1.2 for the video frame; orientations
        // that are neither landscape nor portrait change nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            appbar_layout.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.2f);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            // The top margin equals actionBarHeight, which leaves room for the app bar that was
            // just made visible again.
            params.setMargins(0, actionBarHeight, 0, 0);
            ll_video_player.setLayoutParams(params);
            fl_vidoe_layout.setLayoutParams(params1);
            linearLayout.setVisibility(View.VISIBLE);
            screenoriantation = false;
        }

    }

    private void initItwidget() {
        // Must run after setContentView; lr_hint_guaide and app_video_loading are not looked up
        // here and stay null.
        appbar_layout = findViewById(R.id.appbar_layout);
        toolbar = findViewById(R.id.toolbar);
        player_videoplay = findViewById(R.id.player_videoplay);
        tv_video_title = findViewById(R.id.tv_video_title);
        tv_view = findViewById(R.id.tv_view);
        tv_like = findViewById(R.id.tv_like);
        tv_share = findViewById(R.id.tv_share);
        tv_video_description = findViewById(R.id.tv_video_description);
        linearLayout = findViewById(R.id.ll_description);
        ll_progressbar = findViewById(R.id.ll_progressbar);
        ll_video_player = findViewById(R.id.ll_video_player);
        ll_like = findViewById(R.id.ll_like);
        ll_share = findViewById(R.id.ll_share);
        fl_videolimite = findViewById(R.id.fl_videolimite);
        lr_goto_plan = findViewById(R.id.lr_goto_plan);
        fl_vidoe_layout = findViewById(R.id.fl_vidoe_layout);
        iv_play_button = findViewById(R.id.iv_play_button);
        iv_ad_view = findViewById(R.id.iv_ad_view);
        iv_ll_like = findViewById(R.id.iv_ll_like);
    }

    @Override
    public void onBackPressed() {
        // Finishes first, then sets the exit animation; onSupportNavigateUp sends the up arrow
        // here as well.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Sets the video source again on every start, both after onCreate and when the activity
        // returns from a stopped state.
        playvideo(getIntent().getStringExtra("primeumvideoURL"));
        playvideo(getIntent().getStringExtra("freevideoURL"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers again only if the receiver is not already registered. onStop unregisters, not
        // onPause, so results still arrive while the activity is paused.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, videolistReciever, new IntentFilter("com.dalvovel.videolimite"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        // Hides fl_videolimite on every resume.
        fl_videolimite.setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // onStop has normally unregistered already, and the flag then skips this call;
            // unregistering a receiver that is not registered throws IllegalArgumentException, and
            // the catch logs any such failure.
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
        if (receiverRegistered) {
            unregisterReceiver(videolistReciever);
            receiverRegistered = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the activity leaves the foreground; onStart sets the source
        // again when it comes back.
        player_videoplay.pausePlayer();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed already finishes the activity; the super result is returned only to
        // satisfy the override.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    void playvideo(String videoURL) {
        try {
            // Failures from setSource are logged and the description text is left untouched; on
            // success the description is written again, so it shows whatever value description
            // holds at that moment.
            player_videoplay.setSource(videoURL);
            tv_video_description.setText(description);
        } catch (Exception e) {
            ShowLogToast.ShowLog("video view activity exception", e.getMessage());
        }

    }


}
