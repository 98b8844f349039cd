/*
 * Shows a single-column list of advertised company products and a dialog for picking a company.
 * Both come from two server requests that report back by broadcast. onViewCreated reads preference
 * strings, binds views, starts the requests through showview, attaches the product adapter and
 * wires the clicks, in that order. Each GetDataAsyncTask posts its result to the
 * "com.dalvovel.newslistinternational" action, and mallCompanyReceiver passes it to
 * getAsyncResult, which uses the request type to fill either kishanCompanyData or
 * advertiseBannerData. The dialog reads kishanCompanyData when it opens, and a tapped row opens
 * KishanCompanyProductActivity for that company.
 */
package com.dalvovel.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.dalvovel.KishanCompanyProductActivity;
import com.dalvovel.R;
import com.dalvovel.adapter.KishanCompanyAdapter;
import com.dalvovel.adapter.kishanCompanyProductAdapter;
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

public class KishanCompanyFragment extends BaseFragment {
    RecyclerView rv_kishan_company;
    KishanCompanyAdapter kishanCompanyAdapter;
    kishanCompanyProductAdapter kishanCompanyProductAdapter;
    /**
     * Company list filled by newslistResponse and read by each dialog built in dialogpopup; the
     * same instance is kept so any adapter holding it sees the new contents.
     */
    ArrayList<KishanCompanyData> kishanCompanyData = new ArrayList<>();
    /**
     * Product rows shown by rv_kishan_company; getimpLinkcatResponse clears and refills it in
     * place, so the adapter created in setproperties keeps pointing at the live list.
     */
    ArrayList<AdvertiseBannerData> advertiseBannerData = new ArrayList<>();
    LinearLayout ll_progressbar,ll_novideofound,ll_nointernatefound,ll_slowinternet;
    LayoutRipple lr_retry,lr_slow_internet;
    Context mContext;
    Activity mActivity;
    CardView cv_open_dialog;
    Dialog dialogOpenCatagory;
    TextView tv_search, tv_select_category ;
    /**
     * Guards registerReceiver so the receiver is added at most once until onDestroy unregisters
     * it; both showview and onResume register, and they rely on this flag.
     */
    private boolean receiverRegistered = false;
    /**
     * Set false in onResume and true in onPause.
     */
    boolean activityPaused = false;
    String selectCat,selectCatagoryString,searchHearString;
    ImageView iv_ad_view;
    long bannertime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent returns the layout as its own root, so the container's
        // layout params are not applied at inflate time.
        return inflater.inflate(R.layout.kishan_company_fragment, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            this.mActivity = getActivity();
            // Application context from the Facebook SDK, used for language setup, preferences and
            // one toast; dialogs, adapters and the receiver use mActivity instead.
            mContext = FacebookSdk.getApplicationContext();
            MethodUtils.changeApplicationLanguage(mContext);
            // Preferences must be initialised before the reads below, which fall back to 7000 for
            // the banner time and to empty text for the strings when a key is missing.
            SharedPreferencesDalvoVel.init(mContext);
            bannertime = SharedPreferencesDalvoVel.getLong("bannerTime",7000);
            selectCat = SharedPreferencesDalvoVel.getString("select_category","");
            selectCatagoryString = SharedPreferencesDalvoVel.getString("add_catagary","");
            searchHearString = SharedPreferencesDalvoVel.getString("search_here","");
            // Views are bound first because showview, setproperties and onclick all use them; any
            // exception in this block is logged and the remaining steps are skipped.
            initItwidget(view);
            showview();
            setproperties();
            onclick();
            tv_search.setText(searchHearString);
            tv_select_category.setText(selectCatagoryString);

        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }
    private void onclick() {
        // The card opens the company picker, while both retry controls rerun showview, which sends
        // both requests again.
        cv_open_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogpopup();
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

    private void dialogpopup() {
        // A new Dialog and adapter are built on every tap, so the list shows whatever
        // kishanCompanyData holds at that moment.
        dialogOpenCatagory = new Dialog(mActivity);
        dialogOpenCatagory.setCancelable(true);
        dialogOpenCatagory.setContentView(R.layout.dialog_catagory);
        dialogOpenCatagory.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ListView listView = dialogOpenCatagory.findViewById(R.id.rv_question_catagary);
        // Local view inside the dialog layout, separate from the fragment's tv_select_category
        // field; it shows the select_category preference text.
        TextView tv_select_category = dialogOpenCatagory.findViewById(R.id.tv_select_category);
        ImageView iv_back = dialogOpenCatagory.findViewById(R.id.iv_back);
        tv_select_category.setText(selectCat);

        kishanCompanyAdapter = new KishanCompanyAdapter(mActivity,kishanCompanyData);
        listView.setAdapter(kishanCompanyAdapter);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOpenCatagory.dismiss();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes kishanCompanyData directly because the adapter was built on
                // that same list; the company name and clientId travel as the catagarytitle and
                // catagaryId extras.
                Intent intent = new Intent(mActivity, KishanCompanyProductActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("catagarytitle", kishanCompanyData.get(position).clientCompanyName);
                intent.putExtra("catagaryId", kishanCompanyData.get(position).clientId);
                startActivity(intent);
                // Called right after startActivity so the slide animation applies to that
                // transition.
                mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                dialogOpenCatagory.dismiss();
            }
        });

