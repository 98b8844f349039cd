/*
 * Opens the screen that a shared deep link points to. onCreate reads the link's sId query
 * parameter and decrypts it with keys held in shared preferences. It splits out a content id and a
 * type digit, then starts a GetDataAsyncTask whose task name matches that type. The result comes
 * back as a broadcast on "com.dalvovel.advertise", and shareReceiver hands it to getAsyncResult,
 * which picks the parser for that task name. Each parser turns the JSON into a DTO, waits half a
 * second, opens the matching detail screen and closes this one. The receiverRegistered flag,
 * shared by setView, onResume and onDestroy, keeps the receiver registered at most once.
 */
package com.dalvovel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.dalvovel.dto.AdvertiseShareViewResponse;
import com.dalvovel.dto.BuySellShareViewResponse;
import com.dalvovel.dto.FarmerQutionShareViewResponse;
import com.dalvovel.dto.ImpLinkShareViewResponse;
import com.dalvovel.dto.KishanMallShareViewResponse;
import com.dalvovel.dto.NewsShareViewResponse;
import com.dalvovel.dto.ResearchAndTechnologyShareResponse;
import com.dalvovel.dto.VideoShareViewResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.Encryptor;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

public class ShareActivity extends BaseActivity implements Utils{
    /**
     * Holds the application context, used for preferences, language and toasts. Intents that start
     * screens use ShareActivity.this instead.
     */
    Context mContext;

    /**
     * Filled in onCreate from the decrypted link. shareType selects which request is sent, and
     * shareContentId is the only value passed to that request.
     */
    String shareId,shareContent,shareType,shareContentId,shareContentEncrypted,encodeKey,vectorKey;
    /**
     * True while shareReceiver is registered. setView and onResume set it and onDestroy clears it,
     * so registering never happens twice and unregistering only happens after a registration.
     */
    private boolean receiverRegistered = false;

    String queId,msgId,sellId,advertiseId,impLinkId;


