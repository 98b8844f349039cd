/*
 * Runs a search screen for agricultural news or library entries. The type is chosen by the
 * "newsEpustakalayType" intent extra and sent with every query. A submitted query, once online,
 * starts a GetDataAsyncTask whose result arrives as a broadcast on "com.dalvovel.searchvideo".
 * searchNewsEpustakalayReceiver hands that result to getAsyncResult, which shows an empty-state
 * panel, fills the adapter's list from JSON, or shows a server-error toast. This is the same
 * action the product search screen uses. The receiverRegistered flag prevents double registration
 * between onCreate, onResume and the delayed showview call, and onDestroy removes the receiver.
 */
package com.dalvovel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.ViewePustakalayListRVAdapter;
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

public class SearchNewsEpustakalayActivity extends BaseActivity implements Utils {
    Context mContext;
    Toolbar toolbar;
    RecyclerView rv_searchvideo;
    /**
     * Pairs registration with unregistration: showview and onResume register only while it is
     * false, and onDestroy unregisters only while it is true.
     */
    boolean receiverRegistered = false;
    /**
     * Carries the delayed showview call posted in onResume; onDestroy clears it so the runnable
     * cannot run after destruction.
     */
    Handler showviewHandler = new Handler();
    SearchView searchView;
    String searchHearString;
    /**
     * count is never assigned in this class, so the adapter is constructed with 0.
     */
    int pageNo, count;
    int mediaTvtype, newsType;
    String catagoryID;
    /**
     * Set true when a request starts and reset to false in getAsyncResult.
     */
    boolean fetchingData;
    LinearLayout ll_nointernatefound, ll_progressbar,
            ll_novideofound;
    String searchkey;
    LayoutRipple lr_retry;
    ViewePustakalayListRVAdapter viewePustakalayListRVAdapter;
    /**
     * Backing list shared with the adapter, cleared and refilled in place.
     */
    ArrayList<ViewMessageListData> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(SearchNewsEpustakalayActivity.this);//Screen Shot Lock
        setContentView(R.layout.activity_searchview_deshbored);
        try {
            // Assigns mContext and initialises preferences before the hint string is read from
            // them.
            SharedPreferencesDalvoVel.init(mContext = getApplicationContext());
            searchHearString = SharedPreferencesDalvoVel.getString("search_here", "");
            mediaTvtype = getIntent().getIntExtra("searchVideotype", -1);
            catagoryID = getIntent().getStringExtra("catagoryid");
            // Defaults to 1 when the extra is missing; the value is sent as text with each query.
            newsType = getIntent().getIntExtra("newsEpustakalayType", 1);

            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Forces the soft keyboard open for immediate typing.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

            // initItwidget must run first, because the steps after it use the views and adapter it
            // creates.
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
        // A span count of 1 yields a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(SearchNewsEpustakalayActivity.this, 1);
        rv_searchvideo.setLayoutManager(layoutManager);
        rv_searchvideo.setHasFixedSize(true);
        rv_searchvideo.setAdapter(viewePustakalayListRVAdapter);
    }

