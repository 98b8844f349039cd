/*
 * Shows one sell post that arrives as a JSON extra and fills the screen from that post and from
 * strings saved in preferences. It also pages through the post's pictures on a timer and fetches
 * the post's view, like and share counts. Every network call goes through GetDataAsyncTask, and
 * each result comes back as a broadcast. sellDetailReceiver catches it and getAsyncResult routes
 * it by task type to a handler, which updates the counts or the like icon, starts the share flow,
 * or closes the screen after a sold-out call. The handlers share three pieces of state:
 * sellListData, the cached buyAllCountResponse, and the tag on iv_ll_like, which records whether
 * the post is liked. The receiver is registered before the first task starts, and onDestroy
 * cancels the timer and unregisters the receiver.
 */
package com.dalvovel;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dalvovel.adapter.SellDetailViewPagerAdapter;
import com.dalvovel.dto.BuyAllCountResponse;
import com.dalvovel.dto.BuyLikeResponse;
import com.dalvovel.dto.BuySellShareResponse;
import com.dalvovel.dto.SellListData;
import com.dalvovel.dto.SelluserImageData;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.CheckPermission;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.Encryptor;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.PermissionList;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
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
 * _NO_INTERNET_MESSAGE and _SERVER_ERROR are not declared in this class, so they must be inherited
 * from BaseActivity or the two implemented interfaces.
 */
public class SellDetailListActivity extends BaseActivity implements Utils, TranslatedStringsUtils {

    Toolbar toolbar;
    TextView tv_owner_name, tv_product_name, tv_state, tv_city, tv_price, tv_catagary_name, tv_sell_data, tv_description,
            tv_status, tv_view, tv_like, tv_like_display, tv_share, tv_mobile_no_display, tv_price_display, tv_description_display, tv_view_display,
            tv_city_display, tv_address_display, tv_state_display, tv_sell_action, tv_owner_name_display, tv_catagary_name_display, tv_product_name_display,
            tv_share_display, tv_sell_action_display, tv_reason, tv_dimension, tv_sold_out, tv_sold_out_text, tv_total_price,
            tv_total_price_display, tv_address;

