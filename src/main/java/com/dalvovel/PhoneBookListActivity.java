/*
 * Shows a phone-book directory list that can be filtered by state, district, category and
 * sub-category, with a banner ad and a picker dialog for each filter. Every server call is a
 * GetDataAsyncTask tagged with a request type and the action "com.dalvovel.phonebook". Each result
 * comes back as a broadcast to phoneBookReceiver, which hands it to getAsyncResult to be parsed
 * into one of several shared lists. The picker dialogs and the response handlers share those lists
 * and the current filter ids, so each pick updates an id and then asks for the directory again
 * with all four filters. The receiver has to be registered before the first request goes out, and
 * showviews and onResume both ensure this through receiverRegistered.
 */
package com.dalvovel;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.DistrictListAdapter;
import com.dalvovel.adapter.PhoneBookCatagoryAdapter;
import com.dalvovel.adapter.PhoneBookRVAdapter;
import com.dalvovel.adapter.PhoneBookSubCatagoryAdapter;
import com.dalvovel.adapter.StateListAdapter;
import com.dalvovel.dto.AdvertiseListResponse;
import com.dalvovel.dto.DistrictListData;
import com.dalvovel.dto.DistrictListResponse;
import com.dalvovel.dto.ImpLinkData;
import com.dalvovel.dto.ImpLinkResponse;
import com.dalvovel.dto.LoginResponse;
import com.dalvovel.dto.PhoneBookCatagaryData;
import com.dalvovel.dto.PhoneBookCatagoryResponse;
import com.dalvovel.dto.PhoneBookDirectoryData;
import com.dalvovel.dto.PhoneBookDirectoryResponse;
import com.dalvovel.dto.PhoneBookSubCatagaryData;
import com.dalvovel.dto.PhoneBookSubCatagoryResponse;
import com.dalvovel.dto.StateListData;
import com.dalvovel.dto.StateListResponse;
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

public class PhoneBookListActivity extends BaseActivity implements Utils {
    Toolbar toolbar;
    Context mContext;
    LinearLayout ll_progressbar, ll_novideofound, ll_nointernatefound;

    RecyclerView rv_phone_booklist;
    MenuItem menu_home;
    ArrayList<ImpLinkData> impLinkData = new ArrayList<>();
    /**
     * Rows shown in the directory RecyclerView. getdirectoryResponse clears and refills this list
     * in place, and setproperties then hands it to a new adapter.
     */
    ArrayList<PhoneBookDirectoryData> phoneBookDirectoryData = new ArrayList<>();
    PhoneBookRVAdapter imapLinkAdapter;
    ImpLinkResponse impLinkResponse;
    /**
     * Guards registration of phoneBookReceiver, so that showviews and onResume register it at most
     * once until onDestroy unregisters it and clears the flag.
     */
    boolean receiverRegistered = false;
    /**
     * Shared by every state dialog's adapter and refilled by getStateResponse. While it is empty,
     * a tap on the state label first starts a fetch.
     */
    ArrayList<StateListData> stateListData = new ArrayList<>();
    StateListAdapter stateListAdapter;
    DistrictListAdapter districtListAdapter;
    /**
     * Shared by every district dialog's adapter and refilled by getDistrictResponse. While it is
     * empty, a tap on the district label only starts a fetch and opens no dialog.
     */
    ArrayList<DistrictListData> districtListData = new ArrayList<>();
    ImageView iv_ad_view;
    RelativeLayout rl_google_ad;
    boolean adSetornot=true;
    AdvertiseListResponse advertiseListResponse;
    TextView tv_search, tv_select_state, tv_select_district,
            tv_contact, tv_address, tv_website, tv_all, tv_select_category,
            tv_sub_catagory, tv_Phonebook_Message_Data_Ask_Key,
            tv_profile_incomplete;
    PhoneBookCatagoryAdapter phoneBookCatagoryAdapter;
    PhoneBookSubCatagoryAdapter phoneBookSubCatagoryAdapter;
    ArrayList<PhoneBookCatagaryData> phoneBookCatagaryData = new ArrayList<>();
    ArrayList<PhoneBookSubCatagaryData> phoneBookSubCatagaryData = new ArrayList<>();
    boolean activityPaused=false;
    String catagaryTitle = "";
    /**
     * Label and placeholder texts read from preferences in onCreate. They are reused later to put
     * the category, sub-category and district labels back to their unselected state.
     */
    String selectCat, selectCatagoryString, searchHearString, stateString, cityString,
            PhonBookSubcategoryString, Phonebook_Message_Data_Ask_KeyString;
    String stateName,incomplateString,districtName;
    /**
     * Seeded from the user's stored location in onCreate. If either is empty or "0",
     * checkProfileResponse shows the incomplete-profile dialog. A state pick sets stateId and
     * clears districtId to empty.
     */
    String stateId="",districtId="";
    /**
     * Category and sub-category filters sent with every directory request. Both start at "0" and
     * are set back to it by the pickers above them in the chain.
     */
    String directoryCategoryId="0",PhonBookSubcategoryId="0";
    private AdView adView;
    LayoutRipple lr_slow_internet;
    LinearLayout ll_slowinternet;
    FrameLayout fl_no_data;
    LoginResponse loginResponse;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MethodUtils.screenShotLock(this);

