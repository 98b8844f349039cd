/*
 * Runs a video search screen: a submitted query starts a GetDataAsyncTask with the category ID,
 * media type, page number and query, and the result comes back through searchvideoReceiver. The
 * receiver passes "ASYNC_TASK" broadcasts to getAsyncResult, which branches on a status code and,
 * on success, fills arrayList through getBookingListResponse. arrayList is the same list the
 * adapter was built with, so it is changed in place and the adapter is told to refresh.
 * Registration of the receiver is guarded by receiverRegistered, and onDestroy both unregisters it
 * and cancels the delayed showview posted by onResume.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.SearchvideoRVAdapter;
import com.dalvovel.dto.SearchVideoRespinse;
import com.dalvovel.dto.SearchvideoDto;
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
 * Search screen. A query is sent through GetDataAsyncTask, and the result comes back as a
 * broadcast on the "com.dalvovel.searchvideo" action, which this activity listens for.
 */
public class SearchviewActivity extends BaseActivity implements Utils {

    RecyclerView rv_searchvideo;
    SearchView searchView;
    Toolbar toolbar;

    Context mContext;
    LayoutRipple lr_retry;
    LinearLayout ll_nointernatefound;
    LinearLayout ll_progressbar;
    LinearLayout ll_novideofound;

    /**
     * Read from the "catagoryid" extra and sent as the first task argument; it stays null when the
     * extra is missing.
     */
    String catagoryID;
    boolean fetchingData;
    /**
     * Defaults to -1 when the "searchVideotype" extra is missing, which is then sent as the string
     * "-1".
     */
    int mediaTvtype;
    /**
     * Never set above 0 here: it starts at the int default 0 and the close button resets it to 0
     * before the next submit.
     */
    int pageNo;

    String searchkey;
    String searchHearString;

