/*
 * Shows a language selection screen that stores the chosen language in SharedPreferencesDalvoVel
 * and then opens LoginActivity. On each create it writes false to a set of hint keys and true to a
 * set of app-tour keys, asks for storage and then location permission, and starts a pulsing fade
 * on iv_new. The help row and the help menu item both open DalvovelHelpActivity with helpType 19,
 * and the call card opens the dialer. Setup order matters: preferences are initialised before any
 * write, and views are found before the toolbar, listeners and animation use them.
 */
package com.dalvovel;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.PermissionList;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.LayoutRipple;

public class SelectLanguageActivity extends BaseActivity implements Utils {
    TextView tv_help_line,tv_gujarati,tv_marathi,tv_english;
    LayoutRipple lr_help;
    CardView cv_call;
    Toolbar toolbar;
    ImageView iv_new;
    LinearLayout ll_progressbar;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(SelectLanguageActivity.this);
        setContentView(R.layout.activity_select_language);
        try {
            mContext = getApplicationContext();
            // Must precede setData and appTourSharedPref, which both write through
            // SharedPreferencesDalvoVel.
            SharedPreferencesDalvoVel.init(mContext);

            // Finds the toolbar, texts and iv_new that setActionBar, onClick and setanimation
            // need, so it has to run first.
            initItWidget();
            setActionBar();
            setData();
            onClick();
            checkPermission();
            setanimation(iv_new);
            appTourSharedPref();

        }catch (Exception e)  {
            // Any setup failure is only logged; steps after the failing one do not run.
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Writes true to each of these 23 keys on every create, so reopening this screen sets all of
     * them back to true. Each key string must match the string used wherever it is read, since a
     * different spelling is a separate key.
     */
    void appTourSharedPref(){
        SharedPreferencesDalvoVel.putBoolean("appTourkrushinews",true);
        SharedPreferencesDalvoVel.putBoolean("appToursuccessnews",true);
        SharedPreferencesDalvoVel.putBoolean("appTourfarmerQuestionList",true);
        SharedPreferencesDalvoVel.putBoolean("appTourfarmerQuesSubcat",true);
        SharedPreferencesDalvoVel.putBoolean("appTourfarmerQuesview",true);
        SharedPreferencesDalvoVel.putBoolean("appTourbuysell",true);
        SharedPreferencesDalvoVel.putBoolean("addSellIteam",true);
        SharedPreferencesDalvoVel.putBoolean("buysubcatagary",true);
        SharedPreferencesDalvoVel.putBoolean("appTourImplinkView",true);
        SharedPreferencesDalvoVel.putBoolean("appTourScienceTechnology",true);
        SharedPreferencesDalvoVel.putBoolean("appTourkrushiNews",true);
        SharedPreferencesDalvoVel.putBoolean("appTourkrushiNewsSubcatagory",true);
        SharedPreferencesDalvoVel.putBoolean("appTourEpustakalaySubCatogary",true);
        SharedPreferencesDalvoVel.putBoolean("appTourEpustakalay",true);
        SharedPreferencesDalvoVel.putBoolean("appTourImplink",true);
        SharedPreferencesDalvoVel.putBoolean("appTourKishanmall",true);
        SharedPreferencesDalvoVel.putBoolean("appTouraddBanner",true);
        SharedPreferencesDalvoVel.putBoolean("appTourvideoAdvertise",true);
        SharedPreferencesDalvoVel.putBoolean("appTourProfile",true);
        SharedPreferencesDalvoVel.putBoolean("appTourKishanmallDetails",true);
        SharedPreferencesDalvoVel.putBoolean("appTourvideoViewscreen",true);
        SharedPreferencesDalvoVel.putBoolean("appTourCalculator",true);

        SharedPreferencesDalvoVel.putBoolean("appTourNewsviewScreen",true);


    }
    /**
     * Each permission is requested on its own, with request code 2 for storage and
     * PermissionList.ACCESS_FINE_LOCATION for location, so their results can be told apart.
     */
    void checkPermission(){
        // Only the first missing permission is asked for here: storage if missing, otherwise
        // location; location after storage is handled in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(SelectLanguageActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(SelectLanguageActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    2);
        } else if (ContextCompat.checkSelfPermission(SelectLanguageActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(SelectLanguageActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},PermissionList.ACCESS_FINE_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 means the storage dialog has returned, whether granted or denied; location is
        // then asked for if it is still missing. A result for the location code triggers nothing
        // further.
        if (requestCode == 2 && ContextCompat.checkSelfPermission(SelectLanguageActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(SelectLanguageActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},PermissionList.ACCESS_FINE_LOCATION);
        }
    }

    private void onClick() {
        lr_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same target and helpType 19 as the help menu item. CLEAR_TOP removes activities
                // above an existing DalvovelHelpActivity in the task instead of stacking a new one
                // on top.
                Intent intent4help = new Intent(getApplicationContext(), DalvovelHelpActivity.class);
                intent4help.putExtra("helpType", 19);
                intent4help.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent4help);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

        cv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_DIAL only fills in the number in the dialer, so no call permission is
                    // needed; a failure such as no dialer app is caught and logged.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:+00 5550100000"));
                    startActivity(intent);
                } catch (Exception e) {
                    ShowLogToast.ShowLog(e.getMessage());
                }
            }
        });

        tv_gujarati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each language button writes the same three keys before redirecting: this one
                // stores "gu", position 3, key 0; the tv_marathi button stores "hi", 2, 1; English
                // stores "en", 1, 2. Position and key run in opposite orders, so both must be
                // changed together when adding a language.
                SharedPreferencesDalvoVel.putString("defaultLanguageID", "gu");
                SharedPreferencesDalvoVel.putInt("defaultLanguagePosition", 3);
                SharedPreferencesDalvoVel.putInt("defaultLanguageKey", 0);
                redirectPage();

            }
        });
        tv_marathi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesDalvoVel.putString("defaultLanguageID", "hi");
                SharedPreferencesDalvoVel.putInt("defaultLanguagePosition", 2);
                SharedPreferencesDalvoVel.putInt("defaultLanguageKey", 1);
                redirectPage();
            }
        });


        tv_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesDalvoVel.putString("defaultLanguageID", "en");
                SharedPreferencesDalvoVel.putInt("defaultLanguagePosition", 1);
                SharedPreferencesDalvoVel.putInt("defaultLanguageKey", 2);

                redirectPage();


            }
        });
    }

    private void setanimation(ImageView iv_new) {
            // Fades from invisible to fully visible over 500 ms and then reverses, repeating
            // forever after a 20 ms start offset, so one fade-in and fade-out cycle takes 1000 ms.
            Animation aniFade = new AlphaAnimation(0.0f, 1.0f);
            aniFade .setDuration(500);
            aniFade.setStartOffset(20);
            aniFade.setRepeatMode(Animation.REVERSE);
            aniFade.setRepeatCount(Animation.INFINITE);
            iv_new.startAnimation(aniFade);
    }

    void redirectPage() {
        // This activity is not finished, so pressing back from LoginActivity returns to this
        // screen.
        startActivity(new Intent(SelectLanguageActivity.this, LoginActivity.class));
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    private void setData() {
        // Writes false to each of these eight hint keys on every create.
        SharedPreferencesDalvoVel.putBoolean("_dash_hint",false);
        SharedPreferencesDalvoVel.putBoolean("_category_hint",false);
        SharedPreferencesDalvoVel.putBoolean("_subcategory_hint",false);
        SharedPreferencesDalvoVel.putBoolean("_video_hint",false);
        SharedPreferencesDalvoVel.putBoolean("_farmer_question_hint",false);
        SharedPreferencesDalvoVel.putBoolean("_farmer_news_hint",false);
        SharedPreferencesDalvoVel.putBoolean("_ask_farmer_question_hint",false);
        SharedPreferencesDalvoVel.putBoolean("_ask_farmer_question_dialog_hint",false);
    }

    private void setActionBar() {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        SpannableString s = new SpannableString(getResources().getString(R.string.selectlanguage_title));
        // The span covers the whole title string, from 0 to its length.
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ab is non-null because setSupportActionBar ran just above.
        ab.setTitle(s);
    }

    private void initItWidget() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tv_help_line= (TextView) findViewById(R.id.tv_help_line);
        tv_gujarati = (TextView) findViewById(R.id.tv_gujtrati);
        tv_gujarati = (TextView) findViewById(R.id.tv_gujtrati);
        tv_marathi = (TextView) findViewById(R.id.tv_marathi);
        tv_english = (TextView) findViewById(R.id.tv_english);
        lr_help = (LayoutRipple) findViewById(R.id.lr_help);
        cv_call = (CardView) findViewById(R.id.cv_call);
        iv_new = (ImageView) findViewById(R.id.iv_new);
        ll_progressbar = (LinearLayout)findViewById(R.id.ll_progressbar);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home goes through onBackPressed, which finishes this activity; the help item repeats the
        // lr_help click. Both cases still fall through to the super call.
        switch (menuItem.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home: {
                onBackPressed();
                break;
            }

            case R.id.menu_help:
                Intent intent4help = new Intent(getApplicationContext(), DalvovelHelpActivity.class);
                intent4help.putExtra("helpType", 19);
                intent4help.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent4help);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // Only finishes with the slide-out transition; it does not start any other screen.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // onBackPressed has already finished the activity; super is kept for its return value.
        return super.onSupportNavigateUp();
    }
}
