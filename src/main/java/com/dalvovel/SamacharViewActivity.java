/*
 * Displays one message item passed in as JSON, with its image, description and reference source,
 * and keeps its like, share and view counts in step with the server. onCreate reads keys and
 * settings from preferences, finds the views, registers one broadcast receiver and sends two
 * requests for the item id. Every request result comes back through that receiver into
 * getAsyncResult, which routes by request type to the counts, like or share handler. Those
 * handlers share messageAllCountResponse as the running copy of the counts, and they use the like
 * icons' tags as the current like state. A share result stores the share id, builds an encrypted
 * share token and starts an image or text share intent.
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
import android.widget.FrameLayout;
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
import com.dalvovel.views.TouchImageView;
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

/**
 * Shows one news or e-library item with its like, share and view counts. Network results arrive as
 * broadcasts on "com.dalvovel.viewMSGUserCount".
 */
public class SamacharViewActivity extends BaseActivity implements Utils {
    /**
     * Read in onCreate from preferences, with 7000 as the default when unset.
     */
    long bannertime;
    /**
     * Key and vector passed to Encryptor.encrypt whenever the share token is built, both in
     * onShare and in DownloadImage.onPostExecute.
     */
    String encodeKey, vectorKey, userId;
    /**
     * The item being shown, parsed from the "newsurl" intent extra; its msgId is the argument of
     * every count, like and share request sent from this screen.
     */
    ViewMessageListData viewMessageListData;
    Context mContext;
    AdRequest adRequest;
    private AdView adView;
    AdvertiseListResponse advertiseListResponse;
    View rootView;
    String videoLikeStatus;
    /**
     * Latest counts from the counts request. The like and share handlers change its count strings
     * in place, so each later update starts from the value already shown rather than from a fresh
     * server value.
     */
    MessageAllCountResponse messageAllCountResponse;
    String e_pustakalayString;
    String news_messageString;
    /**
     * Label texts from preferences, shown with a leading space next to the like, share and view
     * counts.
     */
    String likeKey, shareKey, viewKey;
    String title;
    String likeCount;
    String newsTitle;
    /**
     * Preference position that chooses the banner: 1 shows the Google ad container, any other
     * value shows the image banner; 3 is used when nothing is stored.
     */
    int defaultlanguage;

    /**
     * Count and like controls come in pairs, a plain one and one with the _samachar suffix; the
     * counts handler fills both members of each pair.
     */
    LinearLayout ll_progressbar, ll_slowinternet, ll_view, ll_share, ll_like, ll_like_samachar, ll_share_samachar, ll_with_text, ll_only_samachar_view;
    RelativeLayout rl_google_ad;
    FrameLayout fl_full_smachar_view_bottom_belt;
    TextView tv_news_desc, tv_day, tv_like, tv_like_samachar, tv_share, tv_view, tv_view_samachar, tv_like_display, tv_view_display, tv_share_display, tv_share_samachar;
    TextView tv_news_refarance_url;
    TouchImageView iv_quesion_view, iv_banner_img;
    ImageView iv_ad_view, iv_ll_like, iv_ll_like_samachar;
    Toolbar toolbar;
    /**
     * True while newsViewReceiver is registered; every register and unregister call checks and
     * flips it, so the receiver is never registered twice or unregistered while absent.
     */
    boolean receiverRegistered = false;
    private String response = " ";
    boolean activityPaused = false;
    boolean adSetornot = true;
    boolean apptourNewsViewscreen = false;
    /**
     * Filled from the share response before onShare runs, so the token carries the id the server
     * has just issued.
     */
    String newsshareId = "-1";

