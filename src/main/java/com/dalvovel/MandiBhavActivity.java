/*
 * Runs a cascading mandi price lookup in which the user narrows state, district, commodity and
 * market through search dialogs. Each choice is mirrored into SharedPreferencesDalvoVel and sent
 * to GetDataAsyncTask, and the results come back as broadcasts on "com.dalvovel.mandibhav".
 * mandiBhavReceiver passes "ASYNC_TASK" broadcasts to getAsyncResult, which routes on request type
 * and status code to a parser. That parser refills one of the shared ArrayLists read by the
 * adapters and the three charts. A successful commodityPriceList reply resets the date window and
 * chains the commodityPriceForGraphList request behind both line charts. setview registers the
 * receiver before starting any request, and onDestroy unregisters it.
 */
package com.dalvovel;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.CommodityListAdapter;
import com.dalvovel.adapter.CommodityListRVAdapter;
import com.dalvovel.adapter.DistrictListAdapter;
import com.dalvovel.adapter.MarketListAdapter;
import com.dalvovel.adapter.StateListAdapter;
import com.dalvovel.dto.CommodityData;
import com.dalvovel.dto.CommodityMarketData;
import com.dalvovel.dto.CommodityMarketResponse;
import com.dalvovel.dto.CommodityPriceGraphResponse;
import com.dalvovel.dto.CommodityPriceGraphsData;
import com.dalvovel.dto.CommodityResponse;
import com.dalvovel.dto.CommodityVarietyData;
import com.dalvovel.dto.CommodityVarietyResponse;
import com.dalvovel.dto.DistrictListData;
import com.dalvovel.dto.DistrictListResponse;
import com.dalvovel.dto.GovCommodityData;
import com.dalvovel.dto.GovCommodityResponse;
import com.dalvovel.dto.LoginResponse;
import com.dalvovel.dto.StateListData;
import com.dalvovel.dto.StateListResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.TimeUtils;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.LayoutRipple;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Mandi price screen. The user picks state, then district, then commodity and market, and sees a
 * bar chart of max price per market for one date, plus max/min and modal price lines for one
 * market over a date window. Every selection is written to SharedPreferencesDalvoVel and restored
 * in onCreate.
 */
public class MandiBhavActivity extends AppCompatActivity implements Utils {
    /**
     * Application context, assigned inside the SharedPreferencesDalvoVel.init call in onCreate.
     * Toasts and getResources use it, while dialogs and adapters are built with the activity
     * itself.
     */
    Context mContext;
    /**
     * Rebuilt by setproperty on every successful commodityPriceList reply to list the rows of
     * govCommodityData.
     */
    CommodityListRVAdapter commodityListRVAdapter;
    Toolbar toolbar;
    /**
     * Selection and caption views looked up in initWidget. Their default texts are localized
     * strings read from preferences under keys such as "SelectCommodityKey", not from resources.
     */
    TextView tv_select_district, tv_select_state, tv_select_commodity_variety, tv_select_commodity, tv_commodity_market_list,
            tv_select_date, tv_market_yard, tv_max_price, tv_min_price, tv_noties, tv_CommodityNoticeMarketYard;
    /**
     * Holds the date-based charts. It is hidden when a new state or district is picked and when a
     * price reply has status 0. A successful price reply or a new single-date pick shows it again.
     */
    LinearLayout ll_chart_layout;
    /**
     * Prompt shown while no district name has been saved; restoring a district or picking a
     * commodity hides it.
     */
    TextView tv_select_district_state_note;
    /**
     * One-column list of the per-market price rows, driven by commodityListRVAdapter.
     */
    RecyclerView rv_commodity_list;
    /**
     * Empty means no state is chosen, which sends commodity-variety and district taps to the state
     * dialog. onCreate fills it from "mandistateId" or, failing that, from the profile's
     * "userStateId".
     */
    String stateId = "", stateName;
    /**
     * Empty means no district is chosen, and a commodity tap then opens the district dialog
     * instead. Requests built from it before a pick send the empty string.
     */
    String districtId = "";
    String commodityVarietyId = "0";
    String commodityVarietyNameString;
    /**
     * Restored from "mandi_commodityId". setview requests a single-date price list only when this
     * is non-empty.
     */
    String commodityId;
    String cityString;
    /**
     * The *_dd_mm_yy and *_set_for_* values are dd/MM/yyyy strings for display. start_date_time
     * and end_date_time are yyyy/MM/dd strings passed to commodityPriceForGraphList requests.
     */
    String end_date_time, end_date_time_dd_mm_yy, start_date_time, end_date_time_set_for_text, start_date_time_set_for_test;
    /**
     * Single dd/MM/yyyy date for commodityPriceList requests. onCreate overwrites the value
     * restored from preferences with the date seven days back, and dateAndTimeDialog replaces it
     * with the picked day.
     */
    String date_time;
    String stateString;
    /**
     * commodityMarketId is the market sent with each graph request. It is restored from
     * preferences, then replaced by the first market whenever a market list reply arrives.
     */
    String enterLastCityString, lastTestString, commodityMarketId, commodityMarketName;
    String commodityNameString;
    String mandicitynameString;
    String mandistatenameString;
    String CommoditywiseAverateKeyString;
    String CommodityWiseMinMixKeyString;
    String CommoditySelectDateString;
    String titleString;
    String SelectCategoryCommodityKeyString;
    String SelectCommodityKeyString;
    String CommodityMarketYardKeyString;
    String CommodityMinPriceString;
    String CommodityMaxPriceString;
    String CommodityMarketWiseRateKeyString;
    String MandiPriceKeyString;
    String CommodityMarketStartDateString;
    String CommodityMarketEndDateString;
    String no_commodity_foundString;
    String no_commodity_price_foundString;
    String CommodityNoticeMarketYardString;
    String CommodityNoticeString;
    /**
     * Day, month and year seeds for the start-date picker, kept as strings with a 1-based month.
     */
    String mSelectStartyear, mSelectStartmonth, mSelectStartdate;
    /**
     * Day, month and year seeds for the end-date picker; a successful price reply resets them to
     * its arrival date.
     */
    String mSelectEndtyear, mSelectEndmonth, mSelectEnddate;
    String incomplateString;
    /**
     * Seeds for the single-date picker, also reset to the arrival date by a successful price
     * reply.
     */
    String mSelectyear, mSelectmonth, mSelectdate;
    TextView tv_bajar_no_data_message;
    String bajar_selection_message;
    String bajar_no_data_message;
    MenuItem menu_home;
    LoginResponse loginResponse;

    /**
     * Profile district from "userDistrictId". Only checkProfileResponse reads it, to decide
     * whether the profile is incomplete.
     */
    String userdistrictId;
    /**
     * lineChart1 plots max and min price per date, and lineChart2 plots modal price per date, both
     * over the selected market's date window.
     */
    LineChart lineChart1;
    LineChart lineChart2;

    /**
     * Both adapters are recreated each time their dialog opens, so they stay null until the first
     * opening.
     */
    StateListAdapter stateListAdapter;
    DistrictListAdapter districtListAdapter;
    /**
     * Section shown on a successful commodityPriceForGraphList reply and hidden on status 0, in
     * turn with tv_bajar_no_data_message.
     */
    LinearLayout ll_min_max;
    FrameLayout fl_select_district_state_note;

    String start_date_time_dd_mm_yy;
    String formattedDate;
    /**
     * Bar chart of max price per market for the selected date, configured by setChartProperty and
     * filled by setData.
     */
    BarChart mplanchart;
    CommodityListAdapter commodityListAdapter;

    TextView tv_start_date, tv_end_date;
    /**
     * Each date dialog writes these from the current time, but the pickers open at the mSelect*
     * seeds instead.
     */
    private int mYear, mHour, mMonth, mDay, mMinute;
    /**
     * Start of the graph window in dd/MM/yyyy, set seven days before the price reply's arrival
     * date.
     */
    String endDate;
    String currentDateTime;
    /**
     * Recreated on every openMarketListDialog call.
     */
    MarketListAdapter marketListAdapter;
    TextView tv_profile_incomplete;

