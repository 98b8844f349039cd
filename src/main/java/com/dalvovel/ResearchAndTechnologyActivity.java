/*
 * Shows a two-column grid of articles fetched in the background, with a search box and an ad area.
 * onCreate reads stored settings, binds views, wires the adapter to the shared articlesListData
 * list and registers the broadcast receiver. onResume then calls showview, which starts
 * GetDataAsyncTask with page "1" and the current searchkey. Each result broadcast goes through the
 * receiver to getAsyncResult, which picks a status panel and, on success, has
 * researchTechnologylistResponse refill the list and refresh the grid. Submitting a search or
 * tapping the search close button reruns the same fetch with a new key, and onDestroy unregisters
 * the receiver when receiverRegistered says it is registered.
 */
package com.dalvovel;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.ResearchTechnoActivityRVAdapter;
import com.dalvovel.dto.AdvertiseListResponse;
import com.dalvovel.dto.ArticlesListData;
import com.dalvovel.dto.ArticlesListResponse;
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
 * Lists research and technology articles in a two-column grid. Results of GetDataAsyncTask come
 * back as a broadcast on "com.dalvovel.newslistreligion", so the receiver must be registered
 * before any fetch starts.
 */
public class ResearchAndTechnologyActivity extends BaseActivity implements Utils {

    /**
     * Backing list for the grid. It is only ever cleared and refilled, never reassigned, so it
     * stays the same object that was handed to the adapter.
     */
    ArrayList<ArticlesListData> articlesListData = new ArrayList<>();
    ResearchTechnoActivityRVAdapter hitechAgriActivityRVAdapter;
    LayoutRipple lr_slow_internet, lr_retry;
    long bannertime;
    private String bannerChangeOrNot;
    Context mContext;
    /**
     * Created in the constructor so it exists before any lifecycle method registers it.
     */
    private BroadcastReceiver researchListReceiver;
    Toolbar toolbar;
    RecyclerView rv_research_technology;
    LinearLayout ll_progressbar, ll_nonewsfound, ll_nointernatefound, ll_slowinternet;
    /**
     * Lets addApi, showview and onResume register at most once, and lets onDestroy unregister only
     * a registered receiver, since unregistering one that is not registered throws
     * IllegalArgumentException.
     */
    private boolean receiverRegistered = false;
    private boolean adSetornot = true;
    private String response = " ";
    /**
     * Sent with every fetch; empty asks for the unfiltered list. It keeps the last submitted
     * query, so a refetch on resume or retry reuses that query.
     */
    private String searchkey = "";
    private AdView adView;
    AdRequest adRequest;
    String no_news_foundString;
    boolean activityPaused = false;
    /**
     * defaultlanguage selects which ad container is shown. Nothing in this class assigns count, so
     * it stays 0.
     */
    int defaultlanguage, count;
    ImageView iv_ad_view;
    RelativeLayout rl_google_ad;
    TextView tv_no_news_found;

    /**
     * Source of the number used by the dial and message actions, read from data.advertiseLink.
     */
    AdvertiseListResponse advertiseListResponse;

    public ResearchAndTechnologyActivity() {
        researchListReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                Bundle bundle = intent.getExtras();

                // Intents with no extras or no "broadcast_type" are ignored, and any type other
                // than "ASYNC_TASK" passes through the switch with no effect.
                if (bundle != null && bundle.getString("broadcast_type") != null) {
                    switch (bundle.getString("broadcast_type")) {

                        case "ASYNC_TASK":

                            getAsyncResult(bundle);

                            break;
                    }
                }

            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_research_technology);

        // Every setup step runs inside this try, so an exception in any step is logged and the
        // steps after it are skipped.
        try {
            // The application context is stored in mContext and used to initialise preferences
            // before any read below. Missing keys fall back to 7000, language position 3 and empty
            // strings.
            SharedPreferencesDalvoVel.init(mContext = getApplicationContext());
            bannertime = SharedPreferencesDalvoVel.getLong("bannerTime", 7000);
            defaultlanguage = SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3);
            bannerChangeOrNot = SharedPreferencesDalvoVel.getString("bannerChangeOrNot", "");
            no_news_foundString = SharedPreferencesDalvoVel.getString("no_news_found", "");

