/*
 * Shows one advertisement banner that arrives as JSON in the launching intent, and fetches its
 * share, view and like counts and a view id from the server. It lets the user like it, share it,
 * or tap it to open the banner's link. Every request goes through GetDataAsyncTask with the action
 * "com.dalvovel.advtsBanner", and its result comes back as a broadcast to advertiseBannerReceiver.
 * getAsyncResult routes each result by request type and status code to a handler that updates the
 * counters and the like icon. The shared state is advtsBannerAllResponse, whose counts the like
 * and share handlers change locally, plus the like icon's tag, advtsShareId and viewCount. Sharing
 * takes two steps: the server first issues a share id, and only then does onShare build the
 * encrypted link and share the image.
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvovel.dto.AdvertiseBannerData;
import com.dalvovel.dto.AdvertiseShareResponse;
import com.dalvovel.dto.AdvtsBannerAllResponse;
import com.dalvovel.dto.AdvtsLikeResponse;
import com.dalvovel.dto.UserCountResponse;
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
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * Banner detail screen, driven by server responses that arrive as broadcasts rather than by
 * callbacks.
 */
public class AdvertiseBannerActivity extends BaseActivity implements Utils {

    Toolbar toolbar;
    /**
     * Labels and title text read from shared preferences in onCreate, shown next to the counters
     * and in the action bar.
     */
    String adbox_productString, likeKey, shareKey, viewKey;
    /**
     * The banner being shown, parsed once from the intent; almost every handler reads its id,
     * link, image or keywords.
     */
    AdvertiseBannerData advertiseBannerData;
    LinearLayout ll_progressbar, ll_like, ll_share, ll_slowinternet;
    ImageView iv_banner_img, iv_ll_like;
    Context mContext;
    LayoutRipple lr_slow_internet;
    TextView tv_view, tv_like, tv_share, tv_share_name, tv_like_name, tv_view_name;