    /**
     * Sets up the screen in a fixed order: preferences, the item from the intent, ads, view
     * lookup, action bar, requests, content, then click handlers. The whole body runs inside one
     * try, so any exception, such as a missing extra, stops all remaining steps and is only
     * logged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_samachar_view);
        try {
            mContext = getApplicationContext();
            MethodUtils.changeApplicationLanguage(mContext);
            // Preferences must be initialised before any of the reads that follow.
            SharedPreferencesDalvoVel.init(mContext);
            bannertime = SharedPreferencesDalvoVel.getLong("bannerTime", 7000);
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
            // The "newsurl" extra carries the whole item as JSON; Gson maps it onto
            // ViewMessageListData.
            viewMessageListData = new Gson().fromJson(getIntent().getExtras().getString("newsurl"), ViewMessageListData.class);
            newsTitle = getIntent().getStringExtra("news_type");
            // A news_type of "1" selects the e-library label as the title and any other value the
            // news label; a missing extra throws here and ends setup through the catch below.
            if (newsTitle.equals("1")) {
                title = e_pustakalayString;
            } else {
                title = news_messageString;
            }


            // google ads
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            adView = findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    ShowLogToast.ShowLog("Ad loaded");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Code to be executed when an ad request fails.
                    ShowLogToast.ShowLog("Ad failed to loaded");
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }

                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                }
            });

            //ad google end
            initItwidget();
            showactionbar();
            // showView registers the receiver before it starts any request, so no reply can arrive
            // while nothing is listening.
            showView();
            MethodUtils.downloadAndShowImage(viewMessageListData.msgImage, iv_quesion_view, mContext.getResources().getDrawable(R.drawable.circle_progress));
            // By this point showView has already set the flag, so addApi registers nothing here.
            addApi();
            setData();
            onClick();

            tv_like_display.setText(" " + likeKey);
            tv_share_display.setText(" " + shareKey);
            tv_view_display.setText(" " + viewKey);

            //banner
            if (defaultlanguage == 1) {
                iv_ad_view.setVisibility(View.GONE);
                rl_google_ad.setVisibility(View.VISIBLE);
            } else {
                iv_ad_view.setVisibility(View.VISIBLE);
                rl_google_ad.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Chooses the layout from the description. A description of exactly one space, " ", means
     * image only and shows the full image view with its bottom belt. Any other text, even an empty
     * string, shows the text layout with that description.
     */
    private void setData() {

        if (viewMessageListData.msgDescription.equals(" ")) {
            tv_news_desc.setText("");
            ll_only_samachar_view.setVisibility(View.VISIBLE);
            fl_full_smachar_view_bottom_belt.setVisibility(View.VISIBLE);
            ll_with_text.setVisibility(View.GONE);

        } else {

            ll_only_samachar_view.setVisibility(View.GONE);
            fl_full_smachar_view_bottom_belt.setVisibility(View.GONE);
            ll_with_text.setVisibility(View.VISIBLE);
            tv_news_desc.setText(viewMessageListData.msgDescription);
        }
        // The reference source follows the same one-space rule. Its text is the source label,
        // while a tap opens msgReferenceUrl, which is a separate field.
        if (viewMessageListData.msgReferenceSource.equals(" ")) {
            tv_news_refarance_url.setVisibility(View.GONE);
        } else {
            tv_news_refarance_url.setVisibility(View.VISIBLE);
            tv_news_refarance_url.setText(viewMessageListData.msgReferenceSource);
        }
        // The same image is loaded into both the zoomable view and the banner view, so whichever
        // layout is visible has it.
        MethodUtils.downloadAndShowImage(viewMessageListData.msgImage, iv_quesion_view, mContext.getResources().getDrawable(R.drawable.circle_progress));
        MethodUtils.downloadAndShowImage(viewMessageListData.msgImage, iv_banner_img, mContext.getResources().getDrawable(R.drawable.circle_progress));

    }

