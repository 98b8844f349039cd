/*
 * Shows one news message passed to the screen as JSON, along with its view, like and share counts
 * and a banner ad chosen by the saved language position. Server calls run through
 * GetDataAsyncTask, and every reply comes back as a broadcast on the action
 * "com.dalvovel.viewMSGUserCount". newsViewReceiver hands each reply to getAsyncResult, which
 * routes it by its type_async value. The count reply stores messageAllCountResponse, and later
 * like and share replies adjust those stored counts in place. The receiverRegistered flag keeps
 * registration paired across onCreate, onResume, onStop and onDestroy.
 */
package com.dalvovel;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvovel.dto.AdvertiseListResponse;
import com.dalvovel.dto.MessageAllCountResponse;
import com.dalvovel.dto.MessageLikeResponse;
import com.dalvovel.dto.NotificationFarmerNewsData;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.CheckPermission;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.PermissionList;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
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
import java.io.InputStream;

public class NotificationNewsViewActivity extends BaseActivity implements Utils {

    /**
     * Each of these views is bound in initItwidget, so any method that touches them must run after
     * it.
     */
    Toolbar toolbar;
    TextView tv_news_title, tv_news_desc, tv_day, tv_like, tv_share, tv_view;
    TextView tv_like_display, tv_view_display, tv_share_display;
    View rootView;
    Context mContext;

    RelativeLayout rl_google_ad;
    TextView tv_news_view, tv_news_refarance_url;
    LinearLayout ll_progressbar, ll_slowinternet;
    ImageView iv_quesion_view, iv_ad_view;

    /**
     * Both are copied from the count reply in NewsAllCountResponse.
     */
    String videoLikeStatus, likeCount;
    /**
     * This stays null until the viewMessageAllCount reply is parsed. The like and share replies
     * then change its msgLikeCount and msgShareCount strings in place instead of fetching the
     * counts again.
     */
    MessageAllCountResponse messageAllCountResponse;
    /**
     * The dial and message actions read advertiseLink and advertiseId from this field.
     */
    AdvertiseListResponse advertiseListResponse;
    ImageView iv_ll_like, iv_share;
    NotificationFarmerNewsData notificationFarmerNewsData;
    long bannertime;
    /**
     * This holds the saved language position, 3 when nothing is stored. A value of 1 shows the
     * Google ad area, and any other value shows the local ad image.
     */
    int defaultlanguage;
    /**
     * newsTitleString becomes the toolbar title, and shareLinkString is placed after the news
     * title in every share text.
     */
    private String bannerChangeOrNot, newsTitleString, shareLinkString;
    /**
     * Registration state is tracked here because unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered, and registering twice would
     * deliver each reply twice.
     */
    boolean receiverRegistered = false;
    private String response = " ";
    boolean activityPaused = false, adSetornot = true;
    AdRequest adRequest;

    /**
     * adView is null until onCreate reaches findViewById, so onResume and onDestroy check for null
     * before using it.
     */
    private AdView adView;