    /**
     * Guards registration, since both showviews and onResume register the same receiver, and
     * onDestroy unregisters it only when this is true.
     */
    boolean receiverRegistered = false;
    /**
     * Set in onResume and onPause; nothing in this class reads them.
     */
    boolean adSetornot = true, activityPaused = false;
    /**
     * Key and vector passed to Encryptor.encrypt when building the share link's sId parameter.
     */
    String encodeKey, vectorKey;
    /**
     * Replaced by the advertiseShareId from each share response before onShare runs, so the link
     * carries the id the server just issued.
     */
    String advtsShareId = "-1";
    /**
     * Counts from the all-count response; like and share responses then change its count strings
     * in place, so it must arrive before those handlers can update the counters.
     */
    AdvtsBannerAllResponse advtsBannerAllResponse;
    /**
     * Starts as null and is set by getviewIdResponse.
     */
    String viewCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied before setContentView, so the screen is covered from the first frame it draws.
        MethodUtils.screenShotLock(AdvertiseBannerActivity.this);
        setContentView(R.layout.activity_advertise_banner);
        try {
            // Stores the application context in mContext at the same time; toasts in the response
            // handlers use it.
            SharedPreferencesDalvoVel.init(mContext = getApplicationContext());
            encodeKey = SharedPreferencesDalvoVel.getString("encodeKey", "");
            vectorKey = SharedPreferencesDalvoVel.getString("vectorKey", "");
            adbox_productString = SharedPreferencesDalvoVel.getString("adbox_product", "");

            likeKey = SharedPreferencesDalvoVel.getString("like", "");
            viewKey = SharedPreferencesDalvoVel.getString("view", "");
            shareKey = SharedPreferencesDalvoVel.getString("shareKey", "");

            // The extra "newsurl" holds the banner as JSON. If the extras or that key are missing,
            // the exception is caught below and none of the later setup steps run.
            advertiseBannerData = new Gson().fromJson(getIntent().getExtras().getString("newsurl"), AdvertiseBannerData.class);
            // Views must be looked up first, because every following step reads the view fields
            // this sets.
            initItwidget();
            showactionbar();
            showviews();
            setData();
            setAdData();
            onclick();
            tv_like_name.setText(" " + likeKey);
            tv_share_name.setText(" " + shareKey);
            tv_view_name.setText(" " + viewKey);
        } catch (Exception e) {
            // Any setup failure is only logged, and the activity stays open with whatever was set
            // up before the failure.
            ShowLogToast.ShowLog("AdvrtiseBanner execption", e.getMessage());
        }
    }

    private void setData() {
        // The bitmap loaded here is also what onShare reads back from iv_banner_img on devices
        // below API 24.
        MethodUtils.downloadAndShowImage(advertiseBannerData.advertiseImage, iv_banner_img, getResources().getDrawable(R.drawable.circle_progress));
    }

    private void showviews() {

        // Registering here, before the two requests start, puts the receiver in place before
        // either result is broadcast.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, advertiseBannerReceiver, new IntentFilter("com.dalvovel.advtsBanner"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }

        // When offline, no request is made and no message is shown; the counters keep their layout
        // text.
        if (new ConnectionDetector().isOnline()) {
            new GetDataAsyncTask("viewAdvertiseAllCount", "com.dalvovel.advtsBanner").execute(new String[]{advertiseBannerData.advertiseId});
        } // getall count

        if (new ConnectionDetector().isOnline()) {
            new GetDataAsyncTask("viewAdvertiseDashboardUserCount", "com.dalvovel.advtsBanner").execute(new String[]{advertiseBannerData.advertiseId});
        } // getview count

    }

    private void onclick() {
        ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String activeTag = "1";
                    // The tag holds the current like state ("1" liked, "0" not), so the request
                    // asks for the opposite state. If no count response has set the tag yet and it
                    // is null, toString throws and the click ends in the catch without a request.
                    if (iv_ll_like.getTag().toString().equals("1")) {
                        activeTag = "0";
                    } else {
                        activeTag = "1";
                    }

                    // The icon and count are not changed here; getlikeCountResponse updates them
                    // from the state the server returns.
                    if (new ConnectionDetector().isOnline()) {
                        new GetDataAsyncTask("viewAdvertiseLike", "com.dalvovel.advtsBanner").execute(new String[]{activeTag, advertiseBannerData.advertiseId});
                    }
                } catch (Exception e) {
                    ShowLogToast.ShowLog(e.getMessage());
                }

            }
        });

        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (new ConnectionDetector().isOnline()) {
                    // Tapping share only asks the server for a share id. The actual share starts
                    // in getshareCountResponse once that id arrives.
                    new GetDataAsyncTask("viewAdvertiseDashboardBannerShare", "com.dalvovel.advtsBanner").execute(new String[]{advertiseBannerData.advertiseId});
                }

            }
        });

        lr_slow_internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_slowinternet.setVisibility(View.GONE);
                // Retrying reruns both count requests, and the receiverRegistered flag keeps the
                // receiver from being registered twice.
                showviews();
            }
        });

    }

    void onShare() {
        // For an advertiseId of "42" and a share id of "7", the plain text is
        // "cId=42&&&id=7&&&typ=8" before it is encrypted. DownloadImage.onPostExecute builds the
        // same string again with the advtsShareId current at that moment.
        String post = "cId=" + advertiseBannerData.advertiseId + "&&&" + "id=" + advtsShareId + "&&&" + "typ=" + "8";
        String encript = Encryptor.encrypt(encodeKey, vectorKey, post);
        String sId = "sId=" + encript;

        CheckPermission.CheckDefaultPermission(AdvertiseBannerActivity.this, PermissionList.READ_EXTERNAL_STORAGE);
        CheckPermission.CheckDefaultPermission(AdvertiseBannerActivity.this, PermissionList.WRITE_EXTERNAL_STORAGE);

        // From Android 13 on, no storage permission is checked. Before that, READ is checked
        // before WRITE. If either is missing, this call only requests it and shares nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(AdvertiseBannerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(AdvertiseBannerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // From API 24 on, the image is downloaded again in the background and shared
                // through MediaStore. Below that, the bitmap already on screen is saved and shared
                // as a file Uri.
                if (Build.VERSION.SDK_INT >= 24) {
                    new DownloadImage().execute(advertiseBannerData.advertiseImage);
                } else {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // This cast assumes the ImageView currently holds a BitmapDrawable. Any
                    // exception here reaches the catch in getshareCountResponse, which then skips
                    // the share-count update.
                    Bitmap icon = ((BitmapDrawable) iv_banner_img.getDrawable()).getBitmap();
                    icon.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                    String path = MethodUtils.saveBitmapToFile(icon, advertiseBannerData.advertiseImage);
                    Uri uri = Uri.fromFile(new File(path));

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    // The shared text is the banner keywords, a newline, and the share-portal URL
                    // with the encrypted sId as its query.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, advertiseBannerData.advertiseKeywords + "\n" + "http://www.share-portal.example/share?" + sId);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                }
            } else {
                // The request only asks the user; nothing is shared during this call.
                ActivityCompat.requestPermissions(AdvertiseBannerActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PermissionList.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            // READ is asked for before WRITE, so on a fresh install a single share tap can only
            // ask for READ.
            ActivityCompat.requestPermissions(AdvertiseBannerActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    PermissionList.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returns to the dashboard. With CLEAR_TOP, the activities above an existing dashboard
        // instance in its task are closed.
        if (id == R.id.menu_home) {
            Intent home = new Intent(getApplicationContext(), DashboardActivity.class);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(home);
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Goes through onBackPressed so the toolbar's up arrow uses the same exit animation as the
        // back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Only broadcasts whose broadcast_type is "ASYNC_TASK" are handled. A broadcast without extras
     * or without broadcast_type is ignored.
     */
    private BroadcastReceiver advertiseBannerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // The type is read twice, once for the null check and once for the switch.
            if (null != extras && extras.getString("broadcast_type") != null) {
                String type = extras.getString("broadcast_type");// get Broadcast type
                switch (type) {
                    case "ASYNC_TASK":// Async Task Broadcast
                        getAsyncResult(extras);
                        break;
                }
            }
        }
    };

    void getAsyncResult(Bundle extras) {
        // The keys status_code_async, message_async, type_async and object_async are the fields
        // that each GetDataAsyncTask broadcast carries.
        int code = extras.getInt("status_code_async");
        String msg = extras.getString("message_async");
        String apitype = extras.getString("type_async");
        String data = extras.getString("object_async");
        // Each request type handles its status codes the same way: 1 goes to that type's handler,
        // 2 shows the server-error toast, 0 is ignored, and any other code shows the slow-internet
        // panel. A type not listed here is ignored.
        switch (apitype) {
            case "viewAdvertiseAllCount":
                switch (code) {
                    case 0:
                        break;
                    case 1:
                        getAllCountResponse(data, msg);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        // The panel's retry button hides it again and reruns showviews.
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case "viewAdvertiseLike":
                switch (code) {
                    case 0:
                        break;
                    case 1:
                        getlikeCountResponse(data, msg);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case "viewAdvertiseDashboardUserCount":
                switch (code) {
                    case 0:
                        break;
                    case 1:
                        getviewIdResponse(data, msg);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        break;
                }
                break;

            case "viewAdvertiseDashboardBannerShare":
                switch (code) {
                    case 0:
                        break;
                    case 1:
                        getshareCountResponse(data, msg);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        break;
                }
                break;

        }
    }

    private void getshareCountResponse(String data, String msg) {
        try {
            AdvertiseShareResponse advertiseShareResponse = new Gson().fromJson(data, AdvertiseShareResponse.class);
            // The new share id must be stored before onShare, because onShare and DownloadImage
            // both put advtsShareId into the link.
            advtsShareId = advertiseShareResponse.data.advertiseShareId;
            // The share starts before the local count changes, so if the count update below
            // throws, the share still goes ahead and only the counter stays stale.
            onShare();
            // The local count goes up by one without asking the server again: for example "14"
            // becomes "15". This needs advtsBannerAllResponse from the all-count response; without
            // it, the catch logs the error.
            advtsBannerAllResponse.data.advertiseShareCount = (Long.parseLong(advtsBannerAllResponse.data.advertiseShareCount) + 1) + "";
            tv_share.setText(TextUtils.isEmpty(advtsBannerAllResponse.data.advertiseShareCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(advtsBannerAllResponse.data.advertiseShareCount)));
        } catch (Exception e) {
            ShowLogToast.ShowLog("banner response error -- " + e.getMessage());
        }
    }

    private void getAllCountResponse(String data, String msg) {
        try {
            // Replaces the whole count model. Later like and share responses change this object,
            // so a repeated all-count request (such as a slow-internet retry) resets the counts to
            // the server's values.
            advtsBannerAllResponse = new Gson().fromJson(data, AdvtsBannerAllResponse.class);
            tv_share.setText(TextUtils.isEmpty(advtsBannerAllResponse.data.advertiseShareCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(advtsBannerAllResponse.data.advertiseShareCount)));
            tv_view.setText(TextUtils.isEmpty(advtsBannerAllResponse.data.advertiseViewCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(advtsBannerAllResponse.data.advertiseViewCount)));
            tv_like.setText(TextUtils.isEmpty(advtsBannerAllResponse.data.advertiseLikeCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(advtsBannerAllResponse.data.advertiseLikeCount)));
            // The tag set here is what the like click reads to pick the state it requests.
            // Clearing the image with 0 first forces the ImageView to reload even when the
            // resource id is unchanged.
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

    private void getlikeCountResponse(String data, String msg) {
        try {

            AdvtsLikeResponse advtsLikeResponse = new Gson().fromJson(data, AdvtsLikeResponse.class);
            ShowLogToast.ShowLog("advertiseLike--" + advtsLikeResponse.data.advertiseLike);

            // The server returns the resulting like state. The local count follows it: liking
            // changes "10" to "11", and unliking changes "10" to "9".
            if (advtsLikeResponse.data.advertiseLike.equals("1")) {
                iv_ll_like.setImageResource(0);
                iv_ll_like.setTag("1");
                iv_ll_like.setImageResource(R.mipmap.ic_like_color);
                advtsBannerAllResponse.data.advertiseLikeCount = (Long.parseLong(advtsBannerAllResponse.data.advertiseLikeCount) + 1) + "";
            } else {
                iv_ll_like.setImageResource(0);
                iv_ll_like.setTag("0");
                iv_ll_like.setImageResource(R.mipmap.ic_like_gray);
                advtsBannerAllResponse.data.advertiseLikeCount = (Long.parseLong(advtsBannerAllResponse.data.advertiseLikeCount) - 1) + "";
            }

            // The count was just written from Long arithmetic, so it is never empty here and the
            // "0" fallback does not apply.
            tv_like.setText((!TextUtils.isEmpty(advtsBannerAllResponse.data.advertiseLikeCount)) ? MethodUtils.humanReadableCount(Long.parseLong(advtsBannerAllResponse.data.advertiseLikeCount)) : "0");

        } catch (Exception e) {
            ShowLogToast.ShowLog("Advertise like Exception--" + e.getMessage());
        }
    }

    /**
     * The user-count response's advertiseViewId is kept as viewCount and sent as the fourth
     * argument of clickAdvertisement. Until this response arrives, viewCount is null and the click
     * is reported with null.
     */
    private void getviewIdResponse(String data, String msg) {
        UserCountResponse userCountResponse = new Gson().fromJson(data, UserCountResponse.class);
        // This id is stored as it is; there is no try block here, unlike the other response
        // handlers.
        viewCount = userCountResponse.data.advertiseViewId;
    }

    private void setAdData() {
        iv_banner_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                // Values 1, 2, 3, 4 and 6 open something. Any other value, 5 included, opens
                // nothing, but the click below is still reported.
                switch (advertiseBannerData.advertiseAction) {
                    case 1://website
                        Intent i = new Intent(AdvertiseBannerActivity.this, WebViewActivity.class);
                        i.putExtra("activity_title", getResources().getString(R.string.app_name));
                        i.putExtra("websiteUrl", advertiseBannerData.advertiseLink);
                        startActivity(i);
                        overridePendingTransition(R.anim.left_in, R.anim.right_out);
                        break;

                    case 2://phoneLink
                        dialogpopup();
                        break;

                    case 3://fb link
                        try {
                            String url = "fb://page/" + advertiseBannerData.advertiseLink;
                            PackageManager packageManager = getPackageManager();
                            Intent FanIntent;

                            // getApplicationInfo throws when the package is not installed, and
                            // that goes to the outer catch, which only logs it. Only an installed
                            // but disabled app reaches the web fallback below.
                            if (packageManager.getApplicationInfo("com.facebook.katana", 0).enabled) {
                                try {
                                    FanIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(FanIntent);
                                } catch (Exception e) {
                                    FanIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/ExampleFarmPage"));
                                    startActivity(FanIntent);
                                }
                            } else {
                                FanIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/ExampleFarmPage"));
                                startActivity(FanIntent);
                            }

                        } catch (Exception e) {
                            ShowLogToast.ShowLog(e.getMessage());
                        }
                        break;

                    case 4://twitter link

                        try {
                            // The link is used as the path after the site root, so it is expected
                            // to be a handle and not a full URL.
                            String twitterUrl = "https://twitter.com/" + advertiseBannerData.advertiseLink;
                            Intent twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(twitterUrl));
                            startActivity(twitterIntent);
                        } catch (Exception e) {
                            ShowLogToast.ShowLog(e.getMessage());
                        }
                        break;

                    case 6://appLink
                        // Opens the store listing for the package name in advertiseLink.
                        // NEW_DOCUMENT and MULTIPLE_TASK open it in a separate task, and
                        // NO_HISTORY keeps that task from staying in the back stack.
                        Uri uri = Uri.parse("market://details?id=" + advertiseBannerData.advertiseLink);
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        try {
                            startActivity(goToMarket);
                        } catch (Exception e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + advertiseBannerData.advertiseLink)));
                        }
                        break;
                }
                if (new ConnectionDetector().isOnline()) {
                    // The click is reported for every advertiseAction value, even ones that open
                    // nothing. Its result goes to the "com.dalvovel.videolist" action, which this
                    // activity's receiver does not listen for, so no result is handled here.
                    new GetDataAsyncTask("clickAdvertisement", "com.dalvovel.videolist").execute(new String[]{advertiseBannerData.advertiseId, String.valueOf(System.currentTimeMillis()), "3", viewCount});
                }

            }
        });
    }

    private void dialogpopup() {

        // Built fresh on every tap of a phone-link banner, with its two texts read from
        // preferences each time.
        final Dialog dialog = new Dialog(AdvertiseBannerActivity.this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);

        Window window = dialog.getWindow();
        // The width is set after setContentView; without this, the dialog window would wrap its
        // content instead of filling the screen width.
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LayoutRipple lr_message, lr_call, lr_cancel;
        TextView tv_message, tv_call;

        lr_message = (LayoutRipple) dialog.findViewById(R.id.lr_message);
        lr_call = (LayoutRipple) dialog.findViewById(R.id.lr_call);
        lr_cancel = (LayoutRipple) dialog.findViewById(R.id.lr_cancel);

        tv_message = (TextView) dialog.findViewById(R.id.tv_whatsapp_message);
        tv_call = (TextView) dialog.findViewById(R.id.tv_call);
        final String wp = SharedPreferencesDalvoVel.getString("whatsapp_message", "");
        final String call = SharedPreferencesDalvoVel.getString("call", "");

        tv_message.setText(wp);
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
            public void onClick(View view) {
                // ACTION_DIAL only fills in the dialer with advertiseLink as the number; the user
                // still places the call, so no call permission is used.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + advertiseBannerData.advertiseLink));
                startActivity(intent);

                if (new ConnectionDetector().isOnline()) {
                    // The first argument is "2" here and "1" in openWhatsApp, which tells the two
                    // actions apart for addWhatsappCall. Results go to "com.dalvovel.advertise",
                    // which is not received here.
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.advertise").execute(new String[]{"2", "5", advertiseBannerData.advertiseId});
                } else
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);

                // The dialog closes whether or not the report was sent.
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
            // The country prefix "91" is put in front of the stored link, so a link of "12345"
            // gives phone=9112345 in the URL.
            String smsNumber = "91" + advertiseBannerData.advertiseLink;
            Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
            whatsappIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + smsNumber + "&text=From : DalvoVel Video App"));
            startActivity(whatsappIntent);
            // The report is sent only after startActivity returns. If no app can open the URL, the
            // exception skips the report and only a stack trace is printed.
            if (new ConnectionDetector().isOnline()) {
                new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.advertise").execute(new String[]{"1", "5", advertiseBannerData.advertiseId});
            } else
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //imp response
    void getImplinkResponse(String data, String msg) {
        try {
            // Hides the progress panel and does nothing else with the response data.
            ll_progressbar.setVisibility(View.GONE);
        } catch (Exception e) {
            ShowLogToast.ShowLog("imp List Exception--" + e.getMessage());
        }
    }

    private void initItwidget() {
        // Each lookup depends on setContentView having inflated activity_advertise_banner first;
        // otherwise these fields would be null.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar);
        ll_like = (LinearLayout) findViewById(R.id.ll_like);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        iv_banner_img = (ImageView) findViewById(R.id.iv_banner_img);
        iv_ll_like = (ImageView) findViewById(R.id.iv_ll_like);
        ll_slowinternet = (LinearLayout) findViewById(R.id.ll_slowinternet);
        lr_slow_internet = (LayoutRipple) findViewById(R.id.lr_slow_internet);
        tv_view = (TextView) findViewById(R.id.tv_view);
        tv_like = (TextView) findViewById(R.id.tv_like);
        tv_share = (TextView) findViewById(R.id.tv_share);
        tv_share_name = (TextView) findViewById(R.id.tv_share_name);
        tv_view_name = (TextView) findViewById(R.id.tv_view_name);
        tv_like_name = (TextView) findViewById(R.id.tv_like_name);

    }

    private void showactionbar() {
        // The up arrow enabled here leads to onSupportNavigateUp.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        SpannableString s = new SpannableString(adbox_productString);
        // The span covers the whole title string, from 0 to its length.
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);

    }

    @Override
    public void onBackPressed() {
        // Closes without going through super, so the same slide animation runs for the back key
        // and for the up arrow.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After onCreate the receiver is normally already registered, so this only registers it if
        // the flag is still false.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, advertiseBannerReceiver, new IntentFilter("com.dalvovel.advtsBanner"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        // Neither flag changes which broadcasts are handled; the receiver stays registered while
        // paused and is removed only in onDestroy.
        activityPaused = false;
        adSetornot = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityPaused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            // The catch covers unregisterReceiver throwing, for example if the receiver was never
            // actually registered.
            if (receiverRegistered) {
                unregisterReceiver(advertiseBannerReceiver);
                receiverRegistered = false;
            }
        }catch (Exception e){
            ShowLogToast.ShowLog(e.getMessage());
        }

    }

    // downloads the banner image to a file and shares it
    private class DownloadImage extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... urls) {
            // Only the first URL is used; onShare always passes exactly one, the banner image.
            String url = urls[0];
            String storepath;
            try {
                InputStream in = new URL(url).openStream();
                try {
                    Bitmap imageStatus = BitmapFactory.decodeStream(in);
                    // The file is named from the image URL, the same second argument the
                    // API-below-24 path passes.
                    storepath = MethodUtils.saveBitmapToFile(imageStatus, url);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                ShowLogToast.ShowLog("Download image--" + e.getMessage());
                // An empty path marks a failed download, and onPostExecute then shares text only.
                storepath = "";
            }
            return storepath;
        }

        @Override
        protected void onPostExecute(String path) {
            try {
                // The link is rebuilt from advtsShareId as it is when the download finishes,
                // matching the sId that onShare computed.
                String post = "cId=" + advertiseBannerData.advertiseId + "&&&" + "id=" + advtsShareId + "&&&" + "typ=" + "8";
                String encript = Encryptor.encrypt(encodeKey, vectorKey, post);
                String sId = "sId=" + encript;

                Uri uri;
                String bitmapPath;
                // On success, the saved file is copied into MediaStore, and the returned content
                // Uri is what other apps receive, not the file path.
                if (path != "") {
                    // The title uses the current time in milliseconds, so repeated shares add
                    // separate gallery entries.
                    bitmapPath = MediaStore.Images.Media.insertImage(getContentResolver(), path, "IMG_" + System.currentTimeMillis(), null);
                    uri = Uri.parse(bitmapPath);

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setAction(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.putExtra(Intent.EXTRA_TEXT, advertiseBannerData.advertiseKeywords + "\n" + "http://www.share-portal.example/share?" + sId);
                    // Lets the chosen app read the MediaStore content Uri it receives in
                    // EXTRA_STREAM.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(share, "DalvoVel"));
                } else {
                    // Fallback after a failed download: the same keywords and link are shared as
                    // plain text, with no image.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setAction(Intent.ACTION_SEND);
                    share.setType("text/*");
                    share.putExtra(Intent.EXTRA_TEXT, advertiseBannerData.advertiseKeywords + "\n" + "http://www.share-portal.example/share?" + sId);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(share, "DalvoVel"));
                }
            } catch (Exception e) {
                ShowLogToast.ShowLog("onPostExecute image--" + e.getMessage());
            }

        }
    }
}
