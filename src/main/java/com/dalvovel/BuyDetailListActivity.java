/*
 * Shows one buy post, rebuilt from the "sellListData" JSON extra, with its image pager, counts,
 * contact actions and a paged two-column grid of related products. onCreate looks up the views,
 * registers buyDetailReceiver and starts the view-count, all-count and first related-page requests
 * through GetDataAsyncTask. Replies come back as "com.dalvovel.buyDetails" broadcasts that
 * getAsyncResult routes by type to a response handler. Like and share take two steps: a click only
 * sends a request, and the icon changes or the share sheet opens when the reply arrives. The
 * receiver is registered in showviews or onResume and dropped in onStop, while fetchingData and
 * pageNo keep related-page loading to one request at a time.
 */
package com.dalvovel;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvovel.adapter.BuyDetailViewPagerAdapter;
import com.dalvovel.adapter.BuyRelatedProductAdapter;
import com.dalvovel.dto.BuyAllCountResponse;
import com.dalvovel.dto.BuyLikeResponse;
import com.dalvovel.dto.BuyListData;
import com.dalvovel.dto.BuyListResponse;
import com.dalvovel.dto.BuySellShareResponse;
import com.dalvovel.dto.SelluserImageData;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.CheckPermission;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.Encryptor;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.PermissionList;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.TimeUtils;
import com.dalvovel.utils.TranslatedStringsUtils;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.LayoutRipple;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

/**
 * Detail screen for one buy post passed in as JSON. It shows its images, counts and related
 * products and offers call, WhatsApp, like and share actions. Every request's result comes back as
 * a "com.dalvovel.buyDetails" broadcast handled by getAsyncResult.
 */
public class BuyDetailListActivity extends BaseActivity implements Utils, TranslatedStringsUtils {
    String title = "";
    /**
     * Most views ending in _display get a translated label from preferences in onCreate, while the
     * others get the post's own values in setData.
     */
    TextView tv_price, tv_product_name, tv_sell_action, tv_sell_data, tv_description, tv_owner_name, tv_city, tv_state, tv_address, tv_view, tv_like, tv_share, tv_catagary_name, tv_product_date, tv_dimension,
            tv_total_price, tv_like_display, tv_view_display, tv_share_display, tv_call_display, tv_product_price_display, tv_total_price_display,
            tv_address_display, tv_description_display, tv_state_display, tv_city_display, tv_mobile_number_display, tv_owner_name_display, tv_catagary_display,
            tv_product_name_display, tv_date_display;
    TextView tv_whatsapp_message,tv_call;
    Toolbar toolbar;
    TextView tv_village, tv_village_string, tv_state_string;
    LayoutRipple lr_call;
    CardView cv_whatsapp, cv_call;
    ImageView iv_quesion_view, iv_ll_like;
    RecyclerView rv_related_sell_product;
    LinearLayout ll_like, ll_share;
    Context mContext;
    /**
     * Index of the next page the auto-scroll shows; it wraps to 0 when it reaches the picture
     * count.
     */
    int currentPage = 0;
    /**
     * Drives the auto-scroll from its own thread, started in autoScrollViewPager and cancelled in
     * onDestroy.
     */
    Timer timer;
    ViewPager viewpager_sell;
    BuyDetailViewPagerAdapter mViewPagerAdapter;
    /**
     * Pictures of the shown post, filled in onCreate and handed to the pager adapter in
     * setRecentItem.
     */
    List<SelluserImageData> sellPictures = new ArrayList<SelluserImageData>();
    /**
     * Related products loaded so far. BuyRelatedProductAdapter is built on this same list, so
     * getrelatedProductResponse appends here and then only has to notify the adapter.
     */
    ArrayList<BuyListData> buyListData = new ArrayList<BuyListData>();
    BuyRelatedProductAdapter buyRelatedProductAdapter;
    String viewKey, likeKey, shareKey, videoLikeStatus, countryCode, encodeKey, vectorKey, mobileNo, productName, catagoryString, stateString, uploadString, productString, productPrice, likeCount, callstring, whatsAppstring, addressString, cityString, nameString,totalStock,Buy_Sell_Post_Total_Stock_Not_Available;
    CircleIndicator circleIndicator_sell;
    /**
     * The shown post, parsed in onCreate; most methods read its id, contact data, keyword or
     * category from here.
     */
    BuyListData sellListData;
    //pagination parameters
    private boolean fetchingData;  //To fetch data againts multiple call
    private int pageNo;            //Page No send to API
    int limit;                     //To get limit value from API
    /**
     * Share id from the latest viewBuyShare reply, built into the shared link; it stays "-1" until
     * the first share reply arrives.
     */
    String buyshareId = "-1";
    /**
     * Counts from the viewBuyAllCount reply, null until it arrives. The like and share handlers
     * change its counts in place so the labels can be redrawn without a new request.
     */
    BuyAllCountResponse buyAllCountResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(BuyDetailListActivity.this);
        setContentView(R.layout.activity_buy_detail_list);
        try {
            // The application context serves preferences, typefaces and toasts; activity-bound
            // calls such as startActivity use the activity itself.
            mContext = this.getApplicationContext();
            /*Get Shared Preference data*/
            SharedPreferencesDalvoVel.init(mContext);
            countryCode = SharedPreferencesDalvoVel.getString("countryCode", "");
            encodeKey = SharedPreferencesDalvoVel.getString("encodeKey", "");
            vectorKey = SharedPreferencesDalvoVel.getString("vectorKey", "");
            mobileNo = SharedPreferencesDalvoVel.getString("mobile_number", "");
            productName = SharedPreferencesDalvoVel.getString("product_name", "");
            catagoryString = SharedPreferencesDalvoVel.getString("catagary", "");
            stateString = SharedPreferencesDalvoVel.getString("state", "");
            uploadString = SharedPreferencesDalvoVel.getString("upload_date", "");
            productString = SharedPreferencesDalvoVel.getString("product_description", "");
            productPrice = SharedPreferencesDalvoVel.getString("product_price", "");
            whatsAppstring = SharedPreferencesDalvoVel.getString("whatsapp_message", "");
            callstring = SharedPreferencesDalvoVel.getString("call", "");
            addressString = SharedPreferencesDalvoVel.getString("address", "");
            cityString = SharedPreferencesDalvoVel.getString("city", "");
            nameString = SharedPreferencesDalvoVel.getString("name", "");
            likeKey = SharedPreferencesDalvoVel.getString("like", "");
            viewKey = SharedPreferencesDalvoVel.getString("view", "");
            shareKey = SharedPreferencesDalvoVel.getString("shareKey", "");
            totalStock = SharedPreferencesDalvoVel.getString("Buy_Sell_Post_Total_Stock", "");
            Buy_Sell_Post_Total_Stock_Not_Available = SharedPreferencesDalvoVel.getString("Buy_Sell_Post_Total_Stock_Not_Available","");
            /*getting data from the intent extra*/
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // The post arrives as a JSON string, so Gson rebuilds a BuyListData from it, and
                // its sellUserImage list seeds the pager.
                sellListData = new Gson().fromJson(extras.getString("sellListData", null), BuyListData.class);
                sellPictures.addAll(sellListData.sellUserImage);
                ShowLogToast.ShowLog("sellPostTotalStock-->" + sellListData.sellPostTotalStock);
                ShowLogToast.ShowLog("sellListData123-->" + sellListData.toString());
            }
            // Order matters: initWidgets finds the views and builds the related-products adapter
            // that setActionbar, showviews, setProperty and the rest use. showviews registers the
            // receiver before sending its first request, so the listener is in place before any
            // reply.
            initWidgets();
            setActionbar(title);
            showviews();
            setRecentItem();
            autoScrollViewPager();
            setTypeface();
            setProperty();
            setData();
            onClick();

