/*
 * Shows one e-pustakalay category as a paged list, plus a dialog for picking and searching
 * categories. onCreate reads stored labels and colours, binds the views, registers the reply
 * receiver and wires the clicks. Each onResume calls showview, which asks for the first list page
 * if none has arrived, attaches a scroll listener that asks for later pages, and reloads the
 * category list. Every GetDataAsyncTask reply comes back as a broadcast, and getAsyncResult routes
 * it by type to the parser that fills the list behind each adapter. The fields pageNo,
 * fetchingData and receiverRegistered hold the paging and receiver state that these methods share.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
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

import com.dalvovel.adapter.ViewePustakalayCatagoryListRVAdapter;
import com.dalvovel.adapter.ViewePustakalayListRVAdapter;
import com.dalvovel.dto.AdvertiseListResponse;
import com.dalvovel.dto.ViewMessageListData;
import com.dalvovel.dto.ViewMessageListResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.MethodUtils;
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

import java.util.ArrayList;

/**
 * Lists e-pustakalay entries page by page for one category, with a category-picker dialog and
 * search. All network replies come back through epustakalayReceiver.
 */
public class EpustakalayActivity extends BaseActivity implements Utils {
    /**
     * Set to the application context in onCreate and used for toasts and for
     * SharedPreferencesDalvoVel.init.
     */
    Context mContext;
    Toolbar toolbar;
    LinearLayout ll_progressbar, ll_nomessagefound, ll_nointernatefound, ll_slowinternet;
    LayoutRipple lr_retry, lr_slow_internet;  //lr_retry reloads the list
    CardView cv_open_dialog, cv_search;
    RecyclerView rv_news;
    ViewePustakalayListRVAdapter viewePustakalayListRVAdapter;
    ViewePustakalayCatagoryListRVAdapter ViewePustakalayCatagoryListRVAdapter;
    /**
     * Backs viewePustakalayListRVAdapter. List replies only append to it, so its size is both what
     * the user sees and the base of the scroll trigger in showview.
     */
    ArrayList<ViewMessageListData> viewMessageListData = new ArrayList<>();
    /**
     * Backs the category dialog's adapter. Each category reply empties it and refills it, and item
     * clicks index into it by position.
     */
    ArrayList<ViewMessageListData> viewMessageCatagoryListData = new ArrayList<>();
    Dialog dialogOpenCatagory;
    /**
     * Number of list pages parsed so far, raised only by epustakalayResponse. While it is 0,
     * showview may send a first-page request, and later scroll requests send it as the page
     * argument.
     */
    private int pageNo;
    int count;
    /**
     * True while a list request is outstanding. It also stays true after an empty reply (status 0)
     * to a non-empty list, which keeps scroll loads from firing again.
     */
    private boolean fetchingData;
    private AdView adView;
    RelativeLayout rl_google_ad;
    AdRequest adRequest;

