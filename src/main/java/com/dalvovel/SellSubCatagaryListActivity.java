/*
 * Lists the sell items of one sub-category in a one-column RecyclerView, filled from a
 * GetDataAsyncTask whose result comes back as a broadcast. showviews registers sellListReceiver
 * once, guarded by receiverRegistered, and then starts the request. onReceive passes "ASYNC_TASK"
 * broadcasts to getAsyncResult, which picks a view state from the status code. On success,
 * getSellListResponse refills arrayList, the list the adapter was built on in setproperties.
 * Requests started from the call and WhatsApp actions reply on the same action, but no case in
 * getAsyncResult handles their type, and onDestroy unregisters the receiver.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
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
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Shows the sell items of one sub-category, whose id comes from the "subcatagoryid" intent extra.
 * The request runs in GetDataAsyncTask, and its result comes back as a broadcast on
 * "com.dalvovel.videolist".
 */
public class SellSubCatagaryListActivity extends BaseActivity implements TranslatedStringsUtils {

    /**
     * Stored language position, defaulting to 3; only the value 1 shows the Google banner instead
     * of the image slot.
     */
    int defaultlanguage;
    LinearLayout ll_novideofound,ll_progressbar,ll_slowinternet;
    LayoutRipple lr_slow_internet;
    /**
     * Backing list shared with sellListRVAdapter; it is cleared and refilled in place so the
     * adapter keeps seeing the same reference.
     */
    ArrayList<SellListData> arrayList=new ArrayList<>();
    AdRequest adRequest;
    RelativeLayout rl_google_ad;
    Toolbar toolbar;
    ImageView iv_ad_view;
    TextView tv_dosell_string;
    SellListRVAdapter sellListRVAdapter;
    private String dosellString,bannerChangeOrNot;
    Context mContext;
    /**
     * Both showviews and onResume try to register the receiver, and onDestroy unregisters it, so
     * this flag keeps registration to once and skips unregistering when nothing was registered.
     */
    boolean receiverRegistered =false;
    boolean adSetornot=true;
    private String response= " ";
    long bannertime;
    private AdView adView;
    boolean activityPaused =false;
    /**
     * Source of the phone number and advertise id read by the call and WhatsApp actions.
     */
    AdvertiseListResponse advertiseListResponse;
    RecyclerView rv_sell_subcatagary_list;
    /**
     * Action-bar title, applied as a spanned string in showactionbar.
     */
    String videoTitle = "Sell List";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_sell_subcatagry_list);
        // All setup after setContentView sits in one try block, so an exception at any step is
        // only logged and the remaining steps are skipped.
        try {
            // mContext is set to the application context inside this call, and the later
            // preference reads and toasts use it.
            SharedPreferencesDalvoVel.init(mContext = getApplicationContext());
            MethodUtils.changeApplicationLanguage(mContext);
            bannertime=SharedPreferencesDalvoVel.getLong("bannerTime", 7000);
            defaultlanguage=SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3);
            bannerChangeOrNot=SharedPreferencesDalvoVel.getString("bannerChangeOrNot", "");
            bannerChangeOrNot=SharedPreferencesDalvoVel.getString("bannerChangeOrNot", "");
            dosellString=SharedPreferencesDalvoVel.getString("do_sell", "");
            // The empty completion listener means nothing waits for initialisation; the banner
            // load below is issued right away.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            adView = findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The listener only logs load success or failure; every other callback is left empty.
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
                public void onAdClicked() {

                }
                @Override
                public void onAdClosed() {
                }
                @Override
                public void onAdLeftApplication() {
                }
                @Override
                public void onAdOpened() {
                }
            });
            // Views must be looked up before the action bar, request and adapter use them. The
            // adapter is created just after the request starts, which works because registered
            // receivers run on the main thread and so cannot fire before onCreate returns.
            initItwidget();
            iv_ad_view.setImageDrawable(getResources().getDrawable(R.drawable.circle_progress));
            showactionbar();
            showviews();
            setproperties();
            onclick();
            tv_dosell_string.setText(dosellString);
            // Position 1 shows the Google banner container and hides the image slot; every other
            // position does the reverse.
            if (defaultlanguage==1){
                iv_ad_view.setVisibility(View.GONE);
                rl_google_ad.setVisibility(View.VISIBLE);
            }else {
                iv_ad_view.setVisibility(View.VISIBLE);
                rl_google_ad.setVisibility(View.GONE);
            }
        }catch (Exception e){
            ShowLogToast.ShowLog("sell activity...",e.getMessage());
        }
    }

    /**
     * Retry swaps the slow-internet panel for the progress bar and calls showviews again, which
     * re-checks connectivity and re-sends the request without registering the receiver a second
     * time.
     */
    private void onclick() {
        lr_slow_internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_slowinternet.setVisibility(View.GONE);
                ll_progressbar.setVisibility(View.VISIBLE);
                showviews();
            }
        });
    }

    /**
     * Builds the adapter on arrayList, still empty here, with a one-column grid that lays out like
     * a vertical list; items appear only when getSellListResponse fills the list.
     */
    private void setproperties() {

        sellListRVAdapter = new SellListRVAdapter(SellSubCatagaryListActivity.this, arrayList);
        rv_sell_subcatagary_list.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this , 1);
        rv_sell_subcatagary_list.setLayoutManager(layoutManager);
        rv_sell_subcatagary_list.setAdapter(sellListRVAdapter);
        sellListRVAdapter.notifyDataSetChanged();
    }
    /**
     * Registers the receiver before sending so a reply always has a listener. The "subcatagoryid"
     * extra is the only argument to the task. When offline, it shows a toast and the slow-internet
     * panel instead.
     */
    private void showviews() {
        if (!receiverRegistered)
        {
            // Not exported, so only broadcasts from inside this app reach the receiver.
            ContextCompat.registerReceiver(this, sellListReceiver, new IntentFilter("com.dalvovel.videolist"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered= true;
        }
        if (new ConnectionDetector().isOnline()){
            new GetDataAsyncTask("viewSellList", "com.dalvovel.videolist")
                    .execute(getIntent().getStringExtra("subcatagoryid"));
        }else {
            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            ll_progressbar.setVisibility(View.GONE);
            ll_slowinternet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home brings up DashboardActivity with CLEAR_TOP, which removes activities above it, and
        // SINGLE_TOP, which reuses it instead of making a new one; every item still falls through
        // to the superclass.
        if (id == R.id.menu_home) {
            Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }
        return super.onOptionsItemSelected(item);
    }
    private BroadcastReceiver sellListReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            Bundle bundle = intent.getExtras();
            // Broadcasts without extras or without a type are ignored, and only the "ASYNC_TASK"
            // type is handled.
            if (bundle != null && bundle.getString("broadcast_type") != null) {

                String broadcastType = bundle.getString("broadcast_type");
                assert broadcastType != null;
                if (broadcastType.equals("ASYNC_TASK")) {
                    getAsyncResult(bundle);
                }
            }
        }
    };

        /**
         * Reads the four async extras and acts only when type is "viewSellList"; "addWhatsappCall"
         * replies match no case and are dropped. Status 0 shows the empty panel, 1 parses the
         * payload, 2 toasts a server error, and any other code shows the slow-internet panel. For
         * example, status 1 with type "viewSellList" passes object and message to
         * getSellListResponse.
         */
        void getAsyncResult(Bundle bundle) {
           int status_code = bundle.getInt("status_code_async");
           String message = bundle.getString("message_async");
           String type = bundle.getString("type_async");
           String object = bundle.getString("object_async");
           assert type != null;
           switch (type) {
               case "viewSellList":

                   switch (status_code) {
                       case 0:
                           ll_progressbar.setVisibility(View.GONE);
                           ll_novideofound.setVisibility(View.VISIBLE);
                           break;
                       case 1:
                           getSellListResponse(object, message);
                           break;
                       case 2:
                           ll_progressbar.setVisibility(View.GONE);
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
     * Builds a full-width, cancelable dialog offering a WhatsApp message, a phone call or cancel,
     * with labels read from preferences; each action dismisses the dialog after it runs.
     */
    private void dialogselectCall() {

        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        LayoutRipple lr_message=dialog.findViewById(R.id.lr_message);
        LayoutRipple lr_call=dialog.findViewById(R.id.lr_call);
        LayoutRipple lr_cancel=dialog.findViewById(R.id.lr_cancel);
        TextView tv_whatsapp_message=dialog.findViewById(R.id.tv_whatsapp_message);
        TextView tv_call=dialog.findViewById(R.id.tv_call);
        String whatsappMessage=SharedPreferencesDalvoVel.getString("whatsapp_message", "");
        String call=SharedPreferencesDalvoVel.getString("call", "");
        tv_whatsapp_message.setText(whatsappMessage);
        tv_call.setText(call);

        lr_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWhatsApp();
                dialog.dismiss();
            }
        });

        lr_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in. It opens before the
                // connectivity check, so it still opens offline and only the report request is
                // skipped.
                intent.setData(Uri.parse("tel:" + advertiseListResponse.data.advertiseLink));
                startActivity(intent);

                if (new ConnectionDetector().isOnline()){
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.videolist")
                            .execute("2", "5", advertiseListResponse.data.advertiseId);
                }else {
                    ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
                dialog.dismiss();
            }
        });
        lr_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Opens a WhatsApp send link for the advertise number with a fixed text, then reports it like
     * the call action but with "1" as the first argument. Any exception, including having no app
     * to handle the link, is only printed.
     */
    public void openWhatsApp() {
        try {
            String countryCode = "91";
            String phoneNumber = advertiseListResponse.data.advertiseLink;
            // For a phoneNumber of 9876543210, the phone parameter becomes 919876543210, since
            // countryCode is joined in front with no separator.
            String url = "http://api.whatsapp.com/send?phone=" + countryCode + phoneNumber
                    + "&text=" + "From : "+ "DalvoVel Video App";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
            if (new ConnectionDetector().isOnline()){
                new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.videolist")
                        .execute("1", "5", advertiseListResponse.data.advertiseId);
            }else {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
         /**
          * Hides the progress bar first, so it is gone even on failure, then parses object with
          * Gson and replaces arrayList's contents before notifying the adapter. A null or
          * malformed payload, or a null data field, ends in a caught exception that is only
          * logged, and the previous items stay on screen.
          */
         void getSellListResponse(String object, String message) {
          try {
              ll_progressbar.setVisibility(View.GONE);
              Gson gson = new Gson();
              SellListResponse sellListResponse = gson.fromJson(object, SellListResponse.class);
              arrayList.clear();
              arrayList.addAll(sellListResponse.data);
              sellListRVAdapter.notifyDataSetChanged();
          }catch (Exception e){
              ShowLogToast.ShowLog("Booking List Exception--"+e.getMessage());
          }
       }
    /**
     * Looks up every view the other methods use, so it must run before them.
     */
    private void initItwidget() {
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        ll_progressbar=findViewById(R.id.ll_progressbar);
        ll_novideofound=findViewById(R.id.ll_novideofound);
        rv_sell_subcatagary_list=findViewById(R.id.rv_sell_subcatagary_list);
        iv_ad_view=findViewById(R.id.iv_ad_view);
        ll_slowinternet=findViewById(R.id.ll_slowinternet);
        lr_slow_internet=findViewById(R.id.lr_slow_internet);
        tv_dosell_string=findViewById(R.id.tv_dosell_string);
        rl_google_ad=findViewById(R.id.rl_google_ad);
    }

    /**
     * Makes the toolbar the action bar with an up arrow, whose press reaches onSupportNavigateUp.
     */
    private void showactionbar() {
        setSupportActionBar(toolbar);
        ActionBar ab=getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        SpannableString s = new SpannableString(videoTitle);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ab.setTitle(s);
    }

    /**
     * Up behaves exactly like back.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
    @Override
    public void onBackPressed() {
        // Finishes without calling super, so back always closes this screen with the reverse slide
        // animation.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
    /**
     * Resumes the banner and registers the receiver only if the flag is clear. Since nothing
     * unregisters it on pause, the receiver is usually already registered by the first showviews.
     */
    @Override
    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
        if (!receiverRegistered)
        {
            ContextCompat.registerReceiver(this, sellListReceiver, new IntentFilter("com.dalvovel.videolist"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered= true;
        }
        activityPaused=false;
        adSetornot=true;
    }
    @Override
    protected void onPause() {
        super.onPause();
        activityPaused=true;
    }
    /**
     * Destroys the banner, then unregisters the receiver and clears the flag; an exception from
     * unregisterReceiver is only logged.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();

        try {
            if (receiverRegistered)
            {
                unregisterReceiver(sellListReceiver);
                receiverRegistered= false;
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }
}
