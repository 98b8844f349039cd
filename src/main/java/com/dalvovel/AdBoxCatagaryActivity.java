/*
 * Displays advert categories page by page in a two-column grid titled from the "ad_box"
 * preference. After binding the views, onCreate sends the page-0 request through showview and then
 * attaches the adapter over advertiseListData. The broadcast reply reaches getAsyncResult, which
 * picks a view by status code; on success AdverticelistResponse fills the list and increments
 * pageNo. Scroll listeners request the next page near the end of a full set of pages, with
 * fetchingData allowing one scroll-triggered request at a time. receiverRegistered ensures the
 * receiver is registered once and unregistered in onDestroy.
 */
package com.dalvovel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.AdBoxCatagaryRVAdapter;
import com.dalvovel.dto.AdboxCatagaryListData;
import com.dalvovel.dto.AdboxCatagoryListResponse;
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
 * Lists advert categories in a two-column grid, fetched one page at a time. GetDataAsyncTask
 * reports back by broadcasting on "com.dalvovel.probleamsolution", the action
 * adBoxCategoryReceiver is registered for.
 */
public class AdBoxCatagaryActivity extends BaseActivity implements Utils {
    /**
     * Application context, set in onCreate and used for the server-error toast.
     */
    Context mContext;
    Toolbar toolbar;
    RecyclerView rv_news;
    AdBoxCatagaryRVAdapter adBoxCatagaryRVAdapter;
    LinearLayout ll_progressbar, ll_adbox, ll_nointernatefound, ll_slowinternet;
    LayoutRipple lr_retry, lr_slow_internet;
    AdboxCatagoryListResponse advertiseListResponse;
    /**
     * Given to the adapter in setproperty and updated in place by AdverticelistResponse, which
     * then notifies the adapter. Its size drives the paging checks.
     */
    ArrayList<AdboxCatagaryListData> advertiseListData = new ArrayList<>();
    String ad_boxString;
    /**
     * Set when adBoxCategoryReceiver is registered in showview or onResume, and cleared in
     * onDestroy, so registration happens only once.
     */
    private boolean receiverRegistered = false;

