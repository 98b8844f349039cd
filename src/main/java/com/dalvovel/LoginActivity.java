/*
 * Drives the registration screen through one broadcast receiver. Every server call is a
 * GetDataAsyncTask tagged with a type and BROADCAST_ACTION, and getAsyncResult dispatches each
 * reply by its status code and type. A tap on submit validates the fields and sends
 * checkCountryCode. Only its success reply calls doRegistration, and only the registration reply
 * stores the data and moves on. The country list is fetched on first use and kept in
 * countryCodeDatas. Translation pages are requested one after another and counted in
 * translatedStored until setTexts can apply them. The receiver must be registered before any
 * request goes out, which onCreate does by calling showViews before getTranslatedStrings.
 */
package com.dalvovel;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dalvovel.adapter.CountryCodeAdapter;
import com.dalvovel.dto.CountryCodeData;
import com.dalvovel.dto.CountryCodeRresponse;
import com.dalvovel.dto.RegistrationResponse;
import com.dalvovel.dto.TranslatedStringsData;
import com.dalvovel.dto.TranslatedStringsResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.LayoutRipple;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Registration screen. The user gives a country code and a mobile number (code 91) or an email
 * address (any other code). The code is checked with checkCountryCode, then registration sends the
 * OTP. The number, code and email are stored for OtpActivity, which opens next. The screen also
 * fetches the UI texts of the chosen language (translatedStrings), page by page.
 */
public class LoginActivity extends BaseActivity implements Utils {
    /**
     * Passed to every GetDataAsyncTask of this screen, and the only action registrationReceiver is
     * registered for.
     */
    private static final String BROADCAST_ACTION = "com.dalvovel.registration";

