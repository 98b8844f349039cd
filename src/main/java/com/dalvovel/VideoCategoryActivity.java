/*
 * Shows video categories in a two-column grid that is filled from a background request whose
 * result comes back as a broadcast. onCreate reads settings from SharedPreferencesDalvoVel, starts
 * the banner ad, binds the views, builds the toolbar and adapter, then registers
 * videocategoryReceiver and starts the fetch in showview. The receiver hands results to
 * getAsyncResult, which picks a panel by status and, on success, calls
 * getVideocatagaryListResponse to refill the list the adapter shares. The receiverRegistered flag
 * is shared by showview, adApi, onResume and onDestroy so that registering and unregistering stay
 * paired.
 */
package com.dalvovel;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.VideoCategoryAdapter;
import com.dalvovel.dto.AdvertiseListResponse;
import com.dalvovel.dto.HelpData;
import com.dalvovel.dto.VideoCategotyData;
import com.dalvovel.dto.VideoCategotyResponse;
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
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * This Class is used for display the video categories
 */
public class VideoCategoryActivity extends BaseActivity implements Utils {
    /**
     * Shown while a category request runs and hidden by getAsyncResult as soon as any result
     * broadcast arrives, whatever its status.
     */
    LinearLayout ll_progressbar;
    Toolbar toolbar;
    String helpDataType;
    RecyclerView recyclerView;
    VideoCategoryAdapter videoCategoryAdapter;
    LinearLayout ll_novideofound, ll_nointernatefound, ll_slowinternet;
    LayoutRipple lr_retry, lr_hint_guaide, lr_slow_internet;
    Context mContext;
    /**
     * The same list instance is handed to VideoCategoryAdapter in setproperties and is later
     * cleared and refilled in place, so the adapter always sees the current data.
     */
    ArrayList<VideoCategotyData> videoCategotyDatas = new ArrayList<>();
    public static CountDownTimer cdtforGetdataCat, cdtforSetdataCat;
    int helpType;
    int hintCount = 0;
    /**
     * Parsed in onCreate from the helpdataTypeList preference and may be null, which
     * onCreateOptionsMenu checks before it loops.
     */
    ArrayList<HelpData> helpIteamDataList;
    /**
     * Together with searchkey this stays empty in this class, and both are passed as the two
     * arguments of every category request in showview.
     */
    private String response = "";
    private boolean fetchingData;
    private String searchkey = "";
    /**
     * showview, adApi and onResume register only while this is false, and onDestroy unregisters
     * only while it is true, so the receiver is never registered twice at once.
     */
    boolean receiverRegistered = false;
    boolean adSetornot = true;
    boolean activityPaused = false;
    long bannertime;
    RelativeLayout rl_google_ad;
    FrameLayout fl_ad_view;
    ImageView iv_ad_view, iv_ad_cancel;
    MenuItem menu_help;
    private AdView adView;
    private String bannerChangeOrNot, othervideoString ;
    /**
     * Language position from preferences, with a default of 3; onCreate shows the Google banner
     * block only when it equals 1 and the image placeholder otherwise.
     */
    int defaultlanguage;
    AdRequest adRequest;
    AdvertiseListResponse advertiseListResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(VideoCategoryActivity.this);
        setContentView(R.layout.activity_video_category);
        try {
            // mContext is assigned inside this call, so for the rest of the activity it is the
            // application context, which the toasts use.
            SharedPreferencesDalvoVel.init(mContext = getApplicationContext());
            bannertime = SharedPreferencesDalvoVel.getLong("bannerTime", 7000);
            helpType = getIntent().getIntExtra("helpType", 1);
            defaultlanguage = SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3);
            bannerChangeOrNot = SharedPreferencesDalvoVel.getString("bannerChangeOrNot", "");
            othervideoString = SharedPreferencesDalvoVel.getString("other_video", "");
            helpDataType = SharedPreferencesDalvoVel.getString("helpdataTypeList", "");
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // HelpData objects rather than untyped maps.
            helpIteamDataList = new Gson().fromJson(helpDataType, new TypeToken<ArrayList<HelpData>>() {
            }.getType());
            // The completion callback is empty, so the banner request below is issued without
            // waiting for initialization to finish.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            adView = findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder().build();
            // Start loading the ad in the background.
            adView.loadAd(adRequest);