    /**
     * Every setup step after setContentView runs inside one try block. If any step throws, the
     * message is logged and the screen keeps only the parts that were already set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        MethodUtils.screenShotLock(NotificationNewsViewActivity.this);
        setContentView(R.layout.activity_news_view);
        try {
            // mContext is assigned inside this call. It must be set before
            // SharedPreferencesDalvoVel.init and the later toasts and resources that use it.
            MethodUtils.changeApplicationLanguage(mContext = getApplicationContext());
            SharedPreferencesDalvoVel.init(mContext);

            Gson gson = new Gson();
            // The news item arrives as a JSON string in the "newsurl" extra. If the extras are
            // missing, the NullPointerException is caught below and nothing after this line runs.
            notificationFarmerNewsData = gson.fromJson(getIntent().getExtras().getString("newsurl"), NotificationFarmerNewsData.class);

            // The ad request on the next lines is sent right away and does not wait for this
            // initialization callback, which does nothing.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            adView = findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The listener only logs a successful load or a failed one. Every other ad event is
            // ignored.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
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
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    ShowLogToast.ShowLog("Ad loaded");

                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }
            });

            // These keys must have been saved earlier, because the defaults here are 3 and empty
            // strings.
            defaultlanguage = SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3);
            bannerChangeOrNot = SharedPreferencesDalvoVel.getString("bannerChangeOrNot", "");
            newsTitleString = SharedPreferencesDalvoVel.getString("news_message_activity", "");
            shareLinkString = SharedPreferencesDalvoVel.getString("share_link", "");

            // Views are bound before showactionbar, the image load, showView, setData and onClick,
            // because all of them use these fields.
            initItwidget();

            showactionbar();
            MethodUtils.downloadAndShowImage(notificationFarmerNewsData.msgImage, iv_quesion_view, mContext.getResources().getDrawable(R.drawable.circle_progress));
            showView();
            // showView has already registered the receiver by this point, so the flag check in
            // addApi skips registration.
            addApi();
            setData();
            // onClick runs after setData, so its listener on the reference text replaces the one
            // set in setData.
            onClick();

            // Example: a saved position of 1 hides iv_ad_view and shows rl_google_ad. The default
            // of 3 does the opposite.
            if (defaultlanguage == 1) {
                //google
                iv_ad_view.setVisibility(View.GONE);
                rl_google_ad.setVisibility(View.VISIBLE);
            } else {
                //local
                iv_ad_view.setVisibility(View.VISIBLE);
                rl_google_ad.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * The text views are filled straight from the parsed intent data. Only the view count is
     * formatted, through humanReadableCount.
     */
    private void setData() {
        tv_news_desc.setText(notificationFarmerNewsData.msgDescription);
        tv_news_title.setText(notificationFarmerNewsData.msgTittle);
        tv_news_refarance_url.setText(notificationFarmerNewsData.msgReferenceSource);
        // Long.parseLong throws on a null or non-numeric view count, and then "0" is shown.
        try {
            tv_news_view.setText(MethodUtils.humanReadableCount(Long.parseLong(notificationFarmerNewsData.msgViewCount)));
        } catch (NumberFormatException e) {
            tv_news_view.setText("0");
        }

        // This listener is replaced by the one set on the same view in onClick.
        tv_news_refarance_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(notificationFarmerNewsData.msgReferenceUrl); // missing 'http://' will cause crashed
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        MethodUtils.downloadAndShowImage(notificationFarmerNewsData.msgImage, iv_quesion_view, mContext.getResources().getDrawable(R.drawable.circle_progress));
    }


