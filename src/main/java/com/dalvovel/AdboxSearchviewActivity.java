/*
 * Lets the user type a free-text advertisement search and lists the matches vertically. A
 * submitted query is sent as the "searchAdvertise" request through GetDataAsyncTask. The reply
 * returns as a broadcast on "com.dalvovel.searchadvertice", and searchAdvertiseReceiver forwards
 * it to getAsyncResult. getAsyncResult chooses the panel and, on status 1, lets
 * getBookingListResponse refill arrayList in place for the adapter. Nothing is fetched until a
 * query is submitted, and the receiver is registered once and unregistered in onDestroy.
 */
package com.dalvovel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.AdboxSearchRVAdapter;
import com.dalvovel.dto.AdboxSearchDto;
import com.dalvovel.dto.AdboxSearchResponse;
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
 * Free-text advertisement search. Submitting a query sends "searchAdvertise", and results come
 * back as a broadcast on "com.dalvovel.searchadvertice".
 */
public class AdboxSearchviewActivity extends BaseActivity implements Utils {
    SearchView searchView;
    Toolbar toolbar;
    RecyclerView rv_searchvideo;
    LinearLayout ll_novideofound, ll_progressbar, ll_nointernatefound;
    LayoutRipple lr_retry;
    Context mContext;
    AdboxSearchRVAdapter adboxSearchRVAdapter;
    /**
     * Guards both showview and onResume, which each try to register, so the receiver is attached
     * only once.
     */
    boolean receiverRegistered = false;
    /**
     * Refreshed by clear and addAll rather than reassigned, because this is the instance handed to
     * the adapter.
     */
    ArrayList<AdboxSearchDto> arrayList = new ArrayList<>();
    /**
     * The query hint read from preferences; it is empty when "search_here" is not stored.
     */
    String searchHearString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MethodUtils.screenShotLock(this);

        setContentView(R.layout.activity_searchview);
        try {
            SharedPreferencesDalvoVel.init(mContext = getApplicationContext());
            searchHearString = SharedPreferencesDalvoVel.getString("search_here", "");
            initItwidget();
            MethodUtils.changeApplicationLanguage(mContext);
            showactionbar();
            setproperties();
            // showview registers the receiver here; onResume calls it again later, and the guard
            // then prevents a second registration.
            showview();

            onclick();

        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }

    }

    private void setproperties() {

        adboxSearchRVAdapter = new AdboxSearchRVAdapter(this, arrayList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_searchvideo.setLayoutManager(linearLayoutManager);
        rv_searchvideo.setHasFixedSize(true);
        rv_searchvideo.setAdapter(adboxSearchRVAdapter);


    }

    private void onclick() {
        lr_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry only hides the no-internet panel, so the user must submit the query again
                // to refetch.
                ll_nointernatefound.setVisibility(View.GONE);
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (new ConnectionDetector().isOnline()) {
                    ll_progressbar.setVisibility(View.VISIBLE);
                    // The arguments are the query text and a fixed "1", and the progress bar is
                    // shown only when a request is actually sent.
                    new GetDataAsyncTask("searchAdvertise", "com.dalvovel.searchadvertice").execute(query, "1");
                } else {
                    // The progress bar is not touched in this branch, so it stays hidden.
                    ll_nointernatefound.setVisibility(View.VISIBLE);
                }

                // Returning false lets the SearchView carry out its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    private void showview() {
        // Keeps the search field expanded instead of collapsing it to an icon.
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(searchHearString);

        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, searchAdvertiseReceiver, new IntentFilter("com.dalvovel.searchadvertice"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    private BroadcastReceiver searchAdvertiseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extraBundle = intent.getExtras();
            // Broadcasts with no extras are ignored, and only the "ASYNC_TASK" type reaches
            // getAsyncResult.
            if (extraBundle != null) {
                String broadCastType = extraBundle.getString("broadcast_type");
                switch (broadCastType) {
                    case "ASYNC_TASK":
                        getAsyncResult(extraBundle);
                        break;
                }
            }
        }
    };

    void getAsyncResult(Bundle extraBundle) {
        // The panels are reset before branching, so the empty-result view appears only for status
        // 0. An unlisted status just hides the progress bar.
        ll_progressbar.setVisibility(View.GONE);
        ll_novideofound.setVisibility(View.GONE);
        ll_nointernatefound.setVisibility(View.GONE);

        int statusCode = extraBundle.getInt("status_code_async");
        String errMsg = extraBundle.getString("message_async");
        String object = extraBundle.getString("object_async");
        switch (statusCode) {
            case 0://0 for no data in async task
                arrayList.clear();
                adboxSearchRVAdapter.notifyDataSetChanged();
                ll_novideofound.setVisibility(View.VISIBLE);
                break;
            case 1:
                // A status 1 reply carries the JSON payload in "object_async", which is parsed
                // into the list.
                getBookingListResponse(object, errMsg);
                break;
            case 2:
                ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                break;

        }

    }

    void getBookingListResponse(String object, String errMsg) {

        try {
            // Parsing comes before clear, so a payload Gson cannot read leaves the previous
            // results on screen and is only logged.
            AdboxSearchResponse adboxSearchResponse = new Gson().fromJson(object, AdboxSearchResponse.class);
            arrayList.clear();
            arrayList.addAll(adboxSearchResponse.data);
            adboxSearchRVAdapter.notifyDataSetChanged();

        } catch (Exception exception) {
            ShowLogToast.ShowLog("Adboxsearch  List Exception--" + exception.getMessage());
        }

    }
    /**
     * This will initialize all widgets
     */

    private void initItwidget() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_search);
        searchView = (SearchView) findViewById(R.id.sv_search);
        rv_searchvideo = (RecyclerView) findViewById(R.id.rv_searchvideo);
        ll_novideofound = (LinearLayout) findViewById(R.id.ll_novideofound);
        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar);
        ll_nointernatefound = (LinearLayout) findViewById(R.id.ll_nointernatefound);
        lr_retry = (LayoutRipple) findViewById(R.id.lr_retry);
    }

    /**
     * This will show actionbar
     */
    private void showactionbar() {
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public void onBackPressed() {
        finish();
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
        // showview in onCreate has normally registered the receiver already, so this only acts if
        // onCreate failed before that point; showview then reapplies the expanded state and the
        // hint on every resume.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, searchAdvertiseReceiver, new IntentFilter("com.dalvovel.searchadvertice"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        showview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, because unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        if (receiverRegistered) {
            unregisterReceiver(searchAdvertiseReceiver);
            receiverRegistered = false;
        }
    }
}
