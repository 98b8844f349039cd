/*
 * Shows a paged list of news messages and a searchable category picker, both filled by
 * GetDataAsyncTask requests whose results return as broadcasts on the "com.dalvovel.messagelist"
 * action. onCreate binds the views and reads settings and labels from SharedPreferencesDalvoVel,
 * and onResume registers the receiver and calls showview to request the first page, attach the
 * scroll pager and refresh the categories. The receiver hands each result to getAsyncResult, which
 * routes it by request type to newslistResponse, appending to the list adapter, or to
 * epustakalayResponse, replacing the dialog's category list. The fields pageNo and fetchingData
 * are shared between the scroll listener and the response handlers, so that only one page request
 * is in flight at a time. Picking a category in the dialog opens NewsListActivity for it.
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

import com.dalvovel.adapter.KrushiSamacharCatagoryListRVAdapter;
import com.dalvovel.adapter.ViewMessageListRVAdapter;
import com.dalvovel.dto.AdvertiseListResponse;
import com.dalvovel.dto.ViewMessageListData;
import com.dalvovel.dto.ViewMessageListResponse;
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

/**
 * Implementing Utils and TranslatedStringsUtils lets the constants they declare, such as
 * _SERVER_ERROR and _NO_INTERNET_MESSAGE, be used below without qualification.
 */
public class MessageListActivity extends BaseActivity implements Utils,TranslatedStringsUtils {
    LinearLayout ll_progressbar,ll_nomessagefound,ll_nointernatefound,ll_slowinternet;
    LayoutRipple lr_retry,lr_slow_internet;
    RecyclerView rv_message_list;
    ViewMessageListRVAdapter viewMessageListRVAdapter;
    int count;
    /**
     * Backs the list adapter and grows by one page for each successful list response; its size
     * drives the scroll paging check in showview.
     */
    ArrayList<ViewMessageListData> viewMessageListData = new ArrayList<>();
    /**
     * Backs the category dialog's adapter and is replaced whole on each category response.
     */
    ArrayList<ViewMessageListData> viewMessageCatagaryListData = new ArrayList<>();
    String response = " ";
    int defaultlanguage;
    Toolbar toolbar;
    MenuItem menu_home;
    /**
     * Passed as the search argument to both the list and category requests that showview issues.
     */
    String searchkey = "";
    String msgCatagaryId;
    /**
     * Set to true when a page request is sent and cleared by getAsyncResult on any result, so
     * scroll events never send a second request while one is pending.
     */
    private boolean fetchingData;
    /**
     * Zero until the first page parses; showview sends its initial request only while it is still
     * zero, and each later request sends the current value.
     */
    private int pageNo;
    private int limit;
    String msgCatagaryName = "";
    CardView cv_search;
    KrushiSamacharCatagoryListRVAdapter krushiSamacharCatagoryListRVAdapter;
    ImageView iv_ad_view;
    RelativeLayout rl_google_ad;
    String acv;
    Dialog dialogOpenCatagory;
    CardView cv_open_dialog;
    TextView tv_select_category,tv_no_message,tv_search;
    String btn_all_bg_colorString,btn_all_text_colorString;
    AdvertiseListResponse advertiseListResponse;
    FrameLayout fl_newsCatagory_hint;
    /**
     * Guards registration, because unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered, and registering twice would deliver each result twice.
     */
    private boolean receiverRegistered = false;
    Context mContext;
    String nnn,selectCat,selectCatagoryString,searchHearString,no_message_foundString,bannerChangeOrNot;
    long bannertime;
    private boolean tourNewsSubcatogary=false;
    private boolean adSetornot=true;