    /**
     * The receiver is registered before the two requests start, so neither reply can arrive while
     * nobody is listening. Both requests reply on the same action, and getAsyncResult tells them
     * apart by type.
     */
    void showView() {
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, newsViewReceiver, new IntentFilter("com.dalvovel.viewMSGUserCount"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        // When offline, only a toast appears. No counts are loaded, so the like icon never gets a
        // tag and like taps are ignored.
        if (new ConnectionDetector().isOnline()) {
            // The first reply of any type hides this progress bar again, at the top of
            // getAsyncResult.
            ll_progressbar.setVisibility(View.VISIBLE);
            new GetDataAsyncTask("viewMSGUserCount", "com.dalvovel.viewMSGUserCount").execute(new String[]{notificationFarmerNewsData.msgId});
            new GetDataAsyncTask("viewMessageAllCount", "com.dalvovel.viewMSGUserCount").execute(new String[]{notificationFarmerNewsData.msgId});
        } else {
            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
        }
    }

    /**
     * This registers the receiver only when the flag shows it is not registered already.
     */
    public void addApi() {
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, newsViewReceiver, new IntentFilter("com.dalvovel.viewMSGUserCount"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }


    /**
     * Every reply hides the progress bar before it is handled. That includes types with no case
     * here, such as addWhatsappCall, which have no other effect.
     */
    void getAsyncResult(Bundle extras) {
        ll_progressbar.setVisibility(View.GONE);
        int resultCode = extras.getInt("status_code_async");
        String message = extras.getString("message_async");
        String respStr = extras.getString("object_async");
        String type_asy = extras.getString("type_async");

        // result code 1 is success, 2 is a server error
        switch (type_asy) {
            case "viewMSGUserCount":
                switch (resultCode) {
                    case 1:
                        getuserCountResponse(respStr, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;

            case "viewMessageLike":
                switch (resultCode) {
                    case 1:
                        getMessageLikeResponse(respStr, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "viewMessageAllCount":
                switch (resultCode) {
                    case 1:
                        NewsAllCountResponse(respStr, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "viewMessageShare":
                switch (resultCode) {
                    case 1:
                        getNewsShareResponse(respStr, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;

        }
    }

    /**
     * The share count goes up by one on the client side, and the reply strings are not read.
     * Example: a stored count of "41" becomes "42" and is shown formatted.
     */
    private void getNewsShareResponse(String respStr, String message) {
        // If counts have not arrived yet, or the stored count is not numeric, the exception is
        // caught and logged and the shown count stays the same.
        try {
            messageAllCountResponse.data.msgShareCount = (Long.parseLong(messageAllCountResponse.data.msgShareCount) + 1) + "";
            tv_share.setText(TextUtils.isEmpty(messageAllCountResponse.data.msgShareCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(messageAllCountResponse.data.msgShareCount)));
        } catch (Exception e) {
            ShowLogToast.ShowLog("response error -- " + e.getMessage());
        }
    }


    void getuserCountResponse(String respStr, String message) {
    }


    /**
     * The parsed reply is kept in a field so that later like and share replies can adjust its
     * counts. Any empty count string is shown as "0".
     */
    void NewsAllCountResponse(String respStr, String message) {
        messageAllCountResponse = new Gson().fromJson(respStr, MessageAllCountResponse.class);
        likeCount = messageAllCountResponse.data.msgLikeCount;
        videoLikeStatus = messageAllCountResponse.data.msgLikeStatus;
        tv_share.setText(TextUtils.isEmpty(messageAllCountResponse.data.msgShareCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(messageAllCountResponse.data.msgShareCount)));
        tv_view.setText(TextUtils.isEmpty(messageAllCountResponse.data.msgViewCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(messageAllCountResponse.data.msgViewCount)));
        tv_like.setText(TextUtils.isEmpty(messageAllCountResponse.data.msgLikeCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(messageAllCountResponse.data.msgLikeCount)));


        ShowLogToast.ShowLog("msgLikeStatus--->" + messageAllCountResponse.data.msgLikeStatus);
        ShowLogToast.ShowLog("msgViewCount--->" + messageAllCountResponse.data.msgViewCount);
        ShowLogToast.ShowLog("msgShareCount--->" + messageAllCountResponse.data.msgShareCount);


        // Setting the tag here is what enables the like button. Example: a status of "1" shows the
        // colored icon and sets tag "1", so the next tap sends "0".
        if (messageAllCountResponse.data.msgLikeStatus.equals("1")) {
            iv_ll_like.setImageResource(0);
            iv_ll_like.setImageResource(R.mipmap.ic_like_color);
            iv_ll_like.setTag("1");
        } else {
            iv_ll_like.setImageResource(0);
            iv_ll_like.setImageResource(R.mipmap.ic_like_gray);
            iv_ll_like.setTag("0");
        }
    }


    /**
     * The server's msgLike value sets the icon and tag, and the stored like count is moved by one
     * on the client. Example: a count of "10" becomes "11" when msgLike is "1", and "9" otherwise.
     */
    void getMessageLikeResponse(String respStr, String message) {
        MessageLikeResponse messageLikeResponse = new Gson().fromJson(respStr, MessageLikeResponse.class);
        if (messageLikeResponse.data.msgLike.equals("1")) {
            iv_ll_like.setImageResource(0);
            iv_ll_like.setTag("1");
            iv_ll_like.setImageResource(R.mipmap.ic_like_color);
            // messageAllCountResponse cannot be null here, because a like request is only sent
            // after the count reply has set the tag.
            messageAllCountResponse.data.msgLikeCount = (Long.parseLong(messageAllCountResponse.data.msgLikeCount) + 1) + "";
        } else {
            iv_ll_like.setImageResource(0);
            iv_ll_like.setTag("0");
            iv_ll_like.setImageResource(R.mipmap.ic_like_gray);
            messageAllCountResponse.data.msgLikeCount = (Long.parseLong(messageAllCountResponse.data.msgLikeCount) - 1) + "";
        }
        tv_like.setText(TextUtils.isEmpty(messageAllCountResponse.data.msgLikeCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(messageAllCountResponse.data.msgLikeCount)));
    }

    /**
     * The dialog offers two actions on the advertiser number plus a cancel button. Its labels come
     * from the saved strings "whatsapp_message" and "call", and every button closes it.
     */
    private void dialogselectCall() {

        final Dialog dialog = new Dialog(mContext);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LayoutRipple lr_message, lr_call, lr_cancel;
        TextView tv_whatsapp_message, tv_call;
        lr_message = dialog.findViewById(R.id.lr_message);
        lr_call = dialog.findViewById(R.id.lr_call);
        lr_cancel = dialog.findViewById(R.id.lr_cancel);
        tv_whatsapp_message = dialog.findViewById(R.id.tv_whatsapp_message);
        tv_call = dialog.findViewById(R.id.tv_call);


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
                // ACTION_DIAL only opens the dialer with the number filled in. It does not place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + advertiseListResponse.data.advertiseLink));
                startActivity(intent);

                if (new ConnectionDetector().isOnline()) {
                    // After dialing, a report is sent with the values "2", "5" and the advertise
                    // id on the shared action. Its reply matches no case in getAsyncResult.
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.viewMSGUserCount").execute(new String[]{"2", "5", advertiseListResponse.data.advertiseId});
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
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
     * The number is advertiseLink with "91" in front, placed in a send link that carries fixed
     * text. The report request is sent only after startActivity returns, so if the link cannot be
     * opened the exception skips the report and is printed.
     */
    public void openWhatsApp() {

        try {
            String smsNumber = "91" + advertiseListResponse.data.advertiseLink; // E164 format without '+' sign

            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + smsNumber + "&text=" + "From : CropPost Video App"));
            startActivity(sendIntent);

            if (new ConnectionDetector().isOnline()) {
                // The request sends the same values as the call action, except that the first one
                // is "1".
                new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.viewMSGUserCount").execute(new String[]{"1", "5", advertiseListResponse.data.advertiseId});
            } else {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The launcher icon is returned on every Android version. The SDK check does not change the
     * result.
     */
    private int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);

        return R.mipmap.ic_launcher;
    }

    void onClick() {
        iv_ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The tag holds the current like state, "1" liked and "0" not, and this sends the
                // opposite value. It is only set once the viewMessageAllCount reply has been
                // handled, so a tap before then is ignored.
                if (iv_ll_like.getTag() == null) return;
                String tag = iv_ll_like.getTag().toString();
                String val = "1";
                if (tag.equals("1")) {
                    val = "0";
                }

                // An offline tap does nothing and shows no message. The icon changes only when the
                // like reply arrives.
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("viewMessageLike", "com.dalvovel.viewMSGUserCount").execute(new String[]{notificationFarmerNewsData.msgId, val});
                }
            }
        });

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sharing needs the loaded picture as a bitmap, so taps are ignored until the
                // image view holds a BitmapDrawable.
                if (!(iv_quesion_view.getDrawable() instanceof BitmapDrawable)) return;

                // The share is reported before the permission checks below. A tap that ends in a
                // permission request is still counted on the server.
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("viewMessageShare", "com.dalvovel.viewMSGUserCount").execute(new String[]{notificationFarmerNewsData.msgId});
                }

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                Bitmap bitmap = ((BitmapDrawable) iv_quesion_view.getDrawable()).getBitmap();

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                // The bitmap is written to the media store on every tap, before any permission
                // check. Only the branch for versions older than N uses the returned path.
                String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);

                CheckPermission.CheckDefaultPermission(NotificationNewsViewActivity.this, PermissionList.READ_EXTERNAL_STORAGE);
                CheckPermission.CheckDefaultPermission(NotificationNewsViewActivity.this, PermissionList.WRITE_EXTERNAL_STORAGE);

                // Read access is checked first, then write access, except on Android 13 and later,
                // where neither can be granted. If either is missing, permission is requested and
                // nothing is shared on this tap, so the user has to tap again after granting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(NotificationNewsViewActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(NotificationNewsViewActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // On Android 7.0 and later, the original image is downloaded again from
                        // msgImage and shared by DownloadImage. Older versions share the media
                        // store entry saved above.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            new DownloadImage().execute(notificationFarmerNewsData.msgImage);
                        } else {
                            Uri bmpUri = Uri.parse(path);

                            String link = shareLinkString;

                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/*");
                            // The share text is the title, a blank line, the saved share link, and
                            // then the two store links. For example, the title "Rain alert" and
                            // the link "L" give "Rain alert\n\nL\n\nandroid\n…".
                            shareIntent.putExtra(Intent.EXTRA_TEXT, notificationFarmerNewsData.msgTittle + "\n\n" + link + "\n\nandroid\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + "\n\niphone/iPad\nhttps://itunes.apple.com/us/app/croppost/idAPP_ID_PLACEHOLDER/");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                            startActivity(Intent.createChooser(shareIntent, "send via"));

                        }
                    } else {
                        ActivityCompat.requestPermissions(NotificationNewsViewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionList.WRITE_EXTERNAL_STORAGE);
                    }
                } else {
                    ActivityCompat.requestPermissions(NotificationNewsViewActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PermissionList.READ_EXTERNAL_STORAGE);
                }
            }
        });

        // This listener replaces the one set in setData. Both open msgReferenceUrl with
        // ACTION_VIEW.
        tv_news_refarance_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(notificationFarmerNewsData.msgReferenceUrl); // missing 'http://' will cause crashed
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    /**
     * Downloads the news image in the background, saves it to a file through
     * MethodUtils.saveBitmapToFile, and then shares it. If any step fails, only the text is
     * shared.
     */
    private class DownloadImage extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... URL) {
            String imageURL = URL[0];
            String pathNew = "";

            // The try-with-resources block closes the stream. Any download, decode or save failure
            // is logged, and the empty string is returned.
            try (InputStream in = new java.net.URL(imageURL).openStream()) {
                Bitmap bitmap = null;
                bitmap = BitmapFactory.decodeStream(in);
                pathNew = MethodUtils.saveBitmapToFile(bitmap, imageURL);
            } catch (Exception e) {
                ShowLogToast.ShowLog("Download image--" + e.getMessage());
            }
            return pathNew;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // The "" returned on failure selects the text-only branch. A saved path is copied
                // into the media store under the name "IMG_" followed by the current time in
                // milliseconds.
                if (result != "") {
                    Uri bmpUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), result,
                            "IMG_" + System.currentTimeMillis(), null));

                    String link = shareLinkString;

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, notificationFarmerNewsData.msgTittle + "\n\n" + link + "\n\nandroid\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + "\n\niphone/iPad\nhttps://itunes.apple.com/us/app/croppost/idAPP_ID_PLACEHOLDER/");
                    // This flag lets the chosen app read the content URI from the media store.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "CropPost"));

                } else {
                    String link = shareLinkString;
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, notificationFarmerNewsData.msgTittle + "\n\n" + link + "\n\nandroid\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + "\n\niphone/iPad\nhttps://itunes.apple.com/us/app/croppost/idAPP_ID_PLACEHOLDER/");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "CropPost"));
                }
            } catch (Exception e) {
                ShowLogToast.ShowLog("onPostExecute image--" + e.getMessage());
            }
        }
    }


