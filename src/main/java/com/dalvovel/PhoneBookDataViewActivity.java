/*
 * Displays one phone book directory entry, received as JSON in the "newsurl" intent extra, with a
 * banner ad and a call/WhatsApp dialog. onCreate reads preferences, parses the entry with Gson,
 * starts the ad, binds views, fills them from the entry and wires the website link. A receiver for
 * "com.dalvovel.viewMSGUserCount" is registered at most once through the receiverRegistered flag
 * and unregistered in onDestroy. When it gets an ASYNC_TASK broadcast, it hides the progress bar.
 * The dialog actions open the dialer or WhatsApp and, when online, start a GetDataAsyncTask that
 * is given the same action string the receiver listens for.
 */
package com.dalvovel;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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
import androidx.core.content.ContextCompat;

import com.dalvovel.dto.AdvertiseListResponse;
import com.dalvovel.dto.PhoneBookDirectoryData;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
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
import com.google.gson.Gson;

/**
 * Shows the details of a phone book directory entry.
 */
public class PhoneBookDataViewActivity extends BaseActivity implements Utils {

    /**
     * Application context set in onCreate, used for preferences, resources, image loading and
     * toasts.
     */
    Context mContext;
    private AdView adView;
    TextView tv_news_title, tv_news_desc, tv_call;
    TextView tv_like, tv_view, tv_share, tv_like_display, tv_view_display, tv_share_display, tv_day;
    /**
     * The key and user fields are read from preferences in onCreate and default to an empty string
     * when absent.
     */
    String encodeKey, vectorKey, userId, likeCount;
    ImageView iv_ad_view, iv_quesion_view, iv_ll_like;
    AdRequest adRequest;
    LinearLayout ll_progressbar, ll_slowinternet, ll_like, ll_view, ll_share;
    String videoLikeStatus;
    /**
     * Tracks whether callCountReceiver is currently registered. It is set on registration and
     * cleared only in onDestroy.
     */
    boolean receiverRegistered = false;
    private String response = " ";
    TextView tv_news_refarance_url;
    boolean activityPaused = false;
    int defaultlanguage;
    boolean adSetornot = true;
    long bannertime;
    View rootView;
    /**
     * Entry parsed from the "newsurl" extra; setData, showactionbar and the website click all read
     * it, so they must run after the parse.
     */
    PhoneBookDirectoryData impLinkData;
    boolean apptourImplikView = false;
    String impLinkshareId = "-1";
    /**
     * Source of advertiseLink (the phone number) and advertiseId used by the call dialog and
     * openWhatsApp.
     */
    AdvertiseListResponse advertiseListResponse;
    String bannerChangeOrNot;

