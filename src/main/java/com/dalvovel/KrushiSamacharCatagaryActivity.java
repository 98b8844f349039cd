/*
 * Lists news categories in a grid, fetched in the background and delivered back to this screen by
 * broadcast. onCreate reads settings and labels from SharedPreferencesDalvoVel, parses the stored
 * help-type list and starts the banner ad. It also builds the grid adapter over
 * viewMessageListData and registers the receiver. Every onResume then calls showview to request
 * the list again. getAsyncResult maps the reply's status code to a success, empty, server-error or
 * slow-connection state, and epustakalayResponse replaces the grid contents in place.
 * receiverRegistered coordinates the several places that register the receiver with onDestroy,
 * which unregisters it.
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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dalvovel.adapter.KrushiSamacharCatagoryListRVAdapter;
import com.dalvovel.dto.AdvertiseListResponse;
import com.dalvovel.dto.HelpData;
import com.dalvovel.dto.ViewMessageListData;
import com.dalvovel.dto.ViewMessageListResponse;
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

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * News category list. Results come from GetDataAsyncTask as broadcasts on the
 * "com.dalvovel.probleamsolution" action, handled by newsCategoryReceiver.
 */
public class KrushiSamacharCatagaryActivity extends BaseActivity implements Utils{
    Context mContext;
    Toolbar toolbar;
    GridView rv_news;
    KrushiSamacharCatagoryListRVAdapter KrushiSamacharCatagoryListRVAdapter;
    int count;
    /**
     * The same list instance is handed to the adapter in setproperty and refilled in place.
     * Reassigning the field would leave the grid showing the old list.
     */
    ArrayList<ViewMessageListData> viewMessageListData = new ArrayList<>();
    LinearLayout ll_progressbar;
    boolean activityPaused = false;
    LinearLayout ll_nomessagefound;
    String response = " ";
    LinearLayout ll_nointernatefound;
    /**
     * Language index from preferences, 3 when unset; the value 1 switches the screen from the
     * image ad to the Google banner.
     */
    int defaultlanguage;
    LayoutRipple lr_retry, lr_slow_internet;
    LinearLayout ll_slowinternet;

    /**
     * True while newsCategoryReceiver is registered. It is checked before every register and
     * unregister, so the receiver is registered at most once and only unregistered while
     * registered.
     */
    private boolean receiverRegistered = false;
    ImageView iv_ad_view;
    int helpType;
    private boolean adSetornot = true;
    long bannertime;
    AdvertiseListResponse advertiseListResponse;
    String bannerChangeOrNot, newsTitleString, no_message_foundString, helpDataType;
    /**
     * Parsed from the JSON stored under "helpdataTypeList"; it may be null, which
     * onCreateOptionsMenu allows for.
     */
    ArrayList<HelpData> helpIteamDataList;
    /**
     * Sent as the second argument of each category-list request; nothing in this class changes it
     * from empty.
     */
    String searchkey = "";
    TextView tv_no_message;
    RelativeLayout rl_google_ad;
    AdRequest adRequest;
    private AdView adView;

    MenuItem menu_help;

    FrameLayout fl_help_hint, fl_search_hint, fl_newsCatagory_hint;
    private boolean apptourKrushiSamachar = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(KrushiSamacharCatagaryActivity.this);
        setContentView(R.layout.activity_krushi_samachar_catagory);
        try {
            mContext = getApplicationContext();
            // Help section to open from the menu; 1 when the caller sends no "helpType".
            helpType = getIntent().getIntExtra("helpType", 1);
            SharedPreferencesDalvoVel.init(mContext);
            bannertime = SharedPreferencesDalvoVel.getLong("bannerTime", 7000);
            apptourKrushiSamachar = SharedPreferencesDalvoVel.getBoolean("appTourkrushiNews", false);
            defaultlanguage = SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3);
            bannerChangeOrNot = SharedPreferencesDalvoVel.getString("bannerChangeOrNot", "");
            newsTitleString = SharedPreferencesDalvoVel.getString("news_message_activity","");
            no_message_foundString = SharedPreferencesDalvoVel.getString("no_message_found","");
            helpDataType = SharedPreferencesDalvoVel.getString("helpdataTypeList", "");
            // Gson--> getting help type tour list
            Gson gson = new Gson();
            // The TypeToken keeps the generic element type, so Gson builds HelpData objects
            // instead of untyped maps.
            Type type = new TypeToken<ArrayList<HelpData>>() {
            }.getType();
            helpIteamDataList = gson.fromJson(helpDataType, type);
            // Google banner ad
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            adView = findViewById(R.id.ad_view);
            AdRequest adRequests = new AdRequest.Builder().build();

