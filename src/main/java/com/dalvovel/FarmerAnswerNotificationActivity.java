/*
 * Shows one farmer question and its answer, parsed from the JSON in the intent extra
 * "farmer_question_data", with view, like and share counts, a flipping strip of question images
 * and a list of repeated questions. onCreate reads display strings from SharedPreferencesDalvoVel,
 * parses that JSON into farmerQuestionNotificationData, binds the views and fills them, and then
 * starts the network requests. Each request is a GetDataAsyncTask whose reply comes back as a
 * broadcast on "com.dalvovel.questionlist", which farmerCountReceiver passes to getAsyncResult to
 * be routed by request type. The like and share handlers change counts inside
 * farmerQutionAllCountResponse, which only the "farmerQuestionAllCount" reply creates, so they
 * rely on that reply having arrived first. The receiver is registered in setCount or onResume and
 * removed in onStop or onDestroy, with receiverRegistered tracking which state it is in.
 */
package com.dalvovel;

import android.Manifest;
import android.content.BroadcastReceiver;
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
import android.os.Environment;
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
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.FarmerImageNotifiListRVAdapter;
import com.dalvovel.adapter.FarmerRepeatQuestionAdapter;
import com.dalvovel.dto.FarmarQuestionRepeatData;
import com.dalvovel.dto.FarmarQuestionRepeatResponse;
import com.dalvovel.dto.FarmerQuestionNotificationData;
import com.dalvovel.dto.FarmerQutionAllCountResponse;
import com.dalvovel.dto.FarmerQutionLikeResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.CheckPermission;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.PermissionList;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.TranslatedStringsUtils;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Names such as _NO_INTERNET_MESSAGE, _SERVER_ERROR and _mContext are used here without being
 * declared in this class, so they are inherited from BaseActivity or from the two implemented
 * interfaces.
 */
