/*
 * Shows advertise banners in a two-column grid, with keyword search and with help and home menu
 * entries. showview shows the progress bar, makes sure the receiver is registered and, when
 * online, starts the list request. The receiver hands results to getAsyncResult, which picks the
 * panel to show by status code and, on success, refills advertiseListData through
 * AdverticelistResponse. The list given to the adapter is cleared and refilled in place, then
 * followed by notifyDataSetChanged. The receiverRegistered flag is shared by showview, onResume
 * and onDestroy so the receiver is registered and unregistered at most once each.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.AdBannerSubCatagaryRVAdapter;
import com.dalvovel.dto.AdvertiseBannerData;
import com.dalvovel.dto.AdvertiseBannerResponse;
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

import java.util.ArrayList;

/**
 * Lists advertise banners in a two-column grid. Results come back as broadcasts on action
 * "com.dalvovel.adboxsub", not as return values.
 */
public class AdBannerSubCatagaryActivity extends BaseActivity implements Utils {
    LinearLayout ll_progressbar, ll_adbox, ll_nointernatefound, ll_slowinternet;
    Context mContext;
    ArrayList<AdvertiseBannerData> advertiseListData = new ArrayList<>();
    ArrayList<HelpData> helpIteamDataList;
    /**
     * searchkey is sent as the third request argument by every fetch. Search submit sets it, and
     * the close button resets it to empty.
     */
    String helpDataType, adbox_productString, noaddBoxString, searchkey = "";
    /**
     * Read from the launching intent with a default of 1, and passed on unchanged to the help
     * screen.
     */
    int helpType;
    boolean fetchingData;
    AdvertiseBannerResponse adBannerSubCatagoryResponse;
    RecyclerView rv_news;
    TextView tv_no_add_found;
    /**
     * Guards both registration paths and the single unregister in onDestroy.
     */
    private boolean receiverRegistered = false;
    /**
     * These stay null until onCreateOptionsMenu runs.
     */
    MenuItem action_search, menu_home, menu_help;
    private boolean apptouraddBanner;
    AdBannerSubCatagaryRVAdapter adBannerSubCatagaryRVAdapter;
    Toolbar toolbar;
    LayoutRipple lr_retry, lr_slow_internet;
    int count;
    /**
     * Only read by showview and never changed here, so every showview call issues a new request.
     */
    int pageNo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_ad_box);
        try {
            // The application context is used both for preferences and for the server-error toast.
            mContext = getApplicationContext();
            SharedPreferencesDalvoVel.init(mContext);
            apptouraddBanner = SharedPreferencesDalvoVel.getBoolean("appTouraddBanner", false);
            helpDataType = SharedPreferencesDalvoVel.getString("helpdataTypeList", "");
            adbox_productString = SharedPreferencesDalvoVel.getString("adbox_product", "");
            noaddBoxString = SharedPreferencesDalvoVel.getString("add_box", "");
            helpType = getIntent().getIntExtra("helpType", 1);
            initItwidget();
            showactionbar();
            // The request starts before setproperty builds the adapter. Its broadcast is handled
            // on the main thread after onCreate returns, so the adapter exists by then.
            showview();
            setproperty();
            onclick();
            tv_no_add_found.setText(noaddBoxString);
            // If parsing fails, the catch logs it. If the result is null, onCreateOptionsMenu
            // catches the resulting exception and leaves help visible.
            helpIteamDataList = new Gson().fromJson(helpDataType, new TypeToken<ArrayList<HelpData>>() {
            }.getType());
            ShowLogToast.ShowLog("helpIteamDataList--" + helpIteamDataList);
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    private void showactionbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The action bar title is the stored adbox_product text, with a typeface span covering the
        // whole string.
        SpannableString s = new SpannableString(adbox_productString);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
    }

    private void onclick() {
        // Both retry paths rerun showview. The receiverRegistered flag stops a second
        // registration, and the retry keeps the current searchkey.
        lr_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        adBannerSubCatagaryRVAdapter = new AdBannerSubCatagaryRVAdapter(AdBannerSubCatagaryActivity.this, advertiseListData, count);
        rv_news.setHasFixedSize(true);
        // The grid uses two columns.
        GridLayoutManager mlayoutManager = new GridLayoutManager(this, 2);
        rv_news.setLayoutManager(mlayoutManager);
        rv_news.setAdapter(adBannerSubCatagaryRVAdapter);
    }

    private void showview() {
        ll_progressbar.setVisibility(View.VISIBLE);
        if (!receiverRegistered) {
            // RECEIVER_NOT_EXPORTED means only broadcasts sent from inside this app reach the
            // receiver.
            ContextCompat.registerReceiver(this, adBannerListReceiver, new
                    IntentFilter("com.dalvovel.adboxsub"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        if (pageNo == 0) {
            if (new ConnectionDetector().isOnline()) {
                // Search submit and the close button send the same request name, action and first
                // two arguments; only searchkey differs between the calls.
                new GetDataAsyncTask("viewAdvertiseDashboardBannerList", "com.dalvovel.adboxsub").execute("5", "1", searchkey);
                fetchingData = true;
            } else {
                // When offline, the progress bar is hidden and the no-internet panel is shown,
                // whose retry button calls showview again.
                ll_progressbar.setVisibility(View.GONE);
                ll_nointernatefound.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    private BroadcastReceiver adBannerListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle1 = intent.getExtras();
            if (bundle1 != null) {
                String notification_type = bundle1.getString("broadcast_type");
                // Only the "ASYNC_TASK" type is handled; any other broadcast type is ignored.
                switch (notification_type) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle1);
                        break;
                }
            }
        }
    };

    void getAsyncResult(Bundle bundle1) {
        int statusCode = bundle1.getInt("status_code_async");
        String message = bundle1.getString("message_async");
        String data = bundle1.getString("object_async");
        // For every status, the progress bar and the no-internet panel are hidden before the
        // switch.
        fetchingData = false;
        ll_progressbar.setVisibility(View.GONE);
        ll_nointernatefound.setVisibility(View.GONE);
        switch (statusCode) {
            // Status 1 means data arrived, so both the slow-internet and empty panels are hidden
            // before the list is parsed.
            case 1:
                ll_slowinternet.setVisibility(View.GONE);
                ll_adbox.setVisibility(View.GONE);
                AdverticelistResponse(data, message);
                break;
            // Status 0 empties the grid and shows the ll_adbox panel, whose text is set in
            // onCreate.
            case 0:
                advertiseListData.clear();
                adBannerSubCatagaryRVAdapter.notifyDataSetChanged();
                ll_adbox.setVisibility(View.VISIBLE);
                break;
            case 2:
                ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                break;
            // Any other code, for example 3, shows the slow-internet panel; tapping it reruns
            // showview.
            default:
                ll_slowinternet.setVisibility(View.VISIBLE);
                break;
        }
    }

    void AdverticelistResponse(String data, String msg) {
        try {
            // Parsing happens before the list is cleared, so a parse exception leaves the earlier
            // entries on screen.
            adBannerSubCatagoryResponse = new Gson().fromJson(data, AdvertiseBannerResponse.class);
            // Clearing before addAll stops a repeated search from appending duplicates to the old
            // results.
            advertiseListData.clear();
            advertiseListData.addAll(adBannerSubCatagoryResponse.data);
            ShowLogToast.ShowLog("advertiseListData---" + advertiseListData.size());
            adBannerSubCatagaryRVAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * The exception item is matched by reference and keeps whatever visibility it already had.
     */
    private void setItemsVisibility(Menu menu, MenuItem exception, boolean visible) {
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            if (item != exception) item.setVisible(visible);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.search_for_internal, menu);
        final MenuItem searchmenu = menu.findItem(R.id.action_search);
        action_search = menu.findItem(R.id.action_search);
        menu_help = menu.findItem(R.id.menu_help);
        menu_home = menu.findItem(R.id.menu_home);
        final SearchView searchView1 = (SearchView) searchmenu.getActionView();
        // onQueryTextSubmit returns false so the SearchView still carries out its default submit
        // handling.
        searchView1.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                ConnectionDetector cd = new ConnectionDetector();
                if (cd.isOnline()) {
                    // The query is stored in the field so that a later retry through showview
                    // repeats the same filter.
                    searchkey = query;
                    ll_progressbar.setVisibility(View.VISIBLE);
                    new GetDataAsyncTask("viewAdvertiseDashboardBannerList", "com.dalvovel.adboxsub").execute("5", "1", searchkey);
                } else {
                    ll_nointernatefound.setVisibility(View.VISIBLE);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                return false;
            }
        });
        searchView1.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expanding the search hides every other item. menu_home is then turned back on so
                // the home entry stays reachable while searching.
                setItemsVisibility(menu, searchmenu, false);
                menu_home.setVisible(true);
            }
        });
        searchView1.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search restores every item.
                setItemsVisibility(menu, searchmenu, true);
                menu_home.setVisible(true);
                return false;
            }
        });
        ImageView closeButton = (ImageView) searchView1.findViewById(R.id.search_close_btn);
        // This listener takes over the close button: it empties the query field, resets searchkey
        // and reloads the unfiltered list.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // search_src_text is the SearchView's own text field, found here through the
                // activity's view tree.
                EditText et = (EditText) findViewById(R.id.search_src_text);
                et.setText("");
                searchView1.setQuery("", false);
                menu_home.setVisible(true);
                ConnectionDetector cd = new ConnectionDetector();
                if (cd.isOnline()) {
                    searchkey = "";
                    ll_progressbar.setVisibility(View.VISIBLE);
                    new GetDataAsyncTask("viewAdvertiseDashboardBannerList", "com.dalvovel.adboxsub").execute("5", "1", searchkey);
                } else {
                    ll_nointernatefound.setVisibility(View.VISIBLE);
                }
            }
        });
        try {
            // If any help entry has helpDataType 17, the help item is hidden. A null list throws
            // and the exception is logged, so help stays visible.
            for (int i = 0; i < helpIteamDataList.size(); i++) {
                if (helpIteamDataList.get(i).helpDataType == 17) {
                    menu_help.setVisible(false);
                }
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog("banner Exception--" + e.getMessage());
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_help:
                // The help screen receives the helpType this activity was started with.
                Intent intenbannerhelp = new Intent(getApplicationContext(), DalvovelHelpActivity.class);
                intenbannerhelp.putExtra("helpType", helpType);
                // NEW_TASK together with CLEAR_TOP means that, if the target is already in the
                // task, the activities above it are removed instead of a second copy being
                // stacked.
                intenbannerhelp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intenbannerhelp);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case R.id.menu_home:
                Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initItwidget() {
        toolbar = findViewById(R.id.toolbar);
        rv_news = findViewById(R.id.rv_news);
        ll_progressbar = findViewById(R.id.ll_progressbar);
        ll_adbox = findViewById(R.id.ll_adbox);
        ll_nointernatefound = findViewById(R.id.ll_nointernatefound);
        lr_retry = findViewById(R.id.lr_retry);
        tv_no_add_found = findViewById(R.id.tv_no_add_found);
        ll_slowinternet = findViewById(R.id.ll_slowinternet);
        lr_slow_internet = findViewById(R.id.lr_slow_internet);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed so it finishes with the same exit animation.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Normally showview has already registered the receiver during onCreate; this check only
        // registers it if that has not happened.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, adBannerListReceiver, new
                    IntentFilter("com.dalvovel.adboxsub"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws for a receiver that is not registered, so the flag is checked
        // first and then cleared.
        if (receiverRegistered) {
            unregisterReceiver(adBannerListReceiver);
            receiverRegistered = false;
        }
    }
}
