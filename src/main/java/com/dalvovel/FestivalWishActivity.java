/*
 * Shows a festival greeting. The title from the "festivalTitle" extra goes into the toolbar with a
 * typeface span, and the image URL from "festivalImage" is loaded into the single ImageView
 * through MethodUtils. onCreate finds the views before setting up the toolbar and the image,
 * because both steps use them.
 */
package com.dalvovel;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.Utils;

public class FestivalWishActivity extends BaseActivity implements Utils {
private Toolbar toolbar;
    ImageView iv_festival_wish;
    String data="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_festival_wish);
        initItwidget();
        showactionbar();
        setData();

    }

    private void showactionbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar=getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        SpannableString s = new SpannableString(getIntent().getStringExtra("festivalTitle"));
        // The span covers the whole title, from index 0 to its length.
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
    }

    void setData(){
       String detailimg= getIntent().getStringExtra("festivalImage");
        // The circle_progress drawable is passed along with the URL and the target view.
        MethodUtils.downloadAndShowImage(detailimg, iv_festival_wish, getResources().getDrawable(R.drawable.circle_progress));
    }

    private void initItwidget() {
        toolbar=findViewById(R.id.toolbar);
        iv_festival_wish=findViewById(R.id.iv_festival_wish);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
            // Finishes with a slide animation instead of calling the default back handling.
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
