/*
 * Runs a message search screen that loads results page by page. A submit clears earlier results,
 * sends page 0 and installs a scroll listener that asks for later pages of that same query.
 * Replies come back as broadcasts: getAsyncResult filters them and getBookingListResponse appends
 * them to arrayList, which the adapter shows. pageNo is the next page to request and rises only
 * after a reply parses. pendingRequests and staleResponses together drop replies meant for a query
 * the user has since replaced, and fetchingData blocks page requests while one is out or after the
 * server reports no further page.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.ViewMessageListRVAdapter;
import com.dalvovel.dto.ViewMessageListData;
import com.dalvovel.dto.ViewMessageListResponse;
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
 * Search screen for message items fetched with "viewSamacharList". Results arrive as a
 * "com.dalvovel.searchvideo" broadcast handled by searchNewsReceiver.
 */
public class SearchkrushiNewsActivity extends BaseActivity implements Utils {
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
    ViewMessageListRVAdapter impCategoryAdapter;
    LinearLayout ll_novideofound, ll_progressbar;
    /**
     * pageNo is the page number sent with the next request. It starts at 0, is reset by submit and
     * by the close button, and rises after each parsed reply.
     */
    int pageNo, count;
    /**
     * True while a page request is out, and also after the server reports no more pages; the
     * scroll listeners request only while it is false.
     */
    boolean fetchingData;
    String catagoryID;
    TextView tv_no_video;
    boolean receiverRegistered = false;
    boolean destroyed = false;
    /**
     * pendingRequests counts sent requests not yet answered; staleResponses counts how many
     * upcoming replies to discard because they were sent for an earlier query.
     */
    int pendingRequests, staleResponses;
    /**
     * Shared with the adapter and grown in place as pages arrive, so notifyDataSetChanged reflects
     * each append.
     */
    ArrayList<ViewMessageListData> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_searchview_deshbored);

        try {
            // Preferences are set up before "search_here" is read as the hint; a missing key gives
            // an empty hint.
            SharedPreferencesDalvoVel.init(mContext = getApplicationContext());
            searchHearString = SharedPreferencesDalvoVel.getString("search_here", "");
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            // Forces the soft keyboard open so typing can start at once.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            // initItwidget must run first, because the calls after it use the views and the
            // adapter it creates. An exception anywhere in the chain is only logged, and then
            // tv_no_video is not hidden either.
            initItwidget();
            MethodUtils.changeApplicationLanguage(mContext);
            showactionbar();
            setproperties();
            showview();
            onclick();
            tv_no_video.setVisibility(View.GONE);

        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    private void setproperties() {
        // A GridLayoutManager with a span of 1 is a single column, and because it extends
        // LinearLayoutManager, the casts in the scroll listeners hold.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 1);
        rv_searchvideo.setLayoutManager(linearLayoutManager);
        rv_searchvideo.setHasFixedSize(true);
        rv_searchvideo.setAdapter(impCategoryAdapter);
    }

    private void onclick() {
        lr_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry only hides the panel; a new submit is needed to resend.
                ll_nointernatefound.setVisibility(View.GONE);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String mquery) {
                searchkey = mquery;
                // Every submit resets paging and the earlier results, so the check below always
                // passes and each submit sends page 0.
                pageNo = 0;
                // For example, with two requests still in flight, staleResponses becomes 2 and the
                // send below raises pendingRequests to 3; the next two replies are dropped and the
                // third is shown. Only the count decides which replies are dropped.
                staleResponses = pendingRequests;
                // Old results are cleared before the first page of the new query, so pages from
                // different queries never mix.
                arrayList.clear();
                impCategoryAdapter.notifyDataSetChanged();
                if (pageNo == 0) {
                    ConnectionDetector connectionDetector = new ConnectionDetector();
                    if (connectionDetector.isOnline()) {
                        ll_progressbar.setVisibility(View.VISIBLE);
                        GetDataAsyncTask getBookingList =
                                new GetDataAsyncTask("viewSamacharList", "com.dalvovel.searchvideo");
                        // Because pageNo was just reset, the page argument is always "0" here; the
                        // reply comes back on the action the receiver listens for.
                        getBookingList.execute("", "1", mquery, String.valueOf(pageNo));
                        pendingRequests++;
                        fetchingData = true;
                    } else {
                        // Offline, a toast is shown instead of the no-internet panel, and the list
                        // stays cleared.
                        ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                    }
                }

                // The listener is replaced on every submit and captures this submit's mquery, so
                // later pages always follow the newest query.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    rv_searchvideo.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View view, int i, int i1, int i2, int endScrollY) {

                            RecyclerView rv_topinluencer = (RecyclerView) rv_searchvideo;
                            LinearLayoutManager layoutManager = ((LinearLayoutManager) rv_topinluencer.getLayoutManager());

                            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                            int productCount = arrayList.size();
                            // Pages are requested only while the list holds a non-zero multiple of
                            // ten items. For example, with 10 items and item 7 last visible, int
                            // division gives 700 / 10 = 70, so the page in pageNo (1 after the
                            // first reply) is requested. A page of fewer than ten items leaves the
                            // size off a multiple of ten, which stops further requests.
                            if (productCount != 0 && productCount % 10 == 0) {
                                double productListPercent = (lastVisiblePosition * 100 / productCount);

                                if (productListPercent >= 70 && !fetchingData) {
                                    ConnectionDetector connectionDetector = new ConnectionDetector();
                                    if (connectionDetector.isOnline()) {
                                        // Unlike a submit, a page request shows no progress bar.
                                        GetDataAsyncTask getBookingList = new GetDataAsyncTask("viewSamacharList", "com.dalvovel.searchvideo");
                                        getBookingList.execute("", "1", mquery, String.valueOf(pageNo));
                                        pendingRequests++;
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

                            int productCount = arrayList.size();
                            if (productCount != 0 && productCount % 10 == 0) {
                                // Same paging rule as the listener above.
                                double productListPercent = (lastVisiblePosition * 100 / productCount);

                                if (productListPercent >= 70 && !fetchingData) {
                                    ConnectionDetector connectionDetector = new ConnectionDetector();
                                    if (connectionDetector.isOnline()) {

                                        GetDataAsyncTask getBookingList = new GetDataAsyncTask("viewSamacharList", "com.dalvovel.searchvideo");
                                        getBookingList.execute("", "1", mquery, String.valueOf(pageNo));
                                        pendingRequests++;
                                        fetchingData = true;
                                    }
                                }
                            }
                        }
                    });
                }
                // Returning false leaves SearchView's own submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        ImageView searchClose = searchView.findViewById(R.id.search_close_btn);
        searchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText cleartext = findViewById(R.id.search_src_text);
                cleartext.setText("");
                // Passing false clears the query without triggering a submit.
                searchView.setQuery("", false);

                ConnectionDetector connectionDetector = new ConnectionDetector();
                if (connectionDetector.isOnline()) {
                    // Paging is reset and scroll loading is blocked, but the list is kept and no
                    // request is sent.
                    pageNo = 0;
                    fetchingData = true;
                } else {
                    ll_nointernatefound.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Unlike the scroll listener, which is only installed on submit, this only sets up the field
     * and the receiver.
     */
    private void showview() {
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(searchHearString);
        searchView.requestFocusFromTouch();
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, searchNewsReceiver,
                    new IntentFilter("com.dalvovel.searchvideo"),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }

    }

    /**
     * Only broadcasts whose broadcast_type is "ASYNC_TASK" reach getAsyncResult; all others, and
     * broadcasts with no extras, are ignored.
     */
    private BroadcastReceiver searchNewsReceiver = new BroadcastReceiver() {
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
     * Status 0 shows the empty panel when nothing was found and otherwise stops paging, 1 parses
     * the data and 2 shows a server error. fetchingData is cleared first so scrolling can request
     * again.
     */
    void getAsyncResult(Bundle bundle) {
        // Every reply uses up one pending count, stale or not, and the count never drops below
        // zero.
        if (pendingRequests > 0) {
            pendingRequests--;
        }
        // Stale replies return before any panel or fetchingData changes, so the newer request's
        // progress bar and lock stay in place.
        if (staleResponses > 0) {
            staleResponses--;
            return;
        }
        ll_progressbar.setVisibility(View.GONE);
        ll_novideofound.setVisibility(View.GONE);
        ll_nointernatefound.setVisibility(View.GONE);
        // A reply with no status code reads as 0, the no-results case.
        int statusCode = bundle.getInt("status_code_async");
        String message = bundle.getString("message_async");
        String object = bundle.getString("object_async");
        fetchingData = false;
        switch (statusCode) {
            case 0:
                // no videos, or no further page: paging stops
                if (arrayList.isEmpty()) {
                    ll_novideofound.setVisibility(View.VISIBLE);
                } else {
                    fetchingData = true;
                }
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
            Gson gson = new Gson();
            // Parse failures, or a reply with no data list, throw and are only logged; pageNo
            // stays as it is, so the same page can be requested again.
            ViewMessageListResponse articlesListResponse = gson.fromJson(object, ViewMessageListResponse.class);
            arrayList.addAll(articlesListResponse.data);
            impCategoryAdapter.notifyDataSetChanged();
            // Raised only after the append succeeds, so after the first page pageNo is 1 and the
            // next scroll request asks for page "1".
            pageNo++;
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
        tv_no_video = findViewById(R.id.tv_no_video);
        // The adapter keeps a reference to arrayList, so appends show up after
        // notifyDataSetChanged.
        impCategoryAdapter = new ViewMessageListRVAdapter(this, arrayList, count);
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
            ContextCompat.registerReceiver(this, searchNewsReceiver,
                    new IntentFilter("com.dalvovel.searchvideo"),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }

        // Two seconds later showview runs again to reapply the hint and focus; the flag keeps the
        // receiver from being registered twice, and each onResume posts one more run.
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
        // Set so that any delayed showview run still pending is skipped.
        destroyed = true;
        // unregisterReceiver throws for a receiver that is not registered, so the flag is checked
        // first.
        if (receiverRegistered) {
            unregisterReceiver(searchNewsReceiver);
            receiverRegistered = false;
        }
    }
}