    Context mContext;
    /**
     * These fields are read once in onCreate from SharedPreferencesDalvoVel with an empty default,
     * so a missing key shows as empty text rather than failing. encodeKey and vectorKey are used
     * only to encrypt the share parameters.
     */
    String userId, encodeKey, vectorKey, mobileNo, productName, catagaryString, addressString, stateString, cityString,
            detailString, productPrice, soldOut, descriptionString, buyshareId, totalStock, Buy_Sell_Post_Total_Stock_Not_Available;
    BuyAllCountResponse buyAllCountResponse;
    SellListData sellListData;
    ImageView iv_quesion_view, iv_ll_like;
    ViewPager viewpager_sell;
    SellDetailViewPagerAdapter mViewPagerAdapter;
    CircleIndicator circleIndicator_sell;
    LinearLayout ll_share, ll_like;
    LayoutRipple lr_sold_out;
    String likeCount, videoLikeStatus;
    String title = "";
    /**
     * Holds the index of the next page the auto-scroll will show. It wraps back to 0 once it
     * reaches the number of pictures.
     */
    int currentPage = 0;
    /**
     * Filled from the post's images in onCreate. It is handed to the pager adapter and also sets
     * the wrap point of the auto-scroll.
     */
    List<SelluserImageData> sellPictures = new ArrayList<>();
    /**
     * Created in autoScrollViewPager and cancelled in onDestroy, so that its thread stops posting
     * page changes after the screen is gone.
     */
    Timer timer;
    /**
     * showviews, soldIteam and onResume all register the same receiver, and this flag keeps them
     * from registering it twice. onDestroy unregisters only while it is set.
     */
    boolean receiverRegistered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_sell_detail_list);
        try {
            // This application context is used only for toasts.
            mContext = getApplicationContext();
            userId = SharedPreferencesDalvoVel.getString("uId", "");
            encodeKey = SharedPreferencesDalvoVel.getString("encodeKey", "");
            vectorKey = SharedPreferencesDalvoVel.getString("vectorKey", "");
            mobileNo = SharedPreferencesDalvoVel.getString("mobile_number", "");
            productName = SharedPreferencesDalvoVel.getString("product_name", "");
            catagaryString = SharedPreferencesDalvoVel.getString("catagary", "");
            addressString = SharedPreferencesDalvoVel.getString("address", "");
            stateString = SharedPreferencesDalvoVel.getString("state", "");
            cityString = SharedPreferencesDalvoVel.getString("city", "");
            detailString = SharedPreferencesDalvoVel.getString("details", "");
            productPrice = SharedPreferencesDalvoVel.getString("product_price", "");
            soldOut = SharedPreferencesDalvoVel.getString("sold_out", "");
            descriptionString = SharedPreferencesDalvoVel.getString("description", "");
            totalStock = SharedPreferencesDalvoVel.getString("Buy_Sell_Post_Total_Stock", "");
            Buy_Sell_Post_Total_Stock_Not_Available = SharedPreferencesDalvoVel.getString("Buy_Sell_Post_Total_Stock_Not_Available", "");


            // The post must arrive as a JSON string under "sellListData". Without it sellListData
            // stays null, the first step that reads it throws, and the catch below only logs the
            // error, leaving the screen unfilled.
            final Bundle extras = getIntent().getExtras();
            if (extras != null) {
                String value = extras.getString("sellListData", null);
                sellListData = new Gson().fromJson(value, SellListData.class);
                sellPictures.addAll(sellListData.sellUserImage);
            }
            // initWidgets must run first because every later step writes to views. setRecentItem
            // must run before autoScrollViewPager so the pager already has an adapter when the
            // timer fires. If any step throws, the remaining steps are skipped.
            initWidgets();
            setActionbar();
            showviews();
            setPrefaranceString();
            setRecentItem();
            autoScrollViewPager();
            setData();
            onClick();

        } catch (Exception e) {
            ShowLogToast.ShowLog("Sell details Activity Error: " + e.getMessage());
        }
    }

    /**
     * Writes the preference strings into the label views. tv_dimension gets " : " appended, so a
     * stored value "X" shows as "X : ".
     */
    void setPrefaranceString() {

        tv_mobile_no_display.setText(mobileNo);
        tv_product_name_display.setText(productName);
        tv_catagary_name_display.setText(catagaryString);
        tv_address_display.setText(addressString);
        tv_state_display.setText(stateString);
        tv_city_display.setText(cityString);
        tv_dimension.setText(detailString + " : ");
        tv_price_display.setText(productPrice);
        tv_sold_out_text.setText(soldOut);
        tv_description_display.setText(descriptionString);
        tv_total_price_display.setText(totalStock);
    }

    void setActionbar() {
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // The toolbar title is the same "details" preference string that labels tv_dimension.
        actionBar.setTitle(detailString);
    }

    public void setRecentItem() {
        // The indicator is attached after the adapter is set, so it can read the page count from
        // the pager.
        mViewPagerAdapter = new SellDetailViewPagerAdapter(this, sellPictures);
        viewpager_sell.setAdapter(mViewPagerAdapter);
        circleIndicator_sell.setViewPager(viewpager_sell);
    }

    /**
     * Cycles the pictures every 4000 ms, starting after 500 ms. The Timer runs on its own thread
     * and only posts Update to a Handler created here, so setCurrentItem runs on the thread that
     * called onCreate. With 3 pictures the pages go 0, 1, 2. Then currentPage reaches 3, is reset
     * to 0, and the cycle repeats.
     */
    public void autoScrollViewPager() {

        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // With no pictures the size is 0, so this resets the index on every tick and the
                // pager stays on page 0.
                if (currentPage == sellPictures.size()) {
                    currentPage = 0;
                }
                // The post-increment shows the current page first and then moves the index on, so
                // the wrap check above sees the value after the last page.
                viewpager_sell.setCurrentItem(currentPage++, true);
            }
        };

        timer = new Timer(); // This will create a new Thread
        timer.schedule(new TimerTask() { // task to be scheduled

            @Override
            public void run() {
                handler.post(Update);
            }
        }, 500, 4000);
    }

    /**
     * Copies the parsed post into the detail views. It relies on sellListData being non-null.
     */
    public void setData() {
        tv_product_name.setText(sellListData.sellName);
        tv_owner_name.setText(sellListData.sellOwnerName);
        tv_city.setText(sellListData.sellDistrictName);
        tv_catagary_name.setText(sellListData.sellCategoryName);
        tv_state.setText(sellListData.sellStateName);
        tv_sell_data.setText(sellListData.sellData);
        tv_description.setText(sellListData.sellDescription);
        // A sellPrice of 20 and a sellTypeName of "Kg" show as " Rs.20 / Kg".
        tv_price.setText(" Rs." + sellListData.sellPrice + " / " + sellListData.sellTypeName);
        tv_address.setText(sellListData.sellAddress);

        // An empty or missing stock shows the preference text for stock not available. Otherwise
        // the stock is followed by the unit name, so "50" and "Kg" show as "50 Kg".
        if (TextUtils.isEmpty(sellListData.sellPostTotalStock)) {
            tv_total_price.setText(Buy_Sell_Post_Total_Stock_Not_Available);
        } else {
            tv_total_price.setText(sellListData.sellPostTotalStock + " " + sellListData.sellTypeName);
        }

        // Reads the first picture when the post has one. iv_quesion_view is
        // created in code rather than taken from the layout, and it holds the image that the share
        // path before API 24 takes as a bitmap.
        if (!sellListData.sellUserImage.isEmpty()) {
            MethodUtils.downloadAndShowImage(sellListData.sellUserImage.get(0).sellItemImage, iv_quesion_view, getResources().getDrawable(R.drawable.circle_progress));
        }

        // A sellStatus of "1" or "3" shows sellMessage with a " * " prefix, and every other status
        // hides the reason row. A null sellStatus throws here.
        if (sellListData.sellStatus.equals("1") || sellListData.sellStatus.equals("3")) {
            tv_reason.setVisibility(View.VISIBLE);
            tv_reason.setText(" * " + sellListData.sellMessage);
        } else {
            tv_reason.setVisibility(View.GONE);
        }

    }

    /**
     * The receiver is registered before either task starts, so no result broadcast can arrive
     * unheard. Each task checks connectivity on its own, so when offline the no-internet toast
     * appears twice.
     */
    private void showviews() {
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, sellDetailReceiver, new IntentFilter("com.dalvovel.videolist"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        if (new ConnectionDetector().isOnline()) {
            // Only viewBuyAllCount has a case in getAsyncResult, so the broadcast returned by this
            // task reaches no handler on this screen.
            new GetDataAsyncTask("viewSellUserCount", "com.dalvovel.videolist").execute(sellListData.sellId);
        } else {
            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
        }
        if (new ConnectionDetector().isOnline()) {

            new GetDataAsyncTask("viewBuyAllCount", "com.dalvovel.videolist").execute(sellListData.sellId);
        } else {
            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
        }
    }

    /**
     * Marks the post sold by sending its sellId with status "2". A status-1 result routes to
     * getBuycountResponse, which closes the screen.
     */
    private void soldIteam() {
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, sellDetailReceiver, new IntentFilter("com.dalvovel.videolist"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        if (new ConnectionDetector().isOnline()) {
            new GetDataAsyncTask("sellSoldOut", "com.dalvovel.videolist").execute(sellListData.sellId, "2");

        } else {
            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
        }
    }

    /**
     * Every GetDataAsyncTask result for this screen comes back as a broadcast with action
     * "com.dalvovel.videolist", and only those tagged "ASYNC_TASK" are handled. A missing
     * "broadcast_type" makes the string switch throw.
     */
    private BroadcastReceiver sellDetailReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            final Bundle extras = intent.getExtras();
            if (extras != null) {
                String trackingType = extras.getString("broadcast_type");
                switch (trackingType) {
                    case "ASYNC_TASK":
                        getAsyncResult(extras);
                        break;
                }
            }
        }
    };

    /**
     * Dispatches first on type_async and then on status_code_async. Status 1 goes to that type's
     * handler, status 2 shows the server-error toast, and any other code does nothing. Types with
     * no case, such as viewSellList and viewSellUserCount, are ignored. A missing type_async makes
     * the string switch throw.
     */
    void getAsyncResult(Bundle extras) {
        final int statusCode = extras.getInt("status_code_async");
        String message = extras.getString("message_async");
        String asyncTaskType = extras.getString("type_async");
        String object = extras.getString("object_async");
        switch (asyncTaskType) {
            case "sellSoldOut":
                switch (statusCode) {
                    case 1:
                        getBuycountResponse(object, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "viewBuyLike":
                switch (statusCode) {
                    case 1:

                        getMessageLikeResponse(object, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "viewBuyShare":
                switch (statusCode) {
                    case 1:
                        getMessageShareResponse(object, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);

                        break;
                }
                break;
            case "viewBuyAllCount":
                switch (statusCode) {
                    case 1:
                        buyAllCountResponse(object, message);
                        break;
                    case 2:

                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);

                        break;
                }
                break;
        }
    }

    /**
     * Parses the counts into buyAllCountResponse, which the like and share handlers later adjust
     * in place. An empty count shows "0", and any other value goes through humanReadableCount. A
     * non-numeric count throws, the catch logs it, and the views after that point keep their old
     * text.
     */
    void buyAllCountResponse(String object, String message) {
        try {
            buyAllCountResponse = new Gson().fromJson(object, BuyAllCountResponse.class);
            likeCount = buyAllCountResponse.data.sellLikeCount;
            videoLikeStatus = buyAllCountResponse.data.sellLikeStatus;

            tv_share.setText(TextUtils.isEmpty(buyAllCountResponse.data.sellShareCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(buyAllCountResponse.data.sellShareCount)));
            tv_view.setText(TextUtils.isEmpty(buyAllCountResponse.data.sellViewCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(buyAllCountResponse.data.sellViewCount)));
            tv_like.setText(TextUtils.isEmpty(buyAllCountResponse.data.sellLikeCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(buyAllCountResponse.data.sellLikeCount)));

            ShowLogToast.ShowLog("videoLikeStatus---" + buyAllCountResponse.data.sellLikeStatus);


            // Only a sellLikeStatus of "1" counts as liked. The tag set here is what the like
            // click listener reads to decide whether to send a like or an unlike.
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

    /**
     * Adjusts the cached like count by one instead of fetching it again: liking at 12 gives 13,
     * unliking at 12 gives 11. The count is only adjusted once buyAllCountResponse is loaded, an
     * empty count counts as 0, and unlike the other handlers there is no catch here.
     */
    void getMessageLikeResponse(String object, String message) {
        boolean value = false;
        BuyLikeResponse messageLikeResponse = new Gson().fromJson(object, BuyLikeResponse.class);
        // The server's sellLike value after the toggle decides the icon and the tag: "1" means the
        // post is now liked.
        value = messageLikeResponse.data.sellLike.equals("1");
        if (value) {

            iv_ll_like.setImageResource(0);
            iv_ll_like.setTag("1");
            iv_ll_like.setImageResource(R.mipmap.ic_like_color);
            if (buyAllCountResponse != null) {
                buyAllCountResponse.data.sellLikeCount = (MethodUtils.parseCount(buyAllCountResponse.data.sellLikeCount) + 1) + "";
            }
        } else {
            iv_ll_like.setImageResource(0);
            iv_ll_like.setTag("0");
            iv_ll_like.setImageResource(R.mipmap.ic_like_gray);
            if (buyAllCountResponse != null) {
                buyAllCountResponse.data.sellLikeCount = (MethodUtils.parseCount(buyAllCountResponse.data.sellLikeCount) - 1) + "";
            }
        }
        if (buyAllCountResponse != null) {
            tv_like.setText(!TextUtils.isEmpty(buyAllCountResponse.data.sellLikeCount) ? MethodUtils.humanReadableCount(Long.parseLong(buyAllCountResponse.data.sellLikeCount)) : "0");
        }
    }

    /**
     * Stores the share id before calling onShare, because onShare builds the share parameters from
     * it. The share count is bumped only after the share flow has started. If the counts never
     * loaded, or the post has no picture, the exception is caught here and the count is not
     * bumped.
     */
    private void getMessageShareResponse(String object, String message) {
        try {
            BuySellShareResponse messageShareResponse = new Gson().fromJson(object, BuySellShareResponse.class);

            buyshareId = messageShareResponse.data.sellShareId;
            onShare();
            buyAllCountResponse.data.sellShareCount = (MethodUtils.parseCount(buyAllCountResponse.data.sellShareCount) + 1) + "";
            tv_share.setText(TextUtils.isEmpty(buyAllCountResponse.data.sellShareCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(buyAllCountResponse.data.sellShareCount)));
        } catch (Exception e) {
            ShowLogToast.ShowLog("response error -- " + e.getMessage());
        }
    }

    void onShare() {
        // The parameters are joined with "&&&". For a sellId of 15 and a share id of 9 they read
        // "cId=15&&&id=9&&&typ=7", which is then encrypted and prefixed with "sId=".
        String params = "cId=" + sellListData.sellId + "&&&id=" + buyshareId + "" + "&&&typ=" + "7";
        String input = "sId=" + Encryptor.encrypt(encodeKey, vectorKey, params);
        // Both storage permissions must be granted before sharing, except on Android 13 and later,
        // where neither can be granted. If either is missing it is requested below, and this call
        // returns without sharing.
        CheckPermission.CheckDefaultPermission(this, PermissionList.READ_EXTERNAL_STORAGE);
        CheckPermission.CheckDefaultPermission(this, PermissionList.WRITE_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                // API 24 and later download the first picture in the background and share it
                // through MediaStore. Older versions take the bitmap already shown in
                // iv_quesion_view and share it as a file Uri. Both paths read the first picture,
                // so a post with no pictures throws here.
                if (Build.VERSION.SDK_INT >= 24) {
                    new DownloadImage().execute(sellListData.sellUserImage.get(0).sellItemImage);
                } else {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // The cast needs the image to have finished loading into iv_quesion_view as a
                    // BitmapDrawable. Before that the drawable is not a bitmap and this line
                    // throws.
                    Bitmap b = ((BitmapDrawable) iv_quesion_view.getDrawable()).getBitmap();
                    b.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    Uri bitmapUri = Uri.fromFile(new File(MethodUtils.saveBitmapToFile(b, sellListData.sellUserImage.get(0).sellItemImage)));
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");

                    intent.putExtra(Intent.EXTRA_TEXT, sellListData.sellDescription + "\nhttp://www.share.example/share?" + input);
                    intent.putExtra(Intent.EXTRA_STREAM, bitmapUri);
                    startActivity(Intent.createChooser(intent, "Share via"));
                }
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionList.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PermissionList.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Wires up the four interactive views. Each listener reads sellListData at click time.
     */
    public void onClick() {
        tv_sell_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with sellData filled in as the number, so no
                // call permission is needed.
                callIntent.setData(Uri.parse("tel:" + sellListData.sellData));
                startActivity(callIntent);
            }
        });

        lr_sold_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soldIteam();
            }
        });
        ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request asks for the opposite of the current state. A tag of "1" (liked)
                // sends "0" to unlike, and any other tag sends "1". Before the counts load the tag
                // is unset, so a click sends a like.
                String action = "0";
                if ("1".equals(iv_ll_like.getTag())){
                    action ="0";
                }else {
                    action ="1";
                }
                // When offline, the like and share clicks do nothing and show no toast.
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("viewBuyLike", "com.dalvovel.videolist").execute(sellListData.sellId, action);

                }
            }
        });
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (new ConnectionDetector().isOnline()) {
                    // The share sheet does not open on this click. It opens only after the server
                    // returns a share id and getMessageShareResponse calls onShare.
                    new GetDataAsyncTask("viewBuyShare", "com.dalvovel.videolist").execute(sellListData.sellId);

                }
            }
        });
    }

    /**
     * Downloads and saves the first picture off the main thread. It returns the saved path, or ""
     * if anything fails, and that value picks between sharing the image and sharing text only.
     */
    private class DownloadImage extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            String URL = strings[0];
            String imgPath = "";
            // try-with-resources closes the stream whether decoding succeeds or fails.
            try (InputStream inputStream = new URL(URL).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                imgPath = MethodUtils.saveBitmapToFile(bitmap, URL);
            } catch (Exception e) {
                ShowLogToast.ShowLog("Download image--" + e.getMessage());
                imgPath = "";
            }
            return imgPath;
        }

        @Override
        protected void onPostExecute(String imgPath) {
            try {
                String params = "cId=" + sellListData.sellId + "&&&id=" + buyshareId + "" + "&&&typ=" + "7";
                String input = "sId=" + Encryptor.encrypt(encodeKey, vectorKey, params);

                if (imgPath != "") {
                    // insertImage copies the saved file into the MediaStore image collection and
                    // returns a content Uri string. That Uri is what the receiving app reads.
                    Uri screenshotUri = Uri.parse(MediaStore.Images.Media.insertImage(
                            getContentResolver(), imgPath,
                            "IMG_" + System.currentTimeMillis(), null));
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.setType("image/*");
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, sellListData.sellDescription + "\nhttp://www.share.example/share?" + input);

                    // Lets the chosen app read the shared Uri without holding storage permission
                    // itself.
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(sharingIntent, "MarketApp"));
                } else {
                    // When the download or save fails, only the description and link are shared,
                    // as text.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.setType("text/*");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, sellListData.sellDescription + "\nhttp://www.share.example/share?" + input);

                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(sharingIntent, "MarketApp"));
                }
            } catch (Exception e) {
                ShowLogToast.ShowLog("onPostExecute image--" + e.getMessage());
            }
        }

    }

    /**
     * Called when the sold-out request succeeds. It leaves the screen through onBackPressed, so
     * the exit animation matches the back button.
     */
    private void getBuycountResponse(String object, String message) {
        try {
            onBackPressed();
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_edit, menu);
        final MenuItem edit = menu.findItem(R.id.menu_edit);
        // The edit item is hidden when sellStatus is "2", the same value soldIteam sends to mark a
        // post sold.
        if (sellListData.sellStatus.equals("2")) {
            edit.setVisible(false);
        } else {
            setVisible(true);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.menu_edit:
                Intent intent = new Intent(this, EditSellDetailListActivity.class);
                // The edit screen receives only the sellId.
                intent.putExtra("sellId", sellListData.sellId);
                startActivity(intent);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Every view used by the other methods is looked up here, so a view missing from the layout
     * leaves its field null.
     */
    public void initWidgets() {
        toolbar = findViewById(R.id.toolbar);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_product_name = (TextView) findViewById(R.id.tv_product_name);
        tv_sell_action = (TextView) findViewById(R.id.tv_sell_action);
        tv_sell_data = (TextView) findViewById(R.id.tv_sell_data);
        tv_description = (TextView) findViewById(R.id.tv_description);
        tv_owner_name = (TextView) findViewById(R.id.tv_owner_name);
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_catagary_name = (TextView) findViewById(R.id.tv_catagary_name);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_view = (TextView) findViewById(R.id.tv_view);
        tv_like = (TextView) findViewById(R.id.tv_like);
        tv_share = (TextView) findViewById(R.id.tv_share);
        tv_reason = (TextView) findViewById(R.id.tv_reason);
        tv_like_display = (TextView) findViewById(R.id.tv_like_display);
        tv_view_display = (TextView) findViewById(R.id.tv_view_display);
        tv_share_display = (TextView) findViewById(R.id.tv_share_display);
        tv_sold_out = (TextView) findViewById(R.id.tv_sold_out);
        tv_price_display = (TextView) findViewById(R.id.tv_price_display);
        tv_address_display = (TextView) findViewById(R.id.tv_address_display);
        tv_description_display = (TextView) findViewById(R.id.tv_description_display);
        tv_city_display = (TextView) findViewById(R.id.tv_city_display);
        tv_state_display = (TextView) findViewById(R.id.tv_state_display);
        tv_mobile_no_display = (TextView) findViewById(R.id.tv_mobile_no_display);
        tv_sell_action_display = (TextView) findViewById(R.id.tv_sell_action_display);
        tv_owner_name_display = (TextView) findViewById(R.id.tv_owner_name_display);
        tv_catagary_name_display = (TextView) findViewById(R.id.tv_catagary_name_display);
        tv_product_name_display = (TextView) findViewById(R.id.tv_product_name_display);
        tv_dimension = (TextView) findViewById(R.id.tv_dimension);
        tv_sold_out_text = (TextView) findViewById(R.id.tv_sold_out_text);
        tv_total_price_display = (TextView) findViewById(R.id.tv_total_price_display);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        lr_sold_out = (LayoutRipple) findViewById(R.id.lr_sold_out);
        tv_address = (TextView) findViewById(R.id.tv_address);

        viewpager_sell = (ViewPager) findViewById(R.id.viewpager_sell);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        ll_like = (LinearLayout) findViewById(R.id.ll_like);
        iv_ll_like = (ImageView) findViewById(R.id.iv_ll_like);
        circleIndicator_sell = (CircleIndicator) findViewById(R.id.circleIndicator_sell);

        // Built in code rather than taken from the layout.
        iv_quesion_view = new ImageView(this);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // The transition must be set right after the activity starts finishing for the
        // left_in/right_out animation to replace the default one.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is unregistered only in onDestroy, so this registers it only if no earlier
        // step has done so.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, sellDetailReceiver, new IntentFilter("com.dalvovel.videolist"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        // Sends "-1" as the only argument. getAsyncResult has no case for viewSellList, so nothing
        // on this screen acts on the result.
        new GetDataAsyncTask("viewSellList", "com.dalvovel.videolist").execute("-1");
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer first stops further page changes being posted to a screen that is
        // being destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
        // Unregistering only while the flag is set avoids the exception thrown when a receiver
        // that is not registered is unregistered.
        if (receiverRegistered) {
            unregisterReceiver(sellDetailReceiver);
            receiverRegistered = false;
        }
    }
}
