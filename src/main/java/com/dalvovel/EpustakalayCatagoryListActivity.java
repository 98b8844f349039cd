/*
 * Lists the items of one category page by page and offers a picker of other categories. onCreate
 * looks up views, sets up the toolbar, the ad banner and the list, and registers the broadcast
 * receiver. onResume then calls showview, which sends the first list request, installs a scroll
 * listener that asks for the next page near the end of the list, and requests the category list.
 * Each request runs in GetDataAsyncTask, and its result returns as a broadcast that
 * epustakalayReceiver hands to getAsyncResult, which updates the status views and passes the JSON
 * to the right parser. The parsers append pages to viewMessageListData, advancing pageNo, or
 * replace viewMessageCatagoryListData, while fetchingData and receiverRegistered keep requests and
 * receiver registration from doubling.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.ViewePustakalayCatagoryListRVAdapter;
import com.dalvovel.adapter.ViewePustakalayListRVAdapter;
import com.dalvovel.dto.AdvertiseListResponse;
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
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Shows the items of one category, identified by the "msgCategoryId" extra, loaded in pages of up
 * to ten. Requests go through GetDataAsyncTask, and results come back as broadcasts on the
 * "com.dalvovel.epustakalay" action.
 */
public class EpustakalayCatagoryListActivity extends BaseActivity implements Utils {
    RecyclerView rv_news;
    LinearLayout ll_progressbar, ll_nomessagefound, ll_nointernatefound, ll_slowinternet;
    LayoutRipple lr_retry, lr_slow_internet;
    TextView tv_no_message;
    ViewePustakalayListRVAdapter viewePustakalayListRVAdapter;
    ViewePustakalayCatagoryListRVAdapter ViewePustakalayCatagoryListRVAdapter;
    /**
     * Loaded items in the order received; each parsed page is appended and this class never clears
     * it, so its size also drives the paging check in the scroll listeners.
     */
    ArrayList<ViewMessageListData> viewMessageListData = new ArrayList<>();
    /**
     * Categories shown in the picker dialog; each category response replaces the whole content.
     */
    ArrayList<ViewMessageListData> viewMessageCatagoryListData = new ArrayList<>();
    Context mContext;
    Toolbar toolbar;
    int defaultlanguage;
    String msgCatagoryId;
    String epustakalayTitle, bannerChangeOrNot;
    boolean activityPaused = false;
    /**
     * Lets registration happen once and unregistration only after registration;
     * registerAsyncReceiver itself does not check, so every caller tests this flag first.
     */
    private boolean receiverRegistered = false;
    String response = " ";
    /**
     * Count of list pages parsed so far. It starts at 0 and the first request sends page "0";
     * later scroll requests send the current value, so after two parsed pages the next request
     * asks for page 2.
     */
    private int pageNo;
    /**
     * Sent as the search argument of every list request.
     */
    String searchkey = "";
    int count;
    String selectCat;
    ImageView iv_ad_view;
    Dialog dialogOpenCatagory;
    MenuItem menu_home, action_search;
    //Hint
    FrameLayout fl_pustakalayCatagory_hint;
    private AdView adView;
    RelativeLayout rl_google_ad;

    //Hint
    private boolean tourePustakalaySubcatogary = false;