    Toolbar toolbar;
    RelativeLayout rl_google_ad;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        MethodUtils.screenShotLock(PhoneBookDataViewActivity.this);
        setContentView(R.layout.activity_implink_data_view);
        // Any exception during setup, such as a missing extra or bad JSON, is only logged and the
        // remaining steps are skipped, leaving a partly bound screen.
        try {
            mContext = getApplicationContext();
            MethodUtils.changeApplicationLanguage(mContext);
            // The preference store is initialised before any of the getters below read from it.
            SharedPreferencesDalvoVel.init(mContext);
            // Defaults apply when a key was never stored: 7000 for bannerTime and 3 for the
            // language position.
            bannertime = SharedPreferencesDalvoVel.getLong("bannerTime", 7000);
            defaultlanguage = SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3);
            userId = SharedPreferencesDalvoVel.getString("uId", "");
            encodeKey = SharedPreferencesDalvoVel.getString("encodeKey", "");
            vectorKey = SharedPreferencesDalvoVel.getString("vectorKey", "");
            apptourImplikView = SharedPreferencesDalvoVel.getBoolean("appTourImplinkView", false);
            bannerChangeOrNot = SharedPreferencesDalvoVel.getString("bannerChangeOrNot", "");
            // If the extra holds null, Gson returns null, and the first later access to
            // impLinkData throws inside this try block.
            impLinkData = new Gson().fromJson(getIntent().getExtras().getString("newsurl"), PhoneBookDirectoryData.class);
            // The completion callback is empty, so loading the ad below does not wait for
            // initialisation to finish.
            MobileAds.initialize(PhoneBookDataViewActivity.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            adView = findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The listener only logs load success or failure; every other ad event is ignored.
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
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClicked() {
                }
            });
            // initItwidget must come first because showactionbar, setData and onClick use the
            // views it looks up.
            initItwidget();
            showactionbar();
            showView();
            // The icon is first requested with a circular progress drawable; setData requests the
            // same image again with the launcher icon as its drawable.
            MethodUtils.downloadAndShowImage(impLinkData.directoryIcon, iv_quesion_view, mContext.getResources().getDrawable(R.drawable.circle_progress));
            addApi();
            setData();
            onClick();
            // Language position 1 shows the Google ad container and hides the image ad; any other
            // value, including the default 3, does the reverse.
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
     * Copies the entry's address, name, contact number and website straight into their views, then
     * loads the icon.
     */
    private void setData() {
        tv_news_desc.setText(impLinkData.directoryAddress);
        tv_news_title.setText(impLinkData.directoryName);
        tv_call.setText(impLinkData.directoryContactNo);
        tv_news_refarance_url.setText(impLinkData.directoryContactWebsite);
        MethodUtils.downloadAndShowImage(impLinkData.directoryIcon, iv_quesion_view, mContext.getResources().getDrawable(R.mipmap.ic_launcher));
    }

    /**
     * Registers the receiver only while the flag is false, so showView, addApi and onResume
     * together register it once; RECEIVER_NOT_EXPORTED keeps other apps from delivering to it.
     */
    void showView() {
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, callCountReceiver, new IntentFilter("com.dalvovel.viewMSGUserCount"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    public void addApi() {
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, callCountReceiver, new IntentFilter("com.dalvovel.viewMSGUserCount"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    /**
     * Acts only when the extras carry a broadcast_type; the null check comes before the string
     * switch, and types other than ASYNC_TASK are ignored.
     */
    private BroadcastReceiver callCountReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.getString("broadcast_type") != null) {
                String type = bundle.getString("broadcast_type");
                switch (type) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);

                        break;

                }
            }
        }

    };

    /**
     * Hides the progress bar as soon as any async result arrives, before its type is examined.
     */
    void getAsyncResult(Bundle bundle) {
        ll_progressbar.setVisibility(View.GONE);
        int status_code = bundle.getInt("status_code_async");
        String message = bundle.getString("message_async");
        String object = bundle.getString("object_async");
        String type = bundle.getString("type_async");

        switch (type) {
            case "FILL_VIEW":
                break;
        }
    }

    /**
     * Builds a cancelable full-width dialog whose two option labels come from the
     * "whatsapp_message" and "call" preferences.
     */
    private void dialogselectCall() {
        final Dialog dialog = new Dialog(PhoneBookDataViewActivity.this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutRipple lr_message = dialog.findViewById(R.id.lr_message);
        LayoutRipple lr_call = dialog.findViewById(R.id.lr_call);
        LayoutRipple lr_cancel = dialog.findViewById(R.id.lr_cancel);
        TextView tv_whatsapp_message = dialog.findViewById(R.id.tv_whatsapp_message);
        // This local tv_call belongs to the dialog layout and shadows the activity's field of the
        // same name.
        TextView tv_call = dialog.findViewById(R.id.tv_call);

        String whatsapp_message = SharedPreferencesDalvoVel.getString("whatsapp_message", "");
        String call = SharedPreferencesDalvoVel.getString("call", "");
        tv_whatsapp_message.setText(whatsapp_message);
        tv_call.setText(call);

        lr_message.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                openWhatsApp();

                dialog.dismiss();
            }
        });

        lr_call.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed and the user still places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + advertiseListResponse.data.advertiseLink));
                startActivity(intent);

                // The dialer opens regardless; only the server report depends on being online, and
                // offline the user gets a toast instead.
                ConnectionDetector connectionDetector = new ConnectionDetector();
                if (connectionDetector.isOnline()) {
                    // "2" counts a phone call, "5" marks the phone number section
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.viewMSGUserCount").execute(new String[]{"2", "5", advertiseListResponse.data.advertiseId});
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }

                dialog.dismiss();
            }
        });


        lr_cancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Opens a WhatsApp chat through the api.whatsapp.com send link. For example, advertiseLink
     * 9876543210 gives phone=919876543210 with the fixed greeting as text. The catch also covers a
     * device with no app able to open the link.
     */
    public void openWhatsApp() {
        try {
            // WhatsApp expects the number with country code and without a leading '+'
            String toNumber = "91" + advertiseListResponse.data.advertiseLink;
            Intent sendIntent = new Intent("android.intent.action.VIEW");
            String message = "From : DalvoVel Video App";
            sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + toNumber + "&text=" + message));
            startActivity(sendIntent);
            // The chat opens before the connectivity check, so the count is reported only when
            // online.
            ConnectionDetector connectionDetector = new ConnectionDetector();
            if (connectionDetector.isOnline()) {
                // "1" counts a WhatsApp message, "5" marks the phone number section
                new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.viewMSGUserCount").execute(new String[]{"1", "5", advertiseListResponse.data.advertiseId});
            } else {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the launcher icon on every Android version.
     */
    private int getNotificationIcon() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

        }
        return R.mipmap.ic_launcher;
    }

    /**
     * Makes the website text open the entry's URL; a null website or one no app can open throws,
     * and the exception is caught and logged.
     */
    void onClick() {
        tv_news_refarance_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri = Uri.parse(impLinkData.directoryContactWebsite);
                    Intent openImplink = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(openImplink);
                } catch (Exception e) {
                    ShowLogToast.ShowLog(e.getMessage());
                }
            }
        });


    }

    /**
     * setSupportActionBar must run before getSupportActionBar, which would otherwise return no
     * bar; the typeface span covers the whole entry name from index 0 to its length.
     */
    private void showactionbar() {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar(); // get the actionbar
        ab.setDisplayHomeAsUpEnabled(true);
        SpannableString s = new SpannableString(impLinkData.directoryName);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ab.setTitle(s);
    }

    /**
     * Looks up every view from the layout set in onCreate, so it must run after setContentView,
     * and gives the three counter labels a bold typeface.
     */
    private void initItwidget() {
        toolbar = findViewById(R.id.toolbar);
        rl_google_ad = findViewById(R.id.rl_google_ad);
        tv_news_title = (TextView) findViewById(R.id.tv_news_title);
        tv_news_desc = (TextView) findViewById(R.id.tv_news_desc);
        tv_day = (TextView) findViewById(R.id.tv_day);

        tv_like = (TextView) findViewById(R.id.tv_like);
        tv_share = (TextView) findViewById(R.id.tv_share);
        tv_view = (TextView) findViewById(R.id.tv_view);
        tv_like_display = (TextView) findViewById(R.id.tv_like_display);
        tv_view_display = (TextView) findViewById(R.id.tv_view_display);
        tv_share_display = (TextView) findViewById(R.id.tv_share_display);

        tv_call = (TextView) findViewById(R.id.tv_call);

        tv_like_display.setTypeface(MethodUtils.tf_bold(_mContext));
        tv_view_display.setTypeface(MethodUtils.tf_bold(_mContext));
        tv_share_display.setTypeface(MethodUtils.tf_bold(_mContext));


        tv_news_refarance_url = (TextView) findViewById(R.id.tv_news_refarance_url);


        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar);
        ll_slowinternet = (LinearLayout) findViewById(R.id.ll_slowinternet);


        iv_quesion_view = (ImageView) findViewById(R.id.iv_quesion_view);
        iv_ad_view = (ImageView) findViewById(R.id.iv_ad_view);
        iv_ll_like = (ImageView) findViewById(R.id.iv_ll_like);

        ll_like = (LinearLayout) findViewById(R.id.ll_like);
        ll_view = (LinearLayout) findViewById(R.id.ll_view);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);

    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition is called right after finish so the exit uses the
        // left_in/right_out animation.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, so Up and Back finish with the same animation.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
        // The flag is cleared only in onDestroy, so on a normal resume the receiver is already
        // registered and this block is skipped.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, callCountReceiver, new IntentFilter("com.dalvovel.viewMSGUserCount"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        // Destroying the ad view releases the banner's resources when the activity goes away.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Unregistering only when the flag is set avoids the IllegalArgumentException Android
        // throws for a receiver that is not registered.
        if (receiverRegistered) {
            unregisterReceiver(callCountReceiver);
            receiverRegistered = false;
        }
    }
}