            // Only onAdLoaded and onAdFailedToLoad do anything, and both only write a log line.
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
            // initItwidget has to run first, because every following call uses the view fields it
            // fills; a null field would throw into the catch below and leave the screen half set
            // up.
            initItwidget();
            iv_ad_view.setImageDrawable(getResources().getDrawable(R.drawable.circle_progress));
            MethodUtils.changeApplicationLanguage(mContext);
            setactionbar();
            setproperties();
            // setproperties has already created the adapter, so a result that arrives after
            // showview starts the request has a list and adapter to update.
            adApi();
            showview();
            onclick();
            // The Google banner and the image placeholder are shown exclusively: position 1 shows
            // the banner block, and any other value, for example the default 3, shows the image.
            if (defaultlanguage == 1) {
                iv_ad_view.setVisibility(View.GONE);
                rl_google_ad.setVisibility(View.VISIBLE);
            } else {
                iv_ad_view.setVisibility(View.VISIBLE);
                rl_google_ad.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog("categoryActivity", e.getMessage());
        }
    }

    /**onclick
     * Method used for retry and slow internet click
     */
    private void onclick() {
        // Retry hides the no-internet panel and calls showview again, which either starts a new
        // request or, still offline, shows the same panel again.
        lr_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_nointernatefound.setVisibility(View.GONE);
                showview();
                adApi();
            }
        });
        // The slow-internet retry repeats only the request and does not touch the receiver,
        // because showview registers it only when the flag is false.
        lr_slow_internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_slowinternet.setVisibility(View.GONE);
                showview();
            }
        });
    }

    /**setactionbar
     * method used for set-up the Action bar
     */
    private void setactionbar() {
        // The title comes from the other_video preference read in onCreate, so it is empty when
        // that key is unset; the span covers the whole string.
        setSupportActionBar(toolbar);
        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        SpannableString title = new SpannableString(othervideoString);
        title.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mActionBar.setTitle(title);
    }

    /**
     * Method used for install the properties
     */
    private void setproperties() {
        videoCategoryAdapter = new VideoCategoryAdapter(this, videoCategotyDatas);
        recyclerView.setHasFixedSize(true);
        // Two columns, so for example five categories fill three rows with the last row half
        // empty.
        GridLayoutManager llm = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(videoCategoryAdapter);
    }

    /**
     * this method requests the video categories when online
     */
    private void showview() {
        // The receiver is registered before the task starts. The task's second argument matches
        // the receiver's filter action, so its result is expected through videocategoryReceiver,
        // and a result with no receiver listening would leave the progress bar showing.
        if (!receiverRegistered) {
            registerVideoCategoryReceiver();
            receiverRegistered = true;
        }
        // When offline no request is made and only the no-internet panel is shown; its retry
        // button leads back here.
        if (new ConnectionDetector().isOnline()) {
            ll_progressbar.setVisibility(View.VISIBLE);
            new GetDataAsyncTask("mediaTvCategory", "com.dalvovel.videocategory").execute(response, searchkey);
            fetchingData = true;
        } else ll_nointernatefound.setVisibility(View.VISIBLE);
    }

    /**
     * Method used for registering the video category receiver
     */
    private void adApi() {
        if (!receiverRegistered) {
            registerVideoCategoryReceiver();
            receiverRegistered = true;
        }
    }

    /**
     * Registers the video category receiver for broadcasts sent from within this app
     */
    private void registerVideoCategoryReceiver() {
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, and ContextCompat
        // applies the flag on the platform versions that need it.
        ContextCompat.registerReceiver(this, videocategoryReceiver,
                new IntentFilter("com.dalvovel.videocategory"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * broadcast receiver for video catagary
     */
    private BroadcastReceiver videocategoryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extra = intent.getExtras();
            if (extra != null) {
                String broadCastType = extra.getString("broadcast_type");
                // Only the ASYNC_TASK type is handled and any other type is ignored;
                // broadcast_type must be present, because a switch on a null String throws
                // NullPointerException.
                switch (broadCastType) {
                    case "ASYNC_TASK":
                        getAsyncResult(extra);
                        break;

                }
            }

        }
    };

    /**
     * Method get asyncResult
     *
     * @param extra
     */
    void getAsyncResult(Bundle extra) {
        int status_code = extra.getInt("status_code_async");
        String message = extra.getString("message_async");
        String data = extra.getString("object_async");
        String type = extra.getString("type_async");
        // The progress bar is hidden before the type switch, so it goes away for every result,
        // including types this method ignores.
        ll_progressbar.setVisibility(View.GONE);
        // type must be non-null for the same reason as in onReceive. Only mediaTvCategory results
        // reach the list, so addWhatsappCall replies sent to the same action fall through without
        // effect.
        switch (type) {

            case "mediaTvCategory":

                // Status 1 parses the data, 0 shows the no-video panel and 2 shows a server-error
                // toast; any other value, say 5, shows the slow-internet panel with its retry
                // button.
                switch (status_code) {
                    case 1:
                        getVideocatagaryListResponse(data, message);
                        // The no-video panel is hidden even when parsing fails, because
                        // getVideocatagaryListResponse catches its own exceptions.
                        ll_novideofound.setVisibility(View.GONE);

                        break;
                    case 0:
                        ll_novideofound.setVisibility(View.VISIBLE);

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

    /**
     * dialogselectCall
     * method used for select the dialogs
     */
    private void dialogselectCall() {
        // Builds a three-choice dialog: the message choice hands off to openWhatsApp, the call
        // choice opens the dialer, and cancel only dismisses; both labels come from preference
        // strings.
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);
        // Stretches the dialog to full screen width and lets its height follow the content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        LayoutRipple lr_message = dialog.findViewById(R.id.lr_message);
        LayoutRipple lr_call = dialog.findViewById(R.id.lr_call);
        LayoutRipple lr_cancel = dialog.findViewById(R.id.lr_cancel);
        TextView tv_whatsapp_message = dialog.findViewById(R.id.tv_whatsapp_message);
        TextView tv_call = dialog.findViewById(R.id.tv_call);
        String wtspmsg = SharedPreferencesDalvoVel.getString("whatsapp_message", "");
        String call = SharedPreferencesDalvoVel.getString("call", "");
        tv_whatsapp_message.setText(wtspmsg);
        tv_call.setText(call);
        lr_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWhatsApp();
                dialog.dismiss();
            }
        });
        lr_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only fills the number into the dialer, and the user still places the
                // call, so no call permission is involved.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + advertiseListResponse.data.advertiseLink));
                startActivity(intent);
                // The dialer is started before the connectivity check, so it opens even offline
                // and only the reporting request is skipped; openWhatsApp sends the same request
                // with "1" in place of "2".
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.videocategory").execute("2", "5", advertiseListResponse.data.advertiseId);
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
                dialog.dismiss();
            }
        });
        lr_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Method used for get whatsapp call
     */
    public void openWhatsApp() {
        try {
            String toNumber = "91" + advertiseListResponse.data.advertiseLink; // number with country code prefix
            // If startActivity throws, for example ActivityNotFoundException when nothing can open
            // the link, the catch only prints the trace and the reporting request below is not
            // sent.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + toNumber + "&text=" + "From : DalvoVel Video App"));
            startActivity(intent);
            if (new ConnectionDetector().isOnline()) {
                new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.videocategory").execute("1", "5", advertiseListResponse.data.advertiseId);
            } else {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * video catagary data set the list
     * @param data
     *
     * @param message
     */
    void getVideocatagaryListResponse(String data, String message) {
        try {
            // The response is parsed before anything else, so malformed JSON throws before the
            // list is touched or the raw data is cached under video_catagary_data.
            VideoCategotyResponse videoCategotyResponse = new Gson().fromJson(data, VideoCategotyResponse.class);
            SharedPreferencesDalvoVel.putString("video_catagary_data", data);
            // Clearing and refilling the list instance the adapter holds, then calling
            // notifyDataSetChanged, redraws the whole grid.
            videoCategotyDatas.clear();
            videoCategotyDatas.addAll(videoCategotyResponse.data);
            videoCategoryAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ShowLogToast.ShowLog("Booking List Exception--" + e.getMessage());
        }
    }

    /**
     * method used for crete the options
     * @param menu
     *
     * @return
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_subcatagary_view, menu);
        menu_help = menu.findItem(R.id.menu_help);
        // Hides the help item when any stored help entry has helpDataType 10; the loop keeps
        // scanning after a match, but the outcome is the same.
        if (helpIteamDataList != null) {
            for (int i = 0; i < helpIteamDataList.size(); i++) {
                if (helpIteamDataList.get(i).helpDataType == 10)
                    menu_help.setVisible(false);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Method used for select the Options
     * @param item
     *
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Help and home use CLEAR_TOP with SINGLE_TOP, so an instance of the target already
        // running further down the back stack is reused and the activities above it are closed;
        // search always opens a new screen with searchVideotype -1.
        switch (item.getItemId()) {
            case R.id.menu_help:
                Intent intent = new Intent(getApplicationContext(), DalvovelHelpActivity.class);
                intent.putExtra("helpType", helpType);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case R.id.menu_home:
                intent = new Intent(getApplicationContext(), DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;
            case R.id.action_search:
                intent = new Intent(this, SearchviewActivity.class);
                intent.putExtra("searchVideotype",-1);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
        }
        // Every item, handled here or not, is also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Method use for item visibility
     * @param menu
     * @param exception
     * @param visible
     */
    private void setItemsVisibility(Menu menu, MenuItem exception, boolean visible) {
        // Items are compared by reference, so only the exact exception MenuItem keeps its
        // visibility and every other item gets the given value.
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            if (item != exception) item.setVisible(visible);
        }
    }

    /**
     * method used for Initialization the widget
     */
    private void initItwidget() {
        recyclerView = (RecyclerView) findViewById(R.id.lv_video_categary);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar);
        ll_novideofound = (LinearLayout) findViewById(R.id.ll_novideofound);
        ll_nointernatefound = (LinearLayout) findViewById(R.id.ll_nointernatefound);
        lr_retry = (LayoutRipple) findViewById(R.id.lr_retry);
        fl_ad_view = (FrameLayout) findViewById(R.id.fl_ad_view);
        iv_ad_view = (ImageView) findViewById(R.id.iv_ad_view);
        iv_ad_cancel = (ImageView) findViewById(R.id.iv_ad_cancel);
        ll_slowinternet = (LinearLayout) findViewById(R.id.ll_slowinternet);
        lr_slow_internet = (LayoutRipple) findViewById(R.id.lr_slow_internet);
        rl_google_ad = findViewById(R.id.rl_google_ad);
    }

    /**
     * method used for when user press back button
     */
    @Override
    public void onBackPressed() {
        // Called after finish, overridePendingTransition sets the animation for this activity's
        // exit in place of the default one.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow enabled in setactionbar goes through onBackPressed, so it closes
        // the screen with the same slide animation.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * onResume method
     */
    @Override
    protected void onResume() {
        // The banner is resumed before super.onResume and, in onDestroy, destroyed before
        // super.onDestroy.
        if (adView != null) {
            adView.resume();
        }
        super.onResume();

        // Normally nothing happens here, because onCreate already registered the receiver and only
        // onDestroy unregisters it; the flag prevents a second registration.
        if(!receiverRegistered) {
            registerVideoCategoryReceiver();
            receiverRegistered = true;
        }

        activityPaused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityPaused = true;
    }
    /**
     * onDestroy method
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the flag avoids that case, and the catch only logs any other failure.
            if(receiverRegistered) {
                unregisterReceiver(videocategoryReceiver);
                receiverRegistered = false;
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }
}