    AdRequest adRequest;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_message_list);
        try {

        // Must run before any read below; the application context kept in mContext is what the
        // toasts use later.
        SharedPreferencesDalvoVel.init(mContext = getApplicationContext());
        msgCatagaryId = getIntent().getStringExtra("msgCategoryId");
        msgCatagaryName = getIntent().getStringExtra("news_catagory_name");

        bannertime = SharedPreferencesDalvoVel.getLong("bannerTime", 7000);
        defaultlanguage = SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3);
        tourNewsSubcatogary=SharedPreferencesDalvoVel.getBoolean("appTourkrushiNewsSubcatagory", false);
        bannerChangeOrNot = SharedPreferencesDalvoVel.getString("bannerChangeOrNot", "");
        acv = SharedPreferencesDalvoVel.getString("state", "");
        nnn = SharedPreferencesDalvoVel.getString("navigation_drawer_open", "");
        selectCat = SharedPreferencesDalvoVel.getString("select_category", "");
        selectCatagoryString = SharedPreferencesDalvoVel.getString("add_catagary", "");
        searchHearString = SharedPreferencesDalvoVel.getString("search_here", "");
        no_message_foundString = SharedPreferencesDalvoVel.getString("no_message_found", "");

            // Views and the list adapter are bound first, because showactionbar, setproperty,
            // onclick and the text and color setters below all use these fields.
            initItwidget();
        showactionbar();
        // Registers the receiver here, so the check in onResume finds the flag already set.
        addApi();
        setproperty();
        onclick();
        tv_search.setText(searchHearString);
        tv_select_category.setText(selectCatagoryString);
        tv_no_message.setText(no_message_foundString);

        btn_all_bg_colorString = SharedPreferencesDalvoVel.getString("btn_all_bg_color", "");
        btn_all_text_colorString = SharedPreferencesDalvoVel.getString("btn_all_text_color", "");
        // Color.parseColor throws IllegalArgumentException if the stored value is not a valid hex
        // color; the catch below then skips the remaining color lines.
        cv_open_dialog.setCardBackgroundColor(Color.parseColor("#"+btn_all_bg_colorString));
        tv_select_category.setTextColor(Color.parseColor("#"+btn_all_text_colorString));
        cv_search.setCardBackgroundColor(Color.parseColor("#"+btn_all_bg_colorString));
        tv_search.setTextColor(Color.parseColor("#"+btn_all_text_colorString));
        }catch (Exception e){
            ShowLogToast.ShowLog(e.getMessage());
        }
    }


    private void showactionbar() {
        // getSupportActionBar returns the toolbar bound in initItwidget, so initItwidget has to
        // run first.
        setSupportActionBar(toolbar);
      ActionBar actionBar =  getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        SpannableString s = new SpannableString(msgCatagaryName);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Update the action bar title with the TypefaceSpan instance
       actionBar.setTitle(s);
    }

    /**
     * Both the retry button and the slow-internet panel re-run showview, which resends whichever
     * requests their state allows.
     */
    private void onclick()
    {
        cv_open_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogpopup();
            }
        });

        cv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(MessageListActivity.this, SearchkrushiNewsActivity.class);
                startActivity(i);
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
     * Builds a new dialog on each open and stores its adapter in the field, so epustakalayResponse
     * notifies the adapter of the dialog opened last.
     */
    private void dialogpopup() {
        dialogOpenCatagory = new Dialog(this);
        dialogOpenCatagory.setCancelable(true);
        dialogOpenCatagory.setContentView(R.layout.dialog_catagory);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height set by the
        // content.
        dialogOpenCatagory.getWindow().setLayout(-1, -2);

        ListView rv_question_catagary = (ListView) dialogOpenCatagory.findViewById(R.id.rv_question_catagary);
        // This local shadows the activity's field of the same name; only the dialog's title is set
        // here.
        TextView tv_select_category  = (TextView) dialogOpenCatagory.findViewById(R.id.tv_select_category);
        ImageView iv_back = dialogOpenCatagory.findViewById(R.id.iv_back);
        SearchView searchView=dialogOpenCatagory.findViewById(R.id.searchView);
        tv_select_category.setText(selectCat);
        krushiSamacharCatagoryListRVAdapter = new KrushiSamacharCatagoryListRVAdapter(this, viewMessageCatagaryListData);
        rv_question_catagary.setAdapter(krushiSamacharCatagoryListRVAdapter);


        searchView.setQueryHint(searchHearString);
        searchView.setIconifiedByDefault(false);
        searchView.setSubmitButtonEnabled(true);

        // A submitted query asks for the category list filtered by it; the reply arrives through
        // the receiver, refills viewMessageCatagaryListData and notifies this dialog's adapter.
        // Returning false leaves the SearchView's default submit handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (new ConnectionDetector().isOnline()) {
                    ll_progressbar.setVisibility(View.VISIBLE);
                    GetDataAsyncTask getDataAsyncTask = new GetDataAsyncTask("viewSamacharCategoryList", "com.dalvovel.messagelist");
                    getDataAsyncTask.execute("1", query);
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
        // Setting this listener replaces the clear button's default action, so it clears the query
        // itself and asks for the unfiltered category list again with an empty search.
        ImageView searchClose = (ImageView) searchView.findViewById(R.id.search_close_btn);
             searchClose.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     searchView.setQuery("", false);
                     if (new ConnectionDetector().isOnline()) {
                         ll_progressbar.setVisibility(View.VISIBLE);
                         GetDataAsyncTask getDataAsyncTask = new GetDataAsyncTask("viewSamacharCategoryList", "com.dalvovel.messagelist");
                         getDataAsyncTask.execute("1", "");
                     } else {
                         ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                     }

                 }
             });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogOpenCatagory.dismiss();
            }
        });

        // Position i indexes viewMessageCatagaryListData, the same list this dialog's adapter
        // shows, so the id and title passed on match the tapped row.
        rv_question_catagary.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MessageListActivity.this, NewsListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("msgCategoryId",viewMessageCatagaryListData.get(i).msgId);
                intent.putExtra("news_catagory_name", viewMessageCatagaryListData.get(i).msgTittle);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                dialogOpenCatagory.dismiss();
            }
        });

        dialogOpenCatagory.show();
    }


    /**
     * A GridLayoutManager with one span lays rows out in a single column; since it extends
     * LinearLayoutManager, the casts in the scroll listeners succeed.
     */
    private void setproperty() {
        rv_message_list.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        rv_message_list.setLayoutManager(layoutManager);

        rv_message_list.setAdapter(viewMessageListRVAdapter);
    }

    /**
     * RECEIVER_NOT_EXPORTED limits the receiver to this app's broadcasts, and the action must
     * match the second argument given to each GetDataAsyncTask here.
     */
    private void registerMessageListReceiver() {
        ContextCompat.registerReceiver(this, messageListReceiver,
                new IntentFilter("com.dalvovel.messagelist"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Safe to call repeatedly, because the scroll listener setters below replace any listener set
     * before, and the first page is only requested while pageNo is zero.
     */
    private void showview() {
        ll_progressbar.setVisibility(new ConnectionDetector().isOnline() ? View.VISIBLE : View.GONE);
        if (!receiverRegistered) {
            registerMessageListReceiver();
            receiverRegistered = true;
        }
        // Once a page has parsed, a resume or retry sends no new first-page request and keeps the
        // loaded rows.
        if (pageNo == 0) {

            if (new ConnectionDetector().isOnline()) {
                ll_progressbar.setVisibility(View.VISIBLE);
                GetDataAsyncTask getDataAsyncTask = new GetDataAsyncTask("viewSamacharList", "com.dalvovel.messagelist");
                // Same argument order as the paging requests below; only the page number differs
                // between calls.
                getDataAsyncTask.execute("-1", "1", searchkey, String.valueOf(pageNo));
                fetchingData = true;
            } else {
                ll_nointernatefound.setVisibility(View.VISIBLE);
            }

        }
           // View.setOnScrollChangeListener exists from API 23; older devices use RecyclerView's
           // setOnScrollListener, which reacts only when the scroll state changes.
           if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                    rv_message_list.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) rv_message_list.getLayoutManager();
                            // The check below only pages while the row count is a nonzero multiple
                            // of ten, so a short last page ends loading; for example, 25 rows
                            // never trigger another request.
                            int pos = layoutManager.findLastVisibleItemPosition();
                            // Load the next page once 70% of the list is scrolled past
                            if (viewMessageListData.size() != 0 && viewMessageListData.size() % 10 == 0) {
                                // Integer division runs before the result is widened to float, so
                                // the percentage is always a whole number. With 20 rows, last
                                // visible position 13 gives 1300 / 20 = 65 and nothing loads,
                                // while position 14 gives 70 and requests the next page.
                                float percentage = pos * 100 / viewMessageListData.size();
                                if (percentage >= 70) {
                                    if (!fetchingData) {
                                        if (new ConnectionDetector().isOnline()) {
                                            GetDataAsyncTask getDataAsyncTask = new GetDataAsyncTask("viewSamacharList", "com.dalvovel.messagelist");
                                            getDataAsyncTask.execute("-1", "1", searchkey, String.valueOf(pageNo));
                                            // Set after the request is sent; getAsyncResult clears
                                            // it on whatever result comes back, so a failed page
                                            // can be requested again by scrolling.
                                            fetchingData = true;
                                        }
                                    }
                                }
                            }
                        }
                    });
                }else
                    {
                        rv_message_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);

                                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                int pos = layoutManager.findLastVisibleItemPosition();
                                // Same paging rule as the listener above: the row count must be a
                                // nonzero multiple of ten, with a whole-number percentage of at
                                // least 70.
                                if (viewMessageListData.size() != 0 && viewMessageListData.size() % 10 == 0) {
                                    float percentage = pos * 100 / viewMessageListData.size();
                                    if (percentage >= 70) {
                                        if (!fetchingData) {
                                            if (new ConnectionDetector().isOnline()) {
                                                GetDataAsyncTask getDataAsyncTask = new GetDataAsyncTask("viewSamacharList", "com.dalvovel.messagelist");
                                                getDataAsyncTask.execute("-1", "1", searchkey, String.valueOf(pageNo));
                                                fetchingData = true;
                                            }
                                        }
                                    }
                                }
                            }
                        });


                    }

        // The category list is refetched on every showview call whatever pageNo is, so each resume
        // or retry refreshes the dialog's data.
        if (new ConnectionDetector().isOnline()) {
                    ll_nointernatefound.setVisibility(View.GONE);
                    GetDataAsyncTask getDataAsyncTask = new GetDataAsyncTask("viewSamacharCategoryList","com.dalvovel.messagelist");
                    getDataAsyncTask.execute("1", searchkey);

        }else {
            ll_nointernatefound.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Only registers the receiver; the requests whose results it receives are sent in showview and
     * the dialog handlers.
     */
    public void addApi()
    {
        if (!receiverRegistered) {
            registerMessageListReceiver();
            receiverRegistered = true;
        }
    }
    /**
     * Only broadcasts whose broadcast_type is ASYNC_TASK are handled; other types and intents
     * without extras are ignored.
     */
    private BroadcastReceiver messageListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if(extras != null) {
                String bpe_type = extras.getString("broadcast_type");
                switch (bpe_type) {
                    case "ASYNC_TASK":
                        getAsyncResult(extras);
                        break;
                }
            }
        }
    };

    /**
     * Hides the progress bar and clears fetchingData before looking at the type, so every outcome,
     * errors included, allows the next page request.
     */
    void getAsyncResult(Bundle extras)
    {
        int status = extras.getInt("status_code_async");
        String message = extras.getString("message_async");
        String object = extras.getString("object_async");
        String type = extras.getString("type_async");
        ll_progressbar.setVisibility(View.GONE);
        fetchingData = false;
        switch (type)
        {
            // Status 1 parses the payload, 0 does nothing, 2 shows a server error toast, and any
            // other value shows the slow-internet panel, whose tap calls showview again.
            case "viewSamacharList":
                switch (status)
                {
                    case 1:
                        ll_slowinternet.setVisibility(View.GONE);
                        ll_nomessagefound.setVisibility(View.GONE);
                        newslistResponse(object, message);
                        break;

                    case 0:
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        break;
                }
                break;


            // Handled the same way as the list branch, but a status of 1 replaces the category
            // list instead of appending a page; results of any other type, such as
            // addWhatsappCall, match no case and are dropped.
            case "viewSamacharCategoryList":
                switch (status)
                {
                    case 1:
                        ll_slowinternet.setVisibility(View.GONE);
                        ll_nomessagefound.setVisibility(View.GONE);
                        epustakalayResponse(object, message);
                        break;

                    case 0:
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
     * A parse failure throws before the clear below, so the previous category list stays as it
     * was.
     */
    void epustakalayResponse(String jsonResponse, String msg) {
        try {
            Gson gson = new Gson();
            ViewMessageListResponse viewMessageListResponse = gson.fromJson(jsonResponse, ViewMessageListResponse.class);
            // Caches the raw category JSON under "epustakalay_data" before the list is changed.
            SharedPreferencesDalvoVel.putString("epustakalay_data",jsonResponse);
            viewMessageCatagaryListData.clear();
            viewMessageCatagaryListData.addAll(viewMessageListResponse.data);
            // The adapter exists only after dialogpopup has run once; before that the list is
            // filled without any notification.
            if (krushiSamacharCatagoryListRVAdapter != null) {
                krushiSamacharCatagoryListRVAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }
    /**
     * Appends one page and keeps the limit reported with the latest page.
     * pageNo advances only after a successful parse, so a failed page is requested again with the
     * same number.
     */
    void newslistResponse(String jsonResponse, String msg) {
        try {
            Gson gson = new Gson();
            ViewMessageListResponse viewMessageListResponse = gson.fromJson(jsonResponse, ViewMessageListResponse.class);
            // Caches only the most recent page's raw JSON under "krushi_news", overwriting the
            // page before it.
            SharedPreferencesDalvoVel.putString("krushi_news",jsonResponse);
            // Appends and never replaces, so rows from earlier pages stay in front of the new
            // ones.
            viewMessageListData.addAll(viewMessageListResponse.data);
            limit = viewMessageListResponse.limit;
            pageNo += 1;
            viewMessageListRVAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }
    /**
     * Offers a message action, a call action and cancel, each of which dismisses the dialog; the
     * labels come from stored translated strings.
     */
    private void dialogselectCall() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);
        dialog.getWindow().setLayout(-1,-2);
        LayoutRipple whatsapp_message = (LayoutRipple) dialog.findViewById(R.id.lr_message);
        LayoutRipple call = (LayoutRipple) dialog.findViewById(R.id.lr_call);
        LayoutRipple cancel = (LayoutRipple) dialog.findViewById(R.id.lr_cancel);
        TextView whatsapp = (TextView) dialog.findViewById(R.id.tv_whatsapp_message);
        TextView calling = (TextView) dialog.findViewById(R.id.tv_call);
        String whatsapp_messageString = SharedPreferencesDalvoVel.getString("whatsapp_message","");
        String callString = SharedPreferencesDalvoVel.getString("call","");
        whatsapp.setText(whatsapp_messageString);
        calling.setText(callString);

        whatsapp_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWhatsApp();
                dialog.dismiss();
            }
        });
        call.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the advertiser's number filled in, without
                // placing the call.
                callIntent.setData(Uri.parse("tel:"+advertiseListResponse.data.advertiseLink));
                startActivity(callIntent);

                if (new ConnectionDetector().isOnline()) {
                    GetDataAsyncTask getDataAsyncTask = new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.messagelist");
                    // Records the call with first argument "2", where openWhatsApp sends "1" for a
                    // message; getAsyncResult has no case for this type, so its reply changes
                    // nothing on screen.
                    getDataAsyncTask.execute("2", "5", advertiseListResponse.data.advertiseId);
                } else {
                    ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    public void openWhatsApp(){
        try {
            // The number gets a "91" prefix with no plus sign, the form the wa.me-style phone
            // parameter below takes.
            String smsNumber= "91"+advertiseListResponse.data.advertiseLink; //without '+'
            Intent sendIntent = new Intent("android.intent.action.VIEW");
            // Opens a WhatsApp send link for that number with a fixed prefilled text.
            sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone="+smsNumber+"&text="+"From : DalvoVel Video App"));
            startActivity(sendIntent);

            if (new ConnectionDetector().isOnline()) {
                GetDataAsyncTask getDataAsyncTask = new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.messagelist");
                getDataAsyncTask.execute("1", "5", advertiseListResponse.data.advertiseId);
            } else {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }


        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets every item in the menu to the given visibility, except the one passed in, which is
     * compared by reference and left unchanged.
     */
    private void setItemsVisibility(Menu menu, MenuItem exception, boolean visible) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item != exception) item.setVisible(visible);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.iteam_search, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);

        // The home item is shown here, and selecting it is handled in onOptionsItemSelected.
        menu_home = menu.findItem(R.id.menu_home);
        menu_home.setVisible(true);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_home:

                Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                // CLEAR_TOP closes any activities above an existing DashboardActivity, so home
                // goes back to it instead of adding a new copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initItwidget() {

        // The initialization callback is empty; the banner request below is sent without waiting
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });


        adView = findViewById(R.id.ad_view);
        // This local AdRequest shadows the field of the same name, which is never assigned here.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);



        // The listener only logs load success and failure; the other callbacks do nothing.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                ShowLogToast.ShowLog("Ad failed to loaded");

            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                ShowLogToast.ShowLog("Ad loaded");
            }

            @Override
            public void onAdOpened() {
            }
        });
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        rv_message_list = (RecyclerView) findViewById(R.id.rv_message_list);
        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar);
        ll_nomessagefound = (LinearLayout) findViewById(R.id.ll_nomessagefound);
        ll_nointernatefound = (LinearLayout) findViewById(R.id.ll_nointernatefound);
        lr_retry = (LayoutRipple) findViewById(R.id.lr_retry);
        ll_slowinternet = (LinearLayout) findViewById(R.id.ll_slowinternet);
        lr_slow_internet = (LayoutRipple) findViewById(R.id.lr_slow_internet);
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_select_category = (TextView) findViewById(R.id.tv_select_category);
        iv_ad_view = (ImageView) findViewById(R.id.iv_ad_view);
        rl_google_ad = (RelativeLayout)findViewById(R.id.rl_google_ad);
        fl_newsCatagory_hint = (FrameLayout) findViewById(R.id.fl_newsCatagory_hint);


        tv_no_message = (TextView) findViewById(R.id.tv_no_message);
        cv_open_dialog = (CardView) findViewById(R.id.cv_open_dialog);
        cv_search = (CardView) findViewById(R.id.cv_search);
        // The adapter keeps a reference to viewMessageListData, so the pages that newslistResponse
        // appends later show up after notifyDataSetChanged.
        viewMessageListRVAdapter = new ViewMessageListRVAdapter(this, viewMessageListData,count);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, so it finishes with the same reverse slide
        // animation as the back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);

    }
    @Override
    public void onResume() {
        // The banner is resumed before super.onResume, the reverse of onDestroy, which destroys it
        // before super.onDestroy.
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
        // The receiver is only unregistered in onDestroy, so it stays registered while the
        // activity is paused and still receives results.
        if (!receiverRegistered) {
            registerMessageListReceiver();
            receiverRegistered = true;
        }
        // Runs on every resume, which sends the first-page request if nothing has loaded yet and
        // always refreshes the categories.
        showview();
    }
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Unregisters only when the flag is set and then resets it, so unregisterReceiver never
        // runs for a receiver that is not registered.
        if (receiverRegistered) {
            unregisterReceiver(messageListReceiver);
            receiverRegistered = false;
        }
    }
}
