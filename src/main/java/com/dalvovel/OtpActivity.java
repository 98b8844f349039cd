/*
 * Runs the one-time-code login screen. It reads the saved mobile number or email, the country code
 * and the screen labels from SharedPreferencesDalvoVel, shows a two-minute countdown, and sends
 * the code with the user's names, location and address to a "login" GetDataAsyncTask. Replies
 * arrive as broadcasts on the "com.dalvovel.login" action: loginReceiver hands them to
 * getAsyncResult, and a successful login goes on to getLoginResponse, which saves the user data
 * and opens DashboardActivity. A resend started from the countdown label comes back by the same
 * receiver path. The code field is kept in a static so setOtp can fill it, and onDestroy clears it
 * and unregisters both receivers.
 */
package com.dalvovel;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvovel.dto.LoginResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.receiver.IncomingSmsReceiver;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.GPSTracker;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.PermissionList;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.MaterialEditText;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class OtpActivity extends BaseActivity implements Utils {
    /**
     * Static so that setOtp can reach it without an instance; onDestroy resets it to null only
     * while it still refers to this activity's view.
     */
    private static MaterialEditText edt_enter_otp;
    GPSTracker gpsTracker;
    /**
     * Latitude, Longitude and userAddress keep these defaults unless readLocation succeeds, and
     * the login request sends them as strings either way.
     */
    private String mobileNo = "", emailid = "", userAddress = "No Address", Latitude = "0.0", Longitude = "0.0", countryCode, otpTitle, title;
    ImageView iv_verify;
    FrameLayout fl_verify;
    private Toolbar toolbar;
    private TextView tv_mobile_no, counter, tv_verify;
    private ImageView tv_incorrect_no;
    private EditText et_name, et_surname;
    private LinearLayout ll_otp_progressbar;
    private String fcmToken, resendString, nameString;
    private Context mContext;
    private FrameLayout frameLayout;
    /**
     * Both showViews and onResume register loginReceiver, so these flags stop a second
     * registration and let onDestroy unregister only what was registered.
     */
    boolean receiverRegistered = false;
    boolean isSMSRegistered = false;
    private IncomingSmsReceiver incomingSmsReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(OtpActivity.this);
        setContentView(R.layout.activity_otp);
        try {

            mContext = getApplicationContext();
            // Preferences must be initialised before the reads below. initWidgets must run before
            // setCounter, setActionBar and onClick, because they use the views it finds.
            SharedPreferencesDalvoVel.init(mContext);
            initWidgets();

            SharedPreferencesDalvoVel.putInt("screencheck", 1);
            mobileNo = SharedPreferencesDalvoVel.getString("mobileNo", "");
            emailid = SharedPreferencesDalvoVel.getString("userEmail", "");
            countryCode = SharedPreferencesDalvoVel.getString("countryCode", "");
            otpTitle = SharedPreferencesDalvoVel.getString("otptitle", "");
            fcmToken = SharedPreferencesDalvoVel.getString("fcmId", "");
            resendString = SharedPreferencesDalvoVel.getString("resend", "");
            nameString = SharedPreferencesDalvoVel.getString("enter_name", "");
            setCounter();
            setActionBar();
            showViews();
            onClick();

            // Country code 91 shows the code and the number; any other code shows the email
            // address. The else-if test is the negation of the first, so exactly one branch runs.
            if (countryCode.equals("91")) {
                tv_mobile_no.setText(countryCode + "  " + mobileNo);
                tv_verify.setText("");

            } else if (!countryCode.equals("91")) {
                tv_mobile_no.setText(emailid);
                tv_verify.setText("");
            }

            //get latitude longitude on otpscreen
            if (ContextCompat.checkSelfPermission(OtpActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Location and SMS permissions are requested together under the location request
                // code. onRequestPermissionsResult checks only the first result, which is the
                // location one, before it reads the position.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.RECEIVE_SMS}, PermissionList.ACCESS_FINE_LOCATION);
            } else {
                // If readLocation throws, the catch at the end also skips the name prefill below.
                readLocation();
            }

            // Names from an earlier login are filled in only when a first name is stored.
            if (!TextUtils.isEmpty(SharedPreferencesDalvoVel.getString("userFirstName", ""))) {
                et_name.setText(SharedPreferencesDalvoVel.getString("userFirstName", ""));
                et_surname.setText(SharedPreferencesDalvoVel.getString("userLastName", ""));
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    private void onClick() {
        edt_enter_otp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an exact length of 4 shows the success frame and hides the incorrect-number
                // button and the countdown; other lengths leave the views as they are.
                if (s.length() == 4) {
                    frameLayout.setVisibility(View.VISIBLE);
                    tv_incorrect_no.setVisibility(View.GONE);
                    tv_verify.setText("");
                    tv_verify.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    counter.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        fl_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both storage permissions must be granted before any field is checked. Each tap
                // asks for at most one missing permission, read first and then write, and the
                // permission result handler does not resume the login, so the user has to tap
                // again.
                if (ContextCompat.checkSelfPermission(OtpActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    if (ContextCompat.checkSelfPermission(OtpActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // The checks run in order: code, first name, surname. The first field that
                        // fails gets the error and no request is sent.
                        if (edt_enter_otp.getText().toString().equals("")) {
                            edt_enter_otp.setError("");
                        }
                        // check user name field must be minumum 1 charcters.
                        else if (et_name.getText().toString().trim().length() < 1) {
                            et_name.setError(nameString);
                            ShowLogToast.ShowToast(mContext, nameString, Toast.LENGTH_LONG);
                        }
                        // check user second name field must be minumum 1 charcters.
                        else if (et_surname.getText().toString().trim().length() < 1) {
                            et_surname.setError("");
                            ShowLogToast.ShowToast(mContext, "", Toast.LENGTH_LONG);
                        }

                        else
                            doLogin(edt_enter_otp.getText().toString());
                    } else

                        ActivityCompat.requestPermissions(OtpActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                PermissionList.WRITE_EXTERNAL_STORAGE);
                } else {

                    ActivityCompat.requestPermissions(OtpActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            PermissionList.READ_EXTERNAL_STORAGE);

                }
            }
        });
        // Returns to LoginActivity and closes this screen so the number or email can be entered
        // again.
        tv_incorrect_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OtpActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // This listener is set at once, so a resend can be requested during the countdown as well
        // as after it.
        counter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectionDetector isConnectedToInternet = new ConnectionDetector();
                if (isConnectedToInternet.isOnline()) {
                    ll_otp_progressbar.setVisibility(View.VISIBLE);
                    // The second argument is the action loginReceiver listens for, and the first
                    // is the type getAsyncResult matches, so the reply is handled by the resendOtp
                    // branch.
                    new GetDataAsyncTask("resendOtp", "com.dalvovel.login").execute(countryCode, mobileNo);
                } else {
                    ll_otp_progressbar.setVisibility(View.GONE);
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
            }
        });
    }

    private void setCounter() {
        final int[] i = {0};
        // Counts down two minutes in one-second ticks, then replaces the time with the resend
        // label from preferences.
        CountDownTimer count = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, 65000 ms left gives 65 seconds, which is 1 minute and 5 seconds and
                // is shown as 1:05; seconds below 10 get a leading zero.
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = (seconds) / 60;
                seconds = (seconds % 60);
                counter.setText(String.valueOf(minutes + ":" + (seconds < 10 ? "0" : "") + seconds));
                i[0]--;
            }

            @Override
            public void onFinish() {
                counter.setText(resendString);
            }
        }.start();

    }

    private void setActionBar() {


        setSupportActionBar(toolbar);
        // get action bar
        ActionBar actionBar = getSupportActionBar();
        // The span covers the whole title; an empty title gives the range 0 to 0.
        SpannableString s = new SpannableString(otpTitle);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        actionBar.setTitle(s);
    }

    void showViews() {
        // Only the first call registers. RECEIVER_NOT_EXPORTED keeps broadcasts from other apps
        // out of this receiver.
        if (receiverRegistered==false) {
            ContextCompat.registerReceiver(this, loginReceiver, new IntentFilter("com.dalvovel.login"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    /**
     * The OTP field is static, so this writes into the field of the most recently created
     * OtpActivity that has not been destroyed.
     */
    public static void setOtp(String msg) {
        // The field is null when no live activity holds it, and then the code is dropped.
        if (edt_enter_otp != null) {
            edt_enter_otp.setText(msg);
        }
    }

    private void doLogin(String otp) {
        ConnectionDetector isConnectedToInternet = new ConnectionDetector();
        // When offline, only a toast is shown and the progress bar is left as it is.
        if (isConnectedToInternet.isOnline()) {
            ll_otp_progressbar.setVisibility(View.VISIBLE);
            // The arguments are positional: number, code, token, first name, latitude, longitude,
            // address, surname, email, country code. The names are sent untrimmed, although the
            // validation trimmed them before checking.
            new GetDataAsyncTask("login", "com.dalvovel.login").execute(mobileNo, otp, fcmToken, et_name.getText().toString(), Latitude, Longitude, userAddress, et_surname.getText().toString(), emailid, countryCode);
        } else {
            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
        }
    }

    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle extras = intent.getExtras();
            // Broadcasts with no extras, or with a broadcast_type other than ASYNC_TASK, are
            // ignored.
            if (extras != null) {
                String type = extras.getString("broadcast_type");
                switch (type) {
                    case "ASYNC_TASK":
                        getAsyncResult(extras);
                        break;

                }
            }
        }


    };

    void getAsyncResult(Bundle extras) {
        int s = extras.getInt("status_code_async");
        String msg = extras.getString("message_async");
        String obj = extras.getString("object_async");
        String type = extras.getString("type_async");

        // Status 1 dispatches on the request type, 2 shows the generic server error, 0 shows the
        // server's message, and any other code falls to default, which also shows the message.
        // Where default sits among the cases does not affect matching.
        switch (s) {
            case 1:
                // Under status 1, a type that is neither login nor resendOtp does nothing, so the
                // progress bar stays visible.
                switch (type) {
                    case "login":
                        // getLoginResponse hides the progress bar itself on both success and
                        // failure.
                        getLoginResponse(obj, msg);
                        break;
                    case "resendOtp":
                        ll_otp_progressbar.setVisibility(View.GONE);
                        ShowLogToast.ShowToast(mContext, msg, Toast.LENGTH_SHORT);

                        break;
                }
                break;

            default:

                ll_otp_progressbar.setVisibility(View.GONE);
                ShowLogToast.ShowToast(mContext, msg, Toast.LENGTH_LONG);
                break;

            case 2:

                ll_otp_progressbar.setVisibility(View.GONE);
                ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                break;
            case 0:
                ShowLogToast.ShowToast(mContext, msg, Toast.LENGTH_SHORT);
                ll_otp_progressbar.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * This stores the raw JSON and the individual user fields. It marks the user as logged in and
     * sets the tour flags to true, then opens the dashboard with firstTime=true and closes this
     * screen. If parsing or a field access throws, the exception is logged, the progress bar is
     * hidden, a server-error toast is shown and this screen stays open.
     */
    void getLoginResponse(String obj, String msg) {
        try {
            Gson gson = new Gson();
            // Gson returns null for a null string, so a missing object reaches the catch below
            // through the field access on the next lines.
            LoginResponse loginResponse = gson.fromJson(obj, LoginResponse.class);

            // The raw JSON is written before any field is read, so a failure on a later line
            // leaves this key and any keys before it already saved.
            SharedPreferencesDalvoVel.putString("loginResponse", obj);
            SharedPreferencesDalvoVel.putString("userAuthenticationCode", loginResponse.data.accessToken);
            SharedPreferencesDalvoVel.putString("uId", loginResponse.data.userId);
            SharedPreferencesDalvoVel.putString("userFirstName", loginResponse.data.firstName);
            SharedPreferencesDalvoVel.putString("userLastName", loginResponse.data.lastName);
            SharedPreferencesDalvoVel.putString("userEmail", loginResponse.data.emailId);
            SharedPreferencesDalvoVel.putString("mobileNo", loginResponse.data.mobileNo);
            SharedPreferencesDalvoVel.putString("userProfilePicture", loginResponse.data.profilePicture);
            SharedPreferencesDalvoVel.putString("userType", loginResponse.data.userDeviceType);
            SharedPreferencesDalvoVel.putString("userStateId", loginResponse.data.userStateId);
            SharedPreferencesDalvoVel.putString("userDistrictId", loginResponse.data.userDistrictId);
            SharedPreferencesDalvoVel.putBoolean("is_login", true);
            SharedPreferencesDalvoVel.putBoolean("_app_first", true);
            SharedPreferencesDalvoVel.putBoolean("appTourkrushinews", true);
            SharedPreferencesDalvoVel.putBoolean("appToursuccessnews", true);
            SharedPreferencesDalvoVel.putBoolean("appTourDashboard", true);

            ll_otp_progressbar.setVisibility(View.GONE);
            Intent intent = new Intent(OtpActivity.this, DashboardActivity.class);
            intent.putExtra("firstTime", true);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
            // Finishing after starting the dashboard removes this screen, so it is not under the
            // dashboard in the back stack.
            finish();
        } catch (Exception e) {
            ShowLogToast.ShowLog("Login Exception--" + e.getMessage());
            ll_otp_progressbar.setVisibility(View.GONE);
            ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_help) {
            Intent intent = new Intent(getApplicationContext(), DalvovelHelpActivity.class);
            intent.putExtra("helpType", 22);
            // NEW_TASK is required because the help screen is started from the application
            // context; super is still called for every item.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
        return super.onOptionsItemSelected(item);
    }

    void initWidgets() {
        // Every view used elsewhere is looked up here, and the code field goes into the static
        // that setOtp and onDestroy use.
        edt_enter_otp = findViewById(R.id.edt_enter_otp);
        tv_mobile_no = findViewById(R.id.tv_mobile_no);
        tv_incorrect_no = findViewById(R.id.tv_incorrect_no);
        tv_verify = findViewById(R.id.tv_verify);
        ll_otp_progressbar = findViewById(R.id.ll_progressbar);
        et_name = findViewById(R.id.et_name);
        et_surname = findViewById(R.id.et_surname);
        toolbar = findViewById(R.id.toolbar);
        frameLayout = findViewById(R.id.fl_success);
        fl_verify = findViewById(R.id.fl_verify);
        iv_verify = findViewById(R.id.iv_verify);
        counter = findViewById(R.id.tv_counter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here as well as in showViews brings the receiver back on any resume, and the
        // flag keeps it to one registration. Both receivers stay registered while paused, because
        // only onDestroy unregisters them.
        if (receiverRegistered==false) {
            ContextCompat.registerReceiver(this, loginReceiver, new IntentFilter("com.dalvovel.login"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        if (isSMSRegistered==false) {
            isSMSRegistered = true;
            incomingSmsReceiver = new IncomingSmsReceiver();
            // Listens for the system SMS_RECEIVED broadcast from the first resume until onDestroy.
            registerReceiver(incomingSmsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static only if it still points to this instance's view, so a newer
        // OtpActivity that has replaced it keeps its field.
        if (edt_enter_otp == findViewById(R.id.edt_enter_otp)) {
            edt_enter_otp = null;
        }

        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // flags decide which receivers to unregister.
        if(receiverRegistered) {
            receiverRegistered = false;
            unregisterReceiver(loginReceiver);
        }

        if(isSMSRegistered)
        {
            isSMSRegistered=false;
            unregisterReceiver(incomingSmsReceiver);
        }
    }


    /**
     * Reads the position from GPSTracker and the geocoder's address for it. Without a position it
     * asks the user to turn location on.
     */
    private void readLocation() throws IOException {
        // A new tracker is made on each call, and an IOException from the geocoder goes to the
        // caller.
        gpsTracker = new GPSTracker(OtpActivity.this);
        if (gpsTracker.canGetLocation()) {
            Latitude = String.valueOf(gpsTracker.getLatitude());
            Longitude = String.valueOf(gpsTracker.getLongitude());
            Geocoder geocoder = new Geocoder(OtpActivity.this, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(Double.valueOf(Latitude), Double.valueOf(Longitude), 1); // Here 1 represent max location result to returned
            // The geocoder may return null or an empty list; in both cases userAddress keeps its
            // previous value. Only the first line of the single result is kept.
            if (addresses != null && !addresses.isEmpty()) {
                String address = addresses.get(0).getAddressLine(0);

                userAddress = address;
            }
        } else {
            gpsTracker.showSettingsAlert();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the location request code is handled, and only the first result is checked, which
        // is location because it comes first in the request.
        if (requestCode == PermissionList.ACCESS_FINE_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            try {
                readLocation();
            } catch (Exception e) {
                ShowLogToast.ShowLog(e.getMessage());
            }
        }
    }

    public void minimizeApp() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

    @Override
    public void onBackPressed() {
        // Sends the user to the home screen instead of calling super, so back does not finish this
        // activity.
        minimizeApp();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
