/*
 * Settings screen that shows a notification checkbox, a device and version info dialog and a
 * language picker, keeping its values in SharedPreferencesDalvoVel. onCreate reads the stored
 * values and binds the views, then registers settingReceiver and starts a category-list request,
 * so the receiver is listening before any result broadcast arrives. Choosing a language sends a
 * userChangelanguage request through GetDataAsyncTask. Its result comes back as a broadcast that
 * getAsyncResult routes to getlanguageresponse, which stores the language keys the next dialog
 * uses to preselect a radio button. The receiver is unregistered in onDestroy.
 */
package com.dalvovel;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dalvovel.dto.LanguageResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.LayoutRipple;
import com.google.gson.Gson;

public class SettingActivity extends BaseActivity implements Utils{

    private Toolbar toolbar;
    /**
     * checkboxValue holds the stored notification flag read at startup, checkorNot the flag last
     * written by a click, and languageCode the server code chosen in the language dialog.
     */
    String checkorNot,languageCode,checkboxValue,notification;
    String changeLanguage;

    TextView tv_version_info, tv_android_version, tv_model_number, tv_chnage_language;
    CheckBox cb_notification_off;
    /**
     * Application context, set in onCreate and used for the server-error toast shown from the
     * broadcast callback.
     */
    Context mcontex;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_setting);
        // Preferences are initialised before any read below. checkorNot defaults to "1", so the
        // checkbox starts checked when nothing has been saved yet.
        SharedPreferencesDalvoVel.init(mcontex=getApplicationContext());
        checkboxValue=SharedPreferencesDalvoVel.getString("checkorNot","1");
        changeLanguage=SharedPreferencesDalvoVel.getString("change_language","");
        notification=SharedPreferencesDalvoVel.getString("notification","");
        ShowLogToast.ShowLog("checkboxValue--"+checkboxValue);
        // Views must be bound first, because the action bar setup, setData and the click wiring
        // all use the fields filled here.
        initItwidget();
        showactionbar();
        setData();
        showview();
        onClick();

        tv_chnage_language.setText(changeLanguage);
        // The checkbox label comes from the stored "notification" string and is empty when that
        // key has never been saved.
        cb_notification_off.setText(notification);

    }

    /**
     * Wires the language row to the language dialog and the version row to an info dialog that is
     * built fresh on each tap.
     */
    private void onClick()
    {
        tv_chnage_language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeLanguageDialog();
            }
        });

        tv_version_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                try {
                    final Dialog dialog = new Dialog(SettingActivity.this);
                    dialog.setContentView(R.layout.dialog_version_info);
                    // The window size can only be set after setContentView, since getWindow
                    // belongs to the dialog created just above.
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    dialog.setCancelable(true);
                    dialog.show();

                    String android_version = Build.VERSION.RELEASE;
                    // getPackageInfo can throw NameNotFoundException; the surrounding catch logs
                    // it, and the dialog, already shown, stays open.
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    String version = pInfo.versionName;

                    LayoutRipple lr_dialog_cancel = (LayoutRipple) dialog.findViewById(R.id.lr_dialog_cancel);
                    LayoutRipple lr_dialog_ok = (LayoutRipple) dialog.findViewById(R.id.lr_dialog_ok);


                    // These locals shadow the activity fields of the same names and refer to the
                    // dialog's own views, not the settings screen's.
                    TextView tv_model_number = dialog.findViewById(R.id.tv_model_number);
                    TextView tv_android_version = dialog.findViewById(R.id.tv_android_version);
                    TextView tv_app_version = dialog.findViewById(R.id.tv_app_version);
                    tv_model_number.setText(MethodUtils.getDeviceName());
                    tv_android_version.setText(android_version);
                    tv_app_version.setText(version);

                    lr_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    lr_dialog_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();

                        }
                    });
                }
                catch (Exception e)
                {
                    ShowLogToast.ShowLog(e.getMessage());
                }

            }
        });



    }

    private void showactionbar() {

        // The toolbar must be bound by initItwidget first, otherwise getSupportActionBar returns
        // null and the next line throws.
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        SpannableString s = new SpannableString(getResources().getString(R.string.action_settings));
        // The span covers the whole title, from 0 to its length, so the full text is drawn in the
        // named font family.
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
    }


    /**
     * Builds the language dialog and preselects the radio button from defaultLanguageKey (0
     * Gujarati, 1 Hindi, 2 English). A key outside 0..2 leaves every button unchecked.
     */
    void changeLanguageDialog() {

        try {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_change_language);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(true);
            dialog.show();
            final RadioButton rb_guj = dialog.findViewById(R.id.rb_guj);
            final RadioButton rb_hin = dialog.findViewById(R.id.rb_hin);
            final RadioButton rb_eng = dialog.findViewById(R.id.rb_eng);
            LayoutRipple lr_dialog_cancel = (LayoutRipple) dialog.findViewById(R.id.lr_dialog_cancel);
            LayoutRipple lr_dialog_ok = (LayoutRipple) dialog.findViewById(R.id.lr_dialog_ok);

            TextView tv_change_language=dialog.findViewById(R.id.tv_change_language);

            tv_change_language.setText(changeLanguage);

            int defaultLanguageKey = SharedPreferencesDalvoVel.getInt("defaultLanguageKey",0);
            switch (defaultLanguageKey) {
                case 0:
                    rb_guj.setChecked(true);
                    break;
                case 1:
                    rb_hin.setChecked(true);
                    break;
                case 2:
                    rb_eng.setChecked(true);
                    break;
            }

            lr_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            lr_dialog_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Preset to Gujarati so a code is still sent when no button is checked. The
                    // server codes run the other way from the radio keys: Hindi is sent as "2" and
                    // English as "1".
                    languageCode = "3";
                    if (rb_guj.isChecked()) {
                        languageCode = "3";

                    } else if (rb_hin.isChecked()) {
                        languageCode = "2";

                    } else if (rb_eng.isChecked()) {
                        languageCode = "1";
                    }
                    ShowLogToast.ShowLog("languageCode--" + languageCode);

                    if (new ConnectionDetector().isOnline()) {

                        // The second argument is the broadcast action for the result. showview
                        // also registers for it, so the reply reaches settingReceiver here.
                        new GetDataAsyncTask("userChangelanguage", "com.dalvovel.mainnavigation").execute(languageCode);

                    } else {
                        ShowLogToast.ShowToast(getApplicationContext(), _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                    }

                    // The dialog closes whether or not a request was sent; offline the user sees
                    // only the no-internet toast.
                    dialog.dismiss();
                }
            });

        }
        catch (Exception e)
        {
            ShowLogToast.ShowLog(e.getMessage());
        }


    }

    /**
     * Guards against registering the receiver twice and tells onDestroy whether there is anything
     * to unregister.
     */
    private boolean receiverRegistered = false;

    private void showview()
    {

        if (!receiverRegistered) {
            /* Broadcast Receiver. The language change is answered on the dashboard's action. */
            IntentFilter filter = new IntentFilter("com.dalvovel.setting");
            // Both actions are needed: the category-list task replies on "com.dalvovel.setting"
            // and the language task on "com.dalvovel.mainnavigation".
            filter.addAction("com.dalvovel.mainnavigation");
            // Registered as not exported, so only broadcasts from this app are delivered.
            ContextCompat.registerReceiver(this, settingReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }

        if (new ConnectionDetector().isOnline())
        {
            /* Async task to call the service. */
            new GetDataAsyncTask("viewEPustakalayCategoryList", "com.dalvovel.setting").execute("2", "");
        }

    }

    private BroadcastReceiver settingReceiver =new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {

            Bundle bundle = intent.getExtras();
            // Broadcasts without extras or without a type are dropped, and only the "ASYNC_TASK"
            // type is passed on.
            if (bundle != null && bundle.getString("broadcast_type") != null) {
                String type = bundle.getString("broadcast_type");
                assert type != null;
                switch (type) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);
                        break;
                }
            }
        }
    };

    /**
     * Routes a finished async task by its type and status. Category-list results are ignored. For
     * the language change, status 1 parses the reply, 2 shows a server-error toast, and 4 or any
     * other status does nothing. A missing status reads as 0 and also falls through.
     */
    void getAsyncResult(Bundle bundle) {


        /* Get status code. */
        int status = bundle.getInt("status_code_async");

        /* Get message. */
        String message = bundle.getString("message_async");

        /* Get result object. */
        String result = bundle.getString("object_async");

        /* Get type. */
        String type = bundle.getString("type_async");

        assert type != null;
        switch (type) {
            case "viewEPustakalayCategoryList":

                break;

            case "userChangelanguage":

                switch (status)
                {
                    case 1:

                        getlanguageresponse(result, message);
                        break;
                    case 2:

                        ShowLogToast.ShowToast(mcontex, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    case 4:

                        break;
                }

                break;
        }
    }

    /**
     * Turns the server's language code back into the three stored values. For example, picking
     * Hindi sends "2", the reply carries 2, and the code stores "hi", position 2 and key 1, so the
     * next dialog checks the Hindi button.
     */
    private void getlanguageresponse(String result, String message) {

        try {
            Gson gson = new Gson();
            LanguageResponse languageResponse = gson.fromJson(result, LanguageResponse.class);
            // A null data object or malformed JSON throws here and is only logged, leaving the
            // stored language unchanged.
            int languageID = languageResponse.data.languageCode;
            // 1 - en, 2 - hi, 3 - gu
            switch (languageID) {
                case 1:

                    SharedPreferencesDalvoVel.putString("defaultLanguageID", "en");
                    SharedPreferencesDalvoVel.putInt("defaultLanguagePosition", 1);
                    SharedPreferencesDalvoVel.putInt("defaultLanguageKey", 2);
                    break;
                case 2:

                    SharedPreferencesDalvoVel.putString("defaultLanguageID", "hi");
                    SharedPreferencesDalvoVel.putInt("defaultLanguagePosition", 2);
                    SharedPreferencesDalvoVel.putInt("defaultLanguageKey", 1);
                    break;
                case 3:

                    SharedPreferencesDalvoVel.putString("defaultLanguageID", "gu");
                    SharedPreferencesDalvoVel.putInt("defaultLanguagePosition", 3);
                    SharedPreferencesDalvoVel.putInt("defaultLanguageKey", 0);
                    break;
            }

            // Cleared after any parsed reply, even one whose code matched no case above.
            SharedPreferencesDalvoVel.putBoolean("_app_first", false);

        }
        catch(Exception e)
        {
            ShowLogToast.ShowLog(e.getMessage());

        }

    }

    /**
     * Shows the stored flag, where "1" means checked. Each click then saves "1" or "0" under
     * checkorNot from the box's new state.
     */
    public void  setData(){

        if(checkboxValue.equals("1")){

            cb_notification_off.setChecked(true);
        }
        else{

            cb_notification_off.setChecked(false);
        }
        cb_notification_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The click listener runs after the box has toggled, so isChecked already reflects
                // the user's new choice.
                if (cb_notification_off.isChecked())
                {


                    checkorNot="1";
                    ShowLogToast.ShowLog(checkorNot);
                    SharedPreferencesDalvoVel.putString("checkorNot", checkorNot);


                } else
                    if (!cb_notification_off.isChecked())

                    {
                    checkorNot="0";

                    ShowLogToast.ShowLog(checkorNot);
                    SharedPreferencesDalvoVel.putString("checkorNot", checkorNot);

                }



            }

        });

    }


    private void initItwidget() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        cb_notification_off=(CheckBox)findViewById(R.id.cb_notification_off);
        tv_version_info=(TextView)findViewById(R.id.tv_version_info);
        tv_android_version=(TextView)findViewById(R.id.tv_android_version);
        tv_model_number=(TextView)findViewById(R.id.tv_model_number);
        tv_chnage_language=(TextView)findViewById(R.id.tv_chnage_language);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed so it uses the same finish and slide-out
        // animation as the back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        this.finish();
        // Called right after finish so the left-in and right-out transition replaces the default
        // one.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering only when the flag is set avoids the IllegalArgumentException thrown for a
        // receiver that was never registered.
        if (receiverRegistered) {
            unregisterReceiver(settingReceiver);
            receiverRegistered = false;
        }
    }
}
