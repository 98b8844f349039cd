/*
 * Implements a search screen for farmer questions. Submitting a query clears the shared list and
 * sends page 0 through GetDataAsyncTask. The registered receiver then turns each reply into more
 * rows in the adapter that wraps that same list, and scrolling near the end of a full page
 * requests the next page with the same query. Two fields coordinate this flow: fetchingData blocks
 * a second concurrent page request, and staleResponses counts replies still owed to superseded
 * requests so getAsyncResult can drop them. The receiver is registered in showview or onResume and
 * released in onDestroy.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.FarmarQuestionRVAdapter;
import com.dalvovel.dto.FarmarQuestionDto;
import com.dalvovel.dto.FarmarQuestionResponse;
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
 * Search screen for farmer questions. Results come back as a broadcast on
 * "com.dalvovel.searchvideo" and are appended page by page to farmarQuestionDtos.
 */
public class FarmerSearchviewActivity extends BaseActivity implements Utils {
    Toolbar toolbar;
    Context mContext;
    SearchView searchView;
    CardView cv_total_count;
    RecyclerView rv_searchvideo;
    LinearLayout ll_progressbar, ll_noquestionfound, ll_nointernatefound;
    LayoutRipple lr_retry;
    String searchHearString, farmerCatagaryId;
    String TotalCountKeyString;
    /**
     * Zero-based page index sent with each request; it only advances after a reply parses, so a
     * failed page is requested again on the next qualifying scroll.
     */
    int pageNo;
    /**
     * True from sending a request until its reply is handled; both scroll listeners check it so
     * one scroll burst cannot fire duplicate page requests.
     */
    private boolean fetchingData;
    /**
     * Responses still due for requests of an earlier query; they arrive first and are skipped.
     */
    private int staleResponses;
    /**
     * Guards against registering searchQuestionReceiver twice, since both showview and onResume
     * register it.
     */
    boolean receiverRegistered = false;
    FarmarQuestionRVAdapter farmarQuestionRVAdapter;
    TextView tv_total_count;

