/*
 * Shows one farmer question, which arrives as JSON in the "farmerqueston" intent extra, along with
 * its images, answer, reference link, like/view/share counters, a list of repeated questions and a
 * paged list of related questions. Server calls go through GetDataAsyncTask with the action
 * "com.dalvovel.questionview". Replies are read from broadcasts on that action by
 * farmerCountReceiver, which hands them to getAsyncResult, and getAsyncResult picks a parser by
 * request type. The counts from farmerQuestionAllCount are kept in farmerQutionAllCountResponse
 * and later edited in place by the like and share handlers. The receiver is registered in setCount
 * and onResume and dropped in onStop and onDestroy.
 */
package com.dalvovel;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.FarmerImageListRVAdapter;
import com.dalvovel.adapter.FarmerQuestionKeywordAdapter;
import com.dalvovel.adapter.FarmerRepeatQuestionAdapter;
import com.dalvovel.dto.AdvertiseListResponse;
import com.dalvovel.dto.FarmarQuestionDto;
import com.dalvovel.dto.FarmarQuestionKeywordDto;
import com.dalvovel.dto.FarmarQuestionRepeatData;
import com.dalvovel.dto.FarmarQuestionRepeatResponse;
import com.dalvovel.dto.FarmarQuestionResponse;
import com.dalvovel.dto.FarmerQutionAllCountResponse;
import com.dalvovel.dto.FarmerQutionLikeResponse;
import com.dalvovel.dto.FarmerQutionShareResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.CheckPermission;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.Encryptor;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.PermissionList;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class FarmerQuestionViewActivity extends BaseActivity implements Utils, TranslatedStringsUtils {

    Toolbar toolbar;
    ViewFlipper vf_qution_image;
    /**
     * iv_quesion_view is created in code by initItwidget rather than found in the layout. showview
     * loads the question image into it, and onShare reads its bitmap below API 24.
     */
    ImageView iv_quesion_view, iv_ll_like, iv_ad_view;
    TextView tv_view_question, tv_view_answer, tv_refarance_url, tv_view, tv_like, tv_share, tv_url_title, tv_like_display, tv_view_display, tv_share_display,
            tv_farmer_question_display,tv_farmer_answer_display,tv_farmer_related_question;
    LinearLayout ll_progressbar, ll_like, ll_share, ll_view, ll_url;
    LayoutRipple lr_more;
    RecyclerView rv_answer_image, rv_question_related_keyword, rv_repeat_question;
    RelativeLayout rl_google_ad;

    View rootView;
    Context mContext;
    private AdView adView;


    ArrayList<FarmarQuestionKeywordDto> farmarQuestionKeywordDtos = new ArrayList<>();
    /**
     * Rows of the repeated-question list, which getrepeatQuestionResponse clears and refills on
     * each reply.
     */
    ArrayList<FarmarQuestionRepeatData> farmarQuestionRepeatData = new ArrayList<>();
    FarmarQuestionDto farmarQuestionDto;
    /**
     * This one list object is shared with the related-question adapter. Each page is appended to
     * it, and its size is the divisor in the scroll percentage that decides when to ask for the
     * next page.
     */
    ArrayList<FarmarQuestionDto> farmarQuestionDtoArrayList = new ArrayList<>();
    /**
     * Set by FamerQutionAllcountResponse. The like and share handlers then edit its count strings
     * in place, so their counter updates need this reply to have arrived first.
     */
    FarmerQutionAllCountResponse farmerQutionAllCountResponse;
    AdvertiseListResponse advertiseListResponse;
    FarmerQuestionKeywordAdapter farmerQuestionKeywordAdapter;

    FarmerRepeatQuestionAdapter farmerRepeatQuestionAdapter;

    AdRequest adRequest;
    /**
     * pageNo 0 means the first page has not loaded yet, and limit 0 keeps paging off until a
     * response sets it, and again once a page past the end answers 0.
     */
    int pageNo, limit;

    private String response = " ", repeateQuestionresponse;

    /**
     * questionShareId starts at "-1" and is replaced by the id from each share reply just before
     * onShare embeds it in the share link.
     */
    String videoLikeStatus, likeCount, questionShareId = "-1";
    FarmerImageListRVAdapter farmerImageListRVAdapter;
    /**
     * searchkey stays empty here and is sent as the first argument of every farmerQuestion
     * request. The strings from bannerChangeOrNot on are read from preferences in onCreate, with
     * an empty string when absent.
     */
    String searchkey = "", questionImage, farmerName, userId, encodeKey, vectorKey, bannerChangeOrNot, ansShortly, farmerQuestion, answerString,
            video_noteString, related_keywordString, likeKey, viewKey, shareKey;
    /**
     * fetchingData is true from sending a farmerQuestion request until its reply is handled or the
     * receiver is dropped in onStop.
     */
    private boolean receiverRegistered = false, fetchingData;

    long bannertime;
    boolean activityPaused = false, adSetornot = true, apptourFarmerquestion = false;
    int defaultlanguage;

    /**
     * Only bundles whose broadcast_type is "ASYNC_TASK" reach getAsyncResult. Other types and
     * intents without extras are ignored.
     */
    private BroadcastReceiver farmerCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String message = bundle.getString("broadcast_type");
                switch (message) {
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
        rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        setContentView(R.layout.activity_farmer_question_view);
        try {
            // for shared preferences
            mContext = getApplicationContext();
            SharedPreferencesDalvoVel.init(mContext);
            //set language
            MethodUtils.changeApplicationLanguage(mContext);


            defaultlanguage = SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3);

            // If the extra is missing, Gson returns null for the null string. The first
            // dereference of farmarQuestionDto further down then throws into the catch at the end
            // of onCreate, and the rest of the setup is skipped.
            String strArray = getIntent().getStringExtra("farmerqueston");

            farmarQuestionDto = new Gson().fromJson(strArray, FarmarQuestionDto.class);
            bannertime = SharedPreferencesDalvoVel.getLong("bannerTime", 7000L);

            questionImage = SharedPreferencesDalvoVel.getString("questionImage", "");
            farmerName = SharedPreferencesDalvoVel.getString("userFirstName", "");

            userId = SharedPreferencesDalvoVel.getString("uId", "");
            encodeKey = SharedPreferencesDalvoVel.getString("encodeKey", "");
            vectorKey = SharedPreferencesDalvoVel.getString("vectorKey", "");
            apptourFarmerquestion = SharedPreferencesDalvoVel.getBoolean("appTourfarmerQuesview", false);

            bannerChangeOrNot = SharedPreferencesDalvoVel.getString("bannerChangeOrNot", "");
            // ansShortly replaces an empty answer in showview. likeKey, shareKey and viewKey are
            // the labels placed beside the three counters at the end of onCreate.
            ansShortly = SharedPreferencesDalvoVel.getString("will_answer_sortly", "");
            farmerQuestion = SharedPreferencesDalvoVel.getString("farmarquestion", "");
            answerString = SharedPreferencesDalvoVel.getString("answer", "");
            video_noteString = SharedPreferencesDalvoVel.getString("video_note", "");
            related_keywordString = SharedPreferencesDalvoVel.getString("related_keyword", "");
            likeKey = SharedPreferencesDalvoVel.getString("like", "");
            viewKey = SharedPreferencesDalvoVel.getString("view", "");
            shareKey = SharedPreferencesDalvoVel.getString("shareKey", "");

            // Initialize the Mobile Ads SDK.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            // The banner request is built and loaded right after initialize, without waiting for
            // its empty completion listener. The listener attached after loadAd only logs load
            // success and failure.
            adView = findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Code to be executed when an ad request fails.
                    ShowLogToast.ShowLog("Ad failed to loaded");
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdLoaded() {
                    ShowLogToast.ShowLog("Ad loaded");
                    // Code to be executed when an ad finishes loading.
                }
            });


            // Reading these fields is the first use of farmarQuestionDto, so a missing or
            // unparsable question fails here. The views are not bound yet at that point.
            ShowLogToast.ShowLog("answerImageArray--" + farmarQuestionDto.answerImageArray);
            ShowLogToast.ShowLog("farmerKeyword--" + farmarQuestionDto.farmerKeyword);
            // for initialize view with id
            initItwidget();

            // set action bar
            showactionbar();

            // setCount registers the receiver before repeatedQuestionAPI sends its three requests.
            // A reply broadcast sent before registration would not be received.
            setCount();
            repeatedQuestionAPI();

            // An exception inside setImageViewFillper, setProperty's callers or showview's callers
            // propagates to the catch below and skips every later setup step. setProperty,
            // showview and setRelatedQuestion catch their own errors.
            setImageViewFillper();

            setProperty();


            showview();

            // click call method
            onClick();
            // For question related with key
            setRelatedQuestion();

            tv_like_display.setText(" " + likeKey);
            tv_share_display.setText(" " + shareKey);
            tv_view_display.setText(" " + viewKey);
            tv_farmer_question_display.setText(farmerQuestion);
            tv_farmer_answer_display.setText(answerString);
            tv_farmer_related_question.setText(related_keywordString);

        } catch (Exception e) {
            // A failed setup is only logged, so the screen can stay partly bound and the counters
            // can keep their layout text.
            ShowLogToast.ShowLog(e.getMessage());
        }
    }


    /**
     * The title is the farmer's first and last name joined by a space, and a null part prints as
     * "null". The TypefaceSpan is stretched over the whole title.
     */
    private void showactionbar() {
        setSupportActionBar(toolbar );

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        String fallbackString = farmarQuestionDto.farmerFirstName + " " + farmarQuestionDto.farmerLastName;
        SpannableString actionBarTitleStr = new SpannableString(fallbackString);
        ShowLogToast.ShowLog("farmerLastName--"+farmarQuestionDto.farmerLastName);

        TypefaceSpan boldFont = new TypefaceSpan("OpenSans-Regular.ttf");
        actionBarTitleStr.setSpan(boldFont, 0, actionBarTitleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(actionBarTitleStr);

    }

    /**
     * Sends three independent requests, each rechecking connectivity, so offline the no-internet
     * toast is shown three times. The repeated list is keyed by queCodeId from the DTO. Both count
     * requests use the separate "farmerqutionid" extra instead.
     */
    void repeatedQuestionAPI() {
        if (new ConnectionDetector().isOnline()) {
            new GetDataAsyncTask("viewfarmerQuestionRepeatedList", "com.dalvovel.questionview").execute(farmarQuestionDto.queCodeId);
        } else {
            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
        }

        if (new ConnectionDetector().isOnline()) {
            new GetDataAsyncTask("farmerQuestionAllCount", "com.dalvovel.questionview").execute(getIntent().getStringExtra("farmerqutionid"));
        } else {
            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
        }

        if (new ConnectionDetector().isOnline()) {
            new GetDataAsyncTask("viewFarmerQuestionUserCount", "com.dalvovel.questionview").execute(getIntent().getStringExtra("farmerqutionid"));
        } else {
            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
        }
    }

    /**
     * RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. The filter action matches
     * the one passed to every GetDataAsyncTask on this screen.
     */
    private void registerFarmerCountReceiver() {
        ContextCompat.registerReceiver(this, farmerCountReceiver, new IntentFilter("com.dalvovel.questionview"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Registers the receiver if needed, requests the first page while pageNo is still 0, and
     * installs the scroll listener that requests later pages. Each request sends the same
     * arguments except pageNo, which getQuestionKeywordResponse advances after a page is stored.
     */
    void setCount() {
        if (!receiverRegistered) {
            registerFarmerCountReceiver();
            receiverRegistered = true;
        }
        // Offline, no first page is requested and no message is shown. limit then stays 0, so the
        // scroll listener never pages either.
        if (pageNo == 0) {
            if (new ConnectionDetector().isOnline()) {
                ll_progressbar.setVisibility(View.VISIBLE);
                // The five arguments are the search key, the page number, a fixed "-1", the
                // question's keyword and its id. The progress bar shown here is hidden by
                // getAsyncResult on the next reply of any type.
                new GetDataAsyncTask("farmerQuestion", "com.dalvovel.questionview").execute(searchkey, String.valueOf(pageNo), "-1", farmarQuestionDto.farmerKeyword, farmarQuestionDto.queId);
                fetchingData = true;
            }
        }
        // View.setOnScrollChangeListener exists from API 23, where it fires on every scroll step.
        // Older devices use the deprecated RecyclerView.setOnScrollListener, which reports only
        // changes of scroll state.
        if (Build.VERSION.SDK_INT >= 23) {
            rv_question_related_keyword.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The cast holds because setRelatedQuestion installs a GridLayoutManager,
                    // which extends LinearLayoutManager.
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv_question_related_keyword.getLayoutManager();
                    int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                    ShowLogToast.ShowLog("noOfItems---" + limit);
                    // Paging runs only when the last response set a limit that is nonzero and a
                    // multiple of 10. A nonzero limit also means rows were loaded, so the
                    // division below does not divide by zero.
                    if (limit != 0 && limit % 10 == 0) {
                        // The division is done on ints before the result is widened to double. For
                        // example, lastVisiblePosition 7 with 10 rows loaded gives 700 / 10 = 70,
                        // which triggers a fetch, while position 6 gives 60 and does not. Positions
                        // are zero-based.
                        double percentage = (100 * lastVisiblePosition) / farmarQuestionDtoArrayList.size();
                        // fetchingData blocks a second request while one is outstanding.
                        // getAsyncResult clears it when a farmerQuestion reply arrives.
                        if (percentage >= 70 && !fetchingData) {
                            if (new ConnectionDetector().isOnline()) {
                                new GetDataAsyncTask("farmerQuestion", "com.dalvovel.questionview").execute(searchkey, String.valueOf(pageNo), "-1", farmarQuestionDto.farmerKeyword, farmarQuestionDto.queId);
                                fetchingData = true;
                            }
                        }
                    }
                }
            });
        } else {
            // Here the percentage is checked only when the scroll state changes, for example when
            // a fling settles. A fetch is therefore considered less often than on API 23 and
            // above.
            rv_question_related_keyword.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();

                    // This uses the same limit gate and 70 percent rule as the API 23 branch, and
                    // the same fetchingData guard against overlapping requests.
                    if (limit != 0 && limit % 10 == 0) {
                        double percentage = (100 * lastVisiblePosition) / farmarQuestionDtoArrayList.size();
                        if (percentage >= 70 && !fetchingData) {
                            if (new ConnectionDetector().isOnline()) {
                                new GetDataAsyncTask("farmerQuestion", "com.dalvovel.questionview").execute(searchkey, String.valueOf(pageNo), "-1", farmarQuestionDto.farmerKeyword, farmarQuestionDto.queId);
                                fetchingData = true;
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Up navigation is routed through onBackPressed so that it finishes with the same slide
     * transition.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // finish is called directly instead of super.onBackPressed, and the left-in/right-out
        // animation is applied to that exit.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PermissionList.READ_EXTERNAL_STORAGE: {
                if (grantResults.length > 0) {
                    int read_external_storage = grantResults[0];
                }
            }
            break;
        }
    }

    /**
     * Reads four fixed extras: the status code, the message, the JSON result and the request type.
     * Status 1 hands the JSON to the parser for that type, and status 2 shows the server-error
     * toast.
     */
    void getAsyncResult(Bundle bundle) {
        int statusCode = bundle.getInt("status_code_async");
        String message = bundle.getString("message_async");
        String result = bundle.getString("object_async");
        String type = bundle.getString("type_async");

        // The progress bar is hidden before the type is checked. fetchingData is cleared only by
        // a farmerQuestion reply. Status codes other than 1 and 2 are silently ignored.
        ll_progressbar.setVisibility(View.GONE);

        switch (type) {

            case "farmerQuestion":
                fetchingData = false;
                switch (statusCode) {
                    case 0:
                        // A page past the end answers 0; a limit of 0 stops the scroll paging.
                        limit = 0;
                        break;
                    case 1:
                        ll_progressbar.setVisibility(View.GONE);
                        getQuestionKeywordResponse(result, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, Utils._SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;

            // With no case 0 here, an empty repeated list leaves the rows from an earlier reply on
            // screen.
            case "viewfarmerQuestionRepeatedList":
                switch (statusCode) {
                    case 1:
                        getrepeatQuestionResponse(result, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, Utils._SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;

            case "farmerQuestionAllCount":
                switch (statusCode) {
                    case 1:
                        FamerQutionAllcountResponse(result, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, Utils._SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;

            case "farmerQuestionLike":
                switch (statusCode) {
                    case 1:
                        getMessageLikeResponse(result, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, Utils._SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;

            case "farmerQuestionShare":
                switch (statusCode) {
                    case 1:
                        getMessageShareResponse(result, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, Utils._SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;

            case "viewFarmerQuestionUserCount":
                switch (statusCode) {
                    case 1:
                        AdverticelistResponse(result, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, Utils._SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
        }
    }

    /**
     * Stores the share id from the reply and starts the share flow, then raises the cached share
     * count by one, so "41" becomes "42". Because onShare runs first, a missing count response
     * skips only the counter update and the share still starts.
     */
    private void getMessageShareResponse(String result, String message) {
        try {
            FarmerQutionShareResponse farmerQutionShareResponse = new Gson().fromJson(result, FarmerQutionShareResponse.class);

            questionShareId = farmerQutionShareResponse.data.farmerQuestionShareId;
            onShare();

            long countShare = Long.parseLong(farmerQutionAllCountResponse.data.queShareCount);
            countShare = countShare + 1;
            farmerQutionAllCountResponse.data.queShareCount = countShare + "";
            tv_share.setText(TextUtils.isEmpty(farmerQutionAllCountResponse.data.queShareCount) ? "0" : MethodUtils.humanReadableCount((Long.parseLong(farmerQutionAllCountResponse.data.queShareCount))));

        } catch (Exception e) {
            ShowLogToast.ShowLog("getMessageShareResponse error -- " + e.getMessage());
        }
    }

    void AdverticelistResponse(String result, String message) {
    }

    /**
     * Appends the page to the list the adapter already holds, so rows accumulate across pages.
     * pageNo advances only if every earlier step succeeds, so a failed page is asked for again on
     * the next trigger. For example, page 0 with limit 10 leaves pageNo at 1 and makes the next
     * request ask for page 1.
     */
    private void getQuestionKeywordResponse(String keywordQuestionresponse, String message) {
        try {
            FarmarQuestionResponse farmarQuestionResponse = new Gson().fromJson(keywordQuestionresponse, FarmarQuestionResponse.class);
            farmarQuestionDtoArrayList.addAll(farmarQuestionResponse.data);
            limit = farmarQuestionResponse.limit;
            farmerQuestionKeywordAdapter.notifyDataSetChanged();
            pageNo = pageNo + 1;
            ShowLogToast.ShowLog("count-->" + farmarQuestionResponse.count);
        } catch (Exception e) {
            try {
                ShowLogToast.ShowLog("Booking List Exception--" + e.getMessage());
            } catch (Exception e1) {
                ShowLogToast.ShowLog("getQuestionKeywordResponse keyword response error -- " + e1.getMessage());
            }
        }
    }

    /**
     * The JSON is parsed before the list is cleared, so a reply that fails to parse keeps the old
     * rows. Each successful reply builds a fresh adapter and a single-column grid instead of
     * notifying the old adapter.
     */
    private void getrepeatQuestionResponse(String resultData, String message) {
        try {
            FarmarQuestionRepeatResponse farmarQuestionRepeatResponse = new Gson().fromJson(resultData, FarmarQuestionRepeatResponse.class);
            farmarQuestionRepeatData.clear();
            farmarQuestionRepeatData.addAll(farmarQuestionRepeatResponse.data);
            farmerRepeatQuestionAdapter = new FarmerRepeatQuestionAdapter(FarmerQuestionViewActivity.this, farmarQuestionRepeatData);
            rv_repeat_question.setHasFixedSize(true);
            //noinspection ConstantConditions
            GridLayoutManager repeatQuestionGridLayoutManager = new GridLayoutManager(FarmerQuestionViewActivity.this, 1);
            rv_repeat_question.setLayoutManager(repeatQuestionGridLayoutManager);
            rv_repeat_question.setAdapter(farmerRepeatQuestionAdapter);
        } catch (Exception e) {
            ShowLogToast.ShowLog("repeat keyword response error -- " + e.getMessage());
        }
    }


    /**
     * Caches the counts for the later like and share updates and renders all three counters, where
     * an empty count shows "0". The like icon and its tag both follow queLikeStatus: "1" means
     * liked and any other value means unliked.
     */
    void FamerQutionAllcountResponse(String result, String message) {
        try {
            farmerQutionAllCountResponse = new Gson().fromJson(result, FarmerQutionAllCountResponse.class);
            likeCount = farmerQutionAllCountResponse.data.queLikeCount;
            videoLikeStatus = farmerQutionAllCountResponse.data.queLikeStatus;
            tv_share.setText(TextUtils.isEmpty(farmerQutionAllCountResponse.data.queShareCount) ? "0" : MethodUtils.humanReadableCount((Long.parseLong(farmerQutionAllCountResponse.data.queShareCount))));
            tv_view.setText(TextUtils.isEmpty(farmerQutionAllCountResponse.data.queViewCount) ? "0" : MethodUtils.humanReadableCount((Long.parseLong(farmerQutionAllCountResponse.data.queViewCount))));
            tv_like.setText(TextUtils.isEmpty(farmerQutionAllCountResponse.data.queLikeCount) ? "0" : MethodUtils.humanReadableCount((Long.parseLong(farmerQutionAllCountResponse.data.queLikeCount))));

            // The tag set here is what the like click handler reads to choose the state it sends
            // next.
            if (farmerQutionAllCountResponse.data.queLikeStatus.equals("1")) {
                iv_ll_like.setImageResource(0);
                iv_ll_like.setImageResource(R.mipmap.ic_like_color);
                iv_ll_like.setTag("1");
            } else {
                iv_ll_like.setImageResource(0);
                iv_ll_like.setImageResource(R.mipmap.ic_like_gray);
                iv_ll_like.setTag("0");
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog("Video ALL like Exception--" + e.getMessage());
        }
    }

    /**
     * This adjusts the like count locally from farmerQutionAllCountResponse. If the counts have
     * not loaded, the icon still updates and the failure is logged.
     */
    void getMessageLikeResponse(String result, String message) {
        try {
            FarmerQutionLikeResponse farmerQutionLikeResponse = new Gson().fromJson(result, FarmerQutionLikeResponse.class);
            // A queLike of "1" confirms a like and raises the cached count by one, so "7" becomes
            // "8". Any other value lowers it by one, so "7" becomes "6". The counter is then
            // redrawn from the cached string.
            if (farmerQutionLikeResponse.data.queLike.equals("1")) {
                iv_ll_like.setImageResource(0);
                iv_ll_like.setTag("1");
                iv_ll_like.setImageResource(R.mipmap.ic_like_color);
                long countLike = Long.parseLong(farmerQutionAllCountResponse.data.queLikeCount);
                countLike = countLike + 1;
                farmerQutionAllCountResponse.data.queLikeCount = countLike + "";
            } else {
                iv_ll_like.setImageResource(0);
                iv_ll_like.setTag("0");
                iv_ll_like.setImageResource(R.mipmap.ic_like_gray);
                long countLike = Long.parseLong(farmerQutionAllCountResponse.data.queLikeCount);
                countLike = countLike - 1;
                farmerQutionAllCountResponse.data.queLikeCount = countLike + "";
            }
            tv_like.setText(!TextUtils.isEmpty(farmerQutionAllCountResponse.data.queLikeCount) ? MethodUtils.humanReadableCount((Long.parseLong(farmerQutionAllCountResponse.data.queLikeCount))) : "0");
        } catch (Exception e) {
            ShowLogToast.ShowLog("getMessageLikeResponse error -- " + e.getMessage());
        }
    }

    /**
     * The adapter is given the same list object that pages are appended to. Later addAll calls
     * followed by notifyDataSetChanged therefore show new rows without rebuilding the adapter.
     */
    void setRelatedQuestion() {
        try {
            tv_farmer_related_question.setVisibility(View.VISIBLE);
            farmerQuestionKeywordAdapter = new FarmerQuestionKeywordAdapter(FarmerQuestionViewActivity.this, farmarQuestionDtoArrayList);
            rv_question_related_keyword.setHasFixedSize(true);
            //noinspection ConstantConditions
            GridLayoutManager q_kGridLayoutManager = new GridLayoutManager(FarmerQuestionViewActivity.this, 1);
            // A one-column GridLayoutManager lays out rows like a vertical list. It also satisfies
            // the LinearLayoutManager cast in the scroll listeners.
            rv_question_related_keyword.setLayoutManager(q_kGridLayoutManager);
            rv_question_related_keyword.setAdapter(farmerQuestionKeywordAdapter);
            farmerQuestionKeywordAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ShowLogToast.ShowLog("Question Keyword--" + e.getMessage());
        }
    }

    /**
     * Answer images are laid out two per row. The adapter receives the whole question DTO rather
     * than just an image list.
     */
    void setProperty() {
        try {
            farmerImageListRVAdapter = new FarmerImageListRVAdapter(FarmerQuestionViewActivity.this, farmarQuestionDto);
            rv_answer_image.setHasFixedSize(true);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(FarmerQuestionViewActivity.this, 2);
            rv_answer_image.setLayoutManager(gridLayoutManager);
            rv_answer_image.setAdapter(farmerImageListRVAdapter);
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }


    }

    //    set View flipper image
    @SuppressWarnings("deprecation")
    void setImageViewFillper() {
        // Builds one ImageView per question image. If the list is empty, it builds a single view
        // from the stored questionImage preference instead. The flipper starts by itself and moves
        // to the next image every 2500 ms, sliding the new one in from the right.
        Animation slideLeftOutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.left_out);
        Animation slideRightInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.right_in);
        vf_qution_image.setAutoStart(true);
        vf_qution_image.setFlipInterval(2500);
        vf_qution_image.setInAnimation(slideRightInAnimation);
        vf_qution_image.setOutAnimation(slideLeftOutAnimation);

        // In the empty case the loop runs exactly once, so the flipper holds one fallback image
        // and has nothing to flip to.
        if (farmarQuestionDto.questionImageArray.size() == 0) {
            for (int i = 0; i < 1; i++) {
                ImageView iv = new ImageView(this);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                MethodUtils.downloadAndShowImage(questionImage, iv, getResources().getDrawable(R.drawable.circle_progress));
                vf_qution_image.addView(iv);
            }
        } else {
            for (int i = 0; i < farmarQuestionDto.questionImageArray.size(); i++) {
                ImageView iv = new ImageView(this);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                MethodUtils.downloadAndShowImage(farmarQuestionDto.questionImageArray.get(i), iv, getResources().getDrawable(R.drawable.circle_progress));
                vf_qution_image.addView(iv);
            }
        }
    }

    @SuppressWarnings("ALL")
    private void dialogselectCall() {
        final Dialog opencall = new Dialog(this);
        opencall.setCancelable(true);
        opencall.setContentView(R.layout.dialog_whatsapp_call);
        opencall.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutRipple lr_message = (LayoutRipple) opencall.findViewById(R.id.lr_message);
        LayoutRipple lr_call = (LayoutRipple) opencall.findViewById(R.id.lr_call);
        LayoutRipple lr_cancel = (LayoutRipple) opencall.findViewById(R.id.lr_cancel);
        TextView tv_whatsapp_message = (TextView) opencall.findViewById(R.id.tv_whatsapp_message);
        TextView tv_call = (TextView) opencall.findViewById(R.id.tv_call);
        String whatsapp_messageString= SharedPreferencesDalvoVel.getString("whatsapp_message", "");
        String call = SharedPreferencesDalvoVel.getString("call", "");
        tv_whatsapp_message.setText(whatsapp_messageString);
        tv_call.setText(call);
        lr_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                openWhatsApp();
                opencall.dismiss();
            }
        });
        lr_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + advertiseListResponse.data.advertiseLink));
                startActivity(intent);


                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.questionlist").execute("2", "5", advertiseListResponse.data.advertiseId);

                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
                opencall.dismiss();
            }
        });
        lr_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                opencall.dismiss();
            }
        });
        opencall.show();
    }

    public void openWhatsApp() {
        try {
            String smsNumber = "91" + advertiseListResponse.data.advertiseLink;
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + smsNumber + "&text=" + "From : FarmVid Video App"));
            startActivity(sendIntent);

            if (new ConnectionDetector().isOnline()) {
                new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.questionlist").execute("1", "5", advertiseListResponse.data.advertiseId);
            } else {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like and share both go to the server first, and the screen changes only when getAsyncResult
     * handles the reply.
     */
    void onClick() {
        ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is set only in FamerQutionAllcountResponse and getMessageLikeResponse,
                // so a tap before the counts arrive finds no tag and sends a like. The desired new
                // state is sent, and the icon changes only when the reply arrives.
                String status = String.valueOf(iv_ll_like.getTag());
                if (status.equals("1"))
                    status = "0";
                else
                    status = "1";

                // Offline, a like tap is dropped without any message.
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("farmerQuestionLike", "com.dalvovel.questionview").execute(farmarQuestionDto.queId, status);
                }

            }
        });

        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing begins only after the share reply arrives, because
                // getMessageShareResponse stores the returned id and then calls onShare. Offline,
                // a tap does nothing and shows no message.
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("farmerQuestionShare", "com.dalvovel.questionview").execute(farmarQuestionDto.queId);
                }
            }
        });
    }

    /**
     * The link data holds the question id, the share id from the latest share reply and a fixed
     * typ field. It is encrypted with the stored key and vector and placed after "sId=" in the
     * link. DownloadImage.onPostExecute rebuilds the same string, so the two must stay identical.
     */
    void onShare() {
        String encrypt_data = "cId=" + farmarQuestionDto.queId + "&" + "&" + "&" + "id=" + questionShareId + "&" + "&" + "&" + "typ=" + "5";
        String openSrd = "sId=" + Encryptor.encrypt(encodeKey, vectorKey, encrypt_data);

        CheckPermission.CheckDefaultPermission(FarmerQuestionViewActivity.this, PermissionList.READ_EXTERNAL_STORAGE);
        CheckPermission.CheckDefaultPermission(FarmerQuestionViewActivity.this, PermissionList.WRITE_EXTERNAL_STORAGE);
        // Before Android 13, both storage permissions must be granted before sharing proceeds.
        // Otherwise the missing one is requested (166 for read, 196 for write) and this call ends
        // without sharing. From Android 13 on, neither is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(FarmerQuestionViewActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(FarmerQuestionViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                //resume tasks needing this permission
                if (Build.VERSION.SDK_INT >= 24) {
                    // From API 24 the question image is downloaded again on a background thread
                    // and shared through MediaStore, because file Uris can no longer be passed to
                    // other apps there.
                    DownloadImage downloadImage = new DownloadImage();
                    downloadImage.execute(farmarQuestionDto.questionImage);
                } else {
                    // Below API 24, the bitmap held by iv_quesion_view is saved to a file, and
                    // that file is shared as a file Uri.
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // This path relies on iv_quesion_view holding a BitmapDrawable, which is the
                    // image that showview loaded.
                    BitmapDrawable drawable = (BitmapDrawable) iv_quesion_view.getDrawable();
                    Bitmap bitmap = drawable.getBitmap();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    Uri bmpUri = null;
                    String bmpPath = MethodUtils.saveBitmapToFile(bitmap, farmarQuestionDto.questionImage);
                    bmpUri = Uri.fromFile(new File(bmpPath));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    // The share text is the question followed by the link carrying the encrypted
                    // openSrd value.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, farmarQuestionDto.farmerQuestion + "\n" + "http://share.example/" + "qshare?" + openSrd);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                    startActivity(Intent.createChooser(shareIntent, "Share with"));
                }
            } else {
                ActivityCompat.requestPermissions(FarmerQuestionViewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PermissionList.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            ActivityCompat.requestPermissions(FarmerQuestionViewActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    PermissionList.READ_EXTERNAL_STORAGE);
        }
    }

    //    Asynctask for download image, Save into local storaga and send on to others
    private class DownloadImage extends AsyncTask<String, Void, String> {

        /**
         * DownloadImage fetches and saves the image off the UI thread, then builds the chooser on
         * the UI thread. It reads questionShareId only when it finishes, so a share reply that
         * arrives in between changes the id it embeds.
         */
        @Override
        protected String doInBackground(String... urls) {

            // Only the first URL passed to execute is used.
            String imageURL = urls[0];

            Bitmap bitmap = null;
            String bmpPath = "";
            InputStream input = null;
            try {
                // Download Image from URL
                input = new URL(imageURL).openStream();
                // Decode Bitmap
                bitmap = BitmapFactory.decodeStream(input);
                bmpPath = MethodUtils.saveBitmapToFile(bitmap, imageURL);
            } catch (Exception e) {
                ShowLogToast.ShowLog("Download image--" + e.getMessage());
            } finally {
                // The finally block closes the stream whether the download succeeded or failed.
                if (input != null) {
                    try {
                        input.close();
                    } catch (Exception e) {
                        ShowLogToast.ShowLog("Download image--" + e.getMessage());
                    }
                }
            }

            // If the download or save throws, the path keeps its initial empty value, and
            // onPostExecute shares only the text.
            return bmpPath;
        }


        @Override
        protected void onPostExecute(String result) {
            try {
                // This is the same link data as in onShare, encrypted again with the current key,
                // vector and share id.
                String encrypt_data = "cId=" + farmarQuestionDto.queId + "&" + "&" + "&" + "id=" + questionShareId + "&" + "&" + "&" + "typ=" + "5";
                String openSrd = "sId=" + Encryptor.encrypt(encodeKey, vectorKey, encrypt_data);
                // Share Short Code where result is coming as Path of stored image
                if (result != "") {
                    ContentResolver cr = getContentResolver();
                    // insertImage copies the saved file into the shared image store and returns a
                    // content Uri string that other apps can read. If it returns null, Uri.parse
                    // throws and the failure is only logged.
                    String path = MediaStore.Images.Media.insertImage(cr, result, "IMG_" + System.currentTimeMillis(), null);
                    Uri screenshotUri = Uri.parse(path);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                    intent.putExtra(Intent.EXTRA_TEXT, farmarQuestionDto.farmerQuestion + "\n" + "http://share.example/" + "qshare?" + openSrd);
                    // FLAG_GRANT_READ_URI_PERMISSION lets the app chosen in the chooser read the
                    // content Uri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "FarmVid"));

                } else {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/*");
                    intent.putExtra(Intent.EXTRA_TEXT, farmarQuestionDto.farmerQuestion + "\n" + "http://share.example/" + "qshare?" + openSrd);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "FarmVid"));
                }
            } catch (Exception e) {
                ShowLogToast.ShowLog("onPostExecute image--" + e.getMessage());
            }
        }
    }

    /**
     * Fills in the question, the answer and the main image. It then shows the reference row unless
     * farmerAnswerRefLink is the literal "NULL". A null link throws into the outer catch and
     * leaves ll_url as the layout set it.
     */
    private void showview() {
        try {
            tv_view_question.setText(farmarQuestionDto.farmerQuestion);
            tv_view_answer.setText(TextUtils.isEmpty(farmarQuestionDto.farmerAnswer) ? ansShortly : farmarQuestionDto.farmerAnswer);
            ShowLogToast.ShowLog("farmerAnswer--" + farmarQuestionDto.farmerAnswer);
            if (!TextUtils.isEmpty(farmarQuestionDto.questionImage))
                MethodUtils.downloadAndShowImage(farmarQuestionDto.questionImage, iv_quesion_view, getResources().getDrawable(R.mipmap.ic_launcher));
            else
                iv_quesion_view.setImageDrawable(getResources().getDrawable(R.mipmap.farmerqution_icon));
            // Only the exact text "NULL" hides the row. An empty link still shows it with an empty
            // value.
            if (farmarQuestionDto.farmerAnswerRefLink.equals("NULL")) {
                ll_url.setVisibility(View.GONE);
            } else {
                ll_url.setVisibility(View.VISIBLE);
                tv_url_title.setText(farmarQuestionDto.farmerAnswerRefTitle + " : ");
                // reference types 3 and 4 are videos
                if (farmarQuestionDto.farmerAnswerRefType == 3 || farmarQuestionDto.farmerAnswerRefType == 4)
                    tv_refarance_url.setText(video_noteString);
                else {
                    tv_refarance_url.setText(farmarQuestionDto.farmerAnswerRefLink);
                    // Non-video links are shown as underlined text. OR-ing the flag keeps the
                    // paint flags already on the view.
                    tv_refarance_url.setPaintFlags(tv_refarance_url.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                }

                try {
                    // Types 1, 5 and 6 open WebViewActivity, and 2 opens
                    // the dialer. Types 3 and 4 open VideoViewActivity, with the link passed as
                    // both video URLs. Any other type leaves the link unclickable.
                    switch (farmarQuestionDto.farmerAnswerRefType) {
                        case 1:
                            tv_refarance_url.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(FarmerQuestionViewActivity.this, WebViewActivity.class);
                                    intent.putExtra("activity_title", farmarQuestionDto.farmerAnswerRefTitle);
                                    intent.putExtra("websiteUrl", farmarQuestionDto.farmerAnswerRefLink);
                                    startActivity(intent);
                                }
                            });
                            break;

                        case 5:
                            tv_refarance_url.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(FarmerQuestionViewActivity.this, WebViewActivity.class);
                                    intent.putExtra("activity_title", farmarQuestionDto.farmerAnswerRefTitle);
                                    intent.putExtra("websiteUrl", farmarQuestionDto.farmerAnswerRefLink);
                                    startActivity(intent);
                                }
                            });

                            break;
                        case 2:
                            tv_refarance_url.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent i = new Intent(Intent.ACTION_DIAL);
                                    i.setData(Uri.parse("tel:" + farmarQuestionDto.farmerAnswerRefLink));
                                    startActivity(i);
                                }
                            });

                            break;
                        case 6:
                            tv_refarance_url.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(FarmerQuestionViewActivity.this, WebViewActivity.class);
                                    intent.putExtra("activity_title", farmarQuestionDto.farmerAnswerRefTitle);
                                    intent.putExtra("websiteUrl", farmarQuestionDto.farmerAnswerRefLink);
                                    startActivity(intent);
                                }
                            });

                            break;
                        case 3:
                            tv_refarance_url.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent notevideointent = new Intent(FarmerQuestionViewActivity.this, VideoViewActivity.class);
                                    notevideointent.putExtra("videotitle", farmarQuestionDto.farmerAnswerRefTitle);
                                    notevideointent.putExtra("primeumvideoURL", farmarQuestionDto.farmerAnswerRefLink);
                                    notevideointent.putExtra("freevideoURL", farmarQuestionDto.farmerAnswerRefLink);
                                    startActivity(notevideointent);
                                }
                            });
                            break;

                        case 4:
                            tv_refarance_url.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent videointent = new Intent(FarmerQuestionViewActivity.this, VideoViewActivity.class);
                                    videointent.putExtra("videotitle", farmarQuestionDto.farmerAnswerRefTitle);
                                    videointent.putExtra("primeumvideoURL", farmarQuestionDto.farmerAnswerRefLink);
                                    videointent.putExtra("freevideoURL", farmarQuestionDto.farmerAnswerRefLink);
                                    startActivity(videointent);
                                }
                            });
                            break;
                    }
                } catch (Exception e) {
                    ShowLogToast.ShowLog(e.getMessage());
                }
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog("set data error-->" + e.getMessage());
        }

    }

    /**
     * Binds the layout views and sets the bold typeface on the labels. onCreate calls this before
     * any step that touches a view field.
     */
    @SuppressWarnings("ALL")
    private void initItwidget() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tv_view_question = (TextView) findViewById(R.id.tv_view_question);
        tv_view_answer = (TextView) findViewById(R.id.tv_view_answer);
        tv_refarance_url = (TextView) findViewById(R.id.tv_refarance_url);
        tv_view = (TextView) findViewById(R.id.tv_view);
        tv_like = (TextView) findViewById(R.id.tv_like);
        tv_share = (TextView) findViewById(R.id.tv_share);
        tv_url_title = (TextView) findViewById(R.id.tv_url_title);
        tv_farmer_related_question = (TextView) findViewById(R.id.tv_farmer_related_question);
        rl_google_ad = (RelativeLayout) findViewById(R.id.rl_google_ad);


        tv_share_display = (TextView) findViewById(R.id.tv_share_display);
        tv_view_display = (TextView) findViewById(R.id.tv_view_display);
        tv_like_display = (TextView) findViewById(R.id.tv_like_display);
        // The three counter labels and the related-question heading get the bold typeface, and the
        // other text keeps the layout's font.
        tv_share_display.setTypeface(MethodUtils.tf_bold(mContext));
        tv_view_display.setTypeface(MethodUtils.tf_bold(mContext));
        tv_like_display.setTypeface(MethodUtils.tf_bold(mContext));
        tv_farmer_related_question.setTypeface(MethodUtils.tf_bold(mContext));
        tv_farmer_question_display = (TextView) findViewById(R.id.tv_farmer_question_display);
        tv_farmer_answer_display = (TextView) findViewById(R.id.tv_farmer_answer_display);
        ll_url = (LinearLayout) findViewById(R.id.ll_url);
        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar);
        rv_answer_image = (RecyclerView) findViewById(R.id.rv_answer_image);
        rv_question_related_keyword = (RecyclerView) findViewById(R.id.rv_question_related_keyword);
        rv_repeat_question = (RecyclerView) findViewById(R.id.rv_repeat_question);
        vf_qution_image = (ViewFlipper) findViewById(R.id.vf_qution_image);
        // This view is never added to a layout. It only receives the question image so that
        // onShare can read its bitmap.
        iv_quesion_view = new ImageView(this);
        iv_ll_like = (ImageView) findViewById(R.id.iv_ll_like);
        iv_ll_like = (ImageView) findViewById(R.id.iv_ll_like);

        ll_like = (LinearLayout) findViewById(R.id.ll_like);
        ll_view = (LinearLayout) findViewById(R.id.ll_view);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        lr_more = (LayoutRipple) findViewById(R.id.lr_more);



    }

    /**
     * Resumes the banner before super and registers the receiver again after onStop removed it.
     * The flag prevents a second registration when setCount in onCreate has already registered it.
     */
    @Override
    public void onResume() {
        if (adView != null) adView.resume();
        super.onResume();
        if (!receiverRegistered) {
            registerFarmerCountReceiver();
            receiverRegistered = true;
        }
        activityPaused = false;
        adSetornot = true;
    }

    /**
     * Unregisters only while still registered, because onStop usually has already unregistered it
     * and a second unregisterReceiver would throw IllegalArgumentException.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        if (receiverRegistered) {
            unregisterReceiver(farmerCountReceiver);
            receiverRegistered = false;
        }
    }

    /* A screen opened on top may report on the same action: a hidden one stops listening */
    @Override
    public void onStop() {
        super.onStop();
        if (receiverRegistered) {
            unregisterReceiver(farmerCountReceiver);
            receiverRegistered = false;
            // A reply to an outstanding page request is dropped while not listening.
            fetchingData = false;
            // With fetchingData cleared and pageNo unchanged, the next qualifying scroll after
            // returning asks for the same page again. The null check covers a setup that failed
            // before the views were bound, while onResume still registered the receiver.
            if (ll_progressbar != null) ll_progressbar.setVisibility(View.GONE);
        }
    }
}