    private boolean adSetornot = true;
    AdRequest adRequest;
    /**
     * True while a list page request is outstanding, so scrolling does not start a duplicate
     * request. getAsyncResult clears it when a list page result arrives.
     */
    private boolean fetchingData;
    String no_message_foundString;
    AdvertiseListResponse advertiseListResponse;
    long bannertime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_epustakalay_catagory_list);
        // Every setup step runs inside one try block, so an exception in any step is logged and
        // all later steps, including view lookup and listeners, are skipped.
        try {
            // Stores the application context in mContext and initializes the preference store
            // before any of the reads below.
            SharedPreferencesDalvoVel.init(mContext = getApplicationContext());
            bannertime = SharedPreferencesDalvoVel.getLong("bannerTime", 7000);
            defaultlanguage = SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3);
            // Category id and title come from the launching intent; dialogCatagory sets both
            // extras when it starts a new instance of this activity.
            msgCatagoryId = getIntent().getStringExtra("msgCategoryId");
            epustakalayTitle = getIntent().getStringExtra("epustakalay_catagory_name");
            tourePustakalaySubcatogary = SharedPreferencesDalvoVel.getBoolean("appTourEpustakalaySubCatogary", false);
            bannerChangeOrNot = SharedPreferencesDalvoVel.getString("bannerChangeOrNot", "");
            selectCat = SharedPreferencesDalvoVel.getString("select_category", "");
            no_message_foundString = SharedPreferencesDalvoVel.getString("no_message_found", "");


            // Initializes the ads SDK with an empty completion callback and requests the banner at
            // once; the listener below only logs load success or failure.
            MobileAds.initialize(this, (initializationStatus) -> {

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

            // Order matters: initItwidget looks up the toolbar, list and status views that
            // showactionbar, setproperty and onclick then use, and addApi registers the receiver
            // before any request can be sent.
            initItwidget();
            showactionbar();
            addApi();
            setproperty();
            onclick();

            tv_no_message.setText(no_message_foundString);
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }

    }

    private void showactionbar() {
        // setSupportActionBar must run first so getSupportActionBar returns the toolbar's bar; the
        // title is wrapped in a span that applies the named typeface over its whole length.
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        SpannableString s = new SpannableString(epustakalayTitle);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        supportActionBar.setTitle(s);
    }

    /**
     * Both the retry button and the slow-internet banner rerun showview, which resends the first
     * page only if no page has loaded and none is in flight, and resends the category request
     * whenever online.
     */
    private void onclick() {
        lr_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showview();
            }
        });
        ll_slowinternet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showview();
            }
        });

    }

    /**
     * Builds the category picker from viewMessageCatagoryListData as loaded at that moment, with a
     * fresh adapter each time it opens; an empty list gives an empty picker.
     */
    private void dialogCatagory() {
        dialogOpenCatagory = new Dialog(this);
        dialogOpenCatagory.setCancelable(true);
        dialogOpenCatagory.setContentView(R.layout.dialog_catagory);
        dialogOpenCatagory.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ListView rv_question_catagary = (ListView) dialogOpenCatagory.findViewById(R.id.rv_question_catagary);
        TextView tv_select_category = (TextView) dialogOpenCatagory.findViewById(R.id.tv_select_category);
        ImageView iv_back = (ImageView) dialogOpenCatagory.findViewById(R.id.iv_back);
        tv_select_category.setText(selectCat);
        rv_question_catagary.setAdapter(ViewePustakalayCatagoryListRVAdapter = new ViewePustakalayCatagoryListRVAdapter(this, viewMessageCatagoryListData));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogOpenCatagory.dismiss();
            }
        });

        rv_question_catagary.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a category opens another instance of this activity for it, passing the
                // chosen id and title under the same extras onCreate reads, then closes the
                // dialog.
                Intent resultIntent = new Intent(EpustakalayCatagoryListActivity.this, EpustakalayCatagoryListActivity.class);
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                resultIntent.putExtra("msgCategoryId", viewMessageCatagoryListData.get(position).msgId);
                resultIntent.putExtra("epustakalay_catagory_name", viewMessageCatagoryListData.get(position).msgTittle);
                startActivity(resultIntent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                dialogOpenCatagory.dismiss();
            }

        });
        dialogOpenCatagory.show();
    }

    private void setproperty() {
        // The adapter holds the same list object that epustakalayResponse appends to, so
        // notifyDataSetChanged is enough to show new pages.
        viewePustakalayListRVAdapter = new ViewePustakalayListRVAdapter(this, viewMessageListData, count);
        rv_news.setHasFixedSize(true);
        // A single-column GridLayoutManager; because it extends LinearLayoutManager, the scroll
        // listeners can cast it to read the last visible position.
        GridLayoutManager grd = new GridLayoutManager(this, 1);
        rv_news.setLayoutManager(grd);
        rv_news.setAdapter(viewePustakalayListRVAdapter);
    }

    private void registerAsyncReceiver() {
        // Registered as not exported, so only broadcasts sent from this app reach the receiver.
        ContextCompat.registerReceiver(this, epustakalayReceiver, new IntentFilter("com.dalvovel.epustakalay"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void showview() {
        ll_progressbar.setVisibility(View.VISIBLE);
        if (!receiverRegistered) {
            registerAsyncReceiver();
            receiverRegistered = true;
        }
        // The first page is requested only while no page has been parsed and no list request is in
        // flight, so repeated calls from onResume or the retry views do not duplicate it; offline
        // shows the no-internet view instead.
        if (pageNo == 0 && !fetchingData) {
            if (new ConnectionDetector().isOnline()) {
                ll_progressbar.setVisibility(View.VISIBLE);
                // Page argument "0" asks for the first page; the other arguments, msgCatagoryId, a
                // fixed "1" and searchkey, match those of later page requests.
                new GetDataAsyncTask("viewEPustakalayList", "com.dalvovel.epustakalay").execute(msgCatagoryId, "1", searchkey, "0");
                fetchingData = true;
            } else {
                ll_nointernatefound.setVisibility(View.VISIBLE);
            }
        }

        // From API 23 the view's scroll-change callback is used, fired on each scroll step; older
        // versions use RecyclerView's scroll-state callback, fired when the scroll state changes.
        // Both run the same paging check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rv_news.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Position of the last visible item
                    int totalItemVisible = 0;
                    totalItemVisible = ((LinearLayoutManager) rv_news.getLayoutManager()).findLastVisibleItemPosition();
                    int listCount = viewMessageListData.size();
                    // Paging continues only while the list length is a non-zero multiple of 10,
                    // that is, while every page so far came back full; with 25 items the last page
                    // was short and no further request is sent.
                    if (listCount != 0 && listCount % 10 == 0) {
                        // Integer percentage of the list reached by the last visible position:
                        // with 20 items, position 14 gives 14*100/20 = 70 and triggers the next
                        // page, while position 13 gives 65 and does not.
                        if (totalItemVisible * 100 / listCount >= 70.0) {
                            if (!fetchingData) {
                                if (new ConnectionDetector().isOnline()) {
                                    // Requests page pageNo; fetchingData then blocks further
                                    // scroll requests until getAsyncResult sees the list result.
                                    // When offline nothing is sent and no message is shown.
                                    new GetDataAsyncTask("viewEPustakalayList", "com.dalvovel.epustakalay").execute(msgCatagoryId, "1", searchkey, String.valueOf(pageNo));
                                    fetchingData = true;
                                }
                            }
                        }
                    }
                }
            });
        } else {
            rv_news.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView rv_news, int newState) {
                    super.onScrollStateChanged(rv_news, newState);
                    // Position of the last visible item
                    int totalItemVisible = 0;
                    totalItemVisible = ((LinearLayoutManager) rv_news.getLayoutManager()).findLastVisibleItemPosition();
                    int listCount = viewMessageListData.size();
                    // Same full-page and 70 percent check as the API 23 branch.
                    if (listCount != 0 && listCount % 10 == 0) {
                        if (totalItemVisible * 100 / listCount >= 70.0) {
                            if (!fetchingData) {
                                if (new ConnectionDetector().isOnline()) {
                                    new GetDataAsyncTask("viewEPustakalayList", "com.dalvovel.epustakalay").execute(msgCatagoryId, "1", searchkey, String.valueOf(pageNo));
                                    fetchingData = true;
                                }
                            }
                        }
                    }
                }

            });
        }
        // The category list is requested on every showview call while online, and each result
        // replaces the picker data.
        if (new ConnectionDetector().isOnline()) {
            new GetDataAsyncTask("viewEPustakalayCategoryList", "com.dalvovel.epustakalay").execute("2", "");
        } else {
            ll_nointernatefound.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Called from onCreate so the receiver is live before onResume triggers the first requests.
     */
    public void addApi() {
        if (!receiverRegistered) {
            registerAsyncReceiver();
            receiverRegistered = true;
        }

    }

    private BroadcastReceiver epustakalayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String broadcast_type = bundle.getString("broadcast_type");
                // Requires a broadcast_type extra, since switching on a null String throws
                // NullPointerException; only ASYNC_TASK broadcasts are handled and other types are
                // ignored.
                switch (broadcast_type) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);
                        break;
                }
            }
        }
    };


    /**
     * Status codes: 0 shows the empty view (for a list page only while nothing is loaded, else
     * paging stops), 1 parses the payload, 2 toasts a server error, and any other value shows the
     * slow-internet banner. The progress bar is reset first, whatever the outcome, and
     * fetchingData is reset for every other list page result.
     */
    void getAsyncResult(Bundle bundle) {
        int status_code = bundle.getInt("status_code_async");
        String message = bundle.getString("message_async");
        String object = bundle.getString("object_async");
        String type = bundle.getString("type_async");
        ll_progressbar.setVisibility(View.GONE);

        // Requires type_async for the same reason; other types, such as the addWhatsappCall
        // result, fall through after the progress bar has been hidden.
        switch (type) {
            case "viewEPustakalayCategoryList":
                switch (status_code) {
                    case 0:
                        ll_nomessagefound.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        ll_slowinternet.setVisibility(View.GONE);
                        ll_nomessagefound.setVisibility(View.GONE);
                        epustakalayCatagoryResponse(object, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case "viewEPustakalayList":
                // Cleared before the status switch so that a server error or slow-internet result
                // still lets a later scroll or retry request again.
                fetchingData = false;
                switch (status_code) {
                    case 0:
                        if (viewMessageListData.isEmpty()) {
                            ll_nomessagefound.setVisibility(View.VISIBLE);
                        } else {
                            // no further pages, so scroll-triggered loads stay off
                            fetchingData = true;
                        }
                        break;
                    case 1:
                        ll_nointernatefound.setVisibility(View.GONE);
                        ll_slowinternet.setVisibility(View.GONE);
                        ll_nomessagefound.setVisibility(View.GONE);
                        epustakalayResponse(object, message);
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

    void epustakalayCatagoryResponse(String object, String message) {
        try {
            Gson gson = new Gson();
            // Parses before clearing, so malformed JSON is logged and leaves the previous
            // categories in place. The raw JSON goes under the same preference key the list parser
            // uses, so whichever response came last is what stays stored.
            ViewMessageListResponse ViewMessageListResponse = gson.fromJson(object, ViewMessageListResponse.class);
            SharedPreferencesDalvoVel.putString("epustakalay_data", object);
            viewMessageCatagoryListData.clear();
            // No adapter is notified here because dialogCatagory builds a new adapter from this
            // list each time it opens.
            viewMessageCatagoryListData.addAll(ViewMessageListResponse.data);
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    void epustakalayResponse(String object, String message) {
        try {
            Gson gson = new Gson();
            ViewMessageListResponse ViewMessageListResponse = gson.fromJson(object, ViewMessageListResponse.class);
            SharedPreferencesDalvoVel.putString("epustakalay_data", object);
            // Appends rather than replaces, and pageNo is incremented only after the append
            // succeeds, so a response that fails to parse leaves pageNo unchanged and the same
            // page is requested again.
            viewMessageListData.addAll(ViewMessageListResponse.data);
            viewePustakalayListRVAdapter.notifyDataSetChanged();
            pageNo++;

        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Offers message or call actions for the advertiser in advertiseListResponse, which must be
     * set, with its data, before either action is tapped; the labels come from stored preference
     * strings.
     */
    private void dialogpopup() {
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        LayoutRipple lr_message = (LayoutRipple) dialog.findViewById(R.id.lr_message);
        LayoutRipple lr_call = (LayoutRipple) dialog.findViewById(R.id.lr_call);
        LayoutRipple lr_cancel = (LayoutRipple) dialog.findViewById(R.id.lr_cancel);

        TextView tv_whatsapp_message = (TextView) dialog.findViewById(R.id.tv_whatsapp_message);
        TextView tv_call = (TextView) dialog.findViewById(R.id.tv_call);
        String data1 = SharedPreferencesDalvoVel.getString("whatsapp_message", "");
        String data2 = SharedPreferencesDalvoVel.getString("call", "");

        tv_whatsapp_message.setText(data1);
        tv_call.setText(data2);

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

                Intent Phonecall = new Intent(Intent.ACTION_DIAL);
                // Opens the dialer prefilled with advertiseLink as the number, then reports the
                // action with first argument "2" where openWhatsApp sends "1"; the result comes
                // back with type addWhatsappCall, which getAsyncResult does not act on.
                Phonecall.setData(Uri.parse("tel:" + advertiseListResponse.data.advertiseLink));
                startActivity(Phonecall);

                if (new ConnectionDetector().isOnline())
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.epustakalay").execute("2", "5", advertiseListResponse.data.advertiseId);
                else
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);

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

            // Prefixes 91 to advertiseLink to form the number; any exception here, including a
            // missing advertiseListResponse, is caught and printed, and then neither the chat nor
            // the report is sent.
            String smsNumber = "91" + advertiseListResponse.data.advertiseLink; //without '+'

            Intent sendIntent = new Intent("android.intent.action.VIEW");
            sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + smsNumber + "&text=" + "From : DalvoVel Video App"));
            startActivity(sendIntent);

            if (new ConnectionDetector().isOnline())
                new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.epustakalay").execute("1", "5", advertiseListResponse.data.advertiseId);
            else
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets visibility on every item except exception, compared by reference, so passing null
     * changes all items.
     */
    private void setItemsVisibility(Menu menu, MenuItem exception, boolean visible) {
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            if (item != exception) item.setVisible(visible);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.iteam_search, menu);
        action_search = menu.findItem(R.id.action_search);
        menu_home = menu.findItem(R.id.menu_home);
        action_search = menu.findItem(R.id.action_search);
        // Both home and search are shown each time the menu is created.
        menu_home.setVisible(true);
        action_search.setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                startActivity(new Intent(EpustakalayCatagoryListActivity.this, SearchEpustakalayActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case R.id.menu_home:
                // Returns to the dashboard; CLEAR_TOP removes the activities above an existing
                // dashboard instance in the task, this one included.
                Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;
        }
        // super is still called after either action, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    private void initItwidget() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        rv_news = (RecyclerView) findViewById(R.id.rv_news);
        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar);
        ll_nomessagefound = (LinearLayout) findViewById(R.id.ll_nomessagefound);
        ll_nointernatefound = (LinearLayout) findViewById(R.id.ll_nointernatefound);
        lr_retry = (LayoutRipple) findViewById(R.id.lr_retry);
        tv_no_message = (TextView) findViewById(R.id.tv_no_message);
        ll_slowinternet = (LinearLayout) findViewById(R.id.ll_slowinternet);
        lr_slow_internet = (LayoutRipple) findViewById(R.id.lr_slow_internet);
        iv_ad_view = (ImageView) findViewById(R.id.iv_ad_view);
        rl_google_ad = (RelativeLayout) findViewById(R.id.rl_google_ad);
        fl_pustakalayCatagory_hint = findViewById(R.id.fl_pustakalayCatagory_hint);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses onBackPressed, which finishes with the reverse slide animation.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // finish replaces the default back handling so the left-in and right-out transition can be
        // applied.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is guarded here as well, so a resume after onCreate has registered does
        // nothing; the receiver stays registered while paused and is removed only in onDestroy.
        if (!receiverRegistered) {
            registerAsyncReceiver();
            receiverRegistered = true;
        }
        // Every resume calls showview, which reissues the category request and reinstalls the
        // scroll listener; the first page is sent again only if none has been parsed.
        showview();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag keeps unregisterReceiver from being called for a receiver that is not
        // registered, which would throw IllegalArgumentException.
        if (receiverRegistered) {
            unregisterReceiver(epustakalayReceiver);
            receiverRegistered = false;
        }
    }


}
