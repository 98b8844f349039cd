/*
 * Lets the signed-in user edit first and last name, email, village address, state, district and
 * profile picture, then sends them as an "updateProfile" GetDataAsyncTask. onCreate fills the form
 * from the LoginResponse JSON kept in preferences, and state and district lists are fetched with
 * the same task class. Each task is built with the action string
 * "com.dalvovel.profileEditActivity", which is also the filter of editprofileReceiver; bundles
 * whose broadcast_type is ASYNC_TASK reach getAsyncResult, which routes on type_async. Picture
 * changes go camera or gallery, then crop, then imagePath. A successful save writes the returned
 * fields back into preferences before the screen closes or moves on.
 */
package com.dalvovel;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvovel.adapter.DistrictListAdapter;
import com.dalvovel.adapter.StateListAdapter;
import com.dalvovel.dto.DistrictListData;
import com.dalvovel.dto.DistrictListResponse;
import com.dalvovel.dto.EditProfiletResponse;
import com.dalvovel.dto.LoginResponse;
import com.dalvovel.dto.StateListData;
import com.dalvovel.dto.StateListResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.TranslatedStringsUtils;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.LayoutRipple;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Unqualified constants such as _NO_INTERNET_MESSAGE and _SERVER_ERROR are inherited through
 * BaseActivity or the two implemented interfaces.
 */
public class EditProfileActivity extends BaseActivity implements Utils, TranslatedStringsUtils {
    /**
     * Application context, assigned inside the preferences init call in onCreate, then used for
     * every toast and for preference reads.
     */
    private Context mContext;
    ImageView iv_bacground;
    CircleImageView iv_profile_pic;
    EditText edt_district, edt_state, edt_country, edt_name_dialog, edt_email_dialog, edt_village, edt_last_name;
    LoginResponse loginResponse;
    /**
     * MediaStore row created just before the camera starts. The REQUEST_TAKE_PHOTO result reads
     * this field instead of the returned intent, because the camera writes into this URI.
     */
    private Uri outputFileUri;
    /**
     * Null until a crop finishes with RESULT_OK; then it holds the file path resolved from the
     * crop output URI and is sent as the third updateProfile argument.
     */
    private String imagePath;
    /**
     * Both setview and onResume may register the receiver; this flag lets only the first one do
     * it, and lets onDestroy unregister only what was registered.
     */
    private boolean receiverRegistered = false;
    Toolbar toolbar;
    private LinearLayout ll_progressbar;
    LayoutRipple lr_save;
    /**
     * REQUEST_CROP_PHOTO has to equal the code CropImage uses when started with start(this), since
     * the crop result is only handled under that case in onActivityResult.
     */
    private final int REQUEST_TAKE_PHOTO = 2, REQUEST_GALLERY_PHOTO = 3, REQUEST_CROP_PHOTO = 203;
    /**
     * Sent as the last updateProfile argument. It starts as "1", and only the delete option sets
     * it to "0". A finished crop sets it back to "1".
     */
    private String removeImage = "1";
    StateListAdapter stateListAdapter;
    DistrictListAdapter districtListAdapter;
    /**
     * The adapters are built over these same list objects, so responses refill them in place with
     * clear and addAll instead of replacing them, and notifyDataSetChanged then shows the new
     * rows.
     */
    ArrayList<StateListData> stateListData = new ArrayList<>();
    ArrayList<DistrictListData> districtListData = new ArrayList<>();
    boolean apptourProfile = false;
    /**
     * An empty string means "not chosen". The save button refuses to send while either is empty,
     * and choosing a new state empties districtId again.
     */
    String stateId = "", districtId = "";

