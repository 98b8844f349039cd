/*
 * Loads the buy category list from the server and shows it in a list, with a banner ad above it
 * and a WhatsApp or call dialog for an advertiser. onViewCreated reads preferences, starts the
 * banner ad, binds the views, registers the result receiver, attaches the adapter and wires the
 * two retry buttons. onResume then sends a "viewBuyCategoryList" request through GetDataAsyncTask.
 * The result comes back as a broadcast on the list action, which buyCategoryReceiver passes to
 * getAsyncResult, and newslistResponse refills the list shared with the adapter. showview,
 * onResume and onDestroy share the receiverRegistered flag so the receiver is registered once and
 * unregistered once.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.R;
import com.dalvovel.adapter.BuyCatagryAdapter;
import com.dalvovel.dto.AdvertiseListResponse;
import com.dalvovel.dto.BuyCatagaryData;
import com.dalvovel.dto.BuyCatagaryResponse;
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
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Shows the buy category list. Results arrive as broadcasts on the
 * "com.dalvovel.newslistinternational" action and are applied in getAsyncResult.
 */
public class BuyFragment extends BaseFragment {
    /**
     * The adapter made in setproperty holds this same list. newslistResponse changes its contents
     * in place and then notifies the adapter, so the field must not be given a new list object.
     */
    ArrayList<BuyCatagaryData> buyCatagaryData = new ArrayList<>();
    ListView rv_news;
    BuyCatagryAdapter buyCatagryAdapter;
    LayoutRipple lr_retry, lr_slow_internet;
    LinearLayout ll_nointernatefound;
    private String response = " ";
    Context mContext;
    Activity mActivity;
    private AdView adView;

    /**
     * This is the only argument passed to each category request. Nothing in this class assigns it,
     * so it stays empty.
     */
    private String searchkey = "";
    LinearLayout ll_nonewsfound;
    LinearLayout ll_progressbar;
    LinearLayout ll_slowinternet;
    ImageView iv_ad_view;

    private String bannerChangeOrNot;
    long bannertime;
    int defaultlanguage;
    /**
     * Lets showview and onResume register the receiver at most once, and lets onDestroy unregister
     * it only when it is registered.
     */
    private boolean receiverRegistered = false;

    AdRequest adRequest;
    RelativeLayout rl_google_ad;

    private boolean adSetornot = true;
    boolean activityPaused = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and left unattached; the fragment framework attaches the
        // returned view.
        return inflater.inflate(R.layout.buy_fragment, null, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            mActivity = getActivity();
            // The application context from the Facebook SDK is used for preferences, language and
            // the dialog. mActivity is used for the receiver and the toasts.
            mContext = FacebookSdk.getApplicationContext();
            // Must run before the getLong, getInt and getString reads below.
            SharedPreferencesDalvoVel.init(mContext);
            MethodUtils.changeApplicationLanguage(mContext);
            // Defaults apply when a key is absent: 7000 for the banner time, 3 for the language
            // position and an empty string for the banner flag.
            bannertime = SharedPreferencesDalvoVel.getLong("bannerTime", 7000);
            defaultlanguage = SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3);
            bannerChangeOrNot = SharedPreferencesDalvoVel.getString("bannerChangeOrNot", "");

