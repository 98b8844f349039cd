/*
 * Shows the product list for one company with an optional search filter, following the same
 * request and broadcast cycle as the category screen but with its own request type. onCreate reads
 * the id and title extras and builds the toolbar. It then calls showviews, which registers
 * companyProductReceiver and sends a GetDataAsyncTask request. Replies reach getAsyncResult, which
 * sets the panels by status code and passes successful JSON to getimpLinkcatResponse to refill
 * advertiseBannerData for the adapter. searchkey holds the active filter: submit sets it, the
 * close button empties it, and retries reuse it.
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

import com.dalvovel.adapter.kishanCompanyProductAdapter;
import com.dalvovel.dto.AdvertiseBannerData;
import com.dalvovel.dto.AdvertiseBannerResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.LayoutRipple;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Lists the products of one company, filtered by an optional search text. Results arrive as
 * broadcasts on the "com.dalvovel.videolist" action and fill advertiseBannerData in place.
 */
public class KishanCompanyProductActivity extends BaseActivity implements Utils {
    /**
     * Shared by reference with the adapter built in setproperties, so it is refilled in place and
     * never reassigned.
     */
    ArrayList<AdvertiseBannerData> advertiseBannerData = new ArrayList<>();
    /**
     * Prevents double registration, since showviews and onResume both register the receiver;
     * onDestroy clears it.
     */
    boolean receiverRegistered = false;
    Toolbar toolbar;
    RecyclerView rv_company_product;
    Context mContext;
    LinearLayout ll_progressbar,ll_novideofound,ll_nointernatefound,ll_slowinternet;
    kishanCompanyProductAdapter kishanCompanyProductAdapter;
    String catagaryTitle;
    MenuItem action_search,menu_home;
    boolean adSetornot = true;
    LayoutRipple lr_retry,lr_slow_internet;
    /**
     * Current filter text, empty by default so the first request returns the whole list; retries
     * resend it unchanged.
     */
    String searchkey="";
    ImageView iv_ad_view;
    boolean activityPaused = false;
    /**
     * Despite its name, this is read from the "catagaryId" extra; it is sent as the second request
     * argument and is null if the extra is missing.
     */
    String clientId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(KishanCompanyProductActivity.this);
        setContentView(R.layout.activity_kishan_company_product);
        // Exceptions from any step are only logged, and whatever follows the throwing step is
        // skipped.
        try {
            mContext = getApplicationContext();
            // Runs first because the later steps use the view fields it fills.
            initItwidget();
            MethodUtils.changeApplicationLanguage(mContext);
            clientId=getIntent().getStringExtra("catagaryId");
            catagaryTitle=getIntent().getStringExtra("catagarytitle");
            showactionbar();
            // The request is sent before setproperties creates the adapter. The reply is delivered
            // on the main thread only after onCreate returns, when the adapter already exists.
            showviews();
            setproperties();
            onclick();
        }
        catch (Exception e)
        {
            ShowLogToast.ShowLog("kishan comapny product--",e.getMessage());
        }
    }

    private void onclick() {
        lr_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before retrying; showviews brings it back if there is still no
                // connection.
                ll_nointernatefound.setVisibility(View.GONE);
                showviews();
            }
        });

        lr_slow_internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_slowinternet.setVisibility(View.GONE);
                showviews();
            }
        });
    }

    private void setproperties() {
        kishanCompanyProductAdapter=new kishanCompanyProductAdapter(KishanCompanyProductActivity.this,advertiseBannerData);
        rv_company_product.setHasFixedSize(true);
        // With a span count of 1, the grid lays items out in one column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(KishanCompanyProductActivity.this, 1);
        rv_company_product.setLayoutManager(gridLayoutManager);
        rv_company_product.setAdapter(kishanCompanyProductAdapter);
        kishanCompanyProductAdapter.notifyDataSetChanged();
    }
    private void showviews() {
        if (!receiverRegistered) {
            // Only broadcasts from this app are delivered, because the receiver is registered as
            // not exported.
            ContextCompat.registerReceiver(this, companyProductReceiver, new IntentFilter("com.dalvovel.videolist"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        ll_progressbar.setVisibility(View.VISIBLE);
        // Arguments go positionally: "2", the company id, and the current filter text.
        if(new ConnectionDetector().isOnline())
        {
            new GetDataAsyncTask("viewAdvertiseCompanyProductList","com.dalvovel.videolist").execute("2",clientId,searchkey);
        }
        else
        {
            // Without a connection, no request is made; the spinner goes away and the
            // no-connection panel's retry button calls back into this method.
            ll_progressbar.setVisibility(View.GONE);
            ll_nointernatefound.setVisibility(View.VISIBLE);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_for_internal, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        menu_home = menu.findItem(R.id.menu_home);
        final SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Offline, searchkey keeps its previous value, so retry repeats the last
                // successful submit.
                if (new ConnectionDetector().isOnline()) {
                    searchkey=query;
                    ll_progressbar.setVisibility(View.VISIBLE);
                    new GetDataAsyncTask("viewAdvertiseCompanyProductList","com.dalvovel.videolist").execute("2",clientId,query);
                } else {
                    ll_nointernatefound.setVisibility(View.VISIBLE);
                }
                // Returning false keeps the SearchView's default submit behaviour.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Nothing is fetched while typing; only submit triggers a request.
                return false;
            }
        });

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides every other menu item while the search field is expanded; menu_home is
                // re-shown immediately afterwards.
                setItemsVisibility(menu, searchItem, false);
                menu_home.setVisible(true);
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener()
        {
            @Override
            public boolean onClose()
            {
                // Brings all items back when the search view closes.
                setItemsVisibility(menu, searchItem, true);
                menu_home.setVisible(true);
                return false;
            }

        });

        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        // Setting this listener replaces the SearchView's own close-button handler, so the
        // clearing and the unfiltered reload are done here.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Found through the activity's view hierarchy, where the SearchView's input field
                // has this id.
                EditText et = (EditText) findViewById(R.id.search_src_text);
                //Clear the text from EditText view
                et.setText("");
                //Clear query
                searchView.setQuery("", false);
                menu_home.setVisible(true);
                if (new ConnectionDetector().isOnline()) {
                    // Emptied so that this reload and any later retry return the full list.
                    searchkey="";
                    ll_progressbar.setVisibility(View.VISIBLE);
                    new GetDataAsyncTask("viewAdvertiseCompanyProductList","com.dalvovel.videolist").execute("2",clientId,searchkey);
                } else {
                    ll_nointernatefound.setVisibility(View.VISIBLE);
                }

            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId())
        {
            case R.id.menu_home:
                Intent intent=new Intent(getApplicationContext(),DashboardActivity.class);
                // CLEAR_TOP finishes the activities above an existing DashboardActivity in its
                // task, so back from the dashboard does not come back here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.left_in,R.anim.right_out);
                break;
        }

        // The base class still receives every item, including menu_home.
        return super.onOptionsItemSelected(menuItem);
    }
    private void setItemsVisibility(Menu menu, MenuItem exception, boolean visible) {

        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            // Reference comparison: only the exact MenuItem passed as exception is left alone.
            if (item != exception) item.setVisible(visible);
        }
    }
    private BroadcastReceiver companyProductReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle o = intent.getExtras();
            if (o != null) {
                // Broadcasts whose type is not "ASYNC_TASK" are dropped.
                switch (o.getString("broadcast_type")) {
                    case "ASYNC_TASK":
                        getAsyncResult(o);
                        break;
                }
            }
        }
    };


    void getAsyncResult(Bundle o)
    {
        int statusCode = o.getInt("status_code_async");
        String message = o.getString("message_async");
        String request_type = o.getString("type_async");
        String objectstr   = o.getString("object_async");

        // The category screen listens on the same action, so replies of any other request type are
        // ignored here.
        switch (request_type) {

            case "viewAdvertiseCompanyProductList":
                // Unlike the spinner, which each case hides itself, this panel is hidden for every
                // outcome before the status is checked.
                ll_nointernatefound.setVisibility(View.GONE);
                switch (statusCode) {
                    // Status 2 toasts a server error and keeps the rows; 1 parses the payload; 0
                    // empties the list and shows the no-result panel; any other value offers the
                    // slow-connection retry.
                    case 2:
                        ll_progressbar.setVisibility(View.GONE);
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR,Toast.LENGTH_SHORT);
                        break;
                    case 1:
                        // The spinner for this case is hidden inside getimpLinkcatResponse.
                        getimpLinkcatResponse(objectstr,message);
                        break;
                    case 0:
                        ll_progressbar.setVisibility(View.GONE);
                        // Cleared before the no-result panel appears, so rows from a previous
                        // search do not linger.
                        advertiseBannerData.clear();
                        kishanCompanyProductAdapter.notifyDataSetChanged();
                        ll_novideofound.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_progressbar.setVisibility(View.GONE);
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        break;
                }
                break;


        }
    }

    void getimpLinkcatResponse(String objectstr,String message)
    {
        try{

            ll_novideofound.setVisibility(View.GONE);
            ll_progressbar.setVisibility(View.GONE);
            Gson gson = new Gson();
            // Malformed JSON makes fromJson throw before the list changes, and the exception is
            // only logged.
            AdvertiseBannerResponse response = gson.fromJson(objectstr, AdvertiseBannerResponse.class);
            // Refilled in place because the adapter renders this very list.
            advertiseBannerData.clear();
            advertiseBannerData.addAll(response.data);
            kishanCompanyProductAdapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {
            ShowLogToast.ShowLog("kishan company product List Exception--"+e.getMessage());
        }
    }
    private void initItwidget() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ll_progressbar=findViewById(R.id.ll_progressbar);
        ll_novideofound=findViewById(R.id.ll_novideofound);
        ll_nointernatefound=findViewById(R.id.ll_nointernatefound);
        rv_company_product=(RecyclerView)findViewById(R.id.rv_company_product);
        iv_ad_view=(ImageView)findViewById(R.id.iv_ad_view);
        ll_slowinternet=findViewById(R.id.ll_slowinternet);
        lr_slow_internet=findViewById(R.id.lr_slow_internet);
        lr_retry=findViewById(R.id.lr_retry);
    }
    private void showactionbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar=getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Uses the "catagarytitle" extra; the span sets the named typeface family from index 0 to
        // the title's length.
        SpannableString s = new SpannableString(catagaryTitle);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like back, finishing with the slide animation.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        finish();
        // Must follow finish to override the default exit transition.
        overridePendingTransition(R.anim.left_in,R.anim.right_out);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Registers only if showviews has not already done so.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, companyProductReceiver, new IntentFilter("com.dalvovel.videolist"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        activityPaused = false;
    }
    @Override
    protected void onPause() {
        super.onPause();
        activityPaused = true;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The only place the receiver is unregistered, so it stays active while the screen is
        // paused.
        try {
            if (receiverRegistered) {
                unregisterReceiver(companyProductReceiver);
                receiverRegistered = false;
            }
        } catch (Exception e) {
            // Unregister failures are logged and swallowed.
            ShowLogToast.ShowLog(e.getMessage());
        }
    }
}