public class FarmerAnswerNotificationActivity extends BaseActivity implements Utils,TranslatedStringsUtils{
    Toolbar toolbar;
    TextView tv_view_question,tv_view_answer,tv_refarance_url,tv_view, tv_like,tv_share, tv_url_title,
            tv_share_display,tv_view_display,tv_like_display, tv_farmer_related_question,tv_farmer_question_display, tv_farmer_answer_display;
    LinearLayout ll_url, ll_progressbar;
    /**
     * These strings are read once from shared preferences in onCreate. likeCount and
     * videoLikeStatus are copied from the counts reply, and imageFilePath is set only by
     * createImageFile.
     */
    String imageFilePath, farmerQuestion, video_noteString, related_keywordString,
            shareLinkString,likeCount,videoLikeStatus,ansShortly;
    ImageView iv_ll_like, iv_quesion_view;
    /**
     * Set once in onCreate and read by nearly every later step. If the extra is missing or cannot
     * be parsed, the exception is caught in onCreate and the rest of the setup is skipped.
     */
    FarmerQuestionNotificationData farmerQuestionNotificationData;
    RecyclerView rv_answer_image,rv_repeat_question;
    /**
     * This one list instance is cleared and refilled on each repeated-question reply, so the
     * adapter always sees the latest server list.
     */
    ArrayList<FarmarQuestionRepeatData> farmarQuestionRepeatData = new ArrayList<>();
    FarmerRepeatQuestionAdapter farmerRepeatQuestionAdapter;
    FarmerImageNotifiListRVAdapter farmerImageListRVAdapter;
    /**
     * Stays null until the "farmerQuestionAllCount" reply is parsed. Its counts are decimal
     * strings that the like and share handlers parse, change by one and write back.
     */
    FarmerQutionAllCountResponse farmerQutionAllCountResponse;
   ViewFlipper vf_qution_image;
    Context mContext;
    /**
     * Tracks whether farmerCountReceiver is currently registered. Every register and unregister
     * call in this class sets or clears it, so neither call happens twice in a row.
     */
    private boolean receiverRegistered = false;
    LinearLayout ll_view, ll_like, ll_share;
    View rootView;
    /**
     * Only broadcasts whose "broadcast_type" is "ASYNC_TASK" are handled. Broadcasts of any other
     * type, and intents without extras, are ignored.
     */
    private BroadcastReceiver farmerCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle b = intent.getExtras();
            if (b != null) {
                String flag = b.getString("broadcast_type");
                switch (flag) {
                    case "ASYNC_TASK":
                        getAsyncResult(b);
                        break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_farmer_question_view);
        // An exception at any step below is only logged, and the steps after it are skipped, so
        // the screen can end up only partly filled.
        try
        {
            // The application context is used for the language setting, preferences and toasts.
            // Views and intents still use the activity itself.
            mContext = getApplicationContext();
            MethodUtils.changeApplicationLanguage(mContext);

            // init must run before the getString calls below. An empty string is returned for any
            // key that has not been stored.
            SharedPreferencesDalvoVel.init(mContext);
            farmerQuestion =  SharedPreferencesDalvoVel.getString("farmarquestion", "");
            video_noteString =  SharedPreferencesDalvoVel.getString("video_note", "");
            related_keywordString =  SharedPreferencesDalvoVel.getString("related_keyword","");
            shareLinkString =  SharedPreferencesDalvoVel.getString("share_link","");
            farmerQuestionNotificationData=new Gson().fromJson(getIntent().getStringExtra("farmer_question_data"),FarmerQuestionNotificationData.class);
            ShowLogToast.ShowLog("farmerQuestionNotificationData--" +farmerQuestionNotificationData);
            // Used by showview as the answer text when the notification carries an empty answer.
            ansShortly = SharedPreferencesDalvoVel.getString("will_answer_sortly","");

            // initItwidget must run first because every later step reads the view fields it
            // assigns. setCount comes after the views are bound because getAsyncResult touches
            // ll_progressbar and the count labels when replies arrive.
            initItwidget();
            showactionbar();
            onClick();
            showview();
            setProperty();
            setCount();
            setImageViewFillper();
            // These two labels are set last, so they stay empty if any earlier step throws.
            tv_farmer_question_display.setText(farmerQuestion);
            tv_farmer_related_question.setText(related_keywordString);
        }catch(Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }
    /**
     * Puts the toolbar in place as the action bar with an up arrow, and uses the question text,
     * wrapped in a TypefaceSpan covering the whole string, as the title.
     */
    private void showactionbar() {
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        SpannableString s = new SpannableString(farmerQuestionNotificationData.farmerQuestion);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0,s.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        actionBar.setTitle(s);
    }

    /**
     * Makes sure the receiver is registered, then starts three requests: the user-count and
     * all-counts requests are sent with queId, and the repeated-question request with
     * farmerAnswerCodeId. Each request checks connectivity on its own, so when offline the user
     * sees three long "no internet" toasts and none of the requests is sent.
     */
    void setCount(){
        if (!receiverRegistered) {
            // Registered before any request starts, so replies broadcast on
            // "com.dalvovel.questionlist" cannot arrive before a receiver exists. The action must
            // match the second argument of every GetDataAsyncTask in this class.
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. The flag keeps
            // setCount and onResume from registering twice.
            ContextCompat.registerReceiver(this, farmerCountReceiver, new IntentFilter("com.dalvovel.questionlist"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        // The success reply to this request goes to AdverticelistResponse.
        if(new ConnectionDetector().isOnline()) {
            ShowLogToast.ShowLog(getIntent().getStringExtra("farmerqutionid"));
            new GetDataAsyncTask("viewFarmerQuestionUserCount", "com.dalvovel.questionlist").execute(farmerQuestionNotificationData.queId);
        }
        else
            ShowLogToast.ShowToast(mContext,_NO_INTERNET_MESSAGE,Toast.LENGTH_LONG);

        // The reply to this request fills farmerQutionAllCountResponse, which the like and share
        // handlers need later.
        if(new ConnectionDetector().isOnline()) {
            new GetDataAsyncTask("farmerQuestionAllCount", "com.dalvovel.questionlist").execute(farmerQuestionNotificationData.queId);
        }
        else
            ShowLogToast.ShowToast(mContext,_NO_INTERNET_MESSAGE,Toast.LENGTH_LONG);

        // This request is keyed by the answer code id rather than the question id.
        if(new ConnectionDetector().isOnline()) {
            new GetDataAsyncTask("viewfarmerQuestionRepeatedList", "com.dalvovel.questionlist").execute(farmerQuestionNotificationData.farmerAnswerCodeId);
        }
        else
            ShowLogToast.ShowToast(mContext,_NO_INTERNET_MESSAGE,Toast.LENGTH_LONG);
    }

    /**
     * Reads the reply fields set by GetDataAsyncTask: a status code, a message, the response JSON
     * and the request type that was echoed back. For every type, status 1 calls that type's
     * handler and status 2 shows a server-error toast. Any other status, and any type not listed
     * here, does nothing apart from hiding the progress bar.
     */
    void getAsyncResult(Bundle b){
        int status = b.getInt("status_code_async");
        String message = b.getString("message_async");
        String object = b.getString("object_async");
        String type = b.getString("type_async");

        // Hidden on the first reply of any type, whether it succeeded or not.
        ll_progressbar.setVisibility(View.GONE);
        switch (type) {
            case "viewFarmerQuestionUserCount":
                switch (status) {
                    case 1:
                        AdverticelistResponse(object, message);
                        break;

                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;

            case "farmerQuestionAllCount":
                switch (status) {

                    case 1:
                        FamerQutionAllcountResponse(object, message);
                        break;

                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;

            case "farmerQuestionLike":
                switch (status) {
                    case 1:
                        getMessageLikeResponse(object, message);

                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "farmerQuestionShare":
                switch (status) {
                    case 1:
                        getMessageShareResponse(object, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "viewfarmerQuestionRepeatedList":
                switch (status) {
                    case 1:
                        getrepeatQuestionResponse(object, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
        }
    }
    /**
     * Parses the repeated-question list and shows it in a one-column grid, which looks like a
     * plain vertical list. If the response has no data list, addAll throws after clear has already
     * run, so the list ends up empty and the error is only logged.
     */
    private void getrepeatQuestionResponse(String object, String message) {
        try {
            FarmarQuestionRepeatResponse channelListResponse = new Gson().fromJson(object, FarmarQuestionRepeatResponse.class);
            farmarQuestionRepeatData.clear();
            farmarQuestionRepeatData.addAll(channelListResponse.data);

             // A new adapter is built on every reply. It wraps the same farmarQuestionRepeatData
             // list that was just refilled.
             farmerRepeatQuestionAdapter =  new FarmerRepeatQuestionAdapter(FarmerAnswerNotificationActivity.this,farmarQuestionRepeatData);
            rv_repeat_question.setHasFixedSize(true);
            final GridLayoutManager gaggeredGridLayoutManager = new GridLayoutManager(this,1);
            rv_repeat_question.setLayoutManager(gaggeredGridLayoutManager);
            rv_repeat_question.setAdapter(farmerRepeatQuestionAdapter);

        } catch (Exception e) {
            ShowLogToast.ShowLog("repeat keyword response error -- " + e.getMessage());
        }
    }
    /**
     * Adds one to the locally held share count whenever the server reports success, without
     * reading the reply body. For example, "41" becomes "42" and is shown through
     * humanReadableCount. If the counts have not loaded yet, or the count is not a number, the
     * exception is logged and the label keeps its old value.
     */
    private void getMessageShareResponse(String object, String message) {

        try {
            farmerQutionAllCountResponse.data.queShareCount=""+(Long.parseLong(farmerQutionAllCountResponse.data.queShareCount)+1L);

            tv_share.setText(TextUtils.isEmpty(farmerQutionAllCountResponse.data.queShareCount)? "0" : MethodUtils.humanReadableCount(Long.parseLong(farmerQutionAllCountResponse.data.queShareCount)));
        } catch (Exception e) {
            ShowLogToast.ShowLog("response error -- " + e.getMessage());
        }
    }
    void AdverticelistResponse(String object, String message){
    }
    /**
     * Parses the combined counts and shows share, view and like totals through humanReadableCount,
     * showing "0" for an empty count. The like icon and its tag follow queLikeStatus: "1" gives
     * the colored icon and tag "1", and any other value gives the gray icon and tag "0". The like
     * click listener reads this tag to decide which status to send next.
     */
    void FamerQutionAllcountResponse(String object, String message){

        try {
            farmerQutionAllCountResponse=new Gson().fromJson(object, FarmerQutionAllCountResponse.class);
            likeCount=farmerQutionAllCountResponse.data.queLikeCount;
            videoLikeStatus= farmerQutionAllCountResponse.data.queLikeStatus;

            tv_share.setText(TextUtils.isEmpty(farmerQutionAllCountResponse.data.queShareCount)? "0" : MethodUtils.humanReadableCount(Long.parseLong(farmerQutionAllCountResponse.data.queShareCount)));
            tv_view.setText(TextUtils.isEmpty(farmerQutionAllCountResponse.data.queViewCount)? "0" : MethodUtils.humanReadableCount(Long.parseLong(farmerQutionAllCountResponse.data.queViewCount)));
            tv_like.setText(TextUtils.isEmpty(farmerQutionAllCountResponse.data.queLikeCount)? "0" : MethodUtils.humanReadableCount(Long.parseLong(farmerQutionAllCountResponse.data.queLikeCount)));
            ShowLogToast.ShowLog("videoLikeStatus---"+farmerQutionAllCountResponse.data.queLikeStatus);
            // A missing queLikeStatus makes equals throw. The count labels have already been set
            // by then, but the icon keeps its old state.
            if(farmerQutionAllCountResponse.data.queLikeStatus.equals("1")) {
                iv_ll_like.setImageResource(0);
                iv_ll_like.setImageResource(R.mipmap.ic_like_color);
                iv_ll_like.setTag("1");
            }else{
                iv_ll_like.setImageResource(0);
                iv_ll_like.setImageResource(R.mipmap.ic_like_gray);
                iv_ll_like.setTag("0");
            }

        }catch (Exception e){
            ShowLogToast.ShowLog("Video ALL like Exception--"+e.getMessage());
        }

    }
    /**
     * The server's queLike value, not the tapped state, decides the result: "1" shows the colored
     * icon and adds one to the like count, and anything else shows the gray icon and subtracts
     * one. For example, a count of "10" becomes "11" or "9". The tag is updated too, so the next
     * tap asks for the opposite state.
     */
    void getMessageLikeResponse(String object, String message){
        try {
        FarmerQutionLikeResponse farmerQutionLikeResponse=new Gson().fromJson(object, FarmerQutionLikeResponse.class);
        String viewCount="0";
        if(farmerQutionLikeResponse.data.queLike.equals("1")) {
            iv_ll_like.setImageResource(0);
            iv_ll_like.setTag("1");
            iv_ll_like.setImageResource(R.mipmap.ic_like_color);
            farmerQutionAllCountResponse.data.queLikeCount=""+(Long.parseLong(farmerQutionAllCountResponse.data.queLikeCount)+1L);
        }else{
            iv_ll_like.setImageResource(0);
            iv_ll_like.setTag("0");
            iv_ll_like.setImageResource(R.mipmap.ic_like_gray);
            farmerQutionAllCountResponse.data.queLikeCount=""+(Long.parseLong(farmerQutionAllCountResponse.data.queLikeCount)-1L);
        }
        // viewCount keeps its starting value "0" when the stored like count is empty. Otherwise it
        // holds the formatted count.
        viewCount=TextUtils.isEmpty(farmerQutionAllCountResponse.data.queLikeCount)? viewCount : MethodUtils.humanReadableCount(Long.parseLong(farmerQutionAllCountResponse.data.queLikeCount));
        tv_like.setText(viewCount);
        } catch (Exception e) {
            ShowLogToast.ShowLog("like response error -- " + e.getMessage());
        }
    }
    /**
     * Shows the answer images in a two-column grid. The adapter gets the whole notification object
     * and reads the images from it.
     */
    void setProperty() {

        farmerImageListRVAdapter =  new FarmerImageNotifiListRVAdapter(FarmerAnswerNotificationActivity.this, farmerQuestionNotificationData);
        rv_answer_image.setHasFixedSize(true);
        final GridLayoutManager gaggeredGridLayoutManager = new GridLayoutManager(this,2);
        rv_answer_image.setLayoutManager(gaggeredGridLayoutManager);
        rv_answer_image.setAdapter(farmerImageListRVAdapter);
    }
    /**
     * Adds one ImageView per URL in questionImageArray to the flipper, which then auto-flips every
     * 2500 ms. The local variable names are crossed: right_in is used as the entering animation
     * and left_out as the leaving one. An empty array leaves the flipper with no children, while a
     * null array throws, and the throw skips the two label updates in onCreate.
     */
    void setImageViewFillper(){
        Animation in = AnimationUtils.loadAnimation(_mContext, R.anim.left_out);
        Animation out = AnimationUtils.loadAnimation(_mContext, R.anim.right_in);
        vf_qution_image.setAutoStart(true); // set to auto start.
        vf_qution_image.setFlipInterval(2500);// set interval.
        vf_qution_image.setInAnimation(out);// set in and out animations.
        vf_qution_image.setOutAnimation(in);
        for (int i = 0; i < farmerQuestionNotificationData.questionImageArray.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            MethodUtils.downloadAndShowImage(farmerQuestionNotificationData.questionImageArray.get(i), imageView, getResources().getDrawable(R.drawable.circle_progress));
            vf_qution_image.addView(imageView);//add view by view.
        }
    }
    void onClick(){
        ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String likeStatus;
                // The request asks for the opposite of the current tag. Tag "1" sends "0", and any
                // other tag, including a null tag that String.valueOf turns into "null", sends
                // "1".
                likeStatus=String.valueOf(iv_ll_like.getTag()).equals("1") ? "0":"1";
                // When offline, a like tap does nothing and shows no message.
                if(new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("farmerQuestionLike", "com.dalvovel.questionlist").execute(farmerQuestionNotificationData.queId,likeStatus);
                }
            }
        });

        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The share request is sent before any permission check, so the count reply can
                // arrive even when the share sheet never opens.
                if(new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("farmerQuestionShare", "com.dalvovel.questionlist").execute(farmerQuestionNotificationData.queId);
                }
                // 166 is the request code for read access and 196 for write access. These are the
                // same codes passed to requestPermissions below. From Android 13 on, neither is
                // checked.
                CheckPermission.CheckDefaultPermission(FarmerAnswerNotificationActivity.this, PermissionList.READ_EXTERNAL_STORAGE);
                CheckPermission.CheckDefaultPermission(FarmerAnswerNotificationActivity.this, PermissionList.WRITE_EXTERNAL_STORAGE);

                // Read access is checked before write access. If read access is missing, only read
                // access is requested, so a later tap is needed to reach the write request. From
                // Android 13 on, both checks pass at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(FarmerAnswerNotificationActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(FarmerAnswerNotificationActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        // From Android 7 on, the image is downloaded again and shared through a
                        // content URI by DownloadImage. On older versions, the bitmap already
                        // loaded into iv_quesion_view is saved and shared as a file URI.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                            new DownloadImage().execute(farmerQuestionNotificationData.questionImage);
                        }else{


                            String sharelink=shareLinkString;

                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            // iv_quesion_view is built in code rather than taken from the layout.
                            // It holds the image that showview loaded, which is read back here as
                            // a bitmap.
                            Bitmap bitmap = ((BitmapDrawable) iv_quesion_view.getDrawable()).getBitmap();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                            Uri bitmapUri = Uri.fromFile(new File(MethodUtils.saveBitmapToFile(bitmap,farmerQuestionNotificationData.questionImage)));

                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("image/*");

                            share.putExtra(Intent.EXTRA_TEXT, farmerQuestionNotificationData.farmerQuestion+ "\nhttp://share-host.example/share?"+getPackageName()+"\n\niphone/iPad\nhttps://itunes.apple.com/us/app/example-app/idYOUR_APP_ID/");
                            share.putExtra(Intent.EXTRA_STREAM, bitmapUri);

                            startActivity(Intent.createChooser(share, "Share via"));
                        }
                    }else{
                        ActivityCompat.requestPermissions(FarmerAnswerNotificationActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                PermissionList.WRITE_EXTERNAL_STORAGE);
                    }
                } else {
                    ActivityCompat.requestPermissions(FarmerAnswerNotificationActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            PermissionList.READ_EXTERNAL_STORAGE);
                }
            }
        });
    }
    /**
     * Fills the question and answer texts, the question image and the reference-link row. A link
     * equal to the literal text "NULL" hides that row. Otherwise the title is shown followed by "
     * : ", and the link text or the video note is shown below it. A click handler is then attached
     * based on farmerAnswerRefType.
     */
    private void showview() {

        tv_view_question.setText(farmerQuestionNotificationData.farmerQuestion);
        // An empty answer is replaced by the stored ansShortly text.
        tv_view_answer.setText(TextUtils.isEmpty(farmerQuestionNotificationData.farmerAnswer) ? ansShortly :farmerQuestionNotificationData.farmerAnswer);
        // Without a question image, the placeholder icon is shown instead. The share path below
        // Android 7 then has only that icon to share.
        if(!TextUtils.isEmpty(farmerQuestionNotificationData.questionImage)){
            MethodUtils.downloadAndShowImage(farmerQuestionNotificationData.questionImage, iv_quesion_view, getResources().getDrawable(R.drawable.circle_progress));

        }else {
            iv_quesion_view.setImageDrawable(getResources().getDrawable(R.mipmap.farmerqution_icon));
        }
        // A JSON null link makes equals throw here, and onCreate catches it before the steps after
        // showview run.
        if (farmerQuestionNotificationData.farmerAnswerRefLink.equals("NULL")){
            ll_url.setVisibility(View.GONE);
        } else {
            ll_url.setVisibility(View.VISIBLE);
            tv_url_title.setText(farmerQuestionNotificationData.farmerAnswerRefTitle+" : ");
            // Types 3 and 4 show the stored video note in place of the raw link. Every other type
            // shows the link itself, underlined by adding the underline flag to the existing paint
            // flags.
            if(farmerQuestionNotificationData.farmerAnswerRefType==3 ||farmerQuestionNotificationData.farmerAnswerRefType==4){
                tv_refarance_url.setText(video_noteString);
            }else {
                tv_refarance_url.setText(farmerQuestionNotificationData.farmerAnswerRefLink);
                tv_refarance_url.setPaintFlags(tv_refarance_url.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }


            try {
                switch (farmerQuestionNotificationData.farmerAnswerRefType){
                    // Type 1 opens the link with ACTION_VIEW, so whatever app handles that URI
                    // scheme receives it.
                    case 1:

                        tv_refarance_url.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Uri uri = Uri.parse(farmerQuestionNotificationData.farmerAnswerRefLink);
                                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(i);
                            }
                        });
                        break;
                    // Type 2 opens the dialer with the link used as a tel: number. Nothing is
                    // called until the user confirms in the dialer.
                    case 2:
                        tv_refarance_url.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                callIntent.setData(Uri.parse("tel:" + farmerQuestionNotificationData.farmerAnswerRefLink));
                                startActivity(callIntent);
                            }
                        });
                        break;
                    // Types 3 and 4 both open VideoViewActivity and pass the same link in the
                    // premium and free URL extras.
                    case 3:
                        tv_refarance_url.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent videoActivity = new Intent(FarmerAnswerNotificationActivity.this, VideoViewActivity.class);
                                videoActivity.putExtra("videotitle", farmerQuestionNotificationData.farmerAnswerRefTitle);
                                videoActivity.putExtra("primeumvideoURL", farmerQuestionNotificationData.farmerAnswerRefLink);
                                videoActivity.putExtra("freevideoURL", farmerQuestionNotificationData.farmerAnswerRefLink);
                                startActivity(videoActivity);
                            }
                        });
                        break;
                    case 4:
                        tv_refarance_url.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent videoActivity = new Intent(FarmerAnswerNotificationActivity.this, VideoViewActivity.class);
                                videoActivity.putExtra("videotitle", farmerQuestionNotificationData.farmerAnswerRefTitle);
                                videoActivity.putExtra("primeumvideoURL", farmerQuestionNotificationData.farmerAnswerRefLink);
                                videoActivity.putExtra("freevideoURL", farmerQuestionNotificationData.farmerAnswerRefLink);
                                startActivity(videoActivity);
                            }
                        });
                        break;
                    // Types 5 and 6 both open WebViewActivity with the reference title and link.
                    // Types outside 1 to 6 get no click handler at all.
                    case 5:
                        tv_refarance_url.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent webActivity = new Intent(FarmerAnswerNotificationActivity.this, WebViewActivity.class);
                                webActivity.putExtra("activity_title", farmerQuestionNotificationData.farmerAnswerRefTitle);
                                webActivity.putExtra("websiteUrl", farmerQuestionNotificationData.farmerAnswerRefLink);
                                startActivity(webActivity);
                            }
                        });
                    case 6:
                        tv_refarance_url.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent webActivity = new Intent(FarmerAnswerNotificationActivity.this, WebViewActivity.class);
                                webActivity.putExtra("activity_title", farmerQuestionNotificationData.farmerAnswerRefTitle);
                                webActivity.putExtra("websiteUrl", farmerQuestionNotificationData.farmerAnswerRefLink);
                                startActivity(webActivity);
                            }
                        });
                        break;
                }
            }catch (Exception e){
                ShowLogToast.ShowLog(e.getMessage());
            }
        }
    }
    /**
     * Binds every view field from the layout except iv_quesion_view, which is a detached ImageView
     * used only to hold the question image for sharing.
     */
    private void initItwidget(){
        toolbar = findViewById(R.id.toolbar);
        tv_view_question=findViewById(R.id.tv_view_question);
        tv_view_answer=findViewById(R.id.tv_view_answer);
        tv_refarance_url=findViewById(R.id.tv_refarance_url);
        tv_view=findViewById(R.id.tv_view);
        tv_like=findViewById(R.id.tv_like);
        tv_share=findViewById(R.id.tv_share);
        tv_url_title=findViewById(R.id.tv_url_title);
        tv_share_display=findViewById(R.id.tv_share_display);
        tv_view_display=findViewById(R.id.tv_view_display);
        tv_like_display=findViewById(R.id.tv_like_display);
        tv_farmer_related_question=findViewById(R.id.tv_farmer_related_question);
        tv_farmer_question_display=findViewById(R.id.tv_farmer_question_display);
        tv_farmer_answer_display=findViewById(R.id.tv_farmer_answer_display);
        ll_url=findViewById(R.id.ll_url);
        ll_progressbar=findViewById(R.id.ll_progressbar);
        rv_answer_image=findViewById(R.id.rv_answer_image);
        rv_repeat_question=findViewById(R.id.rv_repeat_question);
        vf_qution_image=findViewById(R.id.vf_qution_image);
        iv_quesion_view=new ImageView(this);
        iv_ll_like=findViewById(R.id.iv_ll_like);
        ll_like=findViewById(R.id.ll_like);
        ll_view=findViewById(R.id.ll_view);
        ll_share=findViewById(R.id.ll_share);

    }
    /**
     * Goes through onBackPressed so that the slide-out animation also plays when the up arrow is
     * used.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
    /**
     * Finishes without calling the superclass method. Calling overridePendingTransition right
     * after finish replaces the default exit animation.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
    /**
     * Inserts the held bitmap into MediaStore, then creates an empty .jpg temp file in the app's
     * external Pictures directory and records its path in imageFilePath. The file name prefix is a
     * yyyyMMdd_HHmmss timestamp followed by the URI string returned by insertImage. Because the
     * timestamp alone is 15 characters, the prefix always meets createTempFile's three-character
     * minimum.
     */
    private File createImageFile() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Bitmap bitmap = ((BitmapDrawable) iv_quesion_view.getDrawable()).getBitmap();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage stores a copy of the bitmap in the shared image collection under the title
        // "Title" and returns that image's URI as a string.
        String s= MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = timeStamp + s;
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName,  /* prefix */ ".jpg",         /* suffix */ storageDir      /* directory */);

        imageFilePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Neither branch acts on the result, so after granting access the user has to tap share again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PermissionList.READ_EXTERNAL_STORAGE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // receiverRegistered is set in setCount and cleared in onStop, so this registers after
        // onStop, or when onCreate stopped before reaching setCount.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, farmerCountReceiver, new IntentFilter("com.dalvovel.questionlist"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag guards unregisterReceiver, which throws for a receiver that is not registered.
        if (receiverRegistered) {
            unregisterReceiver(farmerCountReceiver);
            receiverRegistered = false;
        }
    }

    /* A screen opened on top may report on the same action: a hidden one stops listening */
    @Override
    public void onStop() {
        super.onStop();
        // While the activity is stopped, replies are not received. onResume registers the receiver
        // again, but it does not repeat the requests, so replies missed during that time are not
        // fetched again.
        if (receiverRegistered) {
            unregisterReceiver(farmerCountReceiver);
            receiverRegistered = false;
        }
    }
    /**
     * Downloads the question image off the main thread, saves it through
     * MethodUtils.saveBitmapToFile and shares it through a MediaStore content URI. An empty path
     * means the download or save failed.
     */
    private class DownloadImage extends AsyncTask<String, Void, String> {
        /**
         * Only the first argument is used. Any failure during the download, decode or save is
         * logged, and the empty path is returned.
         */
        @Override
        protected String doInBackground(String... URL) {
            String imageURL = URL[0];
            String pathFile="";
            try {
                // Download Image from URL

                InputStream input = new URL(imageURL).openStream();
                try {
                // Decode Bitmap
                Bitmap bm = BitmapFactory.decodeStream(input);

                pathFile = MethodUtils.saveBitmapToFile(bm, imageURL);
                } finally {
                    // Closing the stream in finally releases the connection even when decoding or
                    // saving throws.
                    input.close();
                }

            } catch (Exception e) {
                ShowLogToast.ShowLog("Download image--"+e.getMessage());

            }
            return pathFile;
        }

        /**
         * Runs on the main thread once the download has finished. A saved path is copied into
         * MediaStore, and the chooser is opened with the question text, the share link and the
         * image's content URI.
         */
        @Override
        protected void onPostExecute(String pathFile) {
            try {
                if (pathFile!= "") {

                    // insertImage copies the file at pathFile into MediaStore under an "IMG_"
                    // title made from the current time in milliseconds. If the file is missing, it
                    // throws, and the catch below only logs the error.
                    Uri imageUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), pathFile, "IMG_" + System.currentTimeMillis(), null));
                    String sharelink = shareLinkString;

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    intent.putExtra(Intent.EXTRA_TEXT, farmerQuestionNotificationData.farmerQuestion + "\n\n"+sharelink+"\n\nandroid"+"\n"+"https://play.google.com/store/apps/details?id="+getPackageName()+"\n\niphone/iPad\nhttps://itunes.apple.com/us/app/example-app/idYOUR_APP_ID/");
                    // Lets the app chosen in the chooser read the content URI without holding
                    // storage permission itself.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    startActivity(Intent.createChooser(intent, "FarmApp"));
                } else {
                    // This branch sends the same text, with EXTRA_STREAM set to a URI parsed from
                    // pathFile.
                    Uri imageUri = Uri.parse(pathFile);
                    String sharelink = shareLinkString;

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setAction(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    share.putExtra(Intent.EXTRA_TEXT, farmerQuestionNotificationData.farmerQuestion+"\n\n"+sharelink+"\n\nandroid"+"\n"+"https://play.google.com/store/apps/details?id="+getPackageName()+"\n\niphone/iPad\nhttps://itunes.apple.com/us/app/example-app/idYOUR_APP_ID/");
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    startActivity(Intent.createChooser(share, "FarmApp"));
                }


            }catch (Exception e){
                ShowLogToast.ShowLog("onPostExecute image--"+e.getMessage());
            }
        }
    }
}