    /**
     * Last submitted query; scroll paging and the close button reuse it.
     */
    String searchkey = "";
    ArrayList<FarmarQuestionDto> farmarQuestionDtos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_searchview);
        try {
            mContext = getApplicationContext();
            farmerCatagaryId = getIntent().getStringExtra("catagary");
            SharedPreferencesDalvoVel.init(mContext);
            searchHearString = SharedPreferencesDalvoVel.getString("search_here", "");
            TotalCountKeyString = SharedPreferencesDalvoVel.getString("totalcountkeynew", "");
            // Opens the keyboard on entry so the user can type without tapping the field first.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

            // initItwidget must run first, because the later setup steps use the views and the
            // adapter it creates.
            initItwidget();
            MethodUtils.changeApplicationLanguage(mContext);
            showactionbar();
            showview();
            onclick();
            setproperties();

        } catch (Exception e) {
            // Any setup failure is only logged, so the screen can stay open partly initialised.
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    private void setproperties() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_searchvideo.setLayoutManager(linearLayoutManager);
        rv_searchvideo.setHasFixedSize(true);
        // The adapter holds farmarQuestionDtos itself, so clearing or appending to that list and
        // then calling notifyDataSetChanged is how the rows get updated.
        rv_searchvideo.setAdapter(farmarQuestionRVAdapter);
    }

    private void onclick() {

        lr_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the no-connection banner; no request is sent, so the user has to
                // submit the query again.
                ll_nointernatefound.setVisibility(View.GONE);

            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                // A request for the previous query is still running; its reply is counted as stale
                // so it cannot be appended to the new results.
                if (fetchingData) {
                    staleResponses++;
                    fetchingData = false;
                }
                searchkey = s;
                pageNo = 0;
                farmarQuestionDtos.clear();
                farmarQuestionRVAdapter.notifyDataSetChanged();
                if (new ConnectionDetector().isOnline()) {
                    ll_progressbar.setVisibility(View.VISIBLE);
                    // Arguments are the query, the page number, then the fixed values "-1", "" and
                    // "-1"; the reply arrives as an ASYNC_TASK broadcast on the same action this
                    // screen listens to.
                    new GetDataAsyncTask("farmerQuestion", "com.dalvovel.searchvideo").execute(s, String.valueOf(pageNo), "-1","","-1");
                    fetchingData = true;

                } else {
                    ll_nointernatefound.setVisibility(View.VISIBLE);
                }

                // A new scroll listener is installed on every submit, replacing the previous one;
                // API 23 and later get a callback per scroll, while older versions only react when
                // the scroll state changes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    rv_searchvideo.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                            LinearLayoutManager layoutManager = (LinearLayoutManager) rv_searchvideo.getLayoutManager();
                            int firstVisibleItem = layoutManager.findLastVisibleItemPosition();
                            // Example for the test below: with 20 rows and row 14 the last
                            // visible, 14 * 100 / 20 = 70, so page pageNo is requested; with 25
                            // rows the modulo test fails, so a short last page stops further
                            // loading.
                            int totalItemCount = farmarQuestionDtos.size();

                            // load the next page once 70% of a full page set has been scrolled
                            if (totalItemCount != 0 && totalItemCount % 10 == 0 && firstVisibleItem * 100 / totalItemCount >= 70) {
                                if (!fetchingData && new ConnectionDetector().isOnline()) {
                                    ll_progressbar.setVisibility(View.VISIBLE);
                                    new GetDataAsyncTask("farmerQuestion", "com.dalvovel.searchvideo").execute(searchkey, String.valueOf(pageNo), "-1","","-1");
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
                            LinearLayoutManager linearLayoutManager1 = (LinearLayoutManager) recyclerView.getLayoutManager();
                            int firstVisibleItem = linearLayoutManager1.findLastVisibleItemPosition();
                            int totalItemCount = farmarQuestionDtos.size();

                            // Same test as the API 23 branch, but evaluated only on scroll state
                            // changes.
                            if (totalItemCount != 0 && totalItemCount % 10 == 0 && firstVisibleItem * 100 / totalItemCount >= 70) {
                                if (!fetchingData && new ConnectionDetector().isOnline()) {
                                    ll_progressbar.setVisibility(View.VISIBLE);
                                    new GetDataAsyncTask("farmerQuestion", "com.dalvovel.searchvideo").execute(searchkey, String.valueOf(pageNo), "-1","","-1");
                                    fetchingData = true;
                                }

                            }

                        }
                    });
                }
                // Returning false leaves the SearchView's own submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });

        // The close icon is looked up by the support library's internal id so its click can be
        // replaced.
        final ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText et = (EditText) findViewById(R.id.search_src_text);
                et.setText("");
                searchView.setQuery("", false);
                // When offline only the banner is shown; the current list is left as it was.
                if (new ConnectionDetector().isOnline()) {
                    if (fetchingData) {
                        staleResponses++;
                        fetchingData = false;
                    }
                    pageNo = 0;
                    farmarQuestionDtos.clear();
                    farmarQuestionRVAdapter.notifyDataSetChanged();
                    // searchkey is not reset here, so this reloads page 0 of the last submitted
                    // query even though the field is now empty.
                    new GetDataAsyncTask("farmerQuestion", "com.dalvovel.searchvideo").execute(searchkey, String.valueOf(pageNo), "-1","","-1");
                    fetchingData = true;
                } else
                    ll_nointernatefound.setVisibility(View.VISIBLE);

            }
        });
    }

    private void showview() {
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(searchHearString);

        if (!receiverRegistered) {
            // Not exported, so only broadcasts sent from inside the app reach this receiver.
            ContextCompat.registerReceiver(this, searchQuestionReceiver, new IntentFilter("com.dalvovel.searchvideo"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }


    }

    private BroadcastReceiver searchQuestionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String broadcastType = bundle.getString("broadcast_type");
                // Only ASYNC_TASK broadcasts are handled; any other type is ignored.
                switch (broadcastType) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);
                        break;
                }
            }
        }
    };

    void getAsyncResult(Bundle bundle) {
        // The stale check comes before any view change, so the progress bar shown for the current
        // request stays visible while an old reply is discarded. Example: submitting a new query
        // while a request runs sets staleResponses to 1, so the first reply to arrive is dropped
        // and the next one is shown.
        if (staleResponses > 0) {
            staleResponses--;
            return;
        }
        ll_progressbar.setVisibility(View.GONE);
        ll_noquestionfound.setVisibility(View.GONE);
        ll_nointernatefound.setVisibility(View.GONE);
        int statusCode = bundle.getInt("status_code_async");
        String message = bundle.getString("message_async");
        String object = bundle.getString("object_async");
        // Cleared for every status, so after a server error the next scroll may request the same
        // page again.
        fetchingData = false;
        // Status 1 parses the payload and status 2 shows a server-error toast; any other code only
        // hides the status views.
        switch (statusCode) {
            case 1://success
                getBookingListResponse(object, message);
                break;
            case 2://Server Error
                ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                break;
        }
    }

    void getBookingListResponse(String objString, String message) {

        try {
            FarmarQuestionResponse farmarQuestionResponse = new Gson().fromJson(objString, FarmarQuestionResponse.class);
            // A reply without a data list makes addAll throw, which the catch below only logs,
            // leaving pageNo unchanged.
            farmarQuestionDtos.addAll(farmarQuestionResponse.data);
            cv_total_count.setVisibility(View.VISIBLE);
            // The label comes from the saved "totalcountkeynew" preference and the number from the
            // reply's count field.
            tv_total_count.setText(TotalCountKeyString + " " + farmarQuestionResponse.count);

            farmarQuestionRVAdapter.notifyDataSetChanged();
            ++pageNo;
        } catch (Exception e) {
            ShowLogToast.ShowLog("search List Exception--" + e.getMessage());
        }
    }


    private void initItwidget() {
        toolbar = findViewById(R.id.toolbar_search);
        searchView = findViewById(R.id.sv_search);
        cv_total_count = findViewById(R.id.cv_total_count);
        tv_total_count = findViewById(R.id.tv_total_count);
        rv_searchvideo = findViewById(R.id.rv_searchvideo);
        ll_noquestionfound = findViewById(R.id.ll_noquestionfound);
        ll_progressbar = findViewById(R.id.ll_progressbar);
        ll_nointernatefound = findViewById(R.id.ll_nointernatefound);
        lr_retry = findViewById(R.id.lr_retry);
        farmarQuestionRVAdapter = new FarmarQuestionRVAdapter(FarmerSearchviewActivity.this, farmarQuestionDtos);
    }

    private void showactionbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // Closes the screen with a slide-out animation instead of the default back handling.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed already finishes the activity, so the up arrow behaves like back.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag prevents a second registration when the screen returns from the background; the
        // receiver stays registered while paused and is only released in onDestroy.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, searchQuestionReceiver, new IntentFilter("com.dalvovel.searchvideo"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that is not registered throws, hence the flag check.
        if (receiverRegistered) {
            unregisterReceiver(searchQuestionReceiver);
            receiverRegistered = false;
        }
    }
}