    /**
     * pageNo is the next page number to send and increments only after a page is parsed. count is
     * not assigned in this class, so it stays 0.
     */
    int pageNo = 0, count;
    /**
     * Blocks further scroll-triggered requests until getAsyncResult handles a reply of any status.
     */
    boolean fetchingData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(AdBoxCatagaryActivity.this);
        setContentView(R.layout.activity_ad_box);
        // The views must be bound first because every later step uses them. An exception is only
        // logged and skips the steps after it.
        try {
            SharedPreferencesDalvoVel.init(mContext = this.getApplicationContext());
            ad_boxString = SharedPreferencesDalvoVel.getString("ad_box", "");
            initItwidget();
            showactionbar();
            // The request starts before the adapter exists. The reply is delivered on the main
            // thread, so it is only handled after onCreate finishes and setproperty has run.
            showview();
            setproperty();
            onclick();

        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    private void showactionbar() {
        setSupportActionBar(toolbar);
        // Valid only after setSupportActionBar has installed the toolbar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        SpannableString s = new SpannableString(ad_boxString);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
    }

    private void onclick() {
        // Both views call showview again, which resends the current pageNo; loaded pages are kept.
        lr_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ad_search_view, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the search screen with a slide animation, then lets super handle the item as well.
        if (item.getItemId() == R.id.action_shopping) {
            startActivity(new Intent(AdBoxCatagaryActivity.this, AdboxSearchviewActivity.class));
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
        return super.onOptionsItemSelected(item);
    }

    private void setproperty() {
        adBoxCatagaryRVAdapter = new AdBoxCatagaryRVAdapter(this, advertiseListData, count);
        rv_news.setHasFixedSize(true);
        // Because the grid manager is a LinearLayoutManager subclass, the casts in the scroll
        // listeners succeed.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        rv_news.setLayoutManager(layoutManager);
        rv_news.setAdapter(adBoxCatagaryRVAdapter);
    }

    private void showview() {
        ll_progressbar.setVisibility(View.VISIBLE);
        // The receiver is registered before the request goes out so the reply is not missed.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, adBoxCategoryReceiver, new IntentFilter("com.dalvovel.probleamsolution"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        if (new ConnectionDetector().isOnline()) {
            ll_nointernatefound.setVisibility(View.GONE);
            // Sends only the page number, as a string, to the task.
            new GetDataAsyncTask("viewAdvertiseCategoryList", "com.dalvovel.probleamsolution").execute(pageNo + "");
        } else {
            // When offline, nothing is requested and the no-internet view replaces the spinner.
            ll_progressbar.setVisibility(View.GONE);
            ll_nointernatefound.setVisibility(View.VISIBLE);
        }

        // Load the next page once the last visible item passes 70% of a full page set
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Each showview call replaces the previous listener rather than adding another.
            rv_news.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int visible_item_count_last = ((LinearLayoutManager) rv_news.getLayoutManager()).findLastVisibleItemPosition();
                    int visible_total_count = advertiseListData.size();

                    // A size that is not a multiple of 10, such as 14 after a short page, means no
                    // more pages are fetched.
                    if (visible_total_count != 0 && (visible_total_count % 10) == 0) {
                        // Integer arithmetic comes first. With 20 items and last visible index 14,
                        // 1400 / 20 gives 70.0, which triggers a fetch; index 13 gives 65.0, which
                        // does not.
                        double percentage = (visible_item_count_last * 100) / visible_total_count;
                        if (percentage >= 70.0 && !fetchingData) {
                            if (new ConnectionDetector().isOnline() && !fetchingData) {
                                new GetDataAsyncTask("viewAdvertiseCategoryList", "com.dalvovel.probleamsolution").execute(pageNo + "");
                                // Only scroll requests set this flag; the first request from
                                // showview leaves it false.
                                fetchingData = true;
                            } else
                                ll_nointernatefound.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        } else {
            // On older API levels the check runs only on scroll-state changes, such as when a
            // fling stops.
            rv_news.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    int visible_item_count_last = ((LinearLayoutManager) rv_news.getLayoutManager()).findLastVisibleItemPosition();
                    int visible_total_count = advertiseListData.size();

                    if (visible_total_count != 0 && (visible_total_count % 10) == 0) {
                        double percentage = (visible_item_count_last * 100) / visible_total_count;
                        if (percentage >= 70.0 && !fetchingData) {
                            if (new ConnectionDetector().isOnline()) {
                                new GetDataAsyncTask("viewAdvertiseCategoryList", "com.dalvovel.probleamsolution").execute(pageNo + "");
                                fetchingData = true;
                            } else
                                ll_nointernatefound.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Extracts the status code, message and body from the broadcast. Clearing fetchingData here,
     * before the switch, re-enables scroll paging whatever the outcome.
     */
    void getAsyncResult(Bundle bundle) {
        int code = bundle.getInt("status_code_async");
        String message = bundle.getString("message_async");
        String result = bundle.getString("object_async");
        fetchingData = false;
        ll_progressbar.setVisibility(View.GONE);

        // Code 1 hides the slow-connection view and parses the body, 0 shows ll_adbox, 2 toasts
        // _SERVER_ERROR, and any other code shows the slow-connection view. Only code 1 can
        // advance pageNo.
        switch (code) {
            case 1:
                ll_slowinternet.setVisibility(View.GONE);
                AdverticelistResponse(result, message);
                break;
            case 0:
                ll_adbox.setVisibility(View.VISIBLE);
                break;

            case 2:
                ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                break;

            default:
                ll_slowinternet.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Appends the received page to the list, clearing it first for page 0. If Gson or addAll
     * throws, the error is logged, the retry view is shown and pageNo is not advanced.
     */
    void AdverticelistResponse(String response, String message) {

        try {
            // A response with null data makes addAll throw, which takes the catch branch.
            advertiseListResponse = new Gson().fromJson(response, AdboxCatagoryListResponse.class);
            if (pageNo == 0)
                advertiseListData.clear();
            advertiseListData.addAll(advertiseListResponse.data);
            adBoxCatagaryRVAdapter.notifyDataSetChanged();
            pageNo = pageNo + 1;

        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
            ll_slowinternet.setVisibility(View.VISIBLE);
        }
    }

    private void initItwidget() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        rv_news = (RecyclerView) findViewById(R.id.rv_news);
        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar);
        ll_adbox = (LinearLayout) findViewById(R.id.ll_adbox);
        ll_nointernatefound = (LinearLayout) findViewById(R.id.ll_nointernatefound);
        lr_retry = (LayoutRipple) findViewById(R.id.lr_retry);
        ll_slowinternet = (LinearLayout) findViewById(R.id.ll_slowinternet);
        lr_slow_internet = (LayoutRipple) findViewById(R.id.lr_slow_internet);
    }

    /**
     * Acts only on extras whose broadcast_type is "ASYNC_TASK"; broadcasts with no extras or
     * another type name are ignored.
     */
    private BroadcastReceiver adBoxCategoryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                switch (bundle.getString("broadcast_type")) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);
                        break;
                }
            }
        }
    };

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // finish is followed immediately by overridePendingTransition so the reverse slide applies
        // to this exit.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Usually already registered by showview in onCreate. The receiver stays registered while
        // paused, so a reply that arrives in the background is still processed.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, adBoxCategoryReceiver, new IntentFilter("com.dalvovel.probleamsolution"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag after unregistering keeps it matched to the actual registration state.
        if (receiverRegistered) {
            unregisterReceiver(adBoxCategoryReceiver);
            receiverRegistered = false;

        }
    }
}