    /**
     * This needs toolbar from initItwidget and newsTitleString from preferences, so onCreate calls
     * it only after both are set. The span covers the whole title, from 0 to its length.
     */
    private void showactionbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        SpannableString s = new SpannableString(newsTitleString);
        TypefaceSpan typefaceSpan1 = new TypefaceSpan("OpenSans-Regular.ttf");
        s.setSpan(typefaceSpan1, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
    }

    /**
     * Every id must exist in activity_news_view. If a view is missing, its field stays null and
     * later calls on it throw inside onCreate's try block.
     */
    private void initItwidget() {
        toolbar = findViewById(R.id.toolbar);
        tv_news_title = findViewById(R.id.tv_news_title);
        tv_news_desc = findViewById(R.id.tv_news_desc);
        tv_day = findViewById(R.id.tv_day);
        tv_like = findViewById(R.id.tv_like);
        tv_share = findViewById(R.id.tv_share);
        tv_view = findViewById(R.id.tv_view);

        tv_like_display = findViewById(R.id.tv_like_display);
        tv_view_display = findViewById(R.id.tv_view_display);
        tv_share_display = findViewById(R.id.tv_share_display);
        rl_google_ad = findViewById(R.id.rl_google_ad);
        tv_news_view = findViewById(R.id.tv_news_view);
        tv_news_refarance_url = findViewById(R.id.tv_news_refarance_url);
        ll_progressbar = findViewById(R.id.ll_progressbar);
        ll_slowinternet = findViewById(R.id.ll_slowinternet);
        iv_quesion_view = findViewById(R.id.iv_quesion_view);
        iv_ad_view = findViewById(R.id.iv_ad_view);
        iv_ll_like = findViewById(R.id.iv_ll_like);
        iv_share = findViewById(R.id.iv_share);
    }

