/*
 * Runs a paged search over farmer questions: a submitted query is sent through GetDataAsyncTask
 * under the name "farmerQuestion", and the reply comes back to searchQuestionReceiver, which
 * passes it to getAsyncResult. Each parsed page is added to arrayList, which the adapter displays.
 * Later pages are requested from a scroll listener that is installed anew on every submit. The
 * fields fetchingData, pageNo, limit, pendingRequests and staleResponses are shared between the
 * submit handler, the scroll listeners, the clear button and the reply handler. Together they
 * decide whether a request may be sent and whether a reply still counts.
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
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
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
 * Search screen for farmer questions. Results come back by a broadcast on
 * "com.dalvovel.questionlist" and are appended page by page, so the list grows as the user
 * scrolls.
 */
public class SearchFarmerQuestionActivity extends BaseActivity implements Utils {
    Context mContext;
    Toolbar toolbar;
    SearchView searchView;
    RecyclerView rv_searchvideo;
    LinearLayout ll_novideofound, ll_progressbar, ll_nointernatefound;
    /**
     * Set to true when a request goes out and set back to false when a counted reply is handled;
     * while it is true, the scroll listeners send nothing.
     */
    boolean fetchingData;
    LayoutRipple lr_retry;
    ArrayList<FarmarQuestionDto> arrayList = new ArrayList<>();
    FarmarQuestionRVAdapter farmarQuestionRVAdapter;
    /**
     * Index of the next page to request. It is 0 for a fresh query and goes up by one after each
     * page is parsed.
     */
    int pageNo;
    String catagoryID,searchHearString;
    /**
     * limit holds the page size from the last parsed reply. It is 0 before any page arrives and
     * after an empty or status 0 reply, and scroll paging requires it to be nonzero.
     */
    int mediaTvtype, limit;
    /**
     * pendingRequests counts requests whose replies have not arrived yet; staleResponses counts
     * how many of those replies are to be thrown away.
     */
    int pendingRequests, staleResponses;
    String searchkey;
    /**
     * Guards registration so that showview and onResume register the receiver once, and onDestroy
     * only unregisters one that was registered.
     */
    boolean receiverRegistered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_searchview_deshbored);
        try {
            // mContext is the application context; it is used for the preferences, the language
            // change and the toasts.
            SharedPreferencesDalvoVel.init(mContext = getApplicationContext());
            searchHearString=SharedPreferencesDalvoVel.getString("search_here","");
            mediaTvtype = getIntent().getIntExtra("searchVideotype", -1);
            catagoryID = getIntent().getStringExtra("catagoryid");

            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Forces the soft keyboard open as the screen appears.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            initItwidget();
            MethodUtils.changeApplicationLanguage(mContext);
            showactionbar();
            showview();

            setproperties();
            onclick();

        } catch (Exception e) {
            // Any exception during setup is only logged; whatever steps ran before it stay in
            // effect.
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    private void setproperties() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_searchvideo.setLayoutManager(linearLayoutManager);
        rv_searchvideo.setHasFixedSize(true);
        // This must run after initItwidget, because the adapter is created there.
        rv_searchvideo.setAdapter(farmarQuestionRVAdapter);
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
                // On the first submit searchkey is null, so the query always counts as new;
                // pendingRequests is then 0, so no reply is marked stale.
                if (!query.equals(searchkey)) {
                    // Replies still due belong to the earlier query and are skipped.
                    staleResponses = pendingRequests;
                    pageNo = 0;
                    arrayList.clear();
                    farmarQuestionRVAdapter.notifyDataSetChanged();
                }
                searchkey = query;
                // Only the first page is requested on submit; later pages come from the scroll
                // listener. A different query resets pageNo and the list; resubmitting the same
                // query after a page has loaded sends nothing.
                if(pageNo==0) {
                    if (new ConnectionDetector().isOnline()) {
                        ll_progressbar.setVisibility(View.VISIBLE);
                        // The arguments are the query and the page number, followed by three fixed
                        // values.
                        new GetDataAsyncTask("farmerQuestion", "com.dalvovel.questionlist").execute(query, String.valueOf(pageNo),"-1","","-1");
                        // The request is counted so that a later query change or clear can mark
                        // its reply as stale.
                        pendingRequests++;
                        fetchingData = true;
                    } else {
                        ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                    }
                }

                // Each submit installs a listener for the query just submitted, replacing the one
                // from the previous submit.
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // ...........for Android M(23) and higher...................
                    rv_searchvideo.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {


                            // Despite the variable name, this holds the position of the last
                            // visible item.
                            int firstVisibleItemPosition = ((LinearLayoutManager) rv_searchvideo.getLayoutManager()).findLastVisibleItemPosition();
                            int totalItemCount = arrayList.size();

                            // limit and the loaded count must be nonzero for the division, and a
                            // partial last page stops paging. The percentage uses integer
                            // division. Example: 22 loaded and last visible 16 gives 1600/22 = 72,
                            // which triggers a fetch; last visible 15 gives 68, which does not.
                            if (limit!=0 && totalItemCount!=0 && (totalItemCount % limit) == 0 && ((firstVisibleItemPosition * 100) / totalItemCount) >= 70.0 && !fetchingData) {
                                if (new ConnectionDetector().isOnline()) {
                                    ll_progressbar.setVisibility(View.VISIBLE);
                                    // pageNo has already been advanced past the last page added,
                                    // so this asks for the next page of the same query.
                                    new GetDataAsyncTask("farmerQuestion", "com.dalvovel.questionlist").execute(query, String.valueOf(pageNo),"-1","","-1");
                                    pendingRequests++;
                                    fetchingData = true;
                                }
                            }
                        }

                    });
                } else {
                    // .........for lower versions....................
                    rv_searchvideo.setOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                            int totalItemCount = arrayList.size();

                            if (limit!=0 && totalItemCount!=0 && (totalItemCount % limit) == 0 && ((firstVisibleItemPosition * 100) / totalItemCount) >= 70.0 && !fetchingData) {
                                if (new ConnectionDetector().isOnline()) {
                                    ll_progressbar.setVisibility(View.VISIBLE);
                                    new GetDataAsyncTask("farmerQuestion", "com.dalvovel.questionlist").execute(query, String.valueOf(pageNo),"-1","","-1");
                                    pendingRequests++;
                                    fetchingData = true;
                                } }
                        }
                    });

                }
                // Returning false leaves the SearchView's default submit handling in place.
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
                // Empties the query field itself; the list is reset just below, and only when
                // online.
                searchEditText.setText("");

                if (new ConnectionDetector().isOnline()) {
                    // Resetting pageNo and the list lets the next submit request the first page
                    // again. Setting fetchingData pauses scroll paging until the next result
                    // broadcast clears it.
                    staleResponses = pendingRequests;
                    pageNo = 0;
                    arrayList.clear();
                    farmarQuestionRVAdapter.notifyDataSetChanged();
                    fetchingData = true;
                } else {
                    // When offline, the list and all counters stay as they are and only the
                    // no-internet panel is shown; retry simply hides it again.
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
            // With RECEIVER_NOT_EXPORTED, the receiver only gets broadcasts sent from within the
            // app.
            ContextCompat.registerReceiver(this, searchQuestionReceiver, new IntentFilter("com.dalvovel.questionlist"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    private BroadcastReceiver searchQuestionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle bundle = intent.getExtras();

            if (bundle != null) {
                String mPassedAction = bundle.getString("broadcast_type");
                // Only the "ASYNC_TASK" type is handled; a bundle with any other type is ignored.
                switch (mPassedAction) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);
                        break;
                }
            }

        }
    };

    void getAsyncResult(Bundle bundle) {
        // Every reply lowers pendingRequests first, including stale ones, so the count keeps
        // matching the replies still due. Example: two requests are pending and a new query is
        // submitted, so staleResponses becomes 2 and a third request makes pendingRequests 3. The
        // first two replies bring that down to 1 and are dropped, and the third reply is shown.
        pendingRequests--;
        if (staleResponses > 0) {
            staleResponses--;
            return;
        }
        // A stale reply returns before this point, so the progress bar stays visible for the
        // request that is still due.
        ll_progressbar.setVisibility(View.GONE);
        ll_novideofound.setVisibility(View.GONE);
        ll_nointernatefound.setVisibility(View.GONE);
        int status_code = bundle.getInt("status_code_async");
        String message = bundle.getString("message_async");
        String objectInString = bundle.getString("object_async");
        // This is cleared before the status is checked, so after an error reply (status 2)
        // scrolling can request the same pageNo again.
        fetchingData = false;
        switch (status_code) {
            case 0:
                // A page past the end answers 0; a limit of 0 stops the scroll paging.
                limit = 0;
                break;
            case 1:
                getQuestionListResponse(objectInString, message);
                break;
            case 2:
                ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                break;

        }
    }

    void getQuestionListResponse(String data, String message) {
        try {
            FarmarQuestionResponse farmarQuestionResponse = new Gson().fromJson(data, FarmarQuestionResponse.class);

            // Pages are appended, never replaced; the list is only cleared by a new query or by
            // the clear button.
            arrayList.addAll(farmarQuestionResponse.data);
            // An empty page sets limit to 0, which stops paging. Example: with limit 10 and 20
            // items loaded, 20 % 10 is still 0, but a limit of 0 blocks any further fetch.
            limit = farmarQuestionResponse.data.isEmpty() ? 0 : farmarQuestionResponse.limit;
            ShowLogToast.ShowLog("limit--"+limit);
            farmarQuestionRVAdapter.notifyDataSetChanged();

            // If parsing or reading the data throws, the catch logs it and pageNo stays the same.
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
        // Built here so that setproperties, which runs afterwards, can attach it to the
        // RecyclerView.
        farmarQuestionRVAdapter = new FarmarQuestionRVAdapter(this, arrayList);

    }

    private void showactionbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public void onBackPressed() {
        finish();
        // The custom exit animation is applied right after finish.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);

    }

    @Override
    public boolean onSupportNavigateUp() {

        // The screen is finished through onBackPressed so that up navigation uses the same exit
        // animation.
        onBackPressed();
        return super.onSupportNavigateUp();

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!receiverRegistered) {
            // showview normally registers the receiver during onCreate, so this only registers
            // when the flag is still false.
            ContextCompat.registerReceiver(this, searchQuestionReceiver, new IntentFilter("com.dalvovel.questionlist"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiverRegistered) {
            // The flag is cleared so that the receiver is not unregistered a second time.
            unregisterReceiver(searchQuestionReceiver);
            receiverRegistered = false;
        }

    }
}
