/*
 * Searches the videos of one category and video list, pages the results into a RecyclerView and
 * switches between progress, empty and offline views. Submitting a query clears the shared result
 * list, starts a GetDataAsyncTask for page 0 and installs a scroll listener that asks for later
 * pages. Replies arrive as broadcasts on the same "com.dalvovel.searchvideo" action;
 * getAsyncResult filters them and getBookingListResponse parses and appends them. The submit
 * handler, the scroll listeners and the receiver share pageNo, fetchingData, pendingRequests and
 * staleReplies, and the scroll listeners start a page request only while fetchingData is false.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.VideoListRVAdapter;
import com.dalvovel.dto.VideoCategoryData;
import com.dalvovel.dto.VideoCategoryResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.LayoutRipple;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class VideoSearchviewActivity extends BaseActivity implements Utils {
    Toolbar toolbar;
    SearchView searchView;
    /**
     * Not read or assigned in this class; the rows live in arrayList.
     */
    private List<Object> mRecyclerViewItems;
    RecyclerView rv_searchvideo;
    LinearLayout ll_novideofound, ll_progressbar, ll_nointernatefound;
    LayoutRipple lr_retry;
    Context mContext;
    VideoListRVAdapter searchvideoRVAdapter;
    /**
     * Both come from the launching intent and are sent unchanged with every search request.
     */
    String videoListId, catagoryID;
    int limit,pageNo;
    /**
     * fetchingData is true while a page request is outstanding, and also after the last page, so
     * the scroll listeners stop requesting. receiverRegistered stops the receiver from being
     * registered twice and lets onDestroy unregister only what was registered.
     */
    boolean fetchingData,receiverRegistered = false;
    /**
     * pendingRequests counts requests still awaiting a reply; staleReplies is how many of those
     * belong to an earlier query and must be dropped.
     */
    int pendingRequests, staleReplies;
    Handler showviewHandler = new Handler();
    String searchkey,searchHearString,filterType="2";
    /**
     * This one list is given to the adapter in initItwidget, so clearing or appending here changes
     * what the RecyclerView shows after a notify call.
     */
    ArrayList<VideoCategoryData> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_searchview_deshbored);

        try {
            // mContext is assigned inline here so the preferences and later toasts use the
            // application context.
            SharedPreferencesDalvoVel.init(mContext = getApplicationContext());
            searchHearString=SharedPreferencesDalvoVel.getString("search_here","");
            videoListId = getIntent().getStringExtra("videolistid");
            catagoryID=getIntent().getStringExtra("catagoryid");

            InputMethodManager imm = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Forces the soft keyboard open so the user can type a query at once.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

            // initItwidget must run first, because the calls after it use the views and the
            // adapter it creates. Any exception in this sequence is only logged, leaving the
            // screen partly set up.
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
        LinearLayoutManager mgr = new LinearLayoutManager(this);
        rv_searchvideo.setLayoutManager(mgr);
        rv_searchvideo.setHasFixedSize(true);
        rv_searchvideo.setAdapter(searchvideoRVAdapter);
    }

    private void onclick() {
        lr_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_nointernatefound.setVisibility(View.GONE);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                searchkey = s;
                // A new query starts again from its first page; later pages come from the scroll
                // listener below.
                pageNo = 0;
                // Every request still in flight now belongs to the previous query. For example,
                // with two requests pending, staleReplies becomes 2, pendingRequests becomes 3
                // after the new request, and the next two replies are dropped by getAsyncResult.
                staleReplies = pendingRequests;
                // Clearing before the new request keeps rows of the old query from mixing with the
                // new results.
                arrayList.clear();
                searchvideoRVAdapter.notifyDataSetChanged();
                if (pageNo == 0) {
                    if (new ConnectionDetector().isOnline()) {
                        ll_progressbar.setVisibility(View.VISIBLE);
                        new GetDataAsyncTask("mediaTvVideo", "com.dalvovel.searchvideo").execute("-1", catagoryID, videoListId, String.valueOf(pageNo), filterType, s, "","-1");
                        fetchingData = true;
                        pendingRequests++;
                    } else {
                        ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                    }

                }
                // Load the next page once the list has been scrolled far enough
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The listener captures s, so later pages use this query; each submit replaces
                    // the listener installed by the previous one.
                    rv_searchvideo.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            LinearLayoutManager mgr = (LinearLayoutManager) rv_searchvideo.getLayoutManager();
                            int lastCompletlyVisibleItemPosition = mgr.findLastVisibleItemPosition();
                            int size = arrayList.size();
                            // The non-zero check prevents division by zero before the first
                            // results. Paging only continues while the list is a multiple of 10.
                            if (size != 0 && size % 10 == 0) {
                                // Pages are fetched once the last visible position reaches 70% of
                                // the list, using integer division. For example, 10 results and
                                // position 7 gives 7*100/10 = 70, which triggers the next page.
                                if (lastCompletlyVisibleItemPosition * 100 / size >= 70) {
                                    if (!fetchingData) {
                                        if (new ConnectionDetector().isOnline()) {
                                            ll_progressbar.setVisibility(View.VISIBLE);
                                            // pageNo was already advanced by
                                            // getBookingListResponse, so this requests the page
                                            // after the last one appended.
                                            new GetDataAsyncTask("mediaTvVideo", "com.dalvovel.searchvideo").execute("-1", catagoryID, videoListId, String.valueOf(pageNo), filterType, s, "","-1");
                                            fetchingData = true;
                                            pendingRequests++;
                                        }
                                    }
                                }
                            }
                        }
                    });
                } else {
                    // View.OnScrollChangeListener exists only from API 23, so older devices use
                    // the RecyclerView scroll-state callback with the same paging rules.
                    rv_searchvideo.setOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            LinearLayoutManager mgr = (LinearLayoutManager) recyclerView.getLayoutManager();
                            int lastCompletlyVisibleItemPosition = mgr.findLastVisibleItemPosition();
                            int size = arrayList.size();
                            if (size != 0 && size % 10 == 0) {
                                if (lastCompletlyVisibleItemPosition * 100 / size >= 70) {
                                    if (!fetchingData) {
                                        if (new ConnectionDetector().isOnline()) {
                                            ll_progressbar.setVisibility(View.VISIBLE);
                                            new GetDataAsyncTask("mediaTvVideo", "com.dalvovel.searchvideo").execute("-1", catagoryID, videoListId, String.valueOf(pageNo), filterType, s, "","-1");
                                            fetchingData = true;
                                            pendingRequests++;
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
                // Returning false leaves the default submit handling to SearchView.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                return false;
            }
        });

        // search_close_btn is the close icon inside the AppCompat SearchView layout.
        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Clear the search field.
                EditText et = (EditText) findViewById(R.id.search_src_text);
                et.setText("");
                searchView.setQuery("", false);
                if (new ConnectionDetector().isOnline()) {
                    pageNo=0;
                    // Resets paging and marks a fetch as running without starting one, so the
                    // scroll listeners request nothing until the next submit.
                    fetchingData = true;
                } else {
                    ll_nointernatefound.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Runs from onCreate and again two seconds after each onResume, reapplying the hint and focus;
     * the flag makes repeated calls register the receiver only once.
     */
    private void showview() {
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(searchHearString);
        searchView.requestFocusFromTouch();
        if (!receiverRegistered) {
            // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent from inside this app.
            ContextCompat.registerReceiver(this, searchvideoReceiver, new IntentFilter("com.dalvovel.searchvideo"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    private BroadcastReceiver searchvideoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle extras = intent.getExtras();
            if (extras != null) {
                String broadcast_Type = extras.getString("broadcast_type");
                // Only the "ASYNC_TASK" type is handled; any other type is ignored.
                switch (broadcast_Type) {
                    case "ASYNC_TASK":
                        getAsyncResult(extras);
                        break;

                }
            }
        }
    };

    void getAsyncResult(Bundle extras) {

        // Every reply lowers the pending count, including replies that are then dropped, so the
        // count stays in step with requests still outstanding.
        pendingRequests--;
        // A reply to a request made before the latest submit belongs to an earlier query.
        if (staleReplies > 0) {
            staleReplies--;
            return;
        }
        ll_progressbar.setVisibility(View.GONE);
        ll_novideofound.setVisibility(View.GONE);
        ll_nointernatefound.setVisibility(View.GONE);

        String message_async = extras.getString("message_async");
        String obj_async = extras.getString("object_async");
        // Cleared before the status switch so that a failed or unparsed page lets the next scroll
        // retry; case 0 sets it back to true.
        fetchingData = false;

        // Status 1 carries the JSON result and 2 means a server error. Status 0 (no further page)
        // shows the empty view only when nothing was found, and stops paging. Any other code only
        // hides the progress and empty views.
        switch (extras.getInt("status_code_async")) {

            case 0:
                if (arrayList.isEmpty()) {
                    ll_novideofound.setVisibility(View.VISIBLE);
                } else {
                    // Results already shown, so this empty page marks the end of the list and
                    // blocks further paging until the next submit.
                    fetchingData = true;
                }
                break;

            case 1:
                getBookingListResponse(obj_async, message_async);
                break;
            case 2:
                ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                break;
        }
    }

    /**
     * Parses the JSON into VideoCategoryResponse and appends its data. A parse error or missing
     * data is only logged, leaving pageNo unchanged, so the same page is requested again on the
     * next scroll.
     */
    void getBookingListResponse(String s, String message) {

        try {  Gson gson = new Gson();
            VideoCategoryResponse response = gson.fromJson(s, VideoCategoryResponse.class);
            // Pages of one query are appended. The adapter holds this same list, so
            // notifyDataSetChanged shows the new rows.
            arrayList.addAll(response.data);
            limit = response.limit;
            searchvideoRVAdapter.notifyDataSetChanged();
            if (arrayList.isEmpty()) {
                ll_novideofound.setVisibility(View.VISIBLE);
            }
            // Advanced only after a page is appended. For example, after page 0 arrives, pageNo
            // becomes 1 and the scroll listener asks for page 1.
            pageNo++;

        } catch (Exception e) {
            ShowLogToast.ShowLog("search List Exception--" + e.getMessage());
        }
    }

    private void initItwidget() {
        toolbar = findViewById(R.id.toolbar_search);
        searchView = (SearchView) findViewById(R.id.sv_search);
        rv_searchvideo = (RecyclerView) findViewById(R.id.rv_searchvideo);
        ll_novideofound = (LinearLayout) findViewById(R.id.ll_novideofound);
        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar);
        ll_nointernatefound = (LinearLayout) findViewById(R.id.ll_nointernatefound);
        lr_retry = (LayoutRipple) findViewById(R.id.lr_retry);
        // The adapter is built on arrayList itself, which the later notifyDataSetChanged calls
        // depend on.
        searchvideoRVAdapter = new VideoListRVAdapter(this, arrayList);
    }

    private void showactionbar() {
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // The up arrow leads to onSupportNavigateUp, which closes the screen through
        // onBackPressed.
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // Finishing here, rather than calling the superclass, lets the slide animation below
        // replace the default transition.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Registers again if no registration is active; the flag makes this a no-op when showview
        // has already registered.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, searchvideoReceiver, new IntentFilter("com.dalvovel.searchvideo"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        // Queued on showviewHandler so that onDestroy can cancel it if the activity closes within
        // the two-second delay.
        showviewHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showview();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any delayed showview still queued, so it cannot register the receiver again after
        // the activity is destroyed.
        showviewHandler.removeCallbacksAndMessages(null);
        if (receiverRegistered) {
            unregisterReceiver(searchvideoReceiver);
            receiverRegistered = false;
        }
    }
}
