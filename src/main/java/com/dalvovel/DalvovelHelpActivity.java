/*
 * Shows a list of help entries for the help type passed in the intent, titled with a saved string.
 * showview registers helpReceiver and, only when online, sends a "helpDataDashboardList" request
 * with the type and a language value. The result comes back as a "com.dalvovel.help" broadcast.
 * getAsyncResult then sends it to gethelpresponse, which parses the JSON into helpDataList and
 * rebuilds the RecyclerView adapter.
 */
package com.dalvovel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.HelpAdapter;
import com.dalvovel.dto.HelpData;
import com.dalvovel.dto.HelpListResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class DalvovelHelpActivity extends BaseActivity implements Utils {

    RecyclerView rv_help_list;
    HelpAdapter helpAdapter;
    ArrayList<HelpData> helpDataList = new ArrayList<>();
    Context mcontex;
    int helpType;
    private Toolbar toolbar;
    int defaultlanguage;
    String helpString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_dalvovel_help);
        SharedPreferencesDalvoVel.init(mcontex = getApplicationContext());
        // Defaults to 1 when the extra is missing.
        helpType = getIntent().getIntExtra("helpType",1);
        // Position 3 is used when no language position has been saved.
        defaultlanguage = SharedPreferencesDalvoVel.getInt("defaultLanguagePosition",3);
        helpString = SharedPreferencesDalvoVel.getString("help","");
        ShowLogToast.ShowLog("helpType-->"+helpType);
        initItwidget();
        showactionbar();
        showview();
    }

    private void showactionbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is non-null only after setSupportActionBar with the bound toolbar,
        // so initItwidget must run first.
        actionBar.setDisplayHomeAsUpEnabled(true);
        SpannableString menu_favourite = new SpannableString(helpString);
        menu_favourite.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, menu_favourite.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(menu_favourite);
    }

    private void showview() {

        if(!receiverRegistered)
        {
        // The receiver is registered before the request is sent so that the result broadcast is
        // caught. It stays registered until onDestroy.
        ContextCompat.registerReceiver(this, helpReceiver, new IntentFilter("com.dalvovel.help"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }

        // Type 19 sends an empty language, and every other type sends the saved language
        // position. Nothing is requested while offline.
        if (helpType == 19) {
            if (new ConnectionDetector().isOnline()) {
                // The request takes two strings, the type as text and the language, for example
                // {"19", ""} here or {"5", "3"} for type 5 with the default language.
                String[] strings = {helpType + "",""};
                new GetDataAsyncTask("helpDataDashboardList","com.dalvovel.help").execute(strings);
            }
        } else if (helpType == 21) {
            if (new ConnectionDetector().isOnline()) {
                String[] strings = {helpType + "",defaultlanguage+""};
                new GetDataAsyncTask("helpDataDashboardList","com.dalvovel.help").execute(strings);
            }
        } else {
            if (new ConnectionDetector().isOnline()) {
                String[] strings = {helpType + "",defaultlanguage+""};
                new GetDataAsyncTask("helpDataDashboardList","com.dalvovel.help").execute(strings);
            }
        }
    }

    private boolean receiverRegistered = false;

    private BroadcastReceiver helpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent)
        {
            final Bundle extras = intent.getExtras();
            if (extras != null)
            {
                String action_type = extras.getString("broadcast_type");
                switch (action_type)
                {
                    case "ASYNC_TASK":
                        getAsyncResult(extras);
                        break;
                }
            }
        }
    };

    /**
     * Only "helpDataDashboardList" results are handled. Status 1 fills the list, status 2 shows
     * the server's message, and any other status is ignored. A missing type_async would throw on
     * the switch.
     */
    void getAsyncResult(Bundle intent_bundle)
    {
        int status_code_async = intent_bundle.getInt("status_code_async");
        String message_async = intent_bundle.getString("message_async");
        String object_async = intent_bundle.getString("object_async");
        String type_async = intent_bundle.getString("type_async");

        switch (type_async)
        {
            case "helpDataDashboardList":
                switch (status_code_async)
                {
                    case 1:
                        gethelpresponse(object_async,message_async);
                        break;

                    case 2:
                        ShowLogToast.ShowToast(mcontex, message_async, Toast.LENGTH_LONG);
                        break;
                }
                break;

        }
    }

    /**
     * The list is cleared before parsing, so each response replaces the previous entries rather
     * than adding to them. A parse error is logged, and the list is left cleared but not redrawn.
     */
    private void gethelpresponse(String object_async,String message_async) {
        try {

            helpDataList.clear();
            HelpListResponse helpListResponse = new Gson().fromJson(object_async, HelpListResponse.class);

            helpDataList.addAll(helpListResponse.data);

            setproperties();
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }

    }

    private void setproperties()
    {
        // A new adapter is made on each successful response and handed the shared helpDataList.
        helpAdapter = new HelpAdapter(this,helpDataList);

        rv_help_list.setHasFixedSize(true);
        // single-column grid
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        rv_help_list.setLayoutManager(mLayoutManager);
        rv_help_list.setAdapter(helpAdapter);
        helpAdapter.notifyDataSetChanged();
    }

    private void initItwidget()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        rv_help_list = (RecyclerView) findViewById(R.id.rv_help_list);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // onBackPressed has already finished the activity, so the super call's result is only
        // returned.
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is guarded because unregisterReceiver throws IllegalArgumentException for
        // a receiver that is not registered.
        if (receiverRegistered) {
            unregisterReceiver(helpReceiver);
            receiverRegistered = false;
        }
    }
}