    private Toolbar toolbar;
    private EditText et_country_code, et_mobile_no, et_email;
    private TextView tv_country, tv_country_code, tv_login_note, tv_submit;
    private LayoutRipple lr_country_code, lr_submit;
    private LinearLayout ll_progressbar;
    private Context mContext;
    /**
     * receiverRegistered keeps registering and unregistering paired. showCountryDialog is true
     * only while a country list fetched by a tap on the code field is pending, so the picker opens
     * when that list arrives.
     */
    private boolean receiverRegistered = false, showCountryDialog = false;
    /**
     * translatedPageNo is the page last requested, so a reply knows which page comes next.
     * translatedStored counts the texts stored since page 0 and is compared with the reply's
     * count.
     */
    private int translatedPageNo = 0, translatedStored = 0;
    /**
     * Filled by the countryCode reply and reused by every later picker; while it is empty, the
     * list still has to be fetched.
     */
    private ArrayList<CountryCodeData> countryCodeDatas = new ArrayList<>();
    /**
     * Read at each submit tap; these are what registration sends and what getRegistrationResponse
     * stores.
     */
    private String countryCode = "", mobileNo = "", emailId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(LoginActivity.this);
        setContentView(R.layout.activity_login);
        // Setup order matters: initWidgets fills the fields the later steps use, setActionBar
        // needs the toolbar, and the receiver is registered before the first request. An exception
        // anywhere is only logged, leaving the rest of the setup undone.
        try {
            mContext = getApplicationContext();
            SharedPreferencesDalvoVel.init(mContext);
            initWidgets();
            setActionBar();
            showViews();
            onClick();
            showNumberOrEmail();
            getTranslatedStrings(0);
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    void showViews() {
        if (!receiverRegistered) {
            // Not exported, so only broadcasts from inside this app reach the receiver.
            ContextCompat.registerReceiver(this, registrationReceiver, new IntentFilter(BROADCAST_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    private void onClick() {
        // The OTP goes by SMS for code 91, otherwise by email, so the email field shows for any
        // other code.
        et_country_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, so typing 9 shows the email field and completing 91
                // hides it again.
                showNumberOrEmail();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        lr_country_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cached list opens at once. Otherwise the list is fetched, and
                // getCountryCodeResponse opens the picker when it arrives, guided by
                // showCountryDialog.
                if (countryCodeDatas.size() > 0) {
                    dialogCountryCode();
                } else if (new ConnectionDetector().isOnline()) {
                    showCountryDialog = true;
                    ll_progressbar.setVisibility(View.VISIBLE);
                    new GetDataAsyncTask("countryCode", BROADCAST_ACTION).execute("", "");
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
            }
        });

        lr_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read fresh on each tap, and trimming means " 91 " still counts as
                // 91.
                countryCode = et_country_code.getText().toString().trim();
                mobileNo = et_mobile_no.getText().toString().trim();
                // For code 91 the email is sent empty even if the hidden field holds text, and
                // only the number is required. For other codes only the email is checked, and the
                // number is sent as typed, even when empty.
                emailId = isIndia() ? "" : et_email.getText().toString().trim();
                if (isIndia() && mobileNo.length() < 1) {
                    String msg = translated("mobile_number_error_msg", R.string.login_mobile_error);
                    et_mobile_no.setError(msg);
                    ShowLogToast.ShowToast(mContext, msg, Toast.LENGTH_LONG);
                } else if (!isIndia() && emailId.length() < 1) {
                    String msg = translated("email_check_error_msg", R.string.login_email_error);
                    et_email.setError(msg);
                    ShowLogToast.ShowToast(mContext, msg, Toast.LENGTH_LONG);
                } else if (new ConnectionDetector().isOnline()) {
                    // The typed code is checked first; registration follows on its reply.
                    ll_progressbar.setVisibility(View.VISIBLE);
                    new GetDataAsyncTask("checkCountryCode", BROADCAST_ACTION).execute("", countryCode);
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
            }
        });
    }

    private boolean isIndia() {
        // Exact text compare after trimming, so "+91" or "091" do not count and take the email
        // path.
        return et_country_code.getText().toString().trim().equals("91");
    }

    private void showNumberOrEmail() {
        // GONE rather than INVISIBLE, so the hidden field takes no space in the layout.
        et_email.setVisibility(isIndia() ? View.GONE : View.VISIBLE);
    }

    /**
     * The country picker, as in the other screens: a searchable list of the countryCode reply. A
     * tap puts that country's phone code in the code field.
     */
    private void dialogCountryCode() {
        // Built anew on each open, with a new adapter over the shared countryCodeDatas.
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.item_countrycode);
        // Without this size the dialog would wrap its content instead of filling the screen.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        ListView listView = (ListView) dialog.findViewById(R.id.rl_countryCode);
        final SearchView searchView = (SearchView) dialog.findViewById(R.id.sv_country_name);
        ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        TextView tv_list_name = (TextView) dialog.findViewById(R.id.tv_list_name);
        tv_list_name.setText(translated("country_name", R.string.login_select_country));
        searchView.setQueryHint(translated("country_name", R.string.login_select_country));
        searchView.setIconifiedByDefault(false);

        final CountryCodeAdapter countryCodeAdapter = new CountryCodeAdapter(this, countryCodeDatas);
        listView.setAdapter(countryCodeAdapter);

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Setting the text fires the TextWatcher, so the email field switches for the
                // picked code.
                et_country_code.setText(countryCodeDatas.get(position).countryPhonecode);
                dialog.dismiss();
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                countryCodeAdapter.filtercountrycode(newText);
                return false;
            }
        });
        // The adapter filters this screen's list in place, so the full list is put back when the
        // picker closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                countryCodeAdapter.filtercountrycode("");
            }
        });
        dialog.show();
    }

    private void doRegistration() {
        if (new ConnectionDetector().isOnline()) {
            ll_progressbar.setVisibility(View.VISIBLE);
            // Stays empty when the package lookup fails, and the request still goes out.
            String appVersion = "";
            try {
                appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (Exception e) {
                ShowLogToast.ShowLog(e.getMessage());
            }
            // The arguments go in this order: code, number, email, version. The email is empty for
            // code 91 (see the submit tap).
            new GetDataAsyncTask("registration", BROADCAST_ACTION).execute(countryCode, mobileNo, emailId, appVersion);
        } else {
            ll_progressbar.setVisibility(View.GONE);
            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
        }
    }

    private void getTranslatedStrings(int pageNo) {
        if (new ConnectionDetector().isOnline()) {
            // Only page 0 restarts the count, so a later page adds to the texts already stored.
            if (pageNo == 0) {
                translatedStored = 0;
            }
            // Kept for getTranslatedStringsResponse, which asks for translatedPageNo + 1.
            translatedPageNo = pageNo;
            ll_progressbar.setVisibility(View.VISIBLE);
            new GetDataAsyncTask("translatedStrings", BROADCAST_ACTION).execute(String.valueOf(pageNo));
        } else {
            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
        }
    }

    private BroadcastReceiver registrationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // Broadcasts on this action with any other broadcast_type are ignored.
            if (extras != null && "ASYNC_TASK".equals(extras.getString("broadcast_type"))) {
                getAsyncResult(extras);
            }
        }
    };

    void getAsyncResult(Bundle extras) {
        // Status 1 is success and 2 is a server error. Any other status is a failure whose message
        // is shown, or the end of the pages for translatedStrings.
        int s = extras.getInt("status_code_async");
        String msg = extras.getString("message_async");
        String obj = extras.getString("object_async");
        String type = extras.getString("type_async");

        // Hidden before every dispatch. A handler that starts the next request (the next
        // translation page, or registration) shows it again.
        ll_progressbar.setVisibility(View.GONE);
        switch (s) {
            case 1:
                // A success reply of any other type is ignored.
                switch (type) {
                    case "translatedStrings":
                        getTranslatedStringsResponse(obj);
                        break;
                    case "countryCode":
                        getCountryCodeResponse(obj);
                        break;
                    case "checkCountryCode":
                        // The content of the check reply is not read; only its success lets
                        // registration go out.
                        doRegistration();
                        break;
                    case "registration":
                        getRegistrationResponse(obj, msg);
                        break;
                }
                break;
            case 2:
                ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                break;
            default:
                // A page past the end of translatedStrings also answers 0: all texts are stored.
                if ("translatedStrings".equals(type)) {
                    setTexts();
                } else {
                    if ("checkCountryCode".equals(type)) {
                        // A failed check marks the code field with the server's message as well as
                        // the toast.
                        et_country_code.setError(msg);
                    }
                    ShowLogToast.ShowToast(mContext, msg, Toast.LENGTH_LONG);
                }
                break;
        }
    }

    /**
     * Asks for the next page until count texts are stored, then shows them on this screen.
     */
    private void getTranslatedStringsResponse(String obj) {
        try {
            // Stored before counting, so each page's texts are kept even if a later page fails.
            TranslatedStringsResponse response = storeTranslatedStrings(obj);
            translatedStored += response.data.size();
            // With count 250 and pages of 100, page 0 stores 100, page 1 makes 200, page 2 makes
            // 250, and setTexts runs. An empty page also ends the loop, so a count the pages never
            // reach cannot make it ask forever.
            if (response.data.size() > 0 && translatedStored < response.count) {
                getTranslatedStrings(translatedPageNo + 1);
            } else {
                setTexts();
            }
        } catch (Exception e) {
            // On a parse error the loop stops and setTexts is not called, so the layout texts
            // stay.
            ShowLogToast.ShowLog("translatedStrings Exception--" + e.getMessage());
        }
    }

    /**
     * Stores one page of the translatedStrings reply, each translationKey -> translationString, and
     * returns the parsed page. The dashboard uses it too when the language changes.
     */
    static TranslatedStringsResponse storeTranslatedStrings(String obj) {
        TranslatedStringsResponse response = new Gson().fromJson(obj, TranslatedStringsResponse.class);
        // A reply without data counts as an empty page, so callers can use size() without a null
        // check.
        if (response.data == null) {
            response.data = new ArrayList<>();
        }
        for (TranslatedStringsData data : response.data) {
            // Each key goes straight into the shared preferences, so a later page with the same
            // key replaces the earlier text.
            SharedPreferencesDalvoVel.putString(data.translationKey, data.translationString);
        }
        return response;
    }

    private void getCountryCodeResponse(String obj) {
        try {
            CountryCodeRresponse countryCodeRresponse = new Gson().fromJson(obj, CountryCodeRresponse.class);
            // Cleared first, so a second reply replaces the list instead of adding duplicates.
            countryCodeDatas.clear();
            countryCodeDatas.addAll(countryCodeRresponse.data);
            if (showCountryDialog) {
                // Reset before opening, so a later reply does not open the picker again.
                showCountryDialog = false;
                dialogCountryCode();
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Stores what OtpActivity reads (number, code, email, and the names the server already knows)
     * and opens it.
     */
    private void getRegistrationResponse(String obj, String msg) {
        try {
            RegistrationResponse registrationResponse = new Gson().fromJson(obj, RegistrationResponse.class);
            // Stored whether or not the reply has data, so OtpActivity finds the number, code and
            // email; the email is empty for code 91.
            SharedPreferencesDalvoVel.putString("mobileNo", mobileNo);
            SharedPreferencesDalvoVel.putString("countryCode", countryCode);
            SharedPreferencesDalvoVel.putString("userEmail", emailId);
            // Names are stored only when the reply carries data; otherwise any names stored
            // earlier stay.
            if (registrationResponse.data != null) {
                SharedPreferencesDalvoVel.putString("userFirstName", registrationResponse.data.firstName);
                SharedPreferencesDalvoVel.putString("userLastName", registrationResponse.data.lastName);
            }
            ShowLogToast.ShowToast(mContext, msg, Toast.LENGTH_SHORT);

            startActivity(new Intent(LoginActivity.this, OtpActivity.class));
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
            // finish removes this screen, so going back from OtpActivity does not return here.
            finish();
        } catch (Exception e) {
            ShowLogToast.ShowLog("Registration Exception--" + e.getMessage());
        }
    }

    /**
     * The stored text of the key, or the given fallback before the texts have come.
     */
    private String translated(String key, int fallback) {
        String text = SharedPreferencesDalvoVel.getString(key, "");
        // An empty stored string counts as missing and also falls back to the resource text.
        return TextUtils.isEmpty(text) ? getString(fallback) : text;
    }

    private void setTexts() {
        showTitle(translated("login", R.string.login_title));
        setText(tv_country, "country");
        setText(tv_country_code, "country_name");
        setText(tv_login_note, "send_otp_hint");
        setText(tv_submit, "submit");
        // Each hint is replaced only when a text is stored; otherwise the layout's hint stays.
        String mobileHint = SharedPreferencesDalvoVel.getString("enter_mobileno", "");
        if (!TextUtils.isEmpty(mobileHint)) {
            et_mobile_no.setHint(mobileHint);
        }
        String emailHint = SharedPreferencesDalvoVel.getString("enter_email", "");
        if (!TextUtils.isEmpty(emailHint)) {
            et_email.setHint(emailHint);
        }
    }

    private void setText(TextView textView, String key) {
        String text = SharedPreferencesDalvoVel.getString(key, "");
        // An empty stored text leaves the layout's own text in place.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    private void showTitle(String title) {
        // Needs setSupportActionBar to have run; setActionBar does that before its own call here.
        ActionBar actionBar = getSupportActionBar();
        SpannableString s = new SpannableString(title);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
    }

    private void setActionBar() {
        setSupportActionBar(toolbar);
        showTitle(translated("login", R.string.login_title));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_help) {
            Intent intent = new Intent(getApplicationContext(), DalvovelHelpActivity.class);
            // 21 selects the help content for this screen (19 language, 22 OTP).
            intent.putExtra("helpType", 21);
            // CLEAR_TOP closes the screens above an already open help screen instead of stacking
            // them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
        return super.onOptionsItemSelected(item);
    }

    void initWidgets() {
        toolbar = findViewById(R.id.toolbar);
        et_country_code = findViewById(R.id.et_country_code);
        et_mobile_no = findViewById(R.id.et_mobile_no);
        et_email = findViewById(R.id.et_email);
        tv_country = findViewById(R.id.tv_country);
        tv_country_code = findViewById(R.id.tv_country_code);
        tv_login_note = findViewById(R.id.tv_login_note);
        tv_submit = findViewById(R.id.tv_submit);
        lr_country_code = findViewById(R.id.lr_country_code);
        lr_submit = findViewById(R.id.lr_submit);
        ll_progressbar = findViewById(R.id.ll_progressbar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so a receiver that was never registered, or was already removed, is not
        // unregistered.
        if (receiverRegistered) {
            receiverRegistered = false;
            unregisterReceiver(registrationReceiver);
        }
    }

    @Override
    public void onBackPressed() {
        // Closes with the reverse of the slide used when opening the next screen.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