    /**
     * Read in onCreate from the "bannerTime" preference, with 7000 as the fallback.
     */
    long bannertime;
    /**
     * Page size reported by the last list reply.
     */
    int limit;
    /**
     * The colour strings are stored without the leading '#', which onCreate adds before parsing.
     * The label strings are shown as stored.
     */
    String msgCatagoryId, selectCat, selectCatagoryString, epustakalayTitle = "", searchkey = "",
            searchHearString, no_message_foundString, btn_all_bg_colorString, btn_all_text_colorString,bannerChangeOrNot;
    TextView tv_search, tv_no_message, tv_select_category;
    String response = " ";
    MenuItem menu_home;
    int defaultlanguage;
    FrameLayout fl_pustakalayCatagory_hint;
    ImageView iv_ad_view;
    AdvertiseListResponse advertiseListResponse;   //holds the advertise link and id used for call and WhatsApp
    private boolean receiverRegistered = false; //whether the broadcast receiver is registered
    /**
     * Read from the "appTourEpustakalaySubCatogary" preference in onCreate.
     */
    private boolean tourePustakalaySubcatogary = false;
    private boolean adSetornot = true;
    /**
     * Handles only bundles whose "broadcast_type" is "ASYNC_TASK" and passes them to
     * getAsyncResult. A null bundle and any other type are ignored.
     */
    private BroadcastReceiver epustakalayReceiver = new BroadcastReceiver() {
        public void onReceive(Context contex, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                switch (bundle.getString("broadcast_type")) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);
                        break;
                }
            }
        }

    };

    /**
     * The whole setup runs inside one try. If a step throws, for example Color.parseColor on a
     * stored value that is not a hex colour, the message is logged and every later step is
     * skipped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(EpustakalayActivity.this);
        setContentView(R.layout.activity_epustakalay);
        try {
            mContext = EpustakalayActivity.this.getApplicationContext();
            // This must run before any SharedPreferencesDalvoVel read below.
            SharedPreferencesDalvoVel.init(mContext);

            // The completion listener is empty, and the ad request below is sent without waiting
            // for initialization to finish.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            adView = (AdView) findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // Only load success and load failure are logged. The other callbacks do nothing.
            adView.setAdListener(new AdListener() {
                   @Override
                   public void onAdLoaded() {
                       // Code to be executed when an ad finishes loading.
                       ShowLogToast.ShowLog("Ad loaded");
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
                   public void onAdClicked() {
                       // Code to be executed when the user clicks on an ad.
                   }
                   @Override
                   public void onAdClosed() {
                       // Code to be executed when the user is about to return
                       // to the app after tapping on an ad.
                   }
                   @Override
                   public void onAdLeftApplication() {
                   }
               });

            bannertime = SharedPreferencesDalvoVel.getLong("bannerTime", 7000L);
            defaultlanguage = SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3);
            msgCatagoryId = getIntent().getStringExtra("msgCategoryId");
            epustakalayTitle = getIntent().getStringExtra("epustakalay_catagory_name");
            tourePustakalaySubcatogary = SharedPreferencesDalvoVel.getBoolean("appTourEpustakalaySubCatogary", false);
            bannerChangeOrNot = SharedPreferencesDalvoVel.getString("bannerChangeOrNot", "");
            selectCat = SharedPreferencesDalvoVel.getString("select_category", "");
            selectCatagoryString = SharedPreferencesDalvoVel.getString("add_catagary", "");
            searchHearString = SharedPreferencesDalvoVel.getString("search_here", "");
            no_message_foundString = SharedPreferencesDalvoVel.getString("no_message_found", "");
            btn_all_bg_colorString = SharedPreferencesDalvoVel.getString("btn_all_bg_color", "");
            btn_all_text_colorString = SharedPreferencesDalvoVel.getString("btn_all_text_color", "");
            // initItwidget has to run first because the steps after it use the fields it sets.
            // setproperty attaches the adapter that initItwidget builds, and addApi registers the
            // receiver before any request can reply.
            initItwidget();
            showactionbar();
            addApi();
            setproperty();
            onclick();
            //set data based on language vise
            cv_open_dialog.setCardBackgroundColor(Color.parseColor("#" + btn_all_bg_colorString));
            tv_select_category.setTextColor(Color.parseColor("#" + btn_all_text_colorString));
            cv_search.setCardBackgroundColor(Color.parseColor("#" + btn_all_bg_colorString));
            tv_search.setTextColor(Color.parseColor("#" + btn_all_text_colorString));
            tv_search.setText(searchHearString);
            tv_select_category.setText(selectCatagoryString);
            tv_no_message.setText(no_message_foundString);

        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }

    }

    /**
     * Has to run after initItwidget, because setSupportActionBar needs the toolbar field. The
     * title comes from the intent extra read in onCreate, and it is wrapped in a TypefaceSpan that
     * covers every character.
     */
    private void showactionbar() {
        //set up the toolbar as action bar with the category title
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        final SpannableString s = new SpannableString(epustakalayTitle);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
    }

    /**
     * Retry and the slow-internet panel both re-run showview. That resends the first-page request
     * only while pageNo is still 0 and no list request is pending, but it always reloads the
     * categories.
     */
    private void onclick() {
        cv_open_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCatagory();
            }
        });
        cv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search opens a separate activity and does not filter this list.
                Intent intent = new Intent(EpustakalayActivity.this, SearchEpustakalayActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);

            }
        });

        lr_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showview();
            }
        });
        ll_slowinternet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showview();
            }
        });

    }

    /**
     * Builds a new dialog on every open, with a new adapter over the shared category list. A
     * search submit or a clear re-queries the server, and picking a row opens that category's
     * screen.
     */
    private void dialogCatagory() {
        dialogOpenCatagory = new Dialog(EpustakalayActivity.this);
        dialogOpenCatagory.setCancelable(true);
        dialogOpenCatagory.setContentView(R.layout.dialog_catagory);
        dialogOpenCatagory.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView rv_question_catagary = (ListView) dialogOpenCatagory.findViewById(R.id.rv_question_catagary);
        TextView tv_select_category = (TextView) dialogOpenCatagory.findViewById(R.id.tv_select_category);
        ImageView iv_back = (ImageView) dialogOpenCatagory.findViewById(R.id.iv_back);
        SearchView searchView = (SearchView) dialogOpenCatagory.findViewById(R.id.searchView);
        tv_select_category.setText(selectCat);
        // The adapter is kept in a field so that epustakalayCatagoryResponse can notify it when a
        // category reply refills the shared list.
        rv_question_catagary.setAdapter(ViewePustakalayCatagoryListRVAdapter = new ViewePustakalayCatagoryListRVAdapter(EpustakalayActivity.this, viewMessageCatagoryListData));
        searchView.setQueryHint(searchHearString);
        searchView.setIconifiedByDefault(false);
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (new ConnectionDetector().isOnline()) {
                    ll_progressbar.setVisibility(View.VISIBLE);
                    // The query is sent with "2" as the first argument, the same form showview
                    // uses with an empty query. The reply arrives through the receiver as type
                    // viewEPustakalayCategoryList.
                    new GetDataAsyncTask("viewEPustakalayCategoryList", "com.dalvovel.epustakalay").execute("2", query);
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
                // Returning false leaves SearchView to apply its own submit behaviour after the
                // request is sent.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        // Replacing the close button's listener removes its default clear, which is why the query
        // is emptied by hand before the unfiltered list is requested again.
        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Clear query
                searchView.setQuery("", false);
                if (new ConnectionDetector().isOnline()) {
                    ll_progressbar.setVisibility(View.VISIBLE);
                    new GetDataAsyncTask("viewEPustakalayCategoryList", "com.dalvovel.epustakalay").execute("2", "");
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOpenCatagory.dismiss();
            }
        });
        rv_question_catagary.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(EpustakalayActivity.this, EpustakalayCatagoryListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The position indexes the shared category list, so the id and name passed on are
                // those of the row as shown after the latest reply.
                intent.putExtra("msgCategoryId", viewMessageCatagoryListData.get(position).msgId);
                intent.putExtra("epustakalay_catagory_name", viewMessageCatagoryListData.get(position).msgTittle);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                dialogOpenCatagory.dismiss();
            }
        });
        dialogOpenCatagory.show();
    }

    /**
     * A GridLayoutManager with one span is a LinearLayoutManager subclass, which is what lets both
     * scroll listeners in showview cast it to LinearLayoutManager.
     */
    private void setproperty() {
        rv_news.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rv_news.setLayoutManager(gridLayoutManager);
        rv_news.setAdapter(viewePustakalayListRVAdapter);
    }

    private void registerCategoryReceiver() {
        // The action string is the one every GetDataAsyncTask in this class is built with. Because
        // the receiver is not exported, only broadcasts from this app are delivered.
        ContextCompat.registerReceiver(this, epustakalayReceiver, new IntentFilter("com.dalvovel.epustakalay"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * The first-page request goes out with page "0" and only when no page has been parsed and none
     * is pending, so repeated calls do not duplicate it. Each call sets a new scroll listener in
     * place of the previous one and requests the category list again.
     */
    private void showview() {
        ll_progressbar.setVisibility(View.VISIBLE);
        if (!receiverRegistered) {
            registerCategoryReceiver();
            receiverRegistered = true;
        }

        if (pageNo == 0 && !fetchingData) {
            if (new ConnectionDetector().isOnline()) {
                ll_progressbar.setVisibility(View.VISIBLE);
                // fetchingData is set right after the request is sent, so a scroll event that
                // arrives before the reply cannot send a second request.
                new GetDataAsyncTask("viewEPustakalayList", "com.dalvovel.epustakalay").execute("-1", "1", searchkey, "0");
                fetchingData = true;
            } else {
                ll_nointernatefound.setVisibility(View.VISIBLE);// show the no internate found page
            }
        }
        // On API 23 and above the View-level scroll callback is used, which fires on every scroll
        // offset. Older versions check only when the scroll state changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rv_news.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rv_news
                            .getLayoutManager();
                    int lastVPosition = layoutManager
                            .findLastVisibleItemPosition();

                    int loadMoreFromPos = viewMessageListData
                            .size();
                    // Paging goes on only while the list size is a non-zero multiple of 10. The
                    // trigger is the integer percentage of the last visible position over the
                    // list size. With 20 rows, position 14 gives 1400/20 = 70 and fetches, while
                    // position 13 gives 65 and waits.
                    if (loadMoreFromPos != 0 && loadMoreFromPos % 10 == 0) {
                        if ((lastVPosition * 100) / loadMoreFromPos >= 70) {
                            if (!fetchingData) {
                                if (new ConnectionDetector().isOnline()) {
                                    // The page argument is pageNo. For example, after the first
                                    // reply pageNo is 1, so the next request asks for page "1".
                                    new GetDataAsyncTask("viewEPustakalayList", "com.dalvovel.epustakalay").execute("-1", "1", searchkey, String.valueOf(pageNo));
                                    fetchingData = true;
                                }
                            }
                        }

                    }
                }
            });
        } else {
            rv_news.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                            .getLayoutManager();
                    int lastVPosition = layoutManager
                            .findLastVisibleItemPosition();
                    int loadMoreFromPos = viewMessageListData.size();
                    // This is the same gate as the API 23 branch: the list size is a non-zero
                    // multiple of 10, the position ratio is at least 70, and no request is
                    // pending.
                    if (loadMoreFromPos != 0 && loadMoreFromPos % 10 == 0) {
                        if ((lastVPosition * 100) / loadMoreFromPos >= 70) {
                            if (!fetchingData) {
                                if (new ConnectionDetector().isOnline()) {
                                    new GetDataAsyncTask("viewEPustakalayList", "com.dalvovel.epustakalay").execute("-1", "1", searchkey, String.valueOf(pageNo));
                                    fetchingData = true;
                                }
                            }

                        }
                    }
                }
            });
        }
        // This runs on every showview call, including each onResume, so the category list is
        // refreshed every time the screen comes back.
        if (new ConnectionDetector().isOnline()) {
            new GetDataAsyncTask("viewEPustakalayCategoryList", "com.dalvovel.epustakalay").execute("2", "");
        } else {
            ll_nointernatefound.setVisibility(View.VISIBLE);// show the no internate found page
        }
    }

    /**
     * Registers the receiver once and uses receiverRegistered so that onResume and showview do not
     * register it again.
     */
    public void addApi() {
        if (!receiverRegistered) {
            registerCategoryReceiver();
            receiverRegistered = true;
        }
    }

    /**
     * Hides the progress view for every reply, then branches on the reply type. Status 1 parses
     * the reply, 2 shows a server-error toast, 0 does nothing for categories, and any other code
     * shows the slow-internet panel. Reply types not listed here, such as addWhatsappCall, only
     * hide the progress view.
     */
    void getAsyncResult(Bundle bundle) {
        int status_code = bundle.getInt("status_code_async");
        String result = bundle.getString("message_async");
        String object = bundle.getString("object_async");
        String typeAsync = bundle.getString("type_async");
        ll_progressbar.setVisibility(View.GONE);
        switch (typeAsync) {
            case "viewEPustakalayCategoryList":
                switch (status_code) {
                    case 0:
                        break;
                    case 1:
                        ll_slowinternet.setVisibility(View.GONE);
                        ll_nomessagefound.setVisibility(View.GONE);
                        epustakalayCatagoryResponse(object, result);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case "viewEPustakalayList":
                // Only a list reply clears the flag, so the next list page can be requested.
                fetchingData = false;
                switch (status_code) {
                    case 0:
                        // With an empty list, fetchingData stays false, so retry or the next
                        // onResume can still request the first page.
                        if (!viewMessageListData.isEmpty()) {
                            // no further pages, so scroll-triggered loads stay off
                            fetchingData = true;
                        }
                        break;
                    case 1:
                        ll_nointernatefound.setVisibility(View.GONE);
                        ll_slowinternet.setVisibility(View.GONE);
                        ll_nomessagefound.setVisibility(View.GONE);
                        epustakalayResponse(object, result);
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
     * Parses the reply and caches the raw JSON under "epustakalay_data", the same key that list
     * replies use, so whichever reply arrives last is the one kept. If data is null, addAll throws
     * after the clear, the list is left empty and the exception is logged. The adapter is null
     * until the dialog has been opened once.
     */
    void epustakalayCatagoryResponse(String object, String result) {
            try {
                ViewMessageListResponse viewMessageListResponse = new Gson().fromJson(object, ViewMessageListResponse.class);
                SharedPreferencesDalvoVel.putString("epustakalay_data", object);
                viewMessageCatagoryListData.clear();
                viewMessageCatagoryListData.addAll(viewMessageListResponse.data);
                if (ViewePustakalayCatagoryListRVAdapter != null) {
                    ViewePustakalayCatagoryListRVAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                ShowLogToast.ShowLog(e.getMessage());
            }
        }

    /**
     * Appends the parsed rows, stores the page size and raises pageNo only after the adapter is
     * notified. A parse failure leaves pageNo unchanged, so the same page is asked for again. For
     * example, two good replies of 10 rows leave 20 rows and pageNo at 2.
     */
    void epustakalayResponse(String object, String result) {
            try {
                ViewMessageListResponse viewMessageListResponse = new Gson().fromJson(object, ViewMessageListResponse.class);
                SharedPreferencesDalvoVel.putString("epustakalay_data", object);
                viewMessageListData.addAll(viewMessageListResponse.data);
                limit = viewMessageListResponse.limit;
                viewePustakalayListRVAdapter.notifyDataSetChanged();
                pageNo++;
            } catch (Exception e) {
                ShowLogToast.ShowLog(e.getMessage());
            }
        }
    /**
     * Offers a message action and a call action for the advertiser in advertiseListResponse, which
     * must be set before either is tapped. Each action opens an outside app and then reports the
     * contact with addWhatsappCall. The first argument is "2" for a call and "1" from
     * openWhatsApp.
     */
    private void dialogpopup() {
        final Dialog dialog = new Dialog(EpustakalayActivity.this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutRipple lr_message = (LayoutRipple) dialog.findViewById(R.id.lr_message);
        LayoutRipple lr_call = (LayoutRipple) dialog.findViewById(R.id.lr_call);
        LayoutRipple lr_cancel = (LayoutRipple) dialog.findViewById(R.id.lr_cancel);
        TextView tv_whatsapp_message = (TextView) dialog.findViewById(R.id.tv_whatsapp_message);
        TextView tv_call = (TextView) dialog.findViewById(R.id.tv_call);
        // The button labels come from preferences, with an empty string as the default.
        String whatsapp_message = SharedPreferencesDalvoVel.getString("whatsapp_message", "");
        String call = SharedPreferencesDalvoVel.getString("call", "");
        tv_whatsapp_message.setText(whatsapp_message);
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
                // ACTION_DIAL only fills in the dialer and does not place the call. The report is
                // sent after the dialer has been started.
                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse("tel:" + advertiseListResponse.data.advertiseLink));
                startActivity(i);
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.epustakalay").execute("2", "5", advertiseListResponse.data.advertiseId);
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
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
   //open whatsapp api
    public void openWhatsApp() {
        // Any exception is caught and printed, for example no app to handle the view intent or a
        // null advertiseListResponse. The report below comes after startActivity, so a failed
        // launch sends no report.
        try {
            // number with country code, without + sign or leading zeros
            String toNumber = "91" + advertiseListResponse.data.advertiseLink;

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + toNumber + "&text=From : DalvoVel Video App"));

            startActivity(intent);
            if (new ConnectionDetector().isOnline()) {
                new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.epustakalay").execute("1", "5", advertiseListResponse.data.advertiseId);
            } else {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setItemsVisibility
            (Menu
                     menu, MenuItem
                     exception,
             boolean visible) {
        // Items are compared by reference, so only the exact exception instance keeps its
        // visibility.
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            if (item != exception) {
                item.setVisible(visible);
            }
        }
    }

    /**
     * The home item is forced visible on every menu build. The search item is only looked up.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.iteam_search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        menu_home = menu.findItem(R.id.menu_home);
        menu_home.setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //This is the home option
        if (item.getItemId() == R.id.menu_home) {
            Intent i = new Intent(getApplicationContext(), DashboardActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Must run after setContentView. The list adapter wraps the shared viewMessageListData, so
     * later appends show once it is notified, and count is still 0 here because nothing assigns
     * it.
     */
    private void initItwidget() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        rv_news = (RecyclerView) findViewById(R.id.rv_news);
        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar);
        ll_nomessagefound = (LinearLayout) findViewById(R.id.ll_nomessagefound);
        ll_nointernatefound = (LinearLayout) findViewById(R.id.ll_nointernatefound);
        lr_retry = (LayoutRipple) findViewById(R.id.lr_retry);
        cv_open_dialog = (CardView) findViewById(R.id.cv_open_dialog);
        cv_search = (CardView) findViewById(R.id.cv_search);
        ll_slowinternet = (LinearLayout) findViewById(R.id.ll_slowinternet);
        lr_slow_internet = (LayoutRipple) findViewById(R.id.lr_slow_internet);
        iv_ad_view = (ImageView) findViewById(R.id.iv_ad_view);
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_no_message = (TextView) findViewById(R.id.tv_no_message);
        tv_select_category = (TextView) findViewById(R.id.tv_select_category);
        rl_google_ad = (RelativeLayout) findViewById(R.id.rl_google_ad);
        fl_pustakalayCatagory_hint = (FrameLayout) findViewById(R.id.fl_pustakalayCatagory_hint);
        viewePustakalayListRVAdapter = new ViewePustakalayListRVAdapter(EpustakalayActivity.this, viewMessageListData, count);
    }

    /**
     * Up behaves like back: the activity finishes with the reverse slide.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * finish is called directly in place of super, so the custom exit animation is always the one
     * applied.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    /**
     * The receiver is registered before showview sends any request, so no reply is lost. Because
     * showview runs on every resume, returning from search or from a category screen reloads the
     * categories, while the first list page is re-requested only while none has been parsed.
     */
    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
        if (!receiverRegistered) {
            registerCategoryReceiver();
            receiverRegistered = true;
        }
        showview();
    }

    /**
     * receiverRegistered keeps the unregister paired with the single registration, since
     * unregisterReceiver throws for a receiver that is not registered. The receiver stays
     * registered through pauses, so replies that arrive while the screen is in the background
     * still update the lists.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        if (receiverRegistered) {
            unregisterReceiver(epustakalayReceiver);
            receiverRegistered = false;
        }
    }
    /**
     * Only the ad is paused, and any requests already in flight still deliver to the receiver.
     */
    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

}