            adView.loadAd(adRequests);
            // The listener only logs load success or failure; the other callbacks do nothing.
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
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when when the user is about to return
                    // to the app after tapping on an ad.
                }
            });

            // initItwidget must run first because showactionbar, setproperty, onclick and the
            // lines after them use the views it looks up.
            initItwidget();
            showactionbar();
            // Only registers the receiver; the request itself is sent later by showview from
            // onResume.
            addApi();
            setproperty();
            onclick();
            tv_no_message.setText(no_message_foundString);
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

    private void showactionbar() {
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        SpannableString s = new SpannableString(newsTitleString);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
    }

    private void onclick() {
        // Both the retry button and the slow-internet panel rerun the same request path.
        lr_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showview();
            }
        });
        ll_slowinternet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showview();
            }
        });
    }

    /**
     * Shows the progress view first. getAsyncResult hides it after a reply; when offline it is
     * hidden at once and the no-internet view is shown.
     */
    private void showview() {
        ll_progressbar.setVisibility(View.VISIBLE);
        if (!receiverRegistered) {
            registerAsyncReceiver();
            receiverRegistered = true;
        }
        ConnectionDetector connectionDetector = new ConnectionDetector();
        if (connectionDetector.isOnline()) {
            ll_nointernatefound.setVisibility(View.GONE);
            // The action string here is the one registerAsyncReceiver filters on, so the reply
            // reaches newsCategoryReceiver.
            new GetDataAsyncTask("viewSamacharCategoryList", "com.dalvovel.probleamsolution")
                    .execute("1", searchkey);
        } else {
            ll_progressbar.setVisibility(View.GONE);
            ll_nointernatefound.setVisibility(View.VISIBLE);
        }
    }

    public void addApi() {
        if (!receiverRegistered) {
            registerAsyncReceiver();
            receiverRegistered = true;
        }
    }

    private void registerAsyncReceiver() {
        // Registered as not exported, so broadcasts sent by other apps are not delivered to this
        // receiver.
        ContextCompat.registerReceiver(this, newsCategoryReceiver,
                new IntentFilter("com.dalvovel.probleamsolution"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }
    private BroadcastReceiver newsCategoryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String type = bundle.getString("broadcast_type");
                // Only "ASYNC_TASK" broadcasts are handled; other broadcast types on the same
                // action are ignored.
                switch (type) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);
                        break;
                }
            }
        }
    };

    /**
     * The progress view is hidden for every reply. Replies of any type other than
     * "viewSamacharCategoryList" fall through the outer switch with no further change.
     */
    void getAsyncResult(Bundle bundle) {
        int statusCode = bundle.getInt("status_code_async");
        String message = bundle.getString("message_async");
        String object = bundle.getString("object_async");
        String type = bundle.getString("type_async");
        ll_progressbar.setVisibility(View.GONE);
        switch (type) {
            case "viewSamacharCategoryList":
                // 1 is success, 0 an empty result and 2 a server error. Any other code is treated
                // as a slow or failed connection; for example, a reply with code 3 shows
                // ll_slowinternet.
                switch (statusCode) {
                    case 1:
                        ll_slowinternet.setVisibility(View.GONE);
                        ll_nomessagefound.setVisibility(View.GONE);
                        epustakalayResponse(object, message);
                        break;
                    case 0:
                        // viewMessageListData is not cleared here, so rows from an earlier
                        // successful reply stay in the adapter.
                        ll_nomessagefound.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        //server error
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
     * Parses the reply into ViewMessageListResponse and stores the raw JSON under
     * "epustakalay_data" before touching the list. It then replaces the list contents and tells
     * the adapter to redraw; any exception is only logged.
     */
    void epustakalayResponse(String object, String message) {
        try {
            Gson gson = new Gson();
            ViewMessageListResponse epustakalayResponse = gson.fromJson(object, ViewMessageListResponse.class);
            SharedPreferencesDalvoVel.putString("epustakalay_data", object);
            // clear followed by addAll keeps the adapter's list reference, and rows the new reply
            // no longer contains are removed instead of piling up.
            viewMessageListData.clear();
            viewMessageListData.addAll(epustakalayResponse.data);
            KrushiSamacharCatagoryListRVAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }
    // This is dialog popup
    private void dialogpopup() {
        // A cancelable, full-width dialog whose two action labels come from the preference strings
        // "whatsapp_message" and "call".
        final Dialog dialog = new Dialog(KrushiSamacharCatagaryActivity.this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutRipple layoutRipple_message = dialog.findViewById(R.id.lr_message);
        LayoutRipple layoutRipple_call = dialog.findViewById(R.id.lr_call);
        LayoutRipple layoutRipple_cancel = dialog.findViewById(R.id.lr_cancel);
        TextView tv_message = dialog.findViewById(R.id.tv_whatsapp_message);
        TextView tv_call = dialog.findViewById(R.id.tv_call);

        String default_designation = SharedPreferencesDalvoVel.getString("whatsapp_message","");
        String log_out = SharedPreferencesDalvoVel.getString("call","");
        tv_message.setText(default_designation);
        tv_call.setText(log_out);

        layoutRipple_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWhatsApp();
                dialog.dismiss();
            }
        });
        layoutRipple_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + advertiseListResponse.data.advertiseLink));
                startActivity(intent);
                // click on call count on server
                ConnectionDetector connectionDetector = new ConnectionDetector();
                if (connectionDetector.isOnline()) {
                    // A first argument of "2" marks a call tap, where openWhatsApp sends "1" for a
                    // message tap; the other two arguments are "5" and the advertisement id.
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.probleamsolution")
                            .execute("2","5",advertiseListResponse.data.advertiseId);
                } else {
                    ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
                dialog.dismiss();
            }
        });
        layoutRipple_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    //Open WhatsApp Click Event

    public void openWhatsApp() {
        try {
            // The stored advertisement link is used as a phone number, with "91" put in front
            // before it goes into the WhatsApp URL.
            final String whatsapp = "91" + advertiseListResponse.data.advertiseLink;
            Intent sendIntent = new Intent("android.intent.action.VIEW");
            sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone="+ whatsapp +"&text=From : DalvoVel Video App"));
            startActivity(sendIntent);
            // click on call count on server
            ConnectionDetector connectionDetector = new ConnectionDetector();
            if (connectionDetector.isOnline()) {
                new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.probleamsolution")
                        .execute("1", "5",advertiseListResponse.data.advertiseId);
            } else {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_subcatagary_view, menu);
         menu_help = menu.findItem(R.id.menu_help);
        // Hides the help item when any stored help entry has type 13; the null check in the loop
        // condition covers a missing help list.
        for (int i = 0; helpIteamDataList != null && i < helpIteamDataList.size(); i++) {
            if (helpIteamDataList.get(i).helpDataType == 13) {
                menu_help.setVisible(false);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.menu_home:
                Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;
            case R.id.action_search:
                Intent searchIntent = new Intent(getApplicationContext(), SearchNewsEpustakalayActivity.class);
                searchIntent.putExtra("newsEpustakalayType",1);
                searchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(searchIntent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case R.id.menu_help:
                Intent helpIntesh = new Intent(getApplicationContext(), DalvovelHelpActivity.class);
                // Forwards the help type this activity was started with, 1 by default.
                helpIntesh.putExtra("helpType", helpType);
                helpIntesh.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(helpIntesh);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Sets the visibility of every menu item except exception, which is matched by reference and
     * left unchanged.
     */
    private void setItemsVisibility(Menu menu, MenuItem exception, boolean visible) {
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            if (item != exception) item.setVisible(visible);
        }
    }

    private void initItwidget() {
        toolbar = findViewById(R.id.toolbar);
        rv_news = findViewById(R.id.rv_news);
        ll_progressbar = findViewById(R.id.ll_progressbar);
        ll_nomessagefound = findViewById(R.id.ll_nomessagefound);
        ll_nointernatefound = findViewById(R.id.ll_nointernatefound);
        lr_retry = findViewById(R.id.lr_retry);
        ll_slowinternet = findViewById(R.id.ll_slowinternet);
        lr_slow_internet = findViewById(R.id.lr_slow_internet);
        iv_ad_view = findViewById(R.id.iv_ad_view);
        tv_no_message = findViewById(R.id.tv_no_message);
        rl_google_ad = findViewById(R.id.rl_google_ad);
        fl_help_hint = findViewById(R.id.fl_help_hint);
        fl_search_hint = findViewById(R.id.fl_search_hint);
        fl_newsCatagory_hint = findViewById(R.id.fl_newsCatagory_hint);

    }

    private void setproperty() {
        // The adapter is given viewMessageListData itself, which epustakalayResponse later
        // refills.
        KrushiSamacharCatagoryListRVAdapter = new KrushiSamacharCatagoryListRVAdapter(this, viewMessageListData);
        rv_news.setAdapter(KrushiSamacharCatagoryListRVAdapter);
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like back: the activity finishes with the reverse slide.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the activity finishes directly and then the reverse
        // slide is applied.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onResume() {
        // The banner is resumed before super.onResume, matching onDestroy, where it is destroyed
        // before super.onDestroy.
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
        if (!receiverRegistered) {
            registerAsyncReceiver();
            receiverRegistered = true;
        }
        // Runs on every resume, so the category list is fetched again each time the screen comes
        // back to the front.
        showview();
    }
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // flag is checked first.
        if (receiverRegistered) {
            unregisterReceiver(newsCategoryReceiver);
            receiverRegistered = false;
        }
    }
}
