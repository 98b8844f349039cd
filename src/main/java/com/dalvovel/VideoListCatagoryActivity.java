/*
 * Shows a paged, sortable list of videos for the category, subcategory and video-list ids passed
 * in the launching intent, with a banner ad above it. Each page is requested through
 * GetDataAsyncTask, whose result comes back as a broadcast on the action
 * com.dalvovel.videolistcatagory; videolistReceiver hands it to getAsyncResult, which on success
 * calls getBookingListResponse to append the page and advance pageNo. Scrolling near the end of
 * the list asks for the next page, and the two sort menu items clear the list and restart from
 * page zero. fetchingData and staleVideoResults stop overlapping requests from being sent twice,
 * and stop results from the previous sort from being appended. The receiver is registered before
 * the first request and is only unregistered in onDestroy.
 */
package com.dalvovel;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.VideoListRVAdapter;
import com.dalvovel.dto.AdvertiseListResponse;
import com.dalvovel.dto.VideoCategoryData;
import com.dalvovel.dto.VideoCategoryResponse;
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
import java.util.List;

@SuppressLint("WrongConstant")
public class VideoListCatagoryActivity extends BaseActivity implements TranslatedStringsUtils {
    Context mContext;
    int defaultlanguage;
    private List<Object> mRecyclerViewItems;
    private AdView adView;
    Toolbar toolbar;
    CardView cv_total_count;
    LinearLayout ll_progressbar,ll_slowinternet;
    LayoutRipple lr_slow_internet;
    LinearLayout ll_novideofound;
    AdvertiseListResponse advertiseListResponse;
    String subCatagoryId;
    String videoListId;
    String catagoryId;
    ImageView iv_ad_view;
    MenuItem action_search, menu_help, menu_filter, menu_filter_descending;
    long bannertime;
    RelativeLayout rl_google_ad;
    String bannerChangeOrNot;
    AdRequest adRequest;
    String selectCat;
    /**
     * Label read from shared preferences; getBookingListResponse shows it in front of the server's
     * total count as "label : count".
     */
    String TotalCountKeyString;
    RecyclerView rv_videolist;
    VideoListRVAdapter videoListRVAdapter;
    /**
     * The list handed to the adapter; this class changes this same list and then calls
     * notifyDataSetChanged on the adapter.
     */
    ArrayList<VideoCategoryData> arrayList = new ArrayList<>();
    /**
     * receiverRegistered stops showviews and onResume from registering videolistReceiver twice,
     * and lets onDestroy unregister it only when it is registered.
     */
    boolean receiverRegistered = false, adSetornot = true;
    /**
     * Number of the next page to request; zero means no page has been appended yet, which is the
     * only case in which showviews sends a request itself.
     */
    int pageNo;
    /**
     * True while a mediaTvVideo request is outstanding; the scroll listeners check it so they
     * don't send a second request for the same page.
     */
    private boolean fetchingData;
    /**
     * Number of video-list results still to come from requests made before the last sort change.
     */
    private int staleVideoResults;
    TextView tv_total_count;
    private String response = " ";
    boolean activityPaused = false;
    String videoTitle = "";
    /**
     * Sort type sent as the fifth request argument. The scroll listeners reuse it so later pages
     * keep the sort chosen in the menu; it starts as "2", the same value the descending menu item
     * sets.
     */
    String filterType="2";

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_video_list_catagory);
        // All setup runs inside this try, so an exception is logged and the remaining steps are
        // skipped, leaving the screen partly initialised.
        try {
            mContext = getApplicationContext();
            MethodUtils.changeApplicationLanguage(mContext);
            SharedPreferencesDalvoVel.init(mContext);
            bannertime = SharedPreferencesDalvoVel.getLong("bannerTime", 7000);
            subCatagoryId = getIntent().getStringExtra("subcatagoryid");
            catagoryId = getIntent().getStringExtra("catagoryid");
            videoListId = getIntent().getStringExtra("videolistid");

            // Copies the three intent ids into shared preferences, overwriting the values from any
            // earlier launch.
            SharedPreferencesDalvoVel.putString("catagoryid", catagoryId);
            SharedPreferencesDalvoVel.putString("SubCategory", subCatagoryId);
            SharedPreferencesDalvoVel.putString("videoListId", videoListId);
            defaultlanguage = SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3);
            bannerChangeOrNot = SharedPreferencesDalvoVel.getString("bannerChangeOrNot", "");
            selectCat = SharedPreferencesDalvoVel.getString("select_category", "");
            TotalCountKeyString = SharedPreferencesDalvoVel.getString("totalcountkeynew", "");

            // The completion listener is empty, and the banner request below is sent without
            // waiting for it.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            adView = findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The listener only logs load success or failure; the other ad events are ignored.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    ShowLogToast.ShowLog("Ad loaded");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError errorCode) {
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

            // Order matters: the views must be bound before setproperties and showviews use them.
            // setproperties must run before showviews, because the scroll listeners cast the
            // layout manager it installs.
            initItwidget();
            videoTitle = getIntent().getStringExtra("tvSubCategoryTitle");
            iv_ad_view.setImageDrawable(getResources().getDrawable(R.drawable.circle_progress));
            showactionbar();
            setproperties();
            showviews();
            onclick();




        } catch (Exception e) {
            ShowLogToast.ShowLog("VideoActivity", e.getMessage());
        }
    }

    private void onclick() {

        // Retry hides the slow-internet panel and reruns showviews, which only sends a new request
        // while pageNo is still zero.
        lr_slow_internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_slowinternet.setVisibility(View.GONE);
                showviews();
            }
        });

    }


    private void setproperties() {
        // A GridLayoutManager with span count 1 gives a single column. Because it extends
        // LinearLayoutManager, the casts in the scroll listeners succeed.
        videoListRVAdapter = new VideoListRVAdapter(this, arrayList);
        rv_videolist.setHasFixedSize(true);
        GridLayoutManager verticalLayoutmanager = new GridLayoutManager(this, 1);
        rv_videolist.setLayoutManager(verticalLayoutmanager);
        rv_videolist.setAdapter(videoListRVAdapter);
        videoListRVAdapter.notifyDataSetChanged();
    }

    private void showviews() {
        // Registration happens before the first request, so its result broadcast has a receiver.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, videolistReceiver, new IntentFilter("com.dalvovel.videolistcatagory"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }

        ll_progressbar.setVisibility(View.VISIBLE);

        // Only the first page is requested here; every later page comes from the scroll listeners.
        // When offline, a toast is shown and fetchingData stays false.
        if (pageNo == 0) {
            if (new ConnectionDetector().isOnline()) {
                ll_progressbar.setVisibility(View.VISIBLE);
                // Arguments are subcategory id, category id, video-list id, page number, sort
                // type, two empty strings and "-1", in the same order in every mediaTvVideo
                // request in this class.
                new GetDataAsyncTask("mediaTvVideo", "com.dalvovel.videolistcatagory").execute(subCatagoryId, catagoryId, videoListId, String.valueOf(pageNo), filterType, "", "","-1");
                fetchingData = true;
            } else {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }
        }

        // Load the next page once the user has scrolled past 70% of a full page set
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above this check runs on every scroll change; the branch at 238 runs
            // it only when the scroll state changes.
            rv_videolist.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int lastVisibleItem = ((LinearLayoutManager) rv_videolist.getLayoutManager()).findLastVisibleItemPosition();
                    int total = arrayList.size();
                    if (total != 0) {
                        // Further pages are requested only while the item count is a multiple of
                        // ten. A total such as 23 stops loading more, and an empty list never
                        // triggers a load.
                        int modulo = total % 10;
                        if (modulo == 0) {
                            // The division is done in int before conversion to float. For example,
                            // with 30 items a last visible position of 20 gives 2000/30 = 66 and
                            // no request, while position 21 gives 70 and sends one.
                            float calculateTotals = (lastVisibleItem * 100) / total;
                            if (calculateTotals >= 70.0) {
                                // Skipped while a request is outstanding; getAsyncResult clears
                                // the flag. When offline nothing is sent and no toast is shown, so
                                // the next scroll event tries again.
                                if (!fetchingData) {
                                    if (new ConnectionDetector().isOnline()) {
                                        new GetDataAsyncTask("mediaTvVideo", "com.dalvovel.videolistcatagory").execute(subCatagoryId, catagoryId, videoListId, String.valueOf(pageNo), filterType, "", "","-1");
                                        fetchingData = true;
                                    }
                                }
                            }
                        }
                    }
                }
            });
        } else {
            // Fallback for releases below API 23. It uses the same threshold logic but reads the
            // layout manager from the callback's RecyclerView.
            rv_videolist.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    int total = arrayList.size();
                    if (total != 0) {
                        int modulo = total % 10;
                        if (modulo == 0) {
                            float calculateTotals = (lastVisibleItem * 100) / total;
                            if (calculateTotals >= 70.0) {
                                if (!fetchingData) {
                                    if (new ConnectionDetector().isOnline()) {
                                        new GetDataAsyncTask("mediaTvVideo", "com.dalvovel.videolistcatagory").execute(subCatagoryId, catagoryId, videoListId, String.valueOf(pageNo), filterType, "", "","-1");
                                        fetchingData = true;
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.search_subcatagary_view, menu);
        menu_help = menu.findItem(R.id.menu_help);
        action_search = menu.findItem(R.id.action_search);
        menu_filter = menu.findItem(R.id.menu_filter);
        menu_filter_descending = menu.findItem(R.id.menu_filter_descending);
        menu_help.setVisible(false);
        action_search.setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                // The search screen receives type 2 and the subcategory id under the key
                // "catagoryid".
                Intent callSearchView = new Intent(this, SearchviewActivity.class);
                callSearchView.putExtra("searchVideotype",2);
                callSearchView.putExtra("catagoryid", subCatagoryId);
                startActivity(callSearchView);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case R.id.menu_filter:
                if (new ConnectionDetector().isOnline()) {
                    menu_filter.setVisible(false);
                    menu_filter_descending.setVisible(true);
                    ll_progressbar.setVisibility(View.VISIBLE);
                    // If a request is still outstanding, its result belongs to the old sort and is
                    // counted as stale. For example, with page 2 in flight, tapping sort sets the
                    // count to 1, so getAsyncResult drops the next mediaTvVideo broadcast and
                    // appends the one after it.
                    if (fetchingData) {
                        staleVideoResults++;
                    }
                    arrayList.clear();
                    videoListRVAdapter.notifyDataSetChanged();
                    // Resetting pageNo and storing filterType makes scroll-triggered requests
                    // continue in the new sort from page zero. The literal "1" below equals the
                    // value just stored.
                    pageNo = 0;
                    filterType="1";
                    new GetDataAsyncTask("mediaTvVideo", "com.dalvovel.videolistcatagory").execute(subCatagoryId, catagoryId, videoListId, String.valueOf(pageNo), "1", "", "","-1");
                    fetchingData = true;
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
                break;
            case R.id.menu_filter_descending:
                // Mirrors the case above, with the item visibilities swapped and sort type "2".
                if (new ConnectionDetector().isOnline()) {
                    menu_filter.setVisible(true);
                    menu_filter_descending.setVisible(false);
                    ll_progressbar.setVisibility(View.VISIBLE);
                    if (fetchingData) {
                        staleVideoResults++;
                    }
                    arrayList.clear();
                    videoListRVAdapter.notifyDataSetChanged();
                    pageNo = 0;
                    filterType="2";
                    new GetDataAsyncTask("mediaTvVideo", "com.dalvovel.videolistcatagory").execute(subCatagoryId, catagoryId, videoListId, String.valueOf(pageNo), "2", "","","-1");
                    fetchingData = true;
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
                break;
            case R.id.menu_home:
                Intent inent = new Intent(getApplicationContext(), DashboardActivity.class);
                // CLEAR_TOP removes the activities above an existing dashboard instead of stacking
                // a new one on top.
                inent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(inent);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;
        }
        // The superclass is called for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the extras carried by the async-task broadcast: a status code, a message, the request
     * type and the response body as a string.
     */
    void getAsyncResult(Bundle data) {
        int status_code = data.getInt("status_code_async");
        String message = data.getString("message_async");
        String type = data.getString("type_async");
        String async_data = data.getString("object_async");

        // The progress bar is hidden and fetchingData is cleared for every result before the type
        // is checked; stale results set both back below.
        ll_progressbar.setVisibility(View.GONE);
        fetchingData = false;

        // Only mediaTvVideo results are handled. Results of addWhatsappCall reports reach this
        // point too, and cause nothing beyond the two lines above.
        switch (type) {

            case "mediaTvVideo":
                // A stale result is dropped without touching the list. A newer request is still
                // pending, so fetchingData and the progress bar are restored until that request
                // answers.
                if (staleVideoResults > 0) {
                    staleVideoResults--;
                    fetchingData = true;
                    ll_progressbar.setVisibility(View.VISIBLE);
                    break;
                }
                // Status 0 is ignored, 1 is parsed and appended, and 2 shows a server-error toast.
                // Any other value shows the slow-internet panel, whose button retries through
                // showviews.
                switch (status_code) {
                    case 0:
                        break;
                    case 1:
                        getBookingListResponse(async_data, message);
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
     * Builds a cancellable dialog offering a message action and a call action. Its labels come
     * from shared preferences, and the number and advertise id come from advertiseListResponse.
     */
    private void dialogselectCall() {
        final Dialog dialog = new Dialog(VideoListCatagoryActivity.this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final LayoutRipple lr_message = dialog.findViewById(R.id.lr_message);
        final LayoutRipple lr_call = dialog.findViewById(R.id.lr_call);
        final LayoutRipple lr_cancel = dialog.findViewById(R.id.lr_cancel);

        final TextView tv_whatsapp_message = dialog.findViewById(R.id.tv_whatsapp_message);
        final TextView tv_call = dialog.findViewById(R.id.tv_call);

        String message = SharedPreferencesDalvoVel.getString("whatsapp_message", "");
        String call = SharedPreferencesDalvoVel.getString("call", "");

        tv_whatsapp_message.setText(message);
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
                String number = advertiseListResponse.data.advertiseLink;
                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // place the call.
                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse("tel:" + number));
                startActivity(i);

                if (new ConnectionDetector().isOnline()) {
                    // Reports the action to the server, with "2" marking a call where openWhatsApp
                    // sends "1". The result returns on this activity's broadcast action and is not
                    // acted on by getAsyncResult.
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.videolistcatagory").execute("2", "5", advertiseListResponse.data.advertiseId);
                } else {
                    ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
                // The dialog is dismissed whether or not the report was sent.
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
     * Opens a messaging web link carrying the advertise number with a fixed prefix and preset
     * text, then reports the action with type "1".
     */
    public void openWhatsApp() {
        try {
            String smsNumber = "91" + advertiseListResponse.data.advertiseLink;
            Intent sendIntent = new Intent("android.intent.action.VIEW");
            sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + smsNumber + "&text=From : DalvoVel Video App"));
            startActivity(sendIntent);

            if (new ConnectionDetector().isOnline()) {
                new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.videolistcatagory").execute("1", "5", advertiseListResponse.data.advertiseId);
            } else {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses one page of videos from the JSON body with Gson and appends it to the list the
     * adapter shows.
     */
    void getBookingListResponse(String result, String message) {
        try {
            ll_progressbar.setVisibility(View.GONE);
            VideoCategoryResponse videoCategoryResponse = new Gson().fromJson(result, VideoCategoryResponse.class);
            arrayList.addAll(videoCategoryResponse.data);
            // The total-count text is updated but its card stays hidden.
            cv_total_count.setVisibility(View.GONE);
            tv_total_count.setText(TotalCountKeyString + " : " + videoCategoryResponse.count);
            videoListRVAdapter.notifyDataSetChanged();
            // pageNo advances only after a page has been parsed and appended. If parsing fails,
            // for example a response without a data list makes addAll throw, the same page number
            // is requested again on the next scroll.
            pageNo++;
        } catch (Exception exp) {
            ShowLogToast.ShowLog("Booking List Exception--" + exp.getMessage());
        }
    }

    /**
     * Binds the layout's views to fields. It must run before any other setup step that uses these
     * fields.
     */
    private void initItwidget() {
        toolbar = findViewById(R.id.toolbar);
        cv_total_count = findViewById(R.id.cv_total_count);
        ll_progressbar = findViewById(R.id.ll_progressbar);
        ll_novideofound = findViewById(R.id.ll_novideofound);
        rv_videolist = findViewById(R.id.rv_videolist);
        iv_ad_view = findViewById(R.id.iv_ad_view);
        ll_slowinternet = findViewById(R.id.ll_slowinternet);
        lr_slow_internet = findViewById(R.id.lr_slow_internet);
        rl_google_ad = findViewById(R.id.rl_google_ad);
        tv_total_count = findViewById(R.id.tv_total_count);

    }

    private void showactionbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The title comes from the tvSubCategoryTitle intent extra and is styled across its full
        // length.
        SpannableString text = new SpannableString(videoTitle);
        text.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(text);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // finish is called directly instead of the superclass method, so the custom exit animation
        // can be applied right after it.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);

    }

    /**
     * Receives the async-task broadcasts on the main thread. Intents without extras, or with a
     * broadcast_type other than ASYNC_TASK, are ignored.
     */
    private BroadcastReceiver videolistReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle b = intent.getExtras();
            if (b != null) {
                String messag_type = b.getString("broadcast_type");
                switch (messag_type) {
                    case "ASYNC_TASK":
                        getAsyncResult(b);
                        break;
                }
            }
        }
    };

    /**Called when leaving the activity */
    @Override
    protected void onPause() {
        super.onPause();
        // The receiver stays registered while paused, so results that arrive in the background
        // still update the list.
        activityPaused = true;
    }
    @Override
    protected void onResume() {
        // The banner is resumed before the superclass call, and the receiver is registered only if
        // the flag shows it is not registered yet.
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, videolistReceiver, new IntentFilter("com.dalvovel.videolistcatagory"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        activityPaused = false;
        adSetornot = true;

    }

    /** Called before the activity is destroyed */
    @Override
    protected void onDestroy() {
        // The banner is destroyed and the receiver unregistered only once, guarded by the flag. An
        // unregister failure is logged rather than thrown.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        try {
            if (receiverRegistered) {
                unregisterReceiver(videolistReceiver);
                receiverRegistered = false;
            }
        } catch (Exception exp) {
            ShowLogToast.ShowLog(exp.getMessage());
        }
    }

}
