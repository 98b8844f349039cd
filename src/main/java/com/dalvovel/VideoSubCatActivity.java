/*
 * Shows a two-column grid of video subcategories for the category id passed in the launching
 * intent, with a banner ad or a placeholder image above it. Loading is asynchronous: setView
 * starts a GetDataAsyncTask tagged with the action "com.dalvovel.videosubcategory", and the result
 * comes back as a broadcast to videoListSubCatReceiver, which hands the bundle to getAsyncResult.
 * getAsyncResult routes by request type and status code to one of two parse methods, and each
 * refills the one list the adapter is bound to. The receiver is registered before any request
 * starts, guarded by receiverRegistered, and unregistered in onDestroy. onResume calls setView, so
 * the list reloads each time the screen returns to the front, and the retry buttons call setView
 * again.
 */
package com.dalvovel;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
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

import com.dalvovel.adapter.VideoSubCategoryAdapter;
import com.dalvovel.dto.AdvertiseListResponse;
import com.dalvovel.dto.HelpData;
import com.dalvovel.dto.VideoSubCategoryData;
import com.dalvovel.dto.VideoSubCategoryResponse;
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
 * Implements Utils so that constants such as _NO_INTERNET_MESSAGE can be used without
 * qualification.
 */
public class VideoSubCatActivity extends BaseActivity implements Utils {
    AdRequest adRequest;
    private AdView adView;
    AdvertiseListResponse advertiseListResponse;
    private Toolbar toolbar;
    private RecyclerView rv_subcat;
    private Context mContext;
    private LinearLayout ll_progressbar, ll_nointernatefound, ll_novideofound;
    private LayoutRipple lr_retry;
    private VideoSubCategoryAdapter videoSubCategoryAdapter;
    /**
     * Guards the receiver so it is registered at most once and is unregistered in onDestroy only
     * if it was registered; every registration site checks this flag and then sets it.
     */
    private boolean receiverRegistered = false;
    private boolean adSetornot = true;
    private String searchkey = "", catagoryID;
    /**
     * The single list instance the adapter is built on; the parse methods clear it and add to it
     * rather than replacing it, so the adapter keeps seeing the same object. The retry handlers
     * also check whether it is empty.
     */
    private ArrayList<VideoSubCategoryData> videoSubCategoryDatas = new ArrayList<>();
    int helpType, tourType, hintCount = 0, defaultlanguage;
    FrameLayout fl_help_hint, fl_search_hint, fl_videoCatagory_hint;
    String helpDataType;
    ArrayList<HelpData> helpIteamDataList;
    LinearLayout ll_slowinternet;
    LayoutRipple lr_slow_internet;
    private String response = " ", bannerChangeOrNot;
    private boolean isSubCategory;
    boolean activityPaused = false, apptour = false, apptourSuccessStory = false;
    MenuItem menu_help;
    RelativeLayout rl_google_ad;
    ImageView iv_ad_view;
    long bannertime;


    /**
     * Bundles with no extras are ignored, and only the "ASYNC_TASK" broadcast type is acted on.
     */
    private BroadcastReceiver videoListSubCatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // intent can contain anydata
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                String broadCastType = bundle
                        .getString("broadcast_type");
                switch (broadCastType) {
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
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_video_sub_cat);
        try {
            // Initialises the preferences helper with the application context and stores that
            // context in mContext in the same expression; later toasts and the re-init in onResume
            // use it.
            SharedPreferencesDalvoVel.init(mContext = getApplicationContext());
            // Each read supplies a default that applies when the key is absent, for example a
            // language position of 3 when none is stored.
            bannertime = SharedPreferencesDalvoVel.getLong("bannerTime", 7000L);
            apptourSuccessStory = SharedPreferencesDalvoVel.getBoolean("appToursuccessnews", false);
            defaultlanguage = SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3);
            bannerChangeOrNot = SharedPreferencesDalvoVel.getString("bannerChangeOrNot", "");
            apptour = SharedPreferencesDalvoVel.getBoolean("appTourkrushinews", false);

            helpDataType = SharedPreferencesDalvoVel.getString("helpdataTypeList", "");
            // The TypeToken is needed because the generic list type is erased at runtime. With no
            // stored JSON this yields null, which onCreateOptionsMenu checks for.
            helpIteamDataList = new Gson().fromJson(helpDataType, new TypeToken<ArrayList<HelpData>>() {
            }.getType());


