/*
 * Shows a scrolling, paged list of buy items that the user can narrow by category, sort order or
 * state and district. onCreate reads saved strings and colors and finds the views through
 * initItwidget. It then calls showviews, which registers buyListReceiver and sends the country,
 * state, category and first list requests through GetDataAsyncTask. Each reply comes back as a
 * broadcast; getAsyncResult routes it by type to a parser, which refills or appends to the shared
 * ArrayLists behind the adapters. pageNo, limit, fetchingData and staleListReplies together decide
 * when scrolling asks for the next page and which list replies are dropped after a filter restarts
 * the query.
 */
package com.dalvovel;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.BuyCatagryAdapter;
import com.dalvovel.adapter.BuyListRVAdapter;
import com.dalvovel.adapter.CountryCodeAdapter;
import com.dalvovel.adapter.DistrictListAdapter;
import com.dalvovel.adapter.StateListAdapter;
import com.dalvovel.dto.AdvertiseListResponse;
import com.dalvovel.dto.BuyCatagaryData;
import com.dalvovel.dto.BuyCatagaryResponse;
import com.dalvovel.dto.BuyListData;
import com.dalvovel.dto.BuyListResponse;
import com.dalvovel.dto.CountryCodeData;
import com.dalvovel.dto.CountryCodeRresponse;
import com.dalvovel.dto.DistrictListData;
import com.dalvovel.dto.DistrictListResponse;
import com.dalvovel.dto.LoginResponse;
import com.dalvovel.dto.StateListData;
import com.dalvovel.dto.StateListResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.TranslatedStringsUtils;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.LayoutRipple;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Screen that lists buy items with category, search, sort and location filters. Every network call
 * goes through GetDataAsyncTask, and its result comes back as a broadcast on
 * "com.dalvovel.buylist".
 */
public class BuyActivity extends BaseActivity implements TranslatedStringsUtils{

    /**
     * Application context, assigned in onCreate during the preferences init call and used for
     * toasts and for the dialog built in dialogpopup.
     */
    Context mContext;
    LayoutRipple lr_slow_internet;
    /**
     * Category picker built by dialogCatagory. It is rebuilt on every open and kept in a field so
     * the item click and back icon can dismiss it.
     */
    Dialog dialogOpenCatagory;
    /**
     * Status panels that getAsyncResult and showviews switch: ll_progressbar while loading,
     * ll_nointernatefound when offline at the first request, ll_prodctfound for an empty first
     * page, and ll_slowinternet for unexpected status codes.
     */
    LinearLayout  ll_progressbar,ll_nointernatefound,ll_my_post,ll_prodctfound,ll_slowinternet;
    Toolbar toolbar;
    ImageView iv_ad_view ;
    int defaultlanguage;
    private String bannerChangeOrNot;
    RelativeLayout rl_google_ad;
    /**
     * Rows shown by buyListRVAdapter. List replies append to it, and a filter change clears it
     * before the new page 0 request. The scroll listeners use its size as the paging total.
     */
    ArrayList<BuyListData> buyListDataArrayList = new ArrayList<>();
    BuyListRVAdapter buyListRVAdapter;
    MenuItem menu_filter;
    /**
     * Button cards that onCreate tints with the stored background color; their labels get the
     * stored text color.
     */
    CardView cv_open_dialog, cv_buy,cv_search,cv_my_post,cv_total_count;
    FloatingActionButton fab_sell ;
    /**
     * Saved login parsed from the "loginResponse" preference. Gson returns null for an empty
     * string, so this is null when nothing is stored, and selectNearbyOrLocationWise checks for
     * that.
     */
    LoginResponse loginResponse;
    long bannertime;
    AdRequest adRequest;
    CountryCodeAdapter arrayAdapter;
    private AdView adView;
    boolean receiverRegistered = false;
    boolean adSetornot=true;
    /**
     * Next page to request. It starts at 0, goes up by one after each parsed list reply and is
     * reset to 0 when a filter starts a new query. showviews sends the first-page request only
     * while it is still 0.
     */
    private int pageNo;
    /**
     * True while a viewBuyList request is running. getAsyncResult clears it when a list result arrives.
     */
    private boolean fetchingData;
    /** Replies still due from list requests sent before the current query started; they are skipped. */
    private int staleListReplies;
    /**
     * Copied from the last parsed list reply. It is 0 until the first reply arrives, and the
     * scroll listeners page only while it is a nonzero multiple of 10, so paging stays off until
     * then.
     */
    int limit;
    private String response= " ";
    /**
     * Last parsed list reply, replaced by each of the three list parsers.
     */
    BuyListResponse buyListResponse;
    /**
     * Translated labels loaded from preferences in onCreate and shown on the buttons, dialogs and
     * total-count card.
     */
    String overPostString,searchHearString,sellString,TotalCountKeyString,
            selectState,selectDistrict,selectLocation,selectCat,mostpopulerString,new_arriveString,selectCatagoryString;
    /**
     * Hex color digits stored without the leading '#'. onCreate adds the '#' before passing them
     * to Color.parseColor.
     */
    String btn_all_bg_colorString,btn_all_text_colorString;
    /**
     * Category rows shared by every BuyCatagryAdapter that dialogCatagory creates.
     * newslistResponse replaces their contents.
     */
    ArrayList<BuyCatagaryData> buyCatagaryData = new ArrayList<BuyCatagaryData>();
    BuyCatagryAdapter buyCatagryAdapter;
    /**
     * Country rows shown by locationWiseData's picker and replaced by getCountryCodeResponse.
     */
    ArrayList<CountryCodeData> countryCodeDatas = new ArrayList<CountryCodeData>();
    /**
     * State rows behind the picker in openStateList, replaced by getStateResponse.
     */
    ArrayList<StateListData> stateListData = new ArrayList<StateListData>();
    /**
     * District rows for the chosen state, replaced by getDistrictResponse and read by
     * openDistrictList.
     */
    ArrayList<DistrictListData> districtListData = new ArrayList<DistrictListData>();
    /**
     * Set true in onPause and false in onResume. The receiver stays registered either way.
     */
    boolean activityPaused = false;
    boolean buyCatagory=false;
    AdvertiseListResponse advertiseListResponse;
    /**
     * catagaryTitle and catagaryID are overwritten from the launching intent in onCreate.
     * searchkey goes out as the search term with the startup category request and every list
     * request.
     */
    String catagaryTitle = "",catagaryID ="", searchkey = "";
    /** isPopular of the current sort ("0" new arrivals, "1" most popular), sent again with later pages. */
    String isPopular = "0";
    /**
     * Location filter sent with each list request. The sort options in filterClick reset both IDs
     * to "-1". The nearby dialog sets them from the saved login or from the pickers.
     */
    String stateId = "-1",stateName="",districtId = "-1",districtName = "";
    RecyclerView rv_buy_list;
    TextView tv_fb_name_display,tv_sell,tv_my_post,tv_search,tv_select_category,tv_total_count;