        dialogOpenCatagory.show();
    }

    private void setproperties() {
        kishanCompanyProductAdapter = new kishanCompanyProductAdapter(mActivity,advertiseBannerData);
        rv_kishan_company.setHasFixedSize(true);
        // A grid with span count 1 lays the products out as one column.
        GridLayoutManager gridLayout = new GridLayoutManager(mActivity, 1);
        rv_kishan_company.setLayoutManager(gridLayout);
        rv_kishan_company.setAdapter(kishanCompanyProductAdapter);
        kishanCompanyProductAdapter.notifyDataSetChanged();
    }

    private void showview() {
        // The receiver is registered before any request starts, so it is in place when the task
        // broadcasts its result.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(mActivity, mallCompanyReceiver, new IntentFilter("com.dalvovel.newslistinternational"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        // Both requests share one broadcast action, and getAsyncResult tells them apart by
        // type_async; when offline neither starts and the no-internet panel is shown.
        if (new ConnectionDetector().isOnline()) {
            ll_nointernatefound.setVisibility(View.GONE);
            new GetDataAsyncTask("viewAdvertiseCompanyList", "com.dalvovel.newslistinternational").execute();
        } else {
            ll_nointernatefound.setVisibility(View.VISIBLE);
        }


        if (new ConnectionDetector().isOnline()) {
            // Product list request with the arguments "2", "-1" and ""; a successful result is
            // routed to getimpLinkcatResponse.
            new GetDataAsyncTask("viewAdvertiseCompanyProductList", "com.dalvovel.newslistinternational").execute("2", "-1","");
        } else {
            ll_nointernatefound.setVisibility(View.VISIBLE);
        }
    }

    void getAsyncResult(Bundle bundle) {
        int status_code = bundle.getInt("status_code_async");
        String message = bundle.getString("message_async");
        String result = bundle.getString("object_async");
        String type = bundle.getString("type_async");
        // Progress is hidden for every result of either request, whatever its status.
        ll_progressbar.setVisibility(View.GONE);

        // Types other than the two below fall through with no effect. Status 1 is success, 0 shows
        // the empty panel, 2 shows a server-error toast, and any other code shows the
        // slow-internet panel whose retry reruns showview.
        switch (type) {
            case "viewAdvertiseCompanyList":
                switch (status_code) {
                    case 0:
                        ll_novideofound.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        ll_slowinternet.setVisibility(View.GONE);
                        newslistResponse(result, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mActivity, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        break;
                }
                break;

            case "viewAdvertiseCompanyProductList":
                switch (status_code) {
                    case 0:
                        ll_novideofound.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        getimpLinkcatResponse(result, message);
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
     * Parses the product payload, replaces the list contents in place, then notifies the adapter;
     * a parse error, or a null data field reaching addAll, is logged and the adapter is not
     * notified.
     */
    void getimpLinkcatResponse(String result, String message) {
        try {
            ll_novideofound.setVisibility(View.GONE);
            ll_progressbar.setVisibility(View.GONE);
            AdvertiseBannerResponse response = new Gson().fromJson(result, AdvertiseBannerResponse.class);
            advertiseBannerData.clear();
            advertiseBannerData.addAll(response.data);
            kishanCompanyProductAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ShowLogToast.ShowLog("kishan company product List Exception--"+e.getMessage());
        }
    }

    /**
     * Only refreshes kishanCompanyData and notifies no adapter, since the dialog builds its
     * adapter from this list on each open. If parsing throws, the old list stays; if data is null,
     * the list is left empty and the error is logged.
     */
    void newslistResponse(String result, String message) {
        try {
            KishanCompanyListResponse response = new Gson().fromJson(result, KishanCompanyListResponse.class);
            kishanCompanyData.clear();
            kishanCompanyData.addAll(response.data);
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    private void initItwidget(View view) {
        rv_kishan_company = (RecyclerView) view.findViewById(R.id.rv_kishan_company);
        ll_progressbar = view.findViewById(R.id.ll_progressbar);
        ll_novideofound = view.findViewById(R.id.ll_novideofound);
        ll_nointernatefound = view.findViewById(R.id.ll_nointernatefound);
        lr_retry = view.findViewById(R.id.lr_retry);
        cv_open_dialog = view.findViewById(R.id.cv_open_dialog);
        ll_slowinternet = view.findViewById(R.id.ll_slowinternet);
        lr_slow_internet = view.findViewById(R.id.lr_slow_internet);
        iv_ad_view = view.findViewById(R.id.iv_ad_view);
        tv_search = view.findViewById(R.id.tv_search);
        tv_select_category = view.findViewById(R.id.tv_select_category);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers only if the receiver is not already in place; unlike the news fragments,
        // resuming does not reload data.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(mActivity, mallCompanyReceiver, new IntentFilter("com.dalvovel.newslistinternational"), ContextCompat.RECEIVER_NOT_EXPORTED);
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
        // Unregisters from mActivity, the same context used to register, and clears the flag so a
        // later showview can register again.
        if (receiverRegistered) {
            mActivity.unregisterReceiver(mallCompanyReceiver);
            receiverRegistered = false;
        }
    }

    /*
     BroadCast Receivers take action on Async_Task onPost Execute.
   */
    private BroadcastReceiver mallCompanyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without extras are ignored, and only broadcast_type ASYNC_TASK is
            // handled; onReceive runs on the main thread, so getAsyncResult can touch views
            // directly.
            Bundle bundle = intent.getExtras();
            if (bundle != null) {

                String type = bundle.getString("broadcast_type");
                switch (type) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);
                        break;
                }

            }
        }
    };
}
