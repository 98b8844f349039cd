/*
 * Shows a server update notice whose title and one pair of descriptions come from the launching
 * intent, while a second pair comes from stored preferences. onCreate looks up views, sets the
 * action bar and then fills text, in that order. Back and up both open NewsRegionalActivity and
 * finish this screen.
 */
package com.dalvovel;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.Utils;

public class ServerUpdateActivity extends BaseActivity implements Utils {

    private Toolbar toolbar;
    TextView tv_full_des,tv_full_description,tv_description,tv_brief_des;
    String brief_description,full_description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_server_update);
        // Preferences are initialised with _mContext before the two reads below, which fall back
        // to empty strings.
        SharedPreferencesDalvoVel.init(_mContext);
        brief_description = SharedPreferencesDalvoVel.getString("brief_description", "");
        full_description = SharedPreferencesDalvoVel.getString("full_description", "");
        // initItwidget must run first, because showactionbar, setData and the setText calls below
        // all use the views it looks up.
        initItwidget();
        showactionbar();
        setData();

        tv_description.setText(brief_description);
        tv_full_description.setText(full_description);
    }

    private void showactionbar() {
        setSupportActionBar(toolbar);
        ActionBar ab=getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        // The title comes from the "serverTitle" extra, with the span covering its whole length.
        SpannableString s = new SpannableString(getIntent().getStringExtra("serverTitle"));
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ab.setTitle(s);
    }

    /**
     * Fills the brief and full labels from intent extras; the stored preference texts go to the
     * other two views in onCreate.
     */
    void setData() {
        tv_full_des.setText(getIntent().getStringExtra("serverfullDescription"));
        tv_brief_des.setText(getIntent().getStringExtra("serverDescription"));
    }
    private void initItwidget() {
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        tv_full_des=findViewById(R.id.tv_full_des);
        tv_full_description = findViewById(R.id.tv_full_description);
        tv_description = findViewById(R.id.tv_description);
        tv_brief_des = findViewById(R.id.tv_brief_des);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
    @Override
    public void onBackPressed() {
        // Starts NewsRegionalActivity as a new activity before finishing, instead of returning to
        // whatever launched this screen.
        startActivity(new Intent(this, NewsRegionalActivity.class));
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
        finish();
    }

}
