/*
 * Shows a list of sell items and a banner area. The list is fetched in the background and put into
 * a RecyclerView when the result comes back. Each fetch goes through GetDataAsyncTask with the
 * action name "com.dalvovel.videolist". The result comes back as a broadcast: sellListReceiver
 * passes it to getAsyncResult, which picks a path by request type and status code. The receiver
 * must be registered before a fetch's broadcast arrives, so the receiverRegistered flag guards
 * registration in onResume and showviews, and onDestroy undoes it. arrayList is the shared list:
 * each result clears and refills it, then it is handed to a new adapter.
 */
package com.dalvovel;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.SellListRVAdapter;
import com.dalvovel.dto.AdvertiseListResponse;
import com.dalvovel.dto.SellListData;
import com.dalvovel.dto.SellListResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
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
 * Screen that lists sell items. Its data arrives as broadcasts on the "com.dalvovel.videolist"
 * action, sent after a GetDataAsyncTask request.
 */
public class SellActivity extends BaseActivity implements Utils {
    Context mContext;
    Toolbar toolbar;
    LinearLayout ll_sell_iteam, ll_progressbar;
    LinearLayout ll_nointernatefound;
    LinearLayout ll_prodctfound;
    FloatingActionButton fab_sell;
    /**
     * Backs the adapter. Each viewSellList result clears and refills it, and setproperties then
     * wraps it in a new SellListRVAdapter.
     */
    ArrayList<SellListData> arrayList = new ArrayList<>();
    RecyclerView rv_videolist;
    LayoutRipple lr_slow_internet;
    SellListRVAdapter sellListRVAdapter;
    LinearLayout ll_slowinternet;
    FrameLayout fl_sell_iteam;
    long bannertime;
    ImageView iv_ad_view;
    int defaultlanguage;
    /**
     * Tracks whether sellListReceiver is currently registered. onResume and showviews use it to
     * register only once, and onDestroy unregisters only when it is set.
     */
    boolean receiverRegistered = false;
    AdRequest adRequest;
    boolean adSetornot = true;
    private String response = " ";
    boolean activityPaused = false;
    boolean addSelliteam;
    AdvertiseListResponse advertiseListResponse;
    RelativeLayout rl_google_ad;
    private AdView adView;
    private String bannerChangeOrNot,overPostString,sellString;
    TextView tv_sell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell);
        // All setup runs inside one try block. If any step fails (preferences, ads or view
        // lookups), the error is logged and the rest of setup is skipped instead of crashing the
        // screen.
        try {
            mContext = getApplicationContext();
            // Preferences must be initialised before any getX call below, because every setting
            // and label text is read from them.
            SharedPreferencesDalvoVel.init(mContext);
            MethodUtils.changeApplicationLanguage(mContext);
            // These defaults apply when a key was never stored: 7000 for bannerTime, position 3
            // for the language and false for addSellIteam.
            bannertime = SharedPreferencesDalvoVel.getLong("bannerTime", 7000);
            defaultlanguage = SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3);
            addSelliteam = SharedPreferencesDalvoVel.getBoolean("addSellIteam", false);
            bannerChangeOrNot = SharedPreferencesDalvoVel.getString("bannerChangeOrNot", "");
            overPostString = SharedPreferencesDalvoVel.getString("so_over_post", "");
            sellString = SharedPreferencesDalvoVel.getString("sell","");
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            // The banner ad is requested right after MobileAds.initialize starts, without waiting
            // for its completion callback. The listener below only logs whether the load succeeded
            // or failed.
            adView = findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    ShowLogToast.ShowLog("Ad failed to loaded");
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdLoaded() {
                    ShowLogToast.ShowLog("Ad loaded");
                }

                @Override
                public void onAdOpened() {
                }
            });
            // Views must be looked up before showactionbar, showviews and onclick use them, and
            // tv_sell must exist before its text is set.
            initItwidget();
            showactionbar();
            showviews();
            onclick();
            tv_sell.setText(sellString);

            //Show banner image based on default language
            if (defaultlanguage == 1) {
                // Language position 1 shows the Google ad container and hides the image banner.
                // Every other position, including the default 3, does the reverse.
                iv_ad_view.setVisibility(View.GONE);
                rl_google_ad.setVisibility(View.VISIBLE);
            } else {
                //Visible banner details
                iv_ad_view.setVisibility(View.VISIBLE);
                rl_google_ad.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Makes the toolbar the action bar with an up arrow. Its title is the so_over_post text from
     * preferences, with a TypefaceSpan over its full length.
     */
    private void showactionbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        SpannableString s = new SpannableString(overPostString);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
    }

    /**
     * Sets up three click targets. The sell item row and the floating button both open
     * AddSellDetailListActivity, and the button also plays a slide animation. The slow-internet
     * retry row hides the error view and fetches again.
     */
    private void onclick() {
        ll_sell_iteam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SellActivity.this, AddSellDetailListActivity.class);
                startActivity(intent);
            }
        });

        lr_slow_internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_slowinternet.setVisibility(View.GONE);
                // Registers the receiver again only if it is not registered, so the broadcast from
                // the retried fetch can still be received.
                showviews();
                ConnectionDetector cd = new ConnectionDetector();
                if (cd.isOnline()) {
                    GetDataAsyncTask getDataAsyncTask = new GetDataAsyncTask("viewSellList", "com.dalvovel.videolist");
                    // Passes the single argument "-1" to the viewSellList request. Its result
                    // comes back through sellListReceiver as an ASYNC_TASK broadcast.
                    getDataAsyncTask.execute("-1");
                } else {
                    ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
            }
        });
        fab_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SellActivity.this, AddSellDetailListActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
    }

    /**
     * Builds a new adapter over arrayList on every call. A one-column grid lays the items out as a
     * vertical list, and setHasFixedSize tells RecyclerView that changes to the items do not
     * change its own size.
     */
    private void setproperties() {
        sellListRVAdapter = new SellListRVAdapter(this, arrayList);
        rv_videolist.setHasFixedSize(true);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        rv_videolist.setLayoutManager(mLayoutManager);
        rv_videolist.setAdapter(sellListRVAdapter);
    }

    /**
     * Registers sellListReceiver for the "com.dalvovel.videolist" action as not exported, so only
     * broadcasts from this app reach it.
     */
    private void showviews() {
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, sellListReceiver, new IntentFilter("com.dalvovel.videolist"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    /**
     * Acts only on broadcasts whose extras carry broadcast_type "ASYNC_TASK" and forwards them to
     * getAsyncResult. Other types match no case and are ignored.
     */
    private BroadcastReceiver sellListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String type = extras.getString("broadcast_type");
                switch (type) {
                    case "ASYNC_TASK":
                        getAsyncResult(extras);
                        break;
                }
            }
        }
    };

    /**
     * Reads the status code, message, request type and JSON payload from the extras, and acts only
     * on the viewSellList type. Status 0 empties the list and shows fl_sell_iteam, 1 parses the
     * payload, 2 hides the progress bar and shows a server error toast, and any other code shows
     * the slow-internet view with its retry row. For example, status 1 with a JSON object goes to
     * getSellListResponse, which hides both the progress bar and fl_sell_iteam.
     */
    void getAsyncResult(Bundle extras) {
        int status = extras.getInt("status_code_async");
        String message = extras.getString("message_async");
        String type = extras.getString("type_async");
        String object = extras.getString("object_async");
        // Requests such as addWhatsappCall are created with the same action name, so their results
        // can reach this switch too. Only viewSellList has a case.
        switch (type) {
            case "viewSellList":
                switch (status) {
                    case 0:
                        ll_progressbar.setVisibility(View.GONE);
                        // The list is cleared before setproperties rebuilds the adapter, so for
                        // this status the screen shows no items.
                        arrayList.clear();
                        setproperties();
                        fl_sell_iteam.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        getSellListResponse(object, message);
                        break;
                    case 2:
                        ll_progressbar.setVisibility(View.GONE);
                        ShowLogToast.ShowToast(mContext, Utils._SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }
    }

    /**
     * Builds a dialog with message, call and cancel rows, labelled with the whatsapp_message and
     * call texts from preferences. Message opens WhatsApp and call opens the dialer with
     * advertiseLink as the number. Both then send an addWhatsappCall request and close the dialog.
     * Both actions read advertiseListResponse, so it must hold data before either row is tapped.
     */
    private void dialogselectCall() {
        final Dialog dialog = new Dialog(getApplicationContext());
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutRipple lr_message = dialog.findViewById(R.id.lr_message);
        LayoutRipple lr_call = dialog.findViewById(R.id.lr_call);
        LayoutRipple lr_cancel = dialog.findViewById(R.id.lr_cancel);
        TextView tv_whatsapp_message = dialog.findViewById(R.id.tv_whatsapp_message);
        TextView tv_call = dialog.findViewById(R.id.tv_call);
        String whatsappMessage=SharedPreferencesDalvoVel.getString("whatsapp_message","");
        String callstring=SharedPreferencesDalvoVel.getString("call","");
        tv_whatsapp_message.setText(whatsappMessage);
        tv_call.setText(callstring);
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
                Intent call = new Intent(Intent.ACTION_DIAL);
                call.setData(Uri.parse("tel:" + advertiseListResponse.data.advertiseLink));
                startActivity(call);
                ConnectionDetector cd = new ConnectionDetector();
                if (cd.isOnline()) {
                    GetDataAsyncTask getDataAsyncTask = new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.videolist");
                    // The first argument is "2" here, while openWhatsApp passes "1". The same "5"
                    // and the advertise id follow in both.
                    getDataAsyncTask.execute("2", "5", advertiseListResponse.data.advertiseId);
                } else {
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
     * Adds "91" in front of advertiseLink to form the phone number and opens a WhatsApp send link
     * with a fixed text. It then sends addWhatsappCall with first argument "1". Any exception is
     * caught and printed, including a missing advertise response or no app to handle the link.
     */
    public void openWhatsApp() {
        try {
            String number = "91" + advertiseListResponse.data.advertiseLink;
            String url = "http://api.whatsapp.com/send?phone=" + number + "&text=" + "From : DalvoVel Video App";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
            ConnectionDetector cd = new ConnectionDetector();
            if (cd.isOnline()) {
                GetDataAsyncTask getDataAsyncTask = new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.videolist");
                getDataAsyncTask.execute("1", "5", advertiseListResponse.data.advertiseId);
            } else {
                ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the JSON payload with Gson into SellListResponse, replaces the contents of arrayList
     * with its data, then rebuilds the adapter. If parsing throws, arrayList keeps its earlier
     * contents. If data is null, addAll throws after the clear, so the list is emptied but no new
     * adapter is set. In both cases the exception is only logged, and the empty view and progress
     * bar are already hidden.
     */
    void getSellListResponse(String object, String message) {
        try {
            fl_sell_iteam.setVisibility(View.GONE);
            ll_progressbar.setVisibility(View.GONE);
            SellListResponse sellListResponse = new Gson().fromJson(object, SellListResponse.class);
            arrayList.clear();
            arrayList.addAll(sellListResponse.data);
            setproperties();
        } catch (Exception e) {
            ShowLogToast.ShowLog("sell List Exception--" + e.getMessage());
        }
    }

    /**
     * Must run after setContentView and before any method that uses these fields.
     */
    private void initItwidget() {
        toolbar = findViewById(R.id.toolbar);
        ll_progressbar = findViewById(R.id.ll_progressbar);
        ll_nointernatefound = findViewById(R.id.ll_nointernatefound);
        ll_prodctfound = findViewById(R.id.ll_prodctfound);
        fl_sell_iteam = findViewById(R.id.fl_sell_iteam);
        rv_videolist = findViewById(R.id.rv_videolist);
        iv_ad_view = findViewById(R.id.iv_ad_view);
        fab_sell = findViewById(R.id.fab_sell);
        ll_slowinternet = findViewById(R.id.ll_slowinternet);
        ll_sell_iteam = findViewById(R.id.ll_sell_iteam);
        lr_slow_internet = findViewById(R.id.lr_slow_internet);
        rl_google_ad = findViewById(R.id.rl_google_ad);
        tv_sell = findViewById(R.id.tv_sell);
    }

    /**
     * Sends the toolbar up arrow through onBackPressed, so it finishes with the same reverse slide
     * animation.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Finishes the screen and plays the left-in/right-out transition, the mirror of the
     * right-in/left-out used when opening the add screen.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    /**
     * activityPaused is set here and cleared again in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        activityPaused = true;
    }

    /**
     * The ad view is destroyed before super.onDestroy. Unregistering is wrapped in a try so that
     * any failure is only logged.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        try {
            if (receiverRegistered) {
                unregisterReceiver(sellListReceiver);
                receiverRegistered = false;
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Resumes the ad, makes sure the receiver is registered and resets activityPaused and
     * adSetornot. When online it fetches the sell list again, so the list reloads each time the
     * screen comes back, for example after adding an item in AddSellDetailListActivity. Offline,
     * no request is made and no toast is shown here.
     */
    @Override
    public void onResume() {
        if(adView != null) {
            adView.resume();
        }
        super.onResume();
        // Registration must come before execute, or the result broadcast could arrive with no
        // receiver listening.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, sellListReceiver, new IntentFilter("com.dalvovel.videolist"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        activityPaused = false;
        adSetornot = true;
        ConnectionDetector cd = new ConnectionDetector();
        if (cd.isOnline()) {
            GetDataAsyncTask getDataAsyncTask = new GetDataAsyncTask("viewSellList", "com.dalvovel.videolist");
            getDataAsyncTask.execute("-1");
        }
    }

}