    //Broadcast receiver to get async task results
    private BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only broadcasts of type ASYNC_TASK are handled and others are ignored. A bundle
            // without broadcast_type is dropped, since a switch on a null string throws.
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.getString("broadcast_type") != null) {
                String broadcast_type_extra_key = bundle.getString("broadcast_type");
                switch (broadcast_type_extra_key) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);
                        break;
                }
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Preferences are initialized here because encodeKey and vectorKey are read from them a
        // few lines below.
        SharedPreferencesDalvoVel.init(getApplicationContext());
        mContext = getApplicationContext();
        MethodUtils.changeApplicationLanguage(mContext);
        // Any failure from here on is caught below, logged and shown as a toast, and this screen
        // then closes with no request sent. That covers no link data, a decrypt failure or
        // malformed content.
        try {
            Intent intent = getIntent();
            intent.getAction();
            Uri data = intent.getData();
            shareContentEncrypted= data.getQueryParameter("sId");
            encodeKey= SharedPreferencesDalvoVel.getString("encodeKey", "");
            vectorKey= SharedPreferencesDalvoVel.getString("vectorKey", "");
            shareContent = Encryptor.decrypt(encodeKey, vectorKey, shareContentEncrypted);
            // Decrypted content holds three key=value parts separated by "&&&"
            String parts[]=shareContent.split("&&&");
            String contentId=parts[0];
            String srId=parts[1];
            String titleType=parts[2];
            // For a decrypted string "a=12&&&b=7&&&c=3", parts is ["a=12","b=7","c=3"], giving
            // shareContentId "12", shareId "7" and shareType "3", which leads to newsShare. Key
            // names are not checked, and only the text between the first and any second "=" is
            // kept. A missing part or a part without "=" throws ArrayIndexOutOfBoundsException,
            // which the catch below handles.
            String[] contentIdPart = contentId.split("=");
            String[] srIdPart = srId.split("=");
            String[] titleTypePart = titleType.split("=");
            shareContentId=contentIdPart[1];
            shareId=srIdPart[1];
            shareType=titleTypePart[1];
            // Compares the whole link string with "-1". On a match the store listing for this
            // package opens, and the switch below still runs afterwards.
            if (data.toString().equals("-1")) {
                Intent installIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(installIntent);
            }
            // Type digits "1" to "9" each start exactly one request. Any other value sends
            // nothing, and this screen stays open showing its layout.
            switch (shareType){
                case "1":
                    setView();
                    break;
                case "2":
                    researchAndTechnologyShare();
                    break;
                case "3":
                    newsShare();
                    break;
                case "4":
                    advertiseShare();
                    break;
                case "5":
                    farmerQutionShare();
                    break;
                case "6":
                    impLinkShare();
                    break;
                case "7":
                    buySellShare();
                    break;
                case "8":
                    advtsBannerShare();
                    break;
                case "9":
                    kishanMalladvtsShare();
                    break;
            }
        }
        catch (Exception e){
            ShowLogToast.ShowLog(e.getMessage());
            ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
            finish();
        }
    }

    /**
     * Listens on "com.dalvovel.advertise", the action passed to every GetDataAsyncTask below.
     * It is registered as not exported, so only broadcasts from this app reach it. Before Android 13
     * ContextCompat does that with this app's own signature permission.
     */
    private void registerAsyncReceiver() {
        IntentFilter filter = new IntentFilter("com.dalvovel.advertise");
        ContextCompat.registerReceiver(this, shareReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Type "1": requests "allVideoShare", whose result getadvFullpageResponse opens in
     * VideoViewActivity. Only this starter registers shareReceiver itself, because onCreate calls
     * it before onResume has run. The other starters leave registration to onResume.
     */
    void setView(){
        if (!receiverRegistered) {
            registerAsyncReceiver();
            receiverRegistered = true;
        }
        ConnectionDetector cd = new ConnectionDetector();
        // When offline, only a toast is shown. No request is queued, nothing retries, and the
        // screen stays open. The same holds in every starter below.
        if(cd.isOnline()) {
            // Every starter passes the task name that getAsyncResult switches on, the action that
            // shareReceiver listens for, and shareContentId as the sole argument.
            new GetDataAsyncTask("allVideoShare", "com.dalvovel.advertise").execute(shareContentId);
        } else ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
    }

    /**
     * Type "3": requests "allNewsShare", whose result getNewsShareResponse opens in
     * NewsViewActivity.
     */
    void newsShare(){
        ConnectionDetector cd = new ConnectionDetector();
        if(cd.isOnline()) {
            new GetDataAsyncTask("allNewsShare", "com.dalvovel.advertise").execute(shareContentId);
        } else ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
    }



    /**
     * Type "2": requests "allResearchAndTechnologyShare", whose result
     * getResearchAndTechnologyShareResponse opens in NewsVideoPlayActivity.
     */
    void researchAndTechnologyShare(){
        ConnectionDetector cd = new ConnectionDetector();
        if(cd.isOnline()) {
            new GetDataAsyncTask("allResearchAndTechnologyShare", "com.dalvovel.advertise").execute(shareContentId);
        } else ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
    }

    /**
     * Type "4": requests "allAdvertiseShare", whose result getadvertiseShareResponse opens in
     * AdverticeVideoPlayActivity.
     */
    void advertiseShare(){
        ConnectionDetector cd = new ConnectionDetector();
        if(cd.isOnline()) {
            new GetDataAsyncTask("allAdvertiseShare", "com.dalvovel.advertise").execute(shareContentId);
        } else ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
    }

    /**
     * Type "5": requests "allFarmerQuestionShare", whose result getqutionShareResponse opens in
     * FarmerQuestionViewActivity.
     */
    void farmerQutionShare(){
        ConnectionDetector cd = new ConnectionDetector();
        if(cd.isOnline()) {
            new GetDataAsyncTask("allFarmerQuestionShare", "com.dalvovel.advertise").execute(shareContentId);
        } else ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
    }

    /**
     * Type "6": requests "allImpLinkShare", whose result getimpLinkResponse opens in
     * PhoneBookDataViewActivity.
     */
    void impLinkShare(){
        ConnectionDetector cd = new ConnectionDetector();
        if(cd.isOnline()) {
            new GetDataAsyncTask("allImpLinkShare", "com.dalvovel.advertise").execute(shareContentId);
        } else ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
    }

    /**
     * Type "7": requests "allBuySellShare", whose result getbuySellResponse opens in
     * BuyDetailListActivity.
     */
    void buySellShare(){
        ConnectionDetector cd = new ConnectionDetector();
        if(cd.isOnline()) {
            new GetDataAsyncTask("allBuySellShare", "com.dalvovel.advertise").execute(shareContentId);
        } else ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
    }

    /**
     * Type "8": requests "allBannerAdvertiseShare", whose result getadvtsBannerShareResponse opens
     * in AdvertiseBannerActivity.
     */
    void advtsBannerShare(){
        ConnectionDetector cd = new ConnectionDetector();
        if(cd.isOnline()) {
            new GetDataAsyncTask("allBannerAdvertiseShare", "com.dalvovel.advertise").execute(shareContentId);
        } else ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
    }

    /**
     * Type "9": requests "allKishanMallAdvertiseShare", whose result getkishanMallShareResponse
     * opens in KishanCatagaryProductDetailsActivity.
     */
    void kishanMalladvtsShare(){
        ConnectionDetector cd = new ConnectionDetector();
        if(cd.isOnline()) {
            new GetDataAsyncTask("allKishanMallAdvertiseShare", "com.dalvovel.advertise").execute(shareContentId);
        } else ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
    }

    /**
     * Routes a finished task by type_async, the task name that was given to GetDataAsyncTask.
     * Status 1 passes object_async, the JSON body, to that name's parser, and status 2 shows the
     * server error toast. Other codes and unknown names do nothing, and the screen stays open.
     * type_async must be present, since switching on a null string throws NullPointerException.
     */
    void getAsyncResult(Bundle bundle) {
        // getInt gives 0 when the extra is absent, and 0 matches no case below.
        int status_code_async = bundle.getInt("status_code_async");
        String message_async = bundle.getString("message_async");
        String object_async = bundle.getString("object_async");
        String type_async = bundle.getString("type_async");
        switch (type_async) {
            case "allVideoShare":
                switch (status_code_async) {
                    case 1:
                        getadvFullpageResponse(object_async,message_async);// handle response here

                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "allNewsShare":
                switch (status_code_async) {
                    case 1:
                        getNewsShareResponse(object_async,message_async);// handle response here

                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "allResearchAndTechnologyShare":
                switch (status_code_async) {
                    case 1:
                        getResearchAndTechnologyShareResponse(object_async,message_async);// handle response here

                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "allAdvertiseShare":
                switch (status_code_async) {
                    case 1:
                        getadvertiseShareResponse(object_async,message_async);// handle response here
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "allFarmerQuestionShare":
                switch (status_code_async) {
                    case 1:
                        getqutionShareResponse(object_async,message_async);// handle response here
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "allImpLinkShare":
                switch (status_code_async) {
                    case 1:
                        getimpLinkResponse(object_async,message_async);// handle response here
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "allBuySellShare":
                switch (status_code_async) {
                    case 1:
                        getbuySellResponse(object_async,message_async);// handle response here
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "allBannerAdvertiseShare":
                switch (status_code_async) {
                    case 1:
                       getadvtsBannerShareResponse(object_async,message_async);// handle response here
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "allKishanMallAdvertiseShare":
                switch (status_code_async) {
                    case 1:
                        getkishanMallShareResponse(object_async,message_async);// handle response here
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
        }
    }

    /**
     * Parses the video JSON, then after 500 ms on this thread's looper opens VideoViewActivity
     * with the video's fields and finishes. The try covers only posting the Runnable: parsing
     * happens before it and the Runnable runs after it returns, so exceptions from either never
     * reach this catch. The other parsers below follow the same pattern.
     */
    void getadvFullpageResponse(String object_async,String message_async){
        // Gson returns null for a null or empty body, and the Runnable would then throw when
        // reading data.
        final VideoShareViewResponse videoShareViewResponse = new Gson().fromJson(object_async, VideoShareViewResponse.class);
        try {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    Intent i = new Intent(ShareActivity.this, VideoViewActivity.class);
                    // Both share_title and videotitle carry tvVideoName.
                    i.putExtra("freevideoURL", videoShareViewResponse.data.tvVideoFreeUrl);
                    i.putExtra("freevideoImage", videoShareViewResponse.data.tvVideoImages);
                    i.putExtra("share_title", videoShareViewResponse.data.tvVideoName);
                    i.putExtra("primeumvideoURL", videoShareViewResponse.data.tvVideoPremiumUrl);
                    i.putExtra("videotitle", videoShareViewResponse.data.tvVideoName);
                    i.putExtra("_url_video_id", videoShareViewResponse.data.tvVideoId);
                    i.putExtra("videodeacription", videoShareViewResponse.data.tvVideoDescription);
                    i.putExtra("tvVideoKeywords", videoShareViewResponse.data.tvVideoKeywords);
                    // notificationVideo is set to true only here and in the research parser.
                    i.putExtra("notificationVideo", true);
                    startActivity(i);
                    finish();
                }
            }, 500);
        }catch (Exception e) {
            ShowLogToast.ShowLog("VideoView List Exception--" + e.getMessage());
        }

    }

    /**
     * Opens NewsVideoPlayActivity and sends newsUrl as both the free and the premium video URL.
     */
    void getResearchAndTechnologyShareResponse(String object_async,String message_async){
        final ResearchAndTechnologyShareResponse researchAndTechnologyShareResponse = new Gson().fromJson(object_async, ResearchAndTechnologyShareResponse.class);
        try {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    Intent i = new Intent(ShareActivity.this, NewsVideoPlayActivity.class);
                    i.putExtra("freevideoURL", researchAndTechnologyShareResponse.data.newsUrl);
                    i.putExtra("newsImage", researchAndTechnologyShareResponse.data.newsImage);
                    i.putExtra("primeumvideoURL", researchAndTechnologyShareResponse.data.newsUrl);
                    i.putExtra("videotitle", researchAndTechnologyShareResponse.data.newsTitle);
                    i.putExtra("_url_video_id", researchAndTechnologyShareResponse.data.newsId);
                    i.putExtra("videodeacription", researchAndTechnologyShareResponse.data.newsDescription);
                    i.putExtra("notificationVideo", true);
                    startActivity(i);
                    finish();
                }
            }, 500);
        }catch (Exception e) {
            ShowLogToast.ShowLog("research and technology video List Exception--" + e.getMessage());
        }

    }

    /**
     * Re-serializes data to JSON and passes that JSON under the "newsurl" extra with news_type
     * "0", so NewsViewActivity receives the whole item.
     */
    void getNewsShareResponse(String object_async,String message_async){
        final NewsShareViewResponse newsShareViewResponse = new Gson().fromJson(object_async, NewsShareViewResponse.class);
        try {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    String singleNewsId= new Gson().toJson(newsShareViewResponse.data);
                    Intent i = new Intent(ShareActivity.this, NewsViewActivity.class);
                    i.putExtra("newsurl",singleNewsId);
                    i.putExtra("news_type","0");
                    startActivity(i);
                    finish();
                }
            }, 500);
        }catch (Exception e) {
            ShowLogToast.ShowLog("news List Exception--" + e.getMessage());
        }

    }

    /**
     * Passes data both as JSON under "newsurl" and as single fields. advertiseVideoURL fills both
     * the free and the premium URL extras.
     */
    void getadvertiseShareResponse(String object_async,String message_async){
        final AdvertiseShareViewResponse advertiseShareViewResponse = new Gson().fromJson(object_async, AdvertiseShareViewResponse.class);
        try {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    String advertisedetails= new Gson().toJson(advertiseShareViewResponse.data);
                    Intent i = new Intent(ShareActivity.this, AdverticeVideoPlayActivity.class);
                    i.putExtra("newsurl",advertisedetails);
                    i.putExtra("viewId",advertiseShareViewResponse.data.viewId);
                    i.putExtra("freevideoURL",advertiseShareViewResponse.data.advertiseVideoURL);
                    i.putExtra("primeumvideoURL",advertiseShareViewResponse.data.advertiseVideoURL);
                    startActivity(i);
                    finish();
                }
            }, 500);
        }catch (Exception e) {
            ShowLogToast.ShowLog("advertise List Exception--" + e.getMessage());
        }

    }

    /**
     * Sends the question as JSON under farmerqueston, together with its queId under
     * farmerqutionid.
     */
    void getqutionShareResponse(String object_async,String message_async){
        final FarmerQutionShareViewResponse farmerQutionShareViewResponse = new Gson().fromJson(object_async, FarmerQutionShareViewResponse.class);
        try {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    String farmerquestion= new Gson().toJson(farmerQutionShareViewResponse.data);
                    Intent i = new Intent(ShareActivity.this, FarmerQuestionViewActivity.class);
                    i.putExtra("farmerqueston",farmerquestion);
                    i.putExtra("farmerqutionid",farmerQutionShareViewResponse.data.queId);
                    startActivity(i);
                    finish();
                }
            }, 500);
        }catch (Exception e) {
            ShowLogToast.ShowLog("qution List Exception--" + e.getMessage());
        }

    }

    /**
     * Passes the important-link data as JSON under "newsurl" to PhoneBookDataViewActivity.
     */
    void getimpLinkResponse(String object_async,String message_async){
        final ImpLinkShareViewResponse impLinkShareViewResponse = new Gson().fromJson(object_async, ImpLinkShareViewResponse.class);
        try {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    String impLink= new Gson().toJson(impLinkShareViewResponse.data);
                    Intent i = new Intent(ShareActivity.this, PhoneBookDataViewActivity.class);
                    i.putExtra("newsurl",impLink);
                    startActivity(i);
                    finish();
                }
            }, 500);
        }catch (Exception e) {
            ShowLogToast.ShowLog("imp List Exception--" + e.getMessage());
        }

    }

    /**
     * Passes the buy/sell item as JSON under sellListData to BuyDetailListActivity.
     */
    void getbuySellResponse(String object_async,String message_async){
        final BuySellShareViewResponse buySellShareViewResponse = new Gson().fromJson(object_async, BuySellShareViewResponse.class);
        try {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    String buySellData= new Gson().toJson(buySellShareViewResponse.data);
                    Intent i = new Intent(ShareActivity.this, BuyDetailListActivity.class);
                    i.putExtra("sellListData",buySellData);
                    startActivity(i);
                    finish();
                }
            }, 500);
        }catch (Exception e) {
            ShowLogToast.ShowLog("buysell List Exception--" + e.getMessage());
        }

    }

    /**
     * Parses banner results with AdvertiseShareViewResponse, the same DTO as advertise shares, and
     * passes the data as JSON under "newsurl" to AdvertiseBannerActivity.
     */
    void getadvtsBannerShareResponse(String object_async,String message_async){
        final AdvertiseShareViewResponse advertiseShareViewResponse = new Gson().fromJson(object_async, AdvertiseShareViewResponse.class);
        try {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    String buySellData= new Gson().toJson(advertiseShareViewResponse.data);
                    Intent i = new Intent(ShareActivity.this, AdvertiseBannerActivity.class);
                    i.putExtra("newsurl",buySellData);
                    startActivity(i);
                    finish();
                }
            }, 500);
        }catch (Exception e) {
            ShowLogToast.ShowLog("buysell List Exception--" + e.getMessage());
        }
    }

    /**
     * Passes the mall item as JSON under sellListData, the same key that the buy/sell parser uses,
     * to KishanCatagaryProductDetailsActivity.
     */
    void getkishanMallShareResponse(String object_async,String message_async){
        final KishanMallShareViewResponse kishanMallShareViewResponse = new Gson().fromJson(object_async, KishanMallShareViewResponse.class);
        try {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    String kishanMallShareViewResponseData= new Gson().toJson(kishanMallShareViewResponse.data);
                    Intent i = new Intent(ShareActivity.this, KishanCatagaryProductDetailsActivity.class);
                    i.putExtra("sellListData",kishanMallShareViewResponseData);
                    startActivity(i);
                    finish();
                }
            }, 500);
        }catch (Exception e) {
            ShowLogToast.ShowLog("kishan mall advts share Exception--" + e.getMessage());
        }
    }


    /**
     * Registers the receiver if setView has not already done so. For share types other than "1",
     * this is where registration happens, after onCreate has started the request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!receiverRegistered) {
            registerAsyncReceiver();
            receiverRegistered = true;
        }
    }



    /**
     * Unregisters only when registered, so a screen finished from onCreate's catch, which skips
     * onResume, makes no call. Any exception from unregistering is logged, not thrown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (receiverRegistered) {
                unregisterReceiver(shareReceiver);
                receiverRegistered = false;
            }
        }catch (Exception e){
            ShowLogToast.ShowLog(e.getMessage());
        }
    }



}
