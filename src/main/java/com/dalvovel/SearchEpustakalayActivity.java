/*
 * Searches a remote list by a typed query and shows the matching rows page by page in a one-column
 * list. Every submit clears the results and starts a GetDataAsyncTask for page 0. ASYNC_TASK
 * broadcasts reaching the receiver, which listens on the action string given to the task, go to
 * getAsyncResult; it passes successful bodies to getBookingListResponse, which appends the rows
 * and advances pageNo. A scroll listener set on each submit requests further pages near the end of
 * a full list. pendingRequests and staleResponses count the requests in flight so that replies to
 * earlier queries are dropped, and fetchingData gates scroll paging.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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

public class SearchEpustakalayActivity extends BaseActivity implements Utils {


    Toolbar toolbar;
    SearchView searchView;
    RecyclerView rv_searchvideo;
    LinearLayout ll_progressbar, ll_nointernatefound, ll_novideofound;
    LayoutRipple lr_retry;
    ViewePustakalayListRVAdapter viewePustakalayListRVAdapter;
    /**
     * True while a reply is awaited, and also set after an empty later page or by the close
     * button; while it is true, scroll paging sends nothing.
     */
    boolean fetchingData;
    /**
     * pageNo is the next page to request, counting from 0, and is raised only after a page is
     * parsed.
     */
    int pageNo, count;
    TextView tv_no_video;
    Context mContext;
    String searchkey, searchHearString;
    /**
     * Limits the receiver to one registration and limits unregistering to a receiver that is
     * registered.
     */
    boolean receiverRegistered = false;
    /**
     * pendingRequests counts sent requests whose replies have not arrived; staleResponses is how
     * many of those belong to earlier queries and are to be skipped.
     */
    int pendingRequests, staleResponses;
    /**
     * Created on the main thread, so posted runnables run there; it is used only for the delayed
     * showview in onResume.
     */
    Handler handler = new Handler();
    /**
     * Rows of the current query; it is given to the adapter, and every change is followed by
     * notifyDataSetChanged.
     */
    ArrayList<ViewMessageListData> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(SearchEpustakalayActivity.this);
        setContentView(R.layout.activity_searchview_deshbored);
        // All setup sits in one try block, so an exception skips the remaining steps and is only
        // logged.
        try {
            SharedPreferencesDalvoVel.init(mContext = getApplicationContext());
            searchHearString = SharedPreferencesDalvoVel.getString("search_here", "");

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            initItwidget();
            MethodUtils.changeApplicationLanguage(mContext);
            showactionbar();
            setproperties();
            showview();
            onclick();
            tv_no_video.setVisibility(View.GONE);
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }

    }

    private void setproperties() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rv_searchvideo.setLayoutManager(gridLayoutManager);
        rv_searchvideo.setHasFixedSize(true);
        rv_searchvideo.setAdapter(viewePustakalayListRVAdapter);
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
                searchkey = query;
                // Responses to requests still in flight belong to an earlier query and are skipped.
                staleResponses = pendingRequests;
                // Reset on every submit, with the earlier results, so the check below always passes
                // and each submit requests page 0.
                pageNo = 0;
                arrayList.clear();
                viewePustakalayListRVAdapter.notifyDataSetChanged();
                if (pageNo == 0) {
                    if (new ConnectionDetector().isOnline()) {
                        ll_progressbar.setVisibility(View.VISIBLE);
                        // The last two arguments carry the query and the page number, which is 0
                        // here.
                        new GetDataAsyncTask("viewEPustakalayList", "com.dalvovel.searchvideo").execute("", "1", query, String.valueOf(pageNo));
                        // Counted before any reply can arrive, so a submit made before this reply
                        // sees it as pending.
                        pendingRequests++;
                        fetchingData = true;
                    } else {
                        ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                    }
                }
                // Replaces the previous listener on each submit. The query captured here is this
                // submit's text, and it is also the latest query because a newer submit replaces
                // the listener. View.OnScrollChangeListener needs API 23, and older devices use
                // RecyclerView.OnScrollListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    rv_searchvideo.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            int lastVisibleItem = ((LinearLayoutManager) rv_searchvideo.getLayoutManager()).findLastVisibleItemPosition();
                            int totalSize = arrayList.size();
                            // Pages only when the list holds a non-zero multiple of 10 rows, the
                            // last visible row is at least 70% of the way down, and nothing is
                            // pending. Example: 30 rows with last visible position 21 give
                            // 21*100/30 = 70, so page pageNo is requested; position 20 gives 66
                            // and nothing is sent.
                            if (totalSize != 0 && totalSize % 10 == 0 && lastVisibleItem * 100 / totalSize >= 70.0 && !fetchingData) {
                                // Offline, the scroll is ignored without a message; a later scroll
                                // runs the test again.
                                if (new ConnectionDetector().isOnline()) {
                                    new GetDataAsyncTask("viewEPustakalayList", "com.dalvovel.searchvideo").execute("", "1", query, String.valueOf(pageNo));
                                    pendingRequests++;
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
                            // The cast holds because GridLayoutManager extends
                            // LinearLayoutManager; this test runs only when the scroll state
                            // changes.
                            int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                            int totalSize = arrayList.size();
                            if (totalSize != 0 && totalSize % 10 == 0 && lastVisibleItem * 100 / totalSize >= 70.0 && !fetchingData) {
                                if (new ConnectionDetector().isOnline()) {
                                    new GetDataAsyncTask("viewEPustakalayList", "com.dalvovel.searchvideo").execute("", "1", query, String.valueOf(pageNo));
                                    pendingRequests++;
                                    fetchingData = true;
                                }
                            }
                        }
                    });
                }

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
                // Online, pageNo returns to 0 but the old rows stay until the next submit clears
                // them. fetchingData set here keeps scroll paging off until a reply clears it,
                // while submit does not check the flag.
                if (new ConnectionDetector().isOnline()) {
                    pageNo = 0;
                    fetchingData = true;
                } else {
                    // Offline, only the no-connection view is shown.
                    ll_nointernatefound.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void showview() {
        // Keeps the search field expanded instead of collapsed to an icon; this method runs again
        // from onResume's delayed post.
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(searchHearString);
        searchView.requestFocusFromTouch();
        if (!receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter("com.dalvovel.searchvideo");
            // Registered as not exported, so broadcasts from other apps are not delivered to it.
            ContextCompat.registerReceiver(this, searchEpustakalayReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }


    /****************************Receiver********************************/

    private BroadcastReceiver searchEpustakalayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without extras are ignored, and only the ASYNC_TASK type reaches
            // getAsyncResult.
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
        // Every reply, skipped or not, lowers the pending count. Example: submit A, then submit B
        // before any reply; staleResponses becomes 1 and pendingRequests 2. The first reply to
        // arrive lowers them to 1 and 0 and is skipped, and the second is handled.
        pendingRequests--;
        // Skipped replies return before any view or flag changes, so the progress view of the
        // newer request stays up.
        if (staleResponses > 0) {
            staleResponses--;
            return;
        }
        ll_progressbar.setVisibility(View.GONE);
        ll_novideofound.setVisibility(View.GONE);
        ll_nointernatefound.setVisibility(View.GONE);
        int statusCode = bundle.getInt("status_code_async");
        String message = bundle.getString("message_async");
        String object = bundle.getString("object_async");
        // Cleared before the status check so any outcome but an empty later page re-enables paging.
        fetchingData = false;
        // Status 1 carries the page JSON in object_async and 2 shows a fixed server-error text;
        // any other code only clears the views and fetchingData.
        switch (statusCode) {

            case 2:

                ShowLogToast.ShowToast(mContext, Utils._SERVER_ERROR, Toast.LENGTH_SHORT);


                break;

            case 1:

                getBookingListResponse(object, message);

                break;

            case 0:

                // Status 0 shows the no-results view instead of a toast, or past the end of a
                // filled list stops paging.
                if (arrayList.isEmpty()) {
                    ll_novideofound.setVisibility(View.VISIBLE);
                } else {
                    fetchingData = true;
                }

                break;
        }

    }


    void getBookingListResponse(String object, String message) {
        try {
            // A null or malformed body, or one without data, throws inside the try; the error is
            // logged and pageNo stays, so the same page is requested next time.
            ViewMessageListResponse viewMessageListResponse = new Gson().fromJson(object, ViewMessageListResponse.class);
            arrayList.addAll(viewMessageListResponse.data);
            viewePustakalayListRVAdapter.notifyDataSetChanged();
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
        tv_no_video = (TextView) findViewById(R.id.tv_no_video);
        viewePustakalayListRVAdapter = new ViewePustakalayListRVAdapter(SearchEpustakalayActivity.this, arrayList,count);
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
            ContextCompat.registerReceiver(this, searchEpustakalayReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        // Two seconds after each resume, showview expands the field and restores the hint and
        // focus; its registration step is skipped while the flag is set.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showview();
            }
        },2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the delayed showview so it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (receiverRegistered) {
            unregisterReceiver(searchEpustakalayReceiver);
            receiverRegistered = false;
        }

    }

}