            //set tranlsated String values
            tv_like_display.setText(" " + likeKey);
            tv_share_display.setText(" " + shareKey);
            tv_view_display.setText(" " + viewKey);
            tv_mobile_number_display.setText(mobileNo);
            tv_product_name_display.setText(productName);
            tv_catagary_display.setText(catagoryString);
            tv_state_display.setText(stateString);
            tv_date_display.setText(uploadString);
            tv_description_display.setText(productString);
            tv_product_price_display.setText(productPrice);
            tv_total_price_display.setText(totalStock);
            tv_whatsapp_message.setText(whatsAppstring);
            tv_call.setText(callstring);
            tv_owner_name_display.setText(nameString);
            tv_state_string.setText(stateString);
            tv_village_string.setText(cityString);
            tv_address_display.setText(addressString);
        } catch (Exception e) {
            ShowLogToast.ShowLog("Buy details Activity Error: " + e.getMessage());
        }
    }

    /*==============================
     * Method Identifier :      setActionbar
     * Parameters :             title string
     * Method Type :            void
     * Property Decription :    This segment is for setting ActionBar
     * ===============================*/
    void setActionbar(String titleName) {
        // The toolbar found in initWidgets has to become the support action bar before
        // getSupportActionBar returns it; the up arrow then arrives as android.R.id.home in
        // onOptionsItemSelected.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(sellListData.sellCategoryName);
    }


    /*--------------------
     * method for set recent item on viewpager
     *-------------------*/
    public void setRecentItem() {
        // The adapter gets the sellPictures list, and the indicator is bound after setAdapter so
        // it can read the page count from the pager.
        mViewPagerAdapter = new BuyDetailViewPagerAdapter(BuyDetailListActivity.this, sellPictures);
        viewpager_sell.setAdapter(mViewPagerAdapter);
        circleIndicator_sell.setViewPager(viewpager_sell);
    }

    /*-----------------------
     * method for automatic scroll viewpager
     *---------------------*/
    public void autoScrollViewPager() {
        // The Handler is created on the main thread during onCreate, so Update runs there. The
        // Timer thread only posts to it, because the pager may only be changed on the main thread.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Trace with 3 pictures: pages 0, 1 and 2 are shown, then currentPage reaches 3,
                // is reset to 0 and the cycle repeats.
                if (currentPage == sellPictures.size()) {
                    currentPage = 0;
                }
                // Shows the current page and then advances the index, so the next tick scrolls
                // smoothly to the following page.
                viewpager_sell.setCurrentItem(currentPage++, true);

            }
        };
        timer = new Timer(); // This will create a new Thread
        // Timer.schedule takes the delay and period in milliseconds: the first tick comes after
        // 500 ms, then one every 4000 ms until onDestroy cancels the timer.
        timer.schedule(new TimerTask() { // task to be scheduled
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 500, 4000);
    }

    void setTypeface() {
        // Labels get the bold face and post values the regular one; every view here must already
        // have been found by initWidgets.
        tv_call_display.setTypeface(MethodUtils.tf_bold(mContext));
        tv_product_price_display.setTypeface(MethodUtils.tf_bold(mContext));
        tv_address_display.setTypeface(MethodUtils.tf_bold(mContext));
        tv_description_display.setTypeface(MethodUtils.tf_bold(mContext));
        tv_total_price_display.setTypeface(MethodUtils.tf_bold(mContext));
        tv_city_display.setTypeface(MethodUtils.tf_bold(mContext));
        tv_state_display.setTypeface(MethodUtils.tf_bold(mContext));
        tv_mobile_number_display.setTypeface(MethodUtils.tf_bold(mContext));
        tv_owner_name_display.setTypeface(MethodUtils.tf_bold(mContext));
        tv_catagary_display.setTypeface(MethodUtils.tf_bold(mContext));
        tv_village_string.setTypeface(MethodUtils.tf_bold(mContext));
        tv_state_string.setTypeface(MethodUtils.tf_bold(mContext));
        tv_product_name_display.setTypeface(MethodUtils.tf_bold(mContext));
        tv_dimension.setTypeface(MethodUtils.tf_bold(mContext));
        tv_like_display.setTypeface(MethodUtils.tf_bold(mContext));
        tv_view_display.setTypeface(MethodUtils.tf_bold(mContext));
        tv_share_display.setTypeface(MethodUtils.tf_bold(mContext));
        tv_date_display.setTypeface(MethodUtils.tf_bold(mContext));
        tv_product_name.setTypeface(MethodUtils.tf_regular(mContext));
        tv_owner_name.setTypeface(MethodUtils.tf_regular(mContext));
        tv_city.setTypeface(MethodUtils.tf_regular(mContext));
        tv_catagary_name.setTypeface(MethodUtils.tf_regular(mContext));
        tv_state.setTypeface(MethodUtils.tf_regular(mContext));
        tv_sell_data.setTypeface(MethodUtils.tf_regular(mContext));
        tv_description.setTypeface(MethodUtils.tf_regular(mContext));
        tv_address.setTypeface(MethodUtils.tf_regular(mContext));
        tv_village.setTypeface(MethodUtils.tf_regular(mContext));
        tv_product_date.setTypeface(MethodUtils.tf_regular(mContext));
    }

    /*====================
     * method to set value of the variable
     *==========================*/
    public void setData() {
        // Fills the value views from sellListData; the upload date is turned from the post's start
        // timestamp into text by TimeUtils.
        tv_product_name.setText(sellListData.sellName);
        tv_owner_name.setText(sellListData.sellOwnerName);
        tv_catagary_name.setText(sellListData.sellCategoryName);
        tv_sell_data.setText(sellListData.sellData);
        tv_description.setText(sellListData.sellDescription);
        // Price and unit are joined, e.g. "20" and "kg" give "20 / kg".
        tv_price.setText(sellListData.sellPrice + " / " + sellListData.sellTypeName);
        tv_address.setText(sellListData.sellAddress);
        tv_village.setText(sellListData.sellDistrictName);
        tv_state.setText(sellListData.sellStateName);
        tv_product_date.setText(TimeUtils.convertTimestampToGStringDate(sellListData.sellStartDateTime));
        // An empty or missing stock shows the translated "not available" text; otherwise stock
        // and unit are joined, e.g. "50" and "kg" give "50 kg".
        if (TextUtils.isEmpty(sellListData.sellPostTotalStock)){
            tv_total_price.setText(Buy_Sell_Post_Total_Stock_Not_Available);
        } else {
            tv_total_price.setText(sellListData.sellPostTotalStock+" "+sellListData.sellTypeName);
        }
        ShowLogToast.ShowLog("sellKeyword-->" + sellListData.sellKeyword);
        // This drawable is passed to downloadAndShowImage together with the image url and the
        // target view.
        final Drawable myIcon = getResources().getDrawable(R.drawable.circle_progress);
        // When the post has a picture, its first image is loaded into the off-screen
        // iv_quesion_view used for sharing.
        if (!sellListData.sellUserImage.isEmpty()) {
            MethodUtils.downloadAndShowImage(sellListData.sellUserImage.get(0).sellItemImage, iv_quesion_view, myIcon);
        }
    }

    /*====================
     * method to show view by calling api
     *==========================*/
    private void showviews() {
        //Register the response broadcast receiver
        if (!receiverRegistered) {

            // RECEIVER_NOT_EXPORTED keeps the receiver to broadcasts from this app, and the flag
            // stops onResume from registering it a second time.
            ContextCompat.registerReceiver(this, buyDetailReceiver, new IntentFilter("com.dalvovel.buyDetails"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        // Each request checks connectivity on its own and shows its own toast when offline, so an
        // offline start can show three toasts in a row.
        if (new ConnectionDetector().isOnline()) {
            new GetDataAsyncTask("viewSellUserCount", "com.dalvovel.buyDetails").execute(sellListData.sellId);
        } else {
            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
        }
        if (new ConnectionDetector().isOnline()) {
            // Fetches the like, view and share counts plus this user's like status, which
            // buyAllCountResponse draws.
            new GetDataAsyncTask("viewBuyAllCount", "com.dalvovel.buyDetails").execute(sellListData.sellId);
        } else {
            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
        }

        /* Load the first page of related products only while nothing has been loaded yet */
        if (pageNo == 0) {
            if (new ConnectionDetector().isOnline()) {
                // Same argument list as the load-more requests in the scroll listeners below and
                // the retry in onResume; keep them all in step.
                new GetDataAsyncTask("viewBuyList", "com.dalvovel.buyDetails").execute(sellListData.sellCategoryId, String.valueOf(pageNo), "", "0", "-1", "-1", sellListData.sellKeyword, sellListData.sellId);
                // Set right after sending, so the scroll listeners and onResume don't send the
                // same page again before getAsyncResult clears the flag.
                fetchingData = true;
            } else {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }
        }

        /*-----------------Scroll listener to get load more data-------------------------*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rv_related_sell_product.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    // The cast holds because setProperty installs a GridLayoutManager, which
                    // extends LinearLayoutManager.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rv_related_sell_product.getLayoutManager();
                    int last_item = layoutManager.findLastVisibleItemPosition();
                    // Loads the next page only when the server's limit is non-zero and a multiple
                    // of 10, and the last visible position has reached 70% of the products loaded
                    // so far. Integer division is used, so with 20 products, position 14 gives
                    // 14*100/20 = 70 and triggers a load, while position 13 gives 65 and does not.
                    // fetchingData stops a second request while one is pending.
                    if (limit != 0 && limit % 10 == 0 && buyListData.size() > 0 && (last_item * 100 / buyListData.size()) >= 70.0) {
                        if (!fetchingData) {
                            if (new ConnectionDetector().isOnline()) {
                                // pageNo is already the next page here, since
                                // getrelatedProductResponse increments it after each page it
                                // loads.
                                new GetDataAsyncTask("viewBuyList", "com.dalvovel.buyDetails").execute(sellListData.sellCategoryId, String.valueOf(pageNo), "", "0", "-1", "-1", sellListData.sellKeyword, sellListData.sellId);
                                fetchingData = true;
                            }
                        }
                    }
                }
            });

        } else {
            rv_related_sell_product.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int last_item = layoutManager.findLastVisibleItemPosition();
                    // Same load-more rule as the listener above, evaluated on scroll state
                    // changes.
                    if (limit != 0 && limit % 10 == 0 && buyListData.size() > 0 && (last_item * 100 / buyListData.size()) >= 70.0) {
                        if (!fetchingData) {
                            if (new ConnectionDetector().isOnline()) {
                                new GetDataAsyncTask("viewBuyList", "com.dalvovel.buyDetails").execute(sellListData.sellCategoryId, String.valueOf(pageNo), "", "0", "-1", "-1", sellListData.sellKeyword, sellListData.sellId);
                                fetchingData = true;
                            }
                        }
                    }
                }

            });
        }
    }

    /*====================
     * method to fetch responses
     *==========================*/
    void getAsyncResult(Bundle extras) {
        // Reads the status code, message, request type and reply JSON from the broadcast extras.
        int status = extras.getInt("status_code_async");
        String message = extras.getString("message_async");
        String type = extras.getString("type_async");
        String jsonString = extras.getString("object_async");
        // Only a viewBuyList response clears fetchingData, whether it succeeded or failed.
        // Statuses other than 1 and 2 do nothing further.
        switch (type) {
            case "viewSellUserCount":
                switch (status) {
                    case 1:
                        getBuycountResponse(jsonString, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "viewBuyAllCount":
                switch (status) {
                    case 1:
                        buyAllCountResponse(jsonString, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "viewBuyList":
                fetchingData = false;
                switch (status) {
                    case 1:
                        getrelatedProductResponse(jsonString, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            // Like replies carry the like state the server stored, which getMessageLikeResponse
            // draws.
            case "viewBuyLike":
                switch (status) {
                    case 1:
                        getMessageLikeResponse(jsonString, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            // The share sheet opens only from this reply, in getMessageShareResponse, once the
            // server has issued a share id.
            case "viewBuyShare":
                switch (status) {
                    case 1:
                        getMessageShareResponse(jsonString, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
        }

    }

    private void getBuycountResponse(String jsonString, String message) {
    }

    private void getMessageShareResponse(String jsonString, String message) {
        try {
            BuySellShareResponse buySellShareResponse = new Gson().fromJson(jsonString, BuySellShareResponse.class);
            // The share id has to be stored before onShare runs, since onShare builds it into the
            // encrypted link.
            buyshareId = buySellShareResponse.data.sellShareId;
            onShare();
            // Adds one to the cached share count and redraws it, e.g. "4" becomes "5". If the
            // counts have not loaded yet, buyAllCountResponse is null and this line throws into
            // the catch below after the share has already started, leaving the label unchanged.
            buyAllCountResponse.data.sellShareCount = String.valueOf(MethodUtils.parseCount(buyAllCountResponse.data.sellShareCount) + 1);
            tv_share.setText(TextUtils.isEmpty(buyAllCountResponse.data.sellShareCount)
                    ? "0" : MethodUtils.humanReadableCount(Long.parseLong(buyAllCountResponse.data.sellShareCount)));
        } catch (Exception e) {
            ShowLogToast.ShowLog("response error -- " + e.getMessage());
        }
    }

    void buyAllCountResponse(String jsonString, String message) {
        try {
            // Replaces the cached counts. Each label shows "0" when its count is empty and
            // otherwise the parsed number passed through humanReadableCount.
            buyAllCountResponse = new Gson().fromJson(jsonString, BuyAllCountResponse.class);
            likeCount = buyAllCountResponse.data.sellLikeCount;
            videoLikeStatus = buyAllCountResponse.data.sellLikeStatus;
            tv_share.setText(TextUtils.isEmpty(buyAllCountResponse.data.sellShareCount)
                    ? "0" : MethodUtils.humanReadableCount(Long.parseLong(buyAllCountResponse.data.sellShareCount)));
            tv_view.setText(TextUtils.isEmpty(buyAllCountResponse.data.sellViewCount)
                    ? "0" : MethodUtils.humanReadableCount(Long.parseLong(buyAllCountResponse.data.sellViewCount)));
            tv_like.setText(TextUtils.isEmpty(buyAllCountResponse.data.sellLikeCount)
                    ? "0" : MethodUtils.humanReadableCount(Long.parseLong(buyAllCountResponse.data.sellLikeCount)));
            ShowLogToast.ShowLog("videoLikeStatus---" + buyAllCountResponse.data.sellLikeStatus);
            // The tag mirrors the drawn like state; the ll_like click reads it to decide whether
            // the next request likes or unlikes.
            if (buyAllCountResponse.data.sellLikeStatus.equals("1")) {
                iv_ll_like.setImageResource(0);
                iv_ll_like.setImageResource(R.mipmap.ic_like_color);
                iv_ll_like.setTag("1");
            } else {
                iv_ll_like.setImageResource(0);
                iv_ll_like.setImageResource(R.mipmap.ic_like_gray);
                iv_ll_like.setTag("0");
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog("Video ALL like Exception--" + e.getMessage());
        }
    }

    void getMessageLikeResponse(String jsonString, String message) {
        BuyLikeResponse buyLikeResponse = new Gson().fromJson(jsonString, BuyLikeResponse.class);
        ShowLogToast.ShowLog("sellLike--" + buyLikeResponse.data.sellLike);
        // Icon and tag follow the sellLike value in the reply, not the state that was requested,
        // so the screen shows what the server stored.
        if (buyLikeResponse.data.sellLike.equals("1")) {
            iv_ll_like.setImageResource(0);
            iv_ll_like.setTag("1");
            iv_ll_like.setImageResource(R.mipmap.ic_like_color);
            // The server echoes the new like state, and the count is adjusted locally by one
            // instead of being refetched, e.g. "12" becomes "13" on like or "11" on unlike. The
            // count is only adjusted once viewBuyAllCount has loaded buyAllCountResponse, and an
            // empty count counts as 0.
            if (buyAllCountResponse != null) {
                buyAllCountResponse.data.sellLikeCount = String.valueOf((MethodUtils.parseCount(buyAllCountResponse.data.sellLikeCount) + 1));
            }
        } else {
            iv_ll_like.setImageResource(0);
            iv_ll_like.setTag("0");
            iv_ll_like.setImageResource(R.mipmap.ic_like_gray);
            if (buyAllCountResponse != null) {
                buyAllCountResponse.data.sellLikeCount = String.valueOf((MethodUtils.parseCount(buyAllCountResponse.data.sellLikeCount) - 1));
            }
        }
        // The label is redrawn only when counts exist; a like before they load changes the icon
        // but no number.
        if (buyAllCountResponse != null) tv_like.setText(!TextUtils.isEmpty(buyAllCountResponse.data.sellLikeCount)
                ? MethodUtils.humanReadableCount(Long.parseLong(buyAllCountResponse.data.sellLikeCount)) : "0");
    }

    void getrelatedProductResponse(String jsonString, String message) {
        // Appends the page to buyListData, which the adapter shares, and stores the server's
        // limit, which the scroll listeners need to be a non-zero multiple of 10 before asking for
        // more. pageNo then advances, e.g. from 0 to 1 after the first page, so the next request
        // fetches the following page and onResume stops retrying the first.
        BuyListResponse buyListResponse = new Gson().fromJson(jsonString, BuyListResponse.class);
        buyListData.addAll(buyListResponse.data);
        limit = buyListResponse.limit;
        buyRelatedProductAdapter.notifyDataSetChanged();
        pageNo++;
    }

    /*====================
     * method to set propety
     *==========================*/
    void setProperty() {
        // Lays the related products out in a two-column grid and attaches the adapter built in
        // initWidgets; nested scrolling is turned off for this list.
        rv_related_sell_product.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        rv_related_sell_product.setLayoutManager(gridLayoutManager);
        rv_related_sell_product.setAdapter(buyRelatedProductAdapter);
        rv_related_sell_product.setNestedScrollingEnabled(false);

    }

    /*====================
     * method to set OnClickListener on the view
     *==========================*/
    public void onClick() {
        tv_sell_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed; sellData is used as the number.
                Intent calIntent = new Intent(Intent.ACTION_DIAL);
                calIntent.setData(Uri.parse("tel:" + sellListData.sellData));
                startActivity(calIntent);
            }
        });

        cv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the dialer and then logs the call with the server. The dialer opens either
                // way; the log is sent only when online.
                Intent calIntent = new Intent(Intent.ACTION_DIAL);
                calIntent.setData(Uri.parse("tel:" + sellListData.sellData));
                startActivity(calIntent);

                if (new ConnectionDetector().isOnline()) {
                    // Logged through addWhatsappCall with first argument "2", while openWhatsApp
                    // sends "1" for the same post. getAsyncResult has no case for this type, so
                    // its response is ignored.
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.buyDetails").execute("2", "6", sellListData.sellId);
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
            }
        });

        cv_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWhatsApp();
            }
        });

        lr_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent calIntent = new Intent(Intent.ACTION_DIAL);
                calIntent.setData(Uri.parse("tel:" + sellListData.sellData));
                startActivity(calIntent);
            }
        });

        ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request asks for the opposite of the tag: tag "1" sends "0" to unlike, and
                // anything else sends "1". Before the counts load the tag is unset, String.valueOf
                // gives "null", and the click sends a like.
                String likeStatus;
                String tags = String.valueOf(iv_ll_like.getTag());
                if (tags.equals("1")) {
                    likeStatus = "0";
                } else {
                    likeStatus = "1";
                }
                // Offline clicks are dropped without a toast, and the icon does not change until
                // the viewBuyLike reply.
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("viewBuyLike", "com.dalvovel.buyDetails").execute(sellListData.sellId, likeStatus);
                }
            }
        });

        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only asks the server for a share id, and the sheet opens from
                // getMessageShareResponse. Offline clicks do nothing.
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("viewBuyShare", "com.dalvovel.buyDetails").execute(sellListData.sellId);
                }
            }
        });

    }

    /*=======================================
     * Shares this buy post (share type 7) with an encrypted link,
     * together with the post image when storage permissions are granted.
     =========================================*/
    void onShare() {
        // Joins post id, share id and type with "&&&", e.g. post 12 and share 34 give
        // "cId=12&&&id=34&&&typ=7". The string is encrypted with the stored key and vector and
        // placed after "sId=" in the shared link.
        String shareid = "cId=" + sellListData.sellId + "&&&id=" + buyshareId + "&&&typ=7";
        String urlname = "sId=" + Encryptor.encrypt(encodeKey, vectorKey, shareid);
        CheckPermission.CheckDefaultPermission(this, PermissionList.READ_EXTERNAL_STORAGE);
        CheckPermission.CheckDefaultPermission(this, PermissionList.WRITE_EXTERNAL_STORAGE);
        // Both storage permissions are needed before sharing with an image, except on Android 13
        // and later, where neither can be granted. If either is missing, only a permission request
        // is made and nothing is shared in this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // From N on, the post image is downloaded in the background and shared through
                // MediaStore. Earlier versions save the bitmap already held by iv_quesion_view and
                // share that file as the stream.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // DownloadImage fetches the post's sellImage url in the background and opens
                    // the share sheet itself when done, so sharing goes on after this method
                    // returns.
                    new DownloadImage().execute(sellListData.sellImage);

                } else {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // Needs the image requested in setData to have loaded into iv_quesion_view as
                    // a BitmapDrawable; otherwise this cast or getBitmap throws.
                    BitmapDrawable bitmap = (BitmapDrawable) iv_quesion_view.getDrawable();
                    Bitmap bitmapimage = bitmap.getBitmap();
                    bitmapimage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    // saveBitmapToFile gets the bitmap and the image url and returns the saved
                    // path, which is shared as a file Uri.
                    String path = MethodUtils.saveBitmapToFile(bitmapimage, sellListData.sellImage);
                    Uri uri = Uri.fromFile(new File(path));
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_TEXT,  sellListData.sellName + "\n" + sellListData.sellDescription + "\nhttp://www.share-app.example/itemshare?" + urlname);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(share, "Share via"));
                }

            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PermissionList.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    PermissionList.READ_EXTERNAL_STORAGE);
        }

    }

    /*--------WhatsApp Call----------*/
    public void openWhatsApp() {
        try {
            // The contact number from sellData gets a fixed "91" prefix and goes into a WhatsApp
            // send link with a preset message text; ACTION_VIEW lets any app that handles the link
            // open it.
            String number = "91" + sellListData.sellData;
            Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
            whatsappIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + number + "&text=" + "From : FarmLink"));
            startActivity(whatsappIntent);

            if (new ConnectionDetector().isOnline()) {
                // Logs the WhatsApp contact with first argument "1"; getAsyncResult has no case
                // for this type, so the reply is ignored.
                new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.buyDetails").execute("1", "6", sellListData.sellId);
            } else {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            // An ActivityNotFoundException, when nothing can open the link, lands here before the
            // server log is sent.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose items onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_whatsapp_call, menu);
        MenuItem whatsapp = menu.findItem(R.id.menu_whatsapp);
        MenuItem mail = menu.findItem(R.id.menu_mail);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each case breaks and then falls through to the superclass call, which sees every
        // selection.
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves like Back, with the same exit animation.
                onBackPressed();
                break;
            case R.id.action_call:
                // Same dial-and-log sequence as the cv_call click, with first argument "2".
                Intent calIntent = new Intent(Intent.ACTION_DIAL);
                calIntent.setData(Uri.parse("tel:" + sellListData.sellData));
                startActivity(calIntent);

                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.buyDetails").execute("2", "6", sellListData.sellId);
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }

                break;
            case R.id.menu_mail:
                try {
                    // sellData is used as the mailto address here, with fixed subject and body
                    // extras.
                    Intent mailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + sellListData.sellData));
                    mailIntent.putExtra(Intent.EXTRA_SUBJECT, "your_subject");
                    mailIntent.putExtra(Intent.EXTRA_TEXT, "your_text");
                    startActivity(mailIntent);
                } catch (ActivityNotFoundException e) {

                    // Reached when no app handles mailto; the toast uses the application context.
                    ShowLogToast.ShowToast(mContext, "something went wrong", Toast.LENGTH_LONG);
                }
                break;
            case R.id.menu_whatsapp:

                openWhatsApp();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /*====================
     * method to initilize widget & layout inflater
     *==========================*/
    public void initWidgets() {
        // Every id must exist in activity_buy_detail_list. findViewById returns null for a missing
        // id, and the screen then fails later when that view is used.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_product_name = (TextView) findViewById(R.id.tv_product_name);
        tv_sell_action = (TextView) findViewById(R.id.tv_sell_action);
        tv_sell_data = (TextView) findViewById(R.id.tv_sell_data);
        tv_description = (TextView) findViewById(R.id.tv_description);
        tv_owner_name = (TextView) findViewById(R.id.tv_owner_name);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_view = (TextView) findViewById(R.id.tv_view);
        tv_like = (TextView) findViewById(R.id.tv_like);
        tv_share = (TextView) findViewById(R.id.tv_share);
        tv_catagary_name = (TextView) findViewById(R.id.tv_catagary_name);
        tv_product_date = (TextView) findViewById(R.id.tv_product_date);
        tv_total_price_display = (TextView) findViewById(R.id.tv_total_price_display);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        tv_like_display = (TextView) findViewById(R.id.tv_like_display);
        tv_view_display = (TextView) findViewById(R.id.tv_view_display);
        tv_share_display = (TextView) findViewById(R.id.tv_share_display);
        tv_call_display = (TextView) findViewById(R.id.tv_call_display);
        tv_product_price_display = (TextView) findViewById(R.id.tv_product_price_display);
        tv_address_display = (TextView) findViewById(R.id.tv_address_display);
        tv_description_display = (TextView) findViewById(R.id.tv_description_display);
        tv_city_display = (TextView) findViewById(R.id.tv_city_display);
        tv_state_display = (TextView) findViewById(R.id.tv_state_display);
        tv_mobile_number_display = (TextView) findViewById(R.id.tv_mobile_number_display);
        tv_owner_name_display = (TextView) findViewById(R.id.tv_owner_name_display);
        tv_catagary_display = (TextView) findViewById(R.id.tv_catagary_display);
        tv_product_name_display = (TextView) findViewById(R.id.tv_product_name_display);
        tv_date_display = (TextView) findViewById(R.id.tv_date_display);
        tv_dimension = (TextView) findViewById(R.id.tv_dimension);
        tv_state_string = (TextView) findViewById(R.id.tv_state_string);
        tv_village = (TextView) findViewById(R.id.tv_village);
        tv_village_string = (TextView) findViewById(R.id.tv_village_string);
        tv_whatsapp_message = (TextView) findViewById(R.id.tv_whatsapp_message);
        tv_call = (TextView) findViewById(R.id.tv_call);

        viewpager_sell = (ViewPager) findViewById(R.id.viewpager_sell);

        lr_call = (LayoutRipple) findViewById(R.id.lr_call);

        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        ll_like = (LinearLayout) findViewById(R.id.ll_like);
        iv_ll_like = (ImageView) findViewById(R.id.iv_ll_like);

        cv_whatsapp = (CardView) findViewById(R.id.cv_whatsapp);
        cv_call = (CardView) findViewById(R.id.cv_call);

        rv_related_sell_product = (RecyclerView) findViewById(R.id.rv_related_sell_product);
        circleIndicator_sell = (CircleIndicator) findViewById(R.id.circleIndicator_sell);

        //Instantiate  the holder variables
        iv_quesion_view = new ImageView(BuyDetailListActivity.this);

        //Intantiate the adapters
        buyRelatedProductAdapter = new BuyRelatedProductAdapter(BuyDetailListActivity.this, buyListData);


    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, and the transition call right after it sets
        // the exit animation.
        super.onBackPressed();
        //Set animations on activity finish
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
        finish();
    }

    /* Whether the receiver for async task results is registered */
    boolean receiverRegistered = false;

    @Override
    public void onResume() {
        super.onResume();
        //Register the response broadcast receiver
        if (!receiverRegistered) {
            // On the first resume showviews has already registered the receiver, so this registers
            // it again only after onStop.
            ContextCompat.registerReceiver(this, buyDetailReceiver, new IntentFilter("com.dalvovel.buyDetails"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        /* Request the first page again if its response was missed while stopped */
        if (pageNo == 0 && !fetchingData && sellListData != null && new ConnectionDetector().isOnline()) {
            // On first launch showviews has already set fetchingData, so nothing is sent here.
            // After an offline start, this fetches the first page on a later resume once the
            // device is online.
            new GetDataAsyncTask("viewBuyList", "com.dalvovel.buyDetails").execute(sellListData.sellCategoryId, String.valueOf(pageNo), "", "0", "-1", "-1", sellListData.sellKeyword, sellListData.sellId);
            fetchingData = true;
        }
    }

    /* A related product opens another of these screens on the same action: a hidden one stops listening */
    @Override
    public void onStop() {
        super.onStop();
        if (receiverRegistered) {
            unregisterReceiver(buyDetailReceiver);
            receiverRegistered = false;
        }
        // A response that arrives while stopped is lost, so no request is counted as pending.
        fetchingData = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer thread so it no longer posts page changes for a destroyed pager.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Listens for "com.dalvovel.buyDetails"; only extras with broadcast_type "ASYNC_TASK" reach
     * getAsyncResult, and other types are ignored.
     */
    private BroadcastReceiver buyDetailReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle resultData = intent.getExtras();
            if (resultData != null) {
                String broadcastType = resultData.getString("broadcast_type");
                switch (broadcastType) {
                    case "ASYNC_TASK":
                        getAsyncResult(resultData);
                        break;

                }
            }

        }

    };

    /*-----------Image url to bitmap-------------*/
    private class DownloadImage extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            String imagepath = "";
            try {
                URL url = new URL(strings[0]);
                // try-with-resources closes the url stream once the bitmap is decoded.
                try (InputStream in = url.openStream()) {
                    Bitmap image = BitmapFactory.decodeStream(in);
                    String path = MethodUtils.saveBitmapToFile(image, strings[0]);
                    imagepath = path;
                }
            } catch (Exception e) {
                ShowLogToast.ShowLog("Download image--" + e.getMessage());
            }
            return imagepath;
        }

        @Override
        protected void onPostExecute(String s) {
            /*---Image-Combine url Encode string---*/

            try {
                String path;
                // Runs on the main thread after the download and builds the same encrypted link as
                // onShare, using the share id stored by the last share reply.
                String shareid = "cId=" + sellListData.sellId + "&&&id=" + buyshareId + "&&&typ=7";
                String urlname = "sId=" + Encryptor.encrypt(encodeKey, vectorKey, shareid);
                if (s != "") {
                    path = s;
                    // insertImage copies the saved file into the device's image store and returns
                    // a content Uri string, which the receiving app can read with the grant flag
                    // set below.
                    Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), path, "IMG_" + System.currentTimeMillis(), null));
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setAction(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.putExtra(Intent.EXTRA_TEXT, sellListData.sellName + "\n" + sellListData.sellDescription + "\nhttp://www.share-app.example/itemshare?" + urlname);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(share, "FarmLink"));

                } else {
                    // With no image path the post is shared as text only, with the same text and
                    // link.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setAction(Intent.ACTION_SEND);
                    share.setType("text/*");

                    share.putExtra(Intent.EXTRA_TEXT, sellListData.sellName + "\n" + sellListData.sellDescription + "\nhttp://www.share-app.example/itemshare?" + urlname);
                    startActivity(Intent.createChooser(share, "FarmLink"));

                }

            } catch (Exception e) {
                // A failure while building or starting the share is logged, and no share sheet
                // opens.
                ShowLogToast.ShowLog("onPostExecute image--" + e.getMessage());
            }


        }
    }
}