    /**
     * Adapters for the state and district pickers, recreated each time their dialog opens.
     * getStateResponse refreshes the state adapter once it exists.
     */
    StateListAdapter stateListAdapter;
    DistrictListAdapter districtListAdapter;

    /**
     * Reads the saved labels, colors and login, requests the banner ad, wires the views and starts
     * the first network requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_buy);

        try {
            // The init call also assigns the application context to mContext, which later toasts
            // rely on.
            SharedPreferencesDalvoVel.init(mContext = getApplicationContext());
            // With no stored login the default empty string makes Gson return null instead of
            // throwing.
            loginResponse = new Gson().fromJson(
                    SharedPreferencesDalvoVel.getString("loginResponse", ""),
                    LoginResponse.class);
            bannertime = SharedPreferencesDalvoVel.getLong("bannerTime",7000L);
            defaultlanguage = SharedPreferencesDalvoVel.getInt("defaultLanguagePosition",3);
            buyCatagory = SharedPreferencesDalvoVel.getBoolean("buysubcatagary",false);
            bannerChangeOrNot = SharedPreferencesDalvoVel.getString("bannerChangeOrNot","");
            selectState = SharedPreferencesDalvoVel.getString("select_state","");
            selectDistrict = SharedPreferencesDalvoVel.getString("select_district","");
            selectLocation = SharedPreferencesDalvoVel.getString("select_your_location","");
            selectCat = SharedPreferencesDalvoVel.getString("select_category","");
            mostpopulerString = SharedPreferencesDalvoVel.getString("most_populer","");
            new_arriveString = SharedPreferencesDalvoVel.getString("new_arrive","");
            sellString = SharedPreferencesDalvoVel.getString("sell","");
            overPostString = SharedPreferencesDalvoVel.getString("so_over_post","");
            selectCatagoryString = SharedPreferencesDalvoVel.getString("add_catagary","");
            searchHearString = SharedPreferencesDalvoVel.getString("search_here","");
            btn_all_bg_colorString = SharedPreferencesDalvoVel.getString("btn_all_bg_color","");
            btn_all_text_colorString = SharedPreferencesDalvoVel.getString("btn_all_text_color","");
            TotalCountKeyString = SharedPreferencesDalvoVel.getString("totalcountkeynew", "");


            // ->  Ads Sample
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            // The MobileAds.initialize callback above is empty, so this banner request goes out
            // without waiting for initialization. Its listener only logs load success or failure.
            adView = findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    ShowLogToast.ShowLog("Ad loaded");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Code to be executed when an ad request fails.
                    ShowLogToast.ShowLog("Ad failed to loaded");

                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }

                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                }
            });

            // initItwidget must run first, because every later step uses the views it finds and
            // the buyListRVAdapter it creates.
            initItwidget();
            // Each extra is null when the launching intent lacks it. The title feeds
            // showactionbar, and the ID is passed on to SellActivity and the search screen.
            catagaryTitle= getIntent().getStringExtra("catagarytitle");
            catagaryID= getIntent().getStringExtra("subcatagoryid");

            iv_ad_view.setImageDrawable(getResources().getDrawable(R.drawable.circle_progress));
            // The stored color has no '#', so one is prepended here. An empty or malformed value
            // makes parseColor throw, and the catch below then skips all the setup after this
            // point.
            cv_open_dialog.setCardBackgroundColor(Color.parseColor("#"+btn_all_bg_colorString));
            tv_select_category.setTextColor(Color.parseColor("#"+btn_all_text_colorString));
            cv_search.setCardBackgroundColor(Color.parseColor("#"+btn_all_bg_colorString));
            tv_search.setTextColor(Color.parseColor("#"+btn_all_text_colorString));
            cv_buy.setCardBackgroundColor(Color.parseColor("#"+btn_all_bg_colorString));
            tv_sell.setTextColor(Color.parseColor("#"+btn_all_text_colorString));
            cv_my_post.setCardBackgroundColor(Color.parseColor("#"+btn_all_bg_colorString));
            tv_my_post.setTextColor(Color.parseColor("#"+btn_all_text_colorString));

            // The order matters: showviews sends the first list request, setproperties attaches
            // the adapter, and onclick wires the buttons. Replies arrive as broadcasts on the main
            // thread, so none is handled before onCreate returns with the adapter in place.
            showactionbar();
            showviews();
            setproperties();
            onclick();

            tv_fb_name_display.setText(sellString);
            tv_sell.setText(sellString);
            tv_my_post.setText(overPostString);
            tv_search.setText(searchHearString);
            tv_select_category.setText(selectCatagoryString);
            tv_total_count.setText(buyListResponse.count);


        } catch (Exception e) {
            // Any failure above lands here. Only its message is logged, and every step after the
            // failing one is left undone.
            ShowLogToast.ShowLog("buysubcata list activity...--"+e.getMessage());
        }
    }


    /**
     * Wires the my-posts row, the category, search and buy cards, the slow-internet retry and the
     * floating sell button.
     */
    private void onclick() {

         // My-posts opens SellActivity and passes this screen's category ID from the intent.
         ll_my_post.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Intent intent = new Intent(BuyActivity.this, SellActivity.class);
                 intent.putExtra("catagoryid", catagaryID);
                 startActivity(intent);
                 overridePendingTransition(R.anim.right_in, R.anim.left_out);
             }
         });
        cv_open_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCatagory();
            }
        });

        cv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BuyActivity.this, SearchByeIteamActivity.class);
                intent.putExtra("catagoryid",catagaryID);
                // With CLEAR_TOP, if a search screen is already in the task, the activities above
                // it are closed instead of another copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);

            }
        });
        // The buy card and the floating button both open AddSellDetailListActivity without extras.
        cv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BuyActivity.this,AddSellDetailListActivity.class);
                startActivity(intent);
            }
        });

        // Retry hides the slow-internet panel and reruns showviews. receiverRegistered stops a
        // second registration, and a new first-page request goes out only while pageNo is still 0.
        lr_slow_internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_slowinternet.setVisibility(View.GONE);
                showviews();
            }
        });

        fab_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BuyActivity.this,AddSellDetailListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Attaches buyListRVAdapter to the list in a single column.
     */
    private void setproperties() {

        try {
            // A GridLayoutManager with one span. GridLayoutManager extends LinearLayoutManager,
            // which is the type the scroll listeners cast to.
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
            rv_buy_list.setLayoutManager(mLayoutManager);
            rv_buy_list.setAdapter(buyListRVAdapter);
            buyListRVAdapter.notifyDataSetChanged();
        }
        catch (Exception e){
            ShowLogToast.ShowLog("set catagary error-->"+e.getMessage());
        }
    }
    /**
     * Registers the result receiver, sends the startup requests and installs the paging scroll
     * listener. It is called from onCreate and again from the slow-internet retry.
     */
    private void showviews() {
        try {
            // The flag stops a second registration when retry reruns this method. onResume checks
            // the same flag.
            if (!receiverRegistered) {
                // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
                // All GetDataAsyncTask results arrive on the "com.dalvovel.buylist" action.
                ContextCompat.registerReceiver(this, buyListReceiver, new IntentFilter("com.dalvovel.buylist"), ContextCompat.RECEIVER_NOT_EXPORTED);
                receiverRegistered = true;
            }

                        // ->   Country Code API Calling
            if (new ConnectionDetector().isOnline()) {
                // The country, state and category requests go out on every call whatever the
                // paging state, and each checks connectivity on its own.
                new GetDataAsyncTask("countryCode", "com.dalvovel.buylist").execute("", "");
            } else {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }

                        //  ->   State List API Calling
            if(new ConnectionDetector().isOnline()){
                new GetDataAsyncTask("stateList","com.dalvovel.buylist").execute();
            } else {
                ShowLogToast.ShowToast(mContext,_NO_INTERNET_MESSAGE,Toast.LENGTH_LONG);
            }

                        //  ->   Buy Category List
            if (new ConnectionDetector().isOnline()) {
                new GetDataAsyncTask("viewBuyCategoryList", "com.dalvovel.buylist").execute(searchkey);
            } else {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }

            // The first page is fetched only while nothing has been loaded. After a parsed reply
            // pageNo is above 0, so a retry skips this request, and offline shows the no-internet
            // panel instead.
            if (pageNo == 0) {
                if (new ConnectionDetector().isOnline()) {
                    ll_progressbar.setVisibility(View.VISIBLE);
                    // Page 0 is requested with sort "0". fetchingData is set at once so a scroll
                    // cannot start a second request before this one answers.
                    new GetDataAsyncTask("viewBuyList", "com.dalvovel.buylist").execute("-1", "0", searchkey, "0", stateId, districtId, "", "-1");
                    fetchingData = true;
                } else {
                    ll_nointernatefound.setVisibility(View.VISIBLE);
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // API 23+ offers View.OnScrollChangeListener
                rv_buy_list.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // setproperties installed a GridLayoutManager, a LinearLayoutManager
                        // subclass, so this cast holds.
                        int lastVisibileItem = ((LinearLayoutManager) rv_buy_list.getLayoutManager()).findLastVisibleItemPosition();
                        int total = buyListDataArrayList.size();

                        // Paging starts when the last visible row reaches 70% of the rows loaded
                        // so far, and only when the server's limit is a nonzero multiple of 10.
                        // For example, 20 rows with last visible position 14 gives 14*100/20 =
                        // 70, so the next page is requested; position 13 gives 65 and nothing
                        // happens. Integer division rounds down, and an empty list never passes.
                        if ((limit != 0) && (limit % 10 == 0) && (total > 0) && ((lastVisibileItem * 100 / total) >= 70)) {
                            // fetchingData keeps one list request in flight. The listener fires on
                            // every scroll step, so without it each small scroll past 70% would
                            // send a duplicate request for the same page.
                            if (!fetchingData) {
                                if (new ConnectionDetector().isOnline()) {
                                    // Later pages repeat the current searchkey, isPopular and
                                    // location IDs, so they continue the same query the first page
                                    // started.
                                    new GetDataAsyncTask("viewBuyList", "com.dalvovel.buylist").execute("-1", String.valueOf(pageNo), searchkey, isPopular, stateId, districtId, "", "-1");
                                    fetchingData = true;
                                }
                            }
                        }
                    }
                });
            }
            else {
                //  Older API levels use the RecyclerView scroll listener
                rv_buy_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    // Here paging is checked only when the scroll state changes, such as when a
                    // drag or fling starts or stops, rather than on every scroll step. The 70%
                    // rule is the same as above.
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        int lastVisibileItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        int total = buyListDataArrayList.size();
                        if ((limit != 0) && (limit % 10 == 0) && (total > 0) && ((lastVisibileItem * 100 / total) >= 70)) {
                            if (!fetchingData) {
                                if (new ConnectionDetector().isOnline()) {
                                    new GetDataAsyncTask("viewBuyList", "com.dalvovel.buylist").execute("-1", String.valueOf(pageNo), searchkey, isPopular, stateId, districtId, "", "-1");
                                    fetchingData = true;
                                }
                            }
                        }
                    }
                });
            }
        }
        catch (Exception e){
            ShowLogToast.ShowLog("pagination exceptions-->"+e.getMessage());
        }
    }

    /**
     * Opens the sort and filter dialog from the toolbar's filter item: new arrivals, most popular,
     * nearby, or location-wise.
     */
    void filterClick(){
        try {
            final Dialog dialogFilter = new Dialog(this);
            dialogFilter.setContentView(R.layout.dialog_for_buy_shell_vehical_type);
            dialogFilter.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialogFilter.setCancelable(true);
            dialogFilter.show();

            LayoutRipple lr_new_arrival = (LayoutRipple) dialogFilter.findViewById(R.id.lr_sell_new_arrival);
            LayoutRipple lr_most_populer = (LayoutRipple) dialogFilter.findViewById(R.id.lr_sell_most_popular);
            LayoutRipple lr_nearby = (LayoutRipple) dialogFilter.findViewById(R.id.lr_sell_nearby);
            LayoutRipple lr_near = (LayoutRipple) dialogFilter.findViewById(R.id.lr_sell_location_wise);
            TextView tv_dialog_select_categort = (TextView)dialogFilter.findViewById(R.id.tv_select_category);
            TextView tv_most_popular = (TextView)dialogFilter.findViewById(R.id.tv_most_populer);
            TextView tv_new_arrival = (TextView)dialogFilter.findViewById(R.id.tv_new_arrival);

            // The dialog labels come from the translated strings loaded in onCreate.
            tv_dialog_select_categort.setText(selectCat);
            tv_most_popular.setText(mostpopulerString);
            tv_new_arrival.setText(new_arriveString);


            // Both sort options restart the list. They reset pageNo to 0, clear the rows, reset
            // the location IDs to "-1" and request page 0 with the new isPopular.
            lr_new_arrival.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (new ConnectionDetector().isOnline()) {
                        pageNo = 0;
                        buyListDataArrayList.clear();
                        buyListRVAdapter.notifyDataSetChanged();
                        // If an older list request is still running, its reply is counted as stale
                        // so getAsyncResult drops it instead of appending old rows. For example, a
                        // page 2 request in flight makes staleListReplies 1 here.
                        if (fetchingData) staleListReplies++;
                        // Set before the request so the scroll listener cannot page while the list
                        // is empty and refilling.
                        fetchingData = true;
                        stateId = "-1";
                        districtId = "-1";
                        isPopular = "0";
                        new GetDataAsyncTask("viewBuyList", "com.dalvovel.buylist").execute("-1", String.valueOf(pageNo), searchkey, "0", stateId, districtId, "", "-1");
                    } else {
                        ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_SHORT);
                    }
                    // The dialog closes whether or not the request was sent.
                    dialogFilter.dismiss();
                }
            });

            // The same restart as new arrivals, but with isPopular "1", which later scroll pages
            // repeat.
            lr_most_populer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (new ConnectionDetector().isOnline()) {
                        pageNo = 0;
                        buyListDataArrayList.clear();
                        buyListRVAdapter.notifyDataSetChanged();
                        if (fetchingData) staleListReplies++;
                        fetchingData = true;
                        stateId = "-1";
                        districtId = "-1";
                        isPopular = "1";
                        new GetDataAsyncTask("viewBuyList", "com.dalvovel.buylist").execute("-1", String.valueOf(pageNo), searchkey, "1", stateId, districtId, "", "-1");
                    } else {
                        ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_SHORT);
                    }
                    dialogFilter.dismiss();
                }
            });

            // Nearby closes this dialog first and then opens the state and district picker.
            lr_nearby.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogFilter.dismiss();
                    selectNearbyOrLocationWise();
                }
            });

            // Location-wise opens the country picker built by locationWiseData.
            lr_near.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    locationWiseData();
                    dialogFilter.dismiss();
                }
            });
        }
        catch (Exception e){
            ShowLogToast.ShowLog("buy option select exceptions-->"+e.getMessage());
        }
    }

    /**
     * Lets the user pick a state and district, starting from the saved login location, and on OK
     * restarts the list with that location.
     */
    void selectNearbyOrLocationWise(){
        try {
            final Dialog dialogNearbyOrLocationwise = new Dialog(this);
            dialogNearbyOrLocationwise.setContentView(R.layout.dialog_select_near_location_wise);
            dialogNearbyOrLocationwise.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialogNearbyOrLocationwise.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogNearbyOrLocationwise.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialogNearbyOrLocationwise.setCancelable(true);
            dialogNearbyOrLocationwise.show();

            LayoutRipple lr_ok = (LayoutRipple) dialogNearbyOrLocationwise.findViewById(R.id.lr_ok);
            LayoutRipple lr_cancel = (LayoutRipple) dialogNearbyOrLocationwise.findViewById(R.id.lr_cancel);
            final TextView tv_state_list = (TextView)dialogNearbyOrLocationwise.findViewById(R.id.tv_state_list);
            final TextView tv_district_list = (TextView)dialogNearbyOrLocationwise.findViewById(R.id.tv_district_list);
            TextView tv_select_your_location = (TextView)dialogNearbyOrLocationwise.findViewById(R.id.tv_select_your_location);

            // The prompt strings go in first and are replaced below when a location name is
            // available.
            tv_state_list.setText(selectState);
            tv_district_list.setText(selectDistrict);
            tv_select_your_location.setText(selectLocation);
            // The current IDs are captured so that cancelling puts them back, whether by the
            // cancel button, back, or a touch outside the cancelable dialog. OK uses dismiss, so
            // it keeps whatever was picked.
            final String listStateId = stateId;
            final String listDistrictId = districtId;
            dialogNearbyOrLocationwise.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    stateId = listStateId;
                    districtId = listDistrictId;
                }
            });
            // When a login is saved, its state and district become the starting selection and
            // replace the current filter IDs at once, before OK is pressed.
            if (loginResponse != null && loginResponse.data != null) {
                districtId = loginResponse.data.userDistrictId;
                stateId = loginResponse.data.userStateId;
                stateName = loginResponse.data.userStateName;
                districtName = loginResponse.data.userDistrictName;
            }

            if(new ConnectionDetector().isOnline()){
                // Districts for the starting state are requested now so the district picker has
                // data. With no saved login this uses the current stateId.
                new GetDataAsyncTask("districtList","com.dalvovel.buylist").execute(stateId);
            } else {
                ShowLogToast.ShowToast(mContext,_NO_INTERNET_MESSAGE,Toast.LENGTH_LONG);
            }

            // Each label shows the chosen name and falls back to the translated prompt when the
            // name is null or blank.
            if(stateName != null && !stateName.trim().equals("")){
                tv_state_list.setText(stateName);
            }else {
                 tv_state_list.setText(selectState);
            }
            if(districtName != null && !districtName.trim().equals("")) {
                tv_district_list.setText(districtName);
            } else {
                tv_district_list.setText(selectDistrict);
            }

            tv_state_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openStateList(tv_state_list);
                }
            });

            tv_district_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDistrictList(tv_district_list);
                }
            });

            lr_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // OK needs a non-empty stateId and a non-empty state label. Otherwise a
                        // toast asks for a state and the dialog stays open.
                        if (!stateId.equals("") && !tv_state_list.getText().toString().equals("")) {
                            if (new ConnectionDetector().isOnline()) {
                                pageNo = 0;
                                buyListDataArrayList.clear();
                                buyListRVAdapter.notifyDataSetChanged();
                                // The same stale-reply rule as in filterClick: a running list
                                // request is counted so its reply is skipped.
                                if (fetchingData) staleListReplies++;
                                fetchingData = true;
                                // The labels go back to the prompts after the request is sent. The
                                // chosen IDs stay in stateId and districtId for the pages that
                                // follow.
                                tv_district_list.setText(selectDistrict);
                                tv_state_list.setText(selectState);
                                isPopular = "0";
                                new GetDataAsyncTask("viewBuyList", "com.dalvovel.buylist").execute("-1", String.valueOf(pageNo), searchkey, "0", stateId, districtId, "", "-1");
                            } else {
                                ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_SHORT);
                            }
                            // dismiss rather than cancel, so the cancel listener does not restore
                            // the old IDs.
                            dialogNearbyOrLocationwise.dismiss();
                        }
                        else {
                            ShowLogToast.ShowToast(mContext,"Please select state",Toast.LENGTH_LONG);
                        }
                    }
                    catch (Exception e){
                        // Any exception in OK, such as stateId being null, shows the same state
                        // prompt and logs the message.
                        ShowLogToast.ShowToast(mContext,"Please select state",Toast.LENGTH_LONG);
                        ShowLogToast.ShowLog("nearby filter exceptions--"+e.getMessage());
                    }

                }
            });

            lr_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // cancel() rather than dismiss(), so the cancel listener restores the IDs from
                    // before the dialog opened.
                    dialogNearbyOrLocationwise.cancel();
                }
            });
        }
        catch (Exception e){
            ShowLogToast.ShowLog("buy option select exceptions-->"+e.getMessage());
        }
    }

    /**
     * Shows districtListData in a searchable full-screen list. Picking a row writes its name into
     * the given label and its ID and name into the filter fields.
     */
    void openDistrictList( final  TextView textView){

        final   Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.item_countrycode);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();

        final   ListView listView = (ListView) dialog.findViewById(R.id.rl_countryCode);
        TextView tv_list_name = (TextView)dialog.findViewById(R.id.tv_list_name);
        ImageView iv_cancel = (ImageView)dialog.findViewById(R.id.iv_cancel);
        final   SearchView sv_country_name = (SearchView) dialog.findViewById(R.id.sv_country_name);


        // The title and hint are fixed text, not the translated strings used elsewhere.
        tv_list_name.setText("SELECT DISTRICT");
        sv_country_name.setQueryHint("SELECT DISTRICT");
        sv_country_name.setIconifiedByDefault(false);
        // A fresh adapter over the shared districtListData, so the dialog shows whatever the last
        // districtList reply left in that list.
        districtListAdapter = new DistrictListAdapter(BuyActivity.this,districtListData);
        listView.setAdapter(districtListAdapter);
        districtListAdapter.filtercountrycode("");
        districtListAdapter.notifyDataSetChanged();


        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is read from districtListData. districtId and districtName
                // then go into the next list request sent by OK.
                textView.setText(districtListData.get(position).districtName);
                districtId = districtListData.get(position).districtId;
                districtName = districtListData.get(position).districtName;
                dialog.dismiss();
            }
        });

        sv_country_name.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Every keystroke refilters the adapter locally. Submit does nothing extra.
                districtListAdapter.filtercountrycode(s);
                return false;
            }
        });

        // search_close_btn is the SearchView's clear button. Its click here clears the query and
        // fetches the districts for stateId again.
        ImageView searchClose = sv_country_name.findViewById(R.id.search_close_btn);
        searchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sv_country_name.setQuery("",false);
                if(new ConnectionDetector().isOnline()){
                    new GetDataAsyncTask("districtList","com.dalvovel.buylist").execute(stateId);
                } else {
                    ShowLogToast.ShowToast(mContext,Utils._NO_INTERNET_MESSAGE,Toast.LENGTH_LONG);
                }
            }
        });

    }

    /**
     * Shows the state list in a searchable full-screen dialog. Picking a state updates the filter
     * and loads that state's districts.
     */
    void openStateList(final TextView textView){

        // If no states have arrived yet, a request is sent and the dialog opens at once.
        // getStateResponse refreshes stateListAdapter when the reply lands.
        if(stateListData.size() == 0){
            if(new ConnectionDetector().isOnline()){
                new GetDataAsyncTask("stateList","com.dalvovel.buylist").execute();
            } else {
                ShowLogToast.ShowToast(mContext,_NO_INTERNET_MESSAGE,Toast.LENGTH_LONG);
            }
        }

        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.item_countrycode);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();

        final   ListView listView = (ListView) dialog.findViewById(R.id.rl_countryCode);
        TextView tv_list_name = (TextView)dialog.findViewById(R.id.tv_list_name);
        ImageView iv_cancel = (ImageView)dialog.findViewById(R.id.iv_cancel);
        final SearchView sv_country_name = (SearchView) dialog.findViewById(R.id.sv_country_name);
        tv_list_name.setText("SELECT STATE");
        sv_country_name.setQueryHint("SELECT STATE");
        sv_country_name.setIconifiedByDefault(false);
        stateListAdapter = new StateListAdapter(BuyActivity.this,stateListData);
        listView.setAdapter(stateListAdapter);
        stateListAdapter.filtercountrycode("");
        stateListAdapter.notifyDataSetChanged();
        ShowLogToast.ShowLog("State Notify data");


        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                textView.setText(stateListData.get(position).stateName);
                // Choosing a state sets stateId and requests its districts so the district picker
                // is refilled. districtId keeps its old value until a district is picked.
                stateId = stateListData.get(position).stateId;
                stateName = stateListData.get(position).stateName;

                if(new ConnectionDetector().isOnline()){
                    new GetDataAsyncTask("districtList","com.dalvovel.buylist").execute(stateId);
                } else {
                    ShowLogToast.ShowToast(mContext,Utils._NO_INTERNET_MESSAGE,Toast.LENGTH_LONG);
                }
                dialog.dismiss();
            }
        });

        sv_country_name.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                stateListAdapter.filtercountrycode(s);
                return false;
            }
        });

        // Clearing the search box also re-requests the whole state list from the server.
        ImageView searchClose = sv_country_name.findViewById(R.id.search_close_btn);
        searchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sv_country_name.setQuery("",false);
                if(new ConnectionDetector().isOnline()){
                    new GetDataAsyncTask("stateList","com.dalvovel.buylist").execute();
                } else {
                    ShowLogToast.ShowToast(mContext,Utils._NO_INTERNET_MESSAGE,Toast.LENGTH_LONG);
                }
            }
        });

    }

    /**
     * Opens a searchable country list and requests the countries again each time it opens.
     */
    void locationWiseData(){

        if(new ConnectionDetector().isOnline()){
            new GetDataAsyncTask("countryCode","com.dalvovel.buylist").execute("","");
        } else {
            ShowLogToast.ShowToast(mContext,_NO_INTERNET_MESSAGE,Toast.LENGTH_LONG);
        }

        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.item_countrycode);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();

        final ListView listView = (ListView) dialog.findViewById(R.id.rl_countryCode);
        final SearchView searchView =(SearchView) dialog.findViewById(R.id.sv_country_name);
        final ImageView imageView = (ImageView)dialog.findViewById(R.id.iv_cancel);
        searchView.setQueryHint("Select Country");
        searchView.setIconifiedByDefault(false);
        // arrayAdapter is kept in a field so getCountryCodeResponse can refresh it when the
        // country reply arrives after the dialog is shown.
        arrayAdapter = new CountryCodeAdapter(this, countryCodeDatas);
        listView.setAdapter(arrayAdapter);
        arrayAdapter.notifyDataSetChanged();
        arrayAdapter.filtercountrycode("");

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a country only logs its name and closes the dialog. stateId, districtId
                // and the list stay as they are.
                ShowLogToast.ShowLog("countryName-->" + countryCodeDatas.get(position).countryName);
                dialog.dismiss();
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                arrayAdapter.filtercountrycode(newText);
                return false;
            }
        });

        ImageView searchClose = searchView.findViewById(R.id.search_close_btn);

        searchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.setQuery("",false);
                if(new ConnectionDetector().isOnline()){
                    new GetDataAsyncTask("countryCode","com.dalvovel.buylist").execute("","");
                } else {
                    ShowLogToast.ShowToast(mContext,Utils._NO_INTERNET_MESSAGE,Toast.LENGTH_LONG);
                }
            }
        });
    }

    private void setItemsVisibility(Menu menu, MenuItem exception, boolean visible) {
        for (int i=0; i<menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            if (item != exception) item.setVisible(visible);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.buy_iteam_search, menu);

        final MenuItem item = menu.findItem(R.id.action_search);
        // menu_filter is kept in a field because onBackPressed sets its visibility.
        menu_filter = menu.findItem(R.id.menu_filter);
        menu_filter.setVisible(true);
        final SearchView searchView = (SearchView) item.getActionView();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        if (itemId == R.id.menu_filter) {
            // The filter item opens the sort and location dialog. The call then falls through to
            // super like the other items.
            filterClick();
        } else if (itemId == R.id.menu_home) {
            // Home goes to DashboardActivity, and CLEAR_TOP closes the activities above it if it
            // is already in the task.
            Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Receives every GetDataAsyncTask result sent on "com.dalvovel.buylist". Only bundles whose
     * broadcast_type is "ASYNC_TASK" reach getAsyncResult; others are ignored.
     */
    private BroadcastReceiver buyListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String type_async = bundle.getString("broadcast_type");
                switch (type_async) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);
                        break;
                }
            }
        }
    };

    /**
     * Routes one async result by type_async. Status 1 leads to a parser and status 2 to the
     * server-error toast. Status 0 shows the message, shows the no-product panel, or is ignored,
     * depending on the type.
     */
    void getAsyncResult(Bundle bundle){
        int status_code_async = bundle.getInt("status_code_async");
        String message_async = bundle.getString("message_async");
        String type_async = bundle.getString("type_async");
        String object_async = bundle.getString("object_async");
        ll_progressbar.setVisibility(View.GONE);
        // Every result hides the progress bar before its type is checked. fetchingData is cleared
        // only by list results, so other replies leave the paging gate as it is.
        switch (type_async){
            case "stateList":
                switch (status_code_async) {
                    case 0:
                        ShowLogToast.ShowToast(mContext,message_async,Toast.LENGTH_SHORT);
                        break;
                    case 1:
                        getStateResponse(object_async,message_async);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;

            case "viewBuyCategoryList":
                switch (status_code_async) {
                    case 0:
                        ShowLogToast.ShowToast(mContext,message_async,Toast.LENGTH_SHORT);
                        break;
                    case 1:
                        newslistResponse(object_async,message_async);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;

            case "viewBuyList":
                // A reply counted stale by a filter restart is dropped here, and fetchingData
                // stays set because a newer request is still out. With staleListReplies at 1, the
                // next list reply takes it to 0 and is skipped, and the one after is parsed.
                if (staleListReplies > 0) {
                    staleListReplies--;
                    break;
                }
                fetchingData = false;
                // Any list reply shows the server answered, so the no-internet panel from
                // showviews is hidden.
                ll_nointernatefound.setVisibility(View.GONE);
                switch (status_code_async) {
                    case 0:
                        // An empty answer on the first page swaps the list for the no-product
                        // panel. On later pages the rows already shown stay put.
                        if (pageNo == 0) {
                            ll_prodctfound.setVisibility(View.VISIBLE);
                            rv_buy_list.setVisibility(View.GONE);

                        }
                        break;
                    // The list and the no-product panel are swapped back before parsing, so a new
                    // query that finds rows replaces an earlier empty state.
                    case 1:
                        rv_buy_list.setVisibility(View.VISIBLE);
                        ll_prodctfound.setVisibility(View.GONE);
                        getSellListResponse(object_async,message_async);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    // Any status other than 0, 1 or 2 shows the slow-internet panel, whose retry
                    // reruns showviews.
                    default:
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        break;
                }
                break;

            // This type and viewBuyPopularCount also clear fetchingData, but they skip the
            // staleListReplies check and hide the list on status 0 whatever the page.
            case "viewBuyFilterList":
                fetchingData = false;
                switch (status_code_async) {
                    case 0:
                        if (pageNo == 0) {
                            ll_prodctfound.setVisibility(View.VISIBLE);
                        }
                        rv_buy_list.setVisibility(View.GONE);
                        break;
                    case 1:
                        rv_buy_list.setVisibility(View.VISIBLE);
                        ll_prodctfound.setVisibility(View.GONE);
                        getbuyFilterListResponse(object_async,message_async);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;

            case "viewBuyPopularCount":
                fetchingData = false;
                switch (status_code_async) {
                    case 0:
                        rv_buy_list.setVisibility(View.GONE);
                        if (pageNo == 0) {
                            ll_prodctfound.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        rv_buy_list.setVisibility(View.VISIBLE);
                        ll_prodctfound.setVisibility(View.GONE);
                        getPopularCountResponse(object_async,message_async);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        break;
                }
                break;

            // A country reply with status 0 is ignored without a toast.
            case "countryCode":
                switch (status_code_async) {
                    case 0:
                        break;
                    case 1:
                        getCountryCodeResponse(object_async,message_async);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        break;
                }
                break;


            // District replies only refill districtListData; the list is read the next time
            // openDistrictList opens.
            case "districtList":
                switch (status_code_async) {
                    case 0:
                        ShowLogToast.ShowToast(mContext,message_async,Toast.LENGTH_SHORT);
                        break;
                    case 1:
                        getDistrictResponse(object_async,message_async);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;


        }
    }


    /**
     * Replaces the state rows with the parsed data. A JSON parse failure lands in the catch before
     * the old rows are cleared.
     */
    private void getStateResponse(String object_async, String message_async) {
        try {
            StateListResponse stateResponse = new Gson().fromJson(object_async, StateListResponse.class);

            stateListData.clear();
            stateListData.addAll(stateResponse.data);
            // The adapter is refreshed only once openStateList has created it. Otherwise the data
            // waits in stateListData for the next dialog.
            if (stateListAdapter != null) {
                stateListAdapter.filtercountrycode("");
                stateListAdapter.notifyDataSetChanged();
            }

        } catch (Exception e ){
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Handles viewBuyCategoryList replies, both the startup load and searches from the category
     * dialog. The shared list is refilled before the adapter is told, so a dialog opened later
     * still builds on the new rows.
     */
    void newslistResponse(String object_async,String message_async) {
        try {
            BuyCatagaryResponse buyCatagaryResponse = new Gson().fromJson(object_async, BuyCatagaryResponse.class);

            buyCatagaryData.clear();
            buyCatagaryData.addAll(buyCatagaryResponse.data);
            buyCatagryAdapter.notifyDataSetChanged();

        }
        catch (Exception e){
           ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Only the shared list is replaced. openDistrictList builds its adapter on that list each time
     * it opens.
     */
    private void getDistrictResponse(String object_async, String message_async) {
        try {
            DistrictListResponse districtResponse = new Gson().fromJson(object_async, DistrictListResponse.class);

            districtListData.clear();
            districtListData.addAll(districtResponse.data);

        } catch (Exception e ){
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Replaces the country rows and, when locationWiseData has made an adapter, tells it to
     * redraw.
     */
    private void getCountryCodeResponse(String object_async, String message_async) {
        try {
            CountryCodeRresponse countryCodeResponse = new Gson().fromJson(object_async, CountryCodeRresponse.class);

            countryCodeDatas.clear();
            countryCodeDatas.addAll(countryCodeResponse.data);
            if (arrayAdapter != null) {
                arrayAdapter.notifyDataSetChanged();
            }

        } catch (Exception e ){
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Builds the category picker. Submitting a search asks the server for matching categories,
     * clearing the box reloads them all, and tapping one opens BuySubCatagaryListActivity for it.
     */
    private void dialogCatagory( ){

        dialogOpenCatagory = new Dialog(this);
        dialogOpenCatagory.setCancelable(true);
        dialogOpenCatagory.setContentView(R.layout.dialog_catagory);
        dialogOpenCatagory.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        final  ListView listView = (ListView) dialogOpenCatagory.findViewById(R.id.rv_question_catagary);
        final TextView tv_select_category = (TextView)dialogOpenCatagory.findViewById(R.id.tv_select_category);
        final ImageView iv_back = (ImageView)dialogOpenCatagory.findViewById(R.id.iv_back);
        final  SearchView searchView = (SearchView) dialogOpenCatagory.findViewById(R.id.searchView) ;
        tv_select_category.setText(selectCat);
        // A new adapter on the shared buyCatagaryData each time, stored in the field that
        // newslistResponse notifies.
        buyCatagryAdapter = new BuyCatagryAdapter(BuyActivity.this,buyCatagaryData );
        listView.setAdapter(buyCatagryAdapter);
        searchView.setQueryHint(searchHearString);
        searchView.setIconifiedByDefault(false);
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The query filters the categories only; the list's searchkey is left as it is.
                if (new ConnectionDetector().isOnline()) {
                                //  ->   Buy Category List
                    ll_progressbar.setVisibility(View.VISIBLE);
                    // getAsyncResult hides the progress bar again when any reply arrives.
                    new GetDataAsyncTask("viewBuyCategoryList", "com.dalvovel.buylist").execute(query);
                }
                else {
                    ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }

                // Returning false leaves the default submit handling to the SearchView.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });


        ImageView searchClose = searchView.findViewById(R.id.search_close_btn);
        searchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the box reloads the full category list by sending an empty search term.
                searchView.setQuery("", false);

                if (new ConnectionDetector().isOnline()) {
                                    // ->   Buy Category List
                    ll_progressbar.setVisibility(View.VISIBLE);
                    new GetDataAsyncTask("viewBuyCategoryList", "com.dalvovel.buylist").execute("");
                }
                else {
                    ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(BuyActivity.this, BuySubCatagaryListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The extras use the same keys this screen reads in onCreate for the category ID
                // and title.
                intent.putExtra("subcatagoryid", buyCatagaryData.get(position).sellCategoryId);
                intent.putExtra("catagarytitle", buyCatagaryData.get(position).sellCategoryName);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                dialogOpenCatagory.dismiss();

            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogOpenCatagory.dismiss();
            }
        });
        // Shown last, after all the listeners are in place.
        dialogOpenCatagory.show();
    }

    /**
     * Offers message or call actions with advertiseListResponse.data.advertiseLink as the number.
     * Both report the action through an addWhatsappCall request, with first argument "1" for a
     * message and "2" for a call.
     */
    private void dialogpopup( ) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        LayoutRipple lr_message = (LayoutRipple) dialog.findViewById(R.id.lr_message);
        LayoutRipple lr_call = (LayoutRipple) dialog.findViewById(R.id.lr_call);
        LayoutRipple lr_cancel = (LayoutRipple) dialog.findViewById(R.id.lr_cancel);
        TextView tv_whatsapp_message = (TextView)dialog.findViewById(R.id.tv_whatsapp_message);
        TextView tv_call = (TextView)dialog.findViewById(R.id.tv_call);

        String whatsapp_message = SharedPreferencesDalvoVel.getString("whatsapp_message","");
        String call = SharedPreferencesDalvoVel.getString("call","");
        tv_whatsapp_message.setText(whatsapp_message);
        tv_call.setText(call);

        lr_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWhatsApp();
                dialog.dismiss();

            }
        });
        lr_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only fills in the dialer and the user still places the call, so no
                // call permission is needed.
                intent.setData(Uri.parse("tel:" + advertiseListResponse.data.advertiseLink));
                startActivity(intent);


                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.buylist").execute("2", "6",advertiseListResponse.data.advertiseId);
                }
                else {
                    ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
                dialog.dismiss();

            }
        });
        lr_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Opens a chat link for the advertiser's number with a fixed greeting, then records the
     * contact with an addWhatsappCall request.
     */
    public void openWhatsApp() {
        try {
            // The fixed prefix "91" is joined to the stored number before it goes into the link.
            String toNumber =  "91" + advertiseListResponse.data.advertiseLink;
            Intent sendIntent =new Intent("android.intent.action.VIEW");
            sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone="+toNumber +"&text="+"From : DalvoVel Video App"));
            startActivity(sendIntent);


            if (new ConnectionDetector().isOnline()) {
                new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.buylist").execute("1", "6",advertiseListResponse.data.advertiseId);
            } else {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }


        } catch (Exception e) {
            // Any failure, such as no app that can open the link, is only printed, and the
            // addWhatsappCall request is then skipped.
            e.printStackTrace();
        }
    }

    /**
     * Appends one page of list rows, updates the total label and advances pageNo. On a parse
     * failure the catch logs it and pageNo stays put, so the next scroll asks for the same page
     * again.
     */
    void getSellListResponse(String object_async,String message_async) {
        try {
            ll_progressbar.setVisibility(View.GONE);
            buyListResponse = new Gson().fromJson(object_async, BuyListResponse.class);
            // Rows are appended, never replaced; the filter handlers clear the list before a new
            // page 0.
            buyListDataArrayList.addAll(buyListResponse.data);
            // limit is stored for the scroll listeners, which page only while it is a nonzero
            // multiple of 10.
            limit = buyListResponse.limit;
            cv_total_count.setVisibility(View.VISIBLE);
            // The label is the translated prefix, a space, then the server's count.
            tv_total_count.setText(TotalCountKeyString+" "+buyListResponse.count);
            buyListRVAdapter.notifyDataSetChanged();
            // Incremented last, so the first reply moves pageNo from 0 to 1 and the next scroll
            // request sends "1". A failure earlier in the block leaves it unchanged.
            pageNo++;
            ShowLogToast.ShowLog("count---"+buyListResponse.count);

        } catch (Exception e) {
            ShowLogToast.ShowLog("Buy subcatagry List Exception--" + e.getMessage());
        }
    }

    /**
     * The same steps as getSellListResponse, run for viewBuyFilterList replies.
     */
    void getbuyFilterListResponse(String object_async,String message_async) {
        try {
            ll_progressbar.setVisibility(View.GONE);
            buyListResponse = new Gson().fromJson(object_async, BuyListResponse.class);
            buyListDataArrayList.addAll(buyListResponse.data);
            limit = buyListResponse.limit;
            cv_total_count.setVisibility(View.VISIBLE);
            tv_total_count.setText(TotalCountKeyString+" "+buyListResponse.count);
            buyListRVAdapter.notifyDataSetChanged();
            pageNo++;
            ShowLogToast.ShowLog("count---"+buyListResponse.count);

        } catch (Exception e) {
            ShowLogToast.ShowLog("Buy subcatagry List Exception--" + e.getMessage());
        }
    }


    /**
     * The same steps again, run for viewBuyPopularCount replies.
     */
    void getPopularCountResponse(String object_async,String message_async) {
        try {
            ll_progressbar.setVisibility(View.GONE);
            buyListResponse = new Gson().fromJson(object_async, BuyListResponse.class);
            buyListDataArrayList.addAll(buyListResponse.data);
            limit = buyListResponse.limit;
            cv_total_count.setVisibility(View.VISIBLE);
            tv_total_count.setText(TotalCountKeyString+" "+buyListResponse.count);
            buyListRVAdapter.notifyDataSetChanged();
            pageNo++;
            ShowLogToast.ShowLog("count---"+buyListResponse.count);

        } catch (Exception e) {
            ShowLogToast.ShowLog("Buy subcatagry List Exception--" + e.getMessage());
        }
    }

    /**
     * Looks up every view the screen uses and creates buyListRVAdapter over buyListDataArrayList.
     * onCreate calls it before anything touches these fields.
     */
    private void initItwidget() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        ll_progressbar =  findViewById(R.id.ll_progressbar);
        ll_prodctfound = findViewById(R.id.ll_prodctfound);
        ll_nointernatefound = findViewById(R.id.ll_nointernatefound);
        ll_my_post = findViewById(R.id.ll_my_post);
        rv_buy_list =findViewById(R.id.rv_buy_list);
        cv_open_dialog = findViewById(R.id.cv_open_dialog);
        cv_buy = findViewById(R.id.cv_buy);
        cv_search = findViewById(R.id.cv_search);
        cv_my_post = findViewById(R.id.cv_my_post);
        cv_total_count = findViewById(R.id.cv_total_count);
        iv_ad_view = findViewById(R.id.iv_ad_view);
        tv_fb_name_display = findViewById(R.id.tv_fb_name_display);
        tv_sell = findViewById(R.id.tv_sell);
        tv_my_post = findViewById(R.id.tv_my_post);
        fab_sell = findViewById(R.id.fab_sell);
        ll_slowinternet = findViewById(R.id.ll_slowinternet);
        lr_slow_internet = findViewById(R.id.lr_slow_internet);
        rl_google_ad = findViewById(R.id.rl_google_ad);
        tv_search = findViewById(R.id.tv_search);
        tv_total_count = findViewById(R.id.tv_total_count);
        tv_select_category = findViewById(R.id.tv_select_category);


        // The adapter holds the same list object the parsers append to, so notifyDataSetChanged is
        // enough to show new rows.
        buyListRVAdapter = new BuyListRVAdapter(BuyActivity.this,buyListDataArrayList);
    }

    /**
     * Installs the toolbar as the action bar with an up arrow and the category title from the
     * intent.
     */
    private void showactionbar() {
        //to show toolbar in activity
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        //to show back button in toolbar
        actionBar.setDisplayHomeAsUpEnabled(true);
        SpannableString s = new SpannableString(catagaryTitle);
        // TypefaceSpan takes a family-name string, and the span covers the whole title.
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
    }
    //to manage menu on back button press
    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like back: onBackPressed finishes the screen with the reverse slide
        // animation.
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    @Override
    public void onBackPressed() {
        // finish() comes first; the transition set after it still applies to the closing
        // animation.
        finish();
        menu_filter.setVisible(true);
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    protected void onResume() {
        // The ad resumes before super.onResume. The receiver is registered here only if showviews
        // has not already done it, and it stays registered through pause so replies are still
        // handled.
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, buyListReceiver, new IntentFilter("com.dalvovel.buylist"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        activityPaused = false;
        adSetornot =true;
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Only the flag changes; the receiver stays registered until onDestroy.
        activityPaused = true;
    }
    @Override
    protected void onDestroy() {
        // The ad is destroyed before super.onDestroy. The receiver is unregistered only when the
        // flag says it was registered, and any exception from that is logged.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        try {
            if (receiverRegistered) {
                unregisterReceiver(buyListReceiver);
                receiverRegistered =false;
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }

    }
}