            // Initialisation runs asynchronously and its completion callback does nothing; the
            // banner load below does not wait for it.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            adView = (AdView) findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    ShowLogToast.ShowLog("Ad loaded");

                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    ShowLogToast.ShowLog("Ad failed to loaded");

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {

                }
            });

            // Views must be bound before the adapter, click listeners and action bar use them, so
            // this order is required.
            initItwidget();
            setproperty();
            onclick();

            showactionbar();
            // Only registers the receiver; the first fetch starts from onResume through showview.
            addApi();

            tv_no_news_found.setText(no_news_foundString);

            // Position 1 shows the ads SDK banner container and hides the image ad view. Every
            // other position, including the default 3, does the reverse.
            if (defaultlanguage == 1) {
                iv_ad_view.setVisibility(View.GONE);
                rl_google_ad.setVisibility(View.VISIBLE);
            } else {
                iv_ad_view.setVisibility(View.VISIBLE);
                rl_google_ad.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }

    }

    private void showactionbar() {

        setSupportActionBar(toolbar);
        ActionBar ab_notification = getSupportActionBar();
        ab_notification.setDisplayHomeAsUpEnabled(true);
        SpannableString s = new SpannableString(getResources().getString(R.string.news_rec_tech));
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ab_notification.setTitle(s);

    }

    /**
     * Both the retry button and the slow-internet panel rerun the full fetch through showview.
     */
    private void onclick() {
        lr_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showview();
            }
        });
        ll_slowinternet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showview();
            }
        });

    }

    private void setproperty() {

        // Built with the same articlesListData instance that researchTechnologylistResponse later
        // refills in place, and with count still 0.
        hitechAgriActivityRVAdapter = new ResearchTechnoActivityRVAdapter(ResearchAndTechnologyActivity.this, articlesListData, count);
        rv_research_technology.setHasFixedSize(true);
        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rv_research_technology.setLayoutManager(layoutManager);
        rv_research_technology.setAdapter(hitechAgriActivityRVAdapter);

    }

    /**
     * Shows the progress panel and makes sure the receiver is registered. It then fetches page "1"
     * with the current searchkey when online, or shows the no-internet panel when offline.
     */
    private void showview() {

        ll_progressbar.setVisibility(View.VISIBLE);
        // Registration has to come before the request, so the result broadcast can reach this
        // receiver.
        if (!receiverRegistered) {
            // Checking Receiver is not Registered
            ContextCompat.registerReceiver(this, researchListReceiver, new IntentFilter(
                    "com.dalvovel.newslistreligion"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
            // Registering Receiver
        }

        ConnectionDetector cd = new ConnectionDetector(

        );
        if (cd.isOnline()) {
            // Calling Service when Internet is On
            new GetDataAsyncTask("researchAndTechnologyList", "com.dalvovel.newslistreligion")
                    .execute("1", searchkey);
        } else {
            ll_nointernatefound.setVisibility(View.VISIBLE);

        }

    }

    public void addApi() {
        // The receiver is not exported, so other apps cannot deliver broadcasts to it, and it
        // matches only the action passed to GetDataAsyncTask here.
        if (!receiverRegistered) {
            // Checking Receiver is not Registered
            ContextCompat.registerReceiver(this, researchListReceiver, new IntentFilter(
                    "com.dalvovel.newslistreligion"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
            // Registering Receiver
        }

    }

    /**
     * Routes a finished request by type_async and status_code_async, after hiding the progress
     * panel for every result. Status 1 hides the no-internet, slow-internet and no-news panels and
     * renders the JSON. Status 0 shows no-news, 2 shows a server-error toast, and any other code,
     * such as 3, shows slow-internet. Only status 1 hides panels, so for other codes a panel shown
     * earlier stays visible.
     */
    void getAsyncResult(Bundle bundleAsync) {
        int status_code_async = bundleAsync.getInt("status_code_async");
        String message_async = bundleAsync.getString("message_async");
        String object_async = bundleAsync.getString("object_async");
        String type_async = bundleAsync.getString("type_async");
        ll_progressbar.setVisibility(View.GONE);
        // Results of any other request type fall through without effect.
        switch (type_async) {

            case "researchAndTechnologyList":
                switch (status_code_async) {

                    case 1:
                        ll_nointernatefound.setVisibility(View.GONE);
                        ll_slowinternet.setVisibility(View.GONE);
                        ll_nonewsfound.setVisibility(View.GONE);
                        researchTechnologylistResponse(object_async, message_async);
                        break;

                    case 0:
                        ll_nonewsfound.setVisibility(View.VISIBLE);
                        break;

                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);

                        break;
                    default:
                        ll_slowinternet.setVisibility(View.VISIBLE);
                }
                break;

        }
    }

    /**
     * Parses the JSON with Gson, then replaces the list contents in place and refreshes the whole
     * grid. If parsing throws, or data is null so that addAll throws, the exception is logged. In
     * the null case the list has already been emptied.
     */
    void researchTechnologylistResponse(String object_async, String message_async) {

        try {
            Gson gson = new Gson();
            ArticlesListResponse listResponse = gson.fromJson(object_async, ArticlesListResponse.class);
            // The raw response is cached before the list changes, so it is saved even if a later
            // step throws.
            SharedPreferencesDalvoVel.putString("research_technology_data", object_async);
            articlesListData.clear();
            articlesListData.addAll(listResponse.data);
            hitechAgriActivityRVAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }

    }

    /**
     * Dialog offering message, call or cancel. Its labels come from the preferences
     * "whatsapp_message" and "call", which are empty when unset, and each action dismisses the
     * dialog.
     */
    private void dialogselectCall() {

        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);

        // Full width, with height fitting the content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        LayoutRipple lr_message = (LayoutRipple) dialog.findViewById(R.id.lr_message);
        LayoutRipple lr_call = (LayoutRipple) dialog.findViewById(R.id.lr_call);
        LayoutRipple lr_cancel = (LayoutRipple) dialog.findViewById(R.id.lr_cancel);

        TextView tv_whatsapp_message = (TextView) dialog.findViewById(R.id.tv_whatsapp_message);
        TextView tv_call = (TextView) dialog.findViewById(R.id.tv_call);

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
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intentCall = new Intent(Intent.ACTION_DIAL);
                intentCall.setData(Uri.parse("tel:" + advertiseListResponse.data.advertiseLink));
                startActivity(intentCall);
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
     * Builds a messaging link from the advertise number with a fixed prefix and opens it with
     * ACTION_VIEW. A failure to start, for example when no app handles the link, is caught and
     * printed.
     */
    public void openWhatsApp() {
        try {
            String toNumber = "91" + advertiseListResponse.data.advertiseLink;
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + toNumber + "&text=From : DalvoVel Video App"));
            startActivity(sendIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_subcatagary_view, menu);

        final MenuItem searchMenuItem = menu.findItem(R.id.action_search);

        final MenuItem menu_home = menu.findItem(R.id.menu_home);
        final MenuItem menu_help = menu.findItem(R.id.menu_help);

        menu_home.setVisible(false);

        final SearchView searchView = (SearchView) searchMenuItem.getActionView();
        // Shown expanded rather than as an icon.
        searchView.setIconifiedByDefault(false);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                ConnectionDetector cd = new ConnectionDetector(

                );
                // The query replaces searchkey only when online, so an offline submit keeps the
                // previous key. The fetch uses the same request type and broadcast action as
                // showview.
                if (cd.isOnline()) {
                    // Calling Service when Internet is On
                    searchkey = query;
                    ll_progressbar.setVisibility(View.VISIBLE);
                    new GetDataAsyncTask("researchAndTechnologyList", "com.dalvovel.newslistreligion")
                            .execute("1", searchkey);
                } else {
                    ll_nointernatefound.setVisibility(View.VISIBLE);

                }
                // Returning false leaves SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                return false;
            }
        });

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While searching, every menu item except the search item is hidden; onClose shows
                // them again.
                setItemsVisibility(menu, searchMenuItem, false);

            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                setItemsVisibility(menu, searchMenuItem, true);
                return false;
            }
        });

        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        // Replaces any click listener already on the close button. It shows only the help item
        // again, clears the text and, when online, reloads the unfiltered list by resetting
        // searchkey to "".
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                menu_help.setVisible(true);

                // Looked up through the activity's view hierarchy, which contains the toolbar's
                // search field.
                EditText et = (EditText) findViewById(R.id.search_src_text);
                et.setText("");
                searchView.setQuery("", false);
                ConnectionDetector cd = new ConnectionDetector(

                );
                if (cd.isOnline()) {
                    // Calling Service when Internet is On
                    searchkey = "";
                    ll_progressbar.setVisibility(View.VISIBLE);
                    new GetDataAsyncTask("researchAndTechnologyList", "com.dalvovel.newslistreligion")
                            .execute("1", searchkey);
                } else {
                    ll_nointernatefound.setVisibility(View.VISIBLE);

                }
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Compares by reference, so only the exact exception item keeps its visibility.
     */
    private void setItemsVisibility(Menu menu, MenuItem exception, boolean visible) {
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            if (item != exception) item.setVisible(visible);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_help:

                Intent intent_register_login = new Intent(getApplicationContext(), DalvovelHelpActivity.class);
                // With NEW_TASK and CLEAR_TOP, if the help activity is already in the task, the
                // activities above it are cleared.
                intent_register_login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent_register_login);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

            default:
                break;
        }

        // Every item, including help, is also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }


    private void initItwidget() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        rv_research_technology = (RecyclerView) findViewById(R.id.rv_research_technology);
        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar);
        ll_nonewsfound = (LinearLayout) findViewById(R.id.ll_nonewsfound);
        ll_nointernatefound = (LinearLayout) findViewById(R.id.ll_nointernatefound);
        lr_retry = (LayoutRipple) findViewById(R.id.lr_retry);

        ll_slowinternet = (LinearLayout) findViewById(R.id.ll_slowinternet);
        iv_ad_view = (ImageView) findViewById(R.id.iv_ad_view);
        lr_slow_internet = (LayoutRipple) findViewById(R.id.lr_slow_internet);
        tv_no_news_found = (TextView) findViewById(R.id.tv_no_news_found);
        rl_google_ad = (RelativeLayout) findViewById(R.id.rl_google_ad);
    }


    @Override
    public boolean onSupportNavigateUp() {

        // Up navigation goes through onBackPressed, so it gets the same finish and slide-out
        // animation.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {

        // Finishes directly instead of calling super, then plays the reverse slide animation.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);


    }

    @Override
    public void onResume() {
        // The banner resumes, the receiver is registered if needed, and the list is refetched with
        // the current searchkey on every resume, including the first one after onCreate.
        if (adView != null) {
            adView.resume();
        }
        super.onResume();

        if (!receiverRegistered) {
            // Checking Receiver is not Registered
            ContextCompat.registerReceiver(this, researchListReceiver, new IntentFilter(
                    "com.dalvovel.newslistreligion"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
            // Registering Receiver
        }

        showview();
    }


    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy; the receiver is unregistered afterwards,
        // guarded by the flag.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        if (receiverRegistered) {

            unregisterReceiver(researchListReceiver);
            receiverRegistered = false;
            // Unregistering Receiver
        }
    }
}
