/*
 * Shows the signed-in user's profile from locally stored data. onCreate reads the stored login
 * JSON and a set of stored strings from SharedPreferencesDalvoVel. It then binds the views, sets
 * up the toolbar and the edit row, and fills the contact and address fields. onResume parses the
 * login JSON again and fills the name, email, village, district, state, country and mobile fields,
 * showing a starred prompt wherever the stored value is empty. The help menu item opens
 * DalvovelHelpActivity, the edit row opens EditProfileActivity, and back or up closes the screen
 * with a slide animation.
 */
package com.dalvovel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.dalvovel.dto.HelpData;
import com.dalvovel.dto.LoginResponse;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.TranslatedStringsUtils;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.LayoutRipple;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Its fields hold view references bound in initItwidget and display strings read in onCreate; none
 * of them are restored from savedInstanceState.
 */
public class ProfileActivity extends BaseActivity implements Utils, TranslatedStringsUtils {

    TextView tv_planName, tv_planVideo;
    ImageView profileImage;
    TextView name, email, tv_last_name, tv_village, tv_district, tv_state, tv_country, tv_mobile_no, tv_mobile_string, tv_email_string, tv_address_string, tv_state_string, tv_city_string, tv_country_string, tv_sell_ok_button, tv_profile_title;
    TextView nameActionbar;
    Toolbar toolbar;
    /**
     * Parsed from the stored "loginResponse" JSON in onCreate and parsed again on every onResume,
     * so it reflects the latest stored copy.
     */
    LoginResponse loginResponse;
    MenuItem menu_help;
    Context mContext;
    LinearLayout ll_userpakage, ll_plan_details;
    ArrayList<HelpData> helpIteamDataList;
    boolean apptourProfile = false;
    /**
     * Read once in onCreate; the enter strings and lastTestString are prompts that onResume wraps
     * in asterisks when the matching profile value is empty.
     */
    String mobileNo, helpDataType, emailString, stateString, cityString, countryString, addressString,
            enterMobileNo, editProfileString, nameString, profileFillorNot, profileTitle, enterLastName, enterLastVillage, enterLastCityString, lastTestString, enteremailString;
    LayoutRipple lr_edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(ProfileActivity.this);
        setContentView(R.layout.activity_profile);

