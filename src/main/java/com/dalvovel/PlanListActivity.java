/*
 * Loads a horizontal list of plans from the server under a three-page guide pager that scrolls
 * itself, and lets the user continue with a chosen plan. Each request goes through
 * GetDataAsyncTask with the action "com.dalvovel.planlist", which is the action the broadcast
 * receiver filters on; getAsyncResult then routes each result by its type. The receiver is
 * registered in showviews or onResume, guarded by receiverRegistered. The receiver and the scroll
 * timer are released in onDestroy. A plan priced "0" goes to selectPlans, whose success closes the
 * screen; any other plan goes to generateChecksum.
 */
package com.dalvovel;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalvovel.adapter.UserPlanRVAdapter;
import com.dalvovel.dto.CheckSumGenerateResponse;
import com.dalvovel.dto.LoginResponse;
import com.dalvovel.dto.PlanDetailResponse;
import com.dalvovel.dto.UserPlanData;
import com.dalvovel.dto.UserPlanResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.LayoutRipple;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class PlanListActivity extends AppCompatActivity implements Utils
{
    CircleIndicator ndicator;
    Context mContext;
    ViewpagerAdapter viewpagerAdapter;
    ViewPager vp_user_guide;
    /**
     * Index of the next page for the auto-scroll runnable; it is reset to 0 once it reaches 3.
     */
    int currentPage = 0;
    private Timer timer;
    private LoginResponse loginResponse;
    /**
     * Backing list shared with userPlanRVAdapter; it is refilled in place so the adapter keeps
     * seeing the same list object.
     */
    ArrayList<UserPlanData> userPlanData = new ArrayList<>();
    UserPlanRVAdapter userPlanRVAdapter;
    private RecyclerView rv_user_plan;
    LayoutRipple lr_continue,lr_slow_internet;
    LinearLayout ll_progressbar, ll_slowinternet;
    /**
     * Both showviews and onResume register the receiver, so this flag stops a double registration
     * and lets onDestroy unregister only when registered.
     */
    private boolean receiverRegistered = false;

    /**
     * Only broadcasts whose "broadcast_type" extra is "ASYNC_TASK" are forwarded; a broadcast with
     * no extras is ignored.
     */
    private BroadcastReceiver getPakageReciever = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent intent) {
            //------------to get extra bundle------------
            Bundle extra = intent.getExtras();


            if (extra != null) {
                //------------to get Type of reuest----------
                String requestType = extra.getString("broadcast_type");
                switch (requestType) {
                    case "ASYNC_TASK":
                        getAsyncResult(extra);
                        break;
                }
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_plan_list);

        // An exception anywhere in this setup is only logged, so every step after the failing one
        // is skipped.
        try {
            loginResponse = new Gson().fromJson(SharedPreferencesDalvoVel.getString("loginResponse", ""), LoginResponse.class);
            ShowLogToast.ShowLog(loginResponse.data.emailId);

            mContext = getApplicationContext();
            // A color of 0 is fully transparent in ARGB, so the window draws no background of its
            // own.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));

            // The views must be looked up here before showviews, setProperty and onclick touch
            // them.
            initItwidget();
            MethodUtils.changeApplicationLanguage(mContext);

            //---------------to show view--------------
            showviews();
            //--to set Properties ---
            setProperty();
            //-- to scroll viewpager--
            autoScrollViewPager();
            //--to set onclick action--
            onclick();

        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Registers the receiver before starting the request, so the plansList reply has a listener.
     * When offline it shows a toast and leaves the list empty. The slow-internet panel also calls
     * this as its retry.
     */
    private void showviews()
    {
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, getPakageReciever, new IntentFilter("com.dalvovel.planlist"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }

        ConnectionDetector cd = new ConnectionDetector();
        if (cd.isOnline()) {
            ll_progressbar.setVisibility(View.VISIBLE);
            // The first argument names the request, and the same strings appear as the types
            // getAsyncResult switches on. The second is the action the receiver listens for.
            GetDataAsyncTask getBookingList = new GetDataAsyncTask("plansList", "com.dalvovel.planlist");
            getBookingList.execute();
        } else
            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);

    }


    //-----------to get Async Result---------------
    void getAsyncResult(Bundle extra) {

        int RESULT_CODE = extra.getInt("status_code_async");
        String MESSAGE = extra.getString("message_async");
        String OBJECT = extra.getString("object_async");
        String TYPE = extra.getString("type_async");

        // Both overlays are hidden before dispatch, so every outcome clears the spinner. Only an
        // unrecognised status code brings the retry panel back.
        ll_progressbar.setVisibility(View.GONE);
        ll_slowinternet.setVisibility(View.GONE);

        switch (RESULT_CODE) {

            // success
            case 1:
                // A type not listed here is ignored without any message.
                switch (TYPE)
                {
                    case "selectPlans":
                        getPlanDetails(OBJECT,MESSAGE);
                        break;
                    case "plansList":
                        getBookingListResponse(OBJECT,MESSAGE);
                        break;
                    case "generateChecksum":
                        getprepayment(OBJECT,MESSAGE);
                        break;
                    case "verifyChecksum":
                        getpayment(OBJECT,MESSAGE);
                        break;
                }

                break;

            // failure, show the server message
            case 0:
                ShowLogToast.ShowToast(mContext,MESSAGE, Toast.LENGTH_SHORT);
                break;

            // server error
            case 2:
                ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                break;

            // Any other code, for example 3 or -1, shows the slow-internet panel, whose click
            // reruns showviews.
            default:
                ll_slowinternet.setVisibility(View.VISIBLE);
                break;
        }

    }




    //--method to get booking list response-


    void getBookingListResponse(String OBJECT,String MESSAGE)
    {
        try {
            // The list is replaced by contents, not by object, so the adapter built in setProperty
            // shows the new items after notifyDataSetChanged. If parsing fails or data is null,
            // addAll throws, the error is logged and the old items stay.
            UserPlanResponse userPlanResponse = new Gson().fromJson(OBJECT, UserPlanResponse.class);
            userPlanData.clear();
            userPlanData.addAll(userPlanResponse.data);
            userPlanRVAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            ShowLogToast.ShowLog("Booking List Exception--" + e.getMessage());
        }
    }
    void getprepayment(String OBJECT,String MESSAGE)
    {
        try {
            CheckSumGenerateResponse checkSumGenerateResponse = new Gson().fromJson(OBJECT, CheckSumGenerateResponse.class);

        } catch (Exception e) {
            ShowLogToast.ShowLog("plan list payment Exception--" + e.getMessage());
        }
    }
    void getpayment(String OBJECT,String MESSAGE)
    {

    }
    /**
     * Shows the server message, parses the reply, then closes the screen through onBackPressed,
     * which calls finish.
     */
    private void getPlanDetails(String OBJECT, String MESSAGE)
    {
        ShowLogToast.ShowToast(_mContext, MESSAGE, Toast.LENGTH_SHORT);
        PlanDetailResponse plansListResponse = new Gson().fromJson(OBJECT, PlanDetailResponse.class);
        onBackPressed();
    }
    private void onclick()
    {
        lr_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The selected index comes from preference key "a", defaulting to 0, not from this
                // screen. With an empty list, or an index past its end, get throws
                // IndexOutOfBoundsException.
                int a = SharedPreferencesDalvoVel.getInt("a",0);
                // Only a price string of exactly "0" counts as free; text such as "0.00" takes the
                // paid branch.
                if(!userPlanData.get(a).planPrice.equals("0")) {

                    ConnectionDetector cd = new ConnectionDetector();
                    if (cd.isOnline()) {
                        // Paid plans send the selected plan's planId and price for checksum
                        // generation. Free plans below send planId alone to selectPlans.
                        new GetDataAsyncTask("generateChecksum", "com.dalvovel.planlist").execute("" + userPlanData.get(a).planId, userPlanData.get(a).planPrice);
                    } else {
                        ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                    }
                }
                else
                {
                    ConnectionDetector cd = new ConnectionDetector();
                    if (cd.isOnline()) {
                        new GetDataAsyncTask("selectPlans", "com.dalvovel.planlist").execute("" + userPlanData.get(a).planId);
                    } else {
                        ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                    }
                }

            }
        });

        // Retries loading the plan list after a slow or failed response.
        lr_slow_internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showviews();
            }
        });
    }

    /**
     * A Timer thread fires after 500 ms and then every 3000 ms. It posts to a Handler created
     * here, on the thread running onCreate, so the pager changes on the UI thread.
     */
    public void autoScrollViewPager() {
        // Auto start of viewpager
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // setCurrentItem gets the value from before the increment, so pages shown run 0,
                // 1, 2 and then wrap back to 0.
                if (currentPage == 3) {
                    currentPage = 0;
                }
                vp_user_guide.setCurrentItem(currentPage++, true);
            }
        };

        // The timer is cancelled in onDestroy; until then it keeps posting page changes.
        timer = new Timer(); // This will create a new Thread
        timer.schedule(new TimerTask() { // task to be scheduled
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 500, 3000);
    }

    //---------- to set property of layout-------
    private void setProperty() {

        //--adapter for view pager---
        viewpagerAdapter = new ViewpagerAdapter(PlanListActivity.this);
        vp_user_guide.setAdapter(viewpagerAdapter);
        ndicator.setViewPager(vp_user_guide);

        //--RecyclerView plan list---
        userPlanRVAdapter = new UserPlanRVAdapter(PlanListActivity.this, userPlanData);
        // Horizontal orientation, not reversed, so plans scroll sideways from the start.
        LinearLayoutManager upcoming_layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false
        );
        rv_user_plan.setLayoutManager(upcoming_layoutManager);
        rv_user_plan.setHasFixedSize(true);
        rv_user_plan.setAdapter(userPlanRVAdapter);

    }

    //--adapter to show image on viewpager with description ---
    private class ViewpagerAdapter extends PagerAdapter {
        Activity activity;

        public ViewpagerAdapter(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page key is the inflated view itself, so comparing identity matches a view to
            // its page.
            return view == object;
        }


        /**
         * Builds page position from three parallel arrays of length 3, which matches getCount. The
         * view is inflated without a parent and added to the container here; destroyItem removes
         * it again.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.viewpagefordialog, null);
            TextView tv_2 = (TextView) itemView.findViewById(R.id.tv_1);
            String[] guide = {"agrifilm", "dalvovel", "agrifilm"};
            tv_2.setText(guide[position]);
            TextView tv_3 = (TextView) itemView.findViewById(R.id.tv_2);
            String[] guide_description = {"description", "description", "description",};
            tv_3.setText(guide_description[position]);
            Integer[] guide_image = {R.mipmap.ic_key, R.mipmap.ic_key, R.mipmap.ic_key};
            ImageView iv = (ImageView) itemView.findViewById(R.id.iv_icon);
            iv.setImageDrawable(activity.getResources().getDrawable(guide_image[position]));
            container.addView(itemView);
            return itemView;
        }


        @Override
        public int getCount() {
            // This count must match the array lengths in instantiateItem and the wrap value 3 in
            // autoScrollViewPager.
            return 3;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
    //--------------initialise view-------
    private void initItwidget()
    {
        // Every view field used elsewhere in this class is bound here.
        vp_user_guide = (ViewPager) findViewById(R.id.vp_user_guide);

        lr_continue = (LayoutRipple) findViewById(R.id.lr_continue);
        lr_slow_internet = (LayoutRipple) findViewById(R.id.lr_slow_internet);

        rv_user_plan = (RecyclerView) findViewById(R.id.rv_user_plan);
        ndicator = (CircleIndicator) findViewById(R.id.indicator);

        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar);
        ll_slowinternet = (LinearLayout) findViewById(R.id.ll_slowinternet);

    }






    /**
     * Stops the timer so it posts no more page changes, and unregisters the receiver once,
     * resetting the flag.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (receiverRegistered) {
            unregisterReceiver(getPakageReciever);
            receiverRegistered = false;
        }
    }

    /**
     * After showviews in onCreate has registered the receiver, the flag makes this a no-op; it
     * registers only while the flag is false.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, getPakageReciever, new IntentFilter("com.dalvovel.planlist"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    /**
     * Back only finishes the activity; getPlanDetails also calls this to close the screen after a
     * plan is selected.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