    private void onclick() {
        lr_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only hides the offline panel; the search is not resent.
                ll_nointernatefound.setVisibility(View.GONE);
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                searchkey = s;
                ConnectionDetector cd = new ConnectionDetector();
                Boolean isInternetPresent = cd.isOnline();
                if (isInternetPresent) {
                    ll_progressbar.setVisibility(View.VISIBLE);
                    // For example, query "rice" with newsType 2 executes ("rice", "2"); the
                    // response is broadcast on the action this screen's receiver listens for.
                    new GetDataAsyncTask("searchAgriNewsOrEPusatakalay", "com.dalvovel.searchvideo").execute(searchkey, "" + newsType);
                    fetchingData = true;
                } else {
                    ll_nointernatefound.setVisibility(View.VISIBLE);
                }
                // Returning false keeps SearchView's default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText et = (EditText) findViewById(R.id.search_src_text);
                // Clears only the text field and starts no request; pageNo and fetchingData are
                // just reset.
                et.setText("");
                ConnectionDetector cd = new ConnectionDetector();
                Boolean isInternetPresent = cd.isOnline();
                if (isInternetPresent) {
                    pageNo = 0;
                    fetchingData = true;
                } else {
                    ll_nointernatefound.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showview() {
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(searchHearString);
        searchView.requestFocusFromTouch();

        // The receiver is registered before any submit, so the first result broadcast is
        // delivered.
        if (!receiverRegistered) {
            // RECEIVER_NOT_EXPORTED accepts only broadcasts sent from within this app.
            ContextCompat.registerReceiver(this, searchNewsEpustakalayReceiver, new IntentFilter("com.dalvovel.searchvideo"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    private BroadcastReceiver searchNewsEpustakalayReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Broadcasts whose type is not "ASYNC_TASK" are ignored.
                switch (extras.getString("broadcast_type")) {
                    case "ASYNC_TASK":
                        getAsyncResult(extras);
                        break;
                }
            }
        }
    };

    void getAsyncResult(Bundle extras) {
        // Resets all panels so only the one chosen below is shown.
        ll_progressbar.setVisibility(View.GONE);
        ll_novideofound.setVisibility(View.GONE);
        ll_nointernatefound.setVisibility(View.GONE);
        int statusCode = extras.getInt("status_code_async");
        String message = extras.getString("message_async");
        String obj = extras.getString("object_async");
        fetchingData = false;
        // Status 0 empties the list and shows the no-results panel, 1 parses the payload, and 2
        // shows a toast and keeps the old results; other codes leave the panels hidden.
        switch (statusCode) {
            case 0:
                arrayList.clear();
                viewePustakalayListRVAdapter.notifyDataSetChanged();
                ll_novideofound.setVisibility(View.VISIBLE);
                break;
            case 1:
                getQuestionListResponse(obj, message);
                break;
            case 2:
                ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);

                break;
        }
    }

    void getQuestionListResponse(String obj, String message) {
        try {
            // The clear happens before parsing, so a payload that fails to parse leaves the list
            // empty; the exception is only logged.
            arrayList.clear();

            ViewMessageListResponse viewMessageListResponse = new Gson().fromJson(obj, ViewMessageListResponse.class);
            arrayList.addAll(viewMessageListResponse.data);
            viewePustakalayListRVAdapter.notifyDataSetChanged();
        } catch (Exception ee) {
            ShowLogToast.ShowLog("search List Exception--" + ee.getMessage());
        }
    }

    private void initItwidget() {
        toolbar=(Toolbar)findViewById(R.id.toolbar_search);
        searchView = (SearchView)findViewById(R.id.sv_search);
        rv_searchvideo = (RecyclerView) findViewById(R.id.rv_searchvideo);
        ll_novideofound = (LinearLayout) findViewById(R.id.ll_novideofound);
        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar);
        ll_nointernatefound = (LinearLayout) findViewById(R.id.ll_nointernatefound);
        lr_retry = (LayoutRipple) findViewById(R.id.lr_retry);

        // The adapter gets the shared list and count, which is still 0 at this point.
        viewePustakalayListRVAdapter = new ViewePustakalayListRVAdapter(SearchNewsEpustakalayActivity.this, arrayList,count);

    }

    private void showactionbar() {
        setSupportActionBar(toolbar);
        // The action bar exists because the toolbar was just set as the support action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onBackPressed() {
        finish();
        // Plays the slide-out animation after finishing.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Routes Up through onBackPressed to reuse the same exit and animation.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers here only if onCreate failed before showview ran, since the flag is otherwise
        // still set.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, searchNewsEpustakalayReceiver, new IntentFilter("com.dalvovel.searchvideo"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        // Each resume schedules showview two seconds later to reapply the hint and focus;
        // registration inside it is skipped while the flag is true.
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
        // A null token removes all pending runnables on this handler.
        showviewHandler.removeCallbacksAndMessages(null);
        if (receiverRegistered) {
            // Unregisters only when registered, since unregistering an unknown receiver throws an
            // exception.
            unregisterReceiver(searchNewsEpustakalayReceiver);
            receiverRegistered = false;
        }
    }

}