    /**
     * Each label list is indexed like its chart's entries, so the entry at x = i is labelled by
     * element i.
     */
    ArrayList<String> xLabel = new ArrayList<String>();
    ArrayList<String> xLabelforAverage = new ArrayList<String>();
    ArrayList<String> xLabelfor_min_max = new ArrayList<String>();

    /**
     * Shared data lists. The parsers clear and refill these same instances and never reassign the
     * fields.
     */
    ArrayList<DistrictListData> districtListData = new ArrayList<>();
    ArrayList<StateListData> stateListData = new ArrayList<>();
    ArrayList<CommodityData> commodityData = new ArrayList<>();
    ArrayList<GovCommodityData> govCommodityData = new ArrayList<>();
    ArrayList<CommodityPriceGraphsData> commodityPriceGraphsData = new ArrayList<>();
    ArrayList<CommodityVarietyData> commodityVarietyData = new ArrayList<>();
    ArrayList<CommodityMarketData> commodityMarketData = new ArrayList<>();

    /**
     * Keeps setview from registering mandiBhavReceiver a second time.
     */
    private boolean receiverRegistered = false;
    /**
     * Bar entries for mplanchart. getcommodityPriceListResponse clears them before setData appends
     * one entry per market.
     */
    ArrayList<BarEntry> yVals1 = new ArrayList<>();
    /**
     * Modal price points for lineChart2.
     */
    ArrayList<Entry> yValues = new ArrayList<Entry>();

