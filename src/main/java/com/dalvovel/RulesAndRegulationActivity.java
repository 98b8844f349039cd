/*
 * Shows ten rule texts read from the preferences "rules_1" to "rules_10" under a title from
 * "rules", and leads on to FarmarAskQuestionActivity. onCreate must read the strings before
 * showactionbar uses the title, and must call initWidget before the texts are set; missing keys
 * give empty text. The submit button opens the question screen and finishes this one. Back and up
 * also finish, with a reverse slide.
 */
package com.dalvovel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.views.LayoutRipple;

public class RulesAndRegulationActivity extends BaseActivity {


    Toolbar toolbar;
    TextView tv_rules_1, tv_rules_2, tv_rules_3, tv_rules_4, tv_rules_5, tv_rules_6, tv_rules_7, tv_rules_8, tv_rules_9, tv_rules_10, tv_rules_ok;
    /**
     * rulesString is the action-bar title; the numbered strings fill tv_rules_1 to tv_rules_10 one
     * to one.
     */
    String rulesString, rulesString_1, rulesString_2, rulesString_3, rulesString_4, rulesString_5, rulesString_6, rulesString_7, rulesString_8, rulesString_9, rulesString_10;
    Context mContext;
    LayoutRipple layoutRipple;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_rules_and_regulation);

        // Preferences are initialised with the application context before any getString, and every
        // read defaults to "".
        SharedPreferencesDalvoVel.init(mContext = getApplicationContext());

        rulesString = SharedPreferencesDalvoVel.getString("rules", "");
        rulesString_1 = SharedPreferencesDalvoVel.getString("rules_1", "");
        rulesString_2 = SharedPreferencesDalvoVel.getString("rules_2", "");
        rulesString_3 = SharedPreferencesDalvoVel.getString("rules_3", "");
        rulesString_4 = SharedPreferencesDalvoVel.getString("rules_4", "");
        rulesString_5 = SharedPreferencesDalvoVel.getString("rules_5", "");
        rulesString_6 = SharedPreferencesDalvoVel.getString("rules_6", "");
        rulesString_7 = SharedPreferencesDalvoVel.getString("rules_7", "");
        rulesString_8 = SharedPreferencesDalvoVel.getString("rules_8", "");
        rulesString_9 = SharedPreferencesDalvoVel.getString("rules_9", "");
        rulesString_10 = SharedPreferencesDalvoVel.getString("rules_10", "");

        // initWidget has to run first, because the setText calls below use the views it binds.
        initWidget();
        showactionbar();

        tv_rules_1.setText(rulesString_1);
        tv_rules_2.setText(rulesString_2);
        tv_rules_3.setText(rulesString_3);
        tv_rules_4.setText(rulesString_4);
        tv_rules_5.setText(rulesString_5);
        tv_rules_6.setText(rulesString_6);
        tv_rules_7.setText(rulesString_7);
        tv_rules_8.setText(rulesString_8);
        tv_rules_9.setText(rulesString_9);
        tv_rules_10.setText(rulesString_10);


        layoutRipple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the question screen and finishes this one, so going back from there skips
                // the rules.
                Intent intent = new Intent(RulesAndRegulationActivity.this, FarmarAskQuestionActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void showactionbar() {

        setSupportActionBar(toolbar);
        ActionBar ab_notification = getSupportActionBar();
        ab_notification.setDisplayHomeAsUpEnabled(true);
        // The title is the stored "rules" string, so it is empty when that key is unset.
        SpannableString s = new SpannableString(rulesString);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ab_notification.setTitle(s);

    }

    @Override
    public boolean onSupportNavigateUp() {

        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {

        // Finishes without calling super, then plays the reverse slide.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);


    }

    /**
     * Binds the toolbar, the submit button and the ok label, and gives each of the ten rule views
     * the regular typeface from MethodUtils.tf_regular; tv_rules_ok gets no typeface here.
     */
    void initWidget() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        layoutRipple = (LayoutRipple) findViewById(R.id.lr_submit);
        tv_rules_ok = (TextView) findViewById(R.id.tv_rules_ok);

        tv_rules_1 = (TextView) findViewById(R.id.tv_rules_1);
        tv_rules_1.setTypeface(MethodUtils.tf_regular(_mContext));
        tv_rules_2 = (TextView) findViewById(R.id.tv_rules_2);
        tv_rules_2.setTypeface(MethodUtils.tf_regular(_mContext));
        tv_rules_3 = (TextView) findViewById(R.id.tv_rules_3);
        tv_rules_3.setTypeface(MethodUtils.tf_regular(_mContext));
        tv_rules_4 = (TextView) findViewById(R.id.tv_rules_4);
        tv_rules_4.setTypeface(MethodUtils.tf_regular(_mContext));
        tv_rules_5 = (TextView) findViewById(R.id.tv_rules_5);
        tv_rules_5.setTypeface(MethodUtils.tf_regular(_mContext));
        tv_rules_6 = (TextView) findViewById(R.id.tv_rules_6);
        tv_rules_6.setTypeface(MethodUtils.tf_regular(_mContext));
        tv_rules_7 = (TextView) findViewById(R.id.tv_rules_7);
        tv_rules_7.setTypeface(MethodUtils.tf_regular(_mContext));
        tv_rules_8 = (TextView) findViewById(R.id.tv_rules_8);
        tv_rules_8.setTypeface(MethodUtils.tf_regular(_mContext));
        tv_rules_9 = (TextView) findViewById(R.id.tv_rules_9);
        tv_rules_9.setTypeface(MethodUtils.tf_regular(_mContext));
        tv_rules_10 = (TextView) findViewById(R.id.tv_rules_10);
        tv_rules_10.setTypeface(MethodUtils.tf_regular(_mContext));
    }
}
