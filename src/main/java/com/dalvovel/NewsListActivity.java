/*
 * Shows a paged news list for the category id and name passed in the launch intent, with a banner
 * ad, a search action and a home action. Requests go out through GetDataAsyncTask, and their
 * results come back as broadcasts on one action; getAsyncResult routes them by request type to
 * parsers that fill the adapter's list or the category list. pageNo and fetchingData are shared by
 * the first load in showview, the two scroll listeners and the result handler, and pageNo advances
 * only after a page parses. The receiver is registered before any request is sent and is
 * unregistered in onDestroy.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.ViewMessageListRVAdapter;
import com.dalvovel.dto.AdvertiseListResponse;
import com.dalvovel.dto.ViewMessageListData;
import com.dalvovel.dto.ViewMessageListResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.TranslatedStringsUtils;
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

public class NewsListActivity extends BaseActivity implements Utils, TranslatedStringsUtils{
    MenuItem action_search, menu_home;
    RecyclerView rv_message_list;
    Toolbar toolbar;
    /**
     * Index of the next page to request, sent as the last request argument. It starts at 0 and is
     * raised only by newslistResponse after a page parses, so a page that fails is requested again
     * with the same number.
     */
    private int pageNo;
    /**
     * Besides guarding pending requests, this stays true after an empty page arrives while items
     * are already shown, which stops all later scroll loads for this activity instance.
     */
    private boolean fetchingData;

    LinearLayout ll_progressbar, ll_nomessagefound, ll_nointernatefound, ll_slowinternet;
    Context mContext;
    /**
     * Items handed to the adapter in setproperty; newslistResponse appends each parsed page here
     * and then notifies the adapter.
     */
    ArrayList<ViewMessageListData> viewMessageListData = new ArrayList<>();
    /**
     * Category entries from the category-list request, replaced in full on each successful result.
     */
    ArrayList<ViewMessageListData> viewMessageCatagaryListData = new ArrayList<>();
    ViewMessageListRVAdapter viewMessageListRVAdapter;
    String response = " ";
    LayoutRipple lr_retry, lr_slow_internet;
    /**
     * msgCatagaryId is the first argument of every page request, and searchkey is passed to both
     * request types.
     */
    String msgCatagaryId, msgCatagaryName = "", searchkey = "";
    ImageView iv_ad_view;
    RelativeLayout rl_google_ad;
    String bannerChangeOrNot, acv, nnn, selectCat, no_message_foundString;
    TextView tv_no_message;
    int defaultlanguage;
    long bannertime;
    private AdView adView;
    AdRequest adRequest;
    AdvertiseListResponse advertiseListResponse;
    /**
     * Keeps registration to one at a time across addApi, showview and onResume, and lets onDestroy
     * unregister only when registered, since unregistering a receiver that is not registered
     * throws IllegalArgumentException.
     */
    private boolean receiverRegistered = false;
    int count;

    private boolean tourNewsSubcatogary = false;
    private boolean adSetornot = true;
    FrameLayout fl_newsCatagory_hint;

    /**
     * Reads launch extras and stored settings, starts the banner ad, then wires views.
     * initItwidget must run before showactionbar, setproperty and onclick, which use the views it
     * looks up. Any exception in these steps is only logged, which leaves the screen partly set
     * up. The data requests start from onResume through showview, not here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_news_list);
        try {
            // mContext is assigned the application context inside this call, and preferences must
            // be initialised before the reads below.
            SharedPreferencesDalvoVel.init(mContext = getApplicationContext());

            msgCatagaryId = getIntent().getStringExtra("msgCategoryId");
            msgCatagaryName = getIntent().getStringExtra("news_catagory_name");
            // When a key is missing, the defaults given here are used: 7000 for the banner time
            // and 3 for the language position.
            bannertime = SharedPreferencesDalvoVel.getLong("bannerTime", 7000);
            defaultlanguage = SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3);
            tourNewsSubcatogary = SharedPreferencesDalvoVel.getBoolean("appTourkrushiNewsSubcatagory", false);
            bannerChangeOrNot = SharedPreferencesDalvoVel.getString("bannerChangeOrNot", "");

            acv = SharedPreferencesDalvoVel.getString("state", "");
            nnn = SharedPreferencesDalvoVel.getString("navigation_drawer_open", "");
            selectCat = SharedPreferencesDalvoVel.getString("select_category", "");
            no_message_foundString = SharedPreferencesDalvoVel.getString("no_message_found", "");
            ShowLogToast.ShowLog("123----" + acv);
            ShowLogToast.ShowLog("456------" + nnn);
            // The initialization callback is empty, and the ad load below does not wait for it to
            // finish.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            adView = findViewById(R.id.ad_view);
            // This local request shadows the field of the same name, which is left unset.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The listener is attached after loadAd and only logs success or failure; its other
            // callbacks do nothing.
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
            initItwidget();
            showactionbar();
            addApi();
            setproperty();
            onclick();

            // Uses the text read from preferences earlier, which is empty if that key was never
            // stored.
            tv_no_message.setText(no_message_foundString);

        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Needs the toolbar from initItwidget. The title is the category name from the launch intent,
     * with one span covering its whole length.
     */
    private void showactionbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The up arrow leads to onSupportNavigateUp, which goes through onBackPressed.
        actionBar.setDisplayHomeAsUpEnabled(true);
        SpannableString s = new SpannableString(msgCatagaryName);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
    }


    /**
     * Both the retry button and the slow-internet panel rerun showview. That resends the
     * first-page request only while pageNo is still 0, but it always resends the category request.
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
     * A GridLayoutManager with one span gives a single column. Because it extends
     * LinearLayoutManager, the scroll listeners can cast it to find the last visible position.
     */
    private void setproperty() {
        viewMessageListRVAdapter = new ViewMessageListRVAdapter(this, viewMessageListData, count);
        rv_message_list.setHasFixedSize(true);
        GridLayoutManager grid = new GridLayoutManager(this, 1);
        rv_message_list.setLayoutManager(grid);
        rv_message_list.setAdapter(viewMessageListRVAdapter);
    }


    /**
     * Starts the first-page load, installs the scroll trigger for later pages, and requests the
     * category list. Every call shows the progress bar, which getAsyncResult hides when a result
     * arrives.
     */
    private void showview() {
        ll_progressbar.setVisibility(View.VISIBLE);
        if (!receiverRegistered) {
            registerNewsListReceiver();
            receiverRegistered = true;
        }
        // Only the first page is sent from here. Later pages come from the scroll listeners below,
        // so after a resume with data already loaded no page request is made.
        if (pageNo == 0) {
            if (new ConnectionDetector().isOnline()) {
                ll_progressbar.setVisibility(View.VISIBLE);
                new GetDataAsyncTask("viewSamacharList", "com.dalvovel.newslist").execute(msgCatagaryId, "1", searchkey, String.valueOf(pageNo));
                fetchingData = true;
            } else {
                ll_nointernatefound.setVisibility(View.VISIBLE);
            }
        }
        // On API 23 and up, View.setOnScrollChangeListener fires on every change of scroll offset.
        // Older versions use the deprecated setOnScrollListener and check only when the scroll
        // state changes. Each setter replaces the previous listener, so repeated showview calls do
        // not stack listeners.
        if (Build.VERSION.SDK_INT >= 23) {
            rv_message_list.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {

                    int lastVisibleItem = ((LinearLayoutManager) rv_message_list.getLayoutManager())
                            .findLastVisibleItemPosition();
                    int totalItems = viewMessageListData.size();
                    // load the next page once 70% of a full page set has been scrolled
                    if (totalItems != 0 && totalItems % 10 == 0) {
                        // The percentage is computed in integers before it becomes a double. With
                        // 10 items, last visible position 6 gives 60 and no load, while position 7
                        // gives 70 and triggers one. With 20 items, position 14 gives 1400/20 =
                        // 70. If the total is 15, it is not a multiple of 10, so no further page
                        // is ever requested.
                        double mathsperecent = (lastVisibleItem * 100 / totalItems);
                        if (mathsperecent >= 70.0) {
                            // fetchingData is set when a page request starts and cleared by the
                            // page-list result, unless that result reports no further page. Scroll
                            // events that arrive in between cannot send the same page twice.
                            if (!fetchingData) {
                                if (new ConnectionDetector().isOnline()) {
                                    // Same arguments as the first load, but pageNo has by now been
                                    // advanced by newslistResponse.
                                    new GetDataAsyncTask("viewSamacharList", "com.dalvovel.newslist").execute(msgCatagaryId, "1", searchkey, String.valueOf(pageNo));
                                    fetchingData = true;
                                }
                            }
                        }
                    }
                }
            });

        } else {
            rv_message_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView v, int scrollState) {
                    super.onScrollStateChanged(v, scrollState);
                    // Same rule as the listener above, but checked only when the scroll state
                    // changes, for example when a fling stops.
                    int lastVisibleItem = ((LinearLayoutManager) v.getLayoutManager())
                            .findLastVisibleItemPosition();
                    int totalItems = viewMessageListData.size();
                    if (totalItems != 0 && totalItems % 10 == 0) {
                        double mathsperecent = (lastVisibleItem * 100 / totalItems);
                        if (mathsperecent >= 70.0) {
                            if (!fetchingData) {
                                if (new ConnectionDetector().isOnline()) {
                                    new GetDataAsyncTask("viewSamacharList", "com.dalvovel.newslist").execute(msgCatagaryId, "1", searchkey, String.valueOf(pageNo));
                                    fetchingData = true;
                                }
                            }
                        }
                    }
                }
            });
        }
        // The category list is requested on every call, whatever pageNo is. When offline, the
        // progress bar is hidden and the no-internet panel is shown instead.
        if (new ConnectionDetector().isOnline()) {
            new GetDataAsyncTask("viewSamacharCategoryList", "com.dalvovel.newslist").execute("1", searchkey);
        } else {
            ll_progressbar.setVisibility(View.GONE);
            ll_nointernatefound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only makes sure the shared receiver is registered, with the same guard that showview and
     * onResume use.
     */
    public void addApi() {
        if (!receiverRegistered) {
            registerNewsListReceiver();
            receiverRegistered = true;
        }
    }

    private void registerNewsListReceiver() {
        // With RECEIVER_NOT_EXPORTED, only broadcasts from this app reach the receiver. Results of
        // every request made here arrive on the "com.dalvovel.newslist" action.
        ContextCompat.registerReceiver(this, newsListReceiver,
                new IntentFilter("com.dalvovel.newslist"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    /**
     * Handles only broadcasts whose type is "ASYNC_TASK" and ignores intents without extras.
     */
    private BroadcastReceiver newsListReceiver = new BroadcastReceiver() {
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
     * Status codes are handled the same way for both request types: 1 parses the result, 2 shows a
     * server-error toast, and any value other than 0, 1 or 2 shows the slow-internet panel. The
     * progress bar is hidden for every result, including "addWhatsappCall" results, which have no
     * case of their own.
     */
    void getAsyncResult(Bundle extra) {
        int status_code_async = extra.getInt("status_code_async");
        String message_async = extra.getString("message_async");
        String object_async = extra.getString("object_async");
        String type_async = extra.getString("type_async");
        ll_progressbar.setVisibility(View.GONE);
        switch (type_async) {
            case "viewSamacharList":
                // This is cleared for every page-list result, including failures, so a failed
                // page request does not block later scroll loads.
                fetchingData = false;
                switch (status_code_async) {
                    case 0:
                        // An empty result before anything is shown displays the no-message panel.
                        // An empty result after items exist sets fetchingData to true again, which
                        // ends paging.
                        if (viewMessageListData.isEmpty()) {
                            ll_nomessagefound.setVisibility(View.VISIBLE);
                        } else {
                            fetchingData = true;
                        }
                        break;
                    case 1:
                        ll_slowinternet.setVisibility(View.GONE);
                        ll_nomessagefound.setVisibility(View.GONE);
                        ll_nointernatefound.setVisibility(View.GONE);
                        // object_async holds the JSON body, which is parsed and appended to the
                        // list.
                        newslistResponse(object_async, message_async);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        ll_slowinternet.setVisibility(View.VISIBLE);
                }
                break;
            case "viewSamacharCategoryList":
                switch (status_code_async) {
                    // An empty category result is ignored and leaves the current categories in
                    // place.
                    case 0:
                        break;
                    case 1:
                        ll_slowinternet.setVisibility(View.GONE);
                        ll_nomessagefound.setVisibility(View.GONE);
                        epustakalayResponse(object_async, message_async);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        ll_slowinternet.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Parses the result with Gson into the same response type as the news pages. The raw JSON is
     * stored under "epustakalay_data" only after parsing succeeds. If parsing or reading data
     * throws, for example when Gson returns null for an empty body, the old list is kept and the
     * error is logged.
     */
    void epustakalayResponse(String response, String Result) {
        try {
            Gson gson = new Gson();
            ViewMessageListResponse messageListResponse = gson.fromJson(response, ViewMessageListResponse.class);
            SharedPreferencesDalvoVel.putString("epustakalay_data", response);
            viewMessageCatagaryListData.clear();
            viewMessageCatagaryListData.addAll(messageListResponse.data);
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Appends the page and notifies the adapter, then advances pageNo. An exception before the
     * increment leaves pageNo unchanged, so the next request repeats the same page. The stored
     * "krushi_news" value holds only the most recent page's JSON.
     */
    void newslistResponse(String response, String Result) {
        try {
            Gson gson = new Gson();
            ViewMessageListResponse messageListResponse = gson.fromJson(response, ViewMessageListResponse.class);
            SharedPreferencesDalvoVel.putString("krushi_news", response);
            viewMessageListData.addAll(messageListResponse.data);
            viewMessageListRVAdapter.notifyDataSetChanged();
            pageNo++;
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }


    /**
     * Builds a three-choice dialog whose labels come from preferences. The message choice calls
     * openWhatsApp, and the call choice opens the dialer with advertiseLink as the number. Both
     * choices read advertiseListResponse and report the choice on the same broadcast action.
     */
    private void dialogselectCall() {
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);
        // The window is resized after setContentView so the dialog spans the full width.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LayoutRipple l_message = dialog.findViewById(R.id.lr_message);
        LayoutRipple l_call = dialog.findViewById(R.id.lr_call);
        LayoutRipple l_cancel = dialog.findViewById(R.id.lr_cancel);

        TextView tv_whatsapp_message = dialog.findViewById(R.id.tv_whatsapp_message);
        TextView tv_call = dialog.findViewById(R.id.tv_call);

        String whatsapp_messageString = SharedPreferencesDalvoVel.getString("whatsapp_message", "");
        String callString = SharedPreferencesDalvoVel.getString("call", "");

        tv_whatsapp_message.setText(whatsapp_messageString);
        tv_call.setText(callString);

        l_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWhatsApp();
                dialog.dismiss();
            }
        });
        l_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String cellno = advertiseListResponse.data.advertiseLink;
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only fills in the number in the dialer, so the user still has to
                // place the call.
                dialIntent.setData(Uri.parse("tel:" + cellno));
                startActivity(dialIntent);

                if (new ConnectionDetector().isOnline()) {
                    // The call choice sends "2" as its first argument, while openWhatsApp sends
                    // "1". Both also send "5" and the advert id.
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.newslist").execute("2", "5", advertiseListResponse.data.advertiseId);
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
                dialog.dismiss();
            }
        });
        l_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Prepends "91" to advertiseLink and opens a WhatsApp send link with that phone number and
     * fixed text through a view intent. If startActivity or the advert lookup throws, the stack
     * trace is printed and the report request is skipped.
     */
    public void openWhatsApp() {
        try {
            String smsNumber = "91" + advertiseListResponse.data.advertiseLink;
            Intent sendIntent = new Intent("android.intent.action.VIEW");
            sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" +
                    smsNumber + "&text=From : DalvoVel Video App"));
            startActivity(sendIntent);

            if (new ConnectionDetector().isOnline()) {
                new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.newslist").execute("1", "5", advertiseListResponse.data.advertiseId);
            } else {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets visibility on every item except the one passed in, comparing items by reference.
     */
    private void setItemsVisibility(Menu menu, MenuItem exception, boolean visible) {
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            if (item != exception) item.setVisible(visible);
        }
    }

    /**
     * Inflates the search and home items and makes both visible. The references are kept in fields
     * for later use.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.iteam_search, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        menu_home = menu.findItem(R.id.menu_home);
        action_search = menu.findItem(R.id.action_search);

        //to make menu items visible
        menu_home.setVisible(true);
        action_search.setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Search opens the news search screen. Home starts the dashboard with NEW_TASK and CLEAR_TOP,
     * which clears any activities above an existing dashboard in its task. The super result is
     * returned in both cases.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_search:
                Intent intent = new Intent(this, SearchkrushiNewsActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case R.id.menu_home:
                Intent baseintent = new Intent(getApplicationContext(), DashboardActivity.class);
                baseintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(baseintent);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Must run after setContentView, otherwise every lookup returns null.
     */
    private void initItwidget() {

        toolbar = findViewById(R.id.toolbar);
        rv_message_list = findViewById(R.id.rv_message_list);
        ll_progressbar = findViewById(R.id.ll_progressbar);
        ll_nomessagefound = findViewById(R.id.ll_nomessagefound);
        ll_nointernatefound = findViewById(R.id.ll_nointernatefound);
        lr_retry = findViewById(R.id.lr_retry);
        ll_slowinternet = findViewById(R.id.ll_slowinternet);
        lr_slow_internet = findViewById(R.id.lr_slow_internet);
        iv_ad_view = findViewById(R.id.iv_ad_view);
        rl_google_ad = findViewById(R.id.rl_google_ad);
        tv_no_message = findViewById(R.id.tv_no_message);
        fl_newsCatagory_hint = findViewById(R.id.fl_newsCatagory_hint);
    }

    /**
     * Routes up navigation through onBackPressed, so it gets the same finish and exit animation.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Finishes without calling super; the transition set right after finish gives the exit
     * animation.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    /**
     * The ad is resumed before super. Registration is normally already done by onCreate's addApi,
     * and showview then loads the first page on the first resume and refreshes the categories on
     * every resume.
     */
    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
        if (!receiverRegistered) {
            registerNewsListReceiver();
            receiverRegistered = true;
        }
        showview();

    }

    /**
     * The ad is destroyed before super. The receiver is unregistered only when the flag shows it
     * is registered, and the flag is cleared afterwards.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        if (receiverRegistered) {
            unregisterReceiver(newsListReceiver);
            receiverRegistered = false;
        }
    }

}
