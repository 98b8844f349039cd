/*
 * Builds the home screen from server replies: onCreate initialises preferences, the locale and the
 * widgets, registers dashboardReceiver, then asks for the version settings and every list. Each
 * reply arrives as a broadcast whose type_async picks the handler in getAsyncResult; most list
 * types go to showStrip, which parses the JSON and fills one horizontal strip through strip(). A
 * language change stores the new language, fetches the translated texts page by page with
 * translatedPageNo and translatedStored carrying the position, and then repeats loadDashboard.
 * newsType chains the regional and national news requests, and menuList is the one list shared
 * with the tile adapter. Visible texts come from translated, which falls back to string resources.
 */
package com.dalvovel;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvovel.adapter.AdBoxBannerRVAdapterforDash;
import com.dalvovel.adapter.AdBoxListRVAdapterforDash;
import com.dalvovel.adapter.BagayatViewpagerAdapter;
import com.dalvovel.adapter.BuyListRVADashadapter;
import com.dalvovel.adapter.DashboardMenuRVAdapter;
import com.dalvovel.adapter.FarmerQuestionVPAdapter;
import com.dalvovel.adapter.FreeVideoVPAdapter;
import com.dalvovel.adapter.KishanCompanyForDashAdapter;
import com.dalvovel.adapter.KishanMallDashAdapter;
import com.dalvovel.adapter.KrushiViewpagerAdapter;
import com.dalvovel.adapter.NewsListRVAdapterforDash;
import com.dalvovel.adapter.NewsRegionalRVAdapterforDash;
import com.dalvovel.adapter.PashupalanViewpagerAdapter;
import com.dalvovel.adapter.SajivKhetiViewpagerAdapter;
import com.dalvovel.adapter.SuccessViewpagerAdapter;
import com.dalvovel.adapter.VideoCategoryForDashRVAdapter;
import com.dalvovel.adapter.ViewMessageListDashRVAdapter;
import com.dalvovel.adapter.ViewPustakalyListDashRVAdapter;
import com.dalvovel.adapter.YojanaoViewpagerAdapter;
import com.dalvovel.dto.AdboxCatagoryListResponse;
import com.dalvovel.dto.AdvertiseBannerResponse;
import com.dalvovel.dto.AppUpdateData;
import com.dalvovel.dto.AppUpdateResponse;
import com.dalvovel.dto.ArticlesListData;
import com.dalvovel.dto.ArticlesListResponse;
import com.dalvovel.dto.BuyListData;
import com.dalvovel.dto.BuyListResponse;
import com.dalvovel.dto.DashAdvertiseListResponse;
import com.dalvovel.dto.DashboardMenuListData;
import com.dalvovel.dto.DashboardMenuListResponse;
import com.dalvovel.dto.FarmarQuestionDto;
import com.dalvovel.dto.FarmarQuestionResponse;
import com.dalvovel.dto.FreeVideoData;
import com.dalvovel.dto.FreeVideoResponse;
import com.dalvovel.dto.KishanCompanyData;
import com.dalvovel.dto.KishanCompanyListResponse;
import com.dalvovel.dto.LanguageResponse;
import com.dalvovel.dto.TranslatedStringsResponse;
import com.dalvovel.dto.VideoCategotyData;
import com.dalvovel.dto.VideoCategotyResponse;
import com.dalvovel.dto.VideoSubCategoryData;
import com.dalvovel.dto.VideoSubCategoryResponse;
import com.dalvovel.dto.ViewMessageListResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.GPSTracker;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The home screen. checkVersion stores the app settings the other screens read, applicationMenuList
 * gives the feature tiles (kept in pref dashMenudata, whose counts the tiles clear), and one strip
 * per content list shows its first page with a "more" card. Every reply, and those of the tiles and
 * of SettingActivity's language change, comes back on "com.dalvovel.mainnavigation".
 */
public class DashboardActivity extends BaseActivity implements Utils {
    /**
     * Used both to register dashboardReceiver and as the reply action of every GetDataAsyncTask,
     * so every reply reaches this screen.
     */
    private static final String BROADCAST_ACTION = "com.dalvovel.mainnavigation";