        try {
            // Parsed before the view setup below because showviews reads the profile picture URL
            // from it.
            loginResponse = new Gson().fromJson(SharedPreferencesDalvoVel.getString("loginResponse", ""), LoginResponse.class);
            mContext = getApplicationContext();
            SharedPreferencesDalvoVel.init(mContext);


            // A value of "1" makes setactionbar hide the toolbar's up arrow; any other value shows
            // it.
            profileFillorNot = getIntent().getStringExtra("profileFillorNot");
            addressString = SharedPreferencesDalvoVel.getString("address", "");
            stateString = SharedPreferencesDalvoVel.getString("state", "");
            cityString = SharedPreferencesDalvoVel.getString("city", "");
            countryString = SharedPreferencesDalvoVel.getString("country_name", "");
            enterMobileNo = SharedPreferencesDalvoVel.getString("enter_mobileno", "");
            editProfileString = SharedPreferencesDalvoVel.getString("editprofile_Title", "");
            profileTitle = SharedPreferencesDalvoVel.getString("profile_Title", "");
            nameString = SharedPreferencesDalvoVel.getString("enter_name", "");
            enterLastName = SharedPreferencesDalvoVel.getString("enter_last_name", "");
            enterLastVillage = SharedPreferencesDalvoVel.getString("enter_last_village", "");
            enterLastCityString = SharedPreferencesDalvoVel.getString("enter_last_city", "");
            lastTestString = SharedPreferencesDalvoVel.getString("enter_last_state", "");
            enteremailString = SharedPreferencesDalvoVel.getString("enter_email", "");
            // Views must be bound first, since setactionbar, showviews and onclick all use fields
            // assigned here.
            initItwidget();
            MethodUtils.changeApplicationLanguage(mContext);
            setactionbar();
            showviews();

            onclick();

            mobileNo = SharedPreferencesDalvoVel.getString("mobile_number", "");
            helpDataType = SharedPreferencesDalvoVel.getString("helpdataTypeList", "");
            emailString = SharedPreferencesDalvoVel.getString("email", "");

            // The TypeToken keeps the element type, so Gson builds an ArrayList of HelpData rather
            // than a list of generic maps.
            helpIteamDataList = new Gson().fromJson(helpDataType, new TypeToken<ArrayList<HelpData>>() {
            }.getType());
            apptourProfile = SharedPreferencesDalvoVel.getBoolean("appTourProfile", false);

            // These values come from preferences and are set only here, so onResume does not
            // refresh them.
            tv_mobile_string.setText(mobileNo);
            tv_email_string.setText(emailString);

            tv_address_string.setText(addressString);
            tv_state_string.setText(stateString);
            tv_city_string.setText(cityString);
            tv_country_string.setText(countryString);
            tv_sell_ok_button.setText(editProfileString);
            tv_profile_title.setText(profileTitle);


        } catch (Exception e) {
            // An exception skips every setup step after the one that threw and is only logged, so
            // the screen can be left partly filled.
            ShowLogToast.ShowLog(e.getMessage());
        }


    }

    /**
     * Loads the stored picture URL into the image view, passing the user_profile mipmap to
     * MethodUtils as the fallback drawable.
     */
    private void showviews() {

        MethodUtils.downloadAndShowImage(loginResponse.data.profilePicture, profileImage, getResources().getDrawable(R.mipmap.user_profile));


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the help item from the menu_help resource and keeps a reference to it in menu_help.
        getMenuInflater().inflate(R.menu.menu_help, menu);
        menu_help = menu.findItem(R.id.menu_help);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_help) {
            Intent intent = new Intent(getApplicationContext(), DalvovelHelpActivity.class);
            // Passes helpType 20 as an int extra; CLEAR_TOP brings an existing
            // DalvovelHelpActivity in the task forward and clears the activities above it.
            intent.putExtra("helpType", 20);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }

        // Every item, including help, still falls through to the superclass handling.
        return super.onOptionsItemSelected(item);
    }

    private void setactionbar() {
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (profileFillorNot.equals("1")) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        } else {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The ic_left_arrow indicator is set whether or not the up arrow is shown.
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_left_arrow));

        SpannableString s = new SpannableString(profileTitle);
        // The span covers positions 0 to the title length, so the whole title gets the OpenSans
        // family; an empty title gives a zero-length span.
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
    }

    /**
     * Binds each view field by id from activity_profile and must run after setContentView, or the
     * lookups find no views.
     */
    private void initItwidget() {

        profileImage = findViewById(R.id.iv_profile_image);
        name = findViewById(R.id.tv_name);
        email = findViewById(R.id.tv_email);
        nameActionbar = findViewById(R.id.tv_name_actionbar);
        toolbar = findViewById(R.id.toolbar_profile);

        ll_userpakage = findViewById(R.id.ll_userpakage);
        tv_planVideo = findViewById(R.id.tv_planVideo);
        tv_planName = findViewById(R.id.tv_planName);

        tv_last_name = findViewById(R.id.tv_last_name);
        tv_village = findViewById(R.id.tv_village);
        tv_district = findViewById(R.id.tv_district);
        tv_state = findViewById(R.id.tv_state);
        tv_country = findViewById(R.id.tv_country);

        tv_mobile_no = findViewById(R.id.tv_mobile_no);
        tv_mobile_string = findViewById(R.id.tv_mobile_string);
        tv_email_string = findViewById(R.id.tv_email_string);
        tv_address_string = findViewById(R.id.tv_address_string);
        tv_state_string = findViewById(R.id.tv_state_string);
        tv_city_string = findViewById(R.id.tv_city_string);
        tv_country_string = findViewById(R.id.tv_country_string);
        tv_sell_ok_button = findViewById(R.id.tv_sell_ok_button);
        tv_profile_title = findViewById(R.id.tv_profile_title);
        ll_plan_details = findViewById(R.id.ll_plan_details);
        lr_edit = findViewById(R.id.lr_edit);


    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of deferring to the superclass, then plays the reverse of the
        // slide used when opening other screens.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses onBackPressed, so both ways out share the same finish and
        // animation.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Parsed here as well as in onCreate, so values written to the stored JSON while
            // another screen was in front appear on return.
            loginResponse = new Gson().fromJson(SharedPreferencesDalvoVel.getString("loginResponse", ""), LoginResponse.class);
            // With no first name, the name prompt is shown and the stored name preferences are
            // left untouched.
            if (TextUtils.isEmpty(loginResponse.data.firstName)) {
                name.setText("* " + nameString + "*");
            } else {
                String lastName = loginResponse.data.lastName == null ? "" : loginResponse.data.lastName;
                // For example, firstName "Sam" with lastName null gives "Sam", and with lastName
                // "Lee" gives "Sam Lee", with no trailing space in either case.
                String fullName = TextUtils.isEmpty(lastName) ? loginResponse.data.firstName : loginResponse.data.firstName + " " + lastName;
                name.setText(fullName);
                nameActionbar.setText(fullName);
                // Written only when a first name exists; a missing last name is saved as an empty
                // string, never null.
                SharedPreferencesDalvoVel.putString("userFirstName", loginResponse.data.firstName);
                SharedPreferencesDalvoVel.putString("userLastName", lastName);
            }

            // Each block below shows the stored value, or the matching prompt between asterisks
            // when the value is null or empty; for example, an empty userVillage shows "* " +
            // enterLastVillage + " *".
            if (TextUtils.isEmpty(loginResponse.data.emailId)) {
                email.setText("* " + enteremailString + " *");
            } else {
                email.setText(loginResponse.data.emailId);
            }
            if (TextUtils.isEmpty(loginResponse.data.lastName)) {
                tv_last_name.setText("* " + enterLastName + " *");
            } else {
                tv_last_name.setText(loginResponse.data.lastName);
            }
            if (TextUtils.isEmpty(loginResponse.data.userVillage)) {
                tv_village.setText("* " + enterLastVillage + " *");
            } else {
                tv_village.setText(loginResponse.data.userVillage);
            }
            if (TextUtils.isEmpty(loginResponse.data.userDistrictName)) {
                tv_district.setText("* " + enterLastCityString + " *");
            } else {
                tv_district.setText(loginResponse.data.userDistrictName);
            }
            if (TextUtils.isEmpty(loginResponse.data.userStateName)) {
                tv_state.setText("* " + lastTestString + " *");
            } else {
                tv_state.setText(loginResponse.data.userStateName);
            }
            if (TextUtils.isEmpty(loginResponse.data.userCountry)) {
                // Country uses countryString, the stored country_name value, as its prompt text.
                tv_country.setText("* " + countryString + " *");
            } else {
                tv_country.setText(loginResponse.data.userCountry);
            }
            if (TextUtils.isEmpty(loginResponse.data.mobileNo)) {
                tv_mobile_no.setText("* " + enterMobileNo + " *");
            } else {
                tv_mobile_no.setText(loginResponse.data.mobileNo);
            }




            // Reloads the picture, so a changed URL in the re-read data shows without recreating
            // the activity.
            MethodUtils.downloadAndShowImage(loginResponse.data.profilePicture, profileImage, getResources().getDrawable(R.mipmap.user_profile));


        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Attaches the edit row's click handler; onCreate calls it after initItwidget so lr_edit is
     * already bound.
     */
    void onclick() {
        lr_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileActivity.this, EditProfileActivity.class);
                // Started without extras or a result request; any updated stored data is picked up
                // by onResume when this screen returns to the front.
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
    }
}