            // The completion callback is empty, and the ad load below does not wait for it.
            MobileAds.initialize(mActivity, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            adView = view.findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // Only load success and load failure are logged; every other ad callback is left
            // empty.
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
                public void onAdClosed() {
                }

                @Override
                public void onAdLeftApplication() {
                }
            });
            // The order matters. Views must be bound before setproperty gives rv_news its adapter
            // and before onclick sets listeners on the two buttons. showview registers the
            // receiver before onResume sends the first request.
            initItwidget(view);
            showview();
            setproperty();
            onclick();
        } catch (Exception e) {
            // Any setup exception is only logged. The steps after it are skipped, so later fields
            // may stay null.
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    private void onclick() {
        lr_retry.setOnClickListener(new View.OnClickListener() {
            // Retry makes sure the receiver is registered and, when online, starts a new request.
            @Override
            public void onClick(View view) {
                showview();
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("viewBuyCategoryList", "com.dalvovel.newslistinternational").execute(searchkey);
                }
            }
        });

        // Works the same as retry: it registers the receiver if needed and requests the list only
        // when online, so a tap while offline does nothing visible.
        lr_slow_internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showview();
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("viewBuyCategoryList", "com.dalvovel.newslistinternational").execute(searchkey);
                }
            }
        });
    }

    /**
     * Because the receiver is registered as not exported, it only gets broadcasts sent from inside
     * the app.
     */
    private void showview() {
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(mActivity, buyCategoryReceiver, new IntentFilter("com.dalvovel.newslistinternational"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }


    private BroadcastReceiver buyCategoryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle b = intent.getExtras();
            // Intents without extras are dropped. Only bundles whose broadcast_type is
            // "ASYNC_TASK" are passed on; every other type is ignored.
            if (b != null) {
                String type = b.getString("broadcast_type");
                switch (type) {
                    case "ASYNC_TASK":
                        getAsyncResult(b);
                        break;
                }
            }
        }
    };


    void getAsyncResult(Bundle b) {
        int statusCode = b.getInt("status_code_async");
        String message = b.getString("message_async");
        String object = b.getString("object_async");
        String type = b.getString("type_async");
        // The progress bar is hidden for every result, before the request type is checked.
        ll_progressbar.setVisibility(View.GONE);

        // Only "viewBuyCategoryList" results change the list UI. Other types on the same action,
        // such as "addWhatsappCall", only hide the progress bar.
        switch (type) {

            case "viewBuyCategoryList":
                // Status 0 shows the no-data panel. Status 1 hides the slow-internet and no-data
                // panels and fills the list. Status 2 shows a server error toast. Any other value
                // shows the slow-internet panel with its retry button.
                switch (statusCode) {
                    case 0:
                        ll_nonewsfound.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        ll_slowinternet.setVisibility(View.GONE);
                        ll_nonewsfound.setVisibility(View.GONE);
                        newslistResponse(object, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mActivity, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }
    }

    /**
     * The JSON object is parsed into BuyCatagaryResponse and its data replaces the list contents.
     * A malformed payload throws in fromJson before clear runs, so the list shown before stays and
     * the error is only logged. The message argument is not read.
     */
    void newslistResponse(String object, String message) {
        try {
            Gson gson = new Gson();
            BuyCatagaryResponse buyCatagaryResponse = gson.fromJson(object, BuyCatagaryResponse.class);
            buyCatagaryData.clear();
            buyCatagaryData.addAll(buyCatagaryResponse.data);
            buyCatagryAdapter.notifyDataSetChanged();


        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Gives the dialog handlers and openWhatsApp the advertiser's link and advertiser id.
     */
    AdvertiseListResponse advertiseListResponse;

    /**
     * Builds a cancelable dialog that is full width and as tall as its content. The two labels
     * come from the "whatsapp_message" and "call" preferences and default to empty text.
     */
    private void dialogpopup() {
        Dialog dialog_whatsappcall = new Dialog(mContext);
        dialog_whatsappcall.setCancelable(true);
        dialog_whatsappcall.setContentView(R.layout.dialog_whatsapp_call);
        dialog_whatsappcall.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutRipple lr_message = dialog_whatsappcall.findViewById(R.id.lr_message);
        LayoutRipple lr_call = dialog_whatsappcall.findViewById(R.id.lr_call);
        LayoutRipple lr_cancel = dialog_whatsappcall.findViewById(R.id.lr_cancel);
        TextView tv_whatsapp_message = dialog_whatsappcall.findViewById(R.id.tv_whatsapp_message);
        TextView tv_call = dialog_whatsappcall.findViewById(R.id.tv_call);
        String str_whatsapp_message = SharedPreferencesDalvoVel.getString("whatsapp_message", "");
        String str_call = SharedPreferencesDalvoVel.getString("call", "");
        tv_whatsapp_message.setText(str_whatsapp_message);
        tv_call.setText(str_call);
        lr_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWhatsApp();
                dialog_whatsappcall.dismiss();
            }
        });
        lr_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number already filled in; no call is
                // placed until the user starts it.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + advertiseListResponse.data.advertiseLink));
                startActivity(intent);
                // When online, the call tap is recorded with the arguments "2", "6" and the
                // advertiser id. The dialog is dismissed whether or not the request is sent.
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.newslistinternational").execute("2", "6", advertiseListResponse.data.advertiseId);
                } else {
                    ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
                dialog_whatsappcall.dismiss();
            }
        });
        lr_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_whatsappcall.dismiss();
            }
        });
        dialog_whatsappcall.show();
    }


    /*open whatsapp for advertise*/
    public void openWhatsApp() {
        // Builds a WhatsApp send link from the advertiser link and a fixed message, opens it, then
        // records the tap when online.
        try {
            // number is prefixed with the country code
            String toNumber = "91" + advertiseListResponse.data.advertiseLink;
            // For example, a link value of 4445556666 gives phone=914445556666 in the URL.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + toNumber + "&text=From : DalvoVel Video App"));
            startActivity(intent);
            if (new ConnectionDetector().isOnline()) {
                // The first argument is "1" for a message, where the call button sends "2". The
                // "6" and the advertiser id are the same as for a call.
                new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.newslistinternational").execute("1", "6", advertiseListResponse.data.advertiseId);
            } else {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            // Failures, such as no app being able to open the link, are only printed.
            e.printStackTrace();
        }
    }


    /**
     * Must run before setproperty and onclick, which use rv_news, lr_retry and lr_slow_internet.
     */
    private void initItwidget(View view) {
        rv_news = view.findViewById(R.id.rv_news);
        ll_progressbar = view.findViewById(R.id.ll_progressbar);
        ll_nonewsfound = view.findViewById(R.id.ll_nonewsfound);
        ll_nointernatefound = view.findViewById(R.id.ll_nointernatefound);
        lr_retry = view.findViewById(R.id.lr_retry);
        ll_slowinternet = view.findViewById(R.id.ll_slowinternet);
        lr_slow_internet = view.findViewById(R.id.lr_slow_internet);
        iv_ad_view = view.findViewById(R.id.iv_ad_view);
        rl_google_ad = view.findViewById(R.id.rl_google_ad);
    }

    private void setproperty() {
        // The adapter is given the buyCatagaryData list itself, which is why refreshes change that
        // list in place.
        buyCatagryAdapter = new BuyCatagryAdapter(mActivity, buyCatagaryData);
        rv_news.setAdapter(buyCatagryAdapter);
    }

    @Override
    public void onResume() {
        // The ad view is resumed before super.onResume, and in onDestroy it is destroyed before
        // super.onDestroy.
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
        // Uses the same guard as showview, so coming back to the fragment does not register the
        // receiver a second time.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(mActivity, buyCategoryReceiver, new IntentFilter("com.dalvovel.newslistinternational"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        activityPaused = false;
        adSetornot = true;
        // The list is fetched again on every resume when online. When offline no request is sent
        // and the panels keep their current state.
        if (new ConnectionDetector().isOnline()) {
            new GetDataAsyncTask("viewBuyCategoryList", "com.dalvovel.newslistinternational").execute(searchkey);
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // The receiver is unregistered from mActivity, the same context it was registered with.
        // The flag is reset so that a later registration can happen.
        if (receiverRegistered) {
            mActivity.unregisterReceiver(buyCategoryReceiver);
            receiverRegistered = false;
        }
    }
}
