/*
 * Shows one ad banner from the intent's JSON, loads its counts from the server, and handles like,
 * share and banner taps. onCreate reads the keys from preferences, finds the views, registers the
 * receiver and starts the two count requests. Each server call is a GetDataAsyncTask. Its result
 * comes back through advertiseBannerReceiver to getAsyncResult, which routes it by request type to
 * the matching response handler. The all-count response fills advtsBannerAllResponse, and the like
 * and share handlers later change its counts in place. Sharing takes two steps: a tap asks the
 * server for a share id, and only that response calls onShare, which builds the encrypted link.
 */
package com.dalvovel;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvovel.dto.AdvertiseRelatedVideoData;
import com.dalvovel.dto.AdvertiseShareResponse;
import com.dalvovel.dto.AdvtsBannerAllResponse;
import com.dalvovel.dto.AdvtsLikeResponse;
import com.dalvovel.dto.UserCountResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.CheckPermission;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.Encryptor;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.PermissionList;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.LayoutRipple;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * Shows one full-size ad banner and its view, like and share counts. The ad arrives as JSON in the
 * "newsurl" extra. Server calls run through GetDataAsyncTask, and their results come back as
 * broadcasts on "com.dalvovel.advtsBanner".
 */
public class AdvertiseVideoBannerActivity extends BaseActivity implements Utils {
    /**
     * Holds the application context, not the activity; it is used only for toasts.
     */
    Context mContext;
    Toolbar toolbar;
    /**
     * Decoded once in onCreate; every request sends its advertiseId, and the tap, share and dialog
     * actions read its link, keywords and image URLs.
     */
    AdvertiseRelatedVideoData advertiseBannerData;
    LinearLayout ll_progressbar, ll_like, ll_share, ll_slowinternet;
    ImageView iv_banner_img, iv_ll_like;

    /**
     * encodeKey and vectorKey are passed to Encryptor.encrypt for the share link, and
     * adbox_productString becomes the action bar title; each is read with an empty default.
     */
    String encodeKey, vectorKey, adbox_productString;


    /**
     * Guards both registration points (showviews and onResume) so the receiver is registered once,
     * and lets onDestroy unregister only what was registered.
     */
    boolean receiverRegistered = false;
    boolean adSetornot = true, activityPaused = false;
    /**
     * Placeholder share id until getshareCountResponse stores the server's id; both onShare and
     * DownloadImage embed it as the "id=" part of the link.
     */
    String advtsShareId = "-1";
    TextView tv_view,tv_like,tv_share,tv_like_name,tv_share_name,tv_view_name;

    LayoutRipple lr_slow_internet;


    /**
     * Stays null until the user-count response arrives, so a banner tap before then sends null as
     * the click request's last argument.
     */
    String viewCount;

