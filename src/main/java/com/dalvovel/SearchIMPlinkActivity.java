/*
 * Searches important links: every submit sends the query through GetDataAsyncTask under the name
 * "searchImpLink", and searchImpLinkReceiver hands the reply to getAsyncResult. Status 1 replaces
 * arrayList with the parsed links, status 0 empties it and shows the empty panel, and status 2
 * shows a server-error toast. Replies are not matched to the query that produced them, so
 * whichever reply is handled last decides the list shown. On each resume, showview is run again
 * after a delay by a Handler whose pending calls onDestroy removes.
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

import com.dalvovel.adapter.ImapLinkAdapter;
import com.dalvovel.dto.ImpLinkData;
import com.dalvovel.dto.ImpLinkResponse;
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
 * Search screen for important links. Each result arrives by a broadcast on
 * "com.dalvovel.searchvideo" and replaces the whole list; there is no paging.
 */
public class SearchIMPlinkActivity extends BaseActivity implements Utils {
    Context mContext;
    Toolbar toolbar;
    SearchView searchView;
    RecyclerView rv_searchvideo;
    LinearLayout ll_novideofound, ll_progressbar, ll_nointernatefound;
    LayoutRipple lr_retry;
    int pageNo;
    String catagoryID, searchHearString;
    int mediaTvtype;
    String searchkey;
    boolean fetchingData;
    /**
     * Guards registration so that showview, which can run from onCreate and from the delayed
     * resume callback, registers only once, and onDestroy only unregisters a receiver that was
     * registered.
     */
    boolean receiverRegistered = false;
    ImapLinkAdapter impCategoryAdapter;
    ArrayList<ImpLinkData> arrayList = new ArrayList<>();
    /**
     * Created while the activity is constructed, so the delayed showview calls run on that same
     * thread's looper.
     */
    Handler showviewHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_searchview_deshbored);
        try {
            SharedPreferencesDalvoVel.init(mContext = getApplicationContext());
            searchHearString = SharedPreferencesDalvoVel.getString("search_here", "");
            mediaTvtype = getIntent().getIntExtra("searchVideotype", -1);
            catagoryID = getIntent().getStringExtra("catagoryid");

            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            // initItwidget has to run before setproperties, because it creates the adapter that
            // setproperties attaches.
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
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        rv_searchvideo.setLayoutManager(manager);
        rv_searchvideo.setHasFixedSize(true);
        rv_searchvideo.setAdapter(impCategoryAdapter);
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
            public boolean onQueryTextSubmit(String query) {
                searchkey = query;

                if (new ConnectionDetector().isOnline()) {
                    ll_progressbar.setVisibility(View.VISIBLE);
                    // Only the query is sent; a request is made on every submit, even when the
                    // query repeats.
                    new GetDataAsyncTask("searchImpLink", "com.dalvovel.searchvideo").execute(query);
                    fetchingData = true;
                } else {
                    // When offline, this screen shows the no-internet panel instead of a toast,
                    // and the list is left unchanged.
                    ll_nointernatefound.setVisibility(View.VISIBLE);
                }

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {


                return false;
            }
        });

        ImageView cancelButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText searchEditText = (EditText) findViewById(R.id.search_src_text);
                searchEditText.setText("");
                // Passing false clears the query without triggering a submit.
                searchView.setQuery("", false);
                if (new ConnectionDetector().isOnline()) {
                    // The results already shown are not cleared here; they stay until the next
                    // reply arrives.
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
        if (!receiverRegistered) {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from within the app.
            ContextCompat.registerReceiver(this, searchImpLinkReceiver, new IntentFilter("com.dalvovel.searchvideo"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    private BroadcastReceiver searchImpLinkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle bundle = intent.getExtras();

            if (bundle != null) {
                String mPassedAction = bundle.getString("broadcast_type");
                // Only the "ASYNC_TASK" type is handled; other types are ignored.
                switch (mPassedAction) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);
                        break;
                }
            }

        }
    };

    void getAsyncResult(Bundle bundle) {
        // Every reply hides all three panels first, so only status 0 leaves the empty panel
        // visible afterwards.
        ll_progressbar.setVisibility(View.GONE);
        ll_novideofound.setVisibility(View.GONE);
        ll_nointernatefound.setVisibility(View.GONE);
        int status_code = bundle.getInt("status_code_async");
        String message = bundle.getString("message_async");
        String objectInString = bundle.getString("object_async");
        fetchingData = false;
        switch (status_code) {
            case 0:

                // An empty result clears the earlier links, so results from a previous search are
                // not left on screen.
                arrayList.clear();
                impCategoryAdapter.notifyDataSetChanged();
                ll_novideofound.setVisibility(View.VISIBLE);
                break;

            case 1:
                getBookingListResponse(objectInString, message);
                break;
            case 2:
                ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                break;

        }
    }

    void getBookingListResponse(String data, String message) {
        try {
            ImpLinkResponse impLinkResponse = new Gson().fromJson(data, ImpLinkResponse.class);
            // The list is cleared only after fromJson succeeds; if fromJson throws, the catch logs
            // it and the old links stay.
            arrayList.clear();
            arrayList.addAll(impLinkResponse.data);
            impCategoryAdapter.notifyDataSetChanged();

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
        impCategoryAdapter = new ImapLinkAdapter(this, arrayList);
    }

    private void showactionbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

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

        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, searchImpLinkReceiver, new IntentFilter("com.dalvovel.searchvideo"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        // Every resume schedules showview to run after 2000 ms. It reapplies the hint and focus,
        // and registers the receiver only if the flag is false.
        showviewHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showview();
            }
        }, 2000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, so no delayed showview runs after the
        // activity is destroyed.
        showviewHandler.removeCallbacksAndMessages(null);
        if (receiverRegistered) {
            unregisterReceiver(searchImpLinkReceiver);
            receiverRegistered = false;
        }

    }
}
