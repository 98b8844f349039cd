/*
 * Shows a paged list of buy listings for one subcategory, with a sort and location filter, a sell
 * button and a banner ad. Every network call is a GetDataAsyncTask tagged with a request type and
 * the action "com.dalvovel.buyCatlist". buyListReceiver catches that broadcast, and getAsyncResult
 * routes it by type to the parsers, which fill buyListDataArrayList and the state, district and
 * country lists. The scroll listener, the filter handlers and getSellListResponse share the paging
 * state: pageNo is the next page to ask for, limit is the page size the server last reported, and
 * fetchingData blocks a second request while one is out. A filter change resets pageNo to zero and
 * empties the list before asking again. It counts any list request still in flight in
 * skipListResults, so that request's late result is dropped.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.BuyListRVAdapter;
import com.dalvovel.adapter.CountryCodeAdapter;
import com.dalvovel.adapter.DistrictListAdapter;
import com.dalvovel.adapter.StateListAdapter;
import com.dalvovel.dto.AdvertiseListResponse;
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
 * Lives with one receiver registration from its first showviews call until onDestroy. onPause does
 * not unregister it, so list results that arrive while the screen is in the background still reach
 * the list.
 */
public class BuySubCatagaryListActivity extends BaseActivity implements TranslatedStringsUtils {

    Toolbar toolbar;
    RecyclerView rv_buy_list;
    TextView tv_total_count;
    CardView cv_total_count;
    
    /**
     * getAsyncResult toggles these panels. The progress bar shows while the first page loads,
     * ll_prodctfound shows when page 0 comes back empty, and ll_nointernatefound shows when the
     * first request could not be sent.
     */
    LinearLayout ll_progressbar,ll_prodctfound,ll_nointernatefound;
    BuyListRVAdapter buyListRVAdapter;
    /**
     * The adapter is built around this same list object, so it must be cleared and appended in
     * place rather than reassigned, followed by notifyDataSetChanged.
     */
    ArrayList<BuyListData> buyListDataArrayList=new ArrayList<>();
    /**
     * Only getSellListResponse sets this, from the server's limit field. It stays 0 until a first
     * page parses.
     */
    int limit;
    /**
     * Set true together with every list request, and cleared when getAsyncResult handles a list
     * result that is not skipped.
     */
    private boolean fetchingData;
    /** List results still owed by requests that a filter restart superseded; these are dropped. */
    private int skipListResults;
    /**
     * The application context, used for toasts so that they do not hold on to the activity.
     */
    Context mContext;
    ImageView iv_ad_view;
    LoginResponse loginResponse;
    int defaultlanguage;
    long bannertime;
    boolean buyCatagory=false;
    private String bannerChangeOrNot;
    FloatingActionButton fab_sell;
    LinearLayout ll_slowinternet;
    LayoutRipple lr_slow_internet;
    TextView tv_fb_name_display;
    RelativeLayout rl_google_ad;
    /**
     * Screen labels loaded once in onCreate from preferences. A missing key leaves the label
     * empty.
     */
    String selectState,selectDistrict,selectLocation,selectCat,mostpopulerString,new_arriveString,sellString,TotalCountKeyString;

    private AdView adView;
    AdRequest adRequest;
    /**
     * Both showviews and onResume try to register buyListReceiver, and this flag keeps it to one
     * registration. onDestroy clears it after unregistering.
     */
    boolean receiverRegistered=false;

    private String response=" ";
    /**
     * These three lists are filled by the country, state and district results and shown by the
     * picker dialogs. Each parser clears its list before refilling it.
     */
    ArrayList<CountryCodeData> countryCodeDatas=new ArrayList<>();
    ArrayList<StateListData> stateListData=new ArrayList<>();
    ArrayList<DistrictListData> districtListData=new ArrayList<>();
    CountryCodeAdapter arrayAdapter;

