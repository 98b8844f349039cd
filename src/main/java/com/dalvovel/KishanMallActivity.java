/*
 * Shows a two-tab screen whose tab titles and action-bar title come from strings stored in
 * SharedPreferencesDalvoVel, with a ViewPager holding a category fragment and a company fragment.
 * onCreate reads those strings and an optional "tab_position" extra, then wires the views. It then
 * builds PagerAdapter, which copies the titles from the fields when it is constructed, so the
 * preferences must be read first. Tapping either header text restarts the activity on the matching
 * position instead of swiping the pager. The options menu leads to help, the dashboard or product
 * search.
 */
package com.dalvovel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalvovel.fragment.KishanCatagaryFragment;
import com.dalvovel.fragment.KishanCompanyFragment;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.google.android.material.tabs.TabLayout;

public class KishanMallActivity extends BaseActivity implements Utils {
    Toolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;
    ImageView iv_tab_1, iv_tab_2;
    Context mContext;
    TextView tv_1, tv_2;
    View view_1, view_2;
    /**
     * Localized labels read from preferences in onCreate; PagerAdapter copies the first two into
     * its title array when it is constructed.
     */
    String companyString, kishancatagaryString, helpDataType;
    boolean receiverRegistered = false;
    /**
     * Tab to open: 0 for categories and 1 for companies. It stays 0 when the activity is started
     * without extras.
     */
    int selectedPostition = 0;
    MenuItem menu_help;
    String kishan_mallString;
    boolean apptourKishanMall = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(KishanMallActivity.this);
        setContentView(R.layout.activity_kishan_mall);
        try {
            //initialize application context to shared preferces
            mContext = getApplicationContext();
            SharedPreferencesDalvoVel.init(mContext);
            helpDataType = SharedPreferencesDalvoVel.getString("helpdataTypeList", "");
            kishancatagaryString = SharedPreferencesDalvoVel.getString("kishan_catagary", "");
            companyString = SharedPreferencesDalvoVel.getString("company", "");
            kishan_mallString = SharedPreferencesDalvoVel.getString("kishan_mall","");
            // getInt returns 0 when "tab_position" is absent, so a bundle without that key also
            // opens the first tab.
            Bundle b = getIntent().getExtras();
            if (b != null) {
                selectedPostition = b.getInt("tab_position");
            }
            initWidgets();
            showactionbar();
            onClick();
            apptourKishanMall = SharedPreferencesDalvoVel.getBoolean("appTourKishanmall",false);
            tv_1.setText(kishancatagaryString);
            tv_2.setText(companyString);
            // Only 0 and 1 have a marker view; any other value leaves view_1 and view_2 as the
            // layout sets them.
            switch (selectedPostition) {
                case 0:
                    view_1.setVisibility(View.VISIBLE);
                    view_2.setVisibility(View.GONE);
                    break;
                case 1:
                    view_1.setVisibility(View.GONE);
                    view_2.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog("kishan mall Activity Error: " + e.getMessage());
        }

        // Built after the try block so that tabTitles picks up the preference strings just read;
        // constructing it before they are assigned would capture nulls.
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), KishanMallActivity.this);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        int tabsCount = tabLayout.getTabCount();
        // setupWithViewPager creates one tab per page, two here. Each tab gets the custom_tab view
        // so its text comes from tabTitles rather than the default tab label.
        for (int i = 0; i < tabsCount; i++) {
            // Set the custom view
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
        viewPager.setCurrentItem(selectedPostition);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FF0000"));
        // Converts 5 dp to pixels: with a display density of 3.0 the indicator is 15 px tall.
        tabLayout.setSelectedTabIndicatorHeight((int) (5 * getResources().getDisplayMetrics().density));
        // The first colour is for unselected tab text and the second for the selected tab.
        tabLayout.setTabTextColors(Color.parseColor("#727272"), Color.parseColor("#ffffff"));
    }

    private void showactionbar() {
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        SpannableString s = new SpannableString(kishan_mallString);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
    }

    /**
     * Each header text relaunches this activity with its tab index and finishes the current
     * instance. onCreate then runs again and picks both the pager page and the marker view for
     * that index.
     */
    void onClick() {
        tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(KishanMallActivity.this, KishanMallActivity.class);
                i.putExtra("tab_position", 0);
                startActivity(i);
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
        tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(KishanMallActivity.this, KishanMallActivity.class);
                i.putExtra("tab_position", 1);
                startActivity(i);
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.farmer_question_search, menu);
        menu_help = menu.findItem(R.id.menu_help);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Every branch falls through to super.onOptionsItemSelected, so the base class decides the
        // return value for all items.
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_help:
                Intent helpIntesh = new Intent(getApplicationContext(), DalvovelHelpActivity.class);
                helpIntesh.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(helpIntesh);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case R.id.menu_home:
                Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                // CLEAR_TOP removes any activities stacked above an existing DashboardActivity in
                // the task, so going home drops this screen from the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;
            case R.id.search:
                startActivity(new Intent(KishanMallActivity.this,SearchKishanMallProductActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The left-in/right-out slide mirrors the right-in/left-out slide used when this class
        // opens other screens.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
        finish();
    }

    public void initWidgets() {
        toolbar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tab_layout);
        iv_tab_1 = findViewById(R.id.iv_tab_1);
        iv_tab_2 = findViewById(R.id.iv_tab_2);
        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);
        view_1 = findViewById(R.id.view_1);
        view_2 = findViewById(R.id.view_2);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiverRegistered) {
            receiverRegistered = false;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (!receiverRegistered) {
            receiverRegistered = true;
        }
    }

    /**
     * The order of tabTitles sets both page order and tab labels: index 0 is the category page and
     * index 1 the company page.
     */
    class PagerAdapter extends FragmentPagerAdapter {

        /**
         * Read from the enclosing activity's fields when the adapter is created, not when the tabs
         * are drawn.
         */
        String tabTitles[] = {kishancatagaryString, companyString};
        Context context;

        public PagerAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            this.context = context;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new KishanCatagaryFragment();
                case 1:
                    return new KishanCompanyFragment();
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
        public View getTabView(int position) {
            // Inflated with no parent; setCustomView in onCreate attaches it to its tab.
            View v = LayoutInflater.from(KishanMallActivity.this).inflate(R.layout.custom_tab, null);
            TextView tv = v.findViewById(R.id.custom_text);
            String setTextName = tabTitles[position];
            tv.setText(setTextName);
            return v;
        }
    }
}
