/*
 * Runs an article search screen. A submitted query starts a GetDataAsyncTask request, and the
 * reply comes back later as a broadcast that searchvideoReceiver hands to getAsyncResult.
 * getAsyncResult updates the panels and, on success, refills articlesListData for the adapter. The
 * adapter and the scroll listeners share articlesListData, so each reply replaces what is shown
 * rather than adding to it. fetchingData keeps requests from overlapping: it is set when a request
 * is sent and cleared when any reply is handled. The receiver is registered from showview or
 * onResume, tracked by receiverRegistered, and removed in onDestroy; after that, the delayed
 * refresh posted by onResume is skipped through destroyed.
 */
package com.dalvovel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.NewsRegionalRVAdapterforDash;
import com.dalvovel.dto.ArticlesListData;
import com.dalvovel.dto.ArticlesListResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.LayoutRipple;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Search screen for articles. Results arrive as a "com.dalvovel.searchvideo" broadcast sent by
 * GetDataAsyncTask, not as a return value.
 */
public class SearchScienceAndTechnologyVideoActivity extends BaseActivity implements Utils {
    /**
     * Holds the application context set in onCreate, which is used for preferences, the language
     * change and toasts.
     */
    Context mContext;
    Toolbar toolbar;
    SearchView searchView;
    String searchHearString;
    int mediaTvtype;
    RecyclerView rv_searchvideo;
    String searchkey;
    NewsRegionalRVAdapterforDash searchvideoRVAdapter;
    LinearLayout ll_novideofound,ll_progressbar;
    /**
     * pageNo is reset to zero on each submit and each close tap, and is raised once per parsed
     * reply; count is passed to the adapter when initItwidget builds it.
     */
    int pageNo, count;
    /**
     * True while a request is out; scroll-triggered loading only starts while it is false.
     */
    boolean fetchingData;
    String catagoryID;
    /**
     * Stops showview and onResume from registering the same receiver twice, and lets onDestroy
     * unregister only what was registered.
     */
    boolean receiverRegistered = false;
    /**
     * Set in onDestroy so the showview call that onResume delays does not run on a destroyed
     * screen.
     */
    private boolean destroyed = false;
    /**
     * The same list object is handed to the adapter, so it has to exist before initItwidget runs
     * and must be changed in place for notifyDataSetChanged to show the changes.
     */
    ArrayList<ArticlesListData> articlesListData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_searchview_deshbored);

        try {
            // Preferences are set up with the application context before "search_here" is read as
            // the query hint; a missing key gives an empty hint.
            SharedPreferencesDalvoVel.init(mContext = getApplicationContext());
            searchHearString = SharedPreferencesDalvoVel.getString("search_here", "");
            // Both extras are read once here; the int falls back to -1 when the caller did not
            // supply it.
            mediaTvtype = getIntent().getIntExtra("searchVideotype", -1);
            catagoryID = getIntent().getStringExtra("catagoryid");
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            // Forces the soft keyboard open so the user can type a query straight away.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            // Order matters here: initItwidget finds the views and builds the adapter that
            // setproperties attaches, and showview and onclick use those same views. Any exception
            // in this chain is only logged, which leaves the screen partly set up.
            initItwidget();
            MethodUtils.changeApplicationLanguage(mContext);
            showactionbar();
            setproperties();
            showview();
            onclick();
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    private void setproperties() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_searchvideo.setLayoutManager(linearLayoutManager);
        // Tells RecyclerView that adapter changes do not resize the view itself, so it can skip a
        // full layout pass on updates.
        rv_searchvideo.setHasFixedSize(true);
        rv_searchvideo.setAdapter(searchvideoRVAdapter);
    }

    private void onclick(){
        // Retry only hides the no-internet panel; the user has to submit again to resend.
        lr_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_nointernatefound.setVisibility(View.GONE);
            }
        });
        
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String mquery) {
                searchkey = mquery;
                // Every submit resets pageNo, so each new query is sent.
                pageNo = 0;
                if (pageNo == 0) {
                    ConnectionDetector connectionDetector = new ConnectionDetector();
                    if (connectionDetector.isOnline()) {
                        ll_progressbar.setVisibility(View.VISIBLE);
                        // The second constructor argument is the broadcast action the reply is
                        // sent on, which is the same action the receiver in showview filters for.
                        GetDataAsyncTask getBookingList =
                                new GetDataAsyncTask("newsList", "com.dalvovel.searchvideo");
                        getBookingList.execute("1", mquery);
                        // Set after execute so the scroll listeners hold off until getAsyncResult
                        // clears the flag.
                        fetchingData = true;
                    } else {
                        ll_nointernatefound.setVisibility(View.VISIBLE);
                    }
                }
                // Returning false leaves SearchView's own submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone never searches; only a submit sends a request.
                return false;
            }
        });

        // The close button is SearchView's internal view, found by its appcompat id.
        ImageView searchClose = searchView.findViewById(R.id.search_close_btn);
        searchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText cleartext = findViewById(R.id.search_src_text);
                cleartext.setText("");

                // If online, paging is reset and fetchingData is set, which holds off scroll
                // loading until a reply clears it; no request is sent from here.
                ConnectionDetector connectionDetector = new ConnectionDetector();
                if (connectionDetector.isOnline()) {
                    pageNo = 0;
                    fetchingData = true;

                } else {
                    ll_nointernatefound.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    private void showview() {
        // Keeps the search field expanded instead of collapsing it to an icon.
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(searchHearString);
        searchView.requestFocusFromTouch();
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, searchvideoReceiver,
                    new IntentFilter("com.dalvovel.searchvideo"),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }

        // On API 23 and later, the view scroll callback fires on every scroll step; older versions
        // use the RecyclerView listener, which fires only when the scroll state changes. Both
        // apply the same loading rule.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rv_searchvideo.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int endScrollY) {

                    RecyclerView rv_topinluencer = (RecyclerView) rv_searchvideo;
                    LinearLayoutManager layoutManager = ((LinearLayoutManager) rv_topinluencer.getLayoutManager());

                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                    int productCount = articlesListData.size();
                    // More is requested only when the list holds a non-zero multiple of ten items.
                    // The percentage is computed with int division before it becomes a double:
                    // with 20 items and item 14 last visible, 1400 / 20 = 70 and a request goes
                    // out, while item 13 gives 65 and no request is sent.
                    if (productCount != 0 && productCount % 10 == 0) {
                        double productListPercent = (lastVisiblePosition * 100 / productCount);

                        if (productListPercent >= 70 && !fetchingData) {
                            ConnectionDetector connectionDetector = new ConnectionDetector();
                            if (connectionDetector.isOnline()) {
                                ll_progressbar.setVisibility(View.VISIBLE);
                                GetDataAsyncTask getBookingList = new GetDataAsyncTask("newsList", "com.dalvovel.searchvideo");
                                // Sends the same arguments as a submit, with no page number, so
                                // the reply is handled like a fresh result for searchkey.
                                getBookingList.execute("1", searchkey);
                                fetchingData = true;
                            }
                        }
                    }
                }
            });

        } else {
            rv_searchvideo.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    RecyclerView rv_topinluencer = (RecyclerView) recyclerView;
                    LinearLayoutManager layoutManager = ((LinearLayoutManager) rv_topinluencer.getLayoutManager());

                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                    int productCount = articlesListData.size();
                    if (productCount != 0 && productCount % 10 == 0) {
                        // Same rule as the listener above, with the same int division.
                        double productListPercent = (lastVisiblePosition * 100 / productCount);

                        if (productListPercent >= 70 && !fetchingData) {
                            ConnectionDetector connectionDetector = new ConnectionDetector();
                            if (connectionDetector.isOnline()) {
                                ll_progressbar.setVisibility(View.VISIBLE);
                                GetDataAsyncTask getBookingList = new GetDataAsyncTask("newsList", "com.dalvovel.searchvideo");

                                getBookingList.execute("1", searchkey);
                                fetchingData = true;
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Only broadcasts whose broadcast_type is "ASYNC_TASK" reach getAsyncResult; broadcasts with
     * no extras, or with another type, are ignored.
     */
    private BroadcastReceiver searchvideoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.getString("broadcast_type") != null) {
                String action = bundle.getString("broadcast_type");
                switch (action) {
                    case "ASYNC_TASK": {
                        getAsyncResult(bundle);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Status 0 empties the list and shows the empty panel, 1 parses the data and 2 shows a server error. Any other code
     * only hides the progress bar.
     */
    void getAsyncResult(Bundle bundle) {
        // All three panels are hidden first, so only the one chosen below ends up visible.
        ll_progressbar.setVisibility(View.GONE);
        ll_novideofound.setVisibility(View.GONE);
        ll_nointernatefound.setVisibility(View.GONE);
        // Bundle.getInt returns 0 when the key is absent, so a reply with no status code is
        // treated as no results.
        int statusCode = bundle.getInt("status_code_async");
        String message = bundle.getString("message_async");
        String object = bundle.getString("object_async");
        // Cleared before the switch so that every status, unknown ones included, lets scrolling
        // request again.
        fetchingData = false;
        switch (statusCode) {
            case 0:
                // no videos
                articlesListData.clear();
                // Notifies after clearing so the adapter stops drawing rows that are gone.
                searchvideoRVAdapter.notifyDataSetChanged();
                ll_novideofound.setVisibility(View.VISIBLE);
                break;

            case 1:
                // video found
                getBookingListResponse(object, message);
                break;

            case 2:
                // The message text comes from the Utils interface this class implements.
                ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                break;
        }
    }

    void getBookingListResponse(String object, String message) {
        try {
            // Incremented before parsing, so it rises even when the parse below throws.
            pageNo++;
            Gson gson = new Gson();
            // Parse failures, or a reply with no data list, throw inside this try and are only
            // logged.
            ArticlesListResponse articlesListResponse = gson.fromJson(object, ArticlesListResponse.class);
            // newsList has no page number: each reply holds the whole result and replaces the list.
            articlesListData.clear();
            articlesListData.addAll(articlesListResponse.data);
            searchvideoRVAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ShowLogToast.ShowLog("search List Exception--" + e.getMessage());
        }
    }

    private void initItwidget() {
        toolbar = findViewById(R.id.toolbar_search);
        searchView = findViewById(R.id.sv_search);
        rv_searchvideo = findViewById(R.id.rv_searchvideo);
        ll_novideofound = findViewById(R.id.ll_novideofound);
        ll_progressbar = findViewById(R.id.ll_progressbar);
        ll_nointernatefound = findViewById(R.id.ll_nointernatefound);
        lr_retry = findViewById(R.id.lr_retry);
        // The adapter keeps a reference to articlesListData, so the later clear and addAll calls
        // show up after notifyDataSetChanged.
        searchvideoRVAdapter = new NewsRegionalRVAdapterforDash(this, articlesListData, count);
    }

    private void showactionbar() {
        setSupportActionBar(toolbar);
        // The up arrow shown here is handled by onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onBackPressed() {
        finish();
        // The slide animation is applied after finish, for the return to the previous screen.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up takes the same exit path as back, animation included.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * These views are assigned in initItwidget.
     */
    LayoutRipple lr_retry;
    LinearLayout ll_nointernatefound;
    @Override
    protected void onResume() {
        super.onResume();
        // showview normally registers the receiver first, so this registers only when that never
        // happened, for example when onCreate stopped early on an exception.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, searchvideoReceiver,
                    new IntentFilter("com.dalvovel.searchvideo"),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }

        // Two seconds later showview runs again and reapplies the hint, focus and scroll listener;
        // the receiverRegistered flag keeps the receiver from being registered twice. Each
        // onResume posts one more run.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    showview();
                }
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set so that any showview run still pending from onResume is skipped.
        destroyed = true;
        // unregisterReceiver throws for a receiver that is not registered, so the flag is checked
        // first.
        if (receiverRegistered) {
            unregisterReceiver(searchvideoReceiver);
            receiverRegistered = false;
        }
    }
}
