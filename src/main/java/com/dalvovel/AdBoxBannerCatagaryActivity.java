/*
 * Displays a paged two-column grid of advert categories, with a title and empty-state text read
 * from stored preferences. onCreate binds the views, sends the first page request through
 * showview, and then attaches the adapter over the list adboxCatagaryListData. Each reply travels
 * from adBoxCategoryReceiver to getAsyncResult and, on success, to AdverticelistResponse, which
 * fills that list and advances pageNo. Scrolling near the end of a full set of pages sends the
 * next request, and fetchingData keeps scroll-triggered requests to one at a time. The receiver is
 * registered at most once, tracked by receiverRegistered, and is unregistered in onDestroy.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.AdBoxBannerCatagaryRVAdapter;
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
 * Shows advert categories in a two-column grid, loaded page by page. Requests go through
 * GetDataAsyncTask, and results come back as broadcasts on the action
 * "com.dalvovel.probleamsolution", which adBoxCategoryReceiver listens for.
 */
public class AdBoxBannerCatagaryActivity extends BaseActivity implements Utils {
    /**
     * Application context saved in onCreate and used for the server-error toast.
     */
    Context mContext;
    Toolbar toolbar;
    RecyclerView rv_adbox_banner;
    AdBoxBannerCatagaryRVAdapter adBoxCatagaryRVAdapter;
    LinearLayout ll_progressbar, ll_adbox, ll_nointernatefound, ll_slowinternet;
    LayoutRipple lr_retry, lr_slow_internet;
    AdboxCatagoryListResponse adboxCatagoryListResponse;
    /**
     * Handed to the adapter in setproperty and changed in place by AdverticelistResponse, which
     * then calls notifyDataSetChanged. The scroll listeners read its size to decide whether to
     * fetch another page.
     */
    ArrayList<AdboxCatagaryListData> adboxCatagaryListData = new ArrayList<>();
    String ad_boxString, noaddBoxString;
    TextView tv_no_add_found;
    /**
     * Prevents registering adBoxCategoryReceiver twice. showview or onResume sets it, and
     * onDestroy clears it.
     */
    private boolean receiverRegistered = false;

    /**
     * pageNo is the next page to request and is sent as a string; it advances only after a page
     * parses. Nothing in this class assigns count, so it is still 0 when the adapter is built.
     */
    int pageNo = 0, count;
    /**
     * True while a scroll-triggered request is outstanding. getAsyncResult clears it whatever the
     * status code.
     */
    boolean fetchingData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(AdBoxBannerCatagaryActivity.this);
        setContentView(R.layout.activity_ad_box_banner);
        // initItwidget must bind the views before the later steps use them. If any step throws,
        // the exception is only logged and the remaining steps are skipped, which can leave the
        // screen with no adapter or click listeners.
        try {
            SharedPreferencesDalvoVel.init(mContext = this.getApplicationContext());
            ad_boxString = SharedPreferencesDalvoVel.getString("ad_box", "");
            noaddBoxString = SharedPreferencesDalvoVel.getString("add_box", "");
            initItwidget();
            showactionbar();
            // showview sends the request before setproperty creates the adapter. This works
            // because the receiver runs on the main thread, so the reply cannot be handled until
            // onCreate has returned.
            showview();
            setproperty();
            onclick();
            // The empty-state text is stored under "add_box", a different key from the "ad_box"
            // title.
            tv_no_add_found.setText(noaddBoxString);
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    private void showactionbar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar just installed, so setSupportActionBar has to
        // come first.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The span covers the whole title; an empty preference gives an empty, zero-length title.
        SpannableString s = new SpannableString(ad_boxString);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
    }

