/*
 * Turns Firebase data messages into system notifications. The message's "type" field decides which
 * screen a tap opens, and the code also reports notification views to the server.
 * onMessageReceived reads the on/off switch from shared preferences. showNotification then pulls
 * the "data" JSON and the "type" string out of the payload and starts a
 * generatePictureStyleNotification task. That task parses the JSON in onPreExecute, downloads an
 * optional image in doInBackground, and builds the tap Intent and posts the notification in
 * onPostExecute. View reports go through getData, whose async result comes back by broadcast to
 * notificationCountReceiver and then getAsyncResult.
 */
package com.dalvovel.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.dalvovel.AdverticeVideoPlayActivity;
import com.dalvovel.AdvertiseBannerActivity;
import com.dalvovel.BuyDetailListActivity;
import com.dalvovel.DashboardActivity;
import com.dalvovel.FarmerAnswerNotificationActivity;
import com.dalvovel.FestivalWishActivity;
import com.dalvovel.MyApplication;
import com.dalvovel.NewsVideoPlayActivity;
import com.dalvovel.PhoneBookDataViewActivity;
import com.dalvovel.PlaystoreRatingActivity;
import com.dalvovel.R;
import com.dalvovel.SamacharViewActivity;
import com.dalvovel.SellActivity;
import com.dalvovel.SellDetailListActivity;
import com.dalvovel.ServerUpdateActivity;
import com.dalvovel.VersonUpdateActivity;
import com.dalvovel.VideoViewActivity;
import com.dalvovel.YoutubeActivity;
import com.dalvovel.YoutubeForRelatedVideoActivity;
import com.dalvovel.dto.FarmerQuestionNotificationData;
import com.dalvovel.dto.NewsNotificationData;
import com.dalvovel.dto.NotificationAdvertiseData;
import com.dalvovel.dto.NotificationAdvertiseVideoData;
import com.dalvovel.dto.NotificationAppVersionUpdateData;
import com.dalvovel.dto.NotificationApproveProductData;
import com.dalvovel.dto.NotificationBannerData;
import com.dalvovel.dto.NotificationBuyListData;
import com.dalvovel.dto.NotificationExpireProductData;
import com.dalvovel.dto.NotificationFarmerNewsData;
import com.dalvovel.dto.NotificationFestivalListData;
import com.dalvovel.dto.NotificationImpLinkData;
import com.dalvovel.dto.NotificationMySellPostData;
import com.dalvovel.dto.NotificationPlaystoreData;
import com.dalvovel.dto.NotificationServerUpdatData;
import com.dalvovel.dto.NotificationSuccessStoryData;
import com.dalvovel.dto.NotificationVideoData;
import com.dalvovel.dto.VideoNotificationData;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

/**
 * Implementing Utils lets names such as _SERVER_ERROR and _mContext be used here without
 * qualification.
 */