    /**
     * Set only by getAllCountResponse; the like and share handlers add to its counts in place and
     * redisplay them, so they throw (and only log) if it is still null.
     */
    AdvtsBannerAllResponse advtsBannerAllResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_advertise_banner);
        // Any failure here, such as a missing "newsurl" extra or JSON that does not parse, is only
        // logged and leaves the screen partly set up.
        try {
            // Must run before the getString calls below and before dialogpopup reads its texts.
            SharedPreferencesDalvoVel.init(getApplicationContext());
            mContext = getApplicationContext();
            encodeKey = SharedPreferencesDalvoVel.getString("encodeKey", "");
            vectorKey = SharedPreferencesDalvoVel.getString("vectorKey", "");
            adbox_productString = SharedPreferencesDalvoVel.getString("adbox_product", "");
            final Gson gson = new Gson();
            advertiseBannerData = gson.fromJson(getIntent().getExtras().getString("newsurl"), AdvertiseRelatedVideoData.class);
            // initItwidget must come first because every later step uses the views it finds;
            // setData, setAdData and onclick also need advertiseBannerData already parsed.
            initItwidget();
            showactionbar();
            showviews();
            setData();
            setAdData();
            onclick();
        } catch (Exception e) {
            ShowLogToast.ShowLog("AdvrtiseBanner execption", e.getMessage());
        }
    }

    private void setData() {
        // Shows advertiseFullImage; from Android N on, DownloadImage fetches this same URL again
        // for sharing.
        MethodUtils.downloadAndShowImage(advertiseBannerData.advertiseFullImage, iv_banner_img, getResources().getDrawable(R.drawable.circle_progress));
    }

    private void showviews() {

        // onCreate runs before onResume, so registration normally happens here and onResume skips
        // it; the slow-internet retry also comes back here and the flag stops a second
        // registration.
        if (!receiverRegistered) {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
            ContextCompat.registerReceiver(this, advertiseBannerReceiver, new IntentFilter("com.dalvovel.advtsBanner"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        // When offline, neither request is sent and nothing is shown, so the counts keep their
        // layout defaults; the slow-internet view appears only on a failed result.
        if (new ConnectionDetector().isOnline()) {
            // The first argument is the request type, which comes back as "type_async" so
            // getAsyncResult can route it; the second is the broadcast action this activity's
            // receiver listens for.
            GetDataAsyncTask data = new GetDataAsyncTask("viewAdvertiseAllCount", "com.dalvovel.advtsBanner");
            data.execute(advertiseBannerData.advertiseId);
        }
        if (new ConnectionDetector().isOnline()) {
            // This result supplies the view id that is later sent with click requests.
            GetDataAsyncTask data = new GetDataAsyncTask("viewAdvertiseDashboardUserCount", "com.dalvovel.advtsBanner");
            data.execute(advertiseBannerData.advertiseId);
        }
    }

    private void onclick() {

        ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the like icon has no tag yet, getTag().toString() throws and the catch only
                // logs, so no like request is sent.
                try {
                    // Toggles the current state: a tag of "1" (liked) sends "0", and any other tag
                    // sends "1".
                    String likeStatus = "1";
                    if (iv_ll_like.getTag().toString().equals("1")) {
                        likeStatus = "0";
                    }

                    if (new ConnectionDetector().isOnline()) {
                        GetDataAsyncTask data = new GetDataAsyncTask("viewAdvertiseLike", "com.dalvovel.advtsBanner");
                        // The arguments are the requested status, then the ad id; the server's
                        // answer, not this value, decides the icon.
                        data.execute(likeStatus,advertiseBannerData.advertiseId);
                    }
                }catch(Exception e){
                    ShowLogToast.ShowLog(e.getMessage());
                }

            }
        });
        // The tap does not share directly. It only requests a share id, and getshareCountResponse
        // calls onShare when the id arrives.
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (new ConnectionDetector().isOnline()) {
                    GetDataAsyncTask asyncTask = new GetDataAsyncTask("viewAdvertiseDashboardBannerShare", "com.dalvovel.advtsBanner");
                    asyncTask.execute(advertiseBannerData.advertiseId);
                }
            }
        });
        lr_slow_internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the slow-internet view and runs showviews again, which repeats both count
                // requests; like and share requests are not retried.
                ll_slowinternet.setVisibility(View.GONE);
                showviews();
            }
        });

    }

    /**
     * Builds the encrypted share link, checks the storage permissions and shares the banner image
     * with that link.
     */
    void onShare() {
        // For example, advertiseId "42" and advtsShareId "7" give "cId=42&&&id=7&&&typ=8", which
        // is then encrypted and prefixed with "sId=".
        String str_id = "cId=" + advertiseBannerData.advertiseId + "&&&id=" + advtsShareId + "&&&typ=8";
        str_id = "sId=" + Encryptor.encrypt(encodeKey, vectorKey, str_id);

        // Request codes 166 (read) and 196 (write) match the requestPermissions calls below. Read
        // is checked first, then write; from Android 13 on, neither is checked.
        CheckPermission.CheckDefaultPermission(AdvertiseVideoBannerActivity.this, PermissionList.READ_EXTERNAL_STORAGE);
        CheckPermission.CheckDefaultPermission(AdvertiseVideoBannerActivity.this, PermissionList.WRITE_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(AdvertiseVideoBannerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(AdvertiseVideoBannerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                // From Android N on, the full image is downloaded and shared through the media store
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The download runs in the background, and its onPostExecute builds the link
                    // again and starts the chooser.
                    new DownloadImage().execute(advertiseBannerData.advertiseFullImage);
                } else {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Below N, the bitmap already on screen is reused rather than downloaded
                    // again.
                    Bitmap bitmap = ((BitmapDrawable) iv_banner_img.getDrawable()).getBitmap();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

                    // Returns the saved file's path, with the file named from advertiseImage.
                    String path = MethodUtils.saveBitmapToFile(bitmap, advertiseBannerData.advertiseImage);

                    Uri myUri = Uri.fromFile(new File(path));

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    // The text is the ad's keywords, a newline, then the share URL with "?sId=..."
                    // appended.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, advertiseBannerData.advertiseKeywords + "\n" + "http://www.share.example/share" + "?" + str_id);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, myUri);
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                }


            } else {
                ActivityCompat.requestPermissions(AdvertiseVideoBannerActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionList.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            ActivityCompat.requestPermissions(AdvertiseVideoBannerActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PermissionList.READ_EXTERNAL_STORAGE);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        final MenuInflater inflater = getMenuInflater();
        // menu_home supplies the home item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_home) {
            Intent in = new Intent(getApplicationContext(), DashboardActivity.class);
            // CLEAR_TOP removes any activities above an existing DashboardActivity in its task, so
            // this screen closes on the way home.
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }

        // The up arrow also passes through here to super and is handled by onSupportNavigateUp.
        return super.onOptionsItemSelected(item);
    }

    // Status 0 is ignored, 1 is success, 2 is a server error, anything else shows the slow internet view
    void getAsyncResult(Bundle extras) {
        int status_code = extras.getInt("status_code_async");
        String message = extras.getString("message_async");
        String type = extras.getString("type_async");
        // The raw JSON body; each success handler parses it into its own response type.
        String info = extras.getString("object_async");

        // Only result types fired with the "com.dalvovel.advtsBanner" action reach here.
        // "addWhatsappCall" results fall through to default and are ignored.
        switch (type) {

            // All four request types follow the same status pattern; they differ only in the
            // handler called on success.
            case "viewAdvertiseAllCount":
                switch (status_code) {
                    case 0:
                        break;
                    case 1:
                        getAllCountResponse(info, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        // The retry button in this view re-runs only the count requests.
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case "viewAdvertiseDashboardBannerShare":
                switch (status_code) {
                    case 0:
                        break;
                    case 1:
                        // A share succeeds only after this response, because it supplies the share
                        // id that the link needs.
                        getshareCountResponse(info, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case "viewAdvertiseDashboardUserCount":
                switch (status_code) {
                    case 0:
                        break;
                    case 1:
                        getviewIdResponse(info, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case "viewAdvertiseLike":
                switch (status_code) {
                    case 0:
                        break;
                    case 1:
                        getlikeCountResponse(info, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void getshareCountResponse(String info, String message) {
        try {
            Gson gson = new Gson();
            AdvertiseShareResponse advertiseShareResponse = gson.fromJson(info, AdvertiseShareResponse.class);
            // Stored before onShare runs, since onShare and DownloadImage both read advtsShareId.
            advtsShareId = advertiseShareResponse.data.advertiseShareId;
            // Called before the count update, so the share still starts even if the update below
            // throws.
            onShare();

            // For example, "12" becomes "13". If advtsBannerAllResponse is still null or the count
            // is not numeric, this throws and is only logged.
            advtsBannerAllResponse.data.advertiseShareCount = (Long.parseLong(advtsBannerAllResponse.data.advertiseShareCount) + 1) + "";
            tv_share.setText(TextUtils.isEmpty(advtsBannerAllResponse.data.advertiseShareCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(advtsBannerAllResponse.data.advertiseShareCount)));
        } catch (Exception e) {
            ShowLogToast.ShowLog("banner response error -- " + e.getMessage());
        }
    }

    private void getAllCountResponse(String info, String message) {
        try {

            Gson gson = new Gson();
            // Replaces the whole object, discarding any local like or share changes made before a
            // retry.
            advtsBannerAllResponse = gson.fromJson(info, AdvtsBannerAllResponse.class);

            // An empty count shows "0"; otherwise the number is parsed as a long and passed to
            // humanReadableCount.
            tv_share.setText(TextUtils.isEmpty(advtsBannerAllResponse.data.advertiseShareCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(advtsBannerAllResponse.data.advertiseShareCount)));
            tv_view.setText(TextUtils.isEmpty(advtsBannerAllResponse.data.advertiseViewCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(advtsBannerAllResponse.data.advertiseViewCount)));
            tv_like.setText(TextUtils.isEmpty(advtsBannerAllResponse.data.advertiseLikeCount) ? "0" : MethodUtils.humanReadableCount(Long.parseLong(advtsBannerAllResponse.data.advertiseLikeCount)));


            // If advertiseLikeStatus is null, this throws after the counts are shown and the icon
            // tag stays unset, so the like click then does nothing.
            if (advtsBannerAllResponse.data.advertiseLikeStatus.equals("1")) {
                iv_ll_like.setImageResource(0);
                iv_ll_like.setImageResource(R.mipmap.ic_like_color);
                // The tag holds the like state that the like click reads to choose the next
                // request.
                iv_ll_like.setTag("1");
            } else {
                iv_ll_like.setImageResource(0);
                iv_ll_like.setImageResource(R.mipmap.ic_like_gray);
                iv_ll_like.setTag("0");
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    private void getlikeCountResponse(String info, String message) {
        try {
            Gson gson = new Gson();
            AdvtsLikeResponse advertiseLikeResponse = gson.fromJson(info, AdvtsLikeResponse.class);
            // The server's returned state, not the requested one, decides the icon and the
            // direction of the count change.
            boolean likeStatus = advertiseLikeResponse.data.advertiseLike.equals("1") ? true : false;

            if (likeStatus) {
                iv_ll_like.setImageResource(0);
                iv_ll_like.setImageResource(R.mipmap.ic_like_color);
                iv_ll_like.setTag("1");
                // A like turns "5" into "6"; the unlike branch below turns "6" back into "5".
                advtsBannerAllResponse.data.advertiseLikeCount = (Long.parseLong(advtsBannerAllResponse.data.advertiseLikeCount) + 1) + "";

            } else {
                iv_ll_like.setImageResource(0);
                iv_ll_like.setImageResource(R.mipmap.ic_like_gray);
                iv_ll_like.setTag("0");
                advtsBannerAllResponse.data.advertiseLikeCount = (Long.parseLong(advtsBannerAllResponse.data.advertiseLikeCount) - 1) + "";
            }

            // An empty count shows "0"; otherwise the number is parsed as a long and passed to
            // humanReadableCount.
            tv_like.setText(!TextUtils.isEmpty(advtsBannerAllResponse.data.advertiseLikeCount) ? MethodUtils.humanReadableCount(Long.parseLong(advtsBannerAllResponse.data.advertiseLikeCount)) : "0");


        } catch (Exception e) {
            ShowLogToast.ShowLog("Advertise like Exception--" + e.getMessage());
        }
    }

    private void getviewIdResponse(String info, String message) {
        Gson gson = new Gson();
        // Only advertiseViewId is taken from this response.
        UserCountResponse tiles_response = gson.fromJson(info, UserCountResponse.class);
        // The view's id (advertiseViewId) is kept as viewCount and passed as the fourth argument
        // of the click request.
        viewCount = tiles_response.data.advertiseViewId;
    }

    private void setAdData() {
        iv_banner_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action code picks what the tap does; any code other than 1, 2, 3, 4 or 6
                // does nothing, but the click is still recorded below.
                switch (advertiseBannerData.advertiseAction) {
                    case 1:
                        Intent intent = new Intent(AdvertiseVideoBannerActivity.this, WebViewActivity.class);
                        intent.putExtra("activity_title", getResources().getString(R.string.app_name));
                        intent.putExtra("websiteUrl", advertiseBannerData.advertiseLink);
                        startActivity(intent);
                        overridePendingTransition(R.anim.left_in, R.anim.right_out);
                        break;
                    case 2:
                        // Action 2 offers a message or a call to the number in advertiseLink.
                        dialogpopup();
                        break;
                    case 3: {
                        try {
                            String Id = "fb://page/" + advertiseBannerData.advertiseLink;
                            // If the package is not installed, this throws NameNotFoundException,
                            // and the outer catch only logs it; the web fallback runs only when
                            // the app is disabled or its intent fails.
                            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                            if (applicationInfo.enabled) {
                                try {
                                    Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Id));
                                    startActivity(facebookIntent);
                                } catch (Exception e) {
                                    // The fallback opens a fixed page URL, not advertiseLink.
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/ExamplePage"));
                                    startActivity(i);
                                }
                            } else {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/ExamplePage"));
                                startActivity(i);
                            }
                        } catch (Exception e) {
                            ShowLogToast.ShowLog(e.getMessage());
                        }
                    }
                    break;
                    case 4:
                        try {
                            // Action 4 uses advertiseLink as the profile name in a web URL.
                            String username = "https://twitter.com/" + advertiseBannerData.advertiseLink;
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(username));
                            startActivity(i);
                        } catch (Exception e) {
                            ShowLogToast.ShowLog(e.getMessage());
                        }
                        break;

                    case 6:

                        Uri uri = Uri.parse("market://details?id=" + advertiseBannerData.advertiseLink);
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // NO_HISTORY keeps the store screen out of the back stack once the user
                        // leaves it.
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        try {
                            startActivity(goToMarket);
                        } catch (Exception e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + advertiseBannerData.advertiseLink)));
                        }
                        break;
                }

                // The click is recorded after whichever action ran. The arguments are the ad id,
                // the click time in milliseconds, "3", and viewCount. The result comes back to this
                // activity's receiver.
                if (new ConnectionDetector().isOnline()) {
                    GetDataAsyncTask asyncTask = new GetDataAsyncTask("clickAdvertisement", "com.dalvovel.advtsBanner");
                    asyncTask.execute(advertiseBannerData.advertiseId, String.valueOf(System.currentTimeMillis()), 3 + "", viewCount);
                }
            }
        });


    }

    private void dialogpopup() {
        // Opened by action 2; the dialog offers a message, a call or cancel, and each choice
        // dismisses it.
        final Dialog dialog = new Dialog(AdvertiseVideoBannerActivity.this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);
        // Called after setContentView so the dialog spans the full screen width.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutRipple lr_message = (LayoutRipple) dialog.findViewById(R.id.lr_message);
        LayoutRipple lr_call = (LayoutRipple) dialog.findViewById(R.id.lr_call);
        LayoutRipple lr_cancel = (LayoutRipple) dialog.findViewById(R.id.lr_cancel);
        TextView tv_whatsapp_message= (TextView) dialog.findViewById(R.id.tv_whatsapp_message);
        TextView tv_call = (TextView) dialog.findViewById(R.id.tv_call);

        // Both labels come from preferences and show empty if the keys were never stored.
        String whatsapp_message = SharedPreferencesDalvoVel.getString("whatsapp_message","");
        String call_string = SharedPreferencesDalvoVel.getString("call","");

        tv_whatsapp_message.setText(whatsapp_message);
        tv_call.setText(call_string);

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

                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                // advertiseLink is used as the phone number; ACTION_DIAL only opens the dialer
                // with the number filled in and places no call.
                Uri number = Uri.parse("tel:" + advertiseBannerData.advertiseLink);
                dialIntent.setData(number);
                startActivity(dialIntent);
                if (new ConnectionDetector().isOnline()) {
                    GetDataAsyncTask asyncTask = new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.advtsBanner");
                    // The call path sends "2" as the first argument, while openWhatsApp sends "1";
                    // the rest of the arguments match.
                    asyncTask.execute("2", "5", advertiseBannerData.advertiseId);
                } else {
                    // The dialer has already opened, so only the logging request is skipped when
                    // offline.
                    ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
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

    public void openWhatsApp() {
        try {
            // advertiseLink is treated as a phone number and gets a fixed prefix before it goes
            // into the send link.
            String smsNumber = "91" + advertiseBannerData.advertiseLink;

            Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
            whatsappIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + smsNumber + "&text=From : ExampleApp Video App"));
            startActivity(whatsappIntent);
            // The request is sent after the view intent starts; if startActivity throws, the catch
            // skips the request entirely.
            if (new ConnectionDetector().isOnline()) {
                GetDataAsyncTask asyncTask = new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.advtsBanner");
                asyncTask.execute("1", "5", advertiseBannerData.advertiseId);
            } else {
                ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    void getImplinkResponse(String info, String message) {
        try {
            // Only hides the progress bar; info and message are not read.
            ll_progressbar.setVisibility(View.GONE);
        } catch (Exception e) {
            ShowLogToast.ShowLog("imp List Exception--" + e.getMessage());
        }
    }

    /**
     * Every view is found by id in activity_advertise_banner, so these ids must exist in that
     * layout or later calls throw.
     */
    private void initItwidget() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar);
        ll_like = (LinearLayout) findViewById(R.id.ll_like);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        iv_banner_img = (ImageView) findViewById(R.id.iv_banner_img);
        iv_ll_like = (ImageView) findViewById(R.id.iv_ll_like);
        ll_slowinternet = (LinearLayout) findViewById(R.id.ll_slowinternet);
        lr_slow_internet = (LayoutRipple) findViewById(R.id.lr_slow_internet);
        tv_view = (TextView) findViewById(R.id.tv_view);
        tv_like = (TextView) findViewById(R.id.tv_like);
        tv_share = (TextView) findViewById(R.id.tv_share);

        tv_share_name = findViewById(R.id.tv_share_name);
        tv_view_name = findViewById(R.id.tv_view_name);
        tv_like_name = findViewById(R.id.tv_like_name);

    }

    private void showactionbar() {
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The title is the stored adbox_product string, with the span covering its full length.
        SpannableString s = new SpannableString(adbox_productString);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed finishes this activity with the slide animation before super handles up.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // finish comes before overridePendingTransition so the custom animation applies to the
        // closing screen.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    /**
     * Stays registered from creation until onDestroy, including while paused, so results that
     * arrive in the background still update the views.
     */
    private BroadcastReceiver advertiseBannerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras != null && extras.getString("broadcast_type") != null) {
                // Broadcasts without "broadcast_type" are dropped, because switching on a null
                // String throws. Types other than "ASYNC_TASK" are ignored.
                switch (extras.getString("broadcast_type")) {
                    case "ASYNC_TASK":
                        // Every request type this screen starts is routed from here by its
                        // "type_async" value.
                        getAsyncResult(extras);
                        break;
                }
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        if (!receiverRegistered) {
            // Registers only if nothing is registered yet.
            ContextCompat.registerReceiver(this, advertiseBannerReceiver, new IntentFilter("com.dalvovel.advtsBanner"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        activityPaused = false;
        adSetornot = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityPaused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The flag keeps unregisterReceiver from running on a receiver that was never
            // registered; the catch covers any exception it still throws.
            if (receiverRegistered) {
                unregisterReceiver(advertiseBannerReceiver);
                receiverRegistered = false;
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Downloads the image in the background and then shares it with the link, falling back to a
     * text-only share if the download fails.
     */
    private class DownloadImage extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... Url) {
            // An empty path tells onPostExecute that the download or save failed.
            String imgPath = "";
            try {
                URL url = new URL(Url[0]);
                // try-with-resources closes the stream whether decoding succeeds or throws.
                try (InputStream in = url.openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // Saves the bitmap under a name taken from the image URL and returns the file
                    // path.
                    imgPath = MethodUtils.saveBitmapToFile(bitmap, Url[0]);
                }
            } catch (Exception e) {
                ShowLogToast.ShowLog("Download image--" + e.getMessage());
            }
            return imgPath;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Built the same way as in onShare, using the share id stored before this task
                // started.
                String str_id = "cId=" + advertiseBannerData.advertiseId + "&&&id=" + advtsShareId + "&&&typ=8";
                String finalid = "sId=" + Encryptor.encrypt(encodeKey, vectorKey, str_id);

                // A path means the image was saved, so it is shared together with the link;
                // otherwise only the text goes out.
                if (result != "") {
                    // insertImage copies the file into the media store and returns a content URI
                    // string; if it returns null, Uri.parse throws, the error is only logged and
                    // nothing is shared.
                    Uri imgUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), result, "IMG_" + System.currentTimeMillis(), null));
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, imgUri);
                    intent.putExtra(Intent.EXTRA_TEXT, advertiseBannerData.advertiseKeywords + "\n" + "http://www.share.example/share" + "?" + finalid);
                    // Lets the receiving app read the media store URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "ExampleApp"));
                } else {
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setAction(Intent.ACTION_SEND);
                    // A text-only share: the keywords and the link, with no stream.
                    intent.setType("text/*");
                    intent.putExtra(Intent.EXTRA_TEXT, advertiseBannerData.advertiseKeywords + "\n" + "http://www.share.example/share" + "?" + finalid);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "ExampleApp"));
                }
            } catch (Exception e) {
                ShowLogToast.ShowLog("onPostExecute image--" + e.getMessage());
            }
        }
    }
}
