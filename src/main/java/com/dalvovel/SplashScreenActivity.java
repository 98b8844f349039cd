/*
 * Shows the animated logo, updates launch counters in shared preferences, and after a delay opens
 * either the dashboard or the access token screen based on the stored is_login flag, then closes
 * itself. The delay comes from "spleshscreentime", which is 2000 ms when unset. onDestroy removes
 * the pending navigation, so leaving early starts no screen.
 */
package com.dalvovel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;

public class SplashScreenActivity extends BaseActivity implements Utils {
    ImageView logo,iv_logo_dedicated;
    /**
     * spleshscreentime is the navigation delay in milliseconds, read once in onCreate.
     */
    int spleshscreentime,checkScreen = 0;

    int dedicatedCount,ratingCount;

    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(SplashScreenActivity.this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        SharedPreferencesDalvoVel.init(getApplicationContext());
        setContentView(R.layout.activity_splash_screen);

        checkScreen = SharedPreferencesDalvoVel.getInt("screencheck", 0);
        spleshscreentime = SharedPreferencesDalvoVel.getInt("spleshscreentime", 2000);

        // Each launch resets dashbordPopupimg and imgopenornot to 0 and adds one to dedicatedCount
        // and ratingCount. For example, a stored ratingCount of 4 becomes 5 and is written back
        // straight away.
        SharedPreferencesDalvoVel.putInt("dashbordPopupimg",0);
        dedicatedCount=SharedPreferencesDalvoVel.getInt("dedicatedCount", 0);
        dedicatedCount++;
        SharedPreferencesDalvoVel.putInt("dedicatedCount", dedicatedCount);
        SharedPreferencesDalvoVel.putInt("imgopenornot", 0);

        //rating
        ratingCount=SharedPreferencesDalvoVel.getInt("ratingCount", 0);
        ratingCount++;
        SharedPreferencesDalvoVel.putInt("ratingCount", ratingCount);

        ShowLogToast.ShowLog("ratingCount-->"+ratingCount);

        ShowLogToast.ShowLog("_DASHBORD_POPUP_IMAGE----"+SharedPreferencesDalvoVel.getInt("dashbordPopupimg",0));

        logo = (ImageView) findViewById(R.id.iv_logo);
        iv_logo_dedicated= (ImageView) findViewById(R.id.iv_logo_dedicated);
        // The dedicated logo starts hidden. Nothing shown in this class makes it visible.
        iv_logo_dedicated.setVisibility(View.GONE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        logo.setAnimation(anim);

        handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                String dedicatedImage=SharedPreferencesDalvoVel.getString("dedicatedImage", null);
                // is_login chooses the target in both branches: true opens DashboardActivity, and
                // false or unset opens GetAccessTokenActivity. Each path applies the fast slide
                // transition and finishes, so back cannot return to the splash.
                if(dedicatedImage==null) {
                 if (SharedPreferencesDalvoVel.getBoolean("is_login", false)) {
                        Intent i = new Intent(SplashScreenActivity.this, DashboardActivity.class);
                        startActivity(i);
                        SplashScreenActivity.this.overridePendingTransition(R.anim.bottom_up_fast, R.anim.bottom_down_fast);
                        SplashScreenActivity.this.finish();
                    } else {
                        Intent i = new Intent(SplashScreenActivity.this, GetAccessTokenActivity.class);
                        startActivity(i);
                        SplashScreenActivity.this.overridePendingTransition(R.anim.bottom_up_fast, R.anim.bottom_down_fast);
                        SplashScreenActivity.this.finish();
                    }
                }
                else{
                    iv_logo_dedicated.setVisibility(View.GONE);
                    if (SharedPreferencesDalvoVel.getBoolean("is_login", false)) {
                        Intent i = new Intent(SplashScreenActivity.this, DashboardActivity.class);
                        startActivity(i);
                        SplashScreenActivity.this.overridePendingTransition(R.anim.bottom_up_fast, R.anim.bottom_down_fast);
                        SplashScreenActivity.this.finish();
                    } else {
                        Intent i = new Intent(SplashScreenActivity.this, GetAccessTokenActivity.class);
                        startActivity(i);
                        SplashScreenActivity.this.overridePendingTransition(R.anim.bottom_up_fast, R.anim.bottom_down_fast);
                        SplashScreenActivity.this.finish();
                    }
                }
            }
        },spleshscreentime);
    }

    /**
     * System.exit ends the whole process, not just this activity, so the pending navigation never
     * runs.
     */
    @Override
    public void onBackPressed() {
        System.exit(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ShowLogToast.ShowLog("defaultlanguage in resume--"+SharedPreferencesDalvoVel.getString("defaultLanguageID", "en"));
    }

    /**
     * Drops the pending navigation Runnable so that a destroyed splash cannot start the next
     * screen. A null token removes every callback and message on this handler.
     */
    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