    /**
     * Both showview (from onCreate and the delayed run after each onResume) and onResume try to
     * register, so this flag keeps the receiver from being registered twice and lets onDestroy
     * unregister it only once.
     */
    boolean receiverRegistered = false;
    /**
     * Main-thread handler for the delayed showview; its queue is emptied in onDestroy so the
     * delayed call cannot run after teardown.
     */
    Handler showviewHandler = new Handler();
    SearchvideoRVAdapter searchvideoRVAdapter;
    /**
     * Handed to the adapter in initItwidget, so results must be written with clear/addAll on this
     * instance; assigning a new list would leave the adapter showing the old one.
     */
    ArrayList<SearchvideoDto> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(SearchviewActivity.this);
        setContentView(R.layout.activity_searchview_deshbored);
        try {
            mContext = getApplicationContext();
            // Must run before the getString below and any other SharedPreferencesDalvoVel access.
            SharedPreferencesDalvoVel.init(mContext);

            // Query hint text, empty when the "search_here" key has not been stored.
            searchHearString = SharedPreferencesDalvoVel.getString("search_here", "");
            mediaTvtype = getIntent().getIntExtra("searchVideotype", -1);
            catagoryID = getIntent().getStringExtra("catagoryid");

            ShowLogToast.ShowLog("catagoryID-->" + catagoryID);

            InputMethodManager imm = (InputMethodManager) SearchviewActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Forces the soft keyboard open so the user can type straight away.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

            // initItwidget has to come first because setproperties binds the adapter it creates
            // and the later steps use the views it finds.
            initItwidget();
            MethodUtils.changeApplicationLanguage(mContext);
            showactionbar();
            setproperties();
            showview();
            onclick();
        } catch (Exception e) {
            // A failure anywhere in setup is only logged, leaving the screen as far as it got.
            ShowLogToast.ShowLog(e.getMessage());
        }

    }

    private void setproperties() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_searchvideo.setLayoutManager(manager);
        rv_searchvideo.setHasFixedSize(true);
        rv_searchvideo.setAdapter(searchvideoRVAdapter);
    }

    private void onclick() {
        lr_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry only hides the offline panel; the search runs again only when the user
                // submits again.
                ll_nointernatefound.setVisibility(View.GONE);
            }
        });

        searchView.setOnQueryTextListener (new SearchView.OnQueryTextListener(){
            @Override
            public boolean onQueryTextSubmit(String s) {
                searchkey =s;
                // When offline, no request is made and only the offline panel is shown.
                if (new ConnectionDetector().isOnline()) {
                    ll_progressbar.setVisibility(View.VISIBLE);
                        // The second argument is the action the result is broadcast on, matching
                        // the receiver's filter; the arguments are category ID, media type, page
                        // number and query, in that order.
                        new GetDataAsyncTask("searchVideo", "com.dalvovel.searchvideo").execute(catagoryID
                                , String.valueOf(mediaTvtype)
                                , String.valueOf(pageNo)
                                ,s );
                    fetchingData = true;
                } else {
                    ll_nointernatefound.setVisibility(View.VISIBLE);
                }
                // Returning false leaves SearchView's own submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });

        // search_close_btn is the clear button inside the AppCompat SearchView layout; setting a
        // listener replaces its default behaviour, so this one clears the text itself.
        ImageView searchClose = (ImageView) searchView.findViewById(R.id.search_close_btn);
        searchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText txtSearch = (EditText)findViewById ( R.id.search_src_text);
                txtSearch.setText("");
                searchView.setQuery("",false);
                if (new ConnectionDetector().isOnline()) {
                    // Only resets paging for the next submit; the list currently shown is left as
                    // it is.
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
            // RECEIVER_NOT_EXPORTED means only broadcasts from this app reach the receiver.
            ContextCompat.registerReceiver(this, searchvideoReceiver, new IntentFilter("com.dalvovel.searchvideo"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    void getAsyncResult(Bundle bundle) {
        // All three state panels are hidden first so that at most one is shown again by the branch
        // below.
        ll_progressbar.setVisibility(View.GONE);
        ll_novideofound.setVisibility(View.GONE);
        ll_nointernatefound.setVisibility(View.GONE);
        int statusCode = bundle.getInt("status_code_async");
        String message = bundle.getString("message_async");
        String asyncType = bundle.getString("object_async");
        fetchingData = false;
        // Status 1 parses the JSON, 0 empties the list and shows the no-video panel, 2 shows a
        // server-error toast; any other code just leaves the panels hidden.
        switch (statusCode) {
            case 1:
                getBookingListResponse(asyncType, message);
                break;
            case 0:
                arrayList.clear();
                searchvideoRVAdapter.notifyDataSetChanged();
                ll_novideofound.setVisibility(View.VISIBLE);
                break;
            case 2:
                ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                break;
        }
    }

    void getBookingListResponse(String asyncType, String message) {
        try {
            Gson gson = new Gson();
            // The JSON body arrives in the "object_async" extra, passed here as asyncType. If
            // fromJson throws, the list is left untouched; if data is null, addAll throws after
            // the clear and the exception is only logged.
            SearchVideoRespinse searchListRespinse = gson.fromJson(asyncType,
                    SearchVideoRespinse.class);
            arrayList.clear();
            arrayList.addAll(searchListRespinse.data);
            searchvideoRVAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ShowLogToast.ShowLog("search List Exception--" + e.getMessage());
        }
    }

    private void initItwidget() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_search);
        searchView = findViewById(R.id.sv_search);

        rv_searchvideo = findViewById(R.id.rv_searchvideo);
        ll_novideofound = findViewById(R.id.ll_novideofound);
        ll_progressbar = findViewById(R.id.ll_progressbar);
        ll_nointernatefound = findViewById(R.id.ll_nointernatefound);
        lr_retry = findViewById(R.id.lr_retry);
        // The adapter is given arrayList itself, which is why later updates mutate it in place.
        searchvideoRVAdapter = new SearchvideoRVAdapter(SearchviewActivity.this, arrayList );
    }

    private void showactionbar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was set as the action bar on
        // the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onBackPressed() {
        finish();
        // Slide-out transition applied right after finishing.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed already finishes the activity; super is still called for its return value.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, searchvideoReceiver, new IntentFilter("com.dalvovel.searchvideo"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }

        // Runs showview again 2 seconds after each resume, reapplying hint and focus and
        // registering the receiver if it is not registered.
        showviewHandler.postDelayed(new Runnable() {
            public void run() {
                showview();
            }
        }, 2000);
    }

    private BroadcastReceiver searchvideoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // Extras without "broadcast_type" are dropped, because switching on a null String throws.
            if (bundle != null && bundle.getString("broadcast_type") != null) {
                String broadcastType = bundle.getString("broadcast_type");
                switch (broadcastType) {
                    // Other broadcast types are ignored.
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);
                        break;
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback, including the delayed showview.
        showviewHandler.removeCallbacksAndMessages(null);
        if (receiverRegistered) {
            unregisterReceiver(searchvideoReceiver);
            receiverRegistered = false;
        }
    }
}
