/*
 * Plays a full-screen video ad with a clickable banner, then lets the user leave once a timer
 * allows it. The ad comes from an intent extra, or from a "viewAdvertiseVideoList" request whose
 * result returns as a "com.dalvovel.advertise" broadcast. That broadcast goes through
 * advertiseReceiver and getAsyncResult to getadvFullpageResponse. That method parses the JSON,
 * fills the player and banner in setData, and starts two timers. The isExit flag is shared by the
 * timers, the failure paths and onBackPressed, and it decides whether back, skip, cancel or video
 * completion can close the screen.
 */
package com.dalvovel;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import com.dalvovel.dto.AdvertiseListData;
import com.dalvovel.dto.AdvertiseListResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.LayoutRipple;
import com.google.gson.Gson;

public class AdvertiseActivity extends BaseActivity implements Utils {

    LinearLayout ll_video_player, ll_description, ll_cancle;
    TextView tv_count, tv_skip_advt, tv_advertise;
    VideoView player_videoplay;
    FrameLayout fl_vidoe_layout;
    ImageView iv_ad_cancel, iv_banner, iv_back;
    String videoUrl, imageUrl;
    String adText, skipString;
    ImageView imageView;
    /**
     * True after landscape was requested or reported; the full-screen toggle reads it to pick the
     * opposite orientation.
     */
    Boolean screenoriantation = false;
    private Context mContext;
    AdvertiseListResponse advertiseListResponse;
    CountDownTimer countDownTimer_ad;
    private CountDownTimer countDownTimer_count;
    AdvertiseListData advertiseListData;

