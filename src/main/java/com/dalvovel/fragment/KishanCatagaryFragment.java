/*
 * Shows a list of advertised products plus two buttons that open pick-lists of categories and
 * companies, each of which opens a product activity for the chosen entry. On view creation it
 * reads labels and colours from shared preferences and binds the views. It then calls showview,
 * which registers a broadcast receiver and starts three GetDataAsyncTask requests that share one
 * action string. The receiver hands "ASYNC_TASK" broadcasts to getAsyncResult, which switches on
 * request type and status code to fill the category list, the company list or the product list.
 * The dialogs read whatever those lists hold when opened.
 */
package com.dalvovel.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.KishanCatagaryProductActivity;
import com.dalvovel.KishanCompanyProductActivity;
import com.dalvovel.R;
import com.dalvovel.adapter.KishanCatagryAdapter;
import com.dalvovel.adapter.KishanCompanyAdapter;
import com.dalvovel.adapter.kishanCategoryProductAdapter;
import com.dalvovel.dto.AdboxCatagaryListData;
import com.dalvovel.dto.AdboxCatagoryListResponse;
import com.dalvovel.dto.AdvertiseBannerData;
import com.dalvovel.dto.AdvertiseBannerResponse;
import com.dalvovel.dto.KishanCompanyData;
import com.dalvovel.dto.KishanCompanyListResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.views.LayoutRipple;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;

import java.util.ArrayList;

public class KishanCatagaryFragment extends BaseFragment {
    Activity mActivity;
    Context mContext;
    KishanCatagryAdapter kishanCatagryAdapter;
    kishanCategoryProductAdapter kishanCategoryProductAdapter;
    KishanCompanyAdapter kishanCompanyAdapter;
    RecyclerView rv_kishan_catagary;
    LinearLayout ll_progressbar, ll_novideofound, ll_slowinternet, ll_nointernatefound;
    LayoutRipple lr_slow_internet, lr_retry;
    CardView cv_open_dialog, cv_company_catagory;
    ImageView iv_ad_view;
    TextView tv_search, tv_select_category, tv_select_company_category;
    /**
     * Labels read from shared preferences in onViewCreated: selectCat becomes the title of both
     * dialogs, while selectCatagoryString and SelectCompanyKeyString become the texts of the two
     * buttons.
     */
    String selectCat, selectCatagoryString, searchHearString, SelectCompanyKeyString;
    /**
     * Falls back to 7000 when no "bannerTime" value is stored.
     */
    long bannertime;
    Dialog dialogOpenCatagory, dialogOpenCompanyCatagory;
    /**
     * Hex colour strings stored without the leading '#', which onViewCreated prepends before
     * parsing, so a stored "1A2B3C" becomes "#1A2B3C".
     */
    String btn_all_bg_colorString, btn_all_text_colorString;

