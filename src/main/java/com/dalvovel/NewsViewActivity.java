/*
 * Shows one news or library message passed in as JSON, loads its view, like and share counts from
 * the server, and lets the user like it, share it or open its reference link. Each
 * GetDataAsyncTask started here names the same broadcast action, and newsViewReceiver passes
 * ASYNC_TASK broadcasts on it to getAsyncResult, which dispatches by request type. The counts
 * response fills messageAllCountResponse and tags the like icon, and the like and share handlers
 * then update that same object in place. The receiver is registered while the screen is built or
 * resumed and unregistered in onStop and onDestroy, with receiverRegistered tracking its state.
 * Sharing first checks storage permissions, then sends the message image with an encrypted link,
 * or the text alone when no image file could be saved.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvovel.dto.AdvertiseListResponse;
import com.dalvovel.dto.EpustakalayShareResponse;
import com.dalvovel.dto.MessageAllCountResponse;
import com.dalvovel.dto.MessageLikeResponse;
import com.dalvovel.dto.ViewMessageListData;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

public class NewsViewActivity extends BaseActivity implements Utils {
    /**
     * Holds the application context rather than the activity; it is used for preferences,
     * resources and toasts.
     */
    Context mContext;
    Toolbar toolbar;
    LinearLayout ll_progressbar, ll_share, ll_slowinternet;
    TextView tv_news_title, tv_news_desc, tv_day, tv_like, tv_share, tv_view, tv_like_display, tv_view_display, tv_share_display, tv_news_refarance_url;
    /**
     * title is chosen from two preference texts by the news_type extra; likeCount and
     * videoLikeStatus are copied from the counts response.
     */
    String title, newsTitle, videoLikeStatus, news_messageString, e_pustakalayString, likeCount;
    ImageView iv_ll_like, iv_quesion_view, iv_ad_view;
    ViewMessageListData viewMessageListData;
    AdvertiseListResponse advertiseListResponse;
    MessageAllCountResponse messageAllCountResponse;
    RelativeLayout rl_google_ad;
    LinearLayout ll_like, ll_view;
    int defaultlanguage;
    View rootView;
    /**
     * True exactly while newsViewReceiver is registered; every register and unregister here checks
     * and flips it, so the receiver is never registered twice or unregistered when absent.
     */
    boolean receiverRegistered = false;
    private String response = " ";
    private AdView adView;
    boolean activityPaused = false, adSetornot = true, apptourNewsViewscreen = false;
    AdRequest adRequest;
    long bannertime;
    /**
     * newsshareId stays "-1" until a share response supplies msgShareId, and is then embedded in
     * the share link; encodeKey and vectorKey feed Encryptor for that link; likeKey, viewKey and
     * shareKey are label texts read from preferences.
     */
    String userId, encodeKey, vectorKey, newsshareId = "-1", likeKey, viewKey, shareKey;
    private BroadcastReceiver newsViewReceiver = new BroadcastReceiver() {
        // Only broadcasts whose extras carry broadcast_type "ASYNC_TASK" are passed on; a
        // broadcast with no extras is ignored.
        @Override
        public void onReceive(Context context, Intent data) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                switch (bundle.getString("broadcast_type")) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);
                        break;
                }
            }
        }
    };

    /**
     * Preferences are read before anything uses them, and initItwidget must run before
     * showactionbar, showView and setData because they use the views it finds. All setup sits in
     * one try, so an exception such as a missing newsurl or news_type extra is only logged and
     * every step after it is skipped, leaving the screen partly built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        MethodUtils.screenShotLock(this);// prohibit screenshot
        setContentView(R.layout.activity_news_view);
        try {
            mContext = getApplicationContext();
            MethodUtils.changeApplicationLanguage(mContext);
            SharedPreferencesDalvoVel.init(mContext);
            bannertime = SharedPreferencesDalvoVel.getLong("bannerTime", 7000);
            // The user id and both encryption keys default to an empty string when nothing is
            // stored.
            userId = SharedPreferencesDalvoVel.getString("uId", "");
            encodeKey = SharedPreferencesDalvoVel.getString("encodeKey", "");
            vectorKey = SharedPreferencesDalvoVel.getString("vectorKey", "");
            defaultlanguage = SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3);
            apptourNewsViewscreen = SharedPreferencesDalvoVel.getBoolean("appTourNewsviewScreen", false);
            news_messageString = SharedPreferencesDalvoVel.getString("news_message", "");
            e_pustakalayString = SharedPreferencesDalvoVel.getString("e_pustakalay", "");
            likeKey = SharedPreferencesDalvoVel.getString("like", "");
            viewKey = SharedPreferencesDalvoVel.getString("view", "");
            shareKey = SharedPreferencesDalvoVel.getString("shareKey", "");
            // The "newsurl" extra holds the message as JSON, not a URL; Gson maps it onto
            // ViewMessageListData, whose msgId, msgImage, msgTittle and reference fields drive the
            // rest of the screen.
            viewMessageListData = new Gson().fromJson(getIntent().getExtras().getString("newsurl"), ViewMessageListData.class);
            newsTitle = getIntent().getStringExtra("news_type");
            // A news_type of "1" takes the text stored under e_pustakalay as the title; any other
            // value takes the news_message text. A missing extra leaves newsTitle null, so equals
            // throws and setup ends in the catch below.
            if (newsTitle.equals("1")) {
                title = e_pustakalayString;
            } else {
                title = news_messageString;
            }
            ShowLogToast.ShowLog("news data--->" + getIntent().getExtras().getString("newsurl"));
            // The ads SDK is initialized with an empty completion callback; the banner request
            // below is issued without waiting for it.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            adView = findViewById(R.id.ad_view);
            AdRequest adRequest = (new AdRequest.Builder()).build();
            adView.loadAd(adRequest);
            // The listener only logs whether the banner loaded or failed; the layout does not
            // react to either outcome.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    ShowLogToast.ShowLog("Ad failed to loaded");
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLoaded() {
                    ShowLogToast.ShowLog("Ad loaded");
                }

                @Override
                public void onAdClicked() {
                }
            });
            initItwidget();
            showactionbar();
            showView();
            MethodUtils.downloadAndShowImage(viewMessageListData.msgImage, iv_quesion_view, mContext.getResources().getDrawable(R.drawable.circle_progress));
            addApi();
            setData();
            onClick();
            // The three caption labels take their text from preferences read above, each with a
            // leading space before it.
            tv_like_display.setText(" " + likeKey);
            tv_share_display.setText(" " + shareKey);
            tv_view_display.setText(" " + viewKey);


            // A defaultlanguage of 1 shows the banner ad container and hides the image ad; any
            // other value, including the default 3, does the reverse.
            if (defaultlanguage == 1) {
                iv_ad_view.setVisibility(View.GONE);
                rl_google_ad.setVisibility(View.VISIBLE);

            } else {
                iv_ad_view.setVisibility(View.VISIBLE);
                rl_google_ad.setVisibility(View.GONE);
            }


        } catch (Exception ex) {
            ShowLogToast.ShowLog(ex.getMessage());
        }
    }

    /**
     * Fills title, description and reference source text from the parsed message and loads its
     * image into iv_quesion_view with the progress drawable shown meanwhile.
     */
    private void setData() {
        tv_news_desc.setText(viewMessageListData.msgDescription);
        tv_news_title.setText(viewMessageListData.msgTittle);
        tv_news_refarance_url.setText(viewMessageListData.msgReferenceSource);
        MethodUtils.downloadAndShowImage(viewMessageListData.msgImage, iv_quesion_view, mContext.getResources().getDrawable(R.drawable.circle_progress));
    }

    private void registerNewsViewReceiver() {
        // Not exported, so only this app's broadcasts on "com.dalvovel.viewMSGUserCount" reach
        // it. Every GetDataAsyncTask here reports on that same action.
        ContextCompat.registerReceiver(this, newsViewReceiver, new IntentFilter("com.dalvovel.viewMSGUserCount"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Registers the receiver before sending, so results that arrive quickly are not lost, then
     * when online shows the progress bar and starts two requests for the message id:
     * viewMSGUserCount and viewMessageAllCount. Offline only a toast appears; the counts never
     * load, so the like icon keeps no tag and like taps are ignored.
     */
    void showView() {
        if (!receiverRegistered) {
            registerNewsViewReceiver();
            receiverRegistered = true;
        }
        if (new ConnectionDetector().isOnline()) {
            ll_progressbar.setVisibility(View.VISIBLE);
            new GetDataAsyncTask("viewMSGUserCount", "com.dalvovel.viewMSGUserCount").execute(new String[]{viewMessageListData.msgId});
            new GetDataAsyncTask("viewMessageAllCount", "com.dalvovel.viewMSGUserCount").execute(new String[]{viewMessageListData.msgId});
        } else {
            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
        }
    }

    /**
     * Uses the same guarded registration as showView; because it checks the flag, calling it after
     * showView registers nothing more.
     */
    public void addApi() {
        if (!receiverRegistered) {
            registerNewsViewReceiver();
            receiverRegistered = true;
        }
    }

    /**
     * Reads the four result extras and hides the progress bar for every result, including types
     * not handled below such as viewMSGUserCount and addWhatsappCall. Within a handled type,
     * status 1 goes to that type's parser, status 2 shows the server error toast, and any other
     * code does nothing further.
     */
    void getAsyncResult(Bundle bundle) {
        int status_code = bundle.getInt("status_code_async");
        String message = bundle.getString("message_async");
        String object = bundle.getString("object_async");
        String type = bundle.getString("type_async");
        ll_progressbar.setVisibility(View.GONE);
        switch (type) {
            case "viewMessageShare":
                switch (status_code) {
                    case 1:
                        getNewsShareResponse(object, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "viewMessageLike":// message like and dislike
                switch (status_code) {
                    case 1:
                        getMessageLikeResponse(object, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "viewMessageAllCount":
                switch (status_code) {
                    case 1:
                        NewsAllCountResponse(object, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
        }
    }

    /**
     * The share id is stored before onShare runs because onShare builds the link from it; the
     * local share count is then raised by one, so "4" becomes "5" before formatting. Any
     * exception, such as counts that have not loaded yet, is logged and the steps after it are
     * skipped.
     */
    private void getNewsShareResponse(String object, String message) {
        try {
            EpustakalayShareResponse shareResponse = new Gson().fromJson(object, EpustakalayShareResponse.class);
            newsshareId = shareResponse.data.msgShareId;
            ShowLogToast.ShowLog("newsshareId--->" + newsshareId);
            onShare();
            messageAllCountResponse.data.msgShareCount = "" + (Long.parseLong(messageAllCountResponse.data.msgShareCount) + 1);
            tv_share.setText(TextUtils.isEmpty(messageAllCountResponse.data.msgShareCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(messageAllCountResponse.data.msgShareCount)));
        } catch (Exception e) {
            ShowLogToast.ShowLog("response error -- " + e.getMessage());
        }
    }

    /**
     * Keeps the response for the like and share handlers, which modify it later. An empty count
     * shows "0", otherwise the number goes through humanReadableCount. msgLikeStatus "1" sets the
     * coloured icon and tag "1"; anything else sets the grey icon and tag "0", and setting this
     * tag is what lets the like click handler act.
     */
    void NewsAllCountResponse(String object, String message) {
        messageAllCountResponse = new Gson().fromJson(object, MessageAllCountResponse.class);
        likeCount = messageAllCountResponse.data.msgLikeCount;
        videoLikeStatus = messageAllCountResponse.data.msgLikeStatus;
        tv_share.setText(TextUtils.isEmpty(messageAllCountResponse.data.msgShareCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(messageAllCountResponse.data.msgShareCount)));
        tv_view.setText(TextUtils.isEmpty(messageAllCountResponse.data.msgViewCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(messageAllCountResponse.data.msgViewCount)));
        tv_like.setText(TextUtils.isEmpty(messageAllCountResponse.data.msgLikeCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(messageAllCountResponse.data.msgLikeCount)));
        ShowLogToast.ShowLog("msgLikeStatus--->" + messageAllCountResponse.data.msgLikeStatus);
        ShowLogToast.ShowLog("msgViewCount--->" + messageAllCountResponse.data.msgViewCount);
        ShowLogToast.ShowLog("msgShareCount--->" + messageAllCountResponse.data.msgShareCount);
        if (messageAllCountResponse.data.msgLikeStatus.equals("1")) {
            // Clearing with resource 0 first drops the current image before the new one is set.
            iv_ll_like.setImageResource(0);
            iv_ll_like.setImageResource(R.mipmap.ic_like_color);
            iv_ll_like.setTag("1");
        } else {
            iv_ll_like.setImageResource(0);
            iv_ll_like.setImageResource(R.mipmap.ic_like_gray);
            iv_ll_like.setTag("0");
        }

    }

    /**
     * The server's msgLike value decides the new state, and the count is adjusted locally by one
     * instead of being fetched again: a count of "12" becomes "13" when msgLike is "1" and "11"
     * otherwise. parseCount does the arithmetic and Long.parseLong reads the result for display.
     */
    void getMessageLikeResponse(String object, String message) {
        MessageLikeResponse messageLikeResponse = new Gson().fromJson(object, MessageLikeResponse.class);
        if (messageLikeResponse.data.msgLike.equals("1")) {
            iv_ll_like.setImageResource(0);
            iv_ll_like.setTag("1");
            iv_ll_like.setImageResource(R.mipmap.ic_like_color);
            messageAllCountResponse.data.msgLikeCount = "" + (MethodUtils.parseCount(messageAllCountResponse.data.msgLikeCount) + 1);
        } else {
            iv_ll_like.setImageResource(0);
            iv_ll_like.setTag("0");
            iv_ll_like.setImageResource(R.mipmap.ic_like_gray);
            messageAllCountResponse.data.msgLikeCount = "" + (MethodUtils.parseCount(messageAllCountResponse.data.msgLikeCount) - 1);
        }
        tv_like.setText(!TextUtils.isEmpty(messageAllCountResponse.data.msgLikeCount) ? MethodUtils.humanReadableCount(Long.parseLong(messageAllCountResponse.data.msgLikeCount)) : "0");
    }

    /**
     * Builds a cancelable full-width dialog with message, call and cancel rows, labelled from the
     * whatsapp_message and call preferences; both action rows read the number and id from
     * advertiseListResponse.
     */
    private void dialogselectCall() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutRipple message = dialog.findViewById(R.id.lr_message);
        LayoutRipple call = dialog.findViewById(R.id.lr_call);
        LayoutRipple cancel = dialog.findViewById(R.id.lr_cancel);
        TextView tv_whatsapp_message = dialog.findViewById(R.id.tv_whatsapp_message);
        TextView tv_call = dialog.findViewById(R.id.tv_call);
        String whatsappmessage = SharedPreferencesDalvoVel.getString("whatsapp_message", "");
        String call1 = SharedPreferencesDalvoVel.getString("call", "");
        tv_whatsapp_message.setText(whatsappmessage);
        tv_call.setText(call1);
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWhatsApp();
                dialog.dismiss();
            }
        });
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String call1 = advertiseListResponse.data.advertiseLink;
                // ACTION_DIAL opens the dialer with the number filled in without placing the call,
                // so no call permission is involved.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + call1));
                startActivity(intent);
                // The action is reported only after the dialer has opened; offline a toast appears
                // but the dialer stays open.
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.viewMSGUserCount").execute(new String[]{"2", "5", advertiseListResponse.data.advertiseId});
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Prefixes "91" to the advertise number, puts it with fixed text into a messaging link and
     * opens it with a VIEW intent; when online it then reports the action with "1" as first
     * argument where the dialer path sends "2". Any exception, such as no app handling the intent,
     * is printed and the report is skipped.
     */
    public void openWhatsApp() {
        try {
            String smsNumber = "91" + advertiseListResponse.data.advertiseLink; //without '+'
            Intent sendIntent = new Intent("android.intent.action.VIEW");
            sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + smsNumber + "&text=" + "From : FieldView Video App"));
            startActivity(sendIntent);
            if (new ConnectionDetector().isOnline()) {
                new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.viewMSGUserCount").execute(new String[]{"1", "5", advertiseListResponse.data.advertiseId});
            } else {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the launcher icon on every API level; the version check does not change the result.
     */
    private int getNotificationIcon() {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            return R.mipmap.ic_launcher;
        } else {
            return R.mipmap.ic_launcher;
        }

    }

    /**
     * Wires three taps: like sends a like or unlike request, share asks the server for a share id
     * first, and the reference text opens a link.
     */
    void onClick() {
        ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag "1" means the item is already liked, so the request sends "0" to unlike;
                // otherwise it sends "1". Until the counts have arrived there is no tag and the tap
                // is ignored.
                if (iv_ll_like.getTag() == null) return;
                String tag = iv_ll_like.getTag().toString();
                String status = "1";
                if (tag.equals("1")) {
                    status = "0";
                }

                // The icon is not changed on tap; it changes only when the viewMessageLike
                // response arrives.
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("viewMessageLike", "com.dalvovel.viewMSGUserCount").execute(new String[]{viewMessageListData.msgId, status});
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_SHORT);
                }
            }
        });
        // The share itself happens only after the viewMessageShare response reaches
        // getNewsShareResponse; offline the tap does nothing, with no toast.
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("viewMessageShare", "com.dalvovel.viewMSGUserCount").execute(new String[]{viewMessageListData.msgId});
                }
            }
        });
        tv_news_refarance_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link opened is msgReferenceUrl, while the text shown is msgReferenceSource,
                // a different field.
                Uri webpage = Uri.parse(viewMessageListData.msgReferenceUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(intent);
            }
        });
    }


    /**
     * Downloads the message image off the main thread, where Android rejects network access, and
     * returns the saved file path, or "" when any step fails.
     */
    private class DownloadImage extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... param) {
            String tmpImg = param[0];
            String path = "";
            Bitmap overlay = null;
            try {
                URL url = new URL(tmpImg);
                InputStream in = url.openStream();
                try {
                    overlay = BitmapFactory.decodeStream(in);
                } finally {
                    // Closing in finally releases the stream even when decoding throws.
                    in.close();
                }
                path = MethodUtils.saveBitmapToFile(overlay, tmpImg);
            } catch (Exception e) {
                ShowLogToast.ShowLog("Download image--" + e.getMessage());
            }
            return path;
        }

        /**
         * Runs on the main thread and builds the share id as onShare does: msgId "42" with
         * newsshareId "7" gives "cId=42&&&id=7&&&typ=3", which is encrypted and prefixed with
         * "sId=". With a path it copies the image into MediaStore and shares image plus title and
         * link; otherwise it shares text only.
         */
        @Override
        protected void onPostExecute(String filePath) {
            try {
                String careerdata = "cId=" + viewMessageListData.msgId + "&&&" + "id" + "=" + newsshareId + "&&&" + "typ="+"3";
                String encriptcareerdata = Encryptor.encrypt(encodeKey, vectorKey, careerdata);
                String fullshareid = "sId=" + encriptcareerdata;
                if (filePath != "") {
                    // insertImage returns a content URI string, which is parsed and attached as
                    // the shared stream.
                    Uri bmpUri = Uri.parse(MediaStore.Images.Media.insertImage(NewsViewActivity.this.getContentResolver(), filePath, "IMG_" + System.currentTimeMillis(), null));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, viewMessageListData.msgTittle + "\nhttp://www.newsshare.example/share?" + fullshareid);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "FieldView"));
                } else {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("text/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, viewMessageListData.msgTittle + "\nhttp://www.newsshare.example/share?" + fullshareid);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "FieldView"));
                }
            } catch (Exception e) {
                ShowLogToast.ShowLog("onPostExecute image--" + e.getMessage());
            }

        }
    }

    /**
     * Builds the same encrypted share id as DownloadImage, then passes the permission gate below.
     * On API 24 and later the image is downloaded again in the background; below that the bitmap
     * already shown in iv_quesion_view is reused.
     */
    void onShare() {
        String careerdata = "cId=" + viewMessageListData.msgId + "&&&" + "id" + "=" + newsshareId + "&&&" + "typ="+"3";
        String encriptcareerdata = Encryptor.encrypt(encodeKey, vectorKey, careerdata);
        String fullshareid = "sId=" + encriptcareerdata;
        String encriptVideoId = fullshareid;
        ShowLogToast.ShowLog("encriptVideoId--->" + encriptVideoId);

        // Read access is checked first and write access second. The share only goes ahead when
        // both are granted, or on Android 13 and later, where neither can be granted. Otherwise the
        // missing permission is requested and this share is not retried here.
        CheckPermission.CheckDefaultPermission(this, PermissionList.READ_EXTERNAL_STORAGE);
        CheckPermission.CheckDefaultPermission(this, PermissionList.WRITE_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= 24) {
                    new DownloadImage().execute(viewMessageListData.msgImage);
                } else {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // Relies on the image view holding the downloaded picture as a BitmapDrawable.
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) iv_quesion_view.getDrawable();
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    String path = MethodUtils.saveBitmapToFile(bitmap, viewMessageListData.msgImage);
                    // A file Uri is used only below API 24, where handing file URIs to other apps
                    // is still permitted.
                    Uri uri = Uri.fromFile(new File(path));
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_TEXT, viewMessageListData.msgTittle + "\nhttp://www.newsshare.example/share?" + fullshareid);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(intent, "Share via"));
                }
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionList.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PermissionList.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Makes the toolbar the action bar with an up arrow and sets the message title, wrapped so a
     * TypefaceSpan covers its whole length; the toolbar must already be found by initItwidget.
     */
    private void showactionbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        SpannableString spanString = new SpannableString(viewMessageListData.msgTittle);
        spanString.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(spanString);
    }

    /**
     * Binds every view field from the layout and gives the three caption labels the bold typeface.
     */
    private void initItwidget() {
        toolbar = findViewById(R.id.toolbar);
        tv_news_title = findViewById(R.id.tv_news_title);
        tv_news_desc = findViewById(R.id.tv_news_desc);
        tv_day = findViewById(R.id.tv_day);
        tv_like = findViewById(R.id.tv_like);
        tv_share = findViewById(R.id.tv_share);
        tv_view = findViewById(R.id.tv_view);
        tv_like_display = findViewById(R.id.tv_like_display);
        tv_view_display = findViewById(R.id.tv_view_display);
        tv_share_display = findViewById(R.id.tv_share_display);
        tv_like_display.setTypeface(MethodUtils.tf_bold(_mContext));
        tv_view_display.setTypeface(MethodUtils.tf_bold(_mContext));
        tv_share_display.setTypeface(MethodUtils.tf_bold(_mContext));
        rl_google_ad = findViewById(R.id.rl_google_ad);
        tv_news_refarance_url = findViewById(R.id.tv_news_refarance_url);
        ll_progressbar = findViewById(R.id.ll_progressbar);
        ll_slowinternet = findViewById(R.id.ll_slowinternet);
        iv_quesion_view = findViewById(R.id.iv_quesion_view);
        iv_ad_view = findViewById(R.id.iv_ad_view);
        iv_ll_like = findViewById(R.id.iv_ll_like);
        ll_like = findViewById(R.id.ll_like);
        ll_view = findViewById(R.id.ll_view);
        ll_share = findViewById(R.id.ll_share);
    }

    /**
     * Finishes with the left_in and right_out animations in place of the default transition.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    /**
     * Up navigation reuses the back behaviour, so it gets the same finish and animation.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Re-registers the receiver only if it is not already registered. The flag is cleared in
     * onStop, so this registers again when the screen is shown again.
     */
    @Override
    protected void onResume() {
        // adView stays null when setup failed before the banner was found, hence the check.
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
        if (!receiverRegistered) {
            registerNewsViewReceiver();
            receiverRegistered = true;
        }

    }

    /**
     * Destroys the banner, then unregisters the receiver only if onStop has not already done so
     * and cleared the flag.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        if (receiverRegistered) {
            unregisterReceiver(newsViewReceiver);
            receiverRegistered = false;
        }
    }

    /* A screen opened on top may report on the same action: a hidden one stops listening */
    @Override
    protected void onStop() {
        super.onStop();
        if (receiverRegistered) {
            unregisterReceiver(newsViewReceiver);
            receiverRegistered = false;
        }
    }

}