    private void onclick() {
        // Both retry targets rerun showview, which requests the current pageNo rather than page 0.
        // A failed later page is therefore retried in place, without clearing the list.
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
        // Opens the search screen with a slide animation. The event still goes to super, which
        // also handles every other item.
        if (item.getItemId() == R.id.action_shopping) {
            startActivity(new Intent(AdBoxBannerCatagaryActivity.this, AdboxSearchviewActivity.class));
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
        return super.onOptionsItemSelected(item);
    }

    private void setproperty() {
        adBoxCatagaryRVAdapter = new AdBoxBannerCatagaryRVAdapter(this, adboxCatagaryListData, count);
        rv_adbox_banner.setHasFixedSize(true);
        // GridLayoutManager extends LinearLayoutManager, which is why the scroll listeners can
        // cast it to LinearLayoutManager.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        rv_adbox_banner.setLayoutManager(layoutManager);
        rv_adbox_banner.setAdapter(adBoxCatagaryRVAdapter);
    }

    private void showview() {
        ll_progressbar.setVisibility(View.VISIBLE);
        // Registering before any request is sent makes sure the reply broadcast has a listener.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, adBoxCategoryReceiver, new IntentFilter("com.dalvovel.probleamsolution"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        if (new ConnectionDetector().isOnline()) {
            ll_nointernatefound.setVisibility(View.GONE);
            // The page number is the first task argument, followed by an empty second argument.
            new GetDataAsyncTask("viewAdvertiseCategoryList", "com.dalvovel.probleamsolution").execute(pageNo + "", "");
        } else {
            ll_progressbar.setVisibility(View.GONE);
            // Offline, no request is made and the progress view is hidden, so pageNo and the list
            // stay as they were.
            ll_nointernatefound.setVisibility(View.VISIBLE);
        }

        // Load the next page once the last visible item passes 70% of a full page set
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Replaces any listener set by an earlier showview call, so retries do not stack
            // listeners.
            rv_adbox_banner.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int visible_item_count_last = ((LinearLayoutManager) rv_adbox_banner.getLayoutManager()).findLastVisibleItemPosition();
                    int visible_total_count = adboxCatagaryListData.size();

                    // Paging continues only while the list size is a multiple of 10. A short page
                    // that leaves, for example, 15 items stops further requests.
                    if (visible_total_count != 0 && (visible_total_count % 10) == 0) {
                        // The division is done in integers before widening to double. With 10
                        // items and last visible index 7, 700 / 10 gives 70.0 and a request is
                        // sent; index 6 gives 60.0 and none is sent.
                        double percentage = (visible_item_count_last * 100) / visible_total_count;
                        if (percentage >= 70.0 && !fetchingData) {
                            if (new ConnectionDetector().isOnline() && !fetchingData) {
                                new GetDataAsyncTask("viewAdvertiseCategoryList", "com.dalvovel.probleamsolution").execute(pageNo + "", "");
                                // Set only here, so the initial request from showview does not
                                // block a scroll-triggered one.
                                fetchingData = true;
                            } else
                                ll_nointernatefound.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        } else {
            // Below API 23 the check runs only when the scroll state changes, not on every
            // movement.
            rv_adbox_banner.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    int visible_item_count_last = ((LinearLayoutManager) rv_adbox_banner.getLayoutManager()).findLastVisibleItemPosition();
                    int visible_total_count = adboxCatagaryListData.size();

                    if (visible_total_count != 0 && (visible_total_count % 10) == 0) {
                        double percentage = (visible_item_count_last * 100) / visible_total_count;
                        if (percentage >= 70.0 && !fetchingData) {
                            if (new ConnectionDetector().isOnline()) {
                                new GetDataAsyncTask("viewAdvertiseCategoryList", "com.dalvovel.probleamsolution").execute(pageNo + "", "");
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
     * Reads the status code, message and JSON body from the reply extras. fetchingData and the
     * progress view are reset for every code, so a page that failed can be requested again by
     * scrolling.
     */
    void getAsyncResult(Bundle bundle) {
        int code = bundle.getInt("status_code_async");
        String message = bundle.getString("message_async");
        String result = bundle.getString("object_async");
        fetchingData = false;
        ll_progressbar.setVisibility(View.GONE);

        // Code 1 passes the body on for parsing, 0 shows ll_adbox, 2 shows the _SERVER_ERROR
        // toast, and any other code shows the slow-connection view, whose click retries. pageNo
        // moves on only in case 1.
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
     * The first page replaces the list and later pages are appended to it. If parsing or copying
     * throws, the error is logged, the adapter is refreshed and pageNo stays, so the same page is
     * requested next time.
     */
    void AdverticelistResponse(String response, String message) {

        try {
            // If the parsed response has null data, addAll throws and the catch path runs.
            adboxCatagoryListResponse = new Gson().fromJson(response, AdboxCatagoryListResponse.class);
            if (pageNo == 0)
                adboxCatagaryListData.clear();
            adboxCatagaryListData.addAll(adboxCatagoryListResponse.data);
            adBoxCatagaryRVAdapter.notifyDataSetChanged();
            pageNo = pageNo + 1;

        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
            adBoxCatagaryRVAdapter.notifyDataSetChanged();
        }
    }

    private void initItwidget() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        rv_adbox_banner = (RecyclerView) findViewById(R.id.rv_adbox_banner);
        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar);
        ll_adbox = (LinearLayout) findViewById(R.id.ll_adbox);
        ll_nointernatefound = (LinearLayout) findViewById(R.id.ll_nointernatefound);
        lr_retry = (LayoutRipple) findViewById(R.id.lr_retry);
        tv_no_add_found = (TextView) findViewById(R.id.tv_no_add_found);
        ll_slowinternet = (LinearLayout) findViewById(R.id.ll_slowinternet);
        lr_slow_internet = (LayoutRipple) findViewById(R.id.lr_slow_internet);
    }

    /**
     * Only broadcasts whose broadcast_type is "ASYNC_TASK" are passed on; other type names and
     * broadcasts without extras are ignored.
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
        // The exit animation is set right after finish so that it applies to this closing screen.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onResume() {
        super.onResume();
        // showview normally registers the receiver during onCreate, so this step only acts if that
        // did not happen. Nothing unregisters on pause, so replies still arrive while the screen
        // is in the background.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, adBoxCategoryReceiver, new IntentFilter("com.dalvovel.probleamsolution"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag makes this unregister at most once and keeps it in step with registration.
        if (receiverRegistered) {
            unregisterReceiver(adBoxCategoryReceiver);
            receiverRegistered = false;

        }
    }

}