    /**
     * Both requests go out for the item id and are answered on the same broadcast action; the
     * progress bar shown here is hidden by whichever result reaches getAsyncResult first.
     */
    void showView() {
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, newsViewReceiver, new IntentFilter("com.dalvovel.viewMSGUserCount"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        // Offline, only a long toast is shown. No counts arrive, so the like icons get no tag and
        // like taps do nothing until a later result sets one.
        if (new ConnectionDetector().isOnline()) {
            ll_progressbar.setVisibility(View.VISIBLE);
            new GetDataAsyncTask("viewMSGUserCount", "com.dalvovel.viewMSGUserCount").execute(viewMessageListData.msgId);
            new GetDataAsyncTask("viewMessageAllCount", "com.dalvovel.viewMSGUserCount").execute(viewMessageListData.msgId);
        } else {
            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
        }
    }

    /**
     * Registers the receiver only if no earlier step did; the flag keeps it from being registered
     * twice.
     */
    public void addApi() {
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, newsViewReceiver, new IntentFilter("com.dalvovel.viewMSGUserCount"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }

    }

    /**
     * Handles every result that GetDataAsyncTask broadcasts to this screen. The bundle carries a
     * status code, a message, a JSON object and the request type. Status 1 goes to the matching
     * handler, status 2 shows a server error toast, and any other code does nothing. Types without
     * a case, such as the view and call-tracking requests, only hide the progress bar.
     */
    void getAsyncResult(Bundle bundle) {
        ll_progressbar.setVisibility(View.GONE);

        int status_code = bundle.getInt("status_code_async");
        String message = bundle.getString("message_async");
        String object = bundle.getString("object_async");
        String type_async = bundle.getString("type_async");

        switch (type_async) {
            case "viewMessageShare":
                switch (status_code) {
                    case 1://success
                        getNewsShareResponse(object, message);
                        break;
                    case 2://error
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "viewMessageLike":
                switch (status_code) {
                    case 1://success
                        getMessageLikeResponse(object, message);
                        break;
                    case 2://error
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "viewMessageAllCount":
                switch (status_code) {
                    case 1://success
                        NewsAllCountResponse(object, message);
                        break;
                    case 2://error
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;

        }
    }

    /**
     * getting share Data Response
     *
     * @param object
     * @param message
     */

    private void getNewsShareResponse(String object, String message) {
        // The share id must be stored before onShare runs, because onShare builds the token from
        // newsshareId. After the share sheet starts, the stored share count rises by one locally,
        // for example "41" becomes "42" and the text shows humanReadableCount(42), with no new
        // server request. Any parse or null failure is logged, and the remaining steps are
        // skipped.
        try {

            EpustakalayShareResponse epustakalayShareResponse = new Gson().fromJson(object, EpustakalayShareResponse.class);
            newsshareId = epustakalayShareResponse.data.msgShareId;
            //call intent
            onShare();

            long newCount = Long.parseLong(messageAllCountResponse.data.msgShareCount) + 1;
            messageAllCountResponse.data.msgShareCount = newCount + "";

            tv_share.setText(TextUtils.isEmpty(messageAllCountResponse.data.msgShareCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(messageAllCountResponse.data.msgShareCount)));

        } catch (Exception e) {
            ShowLogToast.ShowLog("response error -- " + e.getMessage());
        }
    }

    /**
     * Stores the counts response and fills both copies of each count. An empty count shows "0";
     * otherwise the string is parsed as a long and formatted by MethodUtils.humanReadableCount.
     */
    void NewsAllCountResponse(String object, String message) {
        messageAllCountResponse = new Gson().fromJson(object, MessageAllCountResponse.class);
        likeCount = messageAllCountResponse.data.msgLikeCount;
        videoLikeStatus = messageAllCountResponse.data.msgLikeStatus;

        tv_share.setText(TextUtils.isEmpty(messageAllCountResponse.data.msgShareCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(messageAllCountResponse.data.msgShareCount)));
        tv_share_samachar.setText(TextUtils.isEmpty(messageAllCountResponse.data.msgShareCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(messageAllCountResponse.data.msgShareCount)));

        tv_view.setText(TextUtils.isEmpty(messageAllCountResponse.data.msgViewCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(messageAllCountResponse.data.msgViewCount)));
        tv_view_samachar.setText(TextUtils.isEmpty(messageAllCountResponse.data.msgViewCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(messageAllCountResponse.data.msgViewCount)));

        tv_like.setText(TextUtils.isEmpty(messageAllCountResponse.data.msgLikeCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(messageAllCountResponse.data.msgLikeCount)));
        tv_like_samachar.setText(TextUtils.isEmpty(messageAllCountResponse.data.msgLikeCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(messageAllCountResponse.data.msgLikeCount)));

        // Like status "1" paints both icons in colour and tags them "1"; any other value paints
        // them grey and tags them "0". The like click handlers read these tags to choose the next
        // request.
        if (messageAllCountResponse.data.msgLikeStatus.equals("1")) {
            iv_ll_like.setImageResource(0);
            iv_ll_like.setImageResource(R.mipmap.ic_like_color);
            iv_ll_like.setTag("1");
            iv_ll_like_samachar.setImageResource(0);
            iv_ll_like_samachar.setImageResource(R.mipmap.ic_like_color);
            iv_ll_like_samachar.setTag("1");

        } else {
            iv_ll_like.setImageResource(0);
            iv_ll_like.setImageResource(R.mipmap.ic_like_gray);
            iv_ll_like.setTag("0");
            iv_ll_like_samachar.setImageResource(0);
            iv_ll_like_samachar.setImageResource(R.mipmap.ic_like_gray);
            iv_ll_like_samachar.setTag("0");
        }
    }

    /**
     * Applies the server's new like state to both icons and moves the stored like count by one in
     * the matching direction. With msgLike "1", a count of "10" becomes "11"; otherwise it becomes
     * "9". The adjusted string stays in messageAllCountResponse, so a second tap adjusts from the
     * new value.
     */
    void getMessageLikeResponse(String object, String message) {
        MessageLikeResponse messageLikeResponse = new Gson().fromJson(object, MessageLikeResponse.class);
        if (messageLikeResponse.data.msgLike.equals("1")) {
            iv_ll_like.setImageResource(0);
            iv_ll_like.setTag("1");
            iv_ll_like.setImageResource(R.mipmap.ic_like_color);

            iv_ll_like_samachar.setImageResource(0);
            iv_ll_like_samachar.setTag("1");
            iv_ll_like_samachar.setImageResource(R.mipmap.ic_like_color);
            long newCount = Long.parseLong(messageAllCountResponse.data.msgLikeCount) + 1;
            messageAllCountResponse.data.msgLikeCount = newCount + "";

        } else {
            iv_ll_like.setImageResource(0);
            iv_ll_like.setTag("0");
            iv_ll_like.setImageResource(R.mipmap.ic_like_gray);

            iv_ll_like_samachar.setImageResource(0);
            iv_ll_like_samachar.setTag("0");
            iv_ll_like_samachar.setImageResource(R.mipmap.ic_like_gray);

            long newCount = Long.parseLong(messageAllCountResponse.data.msgLikeCount) - 1;
            messageAllCountResponse.data.msgLikeCount = newCount + "";

        }
        // Both like texts are refreshed from the adjusted string with the same empty-to-"0" rule
        // the counts handler uses.
        tv_like.setText(TextUtils.isEmpty(messageAllCountResponse.data.msgLikeCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(messageAllCountResponse.data.msgLikeCount)));
        tv_like_samachar.setText(TextUtils.isEmpty(messageAllCountResponse.data.msgLikeCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(messageAllCountResponse.data.msgLikeCount)));
    }

    /**
     * Builds a dialog with three rows whose labels come from preferences. The message row runs
     * openWhatsApp, the call row opens the dialer, and the cancel row only closes the dialog. Each
     * choice dismisses the dialog after its action.
     */
    private void dialogselectCall() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The window layout is set after setContentView, so the dialog spans the screen width and
        // takes the height of its content.
        dialog.getWindow().setLayout(width, height);

        LayoutRipple lr_message = dialog.findViewById(R.id.lr_message);
        LayoutRipple lr_call = dialog.findViewById(R.id.lr_call);
        LayoutRipple lr_cancel = dialog.findViewById(R.id.lr_cancel);
        TextView tv_whatsapp_message = dialog.findViewById(R.id.tv_whatsapp_message);
        TextView tv_call = dialog.findViewById(R.id.tv_call);

        String whatsappmessage = SharedPreferencesDalvoVel.getString("whatsapp_message", "");
        String call = SharedPreferencesDalvoVel.getString("call", "");

        tv_whatsapp_message.setText(whatsappmessage);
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

                // ACTION_DIAL only fills the dialer with the number from advertiseLink; the user
                // still places the call.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                String phone_no = advertiseListResponse.data.advertiseLink;
                callIntent.setData(Uri.parse("tel:" + phone_no));
                startActivity(callIntent);

                // The call is reported with "2", "5" and the advertise id, where openWhatsApp
                // sends "1" first. The result arrives on the shared action, but getAsyncResult has
                // no case for this type.
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.viewMSGUserCount").execute("2", "5", advertiseListResponse.data.advertiseId);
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
     * Puts "91" in front of advertiseLink to form the phone number, for example "12345" becomes
     * "9112345", then opens a WhatsApp send link with that number and fixed text. The open is
     * reported the same way as the call path, with "1" as the first argument. Any exception, such
     * as no app handling the link, is printed, and the report step is skipped.
     */
    public void openWhatsApp() {
        try {
            String smsNumber = "91" + advertiseListResponse.data.advertiseLink;
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?" +
                    "phone=" + smsNumber + "&text=From : FarmNews Video App"));
            startActivity(sendIntent);


            if (new ConnectionDetector().isOnline()) {
                new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.viewMSGUserCount").execute("1", "5", advertiseListResponse.data.advertiseId);
            } else {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the launcher icon whatever the API level.
     */
    private int getNotificationIcon() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

        }
        return R.mipmap.ic_launcher;
    }

    /**
     * Wires the two like buttons, the two share buttons and the reference link. Each button pair
     * sends the same request and is handled by the same response code.
     */
    void onClick() {

        ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the current like state, and the request sends the opposite value:
                // "1" sends "0", anything else sends "1". The tag is set only once a counts or
                // like result has arrived; a tap before that is ignored.
                if (iv_ll_like.getTag() == null) return;
                String tag = iv_ll_like.getTag().toString();
                String status = "1";
                if (tag.equals("1")) {
                    status = "0";
                }
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("viewMessageLike", "com.dalvovel.viewMSGUserCount").execute(viewMessageListData.msgId, status);
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_SHORT);
                }
            }
        });

        // Same toggle as above, reading the second icon's tag; both icons receive the same tag
        // from every counts or like result.
        ll_like_samachar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iv_ll_like_samachar.getTag() == null) return;
                String tag = iv_ll_like_samachar.getTag().toString();
                String status = "1";
                if (tag.equals("1")) {
                    status = "0";
                }
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("viewMessageLike", "com.dalvovel.viewMSGUserCount").execute(viewMessageListData.msgId, status);
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_SHORT);
                }
            }
        });

        // A share tap first asks the server for a share id; the share sheet opens only when that
        // response reaches getNewsShareResponse. Offline, nothing happens and no toast is shown.
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("viewMessageShare", "com.dalvovel.viewMSGUserCount").execute(viewMessageListData.msgId);
                }
            }
        });

        ll_share_samachar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("viewMessageShare", "com.dalvovel.viewMSGUserCount").execute(viewMessageListData.msgId);
                }
            }
        });


        // Opens msgReferenceUrl in whichever app handles ACTION_VIEW for it.
        tv_news_refarance_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri webpage = Uri.parse(viewMessageListData.msgReferenceUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(intent);
            }
        });

    }

    /**
     * Builds the share token, then shares the item's image and title with the token added as a
     * query part. DownloadImage.onPostExecute rebuilds the same token later, so both read
     * encodeKey, vectorKey and newsshareId at the time they run.
     */
    void onShare() {
        String typ = "3";


        // The share token has the form "cId=<msgId>&&&id=<shareId>&&&typ=<typ>", for example
        // "cId=12&&&id=7&&&typ=3". It is encrypted with the key and vector from preferences.
        // newsshareId stays "-1" until a share response sets it.
        String data = "cId=" + viewMessageListData.msgId + "&&&id=" + newsshareId + "&&&typ=" + typ;
        String sId = Encryptor.encrypt(encodeKey, vectorKey, data);
        // The encrypted value gets the "sId=" prefix to form the query part appended to the share
        // text.
        String SId = "sId=" + sId;

        CheckPermission.CheckDefaultPermission(this, PermissionList.READ_EXTERNAL_STORAGE);
        CheckPermission.CheckDefaultPermission(this, PermissionList.WRITE_EXTERNAL_STORAGE);
        // From Android 13 on, no storage permission is checked. Before that, sharing goes ahead
        // only when both storage permissions are granted. Otherwise one
        // permission is requested with the same request code used above, and this call ends
        // without sharing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // From Android 7 on, the image is fetched again from msgImage on a background task
                // and shared from there. Earlier versions save the bitmap already shown in
                // iv_quesion_view and share it as a file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    new DownloadImage().execute((viewMessageListData.msgImage));
                } else {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    Bitmap bitmap = ((BitmapDrawable) iv_quesion_view.getDrawable()).getBitmap();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    String path = MethodUtils.saveBitmapToFile(bitmap, (viewMessageListData.msgImage));
                    Uri photoUri = Uri.fromFile(new File(path));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, viewMessageListData.msgTittle + "\nhttp://www.share.example/newsshare?" + SId);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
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
     * Must run after initItwidget, because setSupportActionBar needs the toolbar field. The title
     * is the item's msgTittle, wrapped in a TypefaceSpan that covers its full length.
     */
    private void showactionbar() {
        //setting Toolbar
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        SpannableString spannableString = new SpannableString(viewMessageListData.msgTittle);
        spannableString.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionbar.setTitle(spannableString);
    }

    /**
     * Fills every view field from the layout set in onCreate; it must follow setContentView, or
     * each lookup returns null.
     */
    private void initItwidget() {
        toolbar = findViewById(R.id.toolbar);
        tv_news_desc = findViewById(R.id.tv_news_desc);
        tv_day = findViewById(R.id.tv_day);

        tv_like = findViewById(R.id.tv_like);
        tv_like_samachar = findViewById(R.id.tv_like_samachar);
        tv_share = findViewById(R.id.tv_share);
        tv_share_samachar = findViewById(R.id.tv_share_samachar);
        tv_view = findViewById(R.id.tv_view);
        tv_view_samachar = findViewById(R.id.tv_view_samachar);

        tv_like_display = findViewById(R.id.tv_like_display);
        tv_view_display = findViewById(R.id.tv_view_display);
        tv_share_display = findViewById(R.id.tv_share_display);

        tv_like_display.setTypeface(MethodUtils.tf_bold(_mContext));
        tv_view_display.setTypeface(MethodUtils.tf_bold(_mContext));
        tv_share_display.setTypeface(MethodUtils.tf_bold(_mContext));

        rl_google_ad = findViewById(R.id.rl_google_ad);

        fl_full_smachar_view_bottom_belt = findViewById(R.id.fl_full_smachar_view_bottom_belt);
        tv_news_refarance_url = findViewById(R.id.tv_news_refarance_url);
        ll_progressbar = findViewById(R.id.ll_progressbar);
        ll_slowinternet = findViewById(R.id.ll_slowinternet);
        iv_quesion_view = findViewById(R.id.iv_quesion_view);
        iv_banner_img = findViewById(R.id.iv_banner_img);
        iv_ad_view = findViewById(R.id.iv_ad_view);
        iv_ll_like = findViewById(R.id.iv_ll_like);
        iv_ll_like_samachar = findViewById(R.id.iv_ll_like_samachar);
        ll_like = findViewById(R.id.ll_like);
        ll_like_samachar = findViewById(R.id.ll_like_samachar);
        ll_view = findViewById(R.id.ll_view);
        ll_share = findViewById(R.id.ll_share);
        ll_share_samachar = findViewById(R.id.ll_share_samachar);
        ll_with_text = findViewById(R.id.ll_with_text);
        ll_only_samachar_view = findViewById(R.id.ll_only_samachar_view);

    }

    /**
     * Receives every result posted on the shared action and passes only those marked "ASYNC_TASK"
     * to getAsyncResult; a broadcast without extras is ignored. It is registered with
     * RECEIVER_NOT_EXPORTED, so only this app's broadcasts reach it.
     */
    private BroadcastReceiver newsViewReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            android.os.Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String broadcast_type = bundle.getString("broadcast_type");
                switch (broadcast_type) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);
                        break;
                }
            }
        }
    };

    /**
     * Finishes first and then sets the exit animation; overridePendingTransition applies to the
     * transition that finish starts.
     */
    @Override
    public void onBackPressed() {
        finish();
        SamacharViewActivity.this.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    /**
     * The toolbar's up arrow goes through onBackPressed, so it leaves with the same animation.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * On the first resume after onCreate the flag is already set, so this step registers nothing.
     */
    @Override
    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
        // This registers again only when the flag is clear, which happens after onStop has
        // unregistered the receiver.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, newsViewReceiver, new IntentFilter("com.dalvovel.viewMSGUserCount"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    /**
     * Destroys the ad view and unregisters the receiver only if onStop has not already done so; a
     * second unregister would throw IllegalArgumentException.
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

    /**
     * Downloads the item image off the main thread, saves it through MethodUtils.saveBitmapToFile
     * and returns the saved path, or an empty string on any failure. onPostExecute then builds the
     * same token as onShare and opens the share sheet.
     */
    private class DownloadImage extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... URL) {
            String imageURL = URL[0];
            Bitmap bitmap = null;
            try {
                URL url = new URL(imageURL);
                // try-with-resources closes the stream once decoding ends, even when decoding
                // throws.
                try (InputStream in = url.openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                String path = MethodUtils.saveBitmapToFile(bitmap, imageURL);
                return path;
            } catch (Exception e) {
                ShowLogToast.ShowLog("Download image--" + e.getMessage());
                return "";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                String typ = "3";
                // Rebuilt here from the same fields onShare uses, since only the path is passed
                // from the background step.
                String data = "cId=" + viewMessageListData.msgId + "&&&id=" + newsshareId + "&&&typ=" + typ;
                String sId = Encryptor.encrypt(encodeKey, vectorKey, data);
                String SId = "sId=" + sId;
                // A non-empty path is inserted into the media store, and the returned content URI
                // is shared along with the title and token. The empty string from a failed
                // download falls back to a text-only share with the same text.
                if (result != "") {
                    Uri photoUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), result, "IMG_" + System.currentTimeMillis(), null));
                    final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    emailIntent.setAction(android.content.Intent.ACTION_SEND);
                    emailIntent.setType("image/*");
                    emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, photoUri);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, viewMessageListData.msgTittle + "\nhttp://www.share.example/newsshare?" + SId);
                    // This flag lets the chosen app read the shared content URI.
                    emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(emailIntent, "FarmNews"));
                } else {
                    final Intent emailIntent1 = new Intent(android.content.Intent.ACTION_SEND);
                    emailIntent1.setAction(android.content.Intent.ACTION_SEND);
                    emailIntent1.setType("text/*");
                    emailIntent1.putExtra(android.content.Intent.EXTRA_TEXT, viewMessageListData.msgTittle + "\nhttp://www.share.example/newsshare?" + SId);
                    emailIntent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(emailIntent1, "FarmNews"));
                }
            } catch (Exception e) {
                ShowLogToast.ShowLog("onPostExecute image--" + e.getMessage());
            }
        }
    }
}
