/*
 * Shows a single-column list of regional news articles loaded from the server, with a banner ad,
 * retry panels and menu links to search, help and home. Each time the screen resumes, showview
 * shows a progress bar, makes sure regionalNewsReceiver is registered, and, when online, starts
 * GetDataAsyncTask with type "newsList" and the action "com.dalvovel.newslistreligion". The task's
 * result returns as a broadcast on that action, which the receiver hands to getAsyncResult.
 * getAsyncResult picks the status panel to show, and on success newslistResponse parses the JSON,
 * caches it and refills the list that the RecyclerView adapter shares. The receiverRegistered flag
 * guards every registration and the single unregistration in onDestroy.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.NewsRegionalRVAdapterforDash;
import com.dalvovel.dto.AdvertiseListResponse;
import com.dalvovel.dto.ArticlesListData;
import com.dalvovel.dto.ArticlesListResponse;
import com.dalvovel.dto.HelpData;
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

public class NewsRegionalActivity extends BaseActivity implements Utils {

    AdvertiseListResponse advertiseListResponse;
    /**
     * The adapter holds this same list instance, so newslistResponse changes it in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    ArrayList<ArticlesListData> articlesListData = new ArrayList<>();
    FrameLayout fl_help_hint, fl_search_hint, fl_newsCatagory_hint;
    long bannertime;
    boolean activityPaused = false;
    /**
     * Set true whenever the receiver is registered, so the calls from addApi, showview and
     * onResume register it at most once; onDestroy unregisters only when it is true and then
     * clears it.
     */
    private boolean receiverRegistered = false;
    private String no_news_foundString;
    private String news_rec_techString;
    private String bannerChangeOrNot;
    String helpDataType;
    ArrayList<HelpData> helpIteamDataList;
    private String response = " ";
    AdRequest adRequest;
    private AdView adView;
    int count;
    /**
     * Sent as the second argument of every "newsList" request; no shown code changes it from
     * empty.
     */
    private String searchkey = "";
    Context mContext;
    private boolean adSetornot = true;
    Toolbar toolbar;
    /**
     * Preference position 1 shows the Google ad container; any other value, including the default
     * 3, shows the image ad view instead.
     */
    int defaultlanguage;
    String title;
    RecyclerView rv_news;

    /**
     * Taken from the launching intent, defaulting to 1, and passed unchanged to the help screen.
     */
    int helpType;
    NewsRegionalRVAdapterforDash newsListRVAdapterforDash;
    LinearLayout ll_progressbar, ll_nointernatefound, ll_nonewsfound, ll_slowinternet;
    LayoutRipple lr_retry, lr_slow_internet;
    TextView tv_no_news_found;
    ImageView iv_ad_view;
    RelativeLayout rl_google_ad;
    boolean apptourScienceTechnology = false;
    MenuItem menu_help;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(NewsRegionalActivity.this);
        setContentView(R.layout.activity_news_regional);
        // Any exception during setup is logged and the remaining steps are skipped, so later
        // widgets or listeners may stay unset.
        try {
            // The application context is kept in mContext and used for toasts in the result
            // handlers.
            SharedPreferencesDalvoVel.init(mContext = getApplicationContext());
            bannertime = SharedPreferencesDalvoVel.getLong("bannerTime", 7000);
            helpType = getIntent().getIntExtra("helpType", 1);
            title = getIntent().getStringExtra("title");
            defaultlanguage = SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3);
            bannerChangeOrNot = SharedPreferencesDalvoVel.getString("bannerChangeOrNot", "");
            news_rec_techString = SharedPreferencesDalvoVel.getString("news_rec_tech", "");
            no_news_foundString = SharedPreferencesDalvoVel.getString("no_news_found", "");

            helpDataType = SharedPreferencesDalvoVel.getString("helpdataTypeList", "");
            Gson gson2 = new Gson();
            // The TypeToken subclass carries the ArrayList<HelpData> element type, which a plain
            // class literal cannot carry because of generic erasure.
            Type listType = new TypeToken<ArrayList<HelpData>>() {
            }.getType();
            helpIteamDataList = gson2.fromJson(helpDataType, listType);

            // The completion callback is empty, and the ad request below is issued without waiting
            // for initialization to finish.
            MobileAds.initialize(NewsRegionalActivity.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });

            adView = findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // Only load success and failure are logged; the other callbacks do nothing.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    ShowLogToast.ShowLog("Ad loaded");
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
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


            // The views must be looked up first, because the next three calls use rv_news,
            // lr_retry, ll_slowinternet and toolbar; addApi then registers the receiver before
            // onResume sends the first request.
            initItwidget();
            setproperty();
            onclick();
            showactionbar();
            addApi();

            if (defaultlanguage == 1) {
                iv_ad_view.setVisibility(View.GONE);
                rl_google_ad.setVisibility(View.VISIBLE);
            } else {
                iv_ad_view.setVisibility(View.VISIBLE);
                rl_google_ad.setVisibility(View.GONE);
            }

            apptourScienceTechnology = SharedPreferencesDalvoVel.getBoolean("appTourScienceTechnology", false);
            // The no-news text comes from the "no_news_found" preference read above, or empty if
            // it was never stored.
            tv_no_news_found.setText(no_news_foundString);
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Installs the toolbar as the action bar with an up arrow; a missing "title" extra makes the
     * SpannableString constructor throw, which the try in onCreate catches and logs.
     */
    private void showactionbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar1 = (ActionBar) getSupportActionBar();
        actionBar1.setDisplayHomeAsUpEnabled(true);
        SpannableString s = new SpannableString(title);
        // The span covers the whole title, from 0 to its length, so every character gets the same
        // font family.
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar1.setTitle(s);
    }

    /**
     * Both the retry button and the slow-internet panel rerun showview, which sends a fresh
     * request or shows the offline panel again.
     */
    private void onclick() {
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

    private void setproperty() {
        // count is passed to the adapter as is; no shown code assigns it, so it is the default 0.
        newsListRVAdapterforDash = new NewsRegionalRVAdapterforDash(NewsRegionalActivity.this, articlesListData, count);
        rv_news.setHasFixedSize(true);
        // A grid with span count 1 lays the articles out as a single vertical column.
        GridLayoutManager horizontalLayoutManager1 = new GridLayoutManager(NewsRegionalActivity.this, 1);
        rv_news.setLayoutManager(horizontalLayoutManager1);
        rv_news.setAdapter(newsListRVAdapterforDash);
    }

    /**
     * The progress bar is shown before the connectivity check; on the offline path it is hidden
     * again and the no-internet panel is shown, and no request is sent.
     */
    private void showview() {
        ll_progressbar.setVisibility(View.VISIBLE);
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, regionalNewsReceiver, new IntentFilter("com.dalvovel.newslistreligion"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        ConnectionDetector cd = new ConnectionDetector();
        if (cd.isOnline()) {
            // The first argument is the fixed "1", and the second is the search key; the result
            // comes back only as a broadcast on the given action.
            new GetDataAsyncTask("newsList", "com.dalvovel.newslistreligion").execute(new String[]{"1", searchkey});
        } else {
            ll_progressbar.setVisibility(View.GONE);
            ll_nointernatefound.setVisibility(View.VISIBLE);
        }
    }

    public void addApi() {
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, regionalNewsReceiver, new IntentFilter("com.dalvovel.newslistreligion"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    /**
     * Only extras whose "broadcast_type" is "ASYNC_TASK" are handled; other types, and intents
     * without extras, are ignored.
     */
    private BroadcastReceiver regionalNewsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundleImage = intent.getExtras();
            if (bundleImage != null) {
                switch (bundleImage.getString("broadcast_type")) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundleImage);
                        break;
                }
            }
        }
    };

    /**
     * Hides the progress bar for every result, then handles only "newsList"; for example, an
     * "addWhatsappCall" result arriving on the same action just hides the progress bar.
     */
    void getAsyncResult(Bundle mBundle) {
        int Status = mBundle.getInt("status_code_async");
        String responseCode = mBundle.getString("message_async");
        String responseObject = mBundle.getString("object_async");
        String type_async = mBundle.getString("type_async");
        ll_progressbar.setVisibility(View.GONE);
        switch (type_async) {
            case "newsList":
                // Status 1 hides all three error panels and parses the list; 0 shows the no-news
                // panel; 2 shows a server-error toast; any other value, such as 3, shows the
                // slow-internet panel.
                switch (Status) {
                    case 1:
                        ll_slowinternet.setVisibility(View.GONE);
                        ll_nointernatefound.setVisibility(View.GONE);
                        ll_nonewsfound.setVisibility(View.GONE);
                        newslistResponse(responseObject, responseCode);
                        break;
                    case 0:
                        ll_nonewsfound.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, Utils._SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }
    }

    /**
     * The raw response is cached under "newsRegional_data" before the list is replaced, then the
     * shared list is cleared and refilled and the adapter is told to redraw. Any exception is
     * logged; a parse failure occurs before the clear, so the shown list stays as it was.
     */
    void newslistResponse(String response, String responseCode) {
        try {
            Gson gson = new Gson();
            ArticlesListResponse articlesListResponse = gson.fromJson(response, ArticlesListResponse.class);
            SharedPreferencesDalvoVel.putString("newsRegional_data", response);
            articlesListData.clear();
            articlesListData.addAll(articlesListResponse.data);
            newsListRVAdapterforDash.notifyDataSetChanged();
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }

    }

    /**
     * Builds a dialog whose two rows show the "whatsapp_message" and "call" preference texts, each
     * with an action, plus a cancel row that only dismisses it.
     */
    private void dialogselectCall() {
        final Dialog dialog = new Dialog(NewsRegionalActivity.this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);
        // Setting the layout after setContentView stretches the dialog to full screen width, while
        // its height wraps the content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        LayoutRipple lr_message = (LayoutRipple) dialog.findViewById(R.id.lr_message);
        LayoutRipple lr_call = (LayoutRipple) dialog.findViewById(R.id.lr_call);
        LayoutRipple lr_cancel = (LayoutRipple) dialog.findViewById(R.id.lr_cancel);
        TextView tv_whatsapp_message = (TextView) dialog.findViewById(R.id.tv_whatsapp_message);
        TextView tv_call = (TextView) dialog.findViewById(R.id.tv_call);
        String whatsapp_message = SharedPreferencesDalvoVel.getString("whatsapp_message", "");
        String call = SharedPreferencesDalvoVel.getString("call", "");
        tv_whatsapp_message.setText(whatsapp_message);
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
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in without placing the call,
                // and the report request is sent after the dialer is started.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + advertiseListResponse.data.advertiseLink));
                startActivity(intent);
                ConnectionDetector cd = new ConnectionDetector();
                if (cd.isOnline()) {
                    // The call path sends "2" as the first argument where the WhatsApp path sends
                    // "1", with the same "5" and advertise id; offline, only a toast is shown.
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.newslistreligion").execute(new String[]{"2", "5", advertiseListResponse.data.advertiseId});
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
     * Opens a WhatsApp chat link for the advertise number in whatever app handles the URL, then
     * reports the contact to the server when online. Any exception is only printed, which also
     * skips the report.
     */
    public void openWhatsApp() {
        try {
            // The phone number is the fixed digits "91" followed by the advertise link.
            String smsNumber = "91" + advertiseListResponse.data.advertiseLink;
            Intent sendIntent = new Intent("android.intent.action.VIEW");
            String url = "http://api.whatsapp.com/send?phone=" + smsNumber + "&text=From : DalvoVel Video App";
            sendIntent.setData(Uri.parse(url));
            startActivity(sendIntent);
            ConnectionDetector cd = new ConnectionDetector();
            if (cd.isOnline()) {
                new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.newslistreligion").execute(new String[]{"1", "5", advertiseListResponse.data.advertiseId});
            } else {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every lookup here depends on setContentView having inflated the layout first;
     * lr_slow_internet and the three hint frames are looked up but get no listener in this class.
     */
    private void initItwidget() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        rv_news = (RecyclerView) findViewById(R.id.rv_news);
        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar);
        ll_nonewsfound = (LinearLayout) findViewById(R.id.ll_nonewsfound);
        ll_nointernatefound = (LinearLayout) findViewById(R.id.ll_nointernatefound);
        lr_retry = (LayoutRipple) findViewById(R.id.lr_retry);
        ll_slowinternet = (LinearLayout) findViewById(R.id.ll_slowinternet);
        iv_ad_view = (ImageView) findViewById(R.id.iv_ad_view);
        tv_no_news_found = (TextView) findViewById(R.id.tv_no_news_found);
        lr_slow_internet = (LayoutRipple) findViewById(R.id.lr_slow_internet);
        rl_google_ad = (RelativeLayout) findViewById(R.id.rl_google_ad);
        fl_help_hint = (FrameLayout) findViewById(R.id.fl_help_hint);
        fl_search_hint = (FrameLayout) findViewById(R.id.fl_search_hint);
        fl_newsCatagory_hint = (FrameLayout) findViewById(R.id.fl_newsCatagory_hint);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.search_subcatagary_view,menu);
        // The help item is looked up after inflation so it can be hidden below.
        menu_help = menu.findItem(R.id.menu_help);
        // Stored help data is absent when the preference has never been written
        if (helpIteamDataList != null) {
            // The help item is hidden as soon as any stored entry has helpDataType 11; the loop
            // keeps going after a match, but later matches change nothing.
            for (int i=0;i<helpIteamDataList.size();i++){
                if (helpIteamDataList.get(i).helpDataType == 11){
                    menu_help.setVisible(false);
                }
            }
        }
        return super.onCreateOptionsMenu(menu);

    }

    private void setItemsVisibility(Menu menu, MenuItem exception, boolean visible) {
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem menuItem = menu.getItem(i);
            if (menuItem != exception) menuItem.setVisible(visible);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()){
            case R.id.action_search:
                // The search screen is opened with searchVideotype 0.
                intent = new Intent(getApplicationContext(), SearchScienceAndTechnologyVideoActivity.class);
                intent.putExtra("searchVideotype",0);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

            case R.id.menu_help:
                intent = new Intent(getApplicationContext(), DalvovelHelpActivity.class);
                intent.putExtra("helpType", helpType);
                // CLEAR_TOP brings an existing help activity to the front and finishes any
                // activities above it instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

            case R.id.menu_home:
                // CLEAR_TOP makes this return to an existing dashboard, closing this screen and
                // any other activities above it.
                intent = new Intent(getApplicationContext(), DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;

        }
        // Each handled case breaks here, so the superclass still sees every selection.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Going up is the same as back: the activity finishes with the reverse slide animation.
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    @Override
    public void onBackPressed() {
        finish();
        // left_in/right_out mirror the right_in/left_out used when opening screens from this one.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }



    @Override
    public void onResume() {
        // Resume the AdView.
        if (adView != null) {
            // The ad view is resumed before the rest of the resume work.
            adView.resume();
        }
        super.onResume();
        // showview below repeats this guarded check, so this runs only when nothing else has
        // registered the receiver yet.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, regionalNewsReceiver, new IntentFilter("com.dalvovel.newslistreligion"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        // The list is requested again on every resume, so returning from search, help or the
        // dialer reloads it.
        showview();
    }


    /**
     * The receiver is not unregistered while paused, so results that arrive in the background
     * still update the views; it is released only here.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        if (receiverRegistered) {
            unregisterReceiver(regionalNewsReceiver);
            receiverRegistered = false;
        }
    }

}
