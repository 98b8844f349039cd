/*
 * Runs a text search over the buy list and shows the results page by page in a one-column list.
 * Submitting a query starts a GetDataAsyncTask for page 0 and passes it the action string that the
 * activity's receiver is registered for. ASYNC_TASK broadcasts that reach that receiver go to
 * getAsyncResult, which hands a successful body to getBookingListResponse to append the rows and
 * advance pageNo. A scroll listener installed on each submit requests the next page when the user
 * nears the end of a full list. The submit, close and reply handlers share fetchingData, pageNo
 * and staleReplies, which decide when a request may start and which replies are skipped.
 */
package com.dalvovel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.BuyListRVAdapter;
import com.dalvovel.dto.BuyListData;
import com.dalvovel.dto.BuyListResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.LayoutRipple;
import com.google.gson.Gson;

import java.util.ArrayList;

public class SearchByeIteamActivity extends BaseActivity implements Utils {


    Toolbar toolbar;
    SearchView searchView;
    RecyclerView rv_searchvideo;
    LinearLayout ll_progressbar, ll_nointernatefound, ll_novideofound;
    LayoutRipple lr_retry;
    BuyListRVAdapter buyListRVAdapter;
    /**
     * True from sending a request until its reply is handled; while it is set, scroll paging sends
     * nothing and resubmitting the same query is ignored.
     */
    boolean fetchingData;
    /** Replies still due from requests of an earlier query; they are skipped. */
    int staleReplies;
    /**
     * Next page to request, counting from 0; it is raised only after a page is parsed, so a failed
     * reply leaves it unchanged and that page is requested again.
     */
    int pageNo;
    Context mContext;
    /**
     * searchkey is the last submitted query, which the scroll listeners send with each further
     * page request.
     */
    String searchkey, searchHearString,catagoryID;
    String TotalCountKeyString;
    /**
     * Limits registration to once and unregistering to a receiver that is registered;
     * unregistering one that is not registered throws IllegalArgumentException.
     */
    boolean receiverRegistered = false;
    /**
     * Rows of the current query in arrival order; it is given to the adapter in initItwidget, and
     * every change here is followed by notifyDataSetChanged.
     */
    ArrayList<BuyListData> arrayList = new ArrayList<>();
    CardView cv_total_count;
    TextView tv_total_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(SearchByeIteamActivity.this);
        setContentView(R.layout.activity_searchview_deshbored);
        // All setup sits in one try block, so an exception skips the remaining steps and is only
        // logged.
        try {
            SharedPreferencesDalvoVel.init(mContext = getApplicationContext());
            searchHearString = SharedPreferencesDalvoVel.getString("search_here", "");
            TotalCountKeyString = SharedPreferencesDalvoVel.getString("totalcountkeynew", "");
            catagoryID = getIntent().getStringExtra("catagoryid");
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            // Order matters: the adapter must exist before setproperties attaches it, and showview
            // registers the receiver before onclick installs the handlers that send requests.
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
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rv_searchvideo.setLayoutManager(gridLayoutManager);
        rv_searchvideo.setHasFixedSize(true);
        rv_searchvideo.setAdapter(buyListRVAdapter);
    }

