/*
 * Opens the link from the "playStoreLink" extra with an ACTION_VIEW intent when the
 * "notificationType" extra is "7", "8" or "9"; any other type opens nothing. Failures to start the
 * intent are logged, not shown. The screen stays until back or up finishes it with a slide
 * transition.
 */
package com.dalvovel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;

import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;

public class PlaystoreRatingActivity extends BaseActivity implements Utils
{
    Context mContext;
    // link to open, taken from the "playStoreLink" extra
    String notificationType;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verson_apdate);
        mContext = getApplicationContext();

        notificationType = getIntent().getStringExtra("playStoreLink");
        String type = getIntent().getStringExtra("notificationType");

        switch (type)
        {
            case "7"://facebook
                try
                {
                    // If the package named here is installed, the link is opened whether or not it
                    // is enabled. If the lookup throws because it is missing, the catch tries the
                    // same intent and logs both errors.
                    ApplicationInfo ai = getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                    if (ai.enabled)
                    {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(notificationType)));
                        }
                        catch (Exception e){

                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(notificationType)));
                        }
                    }
                    else
                    {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(notificationType)));
                    }

                }
                catch (Exception e)
                {
                    try
                    {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(notificationType)));
                    }
                    catch (Exception ex)
                    {
                        ShowLogToast.ShowLog(ex.getMessage());
                    }
                    ShowLogToast.ShowLog(e.getMessage());
                }

                break;
            // Types "8" and "9" open the link directly and log the error if no activity can handle
            // it.
            case "8":
                try
                {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(notificationType)));
                }
                catch (Exception e)
                {
                    ShowLogToast.ShowLog(e.getMessage());
                }

                break;
            case "9":
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(notificationType)));

                }
                catch (Exception e)
                {
                    ShowLogToast.ShowLog(e.getMessage());
                }
                break;

        }



    }


    /**
     * Runs the back handling, which finishes with the custom transition, before the default up
     * navigation.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called right after finish so these animations replace the default exit transition.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
