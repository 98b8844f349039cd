/*
 * Shows the update notice with texts taken from the stored translations, falling back to the
 * layout's own texts. A tap on the button sends the user to the store page of this app's package.
 */
package com.dalvovel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.LayoutRipple;

/**
 * "New version available" notice, opened from the app-version push (type 8) with no extras. The
 * button opens the app's page in the store.
 */
public class VersonUpdateActivity extends BaseActivity implements Utils {
    Context mContext;
    LinearLayout ll_update;
    TextView tv_update_title, tv_update_message, tv_update;
    LayoutRipple lr_update;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verson_apdate);
        mContext = getApplicationContext();
        // Initialized before setText reads the stored translations below.
        SharedPreferencesDalvoVel.init(mContext);

        ll_update = (LinearLayout) findViewById(R.id.ll_update);
        tv_update_title = (TextView) findViewById(R.id.tv_update_title);
        tv_update_message = (TextView) findViewById(R.id.tv_update_message);
        tv_update = (TextView) findViewById(R.id.tv_update);
        lr_update = (LayoutRipple) findViewById(R.id.lr_update);

        // The notice block is shown here rather than left to the layout's default visibility.
        ll_update.setVisibility(View.VISIBLE);
        setText(tv_update_title, "update_available");
        setText(tv_update_message, "update_available_download");
        setText(tv_update, "upgrade_now");

        lr_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Built from getPackageName, so the link follows whatever package the app is
                    // installed as.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                } catch (Exception e) {
                    // No app can open the link.
                    ShowLogToast.ShowLog(e.getMessage());
                }
            }
        });
    }

    /**
     * The layout's text stays until the translated text of the key has been stored.
     */
    private void setText(TextView textView, String key) {
        String text = SharedPreferencesDalvoVel.getString(key, "");
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    @Override
    public void onBackPressed() {
        // Back only closes the notice, with the reverse slide animation.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
