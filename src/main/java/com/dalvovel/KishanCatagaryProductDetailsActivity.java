/*
 * Shows one advertised product, parsed from JSON in the launching intent, and fills its views from
 * that data and from text stored in preferences. It offers dial, WhatsApp and share actions, plus
 * a button whose behaviour depends on the product's action code. onCreate reads preferences and
 * the extra, then runs initWidgets, setActionbar, showviews, setData and onClick in that order,
 * because each later step uses the views or the parsed advertiseBannerData. Requests run through
 * GetDataAsyncTask, and their replies on "com.dalvovel.videolist" reach productDetailReceiver,
 * which passes them to getAsyncResult. Sharing is two steps: the share reply supplies
 * advtsShareId, and only then does onShare build an encrypted link and send it with the product
 * image.
 */
package com.dalvovel;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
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
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dalvovel.dto.AdvertiseBannerData;
import com.dalvovel.dto.AdvertiseShareResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.CheckPermission;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.Encryptor;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.PermissionList;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.LayoutRipple;
import com.dalvovel.views.TouchImageView;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * Screen for one advertised product. The product arrives as JSON in the "sellListData" extra.
 * Replies to background requests come back as broadcasts on "com.dalvovel.videolist" and are
 * routed by their "type_async" value.
 */
public class KishanCatagaryProductDetailsActivity extends BaseActivity implements Utils {
    LinearLayout ll_share, ll_like;
    LayoutRipple lr_dvd_sell;
    CardView cv_howtouse, cv_whatsapp, cv_call;
    ImageView iv_ll_like, iv_product_img, iv_quesion_view;
    TextView tv_price, tv_product_name, tv_company_name, tv_dvd_sell_description, tv_how_to_use, tv_description,
            tv_product_form_name, tv_whatsapp_message, tv_call, tv_description_display, tv_how_use_display,
            tv_product_type_display;
    FrameLayout fl_call_hint, fl_whatsapp_hint, fl_share_hint;
    /**
     * Filled from preferences in onCreate. encodeKey and vectorKey are the key and vector given to
     * Encryptor.encrypt whenever the share link is built.
     */
    String userId, encodeKey, vectorKey, title = "", whatsAppstring, callstring, productFromString, howtoUseString, buyKishanString;
    /**
     * Set in onCreate from the "sellListData" extra. It stays null when there are no extras, so
     * the first field access throws and onCreate's catch stops the remaining setup.
     */
    AdvertiseBannerData advertiseBannerData;
    Toolbar toolbar;
    /**
     * Holds the application context, which is used for toasts and for this app's package name in
     * the store link.
     */
    Context mContext;
    ViewPager viewpager_sell;
    /**
     * Holds "-1" until a share reply from the server replaces it. onShare and
     * DownloadImage.onPostExecute read it at the moment they run, so the link carries the most
     * recent id.
     */
    String advtsShareId = "-1";
    /**
     * Guards against registering productDetailReceiver twice, since both showviews and onResume
     * register it. It is set to true once and never set back here.
     */
    boolean receiverRegistered = false;
    boolean apptour = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(KishanCatagaryProductDetailsActivity.this);
        setContentView(R.layout.activity_kishan_cata_product_details);
        try {
            mContext = this.getApplicationContext();
            // Preferences have to be initialised before any of the getString or getBoolean calls
            // below.
            SharedPreferencesDalvoVel.init(mContext);
            userId = SharedPreferencesDalvoVel.getString("uId", "");
            encodeKey = SharedPreferencesDalvoVel.getString("encodeKey", "");
            vectorKey = SharedPreferencesDalvoVel.getString("vectorKey", "");
            productFromString = SharedPreferencesDalvoVel.getString("product_form", "");
            howtoUseString = SharedPreferencesDalvoVel.getString("how_to_use", "");
            buyKishanString = SharedPreferencesDalvoVel.getString("buy_kisan_mall", "");
            apptour = SharedPreferencesDalvoVel.getBoolean("appTourKishanmallDetails", false);
            whatsAppstring = SharedPreferencesDalvoVel.getString("whatsapp_message", "");
            callstring = SharedPreferencesDalvoVel.getString("call", "");
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String sellListData = bundle.getString("sellListData", null);
                Gson gson = new Gson();
                // Gson fills AdvertiseBannerData by matching JSON field names. A null sellListData
                // makes fromJson return null rather than throw.
                advertiseBannerData = gson.fromJson(sellListData, AdvertiseBannerData.class);
            }
            // The views must be looked up before setActionbar, setData or onClick touch them, and
            // showviews needs advertiseBannerData for its request.
            initWidgets();
            setActionbar(title);
            showviews();
            setData();
            onClick();
            // These three labels come from preference strings and fall back to "" when a key is
            // absent.
            tv_dvd_sell_description.setText(buyKishanString);
            tv_whatsapp_message.setText(whatsAppstring);
            tv_call.setText(callstring);
            // The sell button shows for each action its click listener handles (1 to 6 and 8).
            // For 7 or any other value it is hidden.
            int action = advertiseBannerData.advertiseAction;
            if (action >= 1 && action <= 8 && action != 7) {
                lr_dvd_sell.setVisibility(View.VISIBLE);
            } else {
                lr_dvd_sell.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure during setup is only logged and the activity stays open. Everything
            // after the failing step is skipped, including click wiring and the sell button's
            // visibility.
            ShowLogToast.ShowLog("kishan catagary Activity Error: " + e.getMessage());
        }
    }

    /**
     * setSupportActionBar has to come first, because getSupportActionBar returns null until a
     * toolbar is installed. The title shown is the product's category name.
     */
    void setActionbar(String title) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(advertiseBannerData.advertiseCategoryName);
    }

    void onClick() {
        // The WhatsApp card and the WhatsApp menu item share openWhatsApp, so both send the same
        // message and the same report.
        cv_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWhatsApp();
            }
        });
        cv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ACTION_DIAL only opens the dialer with the number filled in, so it needs no call
                // permission.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + advertiseBannerData.clientNumber));
                startActivity(callIntent);
                // The dialer opens even when the device is offline. Only the report to the server
                // is skipped, and a toast is shown instead.
                if (new ConnectionDetector().isOnline()) {
                    // This screen registers no receiver for "com.dalvovel.buyDetails".
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.buyDetails").execute("2", "6", advertiseBannerData.advertiseId);
                } else
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }

        });
    }

    /**
     * Fills the text views and wires both the image tap and the sell button. The exact strings
     * "NA" and "00" are treated as "no value": "NA" hides the how-to-use card and "00" hides the
     * price.
     */
    public void setData() {

        tv_product_type_display.setText(productFromString);
        tv_how_use_display.setText(howtoUseString);
        tv_product_name.setText(advertiseBannerData.advertiseName);
        tv_company_name.setText(advertiseBannerData.clientName);
        tv_product_form_name.setText(advertiseBannerData.advertiseForm);
        tv_description.setText(advertiseBannerData.advertiseDescription);
        // equals is called on the field itself, so a null advertiseHowToUse or advertiseMRP
        // throws. onCreate's catch then leaves onClick unwired.
        if (advertiseBannerData.advertiseHowToUse.equals("NA")) {
            cv_howtouse.setVisibility(View.GONE);
        } else {
            cv_howtouse.setVisibility(View.VISIBLE);
            tv_how_to_use.setText(advertiseBannerData.advertiseHowToUse);
        }
        if (advertiseBannerData.advertiseMRP.equals("00")) {
            tv_price.setVisibility(View.GONE);
        } else {
            tv_price.setVisibility(View.VISIBLE);
            // For example, an MRP of "120" and a UOM of "kg" display as "120 Rs. / kg".
            tv_price.setText(advertiseBannerData.advertiseMRP + " Rs. / " + advertiseBannerData.advertiseUOM);
        }

        MethodUtils.downloadAndShowImage(advertiseBannerData.advertiseImage, iv_product_img, getResources().getDrawable(R.drawable.circle_progress));
        // A tap opens a cancelable dialog that downloads the same image again into the dialog's
        // TouchImageView. The cancel icon dismisses it, and back also closes it because
        // setCancelable is true.
        iv_product_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(KishanCatagaryProductDetailsActivity.this);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.custom_fullimage_dialog);
                // The window size is set after setContentView so that the dialog spans the full
                // screen width and its height wraps the content.
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                ImageView cancel_button = (ImageView) dialog.findViewById(R.id.iv_dialog_cancel);
                final TouchImageView iv_pager_upper = (TouchImageView) dialog.findViewById(R.id.iv_pager_upper);
                MethodUtils.downloadAndShowImage(advertiseBannerData.advertiseImage, iv_pager_upper, getResources().getDrawable(R.drawable.circle_progress));
                cancel_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        // The action codes handled here are 1 to 6 and 8, which match the codes for which onCreate
        // shows this button.
        lr_dvd_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (advertiseBannerData.advertiseAction) {
                    case 1:
                        // Code 1 opens advertiseLink inside the app's WebViewActivity, titled with
                        // the app name.
                        Intent myWebLink = new Intent(KishanCatagaryProductDetailsActivity.this, WebViewActivity.class);
                        myWebLink.putExtra("activity_title", getResources().getString(R.string.app_name));
                        myWebLink.putExtra("websiteUrl", advertiseBannerData.advertiseLink);
                        startActivity(myWebLink);
                        overridePendingTransition(R.anim.left_in, R.anim.right_out);
                        break;
                    case 2:
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // Code 2 treats advertiseLink as a phone number and opens the dialer with
                        // it.
                        intent.setData(Uri.parse("tel:" + advertiseBannerData.advertiseLink));
                        startActivity(intent);
                        break;
                    case 3:
                        try {
                            // Every branch of code 3 ends in the same ACTION_VIEW of
                            // advertiseLink. A missing package makes getApplicationInfo throw
                            // NameNotFoundException, and the outer catch then opens the link and
                            // logs the message.
                            if (getPackageManager().getApplicationInfo("com.facebook.katana", 0).enabled) {
                                try {
                                    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(advertiseBannerData.advertiseLink));
                                    startActivity(intent2);
                                } catch (Exception e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(advertiseBannerData.advertiseLink)));
                                }
                            } else {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(advertiseBannerData.advertiseLink)));
                            }
                        } catch (Exception e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(advertiseBannerData.advertiseLink)));
                            ShowLogToast.ShowLog(e.getMessage());
                        }
                        break;
                    case 4:
                        Intent intent1;
                        try {
                            // getPackageInfo is used only as an installed test. On success the
                            // link gets a "twitter:" prefix and NEW_TASK, so "abc" becomes
                            // "twitter:abc". Any exception falls back to the plain link.
                            getPackageManager().getPackageInfo("com.twitter.android", 0);

                            String twitterUrl = "twitter:" + advertiseBannerData.advertiseLink;
                            intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(twitterUrl));
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        } catch (Exception e) {
                            intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(advertiseBannerData.advertiseLink));
                        }
                        startActivity(intent1);
                        break;
                    case 5:
                        // Code 5 passes advertiseLink as the video, image and premium URLs and
                        // clientName as the title, description and keywords. finish() removes this
                        // screen, so back from the video skips it.
                        Intent intent2 = new Intent(KishanCatagaryProductDetailsActivity.this, VideoViewActivity.class);
                        intent2.putExtra("freevideoURL", advertiseBannerData.advertiseLink);
                        intent2.putExtra("freevideoImage", advertiseBannerData.advertiseLink);
                        intent2.putExtra("share_title", advertiseBannerData.advertiseCategoryName);
                        intent2.putExtra("primeumvideoURL", advertiseBannerData.advertiseLink);
                        intent2.putExtra("videotitle", advertiseBannerData.clientName);
                        intent2.putExtra("_url_video_id", advertiseBannerData.advertiseId);
                        intent2.putExtra("videodeacription", advertiseBannerData.clientName);
                        intent2.putExtra("tvVideoKeywords", advertiseBannerData.clientName);
                        intent2.putExtra("notificationVideo", true);
                        startActivity(intent2);
                        finish();
                        break;
                    case 6:
                        // Code 6 opens the store page for this app's own package, not
                        // advertiseLink. If no app handles "market:" links,
                        // ActivityNotFoundException leads to the web store URL instead.
                        Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + mContext.getPackageName())));
                        }
                        break;
                    case 8:
                        Intent intent4 = new Intent(KishanCatagaryProductDetailsActivity.this, AdBannerSubCatagaryActivity.class);
                        // Code 8 opens AdBannerSubCatagaryActivity with a helpType of 17.
                        intent4.putExtra("helpType", 17);
                        startActivity(intent4);
                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        break;
                    default:
                        // Code 7 and any unknown code do nothing here, and onCreate has already
                        // hidden the button for them.
                        break;
                }
            }
        });
    }

    private void showviews() {
        // The receiver is registered before the request is sent, so the reply broadcast cannot
        // arrive before anything is listening. RECEIVER_NOT_EXPORTED limits it to broadcasts from
        // this app.
        IntentFilter intentadvfilter = new IntentFilter("com.dalvovel.videolist");
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, productDetailReceiver, intentadvfilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        if (new ConnectionDetector().isOnline()) {
            // The reply carries type "viewAdvertiseDashboardUserCount", which getAsyncResult
            // routes by that type and its status code.
            new GetDataAsyncTask("viewAdvertiseDashboardUserCount", "com.dalvovel.videolist").execute(advertiseBannerData.advertiseId);
        } else
            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
    }

    /**
     * Routes a reply by "type_async" and then by "status_code_async": 1 means success and 2 shows
     * the server-error toast. Any other type or status is dropped. A missing type_async makes the
     * string switch throw.
     */
    void getAsyncResult(Bundle bundle) {
        String result = bundle.getString("type_async");
        switch (result) {
            case "viewAdvertiseDashboardUserCount":
                int resultdata = bundle.getInt("status_code_async");
                String message = bundle.getString("message_async");
                String responseuserList = bundle.getString("object_async");
                switch (resultdata) {
                    case 1:
                        getBuycountResponse(responseuserList, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "viewAdvertiseDashboardBannerShare":
                int msgViewCount = bundle.getInt("status_code_async");
                String msg = bundle.getString("message_async");
                if (msgViewCount == 1) {
                    String object = bundle.getString("object_async");
                    // On status 1 the reply's object JSON goes to getkishanProductShareResponse,
                    // which is what actually starts the share.
                    getkishanProductShareResponse(object, msg);
                } else if (msgViewCount == 2) {
                    ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    private void getBuycountResponse(String responseuserList, String message) {

    }

    /**
     * Parses the share reply, stores its share id and calls onShare. A parse error, a null data
     * field or a failure inside onShare is logged. In that case nothing is shared and advtsShareId
     * keeps its earlier value.
     */
    private void getkishanProductShareResponse(String responseuserList, String message) {
        AdvertiseShareResponse response = null;
        try {
            Gson gson = new Gson();
            response = gson.fromJson(responseuserList, AdvertiseShareResponse.class);
            advtsShareId = response.data.advertiseShareId;
            onShare();
        } catch (Exception e) {
            ShowLogToast.ShowLog("response error -- " + e.getMessage());
        }
    }

    /**
     * Forwards only broadcasts whose "broadcast_type" is "ASYNC_TASK" and ignores any other type.
     * A missing broadcast_type makes the switch throw inside onReceive.
     */
    private BroadcastReceiver productDetailReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String broadcastType = bundle.getString("broadcast_type");
                switch (broadcastType) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);
                        break;
                }
            }
        }
    };
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_share_whatsapp_call, menu);
        // Returning the super result keeps any items that BaseActivity or the framework add.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch falls through to super.onOptionsItemSelected, so its result is the return
        // value even when an item was handled here.
        switch (item.getItemId()) {
            case R.id.menu_whatsapp:
                openWhatsApp();
                break;
            case R.id.menu_share:
                // Sharing does not start here. This request asks the server for a share id, and
                // the share begins only when the reply reaches getkishanProductShareResponse.
                new GetDataAsyncTask("viewAdvertiseDashboardBannerShare", "com.dalvovel.videolist").execute(advertiseBannerData.advertiseId);
                break;
            case R.id.action_call:
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + advertiseBannerData.clientNumber));
                startActivity(callIntent);
                if (new ConnectionDetector().isOnline()) {
                    // Reports the call with the arguments "2", "5" on the channel this screen
                    // listens to. getAsyncResult has no case for this type, so the reply is
                    // dropped.
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.videolist").execute("2", "5", advertiseBannerData.advertiseId);
                } else
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);


                break;
            case android.R.id.home:
                // onBackPressed already finishes the activity, so super still runs afterwards but
                // on a finishing screen.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens a WhatsApp send link in a browser or in WhatsApp, then reports the contact with "1",
     * "5". If startActivity throws, the report is skipped and only a stack trace is printed.
     */
    public void openWhatsApp() {
        try {
            // "91" is prefixed to the stored number, so a client number of "9876543210" becomes
            // phone=919876543210.
            String toNumber = "91" + advertiseBannerData.clientNumber;
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + toNumber + "&text=From : DalvoVel Video App"));
            startActivity(sendIntent);
            if (new ConnectionDetector().isOnline()) {
                new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.videolist").execute("1", "5", advertiseBannerData.advertiseId);
            } else
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    void onShare() {
        // For example, advertiseId "12" and advtsShareId "34" give "cId=12&&&id=34&&&typ=9". This
        // is encrypted with the stored keys and sent as the sId query value.
        String shareData = "cId=" + advertiseBannerData.advertiseId + "&&&id=" + advtsShareId + "&&&typ=9";
        String encryptedData = Encryptor.encrypt(encodeKey, vectorKey, shareData);
        String subscriptionId = "sId=" + encryptedData;
        CheckPermission.CheckDefaultPermission(KishanCatagaryProductDetailsActivity.this, PermissionList.READ_EXTERNAL_STORAGE);
        CheckPermission.CheckDefaultPermission(KishanCatagaryProductDetailsActivity.this, PermissionList.WRITE_EXTERNAL_STORAGE);
        // Read permission is checked first, then write, neither on Android 13 and later, where they
        // cannot be granted. If either is missing it is requested and nothing is shared, so the
        // user has to share again after granting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                if (Build.VERSION.SDK_INT >= 24) {
                    DownloadImage task = new DownloadImage();
                    task.execute(advertiseBannerData.advertiseImage);
                } else {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // The drawable must be a BitmapDrawable, which holds only after the image has
                    // loaded. A ClassCastException or NullPointerException from here is caught and
                    // logged by getkishanProductShareResponse's catch.
                    Bitmap image = ((BitmapDrawable) iv_product_img.getDrawable()).getBitmap();
                    image.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    // saveBitmapToFile gets the image URL along with the bitmap and returns a
                    // path, which is wrapped as a file Uri.
                    Uri imageUri = Uri.fromFile(new File(MethodUtils.saveBitmapToFile(image, advertiseBannerData.advertiseImage)));

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, advertiseBannerData.advertiseName + "\nhttp://www.video-share.example/agrimshare?" + subscriptionId);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                }
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PermissionList.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                    PermissionList.READ_EXTERNAL_STORAGE);
        }

    }
    /**
     * Downloads the product image off the UI thread and returns the saved file path, or "" if
     * anything fails. onPostExecute then shares either the image with the link or the link alone.
     */
    private class DownloadImage extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... imageUrl) {
            String filename = "";
            String filePath = imageUrl[0];
            try {
                // try-with-resources closes the stream even when decoding or saving throws.
                // decodeStream returns null for data it cannot decode.
                try (InputStream in = new URL(imageUrl[0]).openStream()) {
                    Bitmap mIcon11 = BitmapFactory.decodeStream(in);
                    filename = MethodUtils.saveBitmapToFile(mIcon11, filePath);
                }


            } catch (Exception e) {
                ShowLogToast.ShowLog("Download image--" + e.getMessage());
            }
            return filename;
        }

        @Override
        protected void onPostExecute(String uri) {
            try {
                // The link is rebuilt here rather than passed in, because this runs later on the
                // UI thread and reads advtsShareId and the keys as they stand then.
                String shareData = "cId=" + advertiseBannerData.advertiseId + "&&&id=" + advtsShareId + "&&&typ=9";
                String encryptedData = Encryptor.encrypt(encodeKey, vectorKey, shareData);
                String subscriptionId = "sId=" + encryptedData;
                if (uri != "") {

                    // insertImage copies the saved file into the media store and returns a content
                    // Uri string. The timestamp in the title gives each copy a distinct name.
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), uri, "IMG_" + System.currentTimeMillis(), null);
                    Uri imgUri = Uri.parse(path);

                    Intent shareIntent2 = new Intent(Intent.ACTION_SEND);
                    shareIntent2.setAction(Intent.ACTION_SEND);
                    shareIntent2.setType("image/*");
                    shareIntent2.putExtra(Intent.EXTRA_STREAM, imgUri);
                    shareIntent2.putExtra(Intent.EXTRA_TEXT, advertiseBannerData.advertiseName + "\nhttp://www.video-share.example/agrimshare?" + subscriptionId);
                    // The read grant lets the chosen app open the content Uri.
                    shareIntent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent2, "DalvoVel"));

                } else {
                    // When the download returned no path, only the product name and link are
                    // shared, as text.
                    Intent shareIntent3 = new Intent(Intent.ACTION_SEND);
                    shareIntent3.setAction(Intent.ACTION_SEND);
                    shareIntent3.setType("text/*");
                    shareIntent3.putExtra(Intent.EXTRA_TEXT, advertiseBannerData.advertiseName + "\nhttp://www.video-share.example/agrimshare?" + subscriptionId);
                    shareIntent3.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    startActivity(Intent.createChooser(shareIntent3, "DalvoVel"));
                }
            } catch (Exception e) {

                // Any failure here is logged, and no share chooser appears.
                ShowLogToast.ShowLog("onPostExecute image--" + e.getMessage());
            }
        }
    }
    /**
     * Must run after setContentView, because findViewById returns null before the layout is set.
     * Every later setup step relies on these fields.
     */
    public void initWidgets() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_product_name = (TextView) findViewById(R.id.tv_product_name);
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        tv_dvd_sell_description = (TextView) findViewById(R.id.tv_dvd_sell_description);
        tv_how_to_use = (TextView) findViewById(R.id.tv_how_to_use);
        tv_description = (TextView) findViewById(R.id.tv_description);
        tv_product_form_name = (TextView) findViewById(R.id.tv_product_form_name);
        tv_whatsapp_message = (TextView) findViewById(R.id.tv_whatsapp_message);
        tv_call = (TextView) findViewById(R.id.tv_call);
        tv_description_display = (TextView) findViewById(R.id.tv_description_display);
        tv_how_use_display = (TextView) findViewById(R.id.tv_how_use_display);
        tv_product_type_display = (TextView) findViewById(R.id.tv_product_type_display);
        fl_call_hint = (FrameLayout) findViewById(R.id.fl_call_hint);
        fl_whatsapp_hint = (FrameLayout) findViewById(R.id.fl_whatsapp_hint);
        fl_share_hint = (FrameLayout) findViewById(R.id.fl_share_hint);
        viewpager_sell = (ViewPager) findViewById(R.id.viewpager_sell);
        lr_dvd_sell = (LayoutRipple) findViewById(R.id.lr_dvd_sell);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        ll_like = (LinearLayout) findViewById(R.id.ll_like);
        iv_ll_like = (ImageView) findViewById(R.id.iv_ll_like);
        iv_product_img = (ImageView) findViewById(R.id.iv_product_img);
        cv_howtouse = (CardView) findViewById(R.id.cv_howtouse);
        cv_whatsapp = (CardView) findViewById(R.id.cv_whatsapp);
        cv_call = (CardView) findViewById(R.id.cv_call);
        iv_quesion_view = new ImageView(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Back is handled through onBackPressed so that the exit animation and finish also apply
        // to the toolbar's up button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The left_in/right_out pair replaces the default exit animation and matches the
        // transition used when opening the web view for action code 1.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // showviews has usually set the flag already. Registration happens here after onStop, or
        // when onCreate failed before reaching showviews.
        IntentFilter intentRemek = new IntentFilter("com.dalvovel.videolist");
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, productDetailReceiver, intentRemek, ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    /* A screen opened on top may report on the same action: a hidden one stops listening */
    @Override
    public void onStop() {
        super.onStop();
        // Clearing the flag lets onResume register again on return. Replies that arrive while the
        // screen is stopped, such as a share id, are not received, so that share does not start.
        if (receiverRegistered) {
            unregisterReceiver(productDetailReceiver);
            receiverRegistered = false;
        }
    }
}
