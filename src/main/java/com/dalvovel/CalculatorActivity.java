/*
 * Shows four calculator screens as swipeable tabs under a toolbar whose title and tab labels are
 * read from stored translated texts, falling back to English. onCreate reads the texts before it
 * builds the pager adapter, because the adapter copies them into its title array when it is
 * constructed. The tab strip is tied to the pager, and each tab is then given a custom view with
 * the same label. The toolbar's up arrow goes back with a reverse animation, and the home menu
 * item returns to the dashboard.
 */
package com.dalvovel;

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
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalvovel.fragment.FertilizerFragment;
import com.dalvovel.fragment.PlantPopulationFragment;
import com.dalvovel.fragment.SeedRateFragment;
import com.dalvovel.fragment.WettablePowdersFragment;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.TranslatedStringsUtils;
import com.dalvovel.utils.Utils;
import com.google.android.material.tabs.TabLayout;

/**
 * Hosts the four farm calculators as tabs: fertilizer, plant population, seed rate and pesticide,
 * in the order of the calculatorType each one reports (1 to 4). Titles are translated strings.
 */
public class CalculatorActivity extends BaseActivity implements Utils, TranslatedStringsUtils {

    Toolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;
    String calculatorString, fertilizerString, plantPopulationString, seedRateString, pesticideString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_calculator);
        // Preferences must be initialised before any getString call below reads them.
        SharedPreferencesDalvoVel.init(getApplicationContext());
        // Each text uses its English fallback when the key has not been stored, for example before
        // the translated texts were ever fetched.
        calculatorString = SharedPreferencesDalvoVel.getString(AGRI_CALCULATOR, "Agri calculator");
        fertilizerString = SharedPreferencesDalvoVel.getString(FRTILIZER, "Fertilizer");
        plantPopulationString = SharedPreferencesDalvoVel.getString(PLANT_POPULATION, "Plant population");
        seedRateString = SharedPreferencesDalvoVel.getString(SEED_RATE, "Seed rate");
        pesticideString = SharedPreferencesDalvoVel.getString(PESTICIDE, "Pesticide");

        toolbar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tab_layout);
        showactionbar();

        // Built only after the five strings are set; tabTitles copies them at construction, so
        // building the adapter earlier would leave every title null.
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Custom views must follow setupWithViewPager, which rebuilds the tabs.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Each custom view shows tabTitles[i], so the label order matches getItem's fragment
            // order.
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FF0000"));
        // Converts 5 dp to pixels; at density 2.0 this gives 10 px, and the cast truncates any
        // fraction.
        tabLayout.setSelectedTabIndicatorHeight((int) (5 * getResources().getDisplayMetrics().density));
    }

    private void showactionbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The up arrow arrives as android.R.id.home in onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);
        SpannableString s = new SpannableString(calculatorString);
        // The span covers the whole title, from 0 to its length.
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Going up behaves like back; the call then still falls through to super.
                onBackPressed();
                break;
            case R.id.menu_home:
                Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                // CLEAR_TOP closes the activities above an existing dashboard in the task and
                // brings that dashboard forward instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit animation with the same reverse slide used for the home item.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
        finish();
    }

    class PagerAdapter extends FragmentPagerAdapter {

        /**
         * Copied when the adapter is constructed, so later changes to the outer strings do not
         * reach the tabs.
         */
        String tabTitles[] = {fertilizerString, plantPopulationString, seedRateString, pesticideString};

        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Four titles give four tabs.
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for a page only when the manager does not already hold its
            // fragment; default covers position 3 and any other index.
            switch (position) {
                case 0:
                    return new FertilizerFragment();
                case 1:
                    return new PlantPopulationFragment();
                case 2:
                    return new SeedRateFragment();
                default:
                    return new WettablePowdersFragment();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        public View getTabView(int position) {
            // Inflated without a parent because the TabLayout attaches it as the tab's custom
            // view.
            View v = LayoutInflater.from(CalculatorActivity.this).inflate(R.layout.custom_tab, null);
            TextView tv = v.findViewById(R.id.custom_text);
            tv.setText(tabTitles[position]);
            return v;
        }
    }
}