    private void onclick() {
        lr_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the no-connection view; nothing is fetched until the user submits
                // again.
                ll_nointernatefound.setVisibility(View.GONE);
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Dropped so the page already being fetched for this query is not requested twice.
                if (fetchingData && query.equals(searchkey)) {
                    return false;
                }
                if (!query.equals(searchkey)) {
                    pageNo = 0;
                    arrayList.clear();
                    buyListRVAdapter.notifyDataSetChanged();
                }
                searchkey = query;
                // A new request starts only while pageNo is 0. Success raises pageNo, so later
                // submits of the same query reach only the listener setup below.
                if (pageNo == 0) {
                    if (new ConnectionDetector().isOnline()) {
                        ll_progressbar.setVisibility(View.VISIBLE);
                        // A request for an earlier query is still running; counting it makes
                        // getAsyncResult skip its reply instead of adding its rows to the new
                        // list.
                        if (fetchingData) staleReplies++;
                        new GetDataAsyncTask("viewBuyList", "com.dalvovel.searchvideo").execute("-1", String.valueOf(pageNo), searchkey, "0", "-1", "-1", "", "-1");
                        fetchingData = true;
                    } else {
                        ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                    }
                }
                // Installed again on each submit, replacing the previous listener, and it reads
                // searchkey and pageNo when it fires. View.OnScrollChangeListener needs API 23,
                // and older devices use RecyclerView.OnScrollListener. The casts work because
                // GridLayoutManager extends LinearLayoutManager.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    rv_searchvideo.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            int lastVisibleItem = ((LinearLayoutManager) rv_searchvideo.getLayoutManager()).findLastVisibleItemPosition();
                            int totalSize = arrayList.size();
                            // Pages only when the list holds a non-zero multiple of 10 rows, the
                            // last visible row is at least 70% of the way down, and no request is
                            // pending. Example: 20 rows with last visible position 14 give
                            // 14*100/20 = 70, so page pageNo is requested; position 13 gives 65
                            // and nothing is sent. A list of 25 rows fails the modulo test, so no
                            // further page is requested.
                            if (totalSize != 0 && totalSize % 10 == 0 && lastVisibleItem * 100 / totalSize >= 70.0 && !fetchingData) {
                                // Offline, the scroll is ignored without a message; a later scroll
                                // runs the test again.
                                if (new ConnectionDetector().isOnline()) {
                                    new GetDataAsyncTask("viewBuyList", "com.dalvovel.searchvideo").execute("-1", String.valueOf(pageNo), searchkey, "0", "-1", "-1", "", "-1");
                                    fetchingData = true;
                                }
                            }
                        }
                    });
                } else {
                    rv_searchvideo.setOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            // Same test, but it runs only when the scroll state changes rather
                            // than on each scroll step.
                            int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                            int totalSize = arrayList.size();
                            if (totalSize != 0 && totalSize % 10 == 0 && lastVisibleItem * 100 / totalSize >= 70.0 && !fetchingData) {
                                if (new ConnectionDetector().isOnline()) {
                                    new GetDataAsyncTask("viewBuyList", "com.dalvovel.searchvideo").execute("-1", String.valueOf(pageNo), searchkey, "0", "-1", "-1", "", "-1");
                                    fetchingData = true;
                                }
                            }
                        }
                    });
                }

                // Returning false leaves submit handling to SearchView's default behaviour.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText et = (EditText) findViewById(R.id.search_src_text);
                et.setText("");
                searchView.setQuery("", false);
                if (new ConnectionDetector().isOnline()) {
                    // Back to page 0 with the old results cleared, so the next submit sends a
                    // fresh first-page request. fetchingData is cleared so that submit is not
                    // blocked; the empty list keeps scroll paging idle, and the reply of a
                    // request still running is skipped.
                    pageNo = 0;
                    arrayList.clear();
                    buyListRVAdapter.notifyDataSetChanged();
                    if (fetchingData) staleReplies++;
                    fetchingData = false;
                } else {
                    // Offline, the old list and paging state are kept.
                    ll_nointernatefound.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void showview() {
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(searchHearString);
        searchView.requestFocusFromTouch();
        if (!receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter("com.dalvovel.searchvideo");
            // Registered as not exported, so broadcasts from other apps are not delivered to it.
            ContextCompat.registerReceiver(this, searchBuyReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }


    /****************************Receiver********************************/

    private BroadcastReceiver searchBuyReceiver = new BroadcastReceiver() {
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
/******************************Async result******************************/

    void getAsyncResult(Bundle bundle) {
        // These views are hidden before the stale check, so skipped replies hide them too.
        ll_progressbar.setVisibility(View.GONE);
        ll_novideofound.setVisibility(View.GONE);
        int statusCode = bundle.getInt("status_code_async");
        String message = bundle.getString("message_async");
        String object = bundle.getString("object_async");
        // A skipped reply leaves fetchingData set, because the newer request is still running and
        // its reply clears the flag.
        if (staleReplies > 0) {
            staleReplies--;
            return;
        }
        // Cleared for every handled reply whatever its status, which allows paging and same-query
        // resubmits again.
        fetchingData = false;
        // Status 1 carries the page JSON in object_async, 0 shows the reply's message and 2 shows
        // a fixed server-error text; any other code does nothing more.
        switch (statusCode) {

            case 2:

                ShowLogToast.ShowToast(mContext, Utils._SERVER_ERROR, Toast.LENGTH_SHORT);


                break;

            case 1:

                getBookingListResponse(object, message);

                break;

            case 0:

                ShowLogToast.ShowToast(mContext, message, Toast.LENGTH_LONG);


                break;
        }

    }


    void getBookingListResponse(String object, String message) {
        try {
            ll_nointernatefound.setVisibility(View.GONE);
            // A null or malformed body, or one without data, throws inside the try; the error is
            // logged and pageNo stays, so the same page is requested next time.
            BuyListResponse buyListResponse = new Gson().fromJson(object, BuyListResponse.class);
            arrayList.addAll(buyListResponse.data);
            cv_total_count.setVisibility(View.VISIBLE);
            // The total comes from the latest reply's count and follows the label read from
            // preferences.
            tv_total_count.setText(TotalCountKeyString + " " + buyListResponse.count);
            buyListRVAdapter.notifyDataSetChanged();
            // Raised last, after the rows are added, so pageNo names the next page to request.
            pageNo++;
        } catch (Exception e) {
            ShowLogToast.ShowLog("search List Exception--" + e.getMessage());
        }

    }




    /***********************Initialize All Widgets*************************/

    private void initItwidget() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_search);
        searchView = (SearchView) findViewById(R.id.sv_search);
        rv_searchvideo = (RecyclerView) findViewById(R.id.rv_searchvideo);
        ll_novideofound = (LinearLayout) findViewById(R.id.ll_novideofound);
        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar);
        ll_nointernatefound = (LinearLayout) findViewById(R.id.ll_nointernatefound);
        lr_retry = (LayoutRipple) findViewById(R.id.lr_retry);
        cv_total_count=(CardView)findViewById(R.id.cv_total_count);
        tv_total_count=(TextView)findViewById(R.id.tv_total_count);
        buyListRVAdapter=new BuyListRVAdapter(SearchByeIteamActivity.this,arrayList);

    }



    /***************************Toolbar Setting*****************************/

    private void showactionbar() {

        // The up arrow shown here calls onSupportNavigateUp, which closes the activity through
        // onBackPressed.
        setSupportActionBar(toolbar);

        (getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

    }


    @Override
    public void onBackPressed() {
        // Finishes with a slide-out animation instead of the default back handling.
        super.finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);

    }

    @Override
    public boolean onSupportNavigateUp() {

        onBackPressed();

        return super.onSupportNavigateUp();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registers only if onCreate's try block stopped before showview could register.
        if (!receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter("com.dalvovel.searchvideo");
            ContextCompat.registerReceiver(this, searchBuyReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiverRegistered) {
            unregisterReceiver(searchBuyReceiver);
            receiverRegistered = false;
        }

    }

}