        setContentView(R.layout.activity_implink_list);
        try {
            // Preferences must be initialised before any getString call below. The application
            // context is kept in mContext for later toasts.
            SharedPreferencesDalvoVel.init(mContext = getApplicationContext());

            MethodUtils.changeApplicationLanguage(mContext);
            // Views are looked up before anything writes to them, and every later setText and
            // listener depends on this.
            initItwidget();
            // The stored login JSON supplies the district and state names that become the labels'
            // starting text.
            loginResponse = new Gson().fromJson(SharedPreferencesDalvoVel.getString("loginResponse", ""), LoginResponse.class);

            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            adView = findViewById(R.id.ad_view);
            // The banner request is sent at once. The listener set just after it only logs whether
            // the load succeeded or failed.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);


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

            selectCat = SharedPreferencesDalvoVel.getString("select_category", "");
            selectCatagoryString = SharedPreferencesDalvoVel.getString("add_catagary", "");
            searchHearString = SharedPreferencesDalvoVel.getString("search_here", "");
            stateString = SharedPreferencesDalvoVel.getString("state", "");
            cityString = SharedPreferencesDalvoVel.getString("city", "");
            PhonBookSubcategoryString = SharedPreferencesDalvoVel.getString("PhonBookSubcategory", "");
            Phonebook_Message_Data_Ask_KeyString = SharedPreferencesDalvoVel.getString("Phonebook_Message_Data_Ask_Key", "");
            // The action-bar title comes from the launching intent, and showactionbar reads it, so
            // it has to be assigned first.
            catagaryTitle = getIntent().getStringExtra("catagaryname");
            stateId = SharedPreferencesDalvoVel.getString("userStateId", "");
            districtId = SharedPreferencesDalvoVel.getString("userDistrictId", "");

            tv_select_district.setText(loginResponse.data.userDistrictName);
            tv_select_state.setText(loginResponse.data.userStateName);
            tv_Phonebook_Message_Data_Ask_Key.setText(Phonebook_Message_Data_Ask_KeyString);
            // showviews has to run before checkProfileResponse: it reads incomplateString, which
            // the incomplete-profile dialog displays, and it registers the receiver before sending
            // its first requests.
            showactionbar();
            showviews();
            checkProfileResponse();
            onclick();

            tv_select_category.setText(selectCatagoryString);
            tv_sub_catagory.setText(PhonBookSubcategoryString);
            // Hints appear only while a label's text is empty, for example after a state pick
            // clears the district text.
            tv_select_district.setHint(cityString);
            tv_select_state.setHint(stateString);


        } catch (Exception e) {
            // Any exception during setup is logged here, and every step after the failing one is
            // skipped.
            ShowLogToast.ShowLog("implink sub catagry activity", e.getMessage());
        }
    }

    /**
     * Installs the toolbar as the action bar with an up arrow. The title is catagaryTitle with a
     * typeface span covering it from start to end.
     */
    private void showactionbar() {
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        SpannableString s = new SpannableString(catagaryTitle);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
    }
    /**
     * Wires the taps on the message label, the four filter labels and the slow-internet retry
     * button.
     */
    private void onclick() {
        tv_Phonebook_Message_Data_Ask_Key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // Builds a view intent for a web send link that carries a fixed number and
                    // message as query parameters. Any failure, such as no app able to handle the
                    // link, is printed and the tap does nothing more.
                    String phoneNumberWithCountryCode = "915550100123";
                    String message="From : Example Video App";

                    Intent sendIntent = new Intent("android.intent.action.VIEW");
                    sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone="+phoneNumberWithCountryCode+"&text="+message));
                    startActivity(sendIntent);



                }catch(Exception e) {
                    e.printStackTrace();
                }

            }
        });
        tv_select_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no states loaded yet, a fetch starts and the dialog opens straight away on
                // the empty list. The dialog fills in once getStateResponse refills the list and
                // notifies the adapter.
                if(stateListData.size()==0) {
                    if (new ConnectionDetector().isOnline()) {
                        new GetDataAsyncTask("stateList", "com.dalvovel.phonebook").execute();
                    } else {
                        ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                    }
                }
                openStateListDialog();

            }
        });
        tv_select_district.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no districts loaded, this tap only requests the list for the current
                // stateId. The dialog opens on a later tap, once districtListData is non-empty.
                if(districtListData.size()==0) {
                    if (new ConnectionDetector().isOnline()) {
                        new GetDataAsyncTask("districtList", "com.dalvovel.phonebook").execute(stateId);
                    } else {
                        ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                    }
                }else{
                    openDistrictDialog();
                }

            }
        });
        lr_slow_internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides the banner and reruns showviews, which sends the directory, category
                // and state requests again. Thanks to receiverRegistered, this does not register
                // the receiver a second time.
                ll_slowinternet.setVisibility(View.GONE);
                showviews();
            }
        });
        tv_select_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCatagoryDialog();

            }
        });
        tv_sub_catagory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sub-category list is filled only after a category pick or by the dialog's
                // close button, so until then this dialog opens on whatever the list holds, which
                // is empty at first.
                openSubCatagoryDialog();

            }
        });
    }
    /**
     * Full-screen searchable dialog for choosing a district. All four pickers share the
     * item_countrycode layout.
     */
    void openDistrictDialog() {
        final Dialog dialog = new Dialog(PhoneBookListActivity.this);

        dialog.setCancelable(true);
        dialog.setContentView(R.layout.item_countrycode);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
        ListView countryListView=dialog.findViewById(R.id.rl_countryCode);
        TextView tv_list_name=dialog.findViewById(R.id.tv_list_name);
        ImageView iv_cancel=dialog.findViewById(R.id.iv_cancel);
        SearchView sv_country_name=dialog.findViewById(R.id.sv_country_name);
        tv_list_name.setText("SELECT DISTRICT");
        sv_country_name.setQueryHint("SELECT DISTRICT");
        sv_country_name.setIconifiedByDefault(false);

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Each opening creates a new adapter over the shared districtListData. getDistrictResponse
        // then notifies the adapter from the most recently opened dialog.
        districtListAdapter=new DistrictListAdapter(PhoneBookListActivity.this,districtListData);
        countryListView.setAdapter(districtListAdapter);


        countryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                tv_select_district.setText(districtListData.get(position).districtName);
                districtId = districtListData.get(position).districtId;
                districtName = districtListData.get(position).districtName;
                // Picking a district puts the category and sub-category back to their
                // placeholders, and the filters back to "0" (any).
                tv_select_category.setText(selectCatagoryString);
                tv_sub_catagory.setText(PhonBookSubcategoryString);
                directoryCategoryId = "0";
                PhonBookSubcategoryId = "0";
                // The directory is re-requested with the current state, the new district and both
                // category filters reset. Example: stateId "7" and district "21" send
                // ("0","7","21","0","0").
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("directoryList", "com.dalvovel.phonebook").execute("0",stateId,districtId,directoryCategoryId,PhonBookSubcategoryId);
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }

                dialog.dismiss();

            }
        });
        // Both callbacks return false, so SearchView keeps its default handling. Every keystroke
        // passes the whole current query to the adapter's filtercountrycode.
        sv_country_name.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                districtListAdapter.filtercountrycode(s);

                return false;
            }
        });


        // Replacing the listener on appcompat's search_close_btn replaces its default clear
        // action, so this handler clears the query itself. It then re-downloads the districts for
        // stateId, which refills the shared list and notifies the adapter.
        ImageView closeButton = (ImageView)sv_country_name.findViewById(R.id.search_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                sv_country_name.setQuery("",false);
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("districtList", "com.dalvovel.phonebook").execute(stateId);
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }

            }
        });
    }
    /**
     * Full-screen searchable dialog for choosing a directory category. Its title and hint come
     * from selectCatagoryString.
     */
    void openCatagoryDialog() {
        final Dialog dialog = new Dialog(PhoneBookListActivity.this);

        dialog.setCancelable(true);
        dialog.setContentView(R.layout.item_countrycode);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
        ListView countryListView=dialog.findViewById(R.id.rl_countryCode);
        TextView tv_list_name=dialog.findViewById(R.id.tv_list_name);
        SearchView sv_country_name=dialog.findViewById(R.id.sv_country_name);
        ImageView iv_cancel=dialog.findViewById(R.id.iv_cancel);
        tv_list_name.setText(selectCatagoryString);
        sv_country_name.setQueryHint(selectCatagoryString);
        sv_country_name.setIconifiedByDefault(false);
        phoneBookCatagoryAdapter=new PhoneBookCatagoryAdapter(PhoneBookListActivity.this,phoneBookCatagaryData);
        countryListView.setAdapter(phoneBookCatagoryAdapter);


        countryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // A category pick sets directoryCategoryId, puts the sub-category label and id
                // back to placeholder and "0", and then sends two requests: the filtered
                // directory, and the sub-category list for that category, which the sub-category
                // dialog will show.
                tv_select_category.setText(phoneBookCatagaryData.get(position).directoryCategoryName);
                directoryCategoryId = phoneBookCatagaryData.get(position).directoryCategoryId;

                tv_sub_catagory.setText(PhonBookSubcategoryString);
                PhonBookSubcategoryId="0";
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("directoryList", "com.dalvovel.phonebook").execute("0",stateId,districtId,directoryCategoryId,PhonBookSubcategoryId);
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("directorySubCategoryList", "com.dalvovel.phonebook").execute(directoryCategoryId);
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }

                dialog.dismiss();

            }
        });
        sv_country_name.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                phoneBookCatagoryAdapter.filtercountrycode(s);

                return false;
            }
        });


        // Clearing the search re-downloads the full category list into phoneBookCatagaryData, and
        // getphoneBookCatgResponse then notifies this dialog's adapter.
        ImageView closeButton = (ImageView)sv_country_name.findViewById(R.id.search_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sv_country_name.setQuery("",false);
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("directoryCategoryList", "com.dalvovel.phonebook").execute();
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }

            }
        });

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Full-screen searchable dialog for choosing a sub-category within the current
     * directoryCategoryId. Its title and hint come from PhonBookSubcategoryString.
     */
    void openSubCatagoryDialog() {
        final Dialog dialog = new Dialog(PhoneBookListActivity.this);

        dialog.setCancelable(true);
        dialog.setContentView(R.layout.item_countrycode);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
        ListView countryListView=dialog.findViewById(R.id.rl_countryCode);
        TextView tv_list_name=dialog.findViewById(R.id.tv_list_name);
        SearchView sv_country_name=dialog.findViewById(R.id.sv_country_name);
        ImageView iv_cancel=dialog.findViewById(R.id.iv_cancel);
        tv_list_name.setText(PhonBookSubcategoryString);
        sv_country_name.setQueryHint(PhonBookSubcategoryString);
        sv_country_name.setIconifiedByDefault(false);
        phoneBookSubCatagoryAdapter=new PhoneBookSubCatagoryAdapter(PhoneBookListActivity.this,phoneBookSubCatagaryData);
        countryListView.setAdapter(phoneBookSubCatagoryAdapter);


        countryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // A sub-category pick keeps the chosen state, district and category and narrows
                // only PhonBookSubcategoryId before asking for the directory again.
                tv_sub_catagory.setText(phoneBookSubCatagaryData.get(position).directorySubCategoryName);
                PhonBookSubcategoryId = phoneBookSubCatagaryData.get(position).directorySubCategoryId;
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("directoryList", "com.dalvovel.phonebook").execute("0",stateId,districtId,directoryCategoryId,PhonBookSubcategoryId);
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }

                dialog.dismiss();

            }
        });
        sv_country_name.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                phoneBookSubCatagoryAdapter.filtercountrycode(s);

                return false;
            }
        });


        ImageView closeButton = (ImageView)sv_country_name.findViewById(R.id.search_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sv_country_name.setQuery("",false);
                if (new ConnectionDetector().isOnline()) {
                    // Clearing the search re-downloads the sub-categories of the currently chosen
                    // category, not of all categories.
                    new GetDataAsyncTask("directorySubCategoryList", "com.dalvovel.phonebook").execute(directoryCategoryId);
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
            }
        });

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Full-screen searchable dialog for choosing a state. Picking one also invalidates the
     * district choice.
     */
    void openStateListDialog() {
        final Dialog dialog = new Dialog(PhoneBookListActivity.this);

        dialog.setCancelable(true);
        dialog.setContentView(R.layout.item_countrycode);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
        ListView countryListView=dialog.findViewById(R.id.rl_countryCode);
        TextView tv_list_name=dialog.findViewById(R.id.tv_list_name);
        ImageView iv_cancel=dialog.findViewById(R.id.iv_cancel);
        SearchView sv_country_name=dialog.findViewById(R.id.sv_country_name);
        tv_list_name.setText("SELECT STATE");
        sv_country_name.setQueryHint("SELECT STATE");
        sv_country_name.setIconifiedByDefault(false);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        stateListAdapter=new StateListAdapter(PhoneBookListActivity.this,stateListData);
        countryListView.setAdapter(stateListAdapter);


        countryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Picking a state clears districtId to "" and empties the district label so its
                // hint shows, while the category filters are kept. Example: a pick of state "9"
                // with category "3" sends ("0","9","","3","0") for the directory, then requests
                // the districts of state "9".
                tv_select_state.setText(stateListData.get(position).stateName);
                stateId = stateListData.get(position).stateId;
                stateName = stateListData.get(position).stateName;
                districtId="";
                tv_select_district.setText("");
                tv_select_district.setHint(cityString);
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("directoryList", "com.dalvovel.phonebook").execute("0",stateId,districtId,directoryCategoryId,PhonBookSubcategoryId);
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("districtList", "com.dalvovel.phonebook").execute(stateId);
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
                dialog.dismiss();

            }
        });
        sv_country_name.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                stateListAdapter.filtercountrycode(s);

                return false;
            }
        });


        ImageView closeButton = (ImageView)sv_country_name.findViewById(R.id.search_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sv_country_name.setQuery("",false);
                if (new ConnectionDetector().isOnline()) {
                    // Clearing the search re-downloads every state into stateListData, and
                    // getStateResponse notifies the adapter.
                    new GetDataAsyncTask("stateList", "com.dalvovel.phonebook").execute();
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
            }
        });
    }


    /**
     * Called on every directory response, and each call builds a new adapter and layout manager
     * over phoneBookDirectoryData. A GridLayoutManager with span count 1 lays the rows out in a
     * single column.
     */
    private void setproperties() {
        imapLinkAdapter = new PhoneBookRVAdapter(PhoneBookListActivity.this, phoneBookDirectoryData);
        rv_phone_booklist.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(PhoneBookListActivity.this, 1);
        rv_phone_booklist.setLayoutManager(gridLayoutManager);
        rv_phone_booklist.setAdapter(imapLinkAdapter);
        imapLinkAdapter.notifyDataSetChanged();
    }

    /**
     * Registers the receiver if needed, then sends the directory, category and state requests.
     * Each request checks connectivity on its own, so when the device is offline the user gets
     * three no-internet toasts.
     */
    private void showviews() {
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, phoneBookReceiver, new IntentFilter("com.dalvovel.phonebook"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        // Read here, not in onCreate, so the incomplete-profile dialog opened right after
        // showviews has its message ready.
        incomplateString = SharedPreferencesDalvoVel.getString("note_for_incomplete_directoryprofile", "");
        if (new ConnectionDetector().isOnline()) {
            new GetDataAsyncTask("directoryList", "com.dalvovel.phonebook").execute("0",stateId,districtId,directoryCategoryId,PhonBookSubcategoryId);
        } else {
            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
        }
        if (new ConnectionDetector().isOnline()) {
            new GetDataAsyncTask("directoryCategoryList", "com.dalvovel.phonebook").execute();
        } else {
            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
        }
        if (new ConnectionDetector().isOnline()) {
            new GetDataAsyncTask("stateList", "com.dalvovel.phonebook").execute();
        } else {
            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
        }

    }
    /**
     * Non-cancellable prompt shown when the stored location is incomplete. OK opens
     * EditProfileActivity and finishes this screen, and Cancel calls onBackPressed, which also
     * finishes it.
     */
    void addNearByData() {
        try {
            final Dialog dialog = new Dialog(PhoneBookListActivity.this);
            dialog.setContentView(R.layout.dialog_profile_incomplete);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(false);
            dialog.show();
            LayoutRipple lr_ok = (LayoutRipple) dialog.findViewById(R.id.lr_ok);
            LayoutRipple lr_cancel = (LayoutRipple) dialog.findViewById(R.id.lr_cancel);
            // The message view belongs to this dialog, but it is kept in a field, so each time the
            // dialog is shown the field is pointed at the new view.
            tv_profile_incomplete = (TextView) dialog.findViewById(R.id.tv_profile_incomplete);
            tv_profile_incomplete.setText(incomplateString);
            lr_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    intent = new Intent(PhoneBookListActivity.this, EditProfileActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            });
            lr_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                    dialog.dismiss();

                }
            });



        } catch (Exception e) {
            ShowLogToast.ShowLog("buy option select exceptions-->" + e.getMessage());
        }
    }

    /**
     * Shows or hides every item in the menu except exception. The items are compared by reference,
     * so only that exact MenuItem object is skipped.
     */
    private void setItemsVisibility(Menu menu, MenuItem exception, boolean visible) {
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            if (item != exception) item.setVisible(visible);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.iteam_search, menu);
        menu.findItem(R.id.action_search);
        menu_home = menu.findItem(R.id.menu_home);
        // The home item is made visible every time the menu is inflated, whatever the menu
        // resource sets.
        menu_home.setVisible(true);

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.menu_home) {
            Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
            // CLEAR_TOP with NEW_TASK brings an existing DashboardActivity forward and removes the
            // activities above it. This screen is not explicitly finished here.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }
        return super.onOptionsItemSelected(item);
    }

    //handling data
    void getAsyncResult(Bundle data) {

        // Every GetDataAsyncTask broadcast carries the same four extras: a status code, a message,
        // the request type it was started with, and the raw JSON response.
        int code = data.getInt("status_code_async");
        String message = data.getString("message_async");

        String type = data.getString("type_async");
        String response = data.getString("object_async");
        // status codes: 1 = success, 2 = failure, 0 = no data
        switch (type) {
            case "stateList":
                switch (code) {
                    case 1:
                        getStateResponse(response, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "districtList":
                switch (code) {
                    case 1:
                        getDistrictResponse(response, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "directoryCategoryList":
                switch (code) {
                    case 1:
                        getphoneBookCatgResponse(response, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "directorySubCategoryList":
                switch (code) {
                    case 1:
                        getphoneBookSubCatgResponse(response, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "directoryList":
                switch (code) {
                    case 1:
                        // The list is made visible here and again inside getdirectoryResponse,
                        // which also hides the no-data frame left over from an earlier code 0.
                        rv_phone_booklist.setVisibility(View.VISIBLE);

                        getdirectoryResponse(response, message);
                        break;
                    case 0:

                        rv_phone_booklist.setVisibility(View.GONE);
                        fl_no_data.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            default:
                break;
        }

    }

    /**
     * Replaces the directory rows with the parsed data and rebuilds the adapter through
     * setproperties. If parsing fails, the failure is only logged and the old rows stay in the
     * list.
     */
    private void getdirectoryResponse(String response, String message) {
        try {
            fl_no_data.setVisibility(View.GONE);
            rv_phone_booklist.setVisibility(View.VISIBLE);
            PhoneBookDirectoryResponse phoneBookDirectoryResponse = new Gson().fromJson(response, PhoneBookDirectoryResponse.class);
            phoneBookDirectoryData.clear();
            phoneBookDirectoryData.addAll(phoneBookDirectoryResponse.data);
            setproperties();
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }

    }

    /**
     * The state list can arrive from showviews before any state dialog exists, so the adapter is
     * notified only if one has been created.
     */
    private void getStateResponse(String response, String message) {
        try {
            StateListResponse stateListResponse = new Gson().fromJson(response, StateListResponse.class);
            stateListData.clear();
            stateListData.addAll(stateListResponse.data);
            if (stateListAdapter != null) {
                stateListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }

    }

    /**
     * The shared list is refilled before the adapter is notified, so the new districts are kept
     * even if the notify step throws and is logged.
     */
    private void getDistrictResponse(String response, String message) {
        try {
            DistrictListResponse districtListResponse = new Gson().fromJson(response, DistrictListResponse.class);
            districtListData.clear();
            districtListData.addAll(districtListResponse.data);
            districtListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }

    }

    /**
     * Category results from showviews or from the category dialog's close button replace the whole
     * list. The adapter is notified only once a category dialog has created one.
     */
    private void getphoneBookCatgResponse(String response, String message) {
        try {
            PhoneBookCatagoryResponse phoneBookCatagoryResponse = new Gson().fromJson(response, PhoneBookCatagoryResponse.class);
            phoneBookCatagaryData.clear();
            phoneBookCatagaryData.addAll(phoneBookCatagoryResponse.data);
            if (phoneBookCatagoryAdapter != null) {
                phoneBookCatagoryAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }

    }

    /**
     * Sub-categories always replace the previous list, so the dialog shows only those of the
     * category requested most recently.
     */
    private void getphoneBookSubCatgResponse(String response, String message) {
        try {
            PhoneBookSubCatagoryResponse phoneBookSubCatagoryResponse = new Gson().fromJson(response, PhoneBookSubCatagoryResponse.class);
            phoneBookSubCatagaryData.clear();
            phoneBookSubCatagaryData.addAll(phoneBookSubCatagoryResponse.data);
            if (phoneBookSubCatagoryAdapter != null) {
                phoneBookSubCatagoryAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }

    }

    /**
     * Shows the incomplete-profile dialog when either stored id is "0" or empty. Example: stateId
     * "12" with districtId "" shows it, while "12" with "40" does not.
     */
    void checkProfileResponse() {
        if (stateId.equals("0") || districtId.equals("0")||stateId.equals("")||districtId.equals("")) {
            addNearByData();
        }
    }

    /**
     * Offers a message or a call for the advertiser in advertiseListResponse, with button texts
     * read from preferences. The dialog is shown only after all three buttons are wired.
     */
    private void dialogselectCall() {
        final Dialog dialog;
        dialog = new Dialog(PhoneBookListActivity.this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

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
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call. The follow-up request logs the action with "2" as its first argument,
                // where the message path uses "1".
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                String tel="tel:"+advertiseListResponse.data.advertiseLink;
                callIntent.setData(Uri.parse( tel));
                startActivity(callIntent);
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.phonebook").execute("2", "5",advertiseListResponse.data.advertiseId);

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

    public void openWhatsApp() {
        try {

            // "91" is put in front of the advertiser link to form the number in the send link. The
            // request that follows uses "1" as its first argument, unlike the "2" sent by the call
            // button.
            String smsNumber = "91" + advertiseListResponse.data.advertiseLink;

            Intent sendIntent = new Intent("android.intent.action.VIEW");
            sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + smsNumber + "&text=From : Example Video App"));
            startActivity(sendIntent);

            if (new ConnectionDetector().isOnline()) {
                new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.phonebook").execute("1", "5",advertiseListResponse.data.advertiseId);

            } else {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses an ImpLinkResponse into impLinkData, hides the progress bar and notifies
     * imapLinkAdapter. Any failure is only logged.
     */
    void impLinkResponse(String response, String message) {
        try {
            ll_progressbar.setVisibility(View.GONE);
            impLinkResponse = new Gson().fromJson(response, ImpLinkResponse.class);
            impLinkData.clear();

            impLinkData.addAll(impLinkResponse.data);

            imapLinkAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Binds every view field from activity_implink_list. Each field used later depends on this
     * running first in onCreate.
     */
    private void initItwidget() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar);
        ll_novideofound = (LinearLayout) findViewById(R.id.ll_novideofound);
        ll_nointernatefound = (LinearLayout) findViewById(R.id.ll_nointernatefound);
        rv_phone_booklist = (RecyclerView) findViewById(R.id.rv_phone_booklist);
        iv_ad_view = (ImageView) findViewById(R.id.iv_ad_view);
        rl_google_ad = (RelativeLayout) findViewById(R.id.rl_google_ad);
        tv_search = findViewById(R.id.tv_search);
        tv_select_state = findViewById(R.id.tv_select_state);
        tv_select_district = findViewById(R.id.tv_select_district);
        tv_select_category = findViewById(R.id.tv_select_category);
        tv_sub_catagory = findViewById(R.id.tv_sub_catagory);
        tv_address = findViewById(R.id.tv_address);
        tv_website = findViewById(R.id.tv_website);
        tv_contact = findViewById(R.id.tv_contact);
        tv_all = findViewById(R.id.tv_all);
        tv_Phonebook_Message_Data_Ask_Key = findViewById(R.id.tv_Phonebook_Message_Data_Ask_Key);
        ll_slowinternet = findViewById(R.id.ll_slowinternet);
        lr_slow_internet = findViewById(R.id.lr_slow_internet);
        fl_no_data = findViewById(R.id.fl_no_data);
    }

    @Override
    public boolean onSupportNavigateUp() {

        // Up navigation takes the same route as back: this screen finishes with the slide-back
        // animation.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // super is not called. The screen finishes directly so that the reverse slide animation
        // can be applied.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    /**
     * Every request made by this screen broadcasts its result on the "com.dalvovel.phonebook"
     * action. Only extras whose "broadcast_type" is "ASYNC_TASK" are passed on, and an intent with
     * no extras is ignored.
     */
    private BroadcastReceiver phoneBookReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String key = extras.getString("broadcast_type");

                switch (key) {
                    case "ASYNC_TASK":

                        getAsyncResult(extras);
                        break;

                }

            }
        }
    };
    @Override
    protected void onResume() {
        // The ad is resumed before super.onResume, mirroring onPause, where it is paused before
        // super.onPause.
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
        // If the receiver is not registered yet, it is registered here, and the flag keeps it from
        // being registered twice.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, phoneBookReceiver, new IntentFilter("com.dalvovel.phonebook"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        activityPaused = false;
    }

    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        // The receiver stays registered while the screen is paused, so results that arrive in the
        // background still update the lists.
        super.onPause();
        activityPaused = true;
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            // The ad view is torn down before super.onDestroy.
            adView.destroy();
        }
        super.onDestroy();
        // Unregistering a receiver that is not registered throws, so the call is guarded by the
        // flag and wrapped in a try that logs any failure.
        try {
            if (receiverRegistered) {
                unregisterReceiver(phoneBookReceiver);
                receiverRegistered = false;
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

}