    public static CountDownTimer cdtforSetdataView, cdtforGetdataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_advertise);
        try {
            // The application context is kept in mContext and is later used for toasts and
            // resources.
            SharedPreferencesDalvoVel.init(mContext = getApplicationContext());
            adText = SharedPreferencesDalvoVel.getString("ad_text", "");
            skipString = SharedPreferencesDalvoVel.getString("skip_ad", "");

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            initItwidget();

            // The skip label is set now but stays hidden until the 5 s skip timer finishes.
            tv_skip_advt.setText(skipString);

            // The player that opens this screen passes the ad it fetched; without one it is fetched
            // here.
            if (getIntent().hasExtra("_url_ad_response")) {
                getadvFullpageResponse(getIntent().getStringExtra("_url_ad_response"), "");
            } else {
                setView();
            }

            onclick();

            ShowLogToast.ShowLog("adText--->" + adText);

            ShowLogToast.ShowLog("skipString" + "...");
        }
        catch (Exception e)
        {
            ShowLogToast.ShowLog(e.getMessage());
        }

    }

    void setView()
    {
        // Offline there is no request, so isExit is set at once and back can close the screen
        // straight away.
        if(new ConnectionDetector().isOnline())
        {
            // The result is not returned here; it comes back as a "com.dalvovel.advertise"
            // broadcast. That broadcast is handled only once onResume has registered
            // advertiseReceiver.
            new GetDataAsyncTask("viewAdvertiseVideoList","com.dalvovel.advertise").execute("2");
        }
        else
        {
            ShowLogToast.ShowToast(mContext,_NO_INTERNET_MESSAGE,Toast.LENGTH_LONG);
            isExit = true;
        }

    }

    /**
     * Routes async results for this screen. type_async must be present, since switching on a null
     * String throws NullPointerException. Status 1 is success and 2 is a server error; any code
     * other than 1 lets the screen be closed.
     */
    void getAsyncResult(Bundle intent_bundle)
    {
        int status_code_async = intent_bundle.getInt("status_code_async");
        String message_async = intent_bundle.getString("message_async");
        String object_async = intent_bundle.getString("object_async");
        String type_async = intent_bundle.getString("type_async");

        switch (type_async)
        {
            case "viewAdvertiseVideoList":
                switch (status_code_async)
                {
                    case 1:
                        getadvFullpageResponse(object_async,message_async);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext,_SERVER_ERROR,Toast.LENGTH_SHORT);
                        isExit = true;
                        break;
                    default:
                        isExit = true;
                        break;
                }
                break;
        }
    }

    /**
     * Both the intent path and the broadcast path end here; message_async is not read. If the JSON
     * can't be parsed or setData throws (for example when data is missing), the catch sets isExit
     * so the user isn't stuck. The timers then never start.
     */
    void getadvFullpageResponse(String object_async,String message_async)
    {
        try {
            advertiseListResponse = new Gson().fromJson(object_async, AdvertiseListResponse.class);

                // setData runs before the timers, so a failure in it stops the countdowns from
                // starting.
                setData();
                // The 10 s counter shows the remaining seconds and reveals the cancel icon when it
                // ends.
                coundownTimer(10000);
                // The 5 s timer reveals the skip controls and sets isExit, so in practice back
                // works after about 5 s, not 10.
                advtSkipcoundownTimer(5000);

        } catch (Exception e) {
            ShowLogToast.ShowLog("Advertise List Exception--" + e.getMessage());
            isExit = true;
        }
    }

    /**
     * Starts streaming the video at once, loads the banner with a progress drawable as
     * placeholder, and sets what a banner tap does according to advertiseType.
     */
    void setData()
    {
        ShowLogToast.ShowLog("Url---" + advertiseListResponse.data.advertiseVideoURL);
        player_videoplay.setVideoPath(advertiseListResponse.data.advertiseVideoURL);
        player_videoplay.start();

        MethodUtils.downloadAndShowImage(advertiseListResponse.data.advertiseImage,iv_banner,mContext.getResources().getDrawable(R.drawable.circle_progress));

        iv_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 opens the link in the in-app web view, 2 opens the message/call dialog, 3
                // a social page, 4 a profile URL and 6 a store listing. Any other type opens
                // nothing, but the click is still reported below.
                switch (advertiseListResponse.data.advertiseType)
                {
                    case 1:
                        Intent intent = new Intent(AdvertiseActivity.this, WebViewActivity.class);
                        intent.putExtra("activity_title", getResources().getString(R.string.app_name));
                        intent.putExtra("websiteUrl", advertiseListResponse.data.advertiseLink);
                        startActivity(intent);
                        overridePendingTransition(R.anim.left_in, R.anim.right_out);
                        break;
                    case 2:
                        dialogpopup();
                        break;
                    case 3:
                        try {
                            String fb_social_id = "fb://page/" + advertiseListResponse.data.advertiseLink;

                            String fb_Social = "http://www.facebook.com/ExamplePage";
                            // The app deep link is tried only when that package has a launch
                            // intent. Otherwise, or if starting it throws, the fixed web page is
                            // opened.
                            if (getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null) {
                                try {
                                    Intent fb_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fb_social_id));
                                    startActivity(fb_intent);
                                } catch (Exception e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fb_Social)));
                                }
                            } else {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fb_Social)));
                            }
                        }
                        catch (Exception e)
                        {
                            ShowLogToast.ShowLog(e.getMessage());
                        }
                        break;

                    case 4:
                        try
                        {
                        String twitter_social_id = "https://twitter.com/" + advertiseListResponse.data.advertiseLink;
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(twitter_social_id)));
                        }
                        catch (Exception e)
                        {
                           ShowLogToast.ShowLog(e.getMessage());
                        }
                        break;

                    case 6:
                        final Uri uri = Uri.parse("market://details?id=" + advertiseListResponse.data.advertiseLink);
                        final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);

                        // The store page opens as its own task and is left out of history, so
                        // returning does not land back in the store.
                        rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                        /*
                         * if no store app can handle the market link,
                         * open the store page in the browser instead.
                         */
                        try {
                            startActivity(rateAppIntent);
                        } catch (Exception e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + advertiseListResponse.data.advertiseLink)));
                        }
                        break;
                }

                // The click is reported only when online, and it is reported after any of the
                // cases above, including a failed launch. The arguments are ad id, current time in
                // ms, the constant "5" and the view id.
                if(new ConnectionDetector().isOnline())
                {
                    new GetDataAsyncTask("clickAdvertisement","com.dalvovel.advertise").execute(advertiseListResponse.data.advertiseId,String.valueOf(System.currentTimeMillis()), "5", advertiseListResponse.data.viewId);
                    ShowLogToast.ShowLog("viewId-->" +  advertiseListResponse.data.viewId);
                }

            }
        });
    }

    /**
     * Builds a cancelable dialog whose labels come from saved preferences. Each of the three
     * buttons dismisses it after its action.
     */
    private void dialogpopup() {

        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LayoutRipple lr_message = (LayoutRipple) dialog.findViewById(R.id.lr_message);
        LayoutRipple lr_call = (LayoutRipple) dialog.findViewById(R.id.lr_call);
        LayoutRipple lr_cancel = (LayoutRipple) dialog.findViewById(R.id.lr_cancel);
        TextView tv_whatsapp_message = (TextView) dialog.findViewById(R.id.tv_whatsapp_message);
        TextView tv_call = (TextView) dialog.findViewById(R.id.tv_call);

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
                // ACTION_DIAL only opens the dialer with the number filled in, using advertiseLink
                // as the number. It does not place the call.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:"+advertiseListResponse.data.advertiseLink));
                startActivity(callIntent);

                if(new ConnectionDetector().isOnline())
                {
                    // The first argument "2" marks a call here, while openWhatsApp sends "1" for a
                    // message. Offline the action is not reported and a toast is shown.
                    new GetDataAsyncTask("addWhatsappCall","com.dalvovel.advertise").execute("2", "5", advertiseListResponse.data.advertiseId);
                }
                else
                {
                    ShowLogToast.ShowToast(mContext,_NO_INTERNET_MESSAGE,Toast.LENGTH_LONG);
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
     * Opens a chat link whose phone number is the fixed prefix followed by advertiseLink, with a
     * preset text. If startActivity throws, the report below is skipped and the exception is only
     * printed.
     */
    public void openWhatsApp() {
        try
        {

        String smsNumber = "91" + advertiseListResponse.data.advertiseLink; //without '+'
        Intent sendIntent = new Intent("android.intent.action.VIEW");
        sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + smsNumber + "&text=" + "From : Example Video App"));
            startActivity(sendIntent);

            if(new ConnectionDetector().isOnline())
            {
                new GetDataAsyncTask("addWhatsappCall","com.dalvovel.advertise").execute("1", "5", advertiseListResponse.data.advertiseId);
            }
            else
            {
                ShowLogToast.ShowToast(mContext,_NO_INTERNET_MESSAGE,Toast.LENGTH_LONG);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Wires the full-screen toggle and the cancel icon. The cancel icon is hidden until the 10 s
     * counter ends, and it goes through onBackPressed, so isExit still applies.
     */
    private void onclick() {
        imageView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onClick(View view) {
                // Landscape is requested when the flag is false and portrait when it is true. The
                // flag is flipped here and set again in onConfigurationChanged.
                if (screenoriantation == false) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    screenoriantation = true;
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    screenoriantation = false;
                }
            }
        });


        iv_ad_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    /**
     * Landscape makes the window full screen, gives the video frame a weight of 2 and hides the
     * banner. Portrait clears full screen, sets the weight back to 1 and shows the banner. Both
     * set screenoriantation, so a rotation of the device keeps the toggle in step.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == newConfig.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 0);
            // The height is 0 so that the weight, not a fixed size, sets the frame height in its
            // LinearLayout parent.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 2.0f);

            fl_vidoe_layout.setLayoutParams(params1);
            iv_banner.setVisibility(View.GONE);
            screenoriantation = true;
        } else if (newConfig.orientation == newConfig.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);

            screenoriantation = false;
            fl_vidoe_layout.setLayoutParams(params2);
            iv_banner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every view used later is bound here. onCreate calls this before setting text or listeners,
     * so those calls don't hit null views.
     */
    private void initItwidget() {

        player_videoplay = (VideoView) findViewById(R.id.player_videoplay);
        fl_vidoe_layout = (FrameLayout) findViewById(R.id.fl_vidoe_layout);
        ll_video_player = (LinearLayout) findViewById(R.id.ll_video_player);
        ll_cancle = (LinearLayout) findViewById(R.id.ll_cancle);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_skip_advt = (TextView) findViewById(R.id.tv_skip_advt);
        iv_banner = (ImageView) findViewById(R.id.iv_banner);
        iv_ad_cancel = (ImageView) findViewById(R.id.iv_ad_cancel);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        imageView = (ImageView) findViewById(R.id.iv_fullscreen);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private boolean receiverRegistered = false;

    @Override
    protected void onResume() {
        super.onResume();

        // The flag stops the receiver from being registered twice across repeated onResume calls.
        // Not exported, so only broadcasts from inside the app reach it.
        if(!receiverRegistered)
        {
            ContextCompat.registerReceiver(this, advertiseReceiver, new IntentFilter("com.dalvovel.advertise"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }

        // When the video ends, back is tried, but the screen closes only if isExit has already
        // been set.
        player_videoplay.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onBackPressed();
            }
        });

    }

    /**
     * Set by either timer finishing, by going offline, by a server error or by a failed parse.
     * Nothing resets it to false.
     */
    private boolean isExit = false;

    /**
     * Back is ignored until a timer, or an ad that fails to load, sets isExit, so the ad can't be
     * dismissed early.
     */
    @Override
    public void onBackPressed() {
        ShowLogToast.ShowLog("isExit-->"+isExit);
        if (isExit) {
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops onFinish from touching views after the activity is gone. The timers are
        // null when no ad was shown.
        if (countDownTimer_ad != null) {
            countDownTimer_ad.cancel();
        }
        if (countDownTimer_count != null) {
            countDownTimer_count.cancel();
        }

        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // the flag guards this call.
        if(receiverRegistered)
        {
            unregisterReceiver(advertiseReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * With ms = 5000 and a 500 ms interval, the field starts at 10 and is decremented on each tick
     * without being shown. Only onFinish has a visible effect.
     */
    void advtSkipcoundownTimer(int ms) {
        countDownTimer_ad = new CountDownTimer(ms, 500) {
            int totalmillisecond = ms;
            int millisecond = (totalmillisecond / 500);

            @Override
            public void onTick(long millisUntilFinished) {
                millisecond--;

            }

            @Override
            public void onFinish() {
                // The skip text and back icon become visible and tappable only now, and both call
                // onBackPressed.
                tv_skip_advt.setVisibility(View.VISIBLE);
                ll_cancle.setVisibility(View.VISIBLE);
                tv_skip_advt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();


                    }
                });

                iv_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

                // Set after the listeners are in place, so from this point any tap or the video's
                // end closes the screen.
                isExit = true;
            }
        }.start();
    }

    /**
     * With ms = 10000 the field starts at 10. Each one-second tick shows it and then decrements
     * it, so the label reads 10, 9, 8 and so on as time passes.
     */
    void coundownTimer(int ms) {
        countDownTimer_count = new CountDownTimer(ms, 1000) {

            int totalmillisecond = ms;
            int millisecond = (totalmillisecond / 1000);

            @Override
            public void onTick(long millisUntilFinished) {
                tv_count.setText("" + millisecond);
                millisecond--;
            }

            @Override
            public void onFinish() {
                // The cancel icon appears and the counter is hidden. Setting isExit again has no
                // extra effect if the skip timer already set it.
                iv_ad_cancel.setVisibility(View.VISIBLE);
                tv_count.setVisibility(View.GONE);
                isExit = true;

            }
        }.start();
    }

    /**
     * Intents without extras are ignored. The broadcast_type extra must be present, because a
     * switch on a null String throws NullPointerException.
     */
    private BroadcastReceiver advertiseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent)
        {
            final Bundle extras = intent.getExtras();
            if (extras != null)
            {
                String action_type = extras.getString("broadcast_type");
                switch (action_type)
                {
                    case "ASYNC_TASK":
                        getAsyncResult(extras);
                        break;
                }
            }
        }
    };
}