    /**
     * Bar data sets. setData clears this list and adds a single set when it builds fresh chart
     * data.
     */
    ArrayList<IBarDataSet> dataSets = new ArrayList<>();
    /**
     * Max and min price points for lineChart1, cleared with the other graph lists before each
     * rebuild.
     */
    ArrayList<Entry> yaxisvalues_max = new ArrayList<Entry>();
    ArrayList<Entry> yaxisvalues_min = new ArrayList<Entry>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mandi_bhav);
        // Preferences are initialised first because every getString below reads them; the same
        // statement keeps the application context in mContext.
        SharedPreferencesDalvoVel.init(mContext = getApplicationContext());
        titleString = getIntent().getStringExtra("title");
        stateString = SharedPreferencesDalvoVel.getString("state", "");
        cityString = SharedPreferencesDalvoVel.getString("city", "");
        // Parsed from the saved login JSON. It is read only for its state name, and only when no
        // mandi state name was saved.
        loginResponse = new Gson().fromJson(SharedPreferencesDalvoVel.getString("loginResponse", ""), LoginResponse.class);

        // Captions and messages come from preferences, and an absent key leaves the empty string
        // as the text.
        SelectCategoryCommodityKeyString = SharedPreferencesDalvoVel.getString("SelectCategoryCommodityKey", "");
        SelectCommodityKeyString = SharedPreferencesDalvoVel.getString("SelectCommodityKey", "");
        CommodityMarketYardKeyString = SharedPreferencesDalvoVel.getString("CommodityMarketYardKey", "");
        CommodityMinPriceString = SharedPreferencesDalvoVel.getString("CommodityMinPrice", "");
        CommodityMaxPriceString = SharedPreferencesDalvoVel.getString("CommodityMaxPrice", "");
        CommodityMarketWiseRateKeyString = SharedPreferencesDalvoVel.getString("CommodityMarketWiseRateKey", "");
        MandiPriceKeyString = SharedPreferencesDalvoVel.getString("MandiPriceKey", "");
        CommoditywiseAverateKeyString = SharedPreferencesDalvoVel.getString("CommoditywiseAverateKey", "");
        CommodityWiseMinMixKeyString = SharedPreferencesDalvoVel.getString("CommodityWiseMinMixKey", "");
        CommodityMarketStartDateString = SharedPreferencesDalvoVel.getString("CommodityMarketStartDate", "");
        CommodityMarketEndDateString = SharedPreferencesDalvoVel.getString("CommodityMarketEndDate", "");
        enterLastCityString = SharedPreferencesDalvoVel.getString("enter_last_city", "");
        lastTestString = SharedPreferencesDalvoVel.getString("enter_last_state", "");
        CommoditySelectDateString = SharedPreferencesDalvoVel.getString("CommoditySelectDate", "");
        no_commodity_foundString = SharedPreferencesDalvoVel.getString("no_commodity_found", "");
        no_commodity_price_foundString = SharedPreferencesDalvoVel.getString("no_commodity_price_found", "");
        // The last selection saved by the dialogs, restored so the screen reopens on the same
        // state, district, commodity and market.
        commodityId = SharedPreferencesDalvoVel.getString("mandi_commodityId", "");
        commodityMarketId = SharedPreferencesDalvoVel.getString("commodityMarketId", "");
        commodityMarketName = SharedPreferencesDalvoVel.getString("commodityMarketName", "");
        districtId = SharedPreferencesDalvoVel.getString("mandidistrictId", "");
        stateId = SharedPreferencesDalvoVel.getString("mandistateId", "");
        date_time = SharedPreferencesDalvoVel.getString("mandi_date_time", "");
        commodityNameString = SharedPreferencesDalvoVel.getString("commodityName", "");
        commodityVarietyNameString = SharedPreferencesDalvoVel.getString("commodityVarietyName", "");
        commodityVarietyId = SharedPreferencesDalvoVel.getString("commodityVarietyId", "");
        mandicitynameString = SharedPreferencesDalvoVel.getString("mandicityname", "");
        mandistatenameString = SharedPreferencesDalvoVel.getString("mandistatename", "");
        CommodityNoticeString = SharedPreferencesDalvoVel.getString("CommodityNotice", "");
        CommodityNoticeMarketYardString = SharedPreferencesDalvoVel.getString("CommodityNoticeMarketYard", "");
        incomplateString = SharedPreferencesDalvoVel.getString("note_for_incomplete_bajarbhavprofile", "");
        bajar_selection_message = SharedPreferencesDalvoVel.getString("bajar_selection_message", "");
        bajar_no_data_message = SharedPreferencesDalvoVel.getString("bajar_no_data_message", "");

        // month strings are 1-based, the date pickers subtract one
        Calendar calendar = Calendar.getInstance();
        mSelectyear = "" + calendar.get(Calendar.YEAR);
        mSelectmonth = "" + (calendar.get(Calendar.MONTH) + 1);
        mSelectdate = "" + calendar.get(Calendar.DAY_OF_MONTH);

        mSelectStartyear = "" + calendar.get(Calendar.YEAR);
        mSelectStartmonth = "" + (calendar.get(Calendar.MONTH) + 1);
        mSelectStartdate = "" + calendar.get(Calendar.DAY_OF_MONTH);

        mSelectEndtyear = "" + calendar.get(Calendar.YEAR);
        mSelectEndmonth = "" + (calendar.get(Calendar.MONTH) + 1);
        mSelectEnddate = "" + calendar.get(Calendar.DAY_OF_MONTH);

        // With no saved mandi state, the profile state stands in, so district requests can run
        // without a state pick.
        if (stateId.equals("")) {
            stateId = SharedPreferencesDalvoVel.getString("userStateId", "");
        }
        userdistrictId = SharedPreferencesDalvoVel.getString("userDistrictId", "");

        ShowLogToast.ShowLog("districtId-->" + districtId);

        // The end of the default window is the current time, kept as dd/MM/yyyy for display and as
        // yyyy/MM/dd for requests.
        Date currentTime = Calendar.getInstance().getTime();
        end_date_time_dd_mm_yy = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(currentTime);
        end_date_time = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(currentTime);

        // Calendar.add on DAY_OF_YEAR steps back seven calendar days and rolls the month and year
        // as needed. The result becomes both date_time and start_date_time_dd_mm_yy.
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentTime);
        cal.add(Calendar.DAY_OF_YEAR, -7);
        Date date = cal.getTime();
        date_time = new SimpleDateFormat("dd/MM/yyyy").format(date);
        ShowLogToast.ShowLog("date_time-->" + date_time);
        start_date_time_dd_mm_yy = new SimpleDateFormat("dd/MM/yyyy").format(date);

        // initWidget must run first because the later calls reach the views. setview then
        // registers the receiver and fires the first requests, and the texts below are applied
        // once those views exist.
        initWidget();
        setview();
        onClick();
        showactionbar();
        checkProfileResponse();
        // Default captions are set first; saved commodity, variety, district and state names then
        // override them where present.
        tv_select_commodity_variety.setText(SelectCategoryCommodityKeyString);
        tv_select_commodity.setText(SelectCommodityKeyString);
        tv_commodity_market_list.setText(CommodityMarketYardKeyString);
        tv_select_date.setText(CommoditySelectDateString);
        tv_start_date.setText(CommodityMarketStartDateString);
        tv_end_date.setText(CommodityMarketEndDateString);
        tv_market_yard.setText(CommodityMarketYardKeyString);
        tv_min_price.setText(CommodityMinPriceString);
        tv_max_price.setText(CommodityMaxPriceString);
        tv_noties.setText(CommodityNoticeString);
        tv_CommodityNoticeMarketYard.setText(CommodityNoticeMarketYardString);
        tv_bajar_no_data_message.setText(bajar_no_data_message);

        if (!commodityNameString.equals("")) {
            tv_select_commodity.setText(commodityNameString);
        }
        if (!commodityVarietyNameString.equals("")) {
            tv_select_commodity_variety.setText(commodityVarietyNameString);
        }
        // With no saved district name, the district caption shows the profile city and the prompt
        // note asks for a selection.
        if (mandicitynameString.equals("")) {
            tv_select_district.setText(cityString);
            tv_select_district_state_note.setVisibility(View.VISIBLE);
            fl_select_district_state_note.setVisibility(View.VISIBLE);
            tv_select_district_state_note.setText(bajar_selection_message);
        } else {
            tv_select_district.setText(mandicitynameString);
            tv_select_district_state_note.setVisibility(View.GONE);
            fl_select_district_state_note.setVisibility(View.GONE);
        }
        // Without a saved mandi state name, the caption uses the state name from loginResponse.
        if (mandistatenameString.equals("")) {
            tv_select_state.setText(loginResponse.data.userStateName);
        } else {
            tv_select_state.setText(mandistatenameString);
        }
    }

    /**
     * The title is the localized MandiPriceKeyString with a TypefaceSpan over its whole length.
     * The up arrow it enables is handled in onSupportNavigateUp.
     */
    private void showactionbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        SpannableString s = new SpannableString(MandiPriceKeyString);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
    }

    /**
     * Registers the receiver once, then fires up to four independent requests. Each request checks
     * connectivity on its own, so being offline can raise up to four toasts. Replies may arrive in
     * any order and are matched by type in getAsyncResult.
     */
    private void setview() {

        if (!receiverRegistered) {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent by this app. The action
            // matches the second argument given to every GetDataAsyncTask in this class.
            ContextCompat.registerReceiver(this, mandiBhavReceiver, new IntentFilter("com.dalvovel.mandibhav"),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }

        // The single-date price list is requested only when a commodity was restored. It uses the
        // restored district and the seven-days-back date_time.
        if (!commodityId.equals("")) {
            if (new ConnectionDetector().isOnline()) {
                new GetDataAsyncTask("commodityPriceList", "com.dalvovel.mandibhav").execute(commodityId, districtId, date_time);
            } else {
                ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }
        }
        if (new ConnectionDetector().isOnline()) {
            // The same three-argument form, two "0" values and then the district, is used wherever
            // the commodity list is refreshed.
            new GetDataAsyncTask("commodityList", "com.dalvovel.mandibhav").execute("0", "0", districtId);
        } else {
            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
        }
        if (new ConnectionDetector().isOnline()) {
            new GetDataAsyncTask("stateList", "com.dalvovel.mandibhav").execute();
        } else {
            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
        }
        if (new ConnectionDetector().isOnline()) {
            // Market list for the district. Its reply selects the first market automatically.
            new GetDataAsyncTask("commodityMarketList", "com.dalvovel.mandibhav").execute(districtId);
        } else {
            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
        }
    }

    /**
     * Treats both "0" and "" as missing for the state and for the profile district, and either one
     * missing opens the incomplete-profile dialog. stateId may hold the saved mandi state, while
     * userdistrictId comes only from the profile.
     */
    void checkProfileResponse() {
        if (stateId.equals("0") || userdistrictId.equals("0") || stateId.equals("") || userdistrictId.equals("")) {
            addNearByData();
        }
    }

    /**
     * Shows the prompt text stored under "note_for_incomplete_bajarbhavprofile". Any exception
     * while building the dialog is only logged, and the screen stays open behind it.
     */
    void addNearByData() {
        try {
            final Dialog dialog = new Dialog(MandiBhavActivity.this);
            dialog.setContentView(R.layout.dialog_profile_incomplete);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Because the dialog is not cancelable, back and outside taps do nothing, so the user
            // has to choose OK or Cancel.
            dialog.setCancelable(false);
            dialog.show();
            LayoutRipple lr_ok = dialog.findViewById(R.id.lr_ok);
            LayoutRipple lr_cancel = dialog.findViewById(R.id.lr_cancel);
            tv_profile_incomplete = dialog.findViewById(R.id.tv_profile_incomplete);
            tv_profile_incomplete.setText(incomplateString);
            lr_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // OK opens profile editing and finishes this screen, so going back from there
                    // does not return to it.
                    Intent intent = new Intent(MandiBhavActivity.this, EditProfileActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            });
            lr_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel leaves through onBackPressed, which finishes the activity, and then
                    // dismisses the dialog.
                    onBackPressed();
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            ShowLogToast.ShowLog("buy option select exceptions-->" + e.getMessage());
        }
    }

    /**
     * Reads the bundle keys status_code_async, message_async, object_async (raw JSON) and
     * type_async. Status 0 toasts the server message, 1 hands the JSON to the type's parser, and 2
     * toasts a generic server error. Any other status code does nothing.
     */
    void getAsyncResult(Bundle bundle) {
        int returnStatus = bundle.getInt("status_code_async");
        String respnseMsg = bundle.getString("message_async");
        String response = bundle.getString("object_async");
        String type = bundle.getString("type_async");

        // type_async must be present, because a switch on a null String throws
        // NullPointerException.
        switch (type) {
            case "stateList":
                switch (returnStatus) {
                    case 0:
                        ShowLogToast.ShowToast(mContext, respnseMsg, Toast.LENGTH_SHORT);
                        break;
                    case 1:
                        getStateResponse(response, respnseMsg);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;

            case "districtList":
                switch (returnStatus) {
                    case 0:
                        ShowLogToast.ShowToast(mContext, respnseMsg, Toast.LENGTH_SHORT);
                        break;
                    case 1:
                        getDistrictResponse(response, respnseMsg);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;

            case "commodityList":
                switch (returnStatus) {
                    case 0:
                        ShowLogToast.ShowToast(mContext, respnseMsg, Toast.LENGTH_SHORT);
                        break;
                    case 1:
                        getcommodityListResponse(response, respnseMsg);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;

            case "commodityVarietyList":
                switch (returnStatus) {
                    case 0:
                        ShowLogToast.ShowToast(mContext, respnseMsg, Toast.LENGTH_SHORT);
                        break;
                    case 1:
                        getcommodityVarietyResponse(response, respnseMsg);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;

            // For price lists, status 0 hides both chart areas and toasts the localized
            // no-commodity message instead of the server text.
            case "commodityPriceList":
                switch (returnStatus) {
                    case 0:
                        mplanchart.setVisibility(View.GONE);
                        ll_chart_layout.setVisibility(View.GONE);
                        ShowLogToast.ShowToast(mContext, no_commodity_foundString, Toast.LENGTH_SHORT);
                        break;
                    case 1:
                        getcommodityPriceListResponse(response, respnseMsg);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "commodityMarketList":
                switch (returnStatus) {
                    case 0:
                        ShowLogToast.ShowToast(mContext, respnseMsg, Toast.LENGTH_SHORT);
                        break;
                    case 1:
                        getcommodityMarketListResponse(response, respnseMsg);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;

            // Status 0 swaps the min/max section for the no-data message, and status 1 swaps it
            // back before parsing.
            case "commodityPriceForGraphList":
                switch (returnStatus) {
                    case 0:
                        ll_min_max.setVisibility(View.GONE);
                        tv_bajar_no_data_message.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        ll_min_max.setVisibility(View.VISIBLE);
                        tv_bajar_no_data_message.setVisibility(View.GONE);
                        getcommodityPriceForGraphListResponse(response, respnseMsg);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
        }
    }

    /**
     * The first market becomes the selection and is saved, replacing any restored market id, and
     * its name goes to the caption. An empty data list throws at get(0) after the clear; the catch
     * logs it, leaving commodityMarketData empty and the previous id in place.
     */
    private void getcommodityMarketListResponse(String response, String respnseMsg) {
        try {
            CommodityMarketResponse commodityMarketResponse = new Gson().fromJson(response, CommodityMarketResponse.class);
            commodityMarketData.clear();
            commodityMarketData.addAll(commodityMarketResponse.data);
            commodityMarketId = commodityMarketData.get(0).commodityMarketId;
            SharedPreferencesDalvoVel.putString("commodityMarketId", commodityMarketId);
            tv_commodity_market_list.setText(commodityMarketData.get(0).commodityMarketName);

        } catch (Exception ex) {
            ShowLogToast.ShowLog(ex.getMessage());
        }
    }

    /**
     * Rebuilds the bar chart and moves the graph window to end on the reply's first arrival date.
     * It shows the charts, clears the bar lists, parses the reply, and takes row 0's
     * govCommodityArrivalDate as the end. It then derives a start seven days earlier, converts
     * both dates to yyyy/MM/dd, requests the graph data, resets the picker seeds and redraws.
     */
    private void getcommodityPriceListResponse(String response, String errorMessage) {
        try {
            mplanchart.setVisibility(View.VISIBLE);
            ll_chart_layout.setVisibility(View.VISIBLE);
            GovCommodityResponse govcommodityResponse = new Gson().fromJson(response, GovCommodityResponse.class);
            govCommodityData.clear();
            xLabel.clear();
            yVals1.clear();

            govCommodityData.addAll(govcommodityResponse.data);
            // The single-date caption is replaced by the arrival date from the reply, not the
            // date_time that was requested.
            tv_select_date.setText(govCommodityData.get(0).govCommodityArrivalDate);
            end_date_time_dd_mm_yy = govCommodityData.get(0).govCommodityArrivalDate;

            try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                Date d = sdf.parse(end_date_time_dd_mm_yy);
                // 7 * 24 * 60 * 60 * 1000 gives 604,800,000 ms. The cast makes the multiplication
                // run in long, and the subtraction from getTime is long as well.
                endDate = sdf.format(new Date(d.getTime() - (long) 7 * 24 * 60 * 60 * 1000));
                tv_start_date.setText(endDate);
                tv_end_date.setText(end_date_time_dd_mm_yy);
                ShowLogToast.ShowLog("endDate-->" + endDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The display strings are re-parsed to get the yyyy/MM/dd form that the graph request
            // takes.
            Date date2 = new SimpleDateFormat("dd/MM/yyyy").parse(endDate);
            start_date_time = new SimpleDateFormat("yyyy/MM/dd").format(date2);

            Date date1 = new SimpleDateFormat("dd/MM/yyyy").parse(end_date_time_dd_mm_yy);
            end_date_time = new SimpleDateFormat("yyyy/MM/dd").format(date1);

            // The graph is requested only when a market is chosen; otherwise the line charts keep
            // their previous contents.
            if (!commodityMarketId.equals("")) {
                if (new ConnectionDetector().isOnline()) {
                    ShowLogToast.ShowLog("end_date_time-->>>>>" + end_date_time);
                    ShowLogToast.ShowLog("start_date_time--->>>>>" + start_date_time);
                    new GetDataAsyncTask("commodityPriceForGraphList", "com.dalvovel.mandibhav").execute(commodityId, commodityMarketId, start_date_time, end_date_time);
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
            }

            // Splitting the dd/MM/yyyy arrival date on "/" puts day, month and year at indices 0,
            // 1 and 2. The month stays 1-based, which matches the pickers that subtract one, so
            // the single-date and end-date pickers reopen on this date.
            String startdate = govCommodityData.get(0).govCommodityArrivalDate;
            String[] dateParts = startdate.split("/");
            mSelectdate = dateParts[0];
            mSelectmonth = dateParts[1];
            mSelectyear = dateParts[2];

            String enddate = govCommodityData.get(0).govCommodityArrivalDate;
            String[] dateParts1 = enddate.split("/");
            mSelectEnddate = dateParts1[0];
            mSelectEndmonth = dateParts1[1];
            mSelectEndtyear = dateParts1[2];

            // setproperty runs after the parse, so its new adapter is built over the filled
            // govCommodityData. setChartProperty refills xLabel, cleared above, so label i names
            // the market of bar i.
            setproperty();
            setChartProperty(mplanchart);
            setData(mplanchart, R.color.red);

        } catch (Exception ex) {
            ShowLogToast.ShowLog(ex.getMessage());
        }
    }

    /**
     * Every graph list is cleared before parsing, so both line charts are rebuilt only from this
     * reply. setChart and setChart2 each append their own points and labels from
     * commodityPriceGraphsData.
     */
    private void getcommodityPriceForGraphListResponse(String response, String errorMessage) {
        try {
            commodityPriceGraphsData.clear();
            xLabelforAverage.clear();
            xLabelfor_min_max.clear();
            yaxisvalues_max.clear();
            yaxisvalues_min.clear();
            yValues.clear();
            CommodityPriceGraphResponse commoditypriceforgraphResponse = new Gson().fromJson(response, CommodityPriceGraphResponse.class);
            commodityPriceGraphsData.addAll(commoditypriceforgraphResponse.data);
            setChart();
            setChart2();
        } catch (Exception ex) {
            ShowLogToast.ShowLog("lineChart1-->" + ex.getMessage());
        }
    }

    /**
     * commodityListAdapter exists only after openCommodityListDialog has run. Before that the
     * notify call throws into the catch, though commodityData has already been refilled. While the
     * dialog is open, its own adapter is the one notified, so the grid updates in place.
     */
    private void getcommodityListResponse(String response, String errorMessage) {
        try {
            CommodityResponse commodityResponse = new Gson().fromJson(response, CommodityResponse.class);
            commodityData.clear();
            commodityData.addAll(commodityResponse.data);
            commodityListAdapter.notifyDataSetChanged();

        } catch (Exception ex) {
            ShowLogToast.ShowLog(ex.getMessage());
        }
    }

    /**
     * No adapter is notified here. openStateListDialog builds a new adapter over stateListData
     * each time it opens, so a late reply shows the next time the dialog opens.
     */
    private void getStateResponse(String response, String errorMessage) {
        try {
            StateListResponse stateResponse = new Gson().fromJson(response, StateListResponse.class);
            stateListData.clear();
            stateListData.addAll(stateResponse.data);
        } catch (Exception ex) {
            ShowLogToast.ShowLog(ex.getMessage());
        }
    }

    /**
     * Refills commodityVarietyData from a "commodityVarietyList" reply; no adapter is notified.
     */
    private void getcommodityVarietyResponse(String response, String errorMessage) {
        try {
            CommodityVarietyResponse commodityResponse = new Gson().fromJson(response, CommodityVarietyResponse.class);
            commodityVarietyData.clear();
            commodityVarietyData.addAll(commodityResponse.data);
        } catch (Exception ex) {
            ShowLogToast.ShowLog(ex.getMessage());
        }
    }

    /**
     * districtListAdapter is the one created by the latest openDistrictDialog, so a reply that
     * arrives while that dialog is open updates its list in place. Before the first opening, the
     * notify call throws into the catch after the data is stored.
     */
    private void getDistrictResponse(String response, String errorMessage) {
        try {
            DistrictListResponse districtResponse = new Gson().fromJson(response, DistrictListResponse.class);
            districtListData.clear();
            districtListData.addAll(districtResponse.data);
            districtListAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ShowLogToast.ShowLog(ex.getMessage());
        }
    }

    /**
     * Creates a new adapter on every call instead of notifying the old one. A GridLayoutManager
     * with a span of 1 lays the rows out as a single column.
     */
    private void setproperty() {
        commodityListRVAdapter = new CommodityListRVAdapter(this, govCommodityData);
        rv_commodity_list.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rv_commodity_list.setLayoutManager(gridLayoutManager);
        rv_commodity_list.setAdapter(commodityListRVAdapter);
    }

    /**
     * Wires the selection chain. Each selector tap checks the earlier steps and redirects to the
     * first one still missing, so the user moves through state, district and commodity in that
     * order.
     */
    void onClick() {
        tv_select_commodity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a district, a commodity tap opens the district dialog, and picking a
                // district there leads on to the commodity dialog.
                if (districtId.equals("")) {
                    openDistrictDialog();
                } else {
                    openCommodityListDialog();
                }
            }
        });
        tv_select_commodity_variety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last else-if negates the test before it, so that branch runs whenever a
                // state and a district are set. It re-requests the commodity list and opens the
                // dialog at once over the current commodityData, which the reply later refreshes
                // through the dialog's adapter.
                if (stateId.equals("")) {
                    openStateListDialog();
                } else if (districtId.equals("")) {
                    openDistrictDialog();
                } else if (!districtId.equals("")) {
                    if (new ConnectionDetector().isOnline()) {
                        new GetDataAsyncTask("commodityList", "com.dalvovel.mandibhav").execute("0", "0", districtId);
                    } else {
                        ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                    }
                    openCommodityListDialog();
                }
            }
        });
        tv_select_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty state list triggers a request, but the dialog opens at once. Because
                // getStateResponse notifies no adapter, the loaded states show only when the
                // dialog is reopened.
                if (stateListData.size() == 0) {
                    if (new ConnectionDetector().isOnline()) {
                        new GetDataAsyncTask("stateList", "com.dalvovel.mandibhav").execute();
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
                // With an empty district list this tap only requests the districts, so the user
                // taps again after they arrive to get the dialog.
                if (stateId.equals("")) {
                    openStateListDialog();
                } else if (districtListData.size() == 0) {
                    if (new ConnectionDetector().isOnline()) {
                        new GetDataAsyncTask("districtList", "com.dalvovel.mandibhav").execute(stateId);
                    } else {
                        ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                    }
                } else {
                    openDistrictDialog();
                }
            }
        });
        tv_commodity_market_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMarketListDialog();
            }
        });
        tv_select_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateAndTimeDialog();
            }
        });
        tv_start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateStartTimeDialog();
            }
        });
        tv_end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateEndTimeDialog();
            }
        });
    }

    /**
     * Opens the picker on the mSelect* seeds, with the month converted back to 0-based. The mYear,
     * mMonth, mDay and mHour values written here are not used by the picker.
     */
    private void dateAndTimeDialog() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mHour = c.get(Calendar.HOUR_OF_DAY);

        DatePickerDialog timePickerDialog;
        timePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // The month is zero-padded to two digits but the day is not, so day 5 of month 3
                // becomes "5/03/" followed by the year. That string is both shown and sent as the
                // request date.
                String endmonth;
                if (monthOfYear + 1 < 10) {
                    endmonth = "0" + (String.valueOf(monthOfYear + 1));
                } else {
                    endmonth = String.valueOf((monthOfYear + 1));
                }
                date_time = dayOfMonth + "/" + endmonth + "/" + year;
                tv_select_date.setText(date_time);

                // The chart area is shown before the request, and a status-0 reply hides it again.
                ll_chart_layout.setVisibility(View.VISIBLE);
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("commodityPriceList", "com.dalvovel.mandibhav").execute(commodityId, districtId, date_time);
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
            }
        }, Integer.parseInt(mSelectyear), Integer.parseInt(mSelectmonth) - 1, Integer.parseInt(mSelectdate));
        // The lower bound is a fixed epoch-millisecond constant parsed with Long.parseLong, and
        // the upper bound is TimeUtils.getCurrentTimeInMillis().
        timePickerDialog.getDatePicker().setMinDate(Long.parseLong("1599512400000"));
        timePickerDialog.getDatePicker().setMaxDate(TimeUtils.getCurrentTimeInMillis());
        timePickerDialog.show();
    }

    private void dateStartTimeDialog() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mHour = c.get(Calendar.HOUR_OF_DAY);

        DatePickerDialog timePickerDialog;
        timePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                String endmonth;
                if (monthOfYear + 1 < 10) {
                    endmonth = "0" + (String.valueOf(monthOfYear + 1));
                } else {
                    endmonth = String.valueOf((monthOfYear + 1));
                }
                // The request string is built as year/month/day and the display string as
                // day/month/year. Splitting the display string updates the start seeds, so the
                // picker reopens on the picked day. The graph request uses the current
                // end_date_time unchanged.
                start_date_time = year + "/" + endmonth + "/" + dayOfMonth;
                start_date_time_set_for_test = dayOfMonth + "/" + endmonth + "/" + year;
                tv_start_date.setText(start_date_time_set_for_test);
                String startdate = start_date_time_set_for_test;
                String[] dateParts = startdate.split("/");
                mSelectStartdate = dateParts[0];
                mSelectStartmonth = dateParts[1];
                mSelectStartyear = dateParts[2];
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("commodityPriceForGraphList", "com.dalvovel.mandibhav").execute(commodityId, commodityMarketId, start_date_time, end_date_time);
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
            }
        }, Integer.parseInt(mSelectStartyear), Integer.parseInt(mSelectStartmonth) - 1, Integer.parseInt(mSelectStartdate));
        timePickerDialog.getDatePicker().setMinDate(Long.parseLong("1599512400000"));
        timePickerDialog.getDatePicker().setMaxDate(TimeUtils.getCurrentTimeInMillis());
        timePickerDialog.show();
    }

    /**
     * Picking an end date also moves the start to seven days earlier, replacing any start picked
     * before, and then requests the graph for that window.
     */
    private void dateEndTimeDialog() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mHour = c.get(Calendar.HOUR_OF_DAY);

        DatePickerDialog timePickerDialog;
        timePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                String endmonth;
                if (monthOfYear + 1 < 10) {
                    endmonth = "0" + (String.valueOf(monthOfYear + 1));
                } else {
                    endmonth = String.valueOf((monthOfYear + 1));
                }
                // Same padding rule as the other pickers: month padded, day not, in both the
                // request and the display forms.
                end_date_time = year + "/" + endmonth + "/" + dayOfMonth;
                end_date_time_set_for_text = dayOfMonth + "/" + endmonth + "/" + year;
                tv_end_date.setText(end_date_time_set_for_text);

                String startdate = end_date_time_set_for_text;
                String[] dateParts = startdate.split("/");
                mSelectEnddate = dateParts[0];
                mSelectEndmonth = dateParts[1];
                mSelectEndtyear = dateParts[2];

                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    Date d = sdf.parse(end_date_time_set_for_text);
                    // This local endDate shadows the field and holds the new start date.
                    // Formatting through dd/MM/yyyy pads the day, unlike the hand-built strings.
                    String endDate = sdf.format(new Date(d.getTime() - (long) 7 * 24 * 60 * 60 * 1000));
                    tv_start_date.setText(endDate);

                    Date date2 = new SimpleDateFormat("dd/MM/yyyy").parse(endDate);
                    start_date_time = new SimpleDateFormat("yyyy/MM/dd").format(date2);
                    ShowLogToast.ShowLog("endDate-->" + endDate);
                    ShowLogToast.ShowLog("startDate-->" + start_date_time);

                    if (new ConnectionDetector().isOnline()) {
                        new GetDataAsyncTask("commodityPriceForGraphList", "com.dalvovel.mandibhav").execute(commodityId, commodityMarketId, start_date_time, end_date_time);
                    } else {
                        ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, Integer.parseInt(mSelectEndtyear), Integer.parseInt(mSelectEndmonth) - 1, Integer.parseInt(mSelectEnddate));
        // Same bounds as the other pickers: the fixed minimum constant and
        // TimeUtils.getCurrentTimeInMillis() as the maximum.
        timePickerDialog.getDatePicker().setMinDate(Long.parseLong("1599512400000"));
        timePickerDialog.getDatePicker().setMaxDate(TimeUtils.getCurrentTimeInMillis());
        timePickerDialog.show();
    }

    /**
     * Opens a full-screen searchable grid over commodityData. It stores a new adapter in
     * commodityListAdapter, so later commodity list replies update this open grid.
     */
    void openCommodityListDialog() {
        final Dialog dialog = new Dialog(MandiBhavActivity.this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.item_commodity);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
        TextView tv_commodity_title = dialog.findViewById(R.id.tv_commodity_title);
        final SearchView sv_commodity_name = dialog.findViewById(R.id.sv_commodity_name);
        GridView gv_commodity_list = dialog.findViewById(R.id.gv_commodity_list);
        ImageView iv_cancel = dialog.findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_commodity_title.setText(SelectCommodityKeyString);
        sv_commodity_name.setQueryHint(SelectCommodityKeyString);
        sv_commodity_name.setIconifiedByDefault(false);
        commodityListAdapter = new CommodityListAdapter(this, commodityData);
        gv_commodity_list.setAdapter(commodityListAdapter);
        gv_commodity_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking a commodity saves it together with the current district and date_time.
                // It then requests both the single-date price list and the graph for the current
                // market and window.
                tv_select_commodity.setText(commodityData.get(i).commodityName);
                commodityId = commodityData.get(i).commodityId;
                tv_select_date.setVisibility(View.VISIBLE);
                tv_select_district_state_note.setVisibility(View.GONE);
                fl_select_district_state_note.setVisibility(View.GONE);

                SharedPreferencesDalvoVel.putString("commodityName", commodityData.get(i).commodityName);
                SharedPreferencesDalvoVel.putString("mandi_commodityId", commodityId);
                SharedPreferencesDalvoVel.putString("mandidistrictId", districtId);
                SharedPreferencesDalvoVel.putString("mandi_date_time", date_time);
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("commodityPriceList", "com.dalvovel.mandibhav").execute(commodityId, districtId, date_time);
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }

                if (new ConnectionDetector().isOnline()) {
                    // This graph request uses the current start and end. The price list reply that
                    // follows issues a second graph request, with a window ending on its arrival
                    // date.
                    new GetDataAsyncTask("commodityPriceForGraphList", "com.dalvovel.mandibhav").execute(commodityId, commodityMarketId, start_date_time, end_date_time);
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
                dialog.dismiss();
            }
        });
        sv_commodity_name.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filtering is handed to the adapter's filtercountrycode on every keystroke.
                // Returning false leaves the SearchView's default handling in place.
                commodityListAdapter.filtercountrycode(s);
                return false;
            }
        });
        // search_close_btn is the SearchView's built-in clear button. Its listener clears the
        // query without submitting, and the text change then calls onQueryTextChange with an empty
        // string.
        ImageView closeButton = sv_commodity_name.findViewById(R.id.search_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sv_commodity_name.setQuery("", false);
            }
        });
    }

    /**
     * Follows the same dialog pattern for markets, with a new MarketListAdapter over
     * commodityMarketData at each opening.
     */
    void openMarketListDialog() {
        final Dialog dialog = new Dialog(MandiBhavActivity.this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.item_open_market);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
        ListView listView = dialog.findViewById(R.id.rl_countryCode);
        TextView tv_list_name = dialog.findViewById(R.id.tv_list_name);
        ImageView iv_cancel = dialog.findViewById(R.id.iv_cancel);
        final SearchView sv_country_name = dialog.findViewById(R.id.sv_country_name);
        tv_list_name.setText(CommodityMarketYardKeyString);
        sv_country_name.setQueryHint(CommodityMarketYardKeyString);
        sv_country_name.setIconifiedByDefault(false);
        marketListAdapter = new MarketListAdapter(this, commodityMarketData);
        listView.setAdapter(marketListAdapter);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking a market saves its id and name and requests the graph for the current
                // commodity and window. The single-date bar chart is not requested again, since
                // its request takes the district rather than a market.
                tv_commodity_market_list.setText(commodityMarketData.get(i).commodityMarketName);
                commodityMarketId = commodityMarketData.get(i).commodityMarketId;
                SharedPreferencesDalvoVel.putString("commodityMarketId", commodityMarketId);
                SharedPreferencesDalvoVel.putString("commodityMarketName", commodityMarketData.get(i).commodityMarketName);
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("commodityPriceForGraphList", "com.dalvovel.mandibhav").execute(commodityId, commodityMarketId, start_date_time, end_date_time);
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
                marketListAdapter.filtercountrycode(s);
                return false;
            }
        });
        ImageView closeButton = sv_country_name.findViewById(R.id.search_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sv_country_name.setQuery("", false);
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("stateList", "com.dalvovel.mandibhav").execute();
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
            }
        });
    }

    /**
     * The dialog title and hint use the "enter_last_state" text, and a new StateListAdapter is
     * built over stateListData at each opening.
     */
    void openStateListDialog() {
        final Dialog dialog = new Dialog(MandiBhavActivity.this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.item_countrycode);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();

        ListView rl_countryCode = (ListView) dialog.findViewById(R.id.rl_countryCode);
        TextView tv_list_name = (TextView) dialog.findViewById(R.id.tv_list_name);
        ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        final SearchView sv_country_name = (SearchView) dialog.findViewById(R.id.sv_country_name);
        tv_list_name.setText(lastTestString);
        sv_country_name.setQueryHint(lastTestString);
        sv_country_name.setIconifiedByDefault(false);
        stateListAdapter = new StateListAdapter(this, stateListData);
        rl_countryCode.setAdapter(stateListAdapter);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        rl_countryCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a state clears every later choice, both in memory and in preferences:
                // the district id and name, and the commodity name and id. The district caption
                // falls back to the profile city and the commodity caption to its prompt.
                tv_select_state.setText(stateListData.get(position).stateName);
                stateId = stateListData.get(position).stateId;
                stateName = stateListData.get(position).stateName;
                districtId = "";
                tv_select_district.setText("");
                tv_select_district.setText(cityString);
                tv_select_commodity.setText(SelectCommodityKeyString);
                ll_chart_layout.setVisibility(View.GONE);
                SharedPreferencesDalvoVel.putString("mandistateId", stateListData.get(position).stateId);
                SharedPreferencesDalvoVel.putString("mandistatename", stateListData.get(position).stateName);
                SharedPreferencesDalvoVel.putString("mandicityname", "");
                SharedPreferencesDalvoVel.putString("mandidistrictId", "");
                SharedPreferencesDalvoVel.putString("commodityName", "");
                SharedPreferencesDalvoVel.putString("mandi_commodityId", "");

                // Districts for the new state are requested, and the district dialog opens
                // immediately over the old districtListData. The reply then refreshes that dialog
                // through districtListAdapter.
                if (!stateId.equals("")) {
                    tv_select_district.setVisibility(View.VISIBLE);
                    if (new ConnectionDetector().isOnline()) {
                        new GetDataAsyncTask("districtList", "com.dalvovel.mandibhav").execute(stateId);
                    } else {
                        ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                    }
                    openDistrictDialog();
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
        ImageView closeButton = sv_country_name.findViewById(R.id.search_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sv_country_name.setQuery("", false);
                // Clearing this search reloads the state list, but the open dialog's adapter is
                // not notified of the reply.
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("stateList", "com.dalvovel.mandibhav").execute();
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
            }
        });
    }

    /**
     * Uses the same layout as the state dialog but with the "enter_last_city" title. The adapter
     * is rebuilt at each opening and stored in districtListAdapter, so getDistrictResponse
     * refreshes this dialog.
     */
    void openDistrictDialog() {
        final Dialog dialog = new Dialog(MandiBhavActivity.this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.item_countrycode);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
        ListView rl_countryCode = (ListView) dialog.findViewById(R.id.rl_countryCode);
        TextView tv_list_name = (TextView) dialog.findViewById(R.id.tv_list_name);
        ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        final SearchView sv_country_name = (SearchView) dialog.findViewById(R.id.sv_country_name);
        tv_list_name.setText(enterLastCityString);
        sv_country_name.setQueryHint(enterLastCityString);
        sv_country_name.setIconifiedByDefault(false);

        districtListAdapter = new DistrictListAdapter(this, districtListData);
        rl_countryCode.setAdapter(districtListAdapter);
        districtListAdapter.notifyDataSetChanged();

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        rl_countryCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A district pick is saved and hides the chart area. Once a state exists, it
                // refreshes commodities and markets for the district before opening the commodity
                // dialog.
                tv_select_district.setText(districtListData.get(position).districtName);
                districtId = districtListData.get(position).districtId;
                ll_chart_layout.setVisibility(View.GONE);
                SharedPreferencesDalvoVel.putString("mandicityname", districtListData.get(position).districtName);
                SharedPreferencesDalvoVel.putString("mandidistrictId", districtListData.get(position).districtId);
                ShowLogToast.ShowLog("districtId->" + districtId);

                // Without a state, the pick leads to the state dialog. The empty-district branch
                // is taken only when the picked row's id is empty.
                if (stateId.equals("")) {
                    openStateListDialog();
                } else if (districtId.equals("")) {
                    openDistrictDialog();
                } else if (!districtId.equals("")) {
                    if (new ConnectionDetector().isOnline()) {
                        // commodityData is emptied before the request, so the commodity dialog
                        // opened below does not show the previous district's items. The reply
                        // fills the list and notifies that dialog's adapter.
                        commodityData.clear();
                        new GetDataAsyncTask("commodityList", "com.dalvovel.mandibhav").execute("0", "0", districtId);
                    } else {
                        ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                    }

                    if (new ConnectionDetector().isOnline()) {
                        new GetDataAsyncTask("commodityMarketList", "com.dalvovel.mandibhav").execute(districtId);
                    } else {
                        ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                    }
                    openCommodityListDialog();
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
                districtListAdapter.filtercountrycode(s);
                return false;
            }
        });
        ImageView closeButton = sv_country_name.findViewById(R.id.search_close_btn);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sv_country_name.setQuery("", false);
                if (new ConnectionDetector().isOnline()) {
                    // Clearing this search reloads the districts for stateId, and the reply
                    // refreshes this dialog's adapter.
                    new GetDataAsyncTask("districtList", "com.dalvovel.mandibhav").execute(stateId);
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
            }
        });
    }

    /**
     * Configures the bar chart and appends one market name per row of govCommodityData to xLabel.
     * The caller clears xLabel first, so repeated replies do not stack labels.
     */
    void setChartProperty(BarChart mplanchart) {
        mplanchart.setDrawBarShadow(false);
        mplanchart.setDrawValueAboveBar(true);
        mplanchart.getDescription().setEnabled(false);
        mplanchart.setScaleEnabled(false);
        // Value text is drawn on the bars only while fewer than 60 entries are visible.
        mplanchart.setMaxVisibleValueCount(60);
        mplanchart.setPinchZoom(false);
        mplanchart.setDrawGridBackground(false);
        mplanchart.getXAxis().setEnabled(true);
        mplanchart.getAxisRight().setEnabled(false);

        mplanchart.setGridBackgroundColor(Color.TRANSPARENT);
        XAxis xAxis = mplanchart.getXAxis();
        // Labels are added in the same row order that setData uses for bar x positions.
        for (int k = 0; k < govCommodityData.size(); k++) {
            xLabel.add(govCommodityData.get(k).govCommodityMarketName);
        }

        // Maps an x position to a market name. A value of 2.0 returns xLabel.get(2), a position at
        // or past the list size returns "0", and an exception returns null.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                try {
                    if (xLabel.size() > value) {
                        return xLabel.get((int) value);
                    } else return "0";
                } catch (Exception e) {
                    return null;
                }
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // Granularity 1 keeps axis labels on whole indexes, so each label lines up with one bar;
        // seven labels are requested.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);

        new AxisValueForPlan();

        YAxis leftAxis = mplanchart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        // Starting the left axis at zero, with 15% headroom above the tallest bar, keeps bar
        // heights proportional to the prices.
        leftAxis.setAxisMinimum(0f);

        Legend legend = mplanchart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setFormSize(9f);
        legend.setTextSize(11f);
        legend.setXEntrySpace(4f);
        mplanchart.setNoDataText("no chart");
    }

    /**
     * kolor is a color resource id, resolved through mContext's resources. Each max price string
     * becomes the bar at x = i. A value that Float.parseFloat cannot read throws out to the
     * caller's catch before any new data reaches the chart.
     */
    private void setData(BarChart mplanchart, int kolor) {
        dataSets.clear();
        int size = govCommodityData.size();
        for (int i = 0; i < size; i++) {
            yVals1.add(new BarEntry(i, Float.parseFloat(govCommodityData.get(i).govCommodityMaxPrice)));
            ShowLogToast.ShowLog("milestonePercentage---" + govCommodityData.get(i).govCommodityMaxPrice);
        }

        // When the chart already holds a data set, its values are swapped and both the data and
        // the chart are notified, keeping the first set's label and color. This path also turns
        // value text off for that set.
        if (mplanchart.getData() != null &&
                ((BarData) mplanchart.getData()).getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) ((BarData) mplanchart.getData()).getDataSetByIndex(0);
            set1.setValues(yVals1);
            ((BarData) mplanchart.getData()).notifyDataChanged();
            set1.setDrawValues(false);
            mplanchart.notifyDataSetChanged();
        } else {
            // On the first build, one set is labelled with the max-price caption. The later
            // setValueTextSize call wins, so values are drawn at 10.9, and a bar width of 0.9
            // leaves a 0.1 gap between neighbours.
            BarDataSet set1;
            set1 = new BarDataSet(yVals1, CommodityMaxPriceString);
            set1.setDrawIcons(false);
            set1.setColor(mContext.getResources().getColor(kolor));
            dataSets.add(set1);
            mplanchart.setDrawValueAboveBar(true);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.9f);
            data.setValueTextSize(10.9f);
            mplanchart.setData(data);
        }
        // invalidate triggers a redraw with the new or updated data.
        mplanchart.invalidate();
        mplanchart.refreshDrawableState();
    }

    /**
     * Plots max price (blue) and min price (red) per date. Both lists get one point per row at x =
     * i, so the two lines share the date labels built below.
     */
    private void setChart() {
        try {
            lineChart1.setDragEnabled(true);
            lineChart1.setScaleEnabled(false);
            LineDataSet set1, set2;

            int size = commodityPriceGraphsData.size();
            for (int i = 0; i < size; i++) {
                yaxisvalues_max.add(new Entry(i, Float.parseFloat(commodityPriceGraphsData.get(i).govCommodityMaxPrice)));
            }

            for (int i = 0; i < size; i++) {
                // BarEntry is a subclass of Entry, so the line data set accepts it.
                yaxisvalues_min.add(new BarEntry(i, Float.parseFloat(commodityPriceGraphsData.get(i).govCommodityMinPrice)));
            }

            // The reuse path expects sets at index 0 and 1, which the first-build path creates in
            // that order, max then min.
            if (lineChart1.getData() != null &&
                    ((LineData) lineChart1.getData()).getDataSetCount() > 0) {
                set1 = (LineDataSet) ((LineData) lineChart1.getData()).getDataSetByIndex(0);
                set2 = (LineDataSet) ((LineData) lineChart1.getData()).getDataSetByIndex(1);
                set1.setValues(yaxisvalues_max);
                set2.setValues(yaxisvalues_min);
                ((LineData) lineChart1.getData()).notifyDataChanged();
                lineChart1.notifyDataSetChanged();
            } else {
                set1 = new LineDataSet(yaxisvalues_max, CommodityMaxPriceString);
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                set1.setColor(ColorTemplate.getHoloBlue());
                set1.setCircleColor(Color.WHITE);
                set1.setLineWidth(2f);
                set1.setCircleRadius(3f);
                set1.setFillAlpha(65);
                set1.setFillColor(ColorTemplate.getHoloBlue());
                set1.setHighLightColor(Color.rgb(244, 117, 117));
                set1.setDrawCircleHole(false);

                set2 = new LineDataSet(yaxisvalues_min, CommodityMinPriceString);
                set2.setColor(Color.RED);
                set2.setCircleColor(Color.WHITE);
                set2.setLineWidth(2f);
                set2.setCircleRadius(3f);
                set2.setFillAlpha(65);
                set2.setFillColor(Color.RED);
                set2.setDrawCircleHole(false);
                set2.setHighLightColor(Color.rgb(244, 117, 117));

                LineData data = new LineData(set1, set2);
                data.setValueTextColor(Color.BLACK);
                data.setValueTextSize(9f);
                lineChart1.setData(data);
            }

            XAxis xAxis = lineChart1.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            // Each arrival date is parsed as dd/MM/yyyy and reformatted by
            // TimeUtils.convertMilliSecosToStringDateDMY. A date that fails to parse ends the
            // method in the catch, before the formatter below is installed.
            DateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            for (int k = 0; k < commodityPriceGraphsData.size(); k++) {
                Date date = format.parse(commodityPriceGraphsData.get(k).govCommodityArrivalDate);
                String commodityDate = TimeUtils.convertMilliSecosToStringDateDMY(date.getTime());
                xLabelfor_min_max.add(commodityDate);
            }
            // Positions out of range and any exception both produce the label "0".
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    try {
                        if (xLabelfor_min_max.size() > value) {
                            return xLabelfor_min_max.get((int) value);
                        } else return "0";
                    } catch (Exception e) {
                        return "0";
                    }
                }
            });
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setGranularity(1f);
            lineChart1.invalidate();
            lineChart1.refreshDrawableState();
        } catch (Exception e) {
            ShowLogToast.ShowLog("chart 1 Exception-->" + e.getMessage());
        }
    }

    /**
     * Unlike setChart, this always builds a new LineData with a single modal-price set, so nothing
     * carries over between replies. animateY replays a 1000 ms rise on each rebuild.
     */
    private void setChart2() {
        try {
            lineChart2.setDragEnabled(true);
            lineChart2.setScaleEnabled(false);

            int size = commodityPriceGraphsData.size();
            for (int i = 0; i < size; i++) {
                yValues.add(new BarEntry(i, Float.parseFloat(commodityPriceGraphsData.get(i).govCommodityModalPrice)));
            }
            LineDataSet set1;
            set1 = new LineDataSet(yValues, CommoditywiseAverateKeyString);
            set1.setFillAlpha(110);
            set1.setColor(Color.RED);
            set1.setLineWidth(2f);
            set1.setValueTextSize(10f);

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1);

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            lineChart2.setData(data);

            lineChart2.setDrawMarkerViews(true);
            lineChart2.animateY(1000);

            XAxis xAxis = lineChart2.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            DateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            for (int k = 0; k < commodityPriceGraphsData.size(); k++) {
                Date date = format.parse(commodityPriceGraphsData.get(k).govCommodityArrivalDate);
                String commodityDate = TimeUtils.convertMilliSecosToStringDateDMY(date.getTime());
                // Built the same way as the lineChart1 labels, but into its own list, so each
                // chart's formatter reads only its own labels.
                xLabelforAverage.add(commodityDate);
            }
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    try {
                        if (xLabelforAverage.size() > value) {
                            return xLabelforAverage.get((int) value);
                        } else return "0";
                    } catch (Exception e) {
                        return "0";
                    }
                }
            });
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setGranularity(1f);
            lineChart2.invalidate();
            lineChart2.refreshDrawableState();
        } catch (Exception e) {
            ShowLogToast.ShowLog("chart 2 Exception-->" + e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu and makes the home item visible; onOptionsItemSelected handles the tap
        // on it.
        getMenuInflater().inflate(R.menu.iteam_search, menu);
        menu.findItem(R.id.action_search);
        menu_home = menu.findItem(R.id.menu_home);
        menu_home.setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_home) {
            Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
            // NEW_TASK with CLEAR_TOP brings the dashboard forward and closes activities above an
            // existing instance of it; this screen does not call finish itself here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow reuses onBackPressed, so it finishes the screen with the same slide
        // animation.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super, then applies the left-in/right-out transition.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    /**
     * Must run after setContentView; the other methods use these views without null checks.
     */
    void initWidget() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tv_select_district = (TextView) findViewById(R.id.tv_select_district);
        tv_select_state = (TextView) findViewById(R.id.tv_select_state);
        tv_select_commodity_variety = (TextView) findViewById(R.id.tv_select_commodity_variety);
        tv_select_commodity = (TextView) findViewById(R.id.tv_select_commodity);
        tv_commodity_market_list = (TextView) findViewById(R.id.tv_commodity_market_list);
        tv_select_date = (TextView) findViewById(R.id.tv_select_date);
        tv_start_date = (TextView) findViewById(R.id.tv_start_date);
        tv_end_date = (TextView) findViewById(R.id.tv_end_date);
        tv_market_yard = (TextView) findViewById(R.id.tv_market_yard);
        tv_min_price = (TextView) findViewById(R.id.tv_min_price);
        tv_noties = (TextView) findViewById(R.id.tv_noties);
        tv_CommodityNoticeMarketYard = (TextView) findViewById(R.id.tv_CommodityNoticeMarketYard);
        tv_select_district_state_note = (TextView) findViewById(R.id.tv_select_district_state_note);
        tv_bajar_no_data_message = (TextView) findViewById(R.id.tv_bajar_no_data_message);
        tv_max_price = (TextView) findViewById(R.id.tv_max_price);
        mplanchart = (BarChart) findViewById(R.id.mplanchart);
        lineChart1 = (LineChart) findViewById(R.id.linechart);
        lineChart2 = (LineChart) findViewById(R.id.lineChart2);
        rv_commodity_list = (RecyclerView) findViewById(R.id.rv_commodity_list);
        fl_select_district_state_note = (FrameLayout) findViewById(R.id.fl_select_district_state_note);
        ll_chart_layout = (LinearLayout) findViewById(R.id.ll_chart_layout);
        ll_min_max = (LinearLayout) findViewById(R.id.ll_min_max);
    }

    /**
     * Registered in setview for the "com.dalvovel.mandibhav" action. Registered without a
     * scheduler, it is invoked on the main thread, so getAsyncResult can update views directly.
     * Broadcasts with no extras, or with any broadcast_type other than "ASYNC_TASK", are ignored.
     */
    private BroadcastReceiver mandiBhavReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String typeBroadcast = bundle.getString("broadcast_type");
                // broadcast_type must be present, because a switch on a null String throws.
                switch (typeBroadcast) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);
                        break;
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if setview registered the receiver, and clears the flag so that
        // unregistering cannot happen twice.
        if (receiverRegistered) {
            unregisterReceiver(mandiBhavReceiver);
            receiverRegistered = false;
        }
    }
}