    private Toolbar toolbar;
    private RecyclerView rv_dashboard_menu;
    private ViewPager vp_free_video;
    private FrameLayout fl_dash_hint;
    private TextView tv_dash_hint_ok;
    private LinearLayout ll_progressbar;
    private Context mContext;
    /**
     * Guards against registering twice and against unregistering a receiver that was never
     * registered, which makes unregisterReceiver throw.
     */
    private boolean receiverRegistered = false;
    /**
     * translatedPageNo is the page in flight; translatedStored is the running total of stored
     * texts, reset on page 0 and compared with the reply's count.
     */
    private int translatedPageNo = 0, translatedStored = 0;
    /** The newsType of the newsList request in flight: regional ("1") first, then national ("2"). */
    private String newsType = "1";
    /**
     * The same instance is handed to the tile adapter, so showMenu refills it in place rather than
     * replacing it.
     */
    private ArrayList<DashboardMenuListData> menuList = new ArrayList<>();
    private DashboardMenuRVAdapter dashboardMenuRVAdapter;
    private final Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(DashboardActivity.this);
        setContentView(R.layout.activity_dashboard);
        try {
            // Preferences are initialised before changeApplicationLanguage and translated read
            // them, and initWidgets runs before the steps that use the view fields.
            mContext = getApplicationContext();
            SharedPreferencesDalvoVel.init(mContext);
            MethodUtils.changeApplicationLanguage(mContext);
            initWidgets();
            setActionBar();
            showViews();
            showHint();
            checkVersion();
            loadDashboard();
        } catch (Exception e) {
            ShowLogToast.ShowLog("Dashboard Error:--> " + e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A tapped tile clears its count in dashMenudata, so the tiles are shown again from it.
        showMenu();
    }

    void showViews() {
        // showViews runs only from onCreate here, but the flag keeps the receiver from being
        // registered twice.
        if (!receiverRegistered) {
            // RECEIVER_NOT_EXPORTED keeps the receiver from taking broadcasts sent by other apps.
            ContextCompat.registerReceiver(this, dashboardReceiver, new IntentFilter(BROADCAST_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        dashboardMenuRVAdapter = new DashboardMenuRVAdapter(this, menuList);
        // Tiles are laid out in a grid three columns wide.
        rv_dashboard_menu.setLayoutManager(new GridLayoutManager(this, 3));
        rv_dashboard_menu.setNestedScrollingEnabled(false);
        rv_dashboard_menu.setAdapter(dashboardMenuRVAdapter);
    }

    /**
     * The hint over the tiles shows on the first visit after login (OtpActivity sets
     * appTourDashboard), once.
     */
    private void showHint() {
        // The flag is cleared before the hint is shown, so it appears on this visit only.
        if (SharedPreferencesDalvoVel.getBoolean("appTourDashboard", false)) {
            SharedPreferencesDalvoVel.putBoolean("appTourDashboard", false);
            tv_dash_hint_ok.setText(translated("ok_got_it", R.string.dash_hint_ok));
            fl_dash_hint.setVisibility(View.VISIBLE);
            fl_dash_hint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fl_dash_hint.setVisibility(View.GONE);
                }
            });
        }
    }

    private void checkVersion() {
        // Offline, nothing is sent and no message is shown; the settings stored earlier stay in
        // use.
        if (!new ConnectionDetector().isOnline()) {
            return;
        }
        // The "0.0" coordinates are sent when the location permission is missing or the tracker
        // has no fix.
        String latitude = "0.0", longitude = "0.0", appVersion = "";
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            GPSTracker gpsTracker = new GPSTracker(this);
            if (gpsTracker.canGetLocation()) {
                latitude = String.valueOf(gpsTracker.getLatitude());
                longitude = String.valueOf(gpsTracker.getLongitude());
            }
        }
        try {
            // If the package lookup fails, appVersion stays "" and the request is still sent.
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
        // Arguments are latitude, longitude, OS version, app version and the device type "0", as
        // the other screens send them.
        new GetDataAsyncTask("checkVersion", BROADCAST_ACTION).execute(latitude, longitude, Build.VERSION.RELEASE, appVersion, "0");
    }

    /**
     * Asks for the tiles and every strip. The replies come back in this order, one at a time.
     */
    private void loadDashboard() {
        // Offline, only a toast is shown; the progress bar is not turned on and no strip is
        // requested.
        if (!new ConnectionDetector().isOnline()) {
            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            return;
        }
        // Hidden again when the applicationMenuList reply arrives, whatever its status.
        ll_progressbar.setVisibility(View.VISIBLE);
        new GetDataAsyncTask("applicationMenuList", BROADCAST_ACTION).execute();
        new GetDataAsyncTask("mediaTvVideoList", BROADCAST_ACTION).execute("-1");
        // Reset before the first news request so the newsList handler treats the next reply as the
        // regional one; this matters when loadDashboard runs again after a language change.
        newsType = "1";
        new GetDataAsyncTask("newsList", BROADCAST_ACTION).execute(newsType, "");
        new GetDataAsyncTask("mediaTvCategory", BROADCAST_ACTION).execute("", "");
        // The video strips use the category ids of the dashboard tiles, which differ per language
        // key (0 gu, 1 hi, 2 en).
        new GetDataAsyncTask("viewAgricultureList", BROADCAST_ACTION).execute(categoryId("1", "13", "58"));
        new GetDataAsyncTask("viewPastoralList", BROADCAST_ACTION).execute(categoryId("20", "29", "60"));
        new GetDataAsyncTask("viewHorticultureList", BROADCAST_ACTION).execute(categoryId("44", "49", "59"));
        new GetDataAsyncTask("viewOrganicFarmingList", BROADCAST_ACTION).execute(categoryId("37", "30", "62"));
        new GetDataAsyncTask("viewPlansList", BROADCAST_ACTION).execute(categoryId("6", "56", "63"));
        // tvVideoType "1" is the success-story list (videolistid of the safalGathaVideo tile).
        new GetDataAsyncTask("viewSuccessStoryList", BROADCAST_ACTION).execute("1");
        new GetDataAsyncTask("viewSamacharList", BROADCAST_ACTION).execute("-1", "1", "", "0");
        new GetDataAsyncTask("viewEPustakalayList", BROADCAST_ACTION).execute("-1", "1", "", "0");
        new GetDataAsyncTask("farmerQuestion", BROADCAST_ACTION).execute("", "0", "-1", "", "-1");
        new GetDataAsyncTask("viewBuyList", BROADCAST_ACTION).execute("-1", "0", "", "1", "-1", "-1", "", "-1");
        new GetDataAsyncTask("viewAdvertiseDashboardList", BROADCAST_ACTION).execute("1", "1", "0", "-1", "");
        new GetDataAsyncTask("viewAdvertiseDashboardBannerList", BROADCAST_ACTION).execute("1", "1", "");
        new GetDataAsyncTask("viewAdvertiseCategoryList", BROADCAST_ACTION).execute("0");
        new GetDataAsyncTask("viewAdvertiseCompanyList", BROADCAST_ACTION).execute();
    }

    private String categoryId(String gujarati, String hindi, String english) {
        // A missing key reads as 0, so it and any value other than 1 or 2 give the Gujarati id;
        // with key 2, categoryId("1", "13", "58") returns "58".
        switch (SharedPreferencesDalvoVel.getInt("defaultLanguageKey", 0)) {
            case 1:
                return hindi;
            case 2:
                return english;
            default:
                return gujarati;
        }
    }

    private void getTranslatedStrings(int pageNo) {
        if (new ConnectionDetector().isOnline()) {
            // A new chain starts at page 0, so the stored count from an earlier chain must not
            // carry over.
            if (pageNo == 0) {
                translatedStored = 0;
            }
            // Kept so the reply handler can ask for translatedPageNo + 1 next.
            translatedPageNo = pageNo;
            ll_progressbar.setVisibility(View.VISIBLE);
            new GetDataAsyncTask("translatedStrings", BROADCAST_ACTION).execute(String.valueOf(pageNo));
        } else {
            // Offline, the chain stops here and no request is sent.
            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
        }
    }

    private BroadcastReceiver dashboardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // Other broadcasts on the same action, or ones with no extras, are ignored.
            if (extras != null && "ASYNC_TASK".equals(extras.getString("broadcast_type"))) {
                getAsyncResult(extras);
            }
        }
    };

    void getAsyncResult(Bundle extras) {
        // Status 1 means a usable reply; 2 is handled without a toast, and any other status shows
        // message_async.
        int status = extras.getInt("status_code_async");
        String msg = extras.getString("message_async");
        String obj = extras.getString("object_async");
        String type = extras.getString("type_async");

        try {
            // A missing type_async makes the String switch throw, and the catch below logs it.
            switch (type) {
                case "applicationMenuList":
                    ll_progressbar.setVisibility(View.GONE);
                    if (status == 1) {
                        // The raw reply is stored so onResume can show the tiles again without a
                        // request.
                        SharedPreferencesDalvoVel.putString("dashMenudata", obj);
                        showMenu();
                    } else if (status != 2) {
                        ShowLogToast.ShowToast(mContext, msg, Toast.LENGTH_LONG);
                    }
                    break;
                case "checkVersion":
                    // A failed version check is ignored without any message.
                    if (status == 1) {
                        getVersionResponse(obj);
                    }
                    break;
                case "userChangelanguage":
                    if (status == 1) {
                        getLanguageResponse(obj);
                    } else if (status != 2) {
                        ShowLogToast.ShowToast(mContext, msg, Toast.LENGTH_LONG);
                    }
                    break;
                case "translatedStrings":
                    // A page past the end answers 0: every text is stored by then.
                    if (status == 1 && getTranslatedStringsResponse(obj)) {
                        break;
                    }
                    // Reached when the chain ends or a page fails: the progress bar is hidden, the
                    // title is set in the new language and every list is asked for again.
                    ll_progressbar.setVisibility(View.GONE);
                    setActionBar();
                    loadDashboard();
                    break;
                case "newsList":
                    // The national list is asked for once the regional one has come.
                    if ("1".equals(newsType)) {
                        // Switched before the regional reply is handled, and the national request
                        // is sent even when the regional one failed.
                        newsType = "2";
                        new GetDataAsyncTask("newsList", BROADCAST_ACTION).execute(newsType, "");
                        if (status == 1) {
                            showRegionalNews(obj);
                        }
                    } else if (status == 1) {
                        showNationalNews(obj);
                    }
                    break;
                default:
                    // Any list type that showStrip does not name is left without effect.
                    if (status == 1) {
                        showStrip(type, obj);
                    }
                    break;
            }
        } catch (Exception e) {
            // This catch also covers JSON that fails to parse and replies with no data list.
            ShowLogToast.ShowLog("Dashboard " + type + " Exception--" + e.getMessage());
        }
    }

    /**
     * Fills the strip of one list reply. addWhatsappCall and viewMSGUserCount (sent by the tiles
     * and rows) need nothing here.
     */
    private void showStrip(String type, String obj) {
        switch (type) {
            case "mediaTvVideoList": {
                FreeVideoResponse response = gson.fromJson(obj, FreeVideoResponse.class);
                vp_free_video.setAdapter(new FreeVideoVPAdapter(this, new ArrayList<>(response.data)));
                // The pager is hidden when the reply holds no videos.
                vp_free_video.setVisibility(response.data.isEmpty() ? View.GONE : View.VISIBLE);
                break;
            }
            case "mediaTvCategory": {
                VideoCategotyResponse response = gson.fromJson(obj, VideoCategotyResponse.class);
                // VideoCategoryActivity, which the "more" card opens, asks for the same list: the
                // strip shows its first four.
                ArrayList<VideoCategotyData> list = new ArrayList<>(response.data.subList(0, Math.min(4, response.data.size())));
                // Count 10 with four shown gives 6, so a "more" card is appended; with count 4 it
                // gives 0 and no card is added.
                int more = response.count - list.size();
                if (more > 0) {
                    VideoCategotyData moreData = new VideoCategotyData();
                    // The added card gets the id "-1" instead of a real category id.
                    moreData.tvCateId = "-1";
                    moreData.tvCateName = translated("more", R.string.dash_more);
                    list.add(moreData);
                }
                // The size includes the "more" card, so the strip is visible even when only that
                // card is in the list.
                strip(R.id.strip_video_category, "videocategory_Title", R.string.dash_video_category, list.size())
                        .setAdapter(new VideoCategoryForDashRVAdapter(this, list, more));
                break;
            }
            case "viewAgricultureList":
                showVideoStrip(R.id.strip_krushi_video, "krushi_video", R.string.dash_krushi_video, obj);
                break;
            case "viewPastoralList":
                showVideoStrip(R.id.strip_pashupalan_video, "pashupalan_video", R.string.dash_pashupalan_video, obj);
                break;
            case "viewHorticultureList":
                showVideoStrip(R.id.strip_bagayat_video, "bagayat_video", R.string.dash_bagayat_video, obj);
                break;
            case "viewOrganicFarmingList":
                showVideoStrip(R.id.strip_sajivkheti_video, "sajivkheti_video", R.string.dash_sajivkheti_video, obj);
                break;
            case "viewPlansList":
                showVideoStrip(R.id.strip_yojanao_video, "yojanao_video", R.string.dash_yojanao_video, obj);
                break;
            case "viewSuccessStoryList": {
                FreeVideoResponse response = gson.fromJson(obj, FreeVideoResponse.class);
                ArrayList<FreeVideoData> list = new ArrayList<>(response.data);
                strip(R.id.strip_success_story, "success_story", R.string.dash_success_story, list.size())
                        .setAdapter(new SuccessViewpagerAdapter(this, list, response.count - list.size()));
                break;
            }
            case "viewSamacharList": {
                ViewMessageListResponse response = gson.fromJson(obj, ViewMessageListResponse.class);
                strip(R.id.strip_krushi_samachar, "news_message", R.string.dash_krushi_samachar, response.data.size())
                        .setAdapter(new ViewMessageListDashRVAdapter(this, response.data, response.count - response.data.size()));
                break;
            }
            case "viewEPustakalayList": {
                ViewMessageListResponse response = gson.fromJson(obj, ViewMessageListResponse.class);
                strip(R.id.strip_epustakalay, "e_pustakalay", R.string.dash_epustakalay, response.data.size())
                        .setAdapter(new ViewPustakalyListDashRVAdapter(this, response.data, response.count - response.data.size()));
                break;
            }
            case "farmerQuestion": {
                FarmarQuestionResponse response = gson.fromJson(obj, FarmarQuestionResponse.class);
                ArrayList<FarmarQuestionDto> list = new ArrayList<>(response.data);
                int more = response.count - list.size();
                if (more > 0) {
                    FarmarQuestionDto moreData = new FarmarQuestionDto();
                    // Only the id is set on this card; unlike the category and news cards it gets
                    // no title.
                    moreData.queId = "-1";
                    list.add(moreData);
                }
                strip(R.id.strip_farmer_question, "farmer_question_dash", R.string.dash_farmer_question, list.size())
                        .setAdapter(new FarmerQuestionVPAdapter(this, list, more));
                break;
            }
            case "viewBuyList": {
                BuyListResponse response = gson.fromJson(obj, BuyListResponse.class);
                ArrayList<BuyListData> list = new ArrayList<>(response.data);
                int more = response.count - list.size();
                if (more > 0) {
                    BuyListData moreData = new BuyListData();
                    // Like the question card, the buy card is marked only by its id "-1".
                    moreData.sellCategoryId = "-1";
                    list.add(moreData);
                }
                strip(R.id.strip_buy, "buy_sell", R.string.dash_buy, list.size())
                        .setAdapter(new BuyListRVADashadapter(this, list, more));
                break;
            }
            case "viewAdvertiseDashboardList": {
                DashAdvertiseListResponse response = gson.fromJson(obj, DashAdvertiseListResponse.class);
                strip(R.id.strip_adbox, "ad_box", R.string.dash_adbox, response.data.size())
                        .setAdapter(new AdBoxListRVAdapterforDash(this, response.data, response.count - response.data.size()));
                break;
            }
            case "viewAdvertiseDashboardBannerList": {
                AdvertiseBannerResponse response = gson.fromJson(obj, AdvertiseBannerResponse.class);
                strip(R.id.strip_adbox_banner, "add_box", R.string.dash_adbox_banner, response.data.size())
                        .setAdapter(new AdBoxBannerRVAdapterforDash(this, response.data));
                break;
            }
            case "viewAdvertiseCategoryList": {
                AdboxCatagoryListResponse response = gson.fromJson(obj, AdboxCatagoryListResponse.class);
                strip(R.id.strip_kishan_mall, "kishan_mall_catagory", R.string.dash_kishan_mall, response.data.size())
                        .setAdapter(new KishanMallDashAdapter(this, response.data));
                break;
            }
            case "viewAdvertiseCompanyList": {
                KishanCompanyListResponse response = gson.fromJson(obj, KishanCompanyListResponse.class);
                ArrayList<KishanCompanyData> list = new ArrayList<>(response.data);
                strip(R.id.strip_kishan_company, "kishan_mall_company", R.string.dash_kishan_company, list.size())
                        .setAdapter(new KishanCompanyForDashAdapter(this, list));
                break;
            }
        }
    }

    private void showRegionalNews(String obj) {
        ArticlesListResponse response = gson.fromJson(obj, ArticlesListResponse.class);
        ArrayList<ArticlesListData> list = newsWithMore(response);
        strip(R.id.strip_news_regional, "news_regional", R.string.dash_news_regional, list.size())
                .setAdapter(new NewsRegionalRVAdapterforDash(this, list, response.count - NEWS_IN_STRIP));
    }

    private void showNationalNews(String obj) {
        ArticlesListResponse response = gson.fromJson(obj, ArticlesListResponse.class);
        ArrayList<ArticlesListData> list = newsWithMore(response);
        strip(R.id.strip_news_national, "news_national", R.string.dash_news_national, list.size())
                .setAdapter(new NewsListRVAdapterforDash(this, list, response.count - NEWS_IN_STRIP));
    }

    /** How many news a news strip shows before its "more" card. */
    private static final int NEWS_IN_STRIP = 10;

    /**
     * The first news of the reply, and the "more" card (newsId "-1") when the reply counts more.
     */
    private ArrayList<ArticlesListData> newsWithMore(ArticlesListResponse response) {
        // A reply of 12 news with count 30 keeps the first 10, and the "more" card makes 11 items.
        ArrayList<ArticlesListData> list = new ArrayList<>(response.data.subList(0, Math.min(NEWS_IN_STRIP, response.data.size())));
        if (response.count > list.size()) {
            ArticlesListData moreData = new ArticlesListData();
            moreData.newsId = "-1";
            moreData.newsTitle = translated("more", R.string.dash_more);
            list.add(moreData);
        }
        return list;
    }

    /**
     * One of the five video sub-category strips, each with its own adapter.
     */
    private void showVideoStrip(int stripId, String titleKey, int fallbackTitle, String obj) {
        // Every strip of this kind parses the same reply type; only its adapter differs.
        ArrayList<VideoSubCategoryData> list = new ArrayList<>(gson.fromJson(obj, VideoSubCategoryResponse.class).data);
        RecyclerView recyclerView = strip(stripId, titleKey, fallbackTitle, list.size());
        // The adapter is picked by stripId; any id not named here gets the plans adapter.
        if (stripId == R.id.strip_krushi_video) {
            recyclerView.setAdapter(new KrushiViewpagerAdapter(this, list));
        } else if (stripId == R.id.strip_pashupalan_video) {
            recyclerView.setAdapter(new PashupalanViewpagerAdapter(this, list));
        } else if (stripId == R.id.strip_bagayat_video) {
            recyclerView.setAdapter(new BagayatViewpagerAdapter(this, list));
        } else if (stripId == R.id.strip_sajivkheti_video) {
            recyclerView.setAdapter(new SajivKhetiViewpagerAdapter(this, list));
        } else {
            recyclerView.setAdapter(new YojanaoViewpagerAdapter(this, list));
        }
    }

    /**
     * The strip's list, shown with its translated title when it has items.
     */
    private RecyclerView strip(int stripId, String titleKey, int fallbackTitle, int size) {
        View strip = findViewById(stripId);
        ((TextView) strip.findViewById(R.id.tv_strip_title)).setText(translated(titleKey, fallbackTitle));
        RecyclerView recyclerView = strip.findViewById(R.id.rv_strip);
        // A new horizontal layout manager is set on each call, replacing the previous one when a
        // strip is filled again.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        // A strip with no items is removed from the layout.
        strip.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        return recyclerView;
    }

    /**
     * Shows the tiles stored in dashMenudata.
     */
    private void showMenu() {
        // With nothing stored, the empty string makes Gson return null, and the check below leaves
        // the tiles as they are.
        DashboardMenuListResponse response = gson.fromJson(SharedPreferencesDalvoVel.getString("dashMenudata", ""), DashboardMenuListResponse.class);
        if (response != null && response.data != null) {
            menuList.clear();
            menuList.addAll(response.data);
            // The adapter shares menuList, so notifying it is enough to redraw the tiles.
            dashboardMenuRVAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the app settings the other screens read, and offers the update when the server has a
     * newer version.
     */
    private void getVersionResponse(String obj) {
        AppUpdateData data = gson.fromJson(obj, AppUpdateResponse.class).data;
        SharedPreferencesDalvoVel.putInt("spleshscreentime", data.spleshscreentime);
        SharedPreferencesDalvoVel.putString("dedicatedImage", data.dedicatedImage);
        SharedPreferencesDalvoVel.putString("encodeKey", data.encodeKey);
        SharedPreferencesDalvoVel.putString("vectorKey", data.vectorKey);
        SharedPreferencesDalvoVel.putString("youtubeApiKey", data.youtubeApiKey);
        SharedPreferencesDalvoVel.putLong("bannerTime", data.bannerTime);
        SharedPreferencesDalvoVel.putString("bannerChangeOrNot", data.bannerChangeOrNot);
        SharedPreferencesDalvoVel.putString("sellExpireMonth", data.sellExpireMonth);
        // helpData is stored as JSON text for the screens that read helpdataTypeList.
        SharedPreferencesDalvoVel.putString("helpdataTypeList", gson.toJson(data.helpData));
        SharedPreferencesDalvoVel.putString("PhoneDirName", data.PhoneDirName);
        SharedPreferencesDalvoVel.putString("PhoneDirNumber", data.PhoneDirNumber);
        SharedPreferencesDalvoVel.putString("PhoneDirEmail", data.PhoneDirEmail);
        SharedPreferencesDalvoVel.putString("PhoneDirWebsite", data.PhoneDirWebsite);
        SharedPreferencesDalvoVel.putString("PhoneDirAddress", data.PhoneDirAddress);

        try {
            // The server's versionCode is trimmed and parsed; "42 " against a build code of 41
            // shows the dialog, and a non-number is only logged.
            if (Integer.parseInt(data.versionCode.trim()) > BuildConfig.VERSION_CODE) {
                dialogUpdate(data.newUpdateAvailableMessage);
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog("versionCode--" + e.getMessage());
        }
    }

    private void dialogUpdate(String message) {
        // The title and the upgrade button share the same fallback resource; "later" only closes
        // the dialog.
        new AlertDialog.Builder(this)
                .setTitle(translated("update_available", R.string.dash_update))
                .setMessage(message)
                .setPositiveButton(translated("upgrade_now", R.string.dash_update), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Opens this package's store page; if no app can open it, the
                            // exception is logged and the dialog simply closes.
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        } catch (Exception e) {
                            ShowLogToast.ShowLog(e.getMessage());
                        }
                    }
                })
                .setNegativeButton(translated("later", R.string.dash_later), null)
                .show();
    }

    /**
     * SettingActivity's language change: the server's code (1 en, 2 hi, 3 gu) becomes the stored
     * language, and the texts and lists are fetched again in it.
     */
    private void getLanguageResponse(String obj) {
        // Code 1 stores "en", position 1 and key 2; code 3 stores "gu", position 3 and key 0,
        // matching categoryId's key order.
        int languageCode = gson.fromJson(obj, LanguageResponse.class).data.languageCode;
        // An out-of-range code changes nothing and starts no fetch.
        if (languageCode < 1 || languageCode > 3) {
            return;
        }
        SharedPreferencesDalvoVel.putString("defaultLanguageID", new String[]{"en", "hi", "gu"}[languageCode - 1]);
        SharedPreferencesDalvoVel.putInt("defaultLanguagePosition", languageCode);
        SharedPreferencesDalvoVel.putInt("defaultLanguageKey", 3 - languageCode);
        // The locale is applied before the texts are fetched, and the texts are asked for from
        // page 0.
        MethodUtils.changeApplicationLanguage(mContext);
        getTranslatedStrings(0);
    }

    /**
     * Stores one page of texts; true while another page is asked for.
     */
    private boolean getTranslatedStringsResponse(String obj) {
        // The page's texts are stored before the running total is updated.
        TranslatedStringsResponse response = LoginActivity.storeTranslatedStrings(obj);
        translatedStored += response.data.size();
        // With count 250 and pages of 100, pages 0 and 1 each ask for the next, and page 2 brings
        // the total to 250 and ends the chain; an empty page also ends it early.
        if (response.data.size() > 0 && translatedStored < response.count) {
            getTranslatedStrings(translatedPageNo + 1);
            return true;
        }
        return false;
    }

    /**
     * The stored text of the key, or the given fallback while it has not come.
     */
    private String translated(String key, int fallback) {
        String text = SharedPreferencesDalvoVel.getString(key, "");
        // An empty stored text counts as missing and falls back to the resource.
        return TextUtils.isEmpty(text) ? getString(fallback) : text;
    }

    /**
     * The main menu: the profile, the settings (language and notifications), the plans and the
     * about-us screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        // The plans item keeps its title from the menu resource.
        menu.findItem(R.id.menu_profile).setTitle(translated("profile", R.string.dash_profile));
        menu.findItem(R.id.menu_settings).setTitle(translated("action_settings", R.string.action_settings));
        menu.findItem(R.id.menu_about_us).setTitle(translated("about_us", R.string.dash_about_us));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_profile) {
            // "0" shows the profile's up arrow.
            startActivity(new Intent(this, ProfileActivity.class).putExtra("profileFillorNot", "0"));
        } else if (id == R.id.menu_settings) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (id == R.id.menu_plans) {
            startActivity(new Intent(this, PlanListActivity.class));
        } else if (id == R.id.menu_about_us) {
            startActivity(new Intent(this, AboutUsActivity.class));
        } else {
            // Ids not handled here, including the up arrow, go to the superclass.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void setActionBar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Called again after a language change, so the title switches to the newly stored app
        // name.
        SpannableString s = new SpannableString(translated("app_name", R.string.app_name));
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The title is a span with the font applied over its whole length.
        actionBar.setTitle(s);
    }

    void initWidgets() {
        // All view lookups happen here, so it must run before setActionBar, showViews and showHint
        // use the fields.
        toolbar = findViewById(R.id.toolbar);
        rv_dashboard_menu = findViewById(R.id.rv_dashboard_menu);
        vp_free_video = findViewById(R.id.vp_free_video);
        fl_dash_hint = findViewById(R.id.fl_dash_hint);
        tv_dash_hint_ok = findViewById(R.id.tv_dash_hint_ok);
        ll_progressbar = findViewById(R.id.ll_progressbar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiverRegistered) {
            // The flag is cleared first, so a second destroy call does not unregister again.
            receiverRegistered = false;
            unregisterReceiver(dashboardReceiver);
        }
    }
}
