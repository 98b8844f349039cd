/*
 * Shows the product list for one category and lets the user narrow it with a search. onCreate
 * reads the category id and title from the launching Intent, builds the toolbar, and calls
 * showviews to register categoryProductReceiver and start a GetDataAsyncTask request. The receiver
 * passes each async reply to getAsyncResult, which picks a panel by status code and, on success,
 * hands the JSON to getimpLinkcatResponse for the adapter to render. The search field, retry
 * buttons and close button all call the same request, sharing searchkey as the current filter.
 * receiverRegistered ensures the receiver is registered at most once until onDestroy.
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

import com.dalvovel.adapter.kishanCategoryProductAdapter;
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
 * Lists the products of one category, filtered by an optional search text. Results arrive as
 * broadcasts on the "com.dalvovel.videolist" action and fill advertiseBannerData in place.
 */
public class KishanCatagaryProductActivity extends BaseActivity implements Utils {
    /**
     * The adapter is given this same list instance in setproperties. Responses must therefore
     * clear and refill it rather than assign a new list, or the adapter would keep rendering the
     * old one.
     */
    ArrayList<AdvertiseBannerData> advertiseBannerData = new ArrayList<>();
    /**
     * Guards registration because both showviews and onResume register the receiver; onDestroy
     * resets it after unregistering.
     */
    boolean receiverRegistered = false;
    Toolbar toolbar;
    RecyclerView rv_kishan_catagary_product;
    Context mContext;
    LinearLayout ll_progressbar,ll_novideofound,ll_nointernatefound,ll_slowinternet;
    kishanCategoryProductAdapter kishanCategoryProductAdapter;
    String catagaryTitle;
    MenuItem action_search,menu_home;
    LayoutRipple lr_retry,lr_slow_internet;
    /**
     * Last submitted search text. It starts empty, so the first request fetches the unfiltered
     * list, and the retry buttons resend whatever it holds.
     */
    String searchkey="";
    ImageView iv_ad_view;
    boolean activityPaused = false;
    /**
     * Read from the "catagaryId" extra and sent as the second request argument; it is null if the
     * extra is absent.
     */
    String catagaryId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(KishanCatagaryProductActivity.this);
        setContentView(R.layout.activity_kishan_catagary_product);
        // Any exception in these steps is only logged; the steps after the one that throws do not
        // run.
        try {
            mContext = getApplicationContext();
            // Must come first, since showactionbar, showviews and onclick all use the fields
            // filled here.
            initItwidget();
            MethodUtils.changeApplicationLanguage(mContext);
            catagaryId=getIntent().getStringExtra("catagaryId");
            catagaryTitle=getIntent().getStringExtra("catagarytitle");
            showactionbar();
            // The request goes out before setproperties builds the adapter. Its result broadcast
            // is handled on the main thread, which cannot happen until onCreate returns, so the
            // adapter exists by then.
            showviews();
            setproperties();
            onclick();
        }
        catch (Exception e)
        {
            ShowLogToast.ShowLog("kishan catagary",e.getMessage());
        }
    }

    private void onclick() {
        lr_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden before retrying; showviews shows it again if the device is still offline.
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
        kishanCategoryProductAdapter=new kishanCategoryProductAdapter(KishanCatagaryProductActivity.this,advertiseBannerData);
        // Tells the RecyclerView that adapter changes do not alter its own size.
        rv_kishan_catagary_product.setHasFixedSize(true);
        // A span count of 1 makes the grid a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(KishanCatagaryProductActivity.this, 1);
        rv_kishan_catagary_product.setLayoutManager(gridLayoutManager);
        rv_kishan_catagary_product.setAdapter(kishanCategoryProductAdapter);
        kishanCategoryProductAdapter.notifyDataSetChanged();
    }
    private void showviews() {
        if (!receiverRegistered) {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app.
            ContextCompat.registerReceiver(this, categoryProductReceiver, new IntentFilter("com.dalvovel.videolist"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        ll_progressbar.setVisibility(View.VISIBLE);

        // The arguments are passed positionally: "1", the category id, and the current search
        // text.
        if(new ConnectionDetector().isOnline())
        {
            new GetDataAsyncTask("viewAdvertiseCategoryProductList","com.dalvovel.videolist").execute("1",catagaryId,searchkey);
        }
        else
        {
            // When offline, no request is sent; the spinner is hidden and the no-connection panel
            // offers retry, which calls this method again.
            ll_progressbar.setVisibility(View.GONE);
            ll_nointernatefound.setVisibility(View.VISIBLE);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_for_internal, menu);
        action_search = menu.findItem(R.id.action_search);
            // This is the same item as action_search.
            final MenuItem searchItem = menu.findItem(R.id.action_search);
            menu_home = menu.findItem(R.id.menu_home);
            final SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An offline submit leaves searchkey unchanged, so a later retry still uses the
                // previous query.
                if (new ConnectionDetector().isOnline()) {
                    searchkey=query;
                    ll_progressbar.setVisibility(View.VISIBLE);
                    new GetDataAsyncTask("viewAdvertiseCategoryProductList","com.dalvovel.videolist").execute("1",catagaryId,query);
                } else {
                    ll_nointernatefound.setVisibility(View.VISIBLE);
                }
                // Returning false leaves the SearchView's own submit handling in effect.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing sends nothing; a request goes out only on submit.
                return false;
            }
        });

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the search field is open, every other item is hidden. menu_home is then
                // forced visible, so the home action stays reachable.
                setItemsVisibility(menu, searchItem, false);
                menu_home.setVisible(true);
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener()
        {
            @Override
            public boolean onClose()
            {
                // Restores all items when the search view closes.
                setItemsVisibility(menu, searchItem, true);
                menu_home.setVisible(true);
                return false;
            }

        });

        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        // This listener takes the place of the SearchView's own handler for the close button, so
        // it clears the text itself and reloads the unfiltered list.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up through the activity's view tree, where the SearchView's text field
                // carries this id.
                EditText et = (EditText) findViewById(R.id.search_src_text);
                //Clear the text from EditText view
                et.setText("");
                //Clear query
                searchView.setQuery("", false);
                menu_home.setVisible(true);
                if (new ConnectionDetector().isOnline()) {
                    // Resetting searchkey here means later retries also fetch the full list.
                    searchkey="";
                    ll_progressbar.setVisibility(View.VISIBLE);
                    new GetDataAsyncTask("viewAdvertiseCategoryProductList","com.dalvovel.videolist").execute("1",catagaryId,searchkey);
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
                // CLEAR_TOP removes activities above an existing DashboardActivity in its task, so
                // pressing back from the dashboard does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.left_in,R.anim.right_out);
                break;
        }

        // Every item, menu_home included, is still passed to the base class.
        return super.onOptionsItemSelected(menuItem);
    }
    private void setItemsVisibility(Menu menu, MenuItem exception, boolean visible) {

        // Items are compared by reference, so only the exact MenuItem passed as exception keeps
        // its visibility.
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            if (item != exception) item.setVisible(visible);
        }
    }



    private BroadcastReceiver categoryProductReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle o = intent.getExtras();
            if (o != null) {
                // Only "ASYNC_TASK" broadcasts are acted on; other types are ignored.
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

        // Both product screens listen on the same action, so the request type decides whether a
        // reply belongs here. Any type other than this one is ignored.
        switch (request_type) {

            case "viewAdvertiseCategoryProductList":
                // Hidden before the status code is checked, so the spinner and the no-connection
                // panel clear for every outcome.
                ll_progressbar.setVisibility(View.GONE);
                ll_nointernatefound.setVisibility(View.GONE);
                switch (statusCode) {
                    // Status 2 toasts a server error and keeps the current rows. Status 1 parses
                    // the payload, 0 empties the list, and any other value shows the
                    // slow-connection panel with its retry button.
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR,Toast.LENGTH_SHORT);
                        break;
                    case 1:
                        ll_novideofound.setVisibility(View.GONE);
                        getimpLinkcatResponse(objectstr,message);
                        break;
                    case 0:
                        // Emptied first, so rows from an earlier search do not stay behind the
                        // no-result panel.
                        advertiseBannerData.clear();
                        kishanCategoryProductAdapter.notifyDataSetChanged();
                        ll_novideofound.setVisibility(View.VISIBLE);
                        break;
                    default:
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
            // Malformed JSON throws here, before the list is touched, and the exception is only
            // logged.
            AdvertiseBannerResponse response = gson.fromJson(objectstr, AdvertiseBannerResponse.class);
            // Cleared and refilled in place because the adapter holds this same list instance.
            advertiseBannerData.clear();
            advertiseBannerData.addAll(response.data);
            kishanCategoryProductAdapter.notifyDataSetChanged();


        }
        catch (Exception e)
        {
            ShowLogToast.ShowLog("Booking List Exception--"+e.getMessage());
        }
    }
    private void initItwidget() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ll_progressbar=findViewById(R.id.ll_progressbar);
        ll_novideofound=findViewById(R.id.ll_novideofound);
        ll_nointernatefound=findViewById(R.id.ll_nointernatefound);
        rv_kishan_catagary_product=(RecyclerView)findViewById(R.id.rv_kishan_catagary_product);
        iv_ad_view=(ImageView)findViewById(R.id.iv_ad_view);
        ll_slowinternet=findViewById(R.id.ll_slowinternet);
        lr_slow_internet=findViewById(R.id.lr_slow_internet);
        lr_retry=findViewById(R.id.lr_retry);



    }
    private void showactionbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar=getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Built from the "catagarytitle" extra. The span applies the named typeface family over
        // the whole title, from 0 to its length.
        SpannableString s = new SpannableString(catagaryTitle);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like back: the activity finishes with the same slide animation.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called right after finish to replace the default exit transition.
        overridePendingTransition(R.anim.left_in,R.anim.right_out);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Skips registering if showviews already did so, keeping the flag and the real
        // registration in step.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, categoryProductReceiver, new IntentFilter("com.dalvovel.videolist"), ContextCompat.RECEIVER_NOT_EXPORTED);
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
        // The receiver is unregistered only here, so it keeps receiving while the activity is
        // paused or stopped.
        try {
            if (receiverRegistered) {
                unregisterReceiver(categoryProductReceiver);
                receiverRegistered = false;
            }
        } catch (Exception e) {
            // A failure while unregistering is logged, not rethrown.
            ShowLogToast.ShowLog(e.getMessage());
        }
    }
}