    /**
     * A fresh adapter is built each time a picker dialog opens. getStateResponse refreshes
     * stateListAdapter only when one has already been built.
     */
    StateListAdapter stateListAdapter;
    DistrictListAdapter districtListAdapter;
    /**
     * The location sent with each list request. The sort options set both to "-1". The nearby
     * dialog fills them from the stored login or from the pickers.
     */
    String stateId,districtId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the lock is in place before any content is shown.
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_buy_subcatagry_list);
        try{
            // Must come before the preference reads below, which all go through this helper.
            SharedPreferencesDalvoVel.init(getApplicationContext());
            mContext=getApplicationContext();
            // With no stored login, Gson returns null for the empty default. The nearby filter
            // then starts without a preset location.
            loginResponse=new Gson().fromJson(SharedPreferencesDalvoVel.getString("loginResponse",""),LoginResponse.class);
            bannertime= SharedPreferencesDalvoVel.getLong("bannerTime",7000);
            defaultlanguage= SharedPreferencesDalvoVel.getInt("defaultLanguagePosition",3);
            buyCatagory=SharedPreferencesDalvoVel.getBoolean("buysubcatagary",false);
            bannerChangeOrNot= SharedPreferencesDalvoVel.getString("bannerChangeOrNot","");
            selectState= SharedPreferencesDalvoVel.getString("select_state","");
            selectDistrict= SharedPreferencesDalvoVel.getString("select_district","");
            selectLocation= SharedPreferencesDalvoVel.getString("select_your_location","");
            selectCat= SharedPreferencesDalvoVel.getString("select_category","");
            mostpopulerString= SharedPreferencesDalvoVel.getString("most_populer","");
            new_arriveString= SharedPreferencesDalvoVel.getString("new_arrive","");
            sellString= SharedPreferencesDalvoVel.getString("sell","");
            TotalCountKeyString= SharedPreferencesDalvoVel.getString("totalcountkeynew","");

            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });

            adView = (AdView) findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    ShowLogToast.ShowLog("Ad loaded");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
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
            // Every view field below is looked up here. If a later line touched a view first, it
            // would throw, the outer catch would log it, and the rest of setup would be skipped.
            initItwidget();

            // Read before showactionbar, which builds the title from catagaryTitle, and before
            // showviews, which sends catagaryID with the first request.
            catagaryTitle=getIntent().getStringExtra("catagarytitle");
            catagaryID=getIntent().getStringExtra("subcatagoryid");
            iv_ad_view.setImageDrawable(getResources().getDrawable(R.drawable.circle_progress));
            showactionbar();
            // Sends the first list request before setproperties creates the adapter. This works
            // because the receiver runs on the main thread, so no result can be handled until
            // onCreate has returned.
            showviews();
            onclick();
            setproperties();
            tv_fb_name_display.setText(sellString);

        }catch (Exception e){
            ShowLogToast.ShowLog("buysubcata list activity...--"+e.getMessage());
        }

    }

    private void onclick() {
        lr_slow_internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry calls showviews again, which requests the country and state lists again.
                // It repeats the list request only while pageNo is still 0; after a page has
                // loaded, the next one comes from scrolling.
                ll_slowinternet.setVisibility(View.GONE);
                showviews();
            }
        });
        fab_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the sell form on top of this screen. The list is not reloaded when the
                // user returns.
                Intent inSellDetaiPage=new Intent(BuySubCatagaryListActivity.this,AddSellDetailListActivity.class);
                startActivity(inSellDetaiPage);
            }
        });
    }

    private void setproperties() {
        try{
            buyListRVAdapter=new BuyListRVAdapter(BuySubCatagaryListActivity.this,buyListDataArrayList);
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(BuySubCatagaryListActivity.this);
            rv_buy_list.setLayoutManager(linearLayoutManager);
            // The RecyclerView's own size does not change with its content, so adapter changes
            // need no new layout pass of the parent.
            rv_buy_list.setHasFixedSize(true);
            rv_buy_list.setAdapter(buyListRVAdapter);
        }catch (Exception e){
            ShowLogToast.ShowLog("set catagary error-->"+e.getMessage());
        }
    }

    /**
     * catagaryTitle and catagaryID are overwritten with the intent extras in onCreate. searchkey
     * starts empty and is the third argument of every list request here.
     */
    String catagaryTitle="",catagaryID="",searchkey="";
    /** isPopular of the current sort ("0" new arrivals, "1" most popular), sent again with later pages. */
    String isPopular="0";
    /**
     * The next page number to request. getSellListResponse bumps it after each parsed page, and
     * the filter handlers reset it to 0.
     */
    private int pageNo;
    /**
     * Names shown for the chosen state and district. An empty or null name makes the nearby dialog
     * show the placeholder label instead.
     */
    String stateName="",districtName="";

    /**
     * Registers the receiver, requests the lookup lists, sends the first list request when no page
     * has loaded yet, and installs the scroll listener that asks for later pages. The onCreate and
     * retry paths both call it.
     */
    private void showviews() {

        try{
            // Registering before any request is sent means that no result broadcast can arrive
            // before there is a receiver for it.
            if(!receiverRegistered){
                IntentFilter videolistFilter = new IntentFilter("com.dalvovel.buyCatlist");
                registerListReceiver(videolistFilter);
                receiverRegistered=true;
            }
            // The country and state lists are fetched up front so that the pickers have data. Each
            // check shows its own toast, so going offline here gives two toasts.
            if(new ConnectionDetector().isOnline()){
                new GetDataAsyncTask("countryCode", "com.dalvovel.buyCatlist").execute("","");
            }else{
                ShowLogToast.ShowToast(mContext,_NO_INTERNET_MESSAGE,Toast.LENGTH_LONG);
            }

            if(new ConnectionDetector().isOnline()){
                new GetDataAsyncTask("stateList", "com.dalvovel.buyCatlist").execute();
            }else{
                ShowLogToast.ShowToast(mContext,_NO_INTERNET_MESSAGE,Toast.LENGTH_LONG);
            }

            // Only the first page is requested directly. Later pages are sent by the scroll
            // listener once limit is known.
            if(pageNo==0){
                if(new ConnectionDetector().isOnline()){
                    ll_progressbar.setVisibility(View.VISIBLE);

                    // The first request always uses sort "0". On the first call stateId and
                    // districtId have not been assigned, so they are passed as they are.
                    new GetDataAsyncTask("viewBuyList", "com.dalvovel.buyCatlist").execute(catagaryID,String.valueOf(pageNo),searchkey,"0",stateId,districtId,"","-1");
                    fetchingData=true;
                }else {
                    // Nothing was sent, so fetchingData stays false and limit stays 0, and the
                    // scroll listener will not page either.
                    ll_nointernatefound.setVisibility(View.VISIBLE);
                }

            }

            // load the next page once the list is scrolled far enough
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                // From API 23, View.OnScrollChangeListener fires on every scroll step, so the
                // threshold check runs often, and fetchingData is what keeps it to one request at
                // a time.
                rv_buy_list.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                        int lastVisiblePostion = ((LinearLayoutManager) rv_buy_list.getLayoutManager()).findLastVisibleItemPosition();
                        int listsize = buyListDataArrayList.size();

                        // Paging runs only while the page size the server reported last is
                        // non-zero and a multiple of ten. Zero means no page has loaded yet.
                        if (limit != 0 && limit % 10 == 0) {
                            // The last visible row is compared against the loaded list length.
                            // With 10 rows, row 7 gives 7*100 >= 10*70, which triggers. With 20
                            // rows, row 13 does not, and row 14 does.
                            if (lastVisiblePostion * 100 >= listsize * 70) {

                                if (!fetchingData) {
                                    if(new ConnectionDetector().isOnline()){
                                        // Later pages reuse isPopular and the current location, so
                                        // they keep the sort and filter that the first page of
                                        // this run used.
                                        new GetDataAsyncTask("viewBuyList", "com.dalvovel.buyCatlist").execute(catagaryID,String.valueOf(pageNo),searchkey,isPopular,stateId,districtId,"","-1" );
                                        fetchingData = true;
                                    }


                                }


                            }
                        }

                    }
                });

            }else {

                // Below API 23, onScrollStateChanged runs only when the scroll state changes
                // (start, fling or idle), so the threshold is checked less often than on newer
                // devices.
                rv_buy_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        int lastVisiblePostion = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        int listsize = buyListDataArrayList.size();

                        if (limit != 0 && limit % 10 == 0) {
                            if (lastVisiblePostion * 100 >= listsize * 70) {

                                if (!fetchingData) {
                                    if(new ConnectionDetector().isOnline()){
                                        new GetDataAsyncTask("viewBuyList", "com.dalvovel.buyCatlist").execute(catagaryID,String.valueOf(pageNo),searchkey,isPopular,stateId,districtId,"","-1" );
                                        fetchingData = true;
                                    }

                                }

                            }
                        }

                    }
                });
            }
        }catch (Exception e){
            ShowLogToast.ShowLog("pagination exceptions-->"+e.getMessage());
        }


    }

    /**
     * Builds the sort and filter dialog. Both sort options restart the list at once, while the
     * other two options open further dialogs.
     */
    void filterClick() {
        try{
            final Dialog dialogFilter =new Dialog(BuySubCatagaryListActivity.this);
            dialogFilter.setContentView(R.layout.dialog_for_buy_shell_vehical_type);
            dialogFilter.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
            dialogFilter.setCancelable(true);
            dialogFilter.show();
            LayoutRipple lr_sell_new_arrival=(LayoutRipple)dialogFilter.findViewById(R.id.lr_sell_new_arrival);
            LayoutRipple lr_sell_most_popular=(LayoutRipple)dialogFilter.findViewById(R.id.lr_sell_most_popular);
            LayoutRipple lr_sell_nearby=(LayoutRipple)dialogFilter.findViewById(R.id.lr_sell_nearby);
            LayoutRipple lr_sell_location_wise=(LayoutRipple)dialogFilter.findViewById(R.id.lr_sell_location_wise);
            TextView tv_select_category =(TextView)dialogFilter.findViewById(R.id.tv_select_category);
            TextView tv_most_populer =(TextView)dialogFilter.findViewById(R.id.tv_most_populer);
            TextView tv_new_arrival =(TextView)dialogFilter.findViewById(R.id.tv_new_arrival);
            tv_select_category.setText(selectCat);
            tv_most_populer.setText(mostpopulerString);
            tv_new_arrival.setText(new_arriveString);

            // Restarts the list sorted by new arrivals. Clearing the list first and then notifying
            // the adapter empties the screen before the request is sent.
            lr_sell_new_arrival.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(new ConnectionDetector().isOnline()){
                        pageNo=0;
                        buyListDataArrayList.clear();
                        buyListRVAdapter.notifyDataSetChanged();
                        // Counts the request still in flight so that getAsyncResult drops its
                        // result instead of appending an old page to the new list.
                        if(fetchingData) skipListResults++;
                        fetchingData=true;
                        // Picking a sort also drops any location chosen in the nearby dialog.
                        stateId="-1";
                        districtId="-1";
                        isPopular="0";
                        // The literal "0" here matches the isPopular value set just above.
                        new GetDataAsyncTask("viewBuyList", "com.dalvovel.buyCatlist").execute(catagaryID,String.valueOf(pageNo),searchkey,"0",stateId,districtId,"","-1");

                    }else{
                        ShowLogToast.ShowToast(mContext,Utils._NO_INTERNET_MESSAGE,Toast.LENGTH_SHORT);
                    }
                    // Dismissed in both branches, so going offline leaves the old list cleared
                    // only when the request was actually sent.
                    dialogFilter.dismiss();
                }
            });

            lr_sell_most_popular.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(new ConnectionDetector().isOnline()){
                        pageNo=0;
                        buyListDataArrayList.clear();
                        buyListRVAdapter.notifyDataSetChanged();
                        if(fetchingData) skipListResults++;
                        fetchingData=true;
                        stateId="-1";
                        districtId="-1";
                        // The only difference from the new-arrival request is the fourth argument,
                        // "1" instead of "0", which the scroll listener sends again for following
                        // pages.
                        isPopular="1";
                        new GetDataAsyncTask("viewBuyList", "com.dalvovel.buyCatlist").execute(catagaryID,String.valueOf(pageNo),searchkey,"1",stateId,districtId,"","-1");

                    }else{
                        ShowLogToast.ShowToast(mContext,Utils._NO_INTERNET_MESSAGE,Toast.LENGTH_SHORT);
                    }
                    dialogFilter.dismiss();
                }
            });

            // The filter dialog closes first, then the nearby dialog opens in its place.
            lr_sell_nearby.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogFilter.dismiss();
                    selectNearbyOrLocationWise();
                }
            });

            // Opens the country picker. Picking a country there applies no filter.
            lr_sell_location_wise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locationWiseData();
                    dialogFilter.dismiss();
                }
            });

        }catch (Exception e){
            ShowLogToast.ShowLog("buy option select exceptions-->"+e.getMessage());
        }
    }

    /**
     * Lets the user pick a state and district and applies them to the list on OK. It works
     * directly on the shared location fields and undoes those changes if the dialog is cancelled.
     */
    void selectNearbyOrLocationWise(){
        try{
            final Dialog dialog_nearby_loaction_wise=new Dialog(BuySubCatagaryListActivity.this);
            dialog_nearby_loaction_wise.setContentView(R.layout.dialog_select_near_location_wise);
            dialog_nearby_loaction_wise.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
            dialog_nearby_loaction_wise.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog_nearby_loaction_wise.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog_nearby_loaction_wise.setCancelable(true);
            dialog_nearby_loaction_wise.show();
            LayoutRipple lr_ok=(LayoutRipple)dialog_nearby_loaction_wise.findViewById(R.id.lr_ok);
            LayoutRipple lr_cancel=(LayoutRipple)dialog_nearby_loaction_wise.findViewById(R.id.lr_cancel);

            final TextView tv_state_list=(TextView)dialog_nearby_loaction_wise.findViewById(R.id.tv_state_list);
            final TextView tv_district_list=(TextView)dialog_nearby_loaction_wise.findViewById(R.id.tv_district_list);
            TextView tv_select_your_location=(TextView)dialog_nearby_loaction_wise.findViewById(R.id.tv_select_your_location);
            tv_state_list.setText(selectState);
            tv_district_list.setText(selectDistrict);
            tv_select_your_location.setText(selectLocation);

            // Snapshot taken before the login preset and any picker writes, so that onCancel can
            // put all four fields back.
            final String prevStateId=stateId,prevDistrictId=districtId,prevStateName=stateName,prevDistrictName=districtName;
            // A stored login overwrites the current location with the user's own state and
            // district. Without one, the previous picks stay.
            if(loginResponse!=null&&loginResponse.data!=null){
                districtId=loginResponse.data.userDistrictId;
                stateId=loginResponse.data.userStateId;
                stateName=loginResponse.data.userStateName;
                districtName=loginResponse.data.userDistrictName;
            }


            // Example: stateName "" shows the selectState placeholder. A name such as "Kerala"
            // shows the name.
            if(stateName!=null&&!stateName.trim().equals("")){
                tv_state_list.setText(stateName);
            }else {
                tv_state_list.setText(selectState);
            }
            if(districtName!=null&&!districtName.trim().equals("")){
                tv_district_list.setText(districtName);
            }else {
                tv_district_list.setText(selectDistrict);
            }
            tv_state_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state and district pickers write straight into stateId, districtId and
                    // their names. Cancelling this dialog restores the values it started with.
                    openStateList(tv_state_list);
                }
            });

            tv_district_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDistrictList(tv_district_list);
                }
            });

            lr_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // Both stateId and the shown label must be non-empty. A null stateId makes
                        // equals throw a NullPointerException, and the catch below shows the same
                        // "Please select state" toast.
                        if(!stateId.equals("")&&!tv_state_list.getText().toString().equals("")){
                            if(new ConnectionDetector().isOnline()){
                                // The same reset as the sort options, except that the picked
                                // stateId and districtId are kept and sent with sort "0".
                                pageNo=0;
                                buyListDataArrayList.clear();
                                buyListRVAdapter.notifyDataSetChanged();
                                if(fetchingData) skipListResults++;
                                fetchingData=true;
                                isPopular="0";
                                new GetDataAsyncTask("viewBuyList", "com.dalvovel.buyCatlist").execute(catagaryID,String.valueOf(pageNo),searchkey,"0",stateId,districtId,"","-1");

                            }else{
                                ShowLogToast.ShowToast(mContext,Utils._NO_INTERNET_MESSAGE,Toast.LENGTH_SHORT);
                            }
                            // dismiss does not trigger the cancel listener, so the picks stay,
                            // including in the offline branch where no request was sent.
                            dialog_nearby_loaction_wise.dismiss();
                        }else {
                            ShowLogToast.ShowToast(mContext,"Please select state",Toast.LENGTH_LONG);
                        }
                    }catch (Exception e){
                        ShowLogToast.ShowToast(mContext,"Please select state",Toast.LENGTH_LONG);
                        ShowLogToast.ShowLog("nearby filter exceptions--"+e.getMessage());
                    }
                }
            });

            lr_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cancel, unlike dismiss, runs the cancel listener below, which restores the
                    // snapshot.
                    dialog_nearby_loaction_wise.cancel();
                }
            });

            // Because the dialog is cancelable, the back key and a touch outside also come here
            // and restore the previous location.
            dialog_nearby_loaction_wise.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    stateId=prevStateId;
                    districtId=prevDistrictId;
                    stateName=prevStateName;
                    districtName=prevDistrictName;
                }
            });

        }catch (Exception e){
            ShowLogToast.ShowLog("buy option select exceptions-->"+e.getMessage());
        }
    }

    /**
     * Shows districtListData in a searchable picker. The list is filled by the districtList
     * request that picking a state sends, so it is empty until a state has been chosen.
     */
    void openDistrictList(final TextView tv_district_list_name){
        final Dialog mDistrict=new Dialog(BuySubCatagaryListActivity.this);
        mDistrict.setCancelable(true);
        mDistrict.setContentView(R.layout.item_countrycode);
        mDistrict.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        mDistrict.show();
        final ListView rl_countryCode_list=(ListView)mDistrict.findViewById(R.id.rl_countryCode);
        TextView tv_list_name=(TextView)mDistrict.findViewById(R.id.tv_list_name);
        ImageView iv_cancel=(ImageView)mDistrict.findViewById(R.id.iv_cancel);
        final SearchView sv_country_name=(SearchView) mDistrict.findViewById(R.id.sv_country_name);
        tv_list_name.setText(selectDistrict);
        sv_country_name.setQueryHint(selectDistrict);
        sv_country_name.setIconifiedByDefault(false);
        districtListAdapter=new DistrictListAdapter(BuySubCatagaryListActivity.this,districtListData);
        rl_countryCode_list.setAdapter(districtListAdapter);
        // The same filter call the search box makes, here with an empty query, before the first
        // draw.
        districtListAdapter.filtercountrycode("");
        districtListAdapter.notifyDataSetChanged();
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDistrict.dismiss();
            }
        });
        rl_countryCode_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Writes the pick straight into the shared fields. Cancelling the nearby dialog
                // afterwards undoes it.
                tv_district_list_name.setText(districtListData.get(position).districtName);
                districtId=districtListData.get(position).districtId;
                districtName=districtListData.get(position).districtName;
                mDistrict.dismiss();
            }
        });

        sv_country_name.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                districtListAdapter.filtercountrycode(newText);
                return false;
            }
        });

        // search_close_btn is the SearchView's clear button. Replacing its listener means a tap
        // clears the query and requests the districts for the current stateId again.
        ImageView closeButton = (ImageView) sv_country_name.findViewById(R.id.search_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sv_country_name.setQuery("", false);
                if(new ConnectionDetector().isOnline()){
                    new GetDataAsyncTask("districtList", "com.dalvovel.buyCatlist").execute(stateId);
                }else{
                    ShowLogToast.ShowToast(mContext,Utils._NO_INTERNET_MESSAGE,Toast.LENGTH_LONG);
                }

            }
        });
    }

    /**
     * Shows the state picker. It requests the state list first when none has loaded yet, and the
     * dialog opens at once without waiting for it.
     */
    void openStateList(final TextView tv_state_list_name){

        // When the list is empty, the request's result reaches getStateResponse, which refreshes
        // stateListAdapter once the dialog below has built it.
        if(stateListData.size()==0){
            if(new ConnectionDetector().isOnline()){
                new GetDataAsyncTask("stateList", "com.dalvovel.buyCatlist").execute();
            }else{
                ShowLogToast.ShowToast(mContext,_NO_INTERNET_MESSAGE,Toast.LENGTH_LONG);
            }
        }
        final Dialog mCountry=new Dialog(BuySubCatagaryListActivity.this);
        mCountry.setCancelable(true);
        mCountry.setContentView(R.layout.item_countrycode);
        mCountry.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        mCountry.show();
        final ListView rl_countryCode_list=(ListView)mCountry.findViewById(R.id.rl_countryCode);
        TextView tv_list_name=(TextView)mCountry.findViewById(R.id.tv_list_name);
        ImageView iv_cancel=(ImageView)mCountry.findViewById(R.id.iv_cancel);
        final SearchView sv_country_name=(SearchView) mCountry.findViewById(R.id.sv_country_name);
        tv_list_name.setText(selectState);
        sv_country_name.setQueryHint(selectState);
        sv_country_name.setIconifiedByDefault(false);
        stateListAdapter=new StateListAdapter(BuySubCatagaryListActivity.this,stateListData);
        rl_countryCode_list.setAdapter(stateListAdapter);
        stateListAdapter.filtercountrycode("");
        stateListAdapter.notifyDataSetChanged();
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCountry.dismiss();
            }
        });
        rl_countryCode_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_state_list_name.setText(stateListData.get(position).stateName);
                stateId=stateListData.get(position).stateId;
                stateName=stateListData.get(position).stateName;
                // Each state pick requests that state's districts, which replace districtListData
                // when they arrive.
                if(new ConnectionDetector().isOnline()){
                    new GetDataAsyncTask("districtList", "com.dalvovel.buyCatlist").execute(stateId);
                }else{
                    ShowLogToast.ShowToast(mContext,Utils._NO_INTERNET_MESSAGE,Toast.LENGTH_LONG);
                }
                mCountry.dismiss();
            }
        });

        sv_country_name.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                stateListAdapter.filtercountrycode(newText);
                return false;
            }
        });

        ImageView closeButton = (ImageView) sv_country_name.findViewById(R.id.search_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sv_country_name.setQuery("", false);
                if(new ConnectionDetector().isOnline()){
                    new GetDataAsyncTask("stateList", "com.dalvovel.buyCatlist").execute();
                }else{
                    ShowLogToast.ShowToast(mContext,Utils._NO_INTERNET_MESSAGE,Toast.LENGTH_LONG);
                }
            }
        });
    }

    /**
     * Requests the country list again on every open, then shows it in a searchable picker. An item
     * tap only closes the dialog.
     */
    void locationWiseData(){
        if(new ConnectionDetector().isOnline()){
            new GetDataAsyncTask("countryCode", "com.dalvovel.buyCatlist").execute("","");
        }else{
            ShowLogToast.ShowToast(mContext,_NO_INTERNET_MESSAGE,Toast.LENGTH_LONG);
        }
        final Dialog mCountry=new Dialog(BuySubCatagaryListActivity.this);
        mCountry.setCancelable(true);
        mCountry.setContentView(R.layout.item_countrycode);
        mCountry.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        mCountry.show();
        final ListView rl_countryCode_list=(ListView)mCountry.findViewById(R.id.rl_countryCode);
        ImageView iv_cancel=(ImageView)mCountry.findViewById(R.id.iv_cancel);
        final SearchView sv_country_name=(SearchView) mCountry.findViewById(R.id.sv_country_name);
        sv_country_name.setQueryHint("Select Country");
        sv_country_name.setIconifiedByDefault(false);
        arrayAdapter=new CountryCodeAdapter(BuySubCatagaryListActivity.this,countryCodeDatas);
        rl_countryCode_list.setAdapter(arrayAdapter);
        arrayAdapter.notifyDataSetChanged();
        // Unlike the other pickers, this one notifies before the empty-query filter call.
        arrayAdapter.filtercountrycode("");
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCountry.dismiss();
            }
        });
        rl_countryCode_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCountry.dismiss();
            }
        });

        sv_country_name.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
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

        ImageView closeButton = (ImageView) sv_country_name.findViewById(R.id.search_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sv_country_name.setQuery("", false);
                if(new ConnectionDetector().isOnline()){
                    new GetDataAsyncTask("countryCode", "com.dalvovel.buyCatlist").execute("","");
                }else{
                    ShowLogToast.ShowToast(mContext,Utils._NO_INTERNET_MESSAGE,Toast.LENGTH_LONG);
                }

            }
        });
    }

    /**
     * Sets every item in the menu to the given visibility except the one passed as exception,
     * which is compared by reference.
     */
    private void setItemsVisibility(Menu menu, MenuItem exception, boolean visible) {
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            if (item != exception) item.setVisible(visible);
        }
    }

    MenuItem menu_filter,action_search;

    /**
     * Keeps the filter and search items in fields so that other methods can change their
     * visibility.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.buy_iteam_search, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        menu_filter=menu.findItem(R.id.menu_filter);
        action_search=menu.findItem(R.id.action_search);
        menu_filter.setVisible(true);
        action_search.setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * The filter item opens filterClick. Search and home start other activities with CLEAR_TOP and
     * NEW_TASK. Every item, handled or not, is passed on to super as well.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {
            case R.id.menu_filter:
                filterClick();
                break;

            case R.id.action_search:

                Intent inSearch = new Intent(BuySubCatagaryListActivity.this, SearchByeIteamActivity.class);
                // The search screen gets this subcategory's id under the key "catagoryid".
                inSearch.putExtra("catagoryid", catagaryID);
                inSearch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(inSearch);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

            case R.id.menu_home:
                Intent i = new Intent(getApplicationContext(), DashboardActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;

        }
        // The result of super is returned even for items handled above.
        return super.onOptionsItemSelected(item);
}

    /**
     * RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver.
     */
    private void registerListReceiver(IntentFilter filter) {
        ContextCompat.registerReceiver(this, buyListReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private BroadcastReceiver buyListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String type = bundle.getString("broadcast_type");
                // Only broadcasts whose broadcast_type is "ASYNC_TASK" are handled. Other types
                // fall through the switch.
                switch (type) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);
                        break;
                }
            }
        }
    };
    /**
     * Dispatches one async result by its type. Across these cases, status 1 means data to parse
     * and 2 a server error. Other values mostly show the slow-internet panel, and 0 means no data
     * or an error message, depending on the type.
     */
    void getAsyncResult(Bundle bundle) {

        int status_code = bundle.getInt("status_code_async");
        String message = bundle.getString("message_async");
        String type = bundle.getString("type_async");
        String responseResult = bundle.getString("object_async");

        // Each async result comes back on the shared "com.dalvovel.buyCatlist" action. type_async
        // names the request that produced it, and that name must match one of these cases.
        switch (type){
            case "countryCode":
                // A status 0 for the country list is ignored without a message.
                switch (status_code) {
                    case 0:
                        break;
                    case 1:
                        getCountryCodeResponse(responseResult,message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        break;
                }
                break;

            case "viewBuyList":
                // The skipped result leaves fetchingData true, because the restart's own request
                // is still out. Example: page 1 is in flight and the user picks most popular, so
                // skipListResults becomes 1. The next list result is dropped and the count goes
                // back to 0, and the result after that is shown.
                if(skipListResults>0){
                    skipListResults--;
                    break;
                }
                // Only list results clear fetchingData and hide the progress bar and the
                // no-internet panel.
                ll_progressbar.setVisibility(View.GONE);
                ll_nointernatefound.setVisibility(View.GONE);
                fetchingData=false;
                switch (status_code) {
                    case 0:
                        // An empty result on page 0 shows the "no product" panel. On later pages
                        // it just ends paging, since pageNo and limit stay as they were.
                        if(pageNo==0){
                            rv_buy_list.setVisibility(View.GONE);
                            ll_prodctfound.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        rv_buy_list.setVisibility(View.VISIBLE);
                        ll_prodctfound.setVisibility(View.GONE);
                        getSellListResponse(responseResult,message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        break;
                }
                break;

            // Unlike viewBuyList, this case has no skip check, and on status 0 it hides the list
            // even when pageNo is above 0.
            case "viewBuyFilterList":
                fetchingData=false;
                switch (status_code) {
                    case 0:
                        rv_buy_list.setVisibility(View.GONE);
                        if(pageNo==0){

                            ll_prodctfound.setVisibility(View.VISIBLE);
                        }

                        break;
                    case 1:
                        rv_buy_list.setVisibility(View.VISIBLE);
                        ll_prodctfound.setVisibility(View.GONE);
                        getSellListResponse(responseResult,message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        break;
                }
                break;

            // State and district errors show the server message as a toast. Other status values
            // are ignored.
            case "stateList":

                switch (status_code) {
                    case 0:
                        ShowLogToast.ShowToast(mContext, message, Toast.LENGTH_SHORT);
                        break;
                    case 1:
                        getStateResponse(responseResult,message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        break;
                }
                break;

            case "districtList":

                switch (status_code) {
                    case 0:
                        ShowLogToast.ShowToast(mContext, message, Toast.LENGTH_SHORT);
                        break;
                    case 1:
                        getDistrictResponse(responseResult,message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        break;
                }
                break;

            // Handled the same way as viewBuyFilterList, except that other status codes show the
            // slow-internet panel.
            case "viewBuyPopularCount":
                fetchingData=false;
                switch (status_code) {
                    case 0:
                        rv_buy_list.setVisibility(View.GONE);
                        if(pageNo==0){
                            ll_prodctfound.setVisibility(View.VISIBLE);
                        }

                        break;
                    case 1:
                        rv_buy_list.setVisibility(View.VISIBLE);
                        ll_prodctfound.setVisibility(View.GONE);
                        getSellListResponse(responseResult,message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }


    }



    /**
     * Replaces stateListData with the parsed list. If the data is null, clear has already run and
     * addAll throws, which leaves the list empty and only logged.
     */
    private void getStateResponse(String responseResult,String Message) {

        try{
            StateListResponse stateListResponse = new Gson().fromJson(responseResult, StateListResponse.class);
            stateListData.clear();
            stateListData.addAll(stateListResponse.data);


        }catch (Exception e){
            ShowLogToast.ShowLog(e.getMessage());
        }
        // Runs even after a parse failure, so an open state picker always redraws from the current
        // list.
        if(stateListAdapter!=null){
            stateListAdapter.filtercountrycode("");
            stateListAdapter.notifyDataSetChanged();
        }




    }

    /**
     * Replaces districtListData the same way. No adapter is notified here, so the district picker
     * shows the new list the next time it opens.
     */
    private void getDistrictResponse(String responseResult,String Message) {

        try{
            DistrictListResponse districtListResponse = new Gson().fromJson(responseResult, DistrictListResponse.class);
            districtListData.clear();
            districtListData.addAll(districtListResponse.data);


        }catch (Exception e){
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Replaces countryCodeDatas and redraws the country picker if one has been built.
     */
    private void getCountryCodeResponse(String responseResult, String Message) {
        try{
            CountryCodeRresponse countryCodeRresponse = new Gson().fromJson(responseResult, CountryCodeRresponse.class);
            countryCodeDatas.clear();
            countryCodeDatas.addAll(countryCodeRresponse.data);
            if(arrayAdapter!=null){
                arrayAdapter.notifyDataSetChanged();
            }


        }catch (Exception e){
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Offers two actions on advertiseListResponse: a chat link through openWhatsApp, or the phone
     * dialer. Each is reported to the server with addWhatsappCall, which getAsyncResult has no
     * case for, so its result is ignored.
     */
    private void dialogpopup(){

        final Dialog mCountry=new Dialog(mContext);
        mCountry.setCancelable(true);
        mCountry.setContentView(R.layout.dialog_whatsapp_call);
        mCountry.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        LayoutRipple lr_ok=(LayoutRipple)mCountry.findViewById(R.id.lr_message);
        LayoutRipple lr_timer=(LayoutRipple)mCountry.findViewById(R.id.lr_call);
        LayoutRipple lr_cancel=(LayoutRipple)mCountry.findViewById(R.id.lr_cancel);
        TextView tv_whatsapp_message=(TextView)mCountry.findViewById(R.id.tv_whatsapp_message);
        TextView tv_call=(TextView)mCountry.findViewById(R.id.tv_call);


        String whatsapp_message= SharedPreferencesDalvoVel.getString("whatsapp_message","");
        String call= SharedPreferencesDalvoVel.getString("call","");

        tv_whatsapp_message.setText(whatsapp_message);
        tv_call.setText(call);

        lr_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWhatsApp();
                mCountry.dismiss();
            }
        });

        lr_timer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and places no call, so no
                // call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" +advertiseListResponse.data.advertiseLink));
                startActivity(intent);
                if(new ConnectionDetector().isOnline()){
                    // Reports the call action with "2" as the first argument, where openWhatsApp
                    // sends "1". The other two arguments match.
                    new GetDataAsyncTask("addWhatsappCall","com.dalvovel.buyCatlist").execute("2","6",advertiseListResponse.data.advertiseId);
                }else{
                    ShowLogToast.ShowToast(mContext,Utils._NO_INTERNET_MESSAGE,Toast.LENGTH_LONG);
                }
                mCountry.dismiss();
            }
        });

        lr_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCountry.dismiss();
            }
        });

        mCountry.show();

    }

    AdvertiseListResponse advertiseListResponse;
    /**
     * Opens the chat link for the advertised number and then reports the action.
     */
    public void openWhatsApp() {
        try {
            // The fixed prefix is prepended to advertiseLink as it stands, with no checks on its
            // digits.
            String smsNumber = "91"+advertiseListResponse.data.advertiseLink; // E164 format without '+' sign
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone="+smsNumber+"&text=From : DalvoVel Video App"));
            // If no app can open the link, startActivity throws, the catch below prints it, and
            // the report request is not sent.
            startActivity(sendIntent);
            if(new ConnectionDetector().isOnline()){
                new GetDataAsyncTask("addWhatsappCall","com.dalvovel.buyCatlist").execute("1","6",advertiseListResponse.data.advertiseId);
            }else{
                ShowLogToast.ShowToast(mContext,_NO_INTERNET_MESSAGE,Toast.LENGTH_LONG);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one parsed page and advances paging. Example: a page of 10 rows with limit 10 grows
     * the list to 10, shows the total count, and sets pageNo to 1, so the scroll listener asks for
     * page "1" next.
     */
    void getSellListResponse(String responseResult,String msg){

            try{
                ll_progressbar.setVisibility(View.GONE);
                // If parsing throws, nothing after it runs, so pageNo and limit keep their old
                // values and the same page is requested again on the next scroll.
                BuyListResponse buyListResponse=new Gson().fromJson(responseResult,BuyListResponse.class);
                buyListDataArrayList.addAll(buyListResponse.data);
                cv_total_count.setVisibility(View.VISIBLE);
                tv_total_count.setText(TotalCountKeyString+" "+buyListResponse.count);
                buyListRVAdapter.notifyDataSetChanged();
                // A limit that is zero or not a multiple of ten, for example 7, stops the scroll
                // listener from asking for more pages.
                limit=buyListResponse.limit;
                pageNo++;
            }catch (Exception e){
                ShowLogToast.ShowLog("Buy subcatagry List Exception--"+e.getMessage());
            }

    }

    /**
     * Like getSellListResponse, but it leaves the count text, limit and pageNo unchanged, so it
     * does not advance paging.
     */
    void getSellListResponseFor0(String responseResult,String msg){
        try{
            ll_progressbar.setVisibility(View.GONE);
            BuyListResponse buyListResponse = new Gson().fromJson(responseResult, BuyListResponse.class);
            buyListDataArrayList.addAll(buyListResponse.data);
            cv_total_count.setVisibility(View.VISIBLE);
            buyListRVAdapter.notifyDataSetChanged();

        }catch (Exception e){
            ShowLogToast.ShowLog("Buy subcatagry List Exception--"+e.getMessage());
        }

    }

    /**
     * Looks up every view field this activity uses from the activity layout. The ad view and
     * dialog views are looked up elsewhere.
     */
    private void initItwidget() {
        toolbar =(Toolbar)findViewById(R.id.toolbar);
        cv_total_count=(CardView)findViewById(R.id.cv_total_count);
        tv_total_count=(TextView)findViewById(R.id.tv_total_count);
        ll_progressbar=(LinearLayout)findViewById(R.id.ll_progressbar);
        ll_prodctfound=(LinearLayout)findViewById(R.id.ll_prodctfound);
        ll_nointernatefound=(LinearLayout)findViewById(R.id.ll_nointernatefound);
        rv_buy_list=(RecyclerView)findViewById(R.id.rv_buy_list);
        iv_ad_view=(ImageView) findViewById(R.id.iv_ad_view);
        tv_fb_name_display=(TextView)findViewById(R.id.tv_fb_name_display);
        fab_sell=(FloatingActionButton)findViewById(R.id.fab_sell);
        ll_slowinternet =(LinearLayout)findViewById(R.id.ll_slowinternet);
        lr_slow_internet=(LayoutRipple) findViewById(R.id.lr_slow_internet);
        rl_google_ad=(RelativeLayout)findViewById(R.id.rl_google_ad);

    }

    /**
     * Must run after initItwidget and after catagaryTitle is read, since it installs the toolbar
     * and sets the title from it.
     */
    private void showactionbar() {

        setSupportActionBar(toolbar);
        ActionBar actionBar=getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        SpannableString s = new SpannableString(catagaryTitle);
        // TypefaceSpan takes a font family name, and the whole title is covered with
        // SPAN_EXCLUSIVE_EXCLUSIVE.
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow goes through onBackPressed, so it gets the same finish and
        // slide-out animation.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // finish comes first, and the menu item update and the exit animation follow it within
        // this same call.
        finish();
        menu_filter.setVisible(true);
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    /**
     * Set by onResume and onPause to record whether the screen is in the foreground.
     */
    boolean adSetornot=true,activityPaused=false;

    @Override
    protected void onResume() {

        // The ad view is resumed before super.onResume, mirroring onDestroy, which destroys it
        // before super.onDestroy.
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
        // Registers the receiver again only if none is registered, so the normal first resume
        // after onCreate does nothing here.
        if(!receiverRegistered){
            IntentFilter videolistFilter = new IntentFilter("com.dalvovel.buyCatlist");
            registerListReceiver(videolistFilter);
            receiverRegistered=true;
        }
            activityPaused=false;
            adSetornot=true;

    }
    @Override
    protected void onPause() {

        super.onPause();
        // The receiver stays registered while paused, so results keep updating the list in the
        // background.
        activityPaused=true;

    }
    @Override
    protected void onDestroy() {
        // Destroying the ad view before super.onDestroy releases it while the activity is still
        // valid.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // The unregister is wrapped so that an unregister failure is only logged and does not stop
        // the activity from being destroyed.
        try {
            if(receiverRegistered){
                unregisterReceiver(buyListReceiver);
                receiverRegistered=false;
            }

        }catch (Exception e){
            ShowLogToast.ShowLog(e.getMessage());
        }
    }
}