    /**
     * Localized messages, hints and titles, each read from preferences in onCreate with "" as the
     * fallback.
     */
    String selectState, selectDistrict, firstErrorMsg, lastNameErrorMsg, addressErrormsg, emailErrorMsg, addressString, cityString, stateString, stateName, districtName;
    String editProfileString, enterName, enterLastName, enteremailString;
    /**
     * Taken from the launching intent; after a successful save it decides between opening
     * DashboardActivity and simply closing.
     */
    boolean firstTime = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The whole setup after setContentView sits in one try block, so any exception is only
        // logged and the rest of the setup steps are skipped.
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_edit_profile);

        try {
            // Preferences must be initialised before any of the reads below; mContext is assigned
            // inside this same call.
            SharedPreferencesDalvoVel.init(mContext = getApplicationContext());

            if (getIntent().hasExtra("firstTime"))
                firstTime = getIntent().getBooleanExtra("firstTime", false);

            // The stored login JSON is the source for every prefilled field and is later rewritten
            // by getBookingListResponse after a successful save.
            loginResponse = new Gson().fromJson(SharedPreferencesDalvoVel.getString("loginResponse", ""), LoginResponse.class);
            apptourProfile = SharedPreferencesDalvoVel.getBoolean("appTourProfile", false);
            selectState = SharedPreferencesDalvoVel.getString("select_state", "");
            selectDistrict = SharedPreferencesDalvoVel.getString("select_district", "");

            firstErrorMsg = SharedPreferencesDalvoVel.getString("firstname_error_msg", "");
            lastNameErrorMsg = SharedPreferencesDalvoVel.getString("lastname_error_msg", "");
            addressErrormsg = SharedPreferencesDalvoVel.getString("address_error_msg", "");
            emailErrorMsg = SharedPreferencesDalvoVel.getString("email_check_error_msg", "");
            addressString = SharedPreferencesDalvoVel.getString("address", "");
            stateString = SharedPreferencesDalvoVel.getString("state", "");
            cityString = SharedPreferencesDalvoVel.getString("city", "");
            editProfileString = SharedPreferencesDalvoVel.getString("editprofile_Title", "");


            enterName = SharedPreferencesDalvoVel.getString("enter_name", "");
            enterLastName = SharedPreferencesDalvoVel.getString("enter_last_name", "");
            enteremailString = SharedPreferencesDalvoVel.getString("enter_email", "");


            // Order matters: initItwidget binds the views that setactionbar, setview and onclick
            // all use, and setview must run before the hints below.
            initItwidget();
            MethodUtils.changeApplicationLanguage(mContext);
            setactionbar();
            setview();
            onclick();

            // Hints are set after setview filled the fields, so each one only shows when the
            // stored value left its field empty.
            edt_village.setHint(addressString);
            edt_state.setHint(stateString);
            edt_district.setHint(cityString);

            edt_name_dialog.setHint(enterName);
            edt_last_name.setHint(enterLastName);
            edt_email_dialog.setHint(enteremailString);
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Opens a full-screen picker over stateListData. Choosing a row stores the state id and name,
     * clears the district choice and requests that state's districts. Typing filters through the
     * adapter, and the search close button clears the query and fetches the state list again.
     */
    void openStateListDialog() {
        final Dialog dialog = new Dialog(EditProfileActivity.this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.item_countrycode);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
        final ListView listView = (ListView) dialog.findViewById(R.id.rl_countryCode);
        TextView tv_list_name = (TextView) dialog.findViewById(R.id.tv_list_name);
        ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        final SearchView sv_country_name = (SearchView) dialog.findViewById(R.id.sv_country_name);
        tv_list_name.setText("SELECT STATE");
        sv_country_name.setQueryHint("SELECT STATE");

        sv_country_name.setIconifiedByDefault(false);
        // A new adapter is stored in the field each time so getStateResponse can notify the one
        // showing in the open dialog.
        stateListAdapter = new StateListAdapter(EditProfileActivity.this, stateListData);
        listView.setAdapter(stateListAdapter);

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                edt_state.setText(stateListData.get(i).stateName);
                stateId = stateListData.get(i).stateId;
                stateName = stateListData.get(i).stateName;

                // The old district belongs to the previous state. Clearing it here makes the save
                // button stop with the selectDistrict toast until a district from the new state is
                // picked.
                districtId = "";
                edt_district.setText("");
                edt_district.setHint(cityString);

                // The district response only refills districtListData; no dialog opens from it, so
                // the user taps the district field to see the new list.
                if (new ConnectionDetector().isOnline()) {
                    GetDataAsyncTask getDataAsyncTask = new GetDataAsyncTask("districtList", "com.dalvovel.profileEditActivity");
                    getDataAsyncTask.execute(stateId);
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
                dialog.dismiss();
            }
        });
        sv_country_name.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering is delegated to the adapter on every keystroke; returning false leaves
                // default SearchView handling in place.
                stateListAdapter.filtercountrycode(newText);
                return false;
            }
        });

        // search_close_btn is the id of the appcompat SearchView's clear button, so this listener
        // replaces its default action.
        int closeButtonId = R.id.search_close_btn;
        ImageView closeButton = (ImageView) sv_country_name.findViewById(closeButtonId);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setQuery with false clears the text without submitting it; the list is then
                // refetched from the server.
                sv_country_name.setQuery("", false);
                if (new ConnectionDetector().isOnline()) {
                    GetDataAsyncTask getDataAsyncTask = new GetDataAsyncTask("stateList", "com.dalvovel.profileEditActivity");
                    getDataAsyncTask.execute();
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
            }
        });
    }

    /**
     * Same layout and flow as the state picker, but over districtListData. Choosing a row only
     * stores the district id and name, with no network call, and the close button refetches
     * districts for the current stateId.
     */
    void openDistrictDialog() {
        final Dialog dialog = new Dialog(EditProfileActivity.this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.item_countrycode);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
        final ListView listView = (ListView) dialog.findViewById(R.id.rl_countryCode);
        TextView tv_list_name = (TextView) dialog.findViewById(R.id.tv_list_name);
        ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        final SearchView sv_country_name = (SearchView) dialog.findViewById(R.id.sv_country_name);
        tv_list_name.setText("SELECT DISTRICT");
        sv_country_name.setQueryHint("SELECT DISTRICT");

        sv_country_name.setIconifiedByDefault(false);
        // Stored in the field so getDistrictResponse can refresh the list while this dialog is
        // open.
        districtListAdapter = new DistrictListAdapter(EditProfileActivity.this, districtListData);
        listView.setAdapter(districtListAdapter);

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The chosen name fills the field, while districtId is what updateProfile sends
                // and what save validation checks.
                edt_district.setText(districtListData.get(i).districtName);
                districtId = districtListData.get(i).districtId;
                ShowLogToast.ShowLog("districtId---" + districtId);

                districtName = districtListData.get(i).districtName;
                dialog.dismiss();
            }
        });
        sv_country_name.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                districtListAdapter.filtercountrycode(newText);
                return false;
            }
        });

        int closeButtonId = R.id.search_close_btn;
        ImageView closeButton = (ImageView) sv_country_name.findViewById(closeButtonId);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the query also refetches districts for the currently chosen stateId.
                sv_country_name.setQuery("", false);
                if (new ConnectionDetector().isOnline()) {
                    GetDataAsyncTask getDataAsyncTask = new GetDataAsyncTask("districtList", "com.dalvovel.profileEditActivity");
                    getDataAsyncTask.execute(stateId);
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
            }
        });

    }

    /**
     * Wires the state and district fields, the save button and the profile picture to their
     * handlers; runs once from onCreate after the views are bound.
     */
    private void onclick() {
        edt_district.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no districts loaded, a tap only starts the fetch and opens nothing; once
                // the response has filled the list, the next tap opens the dialog.
                if (districtListData.size() == 0) {
                    if (new ConnectionDetector().isOnline()) {
                        GetDataAsyncTask getDataAsyncTask = new GetDataAsyncTask("districtList", "com.dalvovel.profileEditActivity");
                        getDataAsyncTask.execute(stateId);
                    } else {
                        ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                    }
                } else {
                    openDistrictDialog();
                }

            }
        });

        edt_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the district field, the dialog opens even while the list is empty. A
                // state response arriving later reaches the open dialog through
                // stateListAdapter.notifyDataSetChanged in getStateResponse.
                if (stateListData.size() == 0) {
                    if (new ConnectionDetector().isOnline()) {
                        GetDataAsyncTask getDataAsyncTask = new GetDataAsyncTask("stateList", "com.dalvovel.profileEditActivity");
                        getDataAsyncTask.execute();
                    } else {
                        ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                    }
                }
                openStateListDialog();
            }
        });

        // Checks run in order and stop at the first failure, so only one error is shown per tap.
        lr_save.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                           try {
                                               String name = edt_name_dialog.getText().toString().trim();
                                               String last_name = edt_last_name.getText().toString().trim();
                                               String address = edt_village.getText().toString().trim();
                                               String email = edt_email_dialog.getText().toString().trim();

                                               // First name fails when empty, all digits or shorter
                                               // than two characters: "A" fails on length, "12" on
                                               // digits, "Al" passes.
                                               if (name.equals("") || TextUtils.isDigitsOnly(name) || name.length() < 2) {
                                                   edt_name_dialog.setError(firstErrorMsg);
                                                   edt_name_dialog.setFocusable(true);
                                               } else if (last_name.equals("") || TextUtils.isDigitsOnly(last_name) || last_name.length() < 2) {
                                                   edt_last_name.setError(lastNameErrorMsg);
                                                   edt_last_name.setFocusable(true);
                                               } else if (!email.matches("^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$") && email.length() > 0) {
                                                   edt_email_dialog.setError(emailErrorMsg);
                                                   edt_email_dialog.setFocusable(true);
                                               } else if (stateId.equals("")) {
                                                   ShowLogToast.ShowToast(mContext, selectState, Toast.LENGTH_LONG);
                                                   openStateListDialog();
                                               } else if (districtId.equals("")) {
                                                   ShowLogToast.ShowToast(mContext, selectDistrict, Toast.LENGTH_LONG);
                                               } else {
                                                   if (new ConnectionDetector().isOnline()) {
                                                       // The progress overlay is hidden again in
                                                       // getAsyncResult when any task result arrives,
                                                       // whatever its type or status.
                                                       ll_progressbar.setVisibility(View.VISIBLE);
                                                       // The email argument is read again from the field
                                                       // without trim, while the other text arguments are
                                                       // the trimmed values checked above.
                                                       GetDataAsyncTask getDataAsyncTask = new GetDataAsyncTask("updateProfile", "com.dalvovel.profileEditActivity");
                                                       // Arguments are positional: first name, email,
                                                       // imagePath, last name, address, districtId,
                                                       // stateId, an empty string, removeImage. imagePath
                                                       // is null unless a crop finished in this session.
                                                       // Keep this order in step with the menu save path,
                                                       // which sends the same nine.
                                                       getDataAsyncTask.execute(name, edt_email_dialog.getText().toString(), imagePath, last_name, address, districtId, stateId, "", removeImage);
                                                   } else ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                                               }

                                           } catch (Exception e) {
                                               // Any exception in validation or task start is only
                                               // logged; the overlay stays as it was at that
                                               // moment.
                                               ShowLogToast.ShowLog("tour edit profile exceptions--" + e.getMessage());
                                           }
                                       }
                                   }

        );


        iv_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chooser needs both storage read and camera permission; if either is missing,
                // both are requested under code 1.
                if ((ActivityCompat.checkSelfPermission(EditProfileActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) &&
                        (ActivityCompat.checkSelfPermission(EditProfileActivity.this, Manifest.permission.CAMERA)
                                == PackageManager.PERMISSION_GRANTED)) {
                    dialogpopup();
                } else {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1 is handled. The chooser opens when both results are granted;
        // otherwise nothing further happens.
        if (requestCode == 1) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                dialogpopup();
            }
        }
    }


    /**
     * Starts the state list fetch, fills every field from the stored profile, loads the stored
     * picture into both image views and registers the result receiver.
     */
    private void setview() {
        if (new ConnectionDetector().isOnline()) {
            // Fetching states at start means the list is often loaded before the first tap on the
            // state field.
            GetDataAsyncTask getDataAsyncTask = new GetDataAsyncTask("stateList", "com.dalvovel.profileEditActivity");
            getDataAsyncTask.execute();
        } else {
            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
        }


        edt_name_dialog.setText(loginResponse.data.firstName);
        edt_email_dialog.setText(loginResponse.data.emailId);
        edt_last_name.setText(loginResponse.data.lastName);
        edt_village.setText(loginResponse.data.userVillage);
        edt_district.setText(loginResponse.data.userDistrictName);
        edt_state.setText(loginResponse.data.userStateName);
        // Seeding the ids from the stored profile lets a user save without choosing the state and
        // district again.
        stateId = loginResponse.data.userStateId;
        districtId = loginResponse.data.userDistrictId;

        ShowLogToast.ShowLog("emailId--" + loginResponse.data.emailId);

        // The same stored picture feeds both the round avatar and the background, with the
        // user_profile mipmap as the fallback drawable.
        MethodUtils.downloadAndShowImage(loginResponse.data.profilePicture, iv_profile_pic, getResources().getDrawable(R.mipmap.user_profile));
        MethodUtils.downloadAndShowImage(loginResponse.data.profilePicture, iv_bacground, getResources().getDrawable(R.mipmap.user_profile));

        // RECEIVER_NOT_EXPORTED limits this receiver to broadcasts sent from inside the app.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, editprofileReceiver, new IntentFilter("com.dalvovel.profileEditActivity"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }


    /**
     * Intents without extras are ignored, and only broadcast_type "ASYNC_TASK" is passed on; other
     * types fall through the switch.
     */
    private BroadcastReceiver editprofileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                switch (extras.getString("broadcast_type")) {
                    case "ASYNC_TASK":
                        getAsyncResult(extras);
                        break;
                }
            }
        }
    };

    /**
     * Each task type reads status 1 as success and hands the JSON in object_async to its parser.
     * Status 0 toasts the server's message, and status 2 toasts the generic server error; any
     * other code does nothing beyond hiding the progress overlay.
     */
    void getAsyncResult(Bundle bd) {
        int statusCode = bd.getInt("status_code_async");
        String msg = bd.getString("message_async");
        String object = bd.getString("object_async");
        String type = bd.getString("type_async");

        // Hidden first for every result, including state and district fetches that never showed
        // it.
        ll_progressbar.setVisibility(View.GONE);

        switch (type) {
            case "updateProfile":
                switch (statusCode) {
                    case 1:
                        getBookingListResponse(object, msg);
                        break;

                    case 0:
                        ShowLogToast.ShowToast(mContext, msg, Toast.LENGTH_SHORT);
                        break;

                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;

            case "stateList":
                switch (statusCode) {
                    case 1:
                        getStateResponse(object, msg);
                        break;

                    case 0:
                        ShowLogToast.ShowToast(mContext, msg, Toast.LENGTH_SHORT);
                        break;

                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;

            case "districtList":
                switch (statusCode) {
                    case 1:
                        getDistrictResponse(object, msg);
                        break;

                    case 0:
                        ShowLogToast.ShowToast(mContext, msg, Toast.LENGTH_SHORT);
                        break;

                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
        }

    }

    /**
     * Replaces the state rows in place. The adapter is null until the state dialog has been opened
     * once, so the refresh is skipped in that case; msg is not used.
     */
    private void getStateResponse(String object, String msg) {
        try {
            StateListResponse stateListResponse = new Gson().fromJson(object, StateListResponse.class);
            stateListData.clear();
            stateListData.addAll(stateListResponse.data);
            if (stateListAdapter != null) stateListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }


    /**
     * Replaces the district rows in place and refreshes the district adapter; any exception here,
     * including a failed parse, is only logged.
     */
    private void getDistrictResponse(String object, String msg) {
        try {
            DistrictListResponse districtListResponse = new Gson().fromJson(object, DistrictListResponse.class);
            districtListData.clear();
            districtListData.addAll(districtListResponse.data);
            districtListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }


    /**
     * Handles a successful updateProfile. The returned names, email, picture, village and country
     * are copied into the stored LoginResponse, the pieces other screens read are saved under
     * their own keys, and the whole object is written back so the next onCreate prefills the new
     * values.
     */
    void getBookingListResponse(String object, String msg) {
        try {
            ll_progressbar.setVisibility(View.GONE);

            EditProfiletResponse editProfiletResponse = new Gson().fromJson(object, EditProfiletResponse.class);
            ShowLogToast.ShowToast(mContext, msg, Toast.LENGTH_LONG);

            loginResponse.data.firstName = editProfiletResponse.data.firstName;
            loginResponse.data.emailId = editProfiletResponse.data.emailId;
            loginResponse.data.profilePicture = editProfiletResponse.data.profilePicture;
            loginResponse.data.lastName = editProfiletResponse.data.lastName;
            loginResponse.data.userStateName = editProfiletResponse.data.userStateName;
            loginResponse.data.userDistrictName = editProfiletResponse.data.userDistrictName;
            loginResponse.data.userVillage = editProfiletResponse.data.userVillage;
            loginResponse.data.userCountry = editProfiletResponse.data.userCountry;

            // The ids come from this screen's own selection rather than the response, which
            // supplies only the names.
            loginResponse.data.userDistrictId = districtId;
            loginResponse.data.userStateId = stateId;


            SharedPreferencesDalvoVel.putString("userFirstName", editProfiletResponse.data.firstName);
            SharedPreferencesDalvoVel.putString("userLastName", editProfiletResponse.data.lastName);
            SharedPreferencesDalvoVel.putString("userEmail", editProfiletResponse.data.emailId);
            SharedPreferencesDalvoVel.putString("userStateId", stateId);
            SharedPreferencesDalvoVel.putString("userDistrictId", districtId);

            // Must follow the field updates above, since it serialises the already changed object.
            SharedPreferencesDalvoVel.putString("loginResponse", new Gson().toJson(loginResponse, LoginResponse.class));

            // In the first-time flow the dashboard is started with firstTime set and this screen
            // finishes; otherwise onBackPressed closes it with the back animation.
            if (firstTime) {
                Intent in1 = new Intent(EditProfileActivity.this, DashboardActivity.class);
                in1.putExtra("firstTime", true);
                startActivity(in1);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                finish();
            } else {
                onBackPressed();
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog("Booking List Exception--" + e.getMessage());
        }
    }


    /**
     * Shows the camera, gallery, delete and cancel choices, with labels read from preferences.
     * Camera and gallery start activities whose results arrive in onActivityResult, while delete
     * acts at once.
     */
    private void dialogpopup() {

        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_camera_editprofile);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        LayoutRipple lr_camera = (LayoutRipple) dialog.findViewById(R.id.lr_camera);
        LayoutRipple lr_gallery = (LayoutRipple) dialog.findViewById(R.id.lr_gallery);
        LayoutRipple lr_cancel = (LayoutRipple) dialog.findViewById(R.id.lr_cancel);
        LayoutRipple lr_deletephoto = (LayoutRipple) dialog.findViewById(R.id.lr_delete_img);
        TextView from_camera = (TextView) dialog.findViewById(R.id.tv_camera_string);
        TextView from_gallery = (TextView) dialog.findViewById(R.id.tv_gallery_string);
        TextView delete_photo = (TextView) dialog.findViewById(R.id.tv_delete_photo);
        TextView select_pic = (TextView) dialog.findViewById(R.id.tv_select_picture);


        String string_camera = SharedPreferencesDalvoVel.getString("from_camera", "");
        String string_gallery = SharedPreferencesDalvoVel.getString("from_gallery", "");
        String string_delete_photo = SharedPreferencesDalvoVel.getString("delete_photo", "");
        String string_select_picture = SharedPreferencesDalvoVel.getString("select_picture", "");

        from_camera.setText(string_camera);
        from_gallery.setText(string_gallery);
        delete_photo.setText(string_delete_photo);
        select_pic.setText(string_select_picture);


        lr_deletephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the displayed images and the removeImage flag change here; the server sees
                // the deletion on the next save.
                removeImage = "0";
                iv_bacground.setImageDrawable(getResources().getDrawable(R.mipmap.user_profile));
                iv_profile_pic.setImageDrawable(getResources().getDrawable(R.mipmap.user_profile));
                dialog.dismiss();

            }
        });

        lr_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The capture intent is launched only when some app can handle it, but the dialog
                // is dismissed either way.
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    ContentValues values = new ContentValues(1);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
                    // An empty image row is inserted first so the camera has a content URI to
                    // write to; the grant flags let the camera app read and write that URI.
                    outputFileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
                }
                dialog.dismiss();
            }
        });

        lr_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                galleryIntent.setType("image/*");
                startActivityForResult(galleryIntent, REQUEST_GALLERY_PHOTO);
                dialog.dismiss();
            }
        });

        lr_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * URIs whose scheme is not "content" return their path part as is. Content URIs are queried
     * for the MediaStore DATA column of their first row; the cursor is closed in finally on both
     * paths.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            if (!"content".equals(contentUri.getScheme())) {
                // File has folder structure
                return contentUri.getPath();
            } else {
                // Look up the file path through the content provider
                String[] proj = {MediaStore.Images.Media.DATA};
                cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) {
                // Close cursor to prevent resource leak
                cursor.close();
            }
        }
    }


    /**
     * Decodes twice from the same URI: the first pass with inJustDecodeBounds only fills outWidth
     * and outHeight, which pick inSampleSize, and the second decodes pixels. A new stream is
     * opened because the first pass has consumed the old one. Returns null when opening or
     * decoding fails, which callers treat as an error.
     */
    public Bitmap decodeSampledBitmapFromUri(Uri uri, int reqWidth, int reqHeight) {

        Bitmap bm = null;
        try {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream inputStream = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(inputStream, null, options);
            if (inputStream != null) inputStream.close();

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            inputStream = getContentResolver().openInputStream(uri);
            bm = BitmapFactory.decodeStream(inputStream, null, options);
            if (inputStream != null) inputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm;
    }

    /**
     * Returns 1 unless the image exceeds the requested size in either dimension, then divides the
     * shorter side by its matching target and rounds. For 4000x3000 into 200x200, width is larger,
     * so round(3000/200) = 15; for 300x250 into 200x200, round(250/200) = 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            // Sample by the ratio of the shorter side
            if (width > height) inSampleSize = Math.round((float) height / reqHeight);
            else inSampleSize = Math.round((float) width / reqWidth);
        }
        return inSampleSize;
    }

    private void SaveImage(Bitmap finalBitmap) {

        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/saved_images");
        myDir.mkdirs();
        Random generator = new Random();
        int n = 10000;
        n = generator.nextInt(n);
        String fname = "image" + n + ".jpg";
        File file = new File(myDir, fname);
        if (file.exists()) file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShowLogToast.ShowLog("requestcodeforcontact", "" + requestCode);
        // Camera and gallery results both lead into CropImage, and only a crop result changes
        // imagePath and the shown pictures.
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera wrote into outputFileUri, so that field, not the result intent,
                    // is handed to the cropper.
                    if (outputFileUri != null) {
                        CropImage.activity(outputFileUri)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .start(this);
                    }
                }
                break;

            case REQUEST_GALLERY_PHOTO:
                if (resultCode == RESULT_OK) {
                    Uri picUri = data.getData();
                    // The sampled decode only checks that the picked image can be read; the bitmap
                    // itself is dropped and the original URI goes to the cropper.
                    Bitmap bitmap = decodeSampledBitmapFromUri(picUri, iv_profile_pic.getWidth(), iv_profile_pic.getHeight());
                    if (bitmap == null) {
                        new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Dialog))
                                .setTitle("Insufficient Memory")
                                .setMessage("Free some space then try again")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                    }
                                }).show();
                    } else {
                        CropImage.activity(picUri)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .start(this);
                    }
                }
                break;

            case REQUEST_CROP_PHOTO:
                // Read before checking resultCode because both the success branch and the error
                // branch need it.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    Uri resultUri = result.getUri();
                    imagePath = getRealPathFromURI(this, resultUri);
                    // A new crop cancels any earlier delete, so the next save sends the new
                    // picture with removeImage back at "1".
                    removeImage = "1";
                    ShowLogToast.ShowLog("Image Path-->" + imagePath);
                    // The background is loaded at full size from the resolved path, while the
                    // avatar gets a bitmap sampled to its current view size.
                    Drawable myDrawable = Drawable.createFromPath(imagePath);
                    iv_bacground.setImageDrawable(myDrawable);
                    Bitmap bitmap = decodeSampledBitmapFromUri(resultUri, iv_profile_pic.getWidth(), iv_profile_pic.getHeight());
                    if (bitmap == null) {
                        new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Dialog))
                                .setTitle("No Image")
                                .setMessage("Recapture image then try again")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                    }
                                }).show();
                    } else {
                        iv_profile_pic.setImageBitmap(bitmap);
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                    new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Dialog))
                            .setTitle("Crop Error")
                            .setMessage("Recapture image then try again")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            }).show();
                }
                break;
        }
    }

    /**
     * Uses the bound toolbar as the action bar, turns on the up arrow and sets the localized title
     * from preferences, wrapped in a TypefaceSpan over its full length.
     */
    private void setactionbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        SpannableString s = new SpannableString(editProfileString);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Unlike the save button, this path does no validation or trimming. It passes the same nine
     * arguments.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save_new:

                // Sends the raw field text as typed; the break leads to the super call, whose
                // result is returned for this item as well.
                if (new ConnectionDetector().isOnline()) {
                    ll_progressbar.setVisibility(View.VISIBLE);
                    GetDataAsyncTask getDataAsyncTask = new GetDataAsyncTask("updateProfile", "com.dalvovel.profileEditActivity");
                    getDataAsyncTask.execute(edt_name_dialog.getText().toString(), edt_email_dialog.getText().toString(), imagePath, edt_last_name.getText().toString(), edt_village.getText().toString(), districtId, stateId, "", removeImage);
                } else ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                break;

        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Binds every view field this class uses; it must run before setactionbar, setview and
     * onclick.
     */
    private void initItwidget() {
        iv_bacground = (ImageView)
                findViewById(R.id.iv_bacground);
        iv_profile_pic = (CircleImageView)
                findViewById(R.id.iv_profile_pic);
        edt_name_dialog = (EditText)
                findViewById(R.id.edt_name_dialog);
        edt_email_dialog = (EditText)
                findViewById(R.id.edt_email_dialog);
        edt_last_name = (EditText)
                findViewById(R.id.edt_last_name);
        edt_village = (EditText)
                findViewById(R.id.edt_village);
        edt_district = (EditText)
                findViewById(R.id.edt_district);
        edt_state = (EditText)
                findViewById(R.id.edt_state);
        edt_country = (EditText)
                findViewById(R.id.edt_country);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar);

        lr_save = (LayoutRipple) findViewById(R.id.lr_save);


    }

    /**
     * Finishes directly without calling super and plays the reverse slide animation;
     * getBookingListResponse also comes through here after a save that is not first-time.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses the back behaviour, so both leave with the same animation.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the receiver if setview did not, for example when onCreate's try block stopped
        // before reaching it.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, editprofileReceiver, new IntentFilter("com.dalvovel.profileEditActivity"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver stays registered from registration until onDestroy, so results that arrive
        // while the activity is paused are still handled.
        if (receiverRegistered) {
            unregisterReceiver(editprofileReceiver);
            receiverRegistered = false;
        }
    }


}
