/*
 * Shows a list of sell entries fetched from the server, with a banner ad and two buttons that open
 * AddSellDetailListActivity. onViewCreated reads preferences, applies the language, starts the
 * Mobile Ads SDK and loads the banner, binds the widgets, registers sellListReceiver through
 * showviews and wires the clicks. onResume requests the list with type "viewSellList". The reply
 * arrives as a broadcast on "com.dalvovel.videolist", and getAsyncResult turns it into an empty
 * list, a filled list, an error toast or the slow-internet panel. arrayList is the one list every
 * adapter is built on, refilled in place each time.
 */
package com.dalvovel.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.AddSellDetailListActivity;
import com.dalvovel.R;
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
import com.facebook.FacebookSdk;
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

public class SellFragment extends BaseFragment {
    private AdView adView;
    Context mContext;
    Activity mActivity;
    AdvertiseListResponse advertiseListResponse;
    RecyclerView rv_videolist;
    SellListRVAdapter sellListRVAdapter;
    /**
     * Status panels switched by getAsyncResult and the retry click: ll_progressbar is hidden for
     * statuses 0, 1 and 2, and ll_slowinternet is shown for any other status until retry hides it.
     */
    LinearLayout ll_progressbar, ll_nointernatefound, ll_prodctfound, ll_slowinternet, ll_sell_iteam;
    /**
     * Passed to every SellListRVAdapter built in setproperties; it is cleared and refilled but
     * never reassigned, so the adapter and the fragment work on the same list object.
     */
    ArrayList<SellListData> arrayList = new ArrayList<>();
    /**
     * Set by whichever of showviews or onResume registers first, so sellListReceiver is registered
     * once; it is cleared again in onDestroy.
     */
    boolean receiverRegistered = false;
    boolean adSetornot = true;
    private String bannerChangeOrNot;
    long bannertime;
    private String response = " ";
    boolean activityPaused = false;
    ImageView iv_ad_view;
    int defaultlanguage;
    RelativeLayout rl_google_ad;
    AdRequest adRequest;
    boolean addSelliteam = false;
    FloatingActionButton fab_sell;
    FrameLayout fl_sell_iteam;
    LayoutRipple lr_slow_internet;
    Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.sell_fragment, null, false);
        return rootview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            mActivity = getActivity();
            mContext = FacebookSdk.getApplicationContext();
            // init must come before the preference reads below, and changeApplicationLanguage runs
            // before any widget is bound.
            SharedPreferencesDalvoVel.init(mContext);
            MethodUtils.changeApplicationLanguage(mContext);
            bannertime = SharedPreferencesDalvoVel.getLong("bannerTime", 7000);
            defaultlanguage = SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3);
            addSelliteam = SharedPreferencesDalvoVel.getBoolean("addSellIteam", false);
            bannerChangeOrNot = SharedPreferencesDalvoVel.getString("bannerChangeOrNot", "");
            // Initialize the Mobile Ads SDK.
            MobileAds.initialize(mActivity, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            adView = view.findViewById(R.id.ad_view);
            // A new request is built each time the view is created; the listener set after it only
            // logs success or failure and changes no visibility.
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
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                }
            });
            // initItwidget must run before onclick and the visibility switch below, because both
            // dereference the fields it binds.
            initItwidget(view);
            // showviews only registers the receiver; the list request itself is sent from
            // onResume, which runs after the view is created.
            showviews();
            onclick();

            // defaultLanguagePosition value 1 shows the Google banner container and hides
            // iv_ad_view; any other value, including the default 3, does the reverse.
            if (defaultlanguage == 1) {
                iv_ad_view.setVisibility(View.GONE);
                rl_google_ad.setVisibility(View.VISIBLE);
            } else {
                iv_ad_view.setVisibility(View.VISIBLE);
                rl_google_ad.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }


    /**
     * Both ll_sell_iteam and fab_sell open AddSellDetailListActivity, and only the FAB adds a
     * slide transition; the slow-internet button sends the list request again.
     */
    private void onclick() {
        ll_sell_iteam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mActivity, AddSellDetailListActivity.class);
                startActivity(intent);
            }
        });
        lr_slow_internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides the panel, makes sure the receiver is registered and requests the
                // list again while online.
                ll_slowinternet.setVisibility(View.GONE);
                showviews();
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("viewSellList", "com.dalvovel.videolist").execute("-1");
                }
            }
        });
        fab_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mActivity, AddSellDetailListActivity.class);
                startActivity(intent);
                // overridePendingTransition has to follow startActivity for the animation to apply
                // to that launch.
                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

    }


    /**
     * Builds a fresh adapter over arrayList and attaches it with a one-column GridLayoutManager.
     * It is called after each list result and replaces the adapter instead of notifying the old
     * one.
     */
    private void setproperties() {
        sellListRVAdapter = new SellListRVAdapter(mActivity, arrayList);
        // Tells RecyclerView that changes to its items do not change the RecyclerView's own size.
        rv_videolist.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 1);
        rv_videolist.setLayoutManager(layoutManager);
        rv_videolist.setAdapter(sellListRVAdapter);
    }

    /**
     * Only registers sellListReceiver; the flag makes this a no-op when onResume has already
     * registered it.
     */
    private void showviews() {

        if (!receiverRegistered) {
            ContextCompat.registerReceiver(mActivity, sellListReceiver, new IntentFilter("com.dalvovel.videolist"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    /**
     * Runs on the main thread. Intents without extras are dropped, and only broadcast_type
     * "ASYNC_TASK" is passed to getAsyncResult.
     */
    private BroadcastReceiver sellListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent arg1) {
            Bundle extras = arg1.getExtras();
            if (extras != null) {
                String broad_cast_type = extras.getString("broadcast_type");
                switch (broad_cast_type) {
                    case "ASYNC_TASK":
                        getAsyncResult(extras);
                        break;
                }
            }
        }
    };

    /**
     * Handles only type "viewSellList". The "addWhatsappCall" replies sent on the same action fall
     * through the outer switch and are ignored.
     */
    void getAsyncResult(Bundle extras) {
        int status_code = extras.getInt("status_code_async");
        String message_async = extras.getString("message_async");
        String type_async = extras.getString("type_async");
        String object_async = extras.getString("object_async");
        switch (type_async) {
            case "viewSellList":
                switch (status_code) {
                    // Status 0 empties the list: it is cleared and rebound, and fl_sell_iteam is
                    // made visible, the reverse of what getSellListResponse does with it.
                    case 0:
                        ll_progressbar.setVisibility(View.GONE);
                        arrayList.clear();
                        setproperties();
                        fl_sell_iteam.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        getSellListResponse(object_async, message_async);
                        break;

                    case 2://server error
                        ll_progressbar.setVisibility(View.GONE);
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    // Any status other than 0, 1 or 2 shows the retry panel, whose button sends
                    // the request again.
                    default:
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }
    }

    /**
     * Builds a dialog offering a WhatsApp message or a phone call to
     * advertiseListResponse.data.advertiseLink, with the button texts read from preferences. Each
     * action starts its intent first and then dismisses the dialog; cancel only dismisses.
     */
    private void dialogselectCall() {
        Dialog dialog = new Dialog(FacebookSdk.getApplicationContext());
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        LayoutRipple lr_message = (LayoutRipple) dialog.findViewById(R.id.lr_message);
        LayoutRipple lr_call = (LayoutRipple) dialog.findViewById(R.id.lr_call);
        LayoutRipple lr_cancel = (LayoutRipple) dialog.findViewById(R.id.lr_cancel);
        TextView tv_whatsapp_message = (TextView) dialog.findViewById(R.id.tv_whatsapp_message);
        TextView tv_call = (TextView) dialog.findViewById(R.id.tv_call);
        String whatsapp_message = SharedPreferencesDalvoVel.getString("whatsapp_message", "");
        String call = SharedPreferencesDalvoVel.getString("call", "");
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
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is involved. The action is then reported with the first argument "2".
                intent.setData(Uri.parse("tel:" + advertiseListResponse.data.advertiseLink));
                startActivity(intent);
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.videolist").execute("2", "5", advertiseListResponse.data.advertiseId);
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
     * Prefixes "91" to advertiseLink and opens WhatsApp's send URL with a fixed text. When online
     * it reports the action with the first argument "1", while the dial path uses "2". Any
     * exception, such as ActivityNotFoundException when no app can open the URL, is only printed.
     */
    public void openWhatsApp() {

        try {
            String toNumber = "91" + advertiseListResponse.data.advertiseLink;

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + toNumber + "&text=" + "From : DalvoVel Video App"));
            startActivity(intent);
            if (new ConnectionDetector().isOnline()) {
                new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.videolist").execute("1", "5", advertiseListResponse.data.advertiseId);
            } else {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Parses the payload with Gson into SellListResponse and replaces the contents of arrayList
     * with its data before rebuilding the adapter. Both panels are hidden first. If Gson throws,
     * arrayList is left unchanged; if data is null, addAll throws after the clear, leaving the
     * list empty and the adapter not rebuilt. In both cases the exception is only logged.
     */
    void getSellListResponse(String json_response, String message_async) {
        try {
            fl_sell_iteam.setVisibility(View.GONE);
            ll_progressbar.setVisibility(View.GONE);
            SellListResponse sellListResponse = new Gson().fromJson(json_response, SellListResponse.class);
            arrayList.clear();
            arrayList.addAll(sellListResponse.data);
            setproperties();
        } catch (Exception e) {
            ShowLogToast.ShowLog("sell List Exception--" + e.getMessage());
        }
    }

    /**
     * Binds the widget fields from sell_fragment ids; ad_view is bound separately in onViewCreated
     * before this runs.
     */
    private void initItwidget(View view) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ll_progressbar = (LinearLayout) view.findViewById(R.id.ll_progressbar);
        ll_nointernatefound = (LinearLayout) view.findViewById(R.id.ll_nointernatefound);
        ll_prodctfound = (LinearLayout) view.findViewById(R.id.ll_prodctfound);
        fl_sell_iteam = (FrameLayout) view.findViewById(R.id.fl_sell_iteam);
        rv_videolist = (RecyclerView) view.findViewById(R.id.rv_videolist);
        iv_ad_view = (ImageView) view.findViewById(R.id.iv_ad_view);
        fab_sell = (FloatingActionButton) view.findViewById(R.id.fab_sell);
        ll_slowinternet = (LinearLayout) view.findViewById(R.id.ll_slowinternet);
        ll_sell_iteam = (LinearLayout) view.findViewById(R.id.ll_sell_iteam);
        lr_slow_internet = (LayoutRipple) view.findViewById(R.id.lr_slow_internet);
        rl_google_ad = (RelativeLayout) view.findViewById(R.id.rl_google_ad);
    }

    @Override
    public void onResume() {
        // adView.resume runs before super.onResume, and the receiver is registered if needed
        // before the request below, so the reply has a listener.
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(mActivity, sellListReceiver, new IntentFilter("com.dalvovel.videolist"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        activityPaused = false;
        adSetornot = true;
        // The list is refetched on every resume while online. The result arrives as type
        // "viewSellList" through sellListReceiver.
        if (new ConnectionDetector().isOnline()) {
            new GetDataAsyncTask("viewSellList", "com.dalvovel.videolist").execute("-1");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the fragment paused until the next onResume. The receiver stays registered while
        // paused, so replies arriving then still update the views.
        activityPaused = true;
    }


    @Override
    public void onDestroy() {
        // adView.destroy runs before super.onDestroy; unregistering is wrapped so that an
        // exception from unregisterReceiver is only logged.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        try {
            if (receiverRegistered) {
                mActivity.unregisterReceiver(sellListReceiver);
                receiverRegistered = false;
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }
}