public class MyFcmListenerService extends FirebaseMessagingService implements Utils {
    /**
     * contentIntent, builder, notificationIntent and icon belong to the service, not to a task, so
     * each task's onPostExecute overwrites what an earlier message's task left in them.
     */
    PendingIntent contentIntent;
    NotificationCompat.Builder builder, builder2;
    Notification.InboxStyle inboxStyle =
            new Notification.InboxStyle();
    Intent notificationIntent;
    Bitmap icon;
    private static int value = 0;
    String notificationOnOff;
    /**
     * Assigned in onPostExecute; until the first task of this service instance reaches that point
     * the field is null.
     */
    private NotificationManager mNotificationManager;
    /**
     * Every task posts under this id, and the same id is cancelled when notifications are switched
     * off; it stays 0 within this class, so each new notification replaces the one before it.
     */
    public int NOTIFICATION_ID = 0;
    public int NOTIFICATION_ID_1 = 0;
    int defaultlanguage;
    /**
     * Guards getData so that notificationCountReceiver is registered at most once for the lifetime
     * of this service instance, however many messages arrive.
     */
    boolean receiverRegistered = false;


    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        ShowLogToast.ShowLog("Refreshed token--> " + s);
        // init is called before every read or write of SharedPreferencesDalvoVel in this class;
        // the new token replaces any earlier value stored under "fcmId".
        SharedPreferencesDalvoVel.init(MyApplication.context);
        SharedPreferencesDalvoVel.putString("fcmId", s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The whole handler sits in one try, so a failure while reading preferences or starting
        // the task is logged and not thrown back to the messaging service.
        try {
            // This init also serves the putString calls made for type "16" in onPreExecute, which
            // run later in the same call chain without an init of their own.
            SharedPreferencesDalvoVel.init(MyApplication.context);
            notificationOnOff = SharedPreferencesDalvoVel.getString("checkorNot", "1");
            defaultlanguage = SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3);
            ShowLogToast.ShowLog("notificationOnOff--" + notificationOnOff);
            // Only the exact string "0" counts as switched off; a missing key reads as "1". The
            // cancel clears whatever is shown under NOTIFICATION_ID before the new message is
            // processed.
            if (notificationOnOff.equals("0")) {
                mNotificationManager.cancel(NOTIFICATION_ID);
            }
            ShowLogToast.ShowLog("notification received");
            showNotification(remoteMessage);
        } catch (Exception exception) {
            ShowLogToast.ShowLog("Notification Receive error:-->" + exception.getMessage());
        }
    }

    /**
     * Reports a view for one notification: _id is the notificationId from the payload, and _type
     * is "2" when the message is parsed or "3" when its tap target is built. For example, a type
     * "1" message with id 42 sends (42, "2") and then (42, "3").
     */
    public void getData(String _id, String _type) {
        if (!receiverRegistered) {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app, and
            // ContextCompat applies the flag only on platform versions that know it.
            ContextCompat.registerReceiver(this, notificationCountReceiver,
                    new IntentFilter("com.dalvovel.notificationviewCount"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        ConnectionDetector cd = new ConnectionDetector();
        // When the device is offline nothing is sent and nothing is queued, so that view is not
        // counted later.
        if (cd.isOnline()) {
            // The second argument is the action the receiver above filters on, and
            // "addNotificationView" is the type that getAsyncResult later matches.
            GetDataAsyncTask getDataAsyncTask = new GetDataAsyncTask("addNotificationView", "com.dalvovel.notificationviewCount");
            getDataAsyncTask.execute(_id, _type);
        }
    }

    /**
     * Unpacks the result broadcast of a request: "type_async" names which request it was,
     * "status_code_async" its outcome, and "object_async" with "message_async" carry the reply.
     */
    void getAsyncResult(Bundle bundle) {
        int status_code = bundle.getInt("status_code_async");
        String message = bundle.getString("message_async");
        String s_obj = bundle.getString("object_async");
        String type = bundle.getString("type_async");

        // A switch on a String throws NullPointerException when the value is null, so the
        // broadcast must carry "type_async".
        switch (type) {
            case "addNotificationView":
                // Status 1 passes the reply object and message on, status 2 shows the server-error
                // toast, and any other code is ignored.
                switch (status_code) {
                    case 1:
                        getWeatherCountResponse(s_obj, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(MyApplication.context, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }

        }

    }

    void getWeatherCountResponse(String response, String message) {

    }

    /**
     * Receives the results of the view-count requests. Only broadcasts whose "broadcast_type"
     * extra is "ASYNC_TASK" are forwarded; broadcasts without extras or with another type are
     * dropped.
     */
    private BroadcastReceiver notificationCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.getString("broadcast_type") != null) {
                String type = bundle.getString("broadcast_type");
                switch (type) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);
                        break;
                }
            }
        }
    };

    /**
     * Reads the message's data payload as key/value pairs and hands the "data" JSON and the "type"
     * string to a new task.
     */
    public void showNotification(RemoteMessage remoteMessage) {
        String title = getResources().getString(R.string.app_name);
        // These defaults apply when a key is absent; type "-1" matches no case in the task, so
        // nothing is parsed and no screen is chosen.
        String data = "DalvoVel";
        String type = "-1";

        // Keys other than "data" and "type" are only logged; the title shown later comes from the
        // parsed JSON.
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (key.equals("title")) {

            } else if (key.equals("data")) {
                data = value;
            } else if (key.equals("type")) {
                type = value;
            }
            ShowLogToast.ShowLog("key, " + key + " value " + value);

        }
        // A new task is created per message, with this service as its Context. execute() runs
        // onPreExecute at once on the calling thread, then doInBackground on a worker thread, then
        // onPostExecute on the main thread.
        new generatePictureStyleNotification(this, data, type).execute();
    }

    private int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.mipmap.ic_launcher : R.mipmap.ic_launcher;
    }

    /**
     * Posts a text-only notification titled "DalvoVel" with no tap action, under a fresh id each
     * time.
     */
    private void sendNotification(String message) {
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setColor(getResources().getColor(R.color.colorPrimary))
                .setContentTitle("DalvoVel")
                .setLargeIcon(MethodUtils.drawableToBitmap(getResources().getDrawable(R.mipmap.ic_launcher)))
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        SharedPreferencesDalvoVel.init(_mContext);
        // The id counter is kept in preferences so it keeps rising across service restarts. A
        // stored 4 becomes 5, which is saved and used, so earlier notifications are not replaced.
        int gcmNotificationId = SharedPreferencesDalvoVel.getInt("gcmNotificationId", 0);
        gcmNotificationId = gcmNotificationId + 1;
        SharedPreferencesDalvoVel.putInt("gcmNotificationId", gcmNotificationId);
        notificationManager.notify(gcmNotificationId, notificationBuilder.build());
    }

    /**
     * Works like the one-argument version but takes a caller-given title and description, and a
     * tap opens DashboardActivity.
     */
    private void sendNotification(int _notificationId, String _title, String _description, String _message_type) {
        Intent intent = new Intent(this, DashboardActivity.class);
        // CLEAR_TOP brings an existing DashboardActivity forward and finishes the activities above
        // it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // ONE_SHOT lets this PendingIntent fire only once. The mutability flag must be given when
        // targeting Android 12 and above.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setColor(getResources().getColor(R.color.colorPrimary))
                .setContentTitle(_title)
                .setLargeIcon(MethodUtils.drawableToBitmap(getResources().getDrawable(R.mipmap.ic_launcher)))
                .setContentText(_description)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Shares the "gcmNotificationId" counter with the method above, so the ids from the two
        // methods never collide.
        SharedPreferencesDalvoVel.init(_mContext);
        int gcmNotificationId = SharedPreferencesDalvoVel.getInt("gcmNotificationId", 0);
        gcmNotificationId = gcmNotificationId + 1;
        SharedPreferencesDalvoVel.putInt("gcmNotificationId", gcmNotificationId);
        notificationManager.notify(gcmNotificationId, notificationBuilder.build());
    }

    /**
     * One task per incoming message. It holds the parsed payload across its three stages, and only
     * the payload field that matches type gets filled.
     */
    public class generatePictureStyleNotification extends AsyncTask<String, Void, Bitmap> {

        private Context mContext;
        Bitmap _bitmap;
        private String data = "";
        private String type = "";
        /**
         * The field initializer runs at construction on the caller's thread. The title keeps the
         * app name when the type's case sets none, as for type "16".
         */
        private String title = getResources().getString(R.string.app_name);
        /**
         * message and imageUrl stay empty when a case sets neither. That gives a notification with
         * no text line and makes doInBackground skip the download.
         */
        private String message = "";
        private String imageUrl = "";

        /**
         * Each payload object is filled in onPreExecute by the case for its type and read in
         * onPostExecute by the same case, so adding a type needs a case in both places.
         */
        VideoNotificationData videoNotificationData = null;
        NewsNotificationData newsNotificationData = null;
        FarmerQuestionNotificationData farmerQuestionNotificationData = null;
        NotificationVideoData videoData = null;
        NotificationSuccessStoryData successStoryData = null;
        NotificationAdvertiseData advertiseData = null;
        NotificationFestivalListData festivalListData = null;
        NotificationAppVersionUpdateData appVersionUpdateData = null;
        NotificationServerUpdatData serverUpdatData = null;
        NotificationFarmerNewsData notificationFarmerNewsData = null;
        NotificationExpireProductData notificationExpireProductData = null;
        NotificationApproveProductData notificationApproveProductData = null;
        NotificationPlaystoreData notificationPlaystoreData = null;
        NotificationImpLinkData notificationImpLinkData = null;
        NotificationAdvertiseVideoData notificationAdvertiseVideoData = null;
        NotificationBannerData notificationBannerData = null;
        NotificationMySellPostData notificationMySellPostData = null;
        NotificationBuyListData notificationBuyListData = null;

        public generatePictureStyleNotification(Context context, String _data, String _type) {
            super();
            this.mContext = context;
            this.data = _data;
            this.type = _type;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                // Each case parses data with Gson into the DTO for that type and copies its title,
                // text and image URL into the fields used to build the notification. Most cases
                // also report the view with "2".
                switch (type) {
                    case "1":
                        //--- mei json convert karengai-----
                        videoNotificationData = new GsonBuilder().create().fromJson(data, VideoNotificationData.class);
                        //--- call api for update view of notification
                        getData(videoNotificationData.notificationId, "2");

                        title = videoNotificationData.videoName;
                        message = videoNotificationData.videoDescription;
                        imageUrl = videoNotificationData.videoImage;

                        break;
                    case "2":
                        //--- mei json convert karengai-----
                        newsNotificationData = new GsonBuilder().create().fromJson(data, NewsNotificationData.class);
                        //--- call api for update view of notification
                        getData(newsNotificationData.notificationId, "2");
                        title = newsNotificationData.newsTittle;
                        message = newsNotificationData.newsDescription;
                        imageUrl = newsNotificationData.newsImages;
                        break;
                    case "3":
                        // Farmer question messages send no view report here or in onPostExecute.
                        farmerQuestionNotificationData = new GsonBuilder().create().fromJson(data, FarmerQuestionNotificationData.class);
                        title = farmerQuestionNotificationData.farmerQuestion;
                        message = farmerQuestionNotificationData.farmerAnswer;
                        imageUrl = farmerQuestionNotificationData.questionImage;
                        break;
                    case "4":

                        videoData = new GsonBuilder().create().fromJson(data, NotificationVideoData.class);
                        title = videoData.notificationTittle;
                        message = videoData.videoDescription;
                        imageUrl = videoData.videoImage;
                        getData(videoData.notificationId, "2");
                        break;
                    case "5":
                        successStoryData = new GsonBuilder().create().fromJson(data, NotificationSuccessStoryData.class);
                        title = successStoryData.notificationTittle;
                        message = successStoryData.videoDescription;
                        imageUrl = successStoryData.videoImage;
                        getData(successStoryData.notificationId, "2");
                        break;
                    case "6":
                        advertiseData = new GsonBuilder().create().fromJson(data, NotificationAdvertiseData.class);
                        title = advertiseData.notificationTittle;
                        // Advertise messages set no message text, so only the title and the
                        // picture are shown.
                        imageUrl = advertiseData.advertiseImage;
                        getData(advertiseData.notificationId, "2");
                        break;
                    case "7":
                        festivalListData = new GsonBuilder().create().fromJson(data, NotificationFestivalListData.class);
                        title = festivalListData.notificationTittle;
                        message = festivalListData.notificationShortDescription;
                        imageUrl = festivalListData.notificationImages;
                        getData(festivalListData.notificationId, "2");
                        break;
                    case "8":
                        // Version-update and server-update messages set no image URL, so
                        // doInBackground downloads nothing for them.
                        appVersionUpdateData = new GsonBuilder().create().fromJson(data, NotificationAppVersionUpdateData.class);
                        title = appVersionUpdateData.notificationTittle;
                        message = appVersionUpdateData.notificationDescription;
                        getData(appVersionUpdateData.notificationId, "2");
                        break;
                    case "9":
                        serverUpdatData = new GsonBuilder().create().fromJson(data, NotificationServerUpdatData.class);
                        title = serverUpdatData.notificationTittle;
                        message = serverUpdatData.notificationShortDescription;
                        getData(serverUpdatData.notificationId, "2");
                        break;
                    case "10":
                        notificationFarmerNewsData = new GsonBuilder().create().fromJson(data, NotificationFarmerNewsData.class);
                        title = notificationFarmerNewsData.msgTittle;
                        message = notificationFarmerNewsData.msgDescription;
                        imageUrl = notificationFarmerNewsData.msgImage;
                        getData(notificationFarmerNewsData.notificationId, "2");
                        break;

                    case "11":
                        // Expire and approve messages use the seller's name as the title and the
                        // sell message as the text.
                        notificationExpireProductData = new GsonBuilder().create().fromJson(data, NotificationExpireProductData.class);
                        title = notificationExpireProductData.sellOwnerName;
                        message = notificationExpireProductData.sellMessage;
                        getData(notificationExpireProductData.notificationId, "2");
                        break;
                    case "12":
                        notificationApproveProductData = new GsonBuilder().create().fromJson(data, NotificationApproveProductData.class);
                        title = notificationApproveProductData.sellOwnerName;
                        message = notificationApproveProductData.sellMessage;
                        getData(notificationApproveProductData.notificationId, "2");
                        break;
                    case "13":
                        notificationPlaystoreData = new GsonBuilder().create().fromJson(data, NotificationPlaystoreData.class);
                        title = notificationPlaystoreData.notificationTittle;
                        imageUrl = notificationPlaystoreData.notificationImages;
                        getData(notificationPlaystoreData.notificationId, "2");
                        break;
                    case "14":
                        notificationImpLinkData = new GsonBuilder().create().fromJson(data, NotificationImpLinkData.class);
                        title = notificationImpLinkData.impLinkTitle;
                        imageUrl = notificationImpLinkData.impLinkImages;
                        getData(notificationImpLinkData.notificationId, "2");
                        break;
                    case "15":
                        // Types "15", "17" and "18" send no view report at either stage.
                        notificationAdvertiseVideoData = new GsonBuilder().create().fromJson(data, NotificationAdvertiseVideoData.class);
                        title = notificationAdvertiseVideoData.advertiseName;
                        imageUrl = notificationAdvertiseVideoData.advertiseImage;
                        break;
                    case "16":
                        // Banner messages are not shown as text. The raw JSON is saved under a key
                        // chosen by selectedLanguage: 1, 2 or 3. Any other value saves nothing,
                        // and a payload with 2 overwrites the Hindi banner saved before.
                        notificationBannerData = new GsonBuilder().create().fromJson(data, NotificationBannerData.class);
                        switch (notificationBannerData.selectedLanguage) {
                            case 1:
                                SharedPreferencesDalvoVel.putString("bannerData_english", data);
                                break;
                            case 2:
                                SharedPreferencesDalvoVel.putString("bannerData_hindi", data);
                                break;
                            case 3:
                                SharedPreferencesDalvoVel.putString("bannerData", data);
                                break;
                        }
                        ShowLogToast.ShowLog("data--->" + data);
                        break;

                    case "17":
                        notificationMySellPostData = new GsonBuilder().create().fromJson(data, NotificationMySellPostData.class);
                        title = notificationMySellPostData.sellTitle;
                        imageUrl = notificationMySellPostData.sellImage;
                        break;

                    case "18":
                        notificationBuyListData = new GsonBuilder().create().fromJson(data, NotificationBuyListData.class);
                        title = notificationBuyListData.sellName;
                        imageUrl = notificationBuyListData.sellImage;
                        break;


                }

                // Creating a channel that already exists only updates its name; the notification
                // itself is posted on "channel-01", not on this channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Create a NotificationChannel
                    NotificationChannel notificationChannel = new NotificationChannel("my_channel", "Channel human readable title",
                            NotificationManager.IMPORTANCE_DEFAULT);
                    mNotificationManager.createNotificationChannel(notificationChannel);
                }

            } catch (Exception e) {
                // A JSON parse error or another exception above is only logged, and the fields
                // keep what they held up to that point. The task still goes on to doInBackground
                // and onPostExecute.
                ShowLogToast.ShowLog(e.getMessage());
            }
        }

        @Override
        protected Bitmap doInBackground(String... params) {

            try {

                // Downloads only when a URL was set. imageUrl is null when the JSON lacks the
                // field; then toString throws and the outer catch ends in a null result.
                if (imageUrl.toString().length() > 0) {
                    try {
                        URL url = new URL(imageUrl);
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        connection.setDoInput(true);
                        connection.connect();
                        InputStream input = connection.getInputStream();
                        // decodeStream returns null when the response body is not a decodable
                        // image, which gives the same text-only notification as a failed download.
                        Bitmap myBitmap = BitmapFactory.decodeStream(input);
                        return myBitmap;

                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        return null;

                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // A null result means no picture: an empty URL, a malformed URL, a network error or
            // any other exception.
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);


            try {
                icon = BitmapFactory.decodeResource(mContext.getResources(),
                        getNotificationIcon());
                // mNotificationManager gets its value here, before the notify call at the end of
                // this method uses it.
                mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                // From Android 8 a notification must name an existing channel or it is not shown.
                // "channel-01" is created here before the builders below refer to it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Create a NotificationChannel
                    NotificationChannel mChannel = new NotificationChannel("channel-01",
                            "Dalvovel", NotificationManager.IMPORTANCE_DEFAULT);
                    mChannel.setDescription("Dalvovel description");
                    getSystemService(NotificationManager.class).createNotificationChannel(mChannel);
                }
                // A type that opens no screen must not reuse the previous message's target.
                notificationIntent = null;
                // Type "100" skips both the view report and the choice of screen.
                if (type.equals("100")) {
                    ShowLogToast.ShowLog("do not call view api in type 100");
                } else {
                    // Each case fills notificationIntent with a target screen and its extras, and
                    // most report the view with "3". The extra keys must match the ones the target
                    // activities are given today.
                    switch (type) {
                        // A tvVideoUrlType of "2" opens YoutubeForRelatedVideoActivity; any other
                        // value opens VideoViewActivity.
                        case "1":
                            //--- call api for update notification view---
                            if (videoNotificationData.tvVideoUrlType.equals("2")) {
                                getData(videoNotificationData.notificationId, "3");
                                // The category id reaches the opened screen through preferences,
                                // not as an extra.
                                SharedPreferencesDalvoVel.putString("catagoryid", videoNotificationData.tvCateId);
                                notificationIntent = new Intent(mContext, YoutubeForRelatedVideoActivity.class);
                                notificationIntent.putExtra("activity_title", videoNotificationData.videoName);
                                notificationIntent.putExtra("websiteUrl", videoNotificationData.freeVideoUrl);
                                notificationIntent.putExtra("_url_video_id", videoNotificationData.videoId);
                                notificationIntent.putExtra("freevideoImage", videoNotificationData.videoImage);
                                notificationIntent.putExtra("subcatagoryid", videoNotificationData.tvSubCateId);
                                notificationIntent.putExtra("videodeacription", videoNotificationData.videoDescription);
                                notificationIntent.putExtra("tvVideoKeywords", videoNotificationData.tvVideoKeywords);
                            } else {

                                getData(videoNotificationData.notificationId, "3");
                                SharedPreferencesDalvoVel.putString("catagoryid", videoNotificationData.tvCateId);
                                Intent intent1 = new Intent(mContext, VideoViewActivity.class);
                                // The setFlags call after the switch replaces this flag with the
                                // same NEW_TASK flag.
                                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent1.putExtra("primeumvideoURL", videoNotificationData.freeVideoUrl);
                                intent1.putExtra("freevideoImage", videoNotificationData.videoImage);
                                intent1.putExtra("freevideoURL", videoNotificationData.freeVideoUrl);
                                intent1.putExtra("share_title", videoNotificationData.videoName);
                                intent1.putExtra("videotitle", videoNotificationData.videoName);
                                intent1.putExtra("videodeacription", videoNotificationData.videoDescription);
                                intent1.putExtra("_url_video_id", videoNotificationData.videoId);
                                intent1.putExtra("subcatagoryid", videoNotificationData.tvSubCateId);
                                intent1.putExtra("tvVideoKeywords", videoNotificationData.tvVideoKeywords);
                                notificationIntent = intent1;
                            }
                            break;
                        // A newsUrlType of "2" opens YoutubeActivity; any other value opens
                        // NewsVideoPlayActivity with notificationVideo set to true.
                        case "2":
                            //--- call api for update notification view---
                            if (newsNotificationData.newsUrlType.equals("2")) {
                                getData(newsNotificationData.notificationId, "3");
                                notificationIntent = new Intent(mContext, YoutubeActivity.class);
                                notificationIntent.putExtra("activity_title", newsNotificationData.newsTittle);
                                notificationIntent.putExtra("websiteUrl", newsNotificationData.newsUrl);
                                notificationIntent.putExtra("_url_video_id", newsNotificationData.newsId);
                                notificationIntent.putExtra("videodeacription", newsNotificationData.newsDescription);
                            } else {
                                getData(newsNotificationData.notificationId, "3");
                                notificationIntent = new Intent(mContext, NewsVideoPlayActivity.class);
                                notificationIntent.putExtra("videotitle", newsNotificationData.newsTittle);
                                notificationIntent.putExtra("videodeacription", newsNotificationData.newsDescription);
                                notificationIntent.putExtra("primeumvideoURL", newsNotificationData.newsUrl);
                                notificationIntent.putExtra("freevideoURL", newsNotificationData.newsUrl);
                                notificationIntent.putExtra("_url_video_id", newsNotificationData.newsId);
                                notificationIntent.putExtra("newsImage", newsNotificationData.newsImages);
                                notificationIntent.putExtra("notificationVideo", true);
                            }
                            break;
                        case "3":
                            // Passes the whole raw JSON string rather than single fields.
                            notificationIntent = new Intent(mContext, FarmerAnswerNotificationActivity.class);
                            notificationIntent.putExtra("farmer_question_data", data);
                            break;
                        // Uses the same routing as type "1", except that no category id is saved
                        // to preferences.
                        case "4":
                            //--- call api for update video notification view---
                            if (videoData.tvVideoUrlType.equals("2")) {
                                getData(videoData.notificationId, "3");
                                notificationIntent = new Intent(mContext, YoutubeForRelatedVideoActivity.class);
                                notificationIntent.putExtra("activity_title", videoData.videoName);
                                notificationIntent.putExtra("websiteUrl", videoData.freeVideoUrl);
                                notificationIntent.putExtra("_url_video_id", videoData.videoId);
                                notificationIntent.putExtra("freevideoImage", videoData.videoImage);
                                notificationIntent.putExtra("subcatagoryid", videoData.tvSubCateId);
                                notificationIntent.putExtra("videodeacription", videoData.videoDescription);
                                notificationIntent.putExtra("tvVideoKeywords", videoData.tvVideoKeywords);
                            } else {
                                getData(videoData.notificationId, "3");
                                Intent intent1 = new Intent(mContext, VideoViewActivity.class);
                                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent1.putExtra("primeumvideoURL", videoData.freeVideoUrl);
                                intent1.putExtra("freevideoImage", videoData.videoImage);
                                intent1.putExtra("freevideoURL", videoData.freeVideoUrl);
                                intent1.putExtra("share_title", videoData.videoName);
                                intent1.putExtra("videotitle", videoData.videoName);
                                intent1.putExtra("videodeacription", videoData.videoDescription);
                                intent1.putExtra("_url_video_id", videoData.videoId);
                                intent1.putExtra("subcatagoryid", videoData.tvSubCateId);
                                intent1.putExtra("tvVideoKeywords", videoData.tvVideoKeywords);
                                notificationIntent = intent1;
                            }
                            break;
                        // Uses the same routing as type "4", except that the VideoViewActivity
                        // intent also sets notificationVideo to true.
                        case "5":
                            //--- call api for update success story notification view---
                            if (successStoryData.tvVideoUrlType.equals("2")) {
                                getData(successStoryData.notificationId, "3");
                                notificationIntent = new Intent(mContext, YoutubeForRelatedVideoActivity.class);
                                notificationIntent.putExtra("activity_title", successStoryData.videoName);
                                notificationIntent.putExtra("websiteUrl", successStoryData.freeVideoUrl);
                                notificationIntent.putExtra("_url_video_id", successStoryData.videoId);
                                notificationIntent.putExtra("subcatagoryid", successStoryData.tvSubCateId);
                                notificationIntent.putExtra("freevideoImage", successStoryData.videoImage);
                                notificationIntent.putExtra("videodeacription", successStoryData.videoDescription);
                                notificationIntent.putExtra("tvVideoKeywords", successStoryData.tvVideoKeywords);
                            } else {
                                getData(successStoryData.notificationId, "3");
                                Intent intent1 = new Intent(mContext, VideoViewActivity.class);
                                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent1.putExtra("primeumvideoURL", successStoryData.freeVideoUrl);
                                intent1.putExtra("freevideoImage", successStoryData.videoImage);
                                intent1.putExtra("freevideoURL", successStoryData.freeVideoUrl);
                                intent1.putExtra("share_title", successStoryData.videoName);
                                intent1.putExtra("videotitle", successStoryData.videoName);
                                intent1.putExtra("videodeacription", successStoryData.videoDescription);
                                intent1.putExtra("_url_video_id", successStoryData.videoId);
                                intent1.putExtra("subcatagoryid", successStoryData.tvSubCateId);
                                intent1.putExtra("tvVideoKeywords", successStoryData.tvVideoKeywords);
                                intent1.putExtra("notificationVideo", true);
                                notificationIntent = intent1;
                            }
                            break;
                        case "6":
                            //--- call api for update advertise video view--
                            getData(advertiseData.notificationId, "3");
                            // Both video URL extras carry advertiseVideoURL, and the raw JSON goes
                            // in "newsurl".
                            notificationIntent = new Intent(mContext, AdverticeVideoPlayActivity.class);
                            notificationIntent.putExtra("_url_video_id", advertiseData.advertiseId);
                            notificationIntent.putExtra("freevideoURL", advertiseData.advertiseVideoURL);
                            notificationIntent.putExtra("primeumvideoURL", advertiseData.advertiseVideoURL);
                            notificationIntent.putExtra("newsurl", data);
                            break;
                        case "7":
                            //--- call api for update festival notification view--
                            getData(festivalListData.notificationId, "3");
                            notificationIntent = new Intent(mContext, FestivalWishActivity.class);
                            notificationIntent.putExtra("festivalTitle", festivalListData.notificationTittle);
                            notificationIntent.putExtra("festivalImage", festivalListData.notificationImages);
                            notificationIntent.putExtra("brifDescription", festivalListData.notificationShortDescription);
                            notificationIntent.putExtra("fullDescription", festivalListData.notificationDescription);
                            break;
                        case "8":
                            //--- call api for update app version update notification view--
                            getData(appVersionUpdateData.notificationId, "3");
                            // The update screen is opened with no extras.
                            notificationIntent = new Intent(mContext, VersonUpdateActivity.class);
                            break;
                        case "9":
                            //--- call api for update server update notification view--
                            getData(serverUpdatData.notificationId, "3");
                            notificationIntent = new Intent(mContext, ServerUpdateActivity.class);
                            notificationIntent.putExtra("serverTitle", serverUpdatData.notificationTittle);
                            notificationIntent.putExtra("serverDescription", serverUpdatData.notificationShortDescription);
                            notificationIntent.putExtra("serverfullDescription", serverUpdatData.notificationDescription);
                            break;
                        case "10":
                            //--- call api for update farmer notification view--
                            getData(notificationFarmerNewsData.notificationId, "3");
                            // Sends news_type "0" along with the raw JSON under "newsurl".
                            notificationIntent = new Intent(mContext, SamacharViewActivity.class);
                            notificationIntent.putExtra("newsurl", data);
                            notificationIntent.putExtra("news_type", "0");
                            break;

                        case "11":
                            //--- call api for update expire product notification view--
                            getData(notificationExpireProductData.notificationId, "3");
                            // Expire ("11") and approve ("12") messages open the same list screen
                            // with the raw JSON under "sellListData".
                            notificationIntent = new Intent(mContext, SellDetailListActivity.class);
                            notificationIntent.putExtra("sellListData", data);

                            break;
                        case "12":
                            //--- call api for update approve product notification view--
                            getData(notificationApproveProductData.notificationId, "3");
                            notificationIntent = new Intent(mContext, SellDetailListActivity.class);
                            notificationIntent.putExtra("sellListData", data);

                            break;
                        case "13":
                            //--- call api for update playstore notification view--
                            getData(notificationPlaystoreData.notificationId, "3");
                            notificationIntent = new Intent(mContext, PlaystoreRatingActivity.class);
                            // Forwards the link along with the payload's own notificationType.
                            notificationIntent.putExtra("playStoreLink", notificationPlaystoreData.notificationLink);
                            notificationIntent.putExtra("notificationType", notificationPlaystoreData.notificationType);

                            break;
                        case "14":
                            //--- call api for update important link notification view--
                            getData(notificationImpLinkData.notificationId, "3");
                            notificationIntent = new Intent(mContext, PhoneBookDataViewActivity.class);
                            notificationIntent.putExtra("newsurl", data);
                            break;
                        case "15":
                            // An advertiseOnScreen value of "5" opens the banner screen; any other
                            // value opens the video player with advertiseVideoURL.
                            if (notificationAdvertiseVideoData.advertiseOnScreen.equals("5")) {

                                notificationIntent = new Intent(mContext, AdvertiseBannerActivity.class);
                                notificationIntent.putExtra("newsurl", data);
                            } else {
                                notificationIntent = new Intent(mContext, AdverticeVideoPlayActivity.class);
                                notificationIntent.putExtra("newsurl", data);
                                notificationIntent.putExtra("freevideoURL", notificationAdvertiseVideoData.advertiseVideoURL);
                            }

                            break;

                        case "17":
                            notificationIntent = new Intent(mContext, SellActivity.class);
                            // Only the category id of the sell post is forwarded.
                            notificationIntent.putExtra("catagoryid", notificationMySellPostData.catagaryID);

                            break;
                        case "18":
                            notificationIntent = new Intent(mContext, BuyDetailListActivity.class);
                            notificationIntent.putExtra("sellListData", data);


                            break;

                    }
                }


                // setFlags replaces any flags set above with NEW_TASK alone, so the screen starts
                // in a task of its own when launched from the notification.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The current time in milliseconds is cut to its low 32 bits. Two messages even
                // one millisecond apart get different codes, so FLAG_UPDATE_CURRENT does not
                // overwrite the extras of an earlier notification's PendingIntent. The code can be
                // negative, which getActivity accepts.
                int requestCode = (int) System.currentTimeMillis();

                // The mutability flag must be given when targeting Android 12 and above;
                // FLAG_IMMUTABLE fixes the extras as they are now.
                PendingIntent pendingIntent = PendingIntent.getActivity(mContext, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                inboxStyle.setBigContentTitle("Enter Content Text");
                // Moves events into the big view
                for (int i = 0; i < 1; i++) {
                    inboxStyle.addLine("hi events " + value);
                }
                contentIntent = pendingIntent;
                Uri ringtone1 = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                // Built without a channel for versions below Android 8, which have no channels.
                builder = new NotificationCompat.Builder(mContext)
                        .setSmallIcon(getNotificationIcon())
                        .setAutoCancel(true)
                        .setColor(mContext.getResources().getColor(R.color.colorPrimary))
                        .setContentTitle(title)
                        .setContentIntent(contentIntent)
                        .setSound(ringtone1)
                        .setContentText(message);


                // On Android 8 and above the builder is rebuilt with "channel-01", so the
                // notification shows on the channel created above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Uri uri1 = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    builder = new NotificationCompat.Builder(mContext, "channel-01")
                            .setSmallIcon(getNotificationIcon())
                            .setAutoCancel(true)
                            .setColor(mContext.getResources().getColor(R.color.colorPrimary))
                            .setContentTitle(title)
                            .setContentIntent(contentIntent)
                            .setSound(uri1)
                            .setContentText(message);
                }
                // With a downloaded bitmap the expanded view shows it as a big picture; without
                // one the notification has only its title and text.
                if (bitmap != null) {
                    builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
                }


                if (bitmap != null) {
                    builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
                }
                // Posting under NOTIFICATION_ID replaces any notification still shown under that
                // id.
                mNotificationManager.notify(NOTIFICATION_ID, builder.build());
            } catch (Exception exception) {
                // Any failure is logged and no notification is posted, for example when no screen
                // was chosen for the type.
                ShowLogToast.ShowLog("Notification error -->" + exception.getMessage());
            }
        }
    }


}
