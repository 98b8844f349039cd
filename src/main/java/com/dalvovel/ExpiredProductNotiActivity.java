/*
 * Shows a notice screen built from three inputs: the body text saved in shared preferences under
 * "message", and the title and description passed as the intent extras "serverTitle" and
 * "serverDescription". onCreate must bind the views in initItwidget before showactionbar and
 * setData read them. Both the Up arrow and Back open the dashboard and close this screen.
 */
package com.dalvovel;

import android.content.Context;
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

public class ExpiredProductNotiActivity extends BaseActivity implements Utils
{
    private Toolbar toolbar;
    TextView tv_message_string,tv_message;
    String messageString;
    String title="";
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        MethodUtils.screenShotLock(ExpiredProductNotiActivity.this);

        setContentView(R.layout.activity_expire_product);

        mContext = getApplicationContext();

        // The preferences helper is initialised before the first read, so that messageString can
        // be loaded.
        SharedPreferencesDalvoVel.init(mContext);

        messageString = SharedPreferencesDalvoVel.getString("message","");

        initItwidget();

        title = getIntent().getStringExtra("serverTitle");

        showactionbar();

        setData();

    }

    private void showactionbar()
    {

        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();

        ab.setDisplayHomeAsUpEnabled(true);

        SpannableString s = new SpannableString(title);

        // The span runs from index 0 to the string's length, so the whole title uses this
        // typeface.
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ab.setTitle(s);
    }

    void setData()
    {
        tv_message_string.setText(messageString);
        // The description is read straight from the launching intent each time setData runs; it is
        // not stored in a field.
        tv_message.setText(getIntent().getStringExtra("serverDescription"));
    }

    private void initItwidget()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tv_message=(TextView)findViewById(R.id.tv_message);
        tv_message_string=(TextView)findViewById(R.id.tv_message_string);

    }

    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();

        // onBackPressed has already started the dashboard and finished this activity before the
        // superclass handles Up.
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed()
    {
        // Back always goes to DashboardActivity, whatever screen opened this one.
        startActivity(new Intent(ExpiredProductNotiActivity.this, DashboardActivity.class));
        overridePendingTransition(R.anim.left_in, R.anim.right_out);

       finish();
    }



}