            // The completion listener does nothing, and the banner load below does not wait for
            // initialisation to finish.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            adView = (AdView) findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            // The listener is attached after loadAd and only logs load success or failure; the
            // other callbacks are empty.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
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
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                }

                @Override
                public void onAdClicked() {
                    // Code to be executed when when the user clicks on an ad.
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }
            });

            // Must run before anything that touches a view: showactionbar, setProperty and the
            // visibility branch below all read fields it fills. An exception here is caught below
            // and only logged.
            initItwidget();

            // Passed on unchanged to the help screen from onOptionsItemSelected.
            helpType = getIntent().getIntExtra("helpType", 1);
            tourType = getIntent().getIntExtra("3", 2);

            iv_ad_view.setImageDrawable(getResources().getDrawable(R.drawable.circle_progress));

            MethodUtils.changeApplicationLanguage(mContext);
            showactionbar();
            // The adapter is attached before addApi registers the receiver, so any result that
            // arrives already has a list and adapter to update. No request starts here; the first
            // load comes from onResume.
            setProperty();
            addApi();
            onClick();

            // Stored language position 1 shows the ad container; any other value shows the
            // placeholder image instead.
            if (defaultlanguage == 1) {
                iv_ad_view.setVisibility(View.GONE);
                rl_google_ad.setVisibility(View.VISIBLE);
            } else {
                iv_ad_view.setVisibility(View.VISIBLE);
                rl_google_ad.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any failure during setup is only logged, and the activity stays open in whatever
            // state setup reached.
            ShowLogToast.ShowLog("Video Sub Category Error:--> " + e.getMessage());
        }
    }

    /**
     * Both buttons rerun setView. The no-internet panel is hidden only when nothing has been
     * loaded yet, and setView shows it again if the device is still offline.
     */
    private void onClick() {
        lr_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoSubCategoryDatas.size() == 0) {
                    ll_nointernatefound.setVisibility(View.GONE);
                }
                setView();

            }
        });

        lr_slow_internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_slowinternet.setVisibility(View.GONE);
                if (videoSubCategoryDatas.size() == 0) {
                    ll_nointernatefound.setVisibility(View.GONE);
                }
                setView();
            }
        });

    }

    /**
     * Reads the category id and mode flag from the intent on each call. It registers the receiver
     * before starting the task so that the reply broadcast cannot arrive unheard. When
     * isSubCategory is true the request type is "mediaTvParentSubCategory", otherwise
     * "mediaTvSubCategory"; both receive the category id and searchkey, which is empty in this
     * class.
     */
    private void setView() {

        catagoryID = getIntent().getStringExtra("catagoryid");
        isSubCategory = getIntent().getBooleanExtra("isSubCategory", false);
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, videoListSubCatReceiver,
                    new IntentFilter("com.dalvovel.videosubcategory"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }

        ConnectionDetector cd = new ConnectionDetector();
        if (cd.isOnline()) {
            // The progress panel shown here is hidden in getAsyncResult, whatever the result.
            ll_progressbar.setVisibility(View.VISIBLE);
            new GetDataAsyncTask(isSubCategory ? "mediaTvParentSubCategory" : "mediaTvSubCategory",
                    "com.dalvovel.videosubcategory").execute(catagoryID, searchkey);

        } else {
            // When offline no request is made, so the progress panel is never shown.
            ll_nointernatefound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only registers the receiver; onCreate calls it so results can be received before the first
     * setView.
     */
    public void addApi() {
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, videoListSubCatReceiver,
                    new IntentFilter("com.dalvovel.videosubcategory"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    /**
     * Routes by type_async and then by status_code_async. A status of 1 parses object_async, 0
     * shows the no-video panel, 2 shows a server-error toast, and any other value shows the
     * slow-internet panel with its retry button; for example, status 3 on "mediaTvSubCategory"
     * hides the no-video panel and shows the slow-internet one. Other types, such as the
     * "addWhatsappCall" replies sent to the same action, match no case.
     */
    void getAsyncResult(Bundle bundle1) {
        Bundle bundle = bundle1;
        int status_code = bundle.getInt("status_code_async");
        String message = bundle.getString("message_async");

        String data = bundle.getString("object_async");
        String type = bundle.getString("type_async");
        // Hidden before routing so that every outcome, including unmatched types, clears the
        // spinner.
        ll_progressbar.setVisibility(View.GONE);
        switch (type) {
            case "mediaTvSubCategory":
                switch (status_code) {
                    case 1:
                        ll_novideofound.setVisibility(View.GONE);
                        getBookingListResponse(data, message);

                        break;
                    case 0:
                        ll_novideofound.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, Utils._SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;

                    default:
                        ll_novideofound.setVisibility(View.GONE);
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        break;
                }

                break;
            case "mediaTvParentSubCategory":
                switch (status_code) {
                    case 1:
                        ll_novideofound.setVisibility(View.GONE);
                        getparentSubcatagryResponse(data, message);

                        break;
                    case 0:
                        ll_novideofound.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, Utils._SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;

                    default:
                        ll_novideofound.setVisibility(View.GONE);
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        break;
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        // Resumes the banner and reloads the list on every resume, including the first one right
        // after onCreate; any exception is only logged.
        try {
            if (adView != null) {
                adView.resume();
            }
            // Writes false to this preference on every resume.
            SharedPreferencesDalvoVel.putBoolean("appTourkrushinews", false);
            super.onResume();
            if (!receiverRegistered) {
                ContextCompat.registerReceiver(this, videoListSubCatReceiver,
                        new IntentFilter("com.dalvovel.videosubcategory"), ContextCompat.RECEIVER_NOT_EXPORTED);
                receiverRegistered = true;
            }
            activityPaused = false;
            adSetornot = true;
            SharedPreferencesDalvoVel.init(mContext);
            setView();
        }catch (Exception e){
            ShowLogToast.ShowLog(""+e.getMessage());
        }
    }

    /**
     * Builds a contact dialog whose two labels come from stored preferences. Both actions read
     * advertiseListResponse.data, so it must hold advertise data before the dialog is shown. The
     * call action sends "2" as the first report argument and the message action in openWhatsApp
     * sends "1", which is how the two are told apart.
     */
    private void dialogselectCall() {

        final Dialog dialog = new Dialog(VideoSubCatActivity.this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);
        // Widens the dialog to full screen width while its height wraps the content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        LayoutRipple lrMessage = (LayoutRipple) dialog.findViewById(R.id.lr_message);
        LayoutRipple lrCall = (LayoutRipple) dialog.findViewById(R.id.lr_call);
        LayoutRipple lrCancel = (LayoutRipple) dialog.findViewById(R.id.lr_cancel);

        TextView tvWhatsappMessage = (TextView) dialog.findViewById(R.id.tv_whatsapp_message);
        TextView tvCall = (TextView) dialog.findViewById(R.id.tv_call);

        String wa = SharedPreferencesDalvoVel.getString("whatsapp_message", "");
        String ca = SharedPreferencesDalvoVel.getString("call", "");

        tvWhatsappMessage.setText(wa);
        tvCall.setText(ca);

        lrMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWhatsApp();
                dialog.dismiss();
            }
        });

        lrCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + advertiseListResponse.data.advertiseLink));
                startActivity(callIntent);
                // The dialer has already opened, so when offline only the report is skipped and a
                // toast is shown.
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.videosubcategory").execute("2", "5", advertiseListResponse.data.advertiseId);
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
                dialog.dismiss();

            }
        });


        lrCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Sends the user to a chat with the advertiser, with a fixed text query. If startActivity
     * throws, the exception is printed and the report below is never sent.
     */
    public void openWhatsApp() {
        try {
            String phoneNumber = "91" + advertiseListResponse.data.advertiseLink; // E164 format without '+' sign
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + phoneNumber + "&text=" + "From : DalvoVel Video App"));
            startActivity(sendIntent);
            if (new ConnectionDetector().isOnline()) {
                new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.videosubcategory").execute("1", "5", advertiseListResponse.data.advertiseId);
            } else {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Parses the payload and caches the raw JSON under "video_subcatagary", then replaces the list
     * contents and notifies the adapter. A malformed payload makes fromJson throw before anything
     * is stored or cleared; the exception is only logged.
     */
    void getBookingListResponse(String data, String message) {
        try {

            ll_progressbar.setVisibility(View.GONE);
            VideoSubCategoryResponse videoSubCategoryResponse = new Gson().fromJson(data, VideoSubCategoryResponse.class);
            SharedPreferencesDalvoVel.putString("video_subcatagary", data);
            videoSubCategoryDatas.clear();
            videoSubCategoryDatas.addAll(videoSubCategoryResponse.data);
            videoSubCategoryAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            ShowLogToast.ShowLog("SUB category List Exception--" + e.getMessage());
        }
    }
    /**
     * Same steps as getBookingListResponse but cached under "video_parent_subcatagary". It does
     * not hide the progress panel itself and relies on getAsyncResult having done so.
     */
    void getparentSubcatagryResponse(String data, String message) {
        try {

            VideoSubCategoryResponse videoSubCategoryResponse = new Gson().fromJson(data, VideoSubCategoryResponse.class);
            SharedPreferencesDalvoVel.putString("video_parent_subcatagary", data);
            videoSubCategoryDatas.clear();
            videoSubCategoryDatas.addAll(videoSubCategoryResponse.data);
            videoSubCategoryAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            ShowLogToast.ShowLog("SUB category List Exception--" + e.getMessage());
        }
    }

    /**
     * The grid has two columns, and setHasFixedSize tells the RecyclerView that item changes do
     * not resize it.
     */
    private void setProperty() {
        videoSubCategoryAdapter = new VideoSubCategoryAdapter(this, videoSubCategoryDatas);
        rv_subcat.setHasFixedSize(true);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        rv_subcat.setLayoutManager(mLayoutManager);
        rv_subcat.setAdapter(videoSubCategoryAdapter);
    }

    private void showactionbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        SpannableString s = new SpannableString(getIntent().getStringExtra("title"));
        // The span covers the whole title, from index 0 to its length.
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
    }

    /**
     * Sets the visibility of every menu item except the given one, which is matched by reference,
     * not by id.
     */
    private void setItemsVisibility(Menu menu, MenuItem exception, boolean visible) {
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            if (item != exception) item.setVisible(visible);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_subcatagary_view, menu);

        menu_help = menu.findItem(R.id.menu_help);


        // no stored help data parses to null
        if (helpIteamDataList != null) {
            for (int cnt = 0; cnt < helpIteamDataList.size(); cnt++) {
                // Any stored help entry of type 11 hides the help item; later matches only repeat
                // the same hide.
                if (helpIteamDataList.get(cnt).helpDataType == 11) {
                    menu_help.setVisible(false);
                }
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                // Both branches open the search screen with the category id; searchVideotype is 0
                // in plain subcategory mode and 1 in parent-subcategory mode.
                if (!isSubCategory) {

                    Intent i = new Intent(this, SearchviewActivity.class);
                    i.putExtra("searchVideotype", 0);
                    i.putExtra("catagoryid", catagoryID);
                    startActivity(i);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                } else {
                    Intent i = new Intent(this, SearchviewActivity.class);
                    i.putExtra("searchVideotype", 1);
                    i.putExtra("catagoryid", catagoryID);
                    startActivity(i);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);

                }
                break;
            case R.id.menu_help:
                Intent helpIntent = new Intent(getApplicationContext(), DalvovelHelpActivity.class);
                helpIntent.putExtra("helpType", helpType);
                // NEW_TASK is required because the activity is started from the application
                // context rather than an Activity. CLEAR_TOP finishes any activities above an
                // existing instance of the target.
                helpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(helpIntent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);

                break;
            case R.id.menu_home:

                Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    private void initItwidget() {

        rv_subcat = (RecyclerView) findViewById(R.id.rv_subcat);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar);
        ll_novideofound = (LinearLayout) findViewById(R.id.ll_novideofound);
        ll_nointernatefound = (LinearLayout) findViewById(R.id.ll_nointernatefound);
        lr_retry = (LayoutRipple) findViewById(R.id.lr_retry);
        fl_help_hint = (FrameLayout) findViewById(R.id.fl_help_hint);
        fl_search_hint = (FrameLayout) findViewById(R.id.fl_search_hint);
        fl_videoCatagory_hint = (FrameLayout) findViewById(R.id.fl_videoCatagory_hint);
        rl_google_ad = (RelativeLayout) findViewById(R.id.rl_google_ad);
        iv_ad_view = (ImageView) findViewById(R.id.iv_ad_view);

        ll_slowinternet = (LinearLayout) findViewById(R.id.ll_slowinternet);
        lr_slow_internet = (LayoutRipple) findViewById(R.id.lr_slow_internet);

    }


    @Override
    public void onBackPressed() {
        // Finishes without calling super, then plays the reverse slide animation.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);


    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow behave exactly like back.
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
        activityPaused = true;
    }


    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        try {
            // Unregisters only when the flag shows a registration, then clears the flag; any
            // exception is logged.
            if (receiverRegistered) {
                unregisterReceiver(videoListSubCatReceiver);
                receiverRegistered = false;
            }

        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }
}
