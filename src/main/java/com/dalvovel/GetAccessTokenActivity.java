/*
 * Waits for a push-messaging token saved under the "fcmId" preference before opening
 * SelectLanguageActivity. A stored token opens that screen at once; otherwise checkAndSetProgress
 * polls on the main-thread handler. Once the token appears, setProgressValue animates the bar to
 * 100 and moves on. If the polling runs out, a dialog asks the user to check the connection, and
 * its OK button ends the process. onDestroy sets destroyed and clears the handler so neither chain
 * keeps running after the screen is gone.
 */
package com.dalvovel;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;

public class GetAccessTokenActivity extends AppCompatActivity implements Utils {
    Context mContext;
    TextView tv_initialization;

    ProgressDialog progressDialog;

    String fcmToken = "";

    ProgressBar simpleProgressBar;
    /**
     * Starting value of the progress bar; setProgressValue adds 10 per step.
     */
    int progress = 10;
    /**
     * Number of polls already rescheduled, compared against 10 in checkAndSetProgress.
     */
    int progressTime = 0;

    /**
     * Created on the main thread along with the activity, so its delayed runnables run there and
     * can show the dialog.
     */
    private final Handler pollHandler = new Handler();
    /**
     * Volatile because it is written on the main thread and read by the worker threads of
     * setProgressValue.
     */
    private volatile boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_get_access_token);
        mContext = getApplicationContext();
        SharedPreferencesDalvoVel.init(mContext);

        initWidgets();
        fcmToken = SharedPreferencesDalvoVel.getString("fcmId", "");
        ShowLogToast.ShowLog("fcmToken getaccess-->"+fcmToken);

        // A non-empty saved token skips the wait entirely.
        if(!fcmToken.equals(null) && !fcmToken.equals("")){
            Intent intent = new Intent(GetAccessTokenActivity.this, SelectLanguageActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
            finish();
        }else {
            checkAndSetProgress();
        }
    }

    /**
     * Polls every 5 s, reading the token that MyFcmListenerService.onNewToken stores. Runs with
     * progressTime 0 through 10 reschedule, so the twelfth run, about 60 s in, shows the
     * connection dialog.
     */
    void checkAndSetProgress(){
        fcmToken = SharedPreferencesDalvoVel.getString("fcmId", "");
        if(fcmToken.equals("")){
            pollHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(progressTime > 10){
                        setDialog();
                    }else{
                        progressTime++;
                        checkAndSetProgress();
                    }
                }
            }, 5000);
        }else{
            // The token is now available, so the bar animation starts at 10.
            setProgressValue(progress);
        }
    }

    /**
     * Each call shows the value, sleeps 1 s on a new thread, then calls itself with 10 more, up to
     * 100. Starting at 10, the bar reaches 100 after about 9 s and the next screen opens about a
     * second later.
     */
    private void setProgressValue(final int progress) {
        // set the progress
        simpleProgressBar.setProgress(progress);
        // thread is used to change the progress value
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(1000);
                    // Stops the chain once the activity is destroyed, so the language screen is
                    // not opened after the user has left.
                    if (destroyed) {
                        return;
                    }

                    if(progress == 100){
                        Intent intent = new Intent(GetAccessTokenActivity.this, SelectLanguageActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        finish();
                    }

                } catch (InterruptedException e) {
                    ShowLogToast.ShowLog("GetAccessToken Error-->"+e.getMessage());
                }
                // Sits outside the try, so an interrupted sleep still advances to the next step;
                // at 100 the chain ends after opening the next screen.
                if (progress < 100) {
                    setProgressValue(progress + 10);
                }
            }
        }).start();
    }

    void setDialog(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage("Please check your internet connection and try again");
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // onBackPressed finishes the activity and then calls System.exit(0), so OK ends
                // the whole process.
                onBackPressed();
            }
        });
        final AlertDialog dialog = alertDialog.create();
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Ends the process after the default back handling, so leaving this screen closes the app
        // rather than returning elsewhere.
        System.exit(0);
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        // Passing null removes every pending poll runnable, so setDialog cannot run on a destroyed
        // activity.
        pollHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    void accessTokenProgress(){
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            }, 5000);
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    public void initWidgets() {
        simpleProgressBar = (ProgressBar) findViewById(R.id.simpleProgressBar);

        tv_initialization = findViewById(R.id.tv_initialization);
        tv_initialization.setTypeface(MethodUtils.tf_semi_bold(_mContext));

    }
}
