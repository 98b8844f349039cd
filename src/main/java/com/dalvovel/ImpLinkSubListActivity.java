/*
 * Shows a list of link entries in a RecyclerView, fetched through GetDataAsyncTask, with each
 * reply coming back as a broadcast on the "com.dalvovel.videolist" action. onCreate binds the
 * views, loads a banner ad and attaches the adapter, then showviews registers the receiver and
 * starts a list request and a category request. The receiver passes "ASYNC_TASK" broadcasts to
 * getAsyncResult, which uses the request type and status code either to toggle the empty, offline
 * and slow-network panels or to parse the JSON with Gson into the shared lists. The search menu
 * sends the list request again with the query. The receiverRegistered flag keeps registration
 * single across showviews and onResume until onDestroy unregisters it.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.ImpCategoryAdapter;
import com.dalvovel.adapter.ImapLinkAdapter;
import com.dalvovel.dto.AdvertiseListResponse;
import com.dalvovel.dto.ImpCatagaryListData;
import com.dalvovel.dto.ImpCatagoryResponse;
import com.dalvovel.dto.ImpLinkData;
import com.dalvovel.dto.ImpLinkResponse;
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

import java.util.ArrayList;

public class ImpLinkSubListActivity extends BaseActivity implements Utils {

    /**
     * Read in onCreate from the "select_category" preference, defaulting to an empty string.
     */
    String selectCat;

    RelativeLayout rl_google_ad;

    /**
     * Stored language position, defaulting to 3; a value of 1 shows the Google ad container and
     * hides the image ad view, and any other value does the reverse.
     */
    int defaultlanguage;

    ImapLinkAdapter imapLinkAdapter;

    ImpCategoryAdapter impCategoryAdapter;

    ImageView iv_ad_view;

    Toolbar toolbar;

    LinearLayout ll_progressbar, ll_novideofound, ll_nointernatefound, ll_slowinternet;

    LayoutRipple lr_slow_internet;

    RecyclerView rv_videolist;

    Context mContext;

    /**
     * Read from the "bannerTime" preference with a default of 7000.
     */
    long bannertime;

    String bannerChangeOrNot;
    private AdView adView;

    AdRequest adRequest;

    boolean adSetornot = true;

    private String response = " ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so the screenshot restriction applies before any content
        // is drawn.
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_implink_sub_catagary);
        // Wraps the whole setup, so an exception at any step is only logged and the activity stays
        // on screen partly set up.
        try {
            mContext = getApplicationContext();

            // The preference helper must be initialised before any of the getString, getInt or
            // getLong reads below.
            SharedPreferencesDalvoVel.init(mContext);
            selectCat = SharedPreferencesDalvoVel.getString("select_category", "");

            // The initialisation callback is empty, and the ad request below is sent at once
            // without waiting for it.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            adView = (AdView) findViewById(R.id.ad_view);
            // This local adRequest hides the field of the same name, so the field stays null.
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The listener is attached after loadAd is called; only the loaded and failed
            // callbacks do anything, and they only log.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    ShowLogToast.ShowLog("Ad loaded");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    ShowLogToast.ShowLog("Ad failed to loaded");
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                }
            });

            // Must run before showactionbar, setproperties, showviews and onclick, because each of
            // them uses the views found here.
            initItwidget();

            defaultlanguage = SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3);
            bannertime = SharedPreferencesDalvoVel.getLong("bannerTime", 7000);
            bannerChangeOrNot = SharedPreferencesDalvoVel.getString("bannerChangeOrNot", "");

            // getStringExtra returns null when the extra is missing, which replaces the
            // empty-string defaults set in the field declarations.
            catagaryId = getIntent().getStringExtra("catagary");
            catagaryTitle = getIntent().getStringExtra("catagaryname");

            MethodUtils.changeApplicationLanguage(mContext);
            showactionbar();
            setproperties();
            showviews();
            onclick();

            if (defaultlanguage == 1) {
                iv_ad_view.setVisibility(View.GONE);
                rl_google_ad.setVisibility(View.VISIBLE);
            } else {
                iv_ad_view.setVisibility(View.VISIBLE);
                rl_google_ad.setVisibility(View.GONE);

            }

        } catch (Exception e) {
            ShowLogToast.ShowLog("implink sub catagry activity", e.getMessage());
        }
    }

    /**
     * Relies on toolbar already being bound. After setSupportActionBar the support action bar is
     * that toolbar, and its title is fixed to "IMP Link" with a TypefaceSpan covering the whole
     * string.
     */
    private void showactionbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        SpannableString s = new SpannableString("IMP Link");
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);

    }

    /**
     * The adapter keeps a reference to impLinkData, so later responses refresh the screen by
     * changing that same list and calling notifyDataSetChanged. Assigning a new list to the field
     * would stop updating the display.
     */
    private void setproperties() {
        imapLinkAdapter = new ImapLinkAdapter(this, impLinkData);
        rv_videolist.setLayoutManager(new LinearLayoutManager(this));
        rv_videolist.setAdapter(imapLinkAdapter);
    }

    private void onclick() {

        // Retry action: hides the slow-network panel and calls showviews again, which sends both
        // requests with the current searchkey.
        lr_slow_internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_slowinternet.setVisibility(View.GONE);
                showviews();
            }
        });

    }

    private void registerVideolistReceiver() {
        // Registered as not exported, so only broadcasts from inside this app reach
        // impLinkReceiver.
        ContextCompat.registerReceiver(this, impLinkReceiver, new IntentFilter("com.dalvovel.videolist"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Registers the receiver, at most once, before sending the requests, so replies cannot arrive
     * while nothing is listening. The list request receives "1" and searchkey, and the category
     * request receives searchkey alone.
     */
    private void showviews() {

        if (!receiverRegistered) {
            registerVideolistReceiver();
            receiverRegistered = true;
        }

        // Both requests reply on the same "com.dalvovel.videolist" action, and getAsyncResult
        // tells them apart by type_async. Connectivity is checked separately for each, so while
        // offline the no-internet view is set twice.
        if (new ConnectionDetector().isOnline())
            new GetDataAsyncTask("viewImpLinkList", "com.dalvovel.videolist").execute("1", searchkey);
        else
            ll_nointernatefound.setVisibility(View.VISIBLE);

        if (new ConnectionDetector().isOnline())
            new GetDataAsyncTask("viewImpLinkCategoryList", "com.dalvovel.videolist").execute(searchkey);
        else
            ll_nointernatefound.setVisibility(View.VISIBLE);

    }

    /**
     * Set when the receiver is registered in showviews or onResume and cleared in onDestroy, so
     * registerReceiver and unregisterReceiver each run once per registration.
     */
    boolean receiverRegistered = false;

    /**
     * Intents without extras are ignored. Switching on a String throws NullPointerException when
     * "broadcast_type" is absent, and any other type value is ignored.
     */
    private BroadcastReceiver impLinkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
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
     * Items are compared by reference, so only the exact MenuItem passed as exception keeps its
     * current visibility.
     */
    private void setItemsVisibility(Menu menu, MenuItem exception, boolean visible) {
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            if (item != exception) {
                item.setVisible(visible);
            }
        }
    }

    /**
     * Holds the last submitted query; it starts empty and goes back to empty when the search close
     * button is pressed. showviews and the retry action reuse it.
     */
    String searchkey = "";

    MenuItem menu_home;

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        getMenuInflater().inflate(R.menu.iteam_search, menu);

        final MenuItem searchItem = menu.findItem(R.id.action_search);

        menu_home = menu.findItem(R.id.menu_home);

        // The home item is forced visible here and again after each visibility change below,
        // because setItemsVisibility also hides it.
        menu_home.setVisible(true);

        final SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // searchkey is updated only when online, so an offline submit leaves the previous
                // query for later retries. Returning false lets SearchView carry out its default
                // submit handling as well.
                if (new ConnectionDetector().isOnline()) {
                    searchkey = query;
                    ll_progressbar.setVisibility(View.VISIBLE);
                    new GetDataAsyncTask("viewImpLinkList", "com.dalvovel.videolist").execute("1", query);
                } else {
                    ll_nointernatefound.setVisibility(View.VISIBLE);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                return false;
            }
        });

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the search field expands, every other item is hidden, and then home is
                // shown again.
                setItemsVisibility(menu, searchItem, false);
                menu_home.setVisible(true);
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // When the search view closes, every item is restored.
                setItemsVisibility(menu, searchItem, true);
                menu_home.setVisible(true);
                return false;
            }
        });

        // Replaces the default clear behaviour: the text and the query are emptied, searchkey is
        // reset, and the list is requested again with an empty key.
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up through the activity rather than searchView; the id belongs to the
                // AppCompat SearchView's own text field.
                EditText et = findViewById(R.id.search_src_text);
                et.setText("");
                searchView.setQuery("", false);
                menu_home.setVisible(true);
                if (new ConnectionDetector().isOnline()) {
                    searchkey = "";
                    ll_progressbar.setVisibility(View.VISIBLE);
                    new GetDataAsyncTask("viewImpLinkList", "com.dalvovel.videolist").execute("1", searchkey);
                } else {
                    ll_nointernatefound.setVisibility(View.VISIBLE);
                }
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_home:
                // CLEAR_TOP together with NEW_TASK brings an existing DashboardActivity to the
                // front and clears the activities above it. The case does not return true, so
                // control still falls through to super.
                Intent mainIntent = new Intent(getApplicationContext(), DashboardActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // Handles the result broadcast by GetDataAsyncTask
    void getAsyncResult(Bundle bundle) {

        int status_code = bundle.getInt("status_code_async");
        String message = bundle.getString("message_async");
        String type = bundle.getString("type_async");
        String data = bundle.getString("object_async");

        switch (type) {

            case "viewImpLinkCategoryList":
                switch (status_code) {
                    case 0:// NO DATA
                        ll_novideofound.setVisibility(View.VISIBLE);
                        break;
                    case 1:// SUCCESS
                        ll_novideofound.setVisibility(View.GONE);
                        getimpLinkcatResponse(data, message);
                        break;
                    case 2:// SERVER ERROR
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        break;
                }
                break;

            // Unlike the category branch, this branch hides the progress bar first, whatever the
            // status turns out to be.
            case "viewImpLinkList":
                ll_progressbar.setVisibility(View.GONE);
                switch (status_code) {
                    case 0:// NO DATA
                        ll_novideofound.setVisibility(View.VISIBLE);
                        break;
                    case 1:// SUCCESS
                        ll_nointernatefound.setVisibility(View.GONE);
                        ll_novideofound.setVisibility(View.GONE);
                        impLinkResponse(data, message);
                        break;
                    case 2:// SERVER ERROR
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
     * Parses before caching, so the raw JSON is stored under "implink_data" only when Gson throws
     * nothing. Any exception, including from the list update, is logged and leaves the current
     * list contents as they were.
     */
    void getimpLinkcatResponse(String data, String message) {
        try {
            ll_progressbar.setVisibility(View.GONE);

            ImpCatagoryResponse impCatagoryResponse = new Gson().fromJson(data, ImpCatagoryResponse.class);

            SharedPreferencesDalvoVel.putString("implink_data", data);


            impCatagaryListData.clear();
            impCatagaryListData.addAll(impCatagoryResponse.data);
            impCategoryAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            ShowLogToast.ShowLog("Booking List Exception--" + e.getMessage());

        }
    }

    ImpLinkResponse impLinkResponse;

    AdvertiseListResponse advertiseListResponse;

    /**
     * Builds a cancelable dialog that shows the WhatsApp message and call text stored in
     * preferences. The call option opens the dialer with a tel: URI built from advertiseLink; the
     * activity is reported through "addWhatsappCall" with "2", "5" and advertiseId only when
     * online, while the dialer opens either way.
     */
    private void dialogselectCall() {
        final Dialog dialog = new Dialog(ImpLinkSubListActivity.this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);
        // setLayout comes after setContentView so the window takes full width with content height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LayoutRipple lr_message = dialog.findViewById(R.id.lr_message);
        LayoutRipple lr_call = dialog.findViewById(R.id.lr_call);
        LayoutRipple lr_cancels = dialog.findViewById(R.id.lr_cancel);

        TextView tv_whatsapp_message = dialog.findViewById(R.id.tv_whatsapp_message);
        TextView tv_call = dialog.findViewById(R.id.tv_call);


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
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + advertiseListResponse.data.advertiseLink));
                startActivity(intent);

                if (new ConnectionDetector().isOnline())
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.videolist").execute("2", "5", advertiseListResponse.data.advertiseId);
                else
                    ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);

                dialog.dismiss();

            }
        });

        lr_cancels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Prepends "91" to advertiseLink and opens a WhatsApp send URL through ACTION_VIEW, then
     * reports with "1" where the call path uses "2". Any exception, including a missing handler
     * for the intent, is caught and printed.
     */
    public void openWhatsApp() {
        try {
            String smsNumber = "91" + advertiseListResponse.data.advertiseLink;
            Intent sendIntent = new Intent("android.intent.action.VIEW");
            sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + smsNumber + "&text=From : DalvoVel Video App"));
            startActivity(sendIntent);

            if (new ConnectionDetector().isOnline())
                new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.videolist").execute("1", "5", advertiseListResponse.data.advertiseId);
            else
                ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Hides the progress bar, then replaces the contents of impLinkData in place with the parsed
     * entries. If parsing throws, the exception is logged and the list keeps its previous entries.
     */
    void impLinkResponse(String data, String message) {

        try {
            ll_progressbar.setVisibility(View.GONE);
            impLinkResponse = new Gson().fromJson(data, ImpLinkResponse.class);
            impLinkData.clear();
            impLinkData.addAll(impLinkResponse.data);
            imapLinkAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }

    }

    /**
     * Both lists keep their identity for the life of the activity and are only cleared and
     * refilled, which is what keeps adapters built on them valid.
     */
    ArrayList<ImpLinkData> impLinkData = new ArrayList<ImpLinkData>();
    ArrayList<ImpCatagaryListData> impCatagaryListData = new ArrayList<ImpCatagaryListData>();
    /**
     * True from onPause until the next onResume.
     */
    boolean activityPaused = false;

    private void initItwidget() {

        toolbar = findViewById(R.id.toolbar);
        ll_progressbar = findViewById(R.id.ll_progressbar);
        ll_novideofound = findViewById(R.id.ll_novideofound);
        ll_nointernatefound = findViewById(R.id.ll_nointernatefound);
        rv_videolist = findViewById(R.id.rv_videolist);
        iv_ad_view = findViewById(R.id.iv_ad_view);
        rl_google_ad = findViewById(R.id.rl_google_ad);
        ll_slowinternet = findViewById(R.id.ll_slowinternet);
        lr_slow_internet = findViewById(R.id.lr_slow_internet);

    }

    /**
     * Sends the toolbar up arrow through onBackPressed, so it gets the same finish and transition
     * as the back key.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // Calls finish without calling super, so the back key always closes this activity and
        // plays the left_in/right_out transition.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    /**
     * Resumes the ad before calling super and registers the receiver if it is not already
     * registered. Because the receiver is only unregistered in onDestroy, broadcasts that arrive
     * while the activity is paused still update its views.
     */
    @Override
    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();

        if (!receiverRegistered) {
            registerVideolistReceiver();
            receiverRegistered = true;
        }
        activityPaused = false;
    }

    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
        activityPaused = true;
    }

    /**
     * Destroys the ad view before calling super. Unregistering is guarded by the flag, and the try
     * block logs any exception unregisterReceiver throws, such as for a receiver that is not
     * registered.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        try {
            if (receiverRegistered) {
                unregisterReceiver(impLinkReceiver);
                receiverRegistered = false;
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Field initialisers run before onCreate, which then overwrites both values from the intent
     * extras "catagary" and "catagaryname".
     */
    String catagaryId = "", catagaryTitle = "";

}
