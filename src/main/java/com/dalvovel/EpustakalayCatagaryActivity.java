/*
 * Shows a two-column grid of e-library categories fetched from the server, with a banner ad and
 * toolbar shortcuts to home, help and search. The fetch is started in showview, which hands the
 * request to GetDataAsyncTask. The reply comes back as a local broadcast on the
 * "com.dalvovel.probleamsolution" action and passes through epustakalayCategoryReceiver and
 * getAsyncResult into epustakalayResponse, which refills the list the grid adapter shows. The
 * receiver must be registered before a request can be answered, so receiverRegistered guards every
 * register and unregister call. Because onResume calls showview, the list is fetched again each
 * time the screen comes back into view.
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
import android.view.Window;
import android.view.WindowManager;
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

import com.dalvovel.adapter.ViewePustakalayCatagoryListRVAdapter;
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

public class EpustakalayCatagaryActivity extends BaseActivity implements Utils {
    /**
     * Backing list shared by reference with the grid adapter built in setproperty, so it must be
     * changed in place (clear/addAll) rather than reassigned, or the adapter would keep showing
     * the old list.
     */
    ArrayList<ViewMessageListData> viewMessageListData = new ArrayList<>();
    GridView rv_news;
    Toolbar toolbar;
    LinearLayout ll_nomessagefound, ll_nointernatefound, ll_progressbar, ll_slowinternet;
    LayoutRipple lr_retry, lr_slow_internet;
    String response = " ";
    ViewePustakalayCatagoryListRVAdapter ViewePustakalayCatagoryListRVAdapter;
    int newsType;
    String searchkey = "";
    Context mContext;
    /**
     * helpType comes from the launching intent (default 1) and is forwarded to the help screen.
     * defaultlanguage picks which ad container is shown at the end of onCreate.
     */
    int helpType,defaultlanguage;
    long bannertime;
    String e_pustakalayString,no_message_foundString,helpDataType;
    MenuItem menu_help;
    boolean activityPaused = false;
    /**
     * Tracks whether epustakalayCategoryReceiver is registered, so that addApi, showview and
     * onResume register it at most once and onDestroy unregisters it only if it was registered.
     */
    private boolean receiverRegistered = false;
    /**
     * Parsed from the JSON string stored under "helpdataTypeList". It is read in
     * onCreateOptionsMenu to decide whether the help menu item stays visible.
     */
    ArrayList<HelpData> helpIteamDataList;
    TextView tv_no_message;

    RelativeLayout rl_google_ad;
    ImageView iv_ad_view;
    private AdView adView;
    int count;
    private boolean adSetornot = true;
    FrameLayout fl_help_hint, fl_search_hint, fl_pustakalayCatagory_hint;
    AdvertiseListResponse advertiseListResponse;
    private boolean apptourEpustakalay = true;
    AdRequest adRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_epustakalay_catagory);

        try {
            mContext = getApplicationContext();
            helpType = getIntent().getIntExtra("helpType", 1);
            SharedPreferencesDalvoVel.init(mContext);
            // The banner time defaults to 7000 and the language position defaults to 3 when no
            // value has been stored yet.
            bannertime = SharedPreferencesDalvoVel.getLong("bannerTime", 7000L);
            defaultlanguage = SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3);
            e_pustakalayString = SharedPreferencesDalvoVel.getString("e_pustakalay", "");

            apptourEpustakalay = SharedPreferencesDalvoVel.getBoolean("appTourEpustakalay", false);
            no_message_foundString = SharedPreferencesDalvoVel.getString("no_message_found", "");
            helpDataType = SharedPreferencesDalvoVel.getString("helpdataTypeList", "");
            Gson gson = new Gson();
            Type helpDataListType = new TypeToken<ArrayList<HelpData>>() {
            }.getType();
            // Gson turns the stored JSON array into HelpData objects through the TypeToken,
            // because a plain ArrayList.class would lose the element type.
            helpIteamDataList = gson.fromJson(helpDataType, helpDataListType);

            //---------------------------------google_ad------------------------

            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {


                }
            });
            // The banner is requested here for every language; the branch below only decides which
            // of the two ad containers is visible.
            adView = findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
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
                public void onAdOpened() {            }

                @Override
                public void onAdLeftApplication() {            }

                @Override
                public void onAdClosed() {            }

                @Override
                public void onAdClicked() {            }
            });

            // Views must be found before showactionbar, setproperty and onclick use them, and
            // SharedPreferencesDalvoVel.init must run before the reads above.
            initItwidget();
            showactionbar();
            addApi();
            setproperty();
            onclick();
            tv_no_message.setText(no_message_foundString);

                // Language position 1 shows the Google ad container and hides the image ad. Any
                // other value, including the default 3, does the reverse.
                if (defaultlanguage == 1) {
                    iv_ad_view.setVisibility(View.GONE);
                    rl_google_ad.setVisibility(View.VISIBLE);
                } else {
                    iv_ad_view.setVisibility(View.VISIBLE);
                    rl_google_ad.setVisibility(View.GONE);
                }


        } catch (Exception e) {
            // Any failure during setup is only logged, so the screen can still open with parts of
            // it not set up.
            ShowLogToast.ShowLog(e.getMessage());
        }

    }

    /**
     * The title text comes from the stored "e_pustakalay" string and gets a font span over its
     * whole length before it is set on the toolbar's action bar.
     */
    private void showactionbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        SpannableString s = new SpannableString(e_pustakalayString);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
    }

    /**
     * Both the retry button and the slow-internet banner re-run showview, which repeats the whole
     * fetch.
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

    /**
     * The adapter is given the same viewMessageListData instance that epustakalayResponse later
     * fills, which is why notifyDataSetChanged there is enough to refresh the grid.
     */
    private void setproperty() {
        ViewePustakalayCatagoryListRVAdapter = new ViewePustakalayCatagoryListRVAdapter(this, viewMessageListData);
        rv_news.setNumColumns(2);
        rv_news.setAdapter(ViewePustakalayCatagoryListRVAdapter);
    }

    /**
     * Shows the progress bar, makes sure the receiver is listening, and then starts the category
     * request if the device is online. It passes "2" and an empty string as task arguments and
     * uses "viewEPustakalayCategoryList" as the request type that getAsyncResult matches on.
     */
    private void showview() {
        ll_progressbar.setVisibility(View.VISIBLE);
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, epustakalayCategoryReceiver, new IntentFilter("com.dalvovel.probleamsolution"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        if (new ConnectionDetector().isOnline()) {
            new GetDataAsyncTask("viewEPustakalayCategoryList", "com.dalvovel.probleamsolution").execute("2", "");
            ll_nointernatefound.setVisibility(View.GONE);

        } else {
            // When offline, no request is sent; the no-internet layout, whose retry button calls
            // this method again, is shown instead.
            ll_nointernatefound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registers the receiver in onCreate, so it is already listening before onResume starts the
     * first fetch.
     */
    public void addApi() {
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, epustakalayCategoryReceiver, new IntentFilter("com.dalvovel.probleamsolution"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    /**
     * Listens for results sent back by GetDataAsyncTask. Only extras whose broadcast_type is
     * "ASYNC_TASK" are passed on; intents without extras are ignored.
     */
    private BroadcastReceiver epustakalayCategoryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String broadcast_type = bundle.getString("broadcast_type");
                switch (broadcast_type) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);
                        break;

                    default:
                        break;
                }
            }
        }
    };

    /**
     * Reads the status code, message, payload and request type from the broadcast extras. It hides
     * the progress bar for any reply, then acts only on replies of the category-list type.
     */
    void getAsyncResult(Bundle bundle) {
        int status = bundle.getInt("status_code_async");
        String msg = bundle.getString("message_async");
        String data = bundle.getString("object_async");
        String requestType = bundle.getString("type_async");
        ll_progressbar.setVisibility(View.GONE);
        switch (requestType) {
            case "viewEPustakalayCategoryList":
                // status: 0 = no data, 1 = success, 2 = server error, other = connection problem
                switch (status) {
                    // Status 0 and status 2 leave the slow-internet banner as it was; only status
                    // 1 hides it.
                    case 0:
                        ll_nomessagefound.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        ll_slowinternet.setVisibility(View.GONE);
                        ll_nomessagefound.setVisibility(View.GONE);
                        epustakalayResponse(data, msg);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        // Any other status shows the slow-internet banner, and tapping it retries
                        // through showview.
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Parses the JSON into ViewMessageListResponse and stores the raw JSON under
     * "epustakalay_data". It then swaps the grid's contents in place. If parsing throws, the
     * exception is only logged and the grid keeps its previous items.
     */
    void epustakalayResponse(String data, String msg) {
        try {
            ViewMessageListResponse advertises = new Gson().fromJson(data, ViewMessageListResponse.class);
            SharedPreferencesDalvoVel.putString("epustakalay_data", data);
            viewMessageListData.clear();
            // The grid is updated only after the parse and the preference write have both
            // succeeded.
            viewMessageListData.addAll(advertises.data);
            ViewePustakalayCatagoryListRVAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Builds a full-width, cancelable dialog with message, call and cancel actions whose labels
     * come from the stored "whatsapp_message" and "call" strings. Both the message and call
     * actions read advertiseListResponse, so that response must have been set before the dialog is
     * shown.
     */
    private void dialogpopup() {
        final Dialog dialog = new Dialog(EpustakalayCatagaryActivity.this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        LayoutRipple lr_message = dialog.findViewById(R.id.lr_message);
        LayoutRipple lr_call = dialog.findViewById(R.id.lr_call);
        LayoutRipple lr_cancel = dialog.findViewById(R.id.lr_cancel);
        TextView tv_whatsapp_message = dialog.findViewById(R.id.tv_whatsapp_message);
        TextView tv_call = dialog.findViewById(R.id.tv_call);
        String messageString = SharedPreferencesDalvoVel.getString("whatsapp_message", "");
        String callString = SharedPreferencesDalvoVel.getString("call", "");
        tv_whatsapp_message.setText(messageString);
        tv_call.setText(callString);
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
                // ACTION_DIAL opens the dialer with the number filled in without placing the call.
                // After that, an "addWhatsappCall" request is sent with "2" as its first argument,
                // where the message path sends "1".
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + advertiseListResponse.data.advertiseLink));
                startActivity(intent);
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.probleamsolution").execute("2", "5",advertiseListResponse.data.advertiseId);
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


    public void openWhatsApp() {
        try {
            // The advertise link is prefixed with "91" to form the phone parameter; for example, a
            // link of "12345" becomes "9112345". The "From : DalvoVel Video App" text is appended
            // as a query parameter on the send URL.
            String smsNumber = "91" + advertiseListResponse.data.advertiseLink;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + smsNumber + "&text=From : DalvoVel Video App"));
            startActivity(i);
            // The "addWhatsappCall" request is sent only when the device is online. When offline,
            // a toast is shown, but the chat has already been opened by that point.
            if (new ConnectionDetector().isOnline()) {
            new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.probleamsolution").execute("1", "5", advertiseListResponse.data.advertiseId);
            } else {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            // Failures here are printed and swallowed, so the dialog still closes afterwards.
            e.printStackTrace();
        }
    }


    /**
     * Sets the visibility of every item in the menu except the one passed as exception, which is
     * matched by reference.
     */
    private void setItemsVisibility(Menu menu, MenuItem exception, boolean visible) {
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            if (item != exception) item.setVisible(visible);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.search_subcatagary_view, menu);
        menu_help = menu.findItem(R.id.menu_help);
        // The null check in the loop condition lets a missing help list skip the loop. A single
        // entry with helpDataType 14 is enough to hide the help item.
        for (int i = 0; helpIteamDataList != null && i < helpIteamDataList.size(); i++) {
            if (helpIteamDataList.get(i).helpDataType == 14) {
                menu_help.setVisible(false);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Home and help both launch with NEW_TASK and CLEAR_TOP, so an existing instance of
            // the target higher in the stack is reused and the activities above it are closed.
            case R.id.menu_home:
                Intent dashIntent = new Intent(getApplicationContext(), DashboardActivity.class);
                dashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(dashIntent);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;
            case R.id.menu_help:
                Intent helpIntent = new Intent(getApplicationContext(), DalvovelHelpActivity.class);
                helpIntent.putExtra("helpType", helpType);
                helpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(helpIntent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case R.id.action_search:
                // The search screen is opened with video type 0 and news/e-library type 2.
                Intent intent = new Intent(this, SearchNewsEpustakalayActivity.class);
                intent.putExtra("searchVideotype", 0);
                intent.putExtra("newsEpustakalayType", 2);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

            default:
                break;
        }

        // The super call runs for every item, including the ones already handled above.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Every view used by showactionbar, setproperty, onclick and the ad branch in onCreate is
     * looked up here, so this must run before any of them.
     */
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
        fl_pustakalayCatagory_hint = findViewById(R.id.fl_pustakalayCatagory_hint);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation follows the same path as back: the activity finishes with the
        // left-in/right-out transition.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }


    @Override
    public void onResume() {
        // adView is checked for null because the banner setup in onCreate runs inside a try and
        // may not have completed.
        if(adView!=null){
            adView.resume();
        }
        super.onResume();
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, epustakalayCategoryReceiver, new IntentFilter("com.dalvovel.probleamsolution"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        // Calls showview on every resume, so coming back to this screen always shows the progress
        // bar and fetches the categories again.
        showview();

    }

    @Override
    public void onDestroy() {
        if(adView!=null){
            adView.destroy();
        }
        super.onDestroy();
        if (receiverRegistered) {
            // The receiver is only unregistered in onDestroy, so broadcasts can still reach this
            // activity while it is paused or stopped.
            unregisterReceiver(epustakalayCategoryReceiver);
            receiverRegistered = false;
        }
    }

}
