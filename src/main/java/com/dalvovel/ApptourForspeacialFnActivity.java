/*
 * Shows one hint image chosen by the "apptour_type" string extra, after applying the stored app
 * language. onCreate initialises preferences, applies the language, finds the image view and then
 * picks the drawable. The back key and the toolbar up button both close the screen with a reverse
 * slide animation.
 */
package com.dalvovel;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;

public class ApptourForspeacialFnActivity extends BaseActivity implements Utils {
    Context mContext;
    ImageView iv_apptour_hint;
    String apptourType;
    int defaultlanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apptour_speacial_fun);

        // mContext becomes the application context in the same statement that initialises
        // preferences, and the language change then uses it.
        SharedPreferencesDalvoVel.init(mContext = getApplicationContext());
        MethodUtils.changeApplicationLanguage(mContext);

        initWidget();

        // A missing extra gives null here.
        apptourType = getIntent().getStringExtra("apptour_type");

        // Defaults to 3 when no language position is stored.
        defaultlanguage = SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3);

        ShowLogToast.ShowLog("apptour--" + apptourType);


        try{
            // Switching on a null string throws NullPointerException, which the catch logs,
            // leaving the layout's own image; any value not listed also leaves it unchanged. Every
            // listed case, "1" to "12", sets the same drawable.
            switch (apptourType){
                case "1":
                    iv_apptour_hint.setImageDrawable(getResources().getDrawable(R.mipmap.bac_square));
                    break;

                case "2":
                    iv_apptour_hint.setImageDrawable(getResources().getDrawable(R.mipmap.bac_square));
                    break;

                case "3":
                    iv_apptour_hint.setImageDrawable(getResources().getDrawable(R.mipmap.bac_square));
                    break;

                case "9":
                    iv_apptour_hint.setImageDrawable(getResources().getDrawable(R.mipmap.bac_square));
                    break;

                case "5":
                    iv_apptour_hint.setImageDrawable(getResources().getDrawable(R.mipmap.bac_square));
                    break;

                case "6":
                    iv_apptour_hint.setImageDrawable(getResources().getDrawable(R.mipmap.bac_square));
                    break;

                case "7":
                    iv_apptour_hint.setImageDrawable(getResources().getDrawable(R.mipmap.bac_square));
                    break;

                case "8":
                    iv_apptour_hint.setImageDrawable(getResources().getDrawable(R.mipmap.bac_square));
                    break;

                case "4":
                    iv_apptour_hint.setImageDrawable(getResources().getDrawable(R.mipmap.bac_square));
                    break;

                case "10":
                    iv_apptour_hint.setImageDrawable(getResources().getDrawable(R.mipmap.bac_square));
                    break;
                case "11":
                    iv_apptour_hint.setImageDrawable(getResources().getDrawable(R.mipmap.bac_square));
                    break;
                case "12":
                    iv_apptour_hint.setImageDrawable(getResources().getDrawable(R.mipmap.bac_square));
                    break;

            }
        }catch(Exception e){
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    void initWidget() {
        iv_apptour_hint = (ImageView) findViewById(R.id.iv_apptour_hint);
    }

    @Override
    public void onBackPressed() {
        // The animation is set after finish so the closing transition uses the slide-out pair.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes the screen through onBackPressed and then returns the default result.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
