/*
 * Lists farmer-question subcategories fetched from the server, below a banner ad. onCreate reads
 * preference values, binds the views, titles the toolbar and attaches an adapter to an empty list,
 * then showviews starts the fetch. A GetDataAsyncTask reports back by broadcasting on
 * "com.dalvovel.videolist". questionCategoryReceiver hands "ASYNC_TASK" broadcasts to
 * getAsyncResult, which picks a panel by status code and, on success, refills the shared list from
 * JSON. The receiverRegistered flag is shared by showviews, onResume and onDestroy, so the
 * receiver is registered only while the flag is false and unregistered only while it is true.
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

import com.dalvovel.adapter.FarmerQuestionSubCategoryAdapter;
import com.dalvovel.dto.AdvertiseListResponse;
import com.dalvovel.dto.CatagaryListData;
import com.dalvovel.dto.CatagoryListResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.LayoutRipple;
import com.dalvovel.views.RippleViewWhite;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;

import java.util.ArrayList;

public class FarmerQutionSubCatActivity extends BaseActivity implements Utils
{
    Toolbar toolbar;
    LinearLayout ll_progressbar,ll_novideofound,ll_nointernatefound,ll_slowinternet;
    AdvertiseListResponse advertiseListResponse;
    RecyclerView rv_question_catagary;
    Context mContext;
    RippleViewWhite fb_ask_question;
    ImageView iv_ad_view;
    FrameLayout fl_ad_view,fl_question_catagary,fl_only_show_tourHint;
    RelativeLayout rl_google_ad;
    LayoutRipple lr_slow_internet,lr_retry;
    FarmerQuestionSubCategoryAdapter farmerQuestionSubCategoryAdapter;
    /**
     * This one list instance is handed to the adapter in setproperties; getFarmerqusSubcatResponse
     * clears and refills it in place so the adapter sees the new rows, so the field must not be
     * reassigned.
     */
    ArrayList<CatagaryListData> catagaryListData=new ArrayList<>();
    /**
     * Set to true right after registration and back to false after unregistering in onDestroy, so
     * registration and unregistration each happen at most once per pairing.
     */
    boolean receiverRegistered = false;
    boolean adSetornot = true;
    /**
     * searchkey is the only argument passed to the list request; nothing shown changes it from the
     * empty string.
     */
    private String response=" ",searchkey="";
    private String bannerChangeOrNot,problem_and_solutionString;
    private AdView adView;
    AdRequest adRequest;
    long bannertime;
    int defaultlanguage;
    boolean activityPaused=false;
    boolean apptourFarmerquestion =false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        MethodUtils.screenShotLock(FarmerQutionSubCatActivity.this);

        setContentView(R.layout.activity_farmer_question_sub_catagary);

        // Any exception thrown during setup is only logged, so the steps after it are skipped and
        // the activity stays open with whatever was set up so far.
        try
        {
            mContext = getApplicationContext();

            SharedPreferencesDalvoVel.init(mContext);

            // Initialize the Mobile Ads SDK.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            // The ad is requested straight after initialize is called, without waiting for the
            // empty completion callback above.
            adView = (AdView) findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // Only load success and load failure are acted on, and both only write a log line; the
            // other callbacks do nothing.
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

            // When a key is missing these defaults apply: 7000 for bannerTime, 3 for the language
            // position, false for the tour flag and empty strings for the two texts.
            bannertime = SharedPreferencesDalvoVel.getLong("bannerTime",7000);

            defaultlanguage = SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3);

            apptourFarmerquestion=SharedPreferencesDalvoVel.getBoolean("appTourfarmerQuesSubcat", false);

            bannerChangeOrNot=SharedPreferencesDalvoVel.getString("bannerChangeOrNot","");

            problem_and_solutionString=SharedPreferencesDalvoVel.getString("problem_and_solution","");

            ShowLogToast.ShowLog("defaultlanguage-->"+defaultlanguage);

            // Views must be bound here, before showactionbar, setproperties, showviews and
            // onclick, because all of them dereference these fields.
            initItwidget();

            MethodUtils.changeApplicationLanguage(mContext);

            showactionbar();

            // The adapter is created before showviews starts the request, so it already exists
            // when the result broadcast arrives.
            setproperties();

            showviews();

            onclick();
        }
        catch (Exception e)
        {
            ShowLogToast.ShowLog("farmerQutionSubCat error...",e.getMessage());
        }

    }

    private void onclick()
    {

        // Retry hides the no-internet panel and runs showviews again, which shows the progress bar
        // and checks connectivity anew.
        lr_retry.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ll_nointernatefound.setVisibility(View.GONE);
                showviews();

            }
        });


        // Asking a question opens the rules screen and finishes this one, so Back from there does
        // not return here.
        fb_ask_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(FarmerQutionSubCatActivity.this, RulesAndRegulationActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                finish();
            }
        });



        // Same retry path as lr_retry, but for the slow-internet panel that getAsyncResult shows
        // for unknown status codes.
        lr_slow_internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                ll_slowinternet.setVisibility(View.GONE);
                showviews();
            }
        });


    }



    private void setproperties()
    {
        farmerQuestionSubCategoryAdapter=new FarmerQuestionSubCategoryAdapter(FarmerQutionSubCatActivity.this,catagaryListData);

        rv_question_catagary.setHasFixedSize(true);

        // A span count of 1 lays the grid out as a single column.
        GridLayoutManager mLayoutManager = new GridLayoutManager(FarmerQutionSubCatActivity.this, 1);


        rv_question_catagary.setLayoutManager(mLayoutManager);

        rv_question_catagary.setAdapter(farmerQuestionSubCategoryAdapter);

        // The list is still empty here; rows appear only after getFarmerqusSubcatResponse fills
        // it.
        farmerQuestionSubCategoryAdapter.notifyDataSetChanged();

    }

    private void showviews()
    {
        // The receiver is registered before the request starts, so the result broadcast is not
        // sent while nothing is listening.
        if(!receiverRegistered) {
            registerVideolistReceiver();
            receiverRegistered = true;
        }

        ll_progressbar.setVisibility(View.VISIBLE);
        if (new ConnectionDetector().isOnline())
        {
            // The action string must match the IntentFilter in registerVideolistReceiver, and the
            // type string must match the case in getAsyncResult, or the result is dropped.
            new GetDataAsyncTask("viewFarmerQueCNameList", "com.dalvovel.videolist").execute(searchkey);
        }
        else
        {
            ll_progressbar.setVisibility(View.GONE);
            ll_nointernatefound.setVisibility(View.VISIBLE);
        }

    }

    private void registerVideolistReceiver()
    {
        // RECEIVER_NOT_EXPORTED limits this receiver to broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, questionCategoryReceiver,
                new IntentFilter("com.dalvovel.videolist"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Shows or hides every item in the menu except the one given, which is matched by reference
     * and left as it is.
     */
    private void setItemsVisibility(Menu menu, MenuItem exception, boolean visible) {
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            if (item != exception) item.setVisible(visible);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar.
        getMenuInflater().inflate(R.menu.search_subcatagary_view, menu);

        return super.onCreateOptionsMenu(menu);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        Intent intent;

        // Each target is started with NEW_TASK and CLEAR_TOP, and every branch, including unknown
        // ids, ends in the superclass call below.
        switch (id) {

            case R.id.action_search:

                intent = new Intent(getApplicationContext(), SearchFarmerQuestionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);

                break;

            case R.id.menu_home:

                intent = new Intent(getApplicationContext(), DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);

                break;


            case R.id.menu_help:

                intent = new Intent(getApplicationContext(), DalvovelHelpActivity.class);
                // helpType 3 is passed to the help screen as an int extra.
                intent.putExtra("helpType",3);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);

                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private BroadcastReceiver questionCategoryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String type = bundle.getString("broadcast_type");

                // Only broadcasts whose broadcast_type is "ASYNC_TASK" are acted on; any other
                // type is ignored.
                switch (type) {

                    case "ASYNC_TASK":

                        getAsyncResult(bundle);
                        break;
                }
            }
        }
    };

    /**
     * Reads the status code, message, request type and JSON payload from the broadcast extras,
     * then acts only on the "viewFarmerQueCNameList" type. Results of other types sent on the same
     * action, such as "addWhatsappCall", reach this method and fall through with no effect.
     */
    void getAsyncResult(Bundle bundle)
    {
        int status_code = bundle.getInt("status_code_async");

        String message = bundle.getString("message_async");

        String async_type = bundle.getString("type_async");

        String object = bundle.getString("object_async");

        switch (async_type)
        {
            case "viewFarmerQueCNameList":

                ll_progressbar.setVisibility(View.GONE);

                // 0 shows the empty panel, 1 parses the payload, and 2 shows a server-error toast;
                // any other code, for example 3, shows the slow-internet panel. Every code first
                // hides the progress bar.
                switch (status_code)
                {
                    case 0:

                        ll_novideofound.setVisibility(View.VISIBLE);

                        break;

                    case 1:

                        getFarmerqusSubcatResponse(object,message);

                        ll_novideofound.setVisibility(View.GONE);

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
     * Builds a full-width dialog with message, call and cancel actions, labelled with the
     * "whatsapp_message" and "call" preference texts. Both actions read advertiseListResponse.data
     * for the phone number and the advertise id.
     */
    private void dialogselectCall()
    {

        final Dialog dialog = new Dialog(FarmerQutionSubCatActivity.this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        LayoutRipple lr_message = (LayoutRipple) dialog.findViewById(R.id.lr_message);
        LayoutRipple lr_call = (LayoutRipple) dialog.findViewById(R.id.lr_call);
        LayoutRipple lr_cancel = (LayoutRipple) dialog.findViewById(R.id.lr_cancel);
        TextView tv_whatsapp_message=(TextView)dialog.findViewById(R.id.tv_whatsapp_message);
        TextView tv_call=(TextView)dialog.findViewById(R.id.tv_call);
        String whatsapp_message= SharedPreferencesDalvoVel.getString("whatsapp_message", "");
        String call= SharedPreferencesDalvoVel.getString("call", "");
        tv_whatsapp_message.setText(whatsapp_message);
        tv_call.setText(call);

        lr_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

               openWhatsApp();

                dialog.dismiss();

            }
        });

        lr_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent i = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // place the call.
                i.setData(Uri.parse("tel:"+advertiseListResponse.data.advertiseLink));
                startActivity(i);

                if (new ConnectionDetector().isOnline())
                {
                    // This records the action on the server with the same id as openWhatsApp but
                    // with "2" as the first argument where that method sends "1". Without a
                    // connection only a toast is shown, and the dialer has already been opened.
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.videolist").execute("2","5",advertiseListResponse.data.advertiseId);
                }
                else
                {
                    ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }



                dialog.dismiss();

            }
        });


        lr_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    public void openWhatsApp()
    {
        try
        {


            // Country code followed by the number, without "+" or leading zeros.
            String toNumber = "91"+advertiseListResponse.data.advertiseLink;

            Intent intent=new Intent(Intent.ACTION_VIEW);

            // The phone number and a fixed "Hello" text go into the URL's query string, and
            // ACTION_VIEW hands the URL to whichever app handles it.
            intent.setData(Uri.parse("http://api.whatsapp.com/send?phone="+toNumber +"&text="+"Hello"));

            startActivity(intent);

            if (new ConnectionDetector().isOnline())
            {
                new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.videolist").execute("1","5",advertiseListResponse.data.advertiseId);
            }
            else
            {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    void getFarmerqusSubcatResponse(String object, String message)
    {
        try
        {

            ll_progressbar.setVisibility(View.GONE);

            // If object is null, Gson returns null and the next use throws; the catch below only
            // logs it, and the list keeps its old rows.
            CatagoryListResponse farmerQuestionSubCatResponse = new Gson().fromJson(object,CatagoryListResponse.class);

            // The raw JSON is cached under "farmer_qution" before the list is replaced.
            SharedPreferencesDalvoVel.putString("farmer_qution",object);

            // Clearing and adding to the same list object keeps the adapter's reference valid; a
            // null data list throws here after the clear, leaving the list empty.
            catagaryListData.clear();

            catagaryListData.addAll(farmerQuestionSubCatResponse.data);

            farmerQuestionSubCategoryAdapter.notifyDataSetChanged();


        }
        catch (Exception e)
        {
            ShowLogToast.ShowLog("farmerQutionSubCat List Exception--"+e.getMessage());
        }

    }

    private void initItwidget()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ll_progressbar=(LinearLayout)findViewById(R.id.ll_progressbar);
        ll_novideofound=(LinearLayout)findViewById(R.id.ll_novideofound);
        ll_nointernatefound=(LinearLayout)findViewById(R.id.ll_nointernatefound);
        rv_question_catagary=(RecyclerView)findViewById(R.id.rv_question_catagary);
        iv_ad_view=(ImageView)findViewById(R.id.iv_ad_view);
        fl_ad_view=(FrameLayout)findViewById(R.id.fl_ad_view);
        fl_question_catagary =(FrameLayout)findViewById(R.id.fl_question_catagary);
        fl_only_show_tourHint =(FrameLayout)findViewById(R.id.fl_only_show_tourHint);
        rl_google_ad =(RelativeLayout) findViewById(R.id.rl_google_ad);
        ll_slowinternet=(LinearLayout)findViewById(R.id.ll_slowinternet);
        lr_slow_internet=(LayoutRipple)findViewById(R.id.lr_slow_internet);
        lr_retry=(LayoutRipple)findViewById(R.id.lr_retry);
        fb_ask_question=(RippleViewWhite)findViewById(R.id.fb_ask_question);

    }

    private void showactionbar()
    {
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();

        ab.setDisplayHomeAsUpEnabled(true);

        // The title comes from the "problem_and_solution" preference read in onCreate; it is the
        // empty string if that key was never saved.
        SpannableString s = new SpannableString(problem_and_solutionString);

        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ab.setTitle(s);

    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // onBackPressed finishes the activity first, and then the superclass handles the Up
        // action.
        onBackPressed();

        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed()
    {
        // Unlike the menu's home action, Back just closes this screen and returns to whatever is
        // below it, playing the reverse slide animation.
        finish();

        overridePendingTransition(R.anim.left_in, R.anim.right_out);

    }



    @Override
    protected void onResume()
    {
        // The null checks cover the case where setup failed before adView was assigned; pause,
        // resume and destroy are passed on to the banner.
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
        // Normally the flag is already true from showviews, so this registers only if setup
        // stopped before showviews ran or the receiver was removed.
        if (!receiverRegistered)
        {
            registerVideolistReceiver();
            receiverRegistered = true;
        }

        activityPaused=false;
    }

    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
        activityPaused=true;
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        try
       {
           // The receiver is removed only if the flag says it is registered; any exception during
           // removal is logged, not thrown.
           if (receiverRegistered)
           {
               unregisterReceiver(questionCategoryReceiver);
               receiverRegistered = false;
           }
       } catch (Exception e)
       {
           ShowLogToast.ShowLog(e.getMessage());
       }

    }
}