    /**
     * The receiver is registered as not exported, so it only gets broadcasts from this app. A
     * missing extras bundle is ignored, and so is any broadcast_type other than "ASYNC_TASK".
     */
    private BroadcastReceiver newsViewReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String broadcastType = extras.getString("broadcast_type");
                switch (broadcastType) {
                    case "ASYNC_TASK":
                        getAsyncResult(extras);
                        break;
                }
            }
        }
    };


    /**
     * The screen closes with the left_in and right_out animation instead of the default one.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    /**
     * The toolbar's up arrow goes through onBackPressed, so it finishes the screen with the same
     * animation.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * The ad resumes before super.onResume. Only the receiver is registered again here, and no
     * counts are requested, so replies broadcast while the screen was stopped are lost.
     */
    @Override
    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();

        // This registers again after onStop, or when onCreate threw before showView had registered
        // the receiver.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, newsViewReceiver, new IntentFilter("com.dalvovel.viewMSGUserCount"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    /**
     * onStop has usually unregistered the receiver already. The flag check prevents unregistering
     * it a second time.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();

        if (receiverRegistered) {
            unregisterReceiver(newsViewReceiver);
            receiverRegistered = false;
        }
    }

    /* A screen opened on top may report on the same action: a hidden one stops listening */
    @Override
    protected void onStop() {
        // Clearing the flag lets onResume register the receiver again when the screen comes back.
        super.onStop();
        if (receiverRegistered) {
            unregisterReceiver(newsViewReceiver);
            receiverRegistered = false;
        }
    }
}
