/*
 * Shows a paged list of videos for the category and video list named in the launching intent, with
 * a sub-category picker dialog, two sort options in the menu, and a banner ad. Every network call
 * goes through GetDataAsyncTask, tagged with a request type and the action
 * "com.dalvovel.videolist". videolistReceiver listens on that action and hands results to
 * getAsyncResult, which sends each result to a parser chosen by its type. Video pages are appended
 * to arrayList, which the RecyclerView adapter was built on. The scroll listeners use arrayList,
 * pageNo and fetchingData to ask for the next page, and staleVideoResults drops replies to
 * requests made before a sort change. The receiver is registered once, guarded by
 * receiverRegistered, by whichever of showviews or onResume runs first.
 */
package com.dalvovel;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.VideoListRVAdapter;
import com.dalvovel.adapter.VideoSubCategoryListAdapter;
import com.dalvovel.dto.AdvertiseListResponse;
import com.dalvovel.dto.VideoCategoryData;
import com.dalvovel.dto.VideoCategoryResponse;
import com.dalvovel.dto.VideoSubCategoryData;
import com.dalvovel.dto.VideoSubCategoryResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.TranslatedStringsUtils;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.LayoutRipple;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends BaseActivity implements TranslatedStringsUtils {
    public static final int NUMBER_OF_ADS = 5;
    private static final String ADMOB_AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110";
    Toolbar toolbar;
    LinearLayout ll_progressbar, ll_slowinternet, ll_novideofound;
    ImageView iv_ad_view;
    LayoutRipple lr_slow_internet;
    RecyclerView rv_videolist;
    CardView cv_search, cv_open_dialog, cv_total_count;
    MenuItem menu_help, menu_filter_descending, menu_filter;
    VideoListRVAdapter videoListRVAdapter;
    int defaultlanguage;
    /**
     * Loaded from preferences in onCreate. The two colour strings are stored without a leading
     * "#", which onCreate adds before calling Color.parseColor.
     */
    String bannerChangeOrNot, selectCatagoryString, searchHearString, TotalCountKeyString;
    String btn_all_bg_colorString, btn_all_text_colorString;
    VideoSubCategoryListAdapter videoSubCategoryListAdapter;
    /**
     * catagoryId comes from the launching intent. subCatagoryId is set to "-1" in onCreate, sent
     * as the first argument of every video request, and passed as the "catagoryid" extra to both
     * search screens.
     */
    String catagoryId, subCatagoryId;
    String selectCat;
    TextView tv_search, tv_select_category, tv_total_count;
    /**
     * pageNo counts pages received. limit is the page size from the last response.
     */
    int pageNo, limit;
    /**
     * Set while a page request is in flight and cleared when a current result arrives.
     */
    private boolean fetchingData;
    /**
     * Number of video-list results still to come from requests made before the last sort change.
     */
    private int staleVideoResults;
    long bannertime;
    AdRequest adRequest;
    private AdView adView;
    RelativeLayout rl_google_ad;
    private CheckBox startVideoAdsMuted;
    private TextView videoStatus;
    private UnifiedNativeAd nativeAd;
    String videoListId, searchkey;
    /**
     * The list the video adapter was built on in initItwidget. Every change to it is followed by
     * notifyDataSetChanged, and its size drives the paging arithmetic in the scroll listeners.
     */
    ArrayList<VideoCategoryData> arrayList = new ArrayList<VideoCategoryData>();
    /**
     * Gets every parsed page alongside arrayList. insertAdsInMenuItems interleaves native ads into
     * this list.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    /**
     * Backs the sub-category adapter used by the dialog. Each sub-category result replaces its
     * contents instead of appending to them.
     */
    private ArrayList<VideoSubCategoryData> videoSubCategoryDatas = new ArrayList<>();
    AdvertiseListResponse advertiseListResponse;
    boolean receiverRegistered = false;
    Context mContext;
    Dialog dialogOpenCatagory;
    boolean adSetornot = true;
    private String response = " ";
    boolean activityPaused = false;
    String videoTitle = "";
    /**
     * Sort argument sent as the fifth parameter of every video request, so later pages keep the
     * order chosen in the menu. menu_filter sets "1" and menu_filter_descending sets "2", which is
     * also the starting value.
     */
    String filterType = "2";
    private AdLoader adLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(VideoListActivity.this);
        setContentView(R.layout.activity_video_list);
        try {
            // mContext is assigned inside the call, so the language change and the preferences
            // init both receive the application context. The init runs before any of the
            // preference reads below.
            MethodUtils.changeApplicationLanguage(mContext = getApplicationContext());
            SharedPreferencesDalvoVel.init(mContext);

            MobileAds.initialize(VideoListActivity.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            adView = findViewById(R.id.ad_view);
            // The banner request is built as a local. The field of the same name is not assigned
            // here.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The listener is attached after loadAd was called. Its callbacks only write log
            // lines.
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
                    ShowLogToast.ShowLog("Ad failed--" + adError.getCode());
                    // Code to be executed when an ad request fails.
                    ShowLogToast.ShowLog("Ad failed to loaded");
                    ShowLogToast.ShowLog("errorMessage failed--" + adError.getMessage());
                    ShowLogToast.ShowLog("responseInfo failed--" + adError.getResponseInfo());
                    ShowLogToast.ShowLog("cause failed--" + adError.getCause());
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

            // Falls back to 7000 when the preference was never stored.
            bannertime = SharedPreferencesDalvoVel.getLong("bannerTime", 7000);
            selectCat = SharedPreferencesDalvoVel.getString("select_category", "");

            subCatagoryId = "-1";
            catagoryId = getIntent().getStringExtra("catagoryid");
            videoListId = getIntent().getStringExtra("videolistid");

            // Writes the two intent values back to preferences under these keys.
            SharedPreferencesDalvoVel.putString("catagoryid", catagoryId);
            SharedPreferencesDalvoVel.putString("videoListId", videoListId);

            ShowLogToast.ShowLog("catagoryId--->" + catagoryId);
            defaultlanguage = SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3);
            bannerChangeOrNot = SharedPreferencesDalvoVel.getString("bannerChangeOrNot", "");
            selectCatagoryString = SharedPreferencesDalvoVel.getString("add_catagary", "");
            searchHearString = SharedPreferencesDalvoVel.getString("search_here", "");
            TotalCountKeyString = SharedPreferencesDalvoVel.getString("totalcountkeynew", "");
            btn_all_bg_colorString = SharedPreferencesDalvoVel.getString("btn_all_bg_color", "");
            btn_all_text_colorString = SharedPreferencesDalvoVel.getString("btn_all_text_color", "");

            ShowLogToast.ShowLog("TotalCountKeyString--->" + TotalCountKeyString);

            refresh = findViewById(R.id.btn_refresh);
            startVideoAdsMuted = findViewById(R.id.cb_start_muted);
            videoStatus = findViewById(R.id.tv_video_status);

            // Must run before the colour setup and before setproperties. It finds the views and
            // creates both adapters, and setproperties attaches videoListRVAdapter to the
            // RecyclerView.
            initItwidget();
            // Read before showactionbar, which puts this title in the toolbar, and before any
            // dialog opens, because the dialog header uses it too.
            videoTitle = getIntent().getStringExtra("title");

            // A stored value such as "FF5722" becomes "#FF5722". If parseColor rejects the stored
            // value it throws, and the catch below skips every later step, including showviews and
            // the click wiring.
            cv_open_dialog.setCardBackgroundColor(Color.parseColor("#" + btn_all_bg_colorString));
            tv_select_category.setTextColor(Color.parseColor("#" + btn_all_text_colorString));

            cv_search.setCardBackgroundColor(Color.parseColor("#" + btn_all_bg_colorString));
            tv_search.setTextColor(Color.parseColor("#" + btn_all_text_colorString));

            iv_ad_view.setImageDrawable(getResources().getDrawable(R.drawable.circle_progress));
            showactionbar();
            // Registers the receiver and requests the first page. setproperties runs right after,
            // so the layout manager is in place before any scroll event can reach the listeners.
            showviews();
            setproperties();
            onclick();
            tv_search.setText(searchHearString);
            tv_select_category.setText(selectCatagoryString);

        } catch (Exception e) {
            // Failures are only logged. The activity stays open with whatever setup finished
            // before the exception.
            ShowLogToast.ShowLog("VideoActivity", e.getMessage());
        }
    }

    /**
     * Wires the category card to the dialog, the search card to the search screen, and the retry
     * banner back to showviews.
     */
    private void onclick() {
        cv_open_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogpopup();
            }
        });
        cv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VideoListActivity.this, VideoSearchviewActivity.class);
                intent.putExtra("videolistid", videoListId);
                intent.putExtra("catagoryid", subCatagoryId);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
        lr_slow_internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_slowinternet.setVisibility(View.GONE);
                // showviews sends a request only while pageNo is 0. Once a page has loaded, a
                // retry adds no request here, and the next page depends on scrolling.
                showviews();
            }
        });
    }

    /**
     * Builds a new Dialog on every tap. It reuses the shared sub-category adapter, so it shows
     * whatever the last "mediaTvSubCategory" result put into videoSubCategoryDatas.
     */
    private void dialogpopup() {
        dialogOpenCatagory = new Dialog(VideoListActivity.this);
        dialogOpenCatagory.setCancelable(true);

        dialogOpenCatagory.setContentView(R.layout.dialog_catagory);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitted to the
        // content.
        dialogOpenCatagory.getWindow().setLayout(-1, -2);

        ListView rv_question_catagary = dialogOpenCatagory.findViewById(R.id.rv_question_catagary);
        // This is the dialog's own header view, a local that shadows the activity field of the
        // same name.
        TextView tv_select_category = dialogOpenCatagory.findViewById(R.id.tv_select_category);
        ImageView iv_back = dialogOpenCatagory.findViewById(R.id.iv_back);

        final SearchView searchView1 = dialogOpenCatagory.findViewById(R.id.searchView);

        tv_select_category.setText(videoTitle + " : " + selectCat);

        rv_question_catagary.setAdapter(videoSubCategoryListAdapter);
        searchView1.setQueryHint(searchHearString);
        searchView1.setIconifiedByDefault(false);
        searchView1.setSubmitButtonEnabled(true);
        searchView1.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The submitted text filters the sub-category request. Its result comes back as
                // "mediaTvSubCategory" and refills the open dialog's list through
                // getvideoListResponse. Returning false leaves SearchView's default submit
                // handling in place.
                searchkey = query;
                if (new ConnectionDetector().isOnline()) {
                    ll_progressbar.setVisibility(View.VISIBLE);
                    GetDataAsyncTask getQuestionCategaoryAsyncTask =
                            new GetDataAsyncTask("mediaTvSubCategory", "com.dalvovel.videolist");
                    getQuestionCategaoryAsyncTask.execute(catagoryId, searchkey);
                } else {
                    ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        // This replaces the close button's default listener. It clears the query and reloads the
        // unfiltered list with an empty key. Unlike submit, it does not show the progress bar.
        ImageView closeButton = searchView1.findViewById(R.id.search_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView1.setQuery("", false);
                if (new ConnectionDetector().isOnline()) {
                    GetDataAsyncTask getQuestionCategaoryAsyncTask =
                            new GetDataAsyncTask("mediaTvSubCategory", "com.dalvovel.videolist");
                    getQuestionCategaoryAsyncTask.execute(catagoryId, "");
                } else {
                    ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOpenCatagory.dismiss();
            }
        });

        // Reads the row at the same position from videoSubCategoryDatas, so adapter rows must stay
        // in that list's order. It opens the sub-category screen with its ids and title, then
        // dismisses the dialog.
        rv_question_catagary.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShowLogToast.ShowLog(
                        "tvSubCategoryTitle-->" + videoSubCategoryDatas.get(position).tvSubCategoryTitle);
                Intent intent = new Intent(VideoListActivity.this, VideoListCatagoryActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("subcatagoryid", videoSubCategoryDatas.get(position).tvSubCategoryId);
                intent.putExtra("videolistid", videoListId);
                intent.putExtra("catagoryid", videoSubCategoryDatas.get(position).tvCateId);
                intent.putExtra("tvSubCategoryTitle", videoSubCategoryDatas.get(position).tvSubCategoryTitle);

                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                dialogOpenCatagory.dismiss();
            }
        });
        dialogOpenCatagory.show();
    }

    private void setproperties() {
        rv_videolist.setHasFixedSize(true);
        // A span count of 1 gives a single column. GridLayoutManager extends LinearLayoutManager,
        // so the casts in the scroll listeners hold.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(VideoListActivity.this, 1);
        rv_videolist.setLayoutManager(mGridLayoutManager);
        rv_videolist.setAdapter(videoListRVAdapter);
    }


    private void showviews() {
        if (!receiverRegistered) {
            // The flag stops a second registration when onResume runs after onCreate.
            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver.
            ContextCompat.registerReceiver(this, videolistReceiver, new IntentFilter("com.dalvovel.videolist"),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }

        ll_progressbar.setVisibility(View.VISIBLE);
        // Only the first page is requested from here. Later pages come from the scroll listeners,
        // which send the current pageNo, for example "1" after one page has been parsed.
        if (pageNo == 0) {
            if (new ConnectionDetector().isOnline()) {
                ll_progressbar.setVisibility(View.VISIBLE);
                GetDataAsyncTask getDataAsyncTask =
                        new GetDataAsyncTask("mediaTvVideo", "com.dalvovel.videolist");
                // Argument order shared by every video request: sub-category id, category id,
                // video list id, page, sort type, two empty strings, then "-1".
                getDataAsyncTask.execute(subCatagoryId, catagoryId, videoListId, String.valueOf(pageNo), filterType, "", "", "-1");
                fetchingData = true;
            } else {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }
        }

        // From API 23 the view-level scroll callback fires on every scroll step. Older devices use
        // the RecyclerView listener below, which fires only when the scroll state changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rv_videolist.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // findLastVisibleItemPosition also counts a row that is only partly on screen.
                    int lastCompletelyVisibleItem =
                            ((LinearLayoutManager) rv_videolist.getLayoutManager()).findLastVisibleItemPosition();
                    int currentCount = arrayList.size();

                    ShowLogToast.ShowLog("noOfItems---" + limit);

                    if (currentCount != 0) {
                        // With 20 items, a last visible position of 14 gives 1400 / 20 = 70 and a
                        // request is sent, while 13 gives 65 and nothing is sent. With 25 items,
                        // 25 % 10 is 5, so no further page is requested.
                        if (currentCount % 10 == 0) {
                            // Paging fires once the last visible position reaches 70% of the list,
                            // using integer arithmetic, while the list is a whole number of pages:
                            // a short last page stops it.
                            if (((lastCompletelyVisibleItem * 100) / currentCount) >= 70) {
                                // Scroll callbacks repeat many times while the threshold holds.
                                // The flag lets only one request through until getAsyncResult
                                // clears it.
                                if (fetchingData == false) {
                                    // Offline scrolling shows no toast here. The request is simply
                                    // skipped, and a later scroll event tries again.
                                    if (new ConnectionDetector().isOnline()) {
                                        GetDataAsyncTask getDataAsyncTask =
                                                new GetDataAsyncTask("mediaTvVideo", "com.dalvovel.videolist");
                                        getDataAsyncTask.execute(subCatagoryId, catagoryId, videoListId, String.valueOf(pageNo), filterType, "", "", "-1");
                                        fetchingData = true;
                                    }
                                }
                            }
                        }
                    }
                }
            });
        } else {
            rv_videolist.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // Same paging rule as the API 23+ branch, checked only when the scroll state
                    // changes.
                    int lastCompletelyVisibleItem =
                            ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    int currentCount = arrayList.size();

                    ShowLogToast.ShowLog("limit---" + limit);

                    if (currentCount != 0) {
                        if (currentCount % 10 == 0) {
                            if (((lastCompletelyVisibleItem * 100) / currentCount) >= 70) {
                                if (fetchingData == false) {
                                    if (new ConnectionDetector().isOnline()) {
                                        GetDataAsyncTask getDataAsyncTask =
                                                new GetDataAsyncTask("mediaTvVideo", "com.dalvovel.videolist");
                                        getDataAsyncTask.execute(subCatagoryId, catagoryId, videoListId, String.valueOf(pageNo), filterType, "", "", "-1");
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

    private Button refresh;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_subcatagary_view, menu);
        // References are kept so the sort items can swap visibility when tapped. The help item is
        // hidden.
        menu_help = menu.findItem(R.id.menu_help);
        menu_filter_descending = menu.findItem(R.id.menu_filter_descending);
        menu_filter = menu.findItem(R.id.menu_filter);
        menu_help = menu.findItem(R.id.menu_help);
        menu_help.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                Intent intent = new Intent(VideoListActivity.this, SearchviewActivity.class);
                intent.putExtra("searchVideotype", 2);
                intent.putExtra("catagoryid", subCatagoryId);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case R.id.menu_filter:
                if (new ConnectionDetector().isOnline()) {
                    // Hides the option just chosen and shows the other one, so the menu always
                    // offers the opposite sort.
                    menu_filter.setVisible(false);
                    menu_filter_descending.setVisible(true);
                    ll_progressbar.setVisibility(View.VISIBLE);
                    // A page request already in flight would answer with the old sort, so it is
                    // counted as stale for getAsyncResult to drop. For example, if page 1 is
                    // pending when the user taps sort, the counter becomes 1 and that reply is
                    // discarded, taking the counter back to 0.
                    if (fetchingData) {
                        staleVideoResults++;
                    }
                    // Clearing the list and resetting pageNo starts the new sort from page 0, so
                    // the paging check sees an empty list until the reply arrives.
                    arrayList.clear();
                    videoListRVAdapter.notifyDataSetChanged();
                    pageNo = 0;
                    filterType = "1";
                    GetDataAsyncTask getDataAsyncTask =
                            new GetDataAsyncTask("mediaTvVideo", "com.dalvovel.videolist");
                    getDataAsyncTask.execute(subCatagoryId, catagoryId, videoListId, String.valueOf(pageNo), filterType, "", "", "-1");
                    fetchingData = true;
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
                break;
            case R.id.menu_filter_descending:
                if (new ConnectionDetector().isOnline()) {
                    menu_filter.setVisible(true);
                    menu_filter_descending.setVisible(false);
                    ll_progressbar.setVisibility(View.VISIBLE);
                    // Same stale accounting as the ascending case.
                    if (fetchingData) {
                        staleVideoResults++;
                    }
                    arrayList.clear();
                    videoListRVAdapter.notifyDataSetChanged();
                    pageNo = 0;
                    filterType = "2";
                    GetDataAsyncTask getDataAsyncTask =
                            new GetDataAsyncTask("mediaTvVideo", "com.dalvovel.videolist");
                    getDataAsyncTask.execute(subCatagoryId, catagoryId, videoListId, String.valueOf(pageNo), filterType, "", "", "-1");
                    fetchingData = true;
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
                break;
            case R.id.menu_home:
                Intent intenthome = new Intent(getApplicationContext(), DashboardActivity.class);
                // CLEAR_TOP removes the screens above an existing dashboard instead of stacking a
                // new one on them.
                intenthome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intenthome);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // <--------------------------- AsyncResult ------------------------------>
    void getAsyncResult(Bundle resultData) {
        // The bundle carries the status code, a message, the request type and the JSON payload.
        // Status 1 is parsed, 2 shows a server error toast, 0 is ignored for videos but shown as a
        // toast for sub-categories, and any other code shows the slow-internet banner.
        int result = resultData.getInt("status_code_async");
        String info = resultData.getString("message_async");

        String type = resultData.getString("type_async");
        String refreshing = resultData.getString("object_async");

        // Hidden for every result, stale ones included. The stale branch shows it again.
        ll_progressbar.setVisibility(View.GONE);
        // The in-flight flag is cleared for every current result, errors included, so a later scroll can
        // retry after a failure.
        fetchingData = false;

        switch (type) {
            case "mediaTvVideo":
                // A stale reply is dropped without parsing. fetchingData is set back to true
                // because the request made after the sort change is still outstanding, and the
                // progress bar is shown again to match.
                if (staleVideoResults > 0) {
                    staleVideoResults--;
                    fetchingData = true;
                    ll_progressbar.setVisibility(View.VISIBLE);
                    break;
                }
                switch (result) {
                    case 0:
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    case 1:
                        getBookingListResponse(refreshing, info);
                        break;
                    default:
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            // Sub-category replies bypass staleVideoResults, because only video requests are
            // counted at a sort change.
            case "mediaTvSubCategory":
                switch (result) {
                    case 0:
                        ShowLogToast.ShowToast(mContext, info, Toast.LENGTH_SHORT);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    case 1:
                        getvideoListResponse(refreshing, info);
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

    // <------------------- Get Sub Category List Response --------------------->
    void getvideoListResponse(String refreshing, String info) {
        try {
            // Parsing comes before clear, so malformed JSON leaves the previous sub-category list
            // in place.
            VideoSubCategoryResponse response = new Gson().fromJson(refreshing, VideoSubCategoryResponse.class);
            videoSubCategoryDatas.clear();
            videoSubCategoryDatas.addAll(response.data);
            videoSubCategoryListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ShowLogToast.ShowLog("videoList List Exception--" + e.getMessage());
        }
    }

    // <------------------- Open WhatsApp chat --------------------->
    public void openWhatsApp() {
        // Builds a chat URL from a fixed prefix and the advertiser link, opens it with
        // ACTION_VIEW, and then, when online, reports the action as an "addWhatsappCall" request.
        // Any exception, including from a null advertiseListResponse, is only printed.
        try {
            String toNumber = "91" + advertiseListResponse.data.advertiseLink;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + toNumber + "&text=" + "From : DalvoVel Video App"));
            startActivity(intent);

            if (new ConnectionDetector().isOnline()) {
                GetDataAsyncTask getDataAsyncTask = new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.videolist");
                // The reply arrives with type "addWhatsappCall", which getAsyncResult's default
                // case ignores.
                getDataAsyncTask.execute("1", "5", advertiseListResponse.data.advertiseId);
            } else {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // <------------------- Get Main List Response --------------------->
    void getBookingListResponse(String refreshing, String info) {
        try {
            // limit is zeroed before parsing, so a response that fails to parse leaves it at 0.
            limit = 0;
            ll_progressbar.setVisibility(View.GONE);
            VideoCategoryResponse response = new Gson().fromJson(refreshing, VideoCategoryResponse.class);
            // limit only appears in the scroll listeners' log lines. The paging check uses a page
            // size of 10 instead.
            limit = response.limit;

            // Pages are appended, so arrayList holds every page loaded since the last sort change.
            // Its size is what the scroll listeners test.
            arrayList.addAll(response.data);
            mRecyclerViewItems.addAll(response.data);
            // The count text is updated but its card stays hidden.
            cv_total_count.setVisibility(View.GONE);
            tv_total_count.setText(TotalCountKeyString + " " + response.count);
            videoListRVAdapter.notifyDataSetChanged();

            // Incremented only after a full parse, so a failed parse leaves pageNo alone and the
            // next request asks for the same page again.
            pageNo++;
        } catch (Exception e) {
            ShowLogToast.ShowLog("Booking List Exception--" + e.getMessage());
        }
    }

    /**
     * Only broadcasts whose "broadcast_type" is "ASYNC_TASK" reach getAsyncResult. Other types and
     * broadcasts without extras are ignored.
     */
    private BroadcastReceiver videolistReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String type = bundle.getString("broadcast_type");
                switch (type) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    // <----------------------Layout initialisation ------------------------>
    private void initItwidget() {
        toolbar = findViewById(R.id.toolbar);
        ll_progressbar = findViewById(R.id.ll_progressbar);
        ll_novideofound = findViewById(R.id.ll_novideofound);
        rv_videolist = findViewById(R.id.rv_videolist);
        iv_ad_view = findViewById(R.id.iv_ad_view);
        ll_slowinternet = findViewById(R.id.ll_slowinternet);
        lr_slow_internet = findViewById(R.id.lr_slow_internet);
        cv_open_dialog = findViewById(R.id.cv_open_dialog);
        cv_search = findViewById(R.id.cv_search);
        cv_total_count = findViewById(R.id.cv_total_count);
        rl_google_ad = findViewById(R.id.rl_google_ad);
        tv_search = findViewById(R.id.tv_search);
        tv_total_count = findViewById(R.id.tv_total_count);
        tv_select_category = findViewById(R.id.tv_select_category);

        // Both adapters are built on the activity's list fields. Later edits to arrayList and
        // videoSubCategoryDatas, followed by notifyDataSetChanged, are what update the screen.
        videoListRVAdapter = new VideoListRVAdapter(VideoListActivity.this, arrayList);
        videoSubCategoryListAdapter =
                new VideoSubCategoryListAdapter(VideoListActivity.this, videoSubCategoryDatas);
    }
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();

    // <------------- Inserting ads in items---------------------->
    private void insertAdsInMenuItems() {
        // Returning early on an empty ad list also avoids dividing by zero below.
        if (mNativeAds.size() <= 0) {
            return;
        }

        // With 20 items and 5 ads, offset is 20 / 5 + 1 = 5, and ads go in at 0, 5, 10, 15 and 20
        // of the growing list. Each insert shifts later items, so four items end up between
        // consecutive ads.
        int offset = (arrayList.size() / mNativeAds.size()) + 1;
        int index = 0;
        for (UnifiedNativeAd ad : mNativeAds) {
            mRecyclerViewItems.add(index, ad);
            index = index + offset;
        }
    }

    // <-------------------------------- Action Bar --------------------------->
    private void showactionbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The up arrow leads to onSupportNavigateUp, which goes through onBackPressed.
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Set custom font in action bar title
        SpannableString s = new SpannableString(videoTitle);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // Back and up both finish the activity with the reverse slide animation instead of the
        // default transition.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    protected void onResume() {
        // The banner resumes before super.onResume, mirroring onDestroy, which destroys it before
        // super.onDestroy.
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, videolistReceiver, new IntentFilter("com.dalvovel.videolist"),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        // Reloads the sub-category list with an empty key on every resume. This also discards a
        // filter typed into the dialog earlier.
        if (new ConnectionDetector().isOnline()) {
            GetDataAsyncTask getQuestionCategaoryAsyncTask =
                    new GetDataAsyncTask("mediaTvSubCategory", "com.dalvovel.videolist");
            getQuestionCategaoryAsyncTask.execute(catagoryId, "");
        }
        activityPaused = false;
        adSetornot = true;
    }

    @Override
    protected void onPause() {
        // The receiver stays registered while paused, so results that arrive in the background
        // still update the lists.
        super.onPause();
        activityPaused = true;
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        try {
            // The flag stops unregistering a receiver that was never registered. Any exception
            // from unregistering is only logged.
            if (receiverRegistered) {
                unregisterReceiver(videolistReceiver);
                receiverRegistered = false;
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

}