    /**
     * These three lists are cleared and refilled in place by the response handlers, so the same
     * list objects are handed to every adapter. The item click handlers index into them by row
     * position.
     */
    ArrayList<AdvertiseBannerData> advertiseBannerData = new ArrayList<>();
    ArrayList<KishanCompanyData> kishanCompanyData = new ArrayList<>();
    ArrayList<AdboxCatagaryListData> adboxCatagaryListData = new ArrayList<>();
    /**
     * Lets showview and onResume register the receiver only once, and lets onDestroy unregister
     * only when registered. Unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    private boolean receiverRegistered = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null parent, the layout_ attributes on the layout's root are not resolved against
        // the container.
        return inflater.inflate(R.layout.kishan_catagary_fragment, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            mActivity = getActivity();
            // The application context from the Facebook SDK, not the activity, is used for
            // language setup, preferences and one of the toasts.
            mContext = FacebookSdk.getApplicationContext();
            MethodUtils.changeApplicationLanguage(mContext);
            // Preferences must be initialised before the getString and getLong reads below.
            SharedPreferencesDalvoVel.init(mContext);

            selectCat = SharedPreferencesDalvoVel.getString("select_category", "");
            selectCatagoryString = SharedPreferencesDalvoVel.getString("add_catagary", "");
            searchHearString = SharedPreferencesDalvoVel.getString("search_here", "");
            SelectCompanyKeyString = SharedPreferencesDalvoVel.getString("SelectCompanyKey", "");
            bannertime = SharedPreferencesDalvoVel.getLong("bannerTime", 7000L);
            btn_all_bg_colorString = SharedPreferencesDalvoVel.getString("btn_all_bg_color", "");
            btn_all_text_colorString = SharedPreferencesDalvoVel.getString("btn_all_text_color", "");

            // initItwidget must run first, because showview and onclick both use the view fields
            // it assigns.
            initItwidget(view);
            showview();
            onclick();

            // If a stored colour is not valid hex, parseColor throws. The catch then skips the
            // remaining colour and label steps, leaving the buttons with their layout defaults.
            cv_open_dialog.setCardBackgroundColor(Color.parseColor("#" + btn_all_bg_colorString));
            tv_select_category.setTextColor(Color.parseColor("#" + btn_all_text_colorString));

            cv_company_catagory.setCardBackgroundColor(Color.parseColor("#" + btn_all_bg_colorString));
            tv_select_company_category.setTextColor(Color.parseColor("#" + btn_all_text_colorString));

            tv_select_category.setText(selectCatagoryString);
            tv_select_company_category.setText(SelectCompanyKeyString);

        } catch (Exception e) {
            // Any failure during setup is only logged, so the fragment stays on screen partly
            // configured.
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Wires the two dialog buttons and both retry views. Either retry view reruns showview, which
     * starts all three requests again.
     */
    private void onclick() {

        cv_open_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogpopup();
            }
        });
        cv_company_catagory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogcomapnypopup();
            }
        });

        lr_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showview();
            }
        });
        lr_slow_internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showview();
            }
        });

    }

    /**
     * Builds a new Dialog on each click and binds it to the current category list. The list stays
     * empty until a successful viewAdvertiseCategoryList response has arrived.
     */
    private void dialogpopup() {
        dialogOpenCatagory = new Dialog(mActivity);
        dialogOpenCatagory.setCancelable(true);
        dialogOpenCatagory.setContentView(R.layout.dialog_catagory);
        dialogOpenCatagory.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ListView rv_question_catagary = dialogOpenCatagory.findViewById(R.id.rv_question_catagary);
        // This local shadows the field of the same name and refers to the dialog's title view, not
        // the fragment's button text.
        TextView tv_select_category = dialogOpenCatagory.findViewById(R.id.tv_select_category);
        ImageView iv_back = dialogOpenCatagory.findViewById(R.id.iv_back);
        tv_select_category.setText(selectCat);
        kishanCatagryAdapter = new KishanCatagryAdapter(mActivity, adboxCatagaryListData);
        rv_question_catagary.setAdapter(kishanCatagryAdapter);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOpenCatagory.dismiss();
            }
        });

        // The row position indexes straight into adboxCatagaryListData. Tapping the third row, for
        // example, sends the id and name stored at index 2.
        rv_question_catagary.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intentSendReport = new Intent(mActivity, KishanCatagaryProductActivity.class);
                intentSendReport.putExtra("catagaryId", adboxCatagaryListData.get(position).advertiseCategoryId);
                intentSendReport.putExtra("catagarytitle", adboxCatagaryListData.get(position).advertiseCategoryName);
                // Starts the product activity in a new task, then plays the slide animation and
                // closes the dialog.
                intentSendReport.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentSendReport);
                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                dialogOpenCatagory.dismiss();
            }
        });

        dialogOpenCatagory.show();
    }

    /**
     * Registers the receiver before starting any request, so each result has a listener once it is
     * broadcast.
     */
    private void showview() {
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(mActivity, mallCategoryReceiver, new IntentFilter("com.dalvovel.newslistinternational"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }

        // Connectivity is checked separately before each request. When offline, the no-internet
        // layout is shown; only this first online branch hides it again.
        if (new ConnectionDetector().isOnline()) {
            ll_nointernatefound.setVisibility(View.GONE);
            // The second argument matches the action in the receiver's IntentFilter. The request
            // type given first comes back as "type_async" and picks the branch in getAsyncResult.
            new GetDataAsyncTask("viewAdvertiseCategoryList", "com.dalvovel.newslistinternational").execute("");
        } else {
            ll_nointernatefound.setVisibility(View.VISIBLE);
        }

        if (new ConnectionDetector().isOnline()) {
            new GetDataAsyncTask("viewAdvertiseCompanyList", "com.dalvovel.newslistinternational").execute();
        } else {
            ll_nointernatefound.setVisibility(View.VISIBLE);
        }

        if (new ConnectionDetector().isOnline()) {
            // Requests the product list with fixed arguments; its result fills the main list on
            // this screen.
            new GetDataAsyncTask("viewAdvertiseCategoryProductList", "com.dalvovel.newslistinternational").execute("1", "-1", "");
        } else {
            ll_nointernatefound.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Receives results for all three requests on one action. Broadcasts without extras, or with a
     * broadcast_type other than "ASYNC_TASK", are ignored.
     */
    private BroadcastReceiver mallCategoryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String broadcast_type = bundle.getString("broadcast_type");


                switch (broadcast_type) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);
                        break;
                }
            }
        }
    };

    // Status codes: 0 = no data, 1 = success, 2 = server error, anything else = slow connection
    void getAsyncResult(Bundle bundle) {

        // Result fields read from the broadcast extras: status, message, JSON body and the request
        // type that produced them.
        int status_code = bundle.getInt("status_code_async");
        String message = bundle.getString("message_async");
        String jsonString = bundle.getString("object_async");
        String typeAsyncTask = bundle.getString("type_async");
        // The progress layout is hidden on every result, whatever its status or type.
        ll_progressbar.setVisibility(View.GONE);

        switch (typeAsyncTask) {
            case "viewAdvertiseCategoryList":
                switch (status_code) {
                    case 1:
                        ll_slowinternet.setVisibility(View.GONE);
                        // On success the category JSON is parsed into adboxCatagaryListData for
                        // the category dialog; nothing on screen is redrawn.
                        newslistResponse(jsonString, message);
                        break;
                    case 0:
                        // The category and company requests share the no-data layout with the
                        // product list, so an empty reply from either shows it.
                        ll_novideofound.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mActivity, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case "viewAdvertiseCompanyList":
                switch (status_code) {
                    case 1:
                        ll_slowinternet.setVisibility(View.GONE);
                        // On success the company JSON fills kishanCompanyData, which the company
                        // dialog reads when it is next opened.
                        companylistResponse(jsonString, message);
                        break;
                    case 0:
                        ll_novideofound.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mActivity, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        break;
                }
                break;

            case "viewAdvertiseCategoryProductList":
                switch (status_code) {
                    case 1:
                        // Unlike the two list branches, success here hides the no-data layout
                        // rather than the slow-internet layout.
                        ll_novideofound.setVisibility(View.GONE);
                        getimpLinkcatResponse(jsonString, message);
                        break;
                    case 0:
                        ll_novideofound.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        // This toast uses the application context, while the other two branches
                        // use the activity.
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
     * Parses first and clears afterwards, so a JSON failure keeps the old companies. A reply whose
     * data is null makes addAll throw after the clear, leaving the list empty.
     */
    void companylistResponse(String jsonString, String message) {
        try {
            KishanCompanyListResponse kishanCompanyListResponse = new Gson().fromJson(jsonString, KishanCompanyListResponse.class);
            kishanCompanyData.clear();
            kishanCompanyData.addAll(kishanCompanyListResponse.data);

        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    void getimpLinkcatResponse(String jsonString, String message) {
        try {
            // Hides the no-data and progress layouts before parsing, so they stay hidden even if
            // parsing then fails.
            ll_novideofound.setVisibility(View.GONE);
            ll_progressbar.setVisibility(View.GONE);

            // Cleared before parsing, so a failed parse leaves the list empty and setproperties is
            // not reached.
            advertiseBannerData.clear();

            AdvertiseBannerResponse advertiseBannerResponse = new Gson().fromJson(jsonString, AdvertiseBannerResponse.class);
            advertiseBannerData.addAll(advertiseBannerResponse.data);
            setproperties();

        } catch (Exception e) {
            ShowLogToast.ShowLog("Booking List Exception--" + e.getMessage());
        }
    }

    /**
     * Same pattern as companylistResponse: a parse failure keeps the previous categories, and the
     * list is replaced only after parsing succeeds.
     */
    void newslistResponse(String jsonString, String message) {
        try {
            AdboxCatagoryListResponse adboxCatagoryListResponse = new Gson().fromJson(jsonString, AdboxCatagoryListResponse.class);
            adboxCatagaryListData.clear();
            adboxCatagaryListData.addAll(adboxCatagoryListResponse.data);

        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Uses the same dialog layout and title as the category dialog, but binds it to the company
     * list.
     */
    private void dialogcomapnypopup() {
        dialogOpenCompanyCatagory = new Dialog(mActivity);
        dialogOpenCompanyCatagory.setCancelable(true);
        dialogOpenCompanyCatagory.setContentView(R.layout.dialog_catagory);
        dialogOpenCompanyCatagory.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ListView rv_question_catagary = dialogOpenCompanyCatagory.findViewById(R.id.rv_question_catagary);
        TextView tv_select_category = dialogOpenCompanyCatagory.findViewById(R.id.tv_select_category);
        ImageView iv_back = dialogOpenCompanyCatagory.findViewById(R.id.iv_back);
        tv_select_category.setText(selectCat);
        kishanCompanyAdapter = new KishanCompanyAdapter(mActivity, kishanCompanyData);
        rv_question_catagary.setAdapter(kishanCompanyAdapter);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOpenCompanyCatagory.dismiss();
            }
        });

        rv_question_catagary.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intentSendReport = new Intent(mActivity, KishanCompanyProductActivity.class);
                intentSendReport.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Sends the company name and clientId under the same extra keys the category
                // dialog uses, so both product activities receive the same key names.
                intentSendReport.putExtra("catagarytitle", kishanCompanyData.get(position).clientCompanyName);
                intentSendReport.putExtra("catagaryId", kishanCompanyData.get(position).clientId);
                startActivity(intentSendReport);
                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                dialogOpenCompanyCatagory.dismiss();
            }
        });

        dialogOpenCompanyCatagory.show();
    }

    /**
     * Runs on every successful product response and builds a fresh adapter over
     * advertiseBannerData each time.
     */
    private void setproperties() {
        kishanCategoryProductAdapter = new kishanCategoryProductAdapter(mActivity, advertiseBannerData);
        rv_kishan_catagary.setHasFixedSize(true);
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 1);
        rv_kishan_catagary.setLayoutManager(layoutManager);
        rv_kishan_catagary.setAdapter(kishanCategoryProductAdapter);
        // Redraws the list after the adapter has been attached.
        kishanCategoryProductAdapter.notifyDataSetChanged();

    }

    /**
     * Assigns every view field used elsewhere; any use of these fields before this runs meets
     * null.
     */
    private void initItwidget(View view) {
        rv_kishan_catagary = view.findViewById(R.id.rv_kishan_catagary);
        cv_open_dialog = view.findViewById(R.id.cv_open_dialog);
        cv_company_catagory = view.findViewById(R.id.cv_company_catagory);
        ll_progressbar = view.findViewById(R.id.ll_progressbar);
        ll_novideofound = view.findViewById(R.id.ll_novideofound);
        ll_nointernatefound = view.findViewById(R.id.ll_nointernatefound);
        lr_retry = view.findViewById(R.id.lr_retry);
        ll_slowinternet = view.findViewById(R.id.ll_slowinternet);
        lr_slow_internet = view.findViewById(R.id.lr_slow_internet);
        iv_ad_view = view.findViewById(R.id.iv_ad_view);
        tv_search = view.findViewById(R.id.tv_search);
        tv_select_category = view.findViewById(R.id.tv_select_category);
        tv_select_company_category = view.findViewById(R.id.tv_select_company_category);

    }
    /**
     * True between onPause and the next onResume.
     */
    boolean activityPaused = false;

    @Override
    public void onResume() {
        super.onResume();
        // onDestroy is the only place that clears the flag, so this registers only if showview has
        // not already done so.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(mActivity, mallCategoryReceiver, new IntentFilter("com.dalvovel.newslistinternational"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        activityPaused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        activityPaused = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (receiverRegistered) {
            // Unregisters from the same activity used to register, and clears the flag so a second
            // call does nothing.
            mActivity.unregisterReceiver(mallCategoryReceiver);
            receiverRegistered = false;
        }
    }
}
