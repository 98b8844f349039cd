/*
 * Shows the advertisements of one category, whose id comes from the launching intent's
 * "catagaryId" extra, in a two-column grid, with optional free-text search from the toolbar. Every
 * fetch goes through GetDataAsyncTask with the request name "viewAdvertiseDashboardList". Each
 * reply comes back as a broadcast on "com.dalvovel.adboxsub", and adBoxListReceiver hands it to
 * getAsyncResult. getAsyncResult picks the panel to show, and on success AdverticelistResponse
 * refills advertiseListData, the list given to the adapter, before notifying it. The receiver is
 * registered at most once through receiverRegistered and released in onDestroy.
 */
package com.dalvovel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.AdBoxSubCatagaryRVAdapter;
import com.dalvovel.dto.DashAdvertiseListData;
import com.dalvovel.dto.DashAdvertiseListResponse;
import com.dalvovel.dto.HelpData;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.LayoutRipple;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Lists advertisements in a two-column grid. Data is requested through GetDataAsyncTask, and the
 * result comes back as a broadcast on the action "com.dalvovel.adboxsub".
 */
public class AdBoxSubCatagaryActivity extends BaseActivity implements Utils {

    LinearLayout ll_progressbar, ll_adbox, ll_nointernatefound, ll_slowinternet;
    RecyclerView rv_news;
    /**
     * count is never assigned in this class, so setproperty passes its default of 0 to the
     * adapter.
     */
    int count;
    int helpType;
    Context mContext;
    LayoutRipple lr_retry, lr_slow_internet;
    AdBoxSubCatagaryRVAdapter adBoxSubCatagaryRVAdapter;
    Toolbar toolbar;
    MenuItem menu_help, menu_home;
    MenuItem action_search;
    String helpDataType, news_add_boxString;
    ArrayList<HelpData> helpIteamDataList;
    ImageView iv_ad_view;
    /**
     * Refreshes clear and refill this instance rather than replacing it, because it is the object
     * handed to the adapter in setproperty.
     */
    ArrayList<DashAdvertiseListData> advertiseListData=new ArrayList<>();
    DashAdvertiseListResponse advertiseListResponse;
    /**
     * Holds the last submitted query, which showview sends with every fetch, so a retry after a
     * failure repeats the current search; the close button resets it to "".
     */
    String searchkey="";
    private boolean receiverRegistered = false;
    boolean apptourvideoAdvertise=false;
    /**
     * Sent as the page argument; nothing in this class changes it, so it stays 0 and showview's
     * page check always passes.
     */
    int pageNo = 0;
    /**
     * Set when showview starts a fetch and cleared in getAsyncResult; search submissions do not
     * set it.
     */
    boolean fetchingData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_ad_box);
        try {
            // The application context is stored, so mContext, which is also used for the
            // server-error toast, does not hold this activity.
            SharedPreferencesDalvoVel.init(mContext = getApplicationContext());

            // Falls back to 1 when the launcher supplied no help type; the value is forwarded
            // unchanged to DalvovelHelpActivity.
            helpType = getIntent().getIntExtra("helpType", 1);
            // The "[]" default makes Gson produce an empty list rather than null when nothing is
            // stored, and onCreateOptionsMenu later loops over that list.
            helpDataType = SharedPreferencesDalvoVel.getString("helpdataTypeList", "[]");
            news_add_boxString = SharedPreferencesDalvoVel.getString("news_add_box", "");

            Gson gson = new Gson();
            Type typeBlog = new TypeToken<ArrayList<HelpData>>() {
            }.getType();
            helpIteamDataList = gson.fromJson(helpDataType, typeBlog);
            ShowLogToast.ShowLog("List-->"+helpIteamDataList);

            // Views must be looked up before the toolbar is installed and listeners are attached.
            // showview starts the first fetch before setproperty creates the adapter, but the
            // reply arrives as a broadcast on the main thread after onCreate returns, and by then
            // the adapter exists.
            initItwidget();
            showactionbar();
            showview();
            setproperty();
            onclick();
            apptourvideoAdvertise = SharedPreferencesDalvoVel.getBoolean("appTourvideoAdvertise", false);

        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }

    }


    private void showactionbar() {
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        // The title is empty when "news_add_box" is not stored.
        SpannableString s = new SpannableString(news_add_boxString);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ab.setTitle(s);

    }

    private void onclick() {
        lr_retry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Calling showview again shows the progress bar and starts a new fetch with the
                // current searchkey, without registering the receiver a second time.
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

    private void setproperty() {
        // The adapter must exist before any reply reaches getAsyncResult, which calls
        // notifyDataSetChanged on it.
        adBoxSubCatagaryRVAdapter = new AdBoxSubCatagaryRVAdapter(this, advertiseListData,count);
        rv_news.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rv_news.setLayoutManager(gridLayoutManager);
        rv_news.setAdapter(adBoxSubCatagaryRVAdapter);
    }

    private void showview() {
        ll_progressbar.setVisibility(View.VISIBLE);
        // The flag keeps retries and onResume from registering the same receiver twice, which
        // would deliver each reply twice.
        if (!receiverRegistered) {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app.
            ContextCompat.registerReceiver(this, adBoxListReceiver, new IntentFilter("com.dalvovel.adboxsub"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        if(pageNo==0) {
            if (new ConnectionDetector().isOnline()) {
                // The arguments are, in order, two fixed "1" values, the page number as a string,
                // the category id from the intent, and the search key ("" for the full list).
                new GetDataAsyncTask("viewAdvertiseDashboardList", "com.dalvovel.adboxsub").execute("1", "1", "" + pageNo, getIntent().getStringExtra("catagaryId"),searchkey);
                fetchingData=true;
            } else {
                ll_progressbar.setVisibility(View.GONE);
                ll_nointernatefound.setVisibility(View.VISIBLE);
            }
        }
    }

    private BroadcastReceiver adBoxListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extraBundle = intent.getExtras();
            // Broadcasts without extras are ignored, and only the "ASYNC_TASK" type is handled.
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

    /**
     * Status 0 empties the grid and shows ll_adbox. Status 1 hides ll_adbox and loads the list.
     * Status 2 shows a toast. Any other code shows the slow-internet panel. The progress bar is
     * hidden in every case.
     */
    void getAsyncResult(Bundle extraBundle) {
        int statusCode = extraBundle.getInt("status_code_async");
        String errMsg = extraBundle.getString("message_async");
        String object = extraBundle.getString("object_async");
        // These resets happen before the switch, so every outcome ends the fetching state and
        // hides the no-internet panel. The slow-internet panel is hidden only for status 1, so if
        // an earlier reply showed it, it stays up after a status 0 or 2 reply.
        fetchingData=false;
        ll_progressbar.setVisibility(View.GONE);
        ll_nointernatefound.setVisibility(View.GONE);

        switch (statusCode) {
            case 0://0 for no data in async task
                advertiseListData.clear();
                adBoxSubCatagaryRVAdapter.notifyDataSetChanged();
                ll_adbox.setVisibility(View.VISIBLE);
                break;
            case 1:
                ll_slowinternet.setVisibility(View.GONE);
                ll_adbox.setVisibility(View.GONE);
                // ll_adbox is hidden before parsing, so if parsing fails the grid keeps its
                // previous items and no empty panel appears.
                AdverticelistResponse(object, errMsg);
                break;
            case 2:
                ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                break;
            default:
                ll_slowinternet.setVisibility(View.VISIBLE);

        }

    }

    void AdverticelistResponse(String object, String errMsg) {
        try {
            // Parsing happens before clear, so a payload Gson cannot read throws here and leaves
            // the previous items in place.
            advertiseListResponse = new Gson().fromJson(object, DashAdvertiseListResponse.class);
            advertiseListData.clear();
            advertiseListData.addAll(advertiseListResponse.data);

            adBoxSubCatagaryRVAdapter.notifyDataSetChanged();
        } catch (Exception exception) {
            ShowLogToast.ShowLog(exception.getMessage());
        }
    }

    private void setItemsVisibility(Menu menu, MenuItem exception, boolean visible) {
        // Items are compared by reference, so only the exact MenuItem passed as exception keeps
        // its visibility.
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            if (item != exception) item.setVisible(visible);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_for_internal, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        action_search = menu.findItem(R.id.action_search);
        menu_help = menu.findItem(R.id.menu_help);
        menu_home = menu.findItem(R.id.menu_home);
        final SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                if (new ConnectionDetector().isOnline()) {
                    // Saved so that a later retry through showview repeats this query.
                    searchkey=query;
                    ll_progressbar.setVisibility(View.VISIBLE);

                    new GetDataAsyncTask("viewAdvertiseDashboardList", "com.dalvovel.adboxsub").execute("1", "1", "" + pageNo, getIntent().getStringExtra("catagaryId"),query);
                } else {
                    ll_nointernatefound.setVisibility(View.VISIBLE);
                }
                // Returning false leaves the SearchView to carry out its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding the search box hides every other item, then home is shown again so it
                // stays reachable during a search.
                setItemsVisibility(menu, searchItem, false);
                menu_home.setVisible(true);

            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                setItemsVisibility(menu, searchItem, true);
                menu_home.setVisible(true);
                return false;
            }
        });
        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        // Replaces the close button's default action: it clears the text field and the query,
        // resets searchkey and refetches the unfiltered list, without collapsing the search view.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText et = (EditText) findViewById(R.id.search_src_text);
                et.setText("");
                searchView.setQuery("", false);
                menu_home.setVisible(true);
                if (new ConnectionDetector().isOnline()) {
                    searchkey="";
                    ll_progressbar.setVisibility(View.VISIBLE);

                    new GetDataAsyncTask("viewAdvertiseDashboardList", "com.dalvovel.adboxsub").execute("1", "1", "" + pageNo, getIntent().getStringExtra("catagaryId"),searchkey);
                } else {
                    ll_nointernatefound.setVisibility(View.VISIBLE);
                }
            }

        });

        // Any help entry with helpDataType 18 hides the help item, while an empty list leaves it
        // visible.
        for (int i = 0; i < helpIteamDataList.size(); i++) {
            if (helpIteamDataList.get(i).helpDataType == 18) {
                menu_help.setVisible(false);
            }
        }

        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.menu_help:
                Intent help = new Intent(getApplicationContext(), DalvovelHelpActivity.class);
                help.putExtra("helpType", helpType);
                // CLEAR_TOP removes any activities above an existing instance of the target in the
                // task, so that instance comes to the front.
                help.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(help);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case R.id.menu_home:
                Intent home = new Intent(getApplicationContext(), DashboardActivity.class);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(home);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;
        }
        return super.onOptionsItemSelected(item);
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

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses onBackPressed, so it finishes with the same slide-out animation.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }


    @Override
    public void onResume() {
        super.onResume();
        // showview in onCreate has normally registered the receiver before the first onResume, so
        // this only registers when that did not happen, for example when onCreate threw before
        // reaching showview.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, adBoxListReceiver, new IntentFilter("com.dalvovel.adboxsub"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, because unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        if (receiverRegistered) {
            unregisterReceiver(adBoxListReceiver);
            receiverRegistered = false;

        }
    }
}
