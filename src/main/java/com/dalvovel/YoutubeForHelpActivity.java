/*
 * Plays one help video in an embedded YouTube player, with a title and description taken from the
 * launching intent. onCreate reads the API key from shared preferences, binds the views and starts
 * player initialization, which calls back into onInitializationSuccess or onInitializationFailure.
 * A failure the user can recover from shows a dialog whose result comes back through
 * onActivityResult, which retries with the same key. A broadcast receiver stays registered from
 * onCreate until onDestroy to take results of background requests sent on the action it listens
 * for. A contact dialog opens the dialer or a messaging link and reports each choice through such
 * a request.
 */
package com.dalvovel;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dalvovel.dto.AdvertiseListResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.LayoutRipple;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YoutubeForHelpActivity extends YouTubeBaseActivity implements
        Utils, YouTubePlayer.OnInitializedListener {
    Context mContext;
    private YouTubePlayerView youTubeView;
    /**
     * Request code that ties the recovery dialog opened in onInitializationFailure to the retry in
     * onActivityResult.
     */
    private static final int RECOVERY_REQUEST = 1;
    Toolbar toolbar;
    ImageView iv_backpress;
    TextView tv_title;
    TextView tv_video_description;
    long bannertime;
    String youtubeApiKey;
    String videoUrl;
    String title;
    String userId;
    String videoDescription;
    AdvertiseListResponse advertiseListResponse;
    /**
     * Guards registration and unregistration so the receiver is registered at most once and
     * unregistered only when it is registered.
     */
    boolean receiverRegistered = false;
    String videoId = "";
    boolean activityPaused = false;
    boolean adSetornot = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_for_help);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The application context is used, so toasts and preferences do not depend on this
        // activity instance.
        this.mContext = getApplicationContext();
        MethodUtils.changeApplicationLanguage(this.mContext);
        // Preferences must be initialized before the getString and getLong reads below.
        SharedPreferencesDalvoVel.init(mContext);
        userId = SharedPreferencesDalvoVel.getString("uId", "");
        videoUrl = getIntent().getStringExtra("websiteUrl");
        title = getIntent().getStringExtra("activity_title");
        videoDescription = getIntent().getStringExtra("videodeacription");
        bannertime = SharedPreferencesDalvoVel.getLong("bannerTime", 7000);
        youtubeApiKey = SharedPreferencesDalvoVel.getString("youtubeApiKey", "");
        // Logs only whether the key is present, so the key itself never reaches the log.
        ShowLogToast.ShowLog("youtubeApiKey-->" + (youtubeApiKey == null || youtubeApiKey.isEmpty() ? "missing" : "set"));
        videoId = getIntent().getStringExtra("_url_video_id");
        // The API key is read above because initItwidget passes it straight to the player; the
        // views must also be bound before onClick and the setText calls below use them.
        initItwidget();
        addApi();
        onClick();
        tv_video_description.setText(videoDescription);
        tv_title.setText(title);
    }

    void onClick() {
        iv_backpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,
                                        boolean wasRestored) {
        // When wasRestored is true the player has brought back its own state, and cueing again
        // would reset it. cueVideo loads the video without starting playback, and it is given the
        // "websiteUrl" extra rather than videoId.
        if (!wasRestored) {
            player.cueVideo(videoUrl);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // Errors that cannot be recovered are not reported to the user at all.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECOVERY_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize(youtubeApiKey, this);
        }
    }

    /**
     * The player view doubles as the provider, so a retry reinitializes the same on-screen player.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubeView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both orientations request portrait, so the screen stays portrait even after a rotation
        // reaches this callback.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void addApi() {
        if (!receiverRegistered) {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, such as the ones
            // GetDataAsyncTask sends on this action.
            ContextCompat.registerReceiver(this, helpViewReceiver, new IntentFilter("com.dalvovel.viewMSGUserCount"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    private BroadcastReceiver helpViewReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // The null check matters because a switch on a null String throws
            // NullPointerException.
            if (bundle != null && bundle.getString("broadcast_type") != null) {
                String brod_cast_type = bundle.getString("broadcast_type");
                switch (brod_cast_type) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);
                        break;
                }
            }
        }
    };

    void getAsyncResult(Bundle bundle) {
        int status_code = bundle.getInt("status_code_async");
        String message = bundle.getString("message_async");
        String object_result = bundle.getString("object_async");
        String webservice_name = bundle.getString("type_async");
        switch (webservice_name) {
        }
    }

    /**
     * Builds a dismissible full-width dialog with message, call and cancel rows. Row labels come
     * from the "whatsapp_message" and "call" preferences, so empty preferences give empty labels.
     */
    private void dialogselectCall() {
        final Dialog dialog = new Dialog(YoutubeForHelpActivity.this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);
        // setLayout is applied after setContentView so the window is full width and only as tall
        // as its content.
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
            public void onClick(View view) {
                openWhatsApp();
                dialog.dismiss();
            }
        });
        lr_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only fills in the dialer; the user still has to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + advertiseListResponse.data.advertiseLink));
                startActivity(intent);
                // The request is sent only when online, and its result is broadcast on the action
                // helpViewReceiver listens for. The call row sends "2" as its first argument,
                // while openWhatsApp sends "1".
                if (new ConnectionDetector().isOnline()) {
                    GetDataAsyncTask getDataAsyncTask = new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.viewMSGUserCount");
                    getDataAsyncTask.execute(new String[]{"2", "5", advertiseListResponse.data.advertiseId});
                } else {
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

    public void openWhatsApp () {
        try {
            // The number is the advertise link with "91" in front of it, so a link of 9876543210
            // becomes 919876543210.
            String toNumber = "91" + advertiseListResponse.data.advertiseLink;
            Intent sendIntent = new Intent("android.intent.action.VIEW");
            sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + toNumber + "&text=" + "From : Greenfield Video App"));
            startActivity(sendIntent);
            // The request comes after startActivity inside the try, so if the intent cannot be
            // started, the catch prints the trace and nothing is recorded.
            if (new ConnectionDetector().isOnline()) {
                GetDataAsyncTask getDataAsyncTask = new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.viewMSGUserCount");
                getDataAsyncTask.execute(new String[]{"1", "5", advertiseListResponse.data.advertiseId});
            } else {
                ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void initItwidget() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        iv_backpress = (ImageView) findViewById(R.id.iv_backpress);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_video_description = (TextView) findViewById(R.id.tv_video_description);
        youTubeView = (YouTubePlayerView) findViewById(R.id.yp_science_technology);
        // Initialization runs asynchronously and reports through this activity's listener
        // callbacks.
        youTubeView.initialize(youtubeApiKey, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // flag is checked first and cleared afterwards.
        if (receiverRegistered) {
            unregisterReceiver(helpViewReceiver);
            receiverRegistered = false;
        }
    }
}
