/*
 * Shows a two-tab pager of buy and sell lists, with BuyFragment on the first tab and SellFragment
 * on the second, under a toolbar whose title and tab labels are strings read from
 * SharedPreferencesDalvoVel. onCreate reads those strings and the intent's starting tab, looks up
 * the widgets and builds the action bar. It then creates the inner PagerAdapter, which captures
 * the tab titles when it is constructed, so it must be built after the strings are read. A sell
 * control opens AddSellDetailListActivity, and the options menu leads to search, the dashboard or
 * help, with the help item hidden according to a list parsed from preferences as JSON.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvovel.dto.HelpData;
import com.dalvovel.fragment.BuyFragment;
import com.dalvovel.fragment.SellFragment;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.TranslatedStringsUtils;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.RippleViewWhite;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class BuyAndSellActivity extends BaseActivity implements Utils,
		TranslatedStringsUtils {

	Context mContext;
	RippleViewWhite fb_sell;
	ViewPager viewPager;
	TabLayout tabLayout;
	ImageView iv_tab_1, iv_tab_2;
	TextView tv_ask_question;
	String buySellString, sellString, doperchesString, soOverpostString, helpDataType;
	Toolbar toolbar;
	LinearLayout ll_nointernatefound, ll_novideofound, ll_slowinternet, ll_progressbar;
	RecyclerView rv_news;
	boolean receiverRegistered = false;
	/**
	 * Tab index to open first, taken from the "tab_position" extra; it stays 0 when there are no
	 * extras or that key is absent, because getInt defaults to 0.
	 */
	int selectedPostition = 0;
	/**
	 * Null until onCreate parses it; onCreateOptionsMenu checks for null before reading it.
	 */
	ArrayList<HelpData> helpIteamDataList;
	
	boolean apptourBuysell = false, apptourFarmerquestion = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MethodUtils.screenShotLock(this);
		setContentView(R.layout.activity_buy_and_sell);
		// Any exception here is only logged, so the pager below is still set up with whatever
		// strings were loaded before the failure.
		try {
			SharedPreferencesDalvoVel.init(getApplicationContext());
			mContext = getApplicationContext();
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				selectedPostition = bundle.getInt("tab_position");
			}
			// the title is read before showactionbar builds the action bar from it
			buySellString = SharedPreferencesDalvoVel.getString("buy_sell", "");
			// initilaze all widgets
			initWidgets();
			// set action bar
			showactionbar();
			// set the onClick
			onClick();
			apptourBuysell = SharedPreferencesDalvoVel.getBoolean("appTourbuysell", false);
			doperchesString = SharedPreferencesDalvoVel.getString("do_perches", "");
			sellString = SharedPreferencesDalvoVel.getString("sell", "");
			soOverpostString = SharedPreferencesDalvoVel.getString("so_over_post", "");
			// The ask-question text view shows the sell label.
			tv_ask_question.setText(sellString);

			helpDataType = SharedPreferencesDalvoVel.getString("helpdataTypeList", "");
			Gson gson = new Gson();
			java.lang.reflect.Type listType = new TypeToken<ArrayList<HelpData>>(){}.getType();
			// The TypeToken keeps the generic element type so Gson builds HelpData objects for the
			// list elements.
			helpIteamDataList = gson.fromJson(helpDataType, listType);
		
		} catch (Exception e) {
			ShowLogToast.ShowLog("Buyandsell Activity Error: " + e.getMessage());
		}

		// Built only after the try block has read doperchesString and soOverpostString, because
		// PagerAdapter copies them into its tabTitles array on construction.
		PagerAdapter sampleFragmentPagerAdapter = new PagerAdapter(getSupportFragmentManager(), this);
		viewPager.setAdapter(sampleFragmentPagerAdapter);
		// setupWithViewPager creates one tab per adapter page and labels it from getPageTitle; the
		// loop below then replaces each tab's view.
		tabLayout.setupWithViewPager(viewPager);
		
		tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FF0000"));
		// Converts 5 dp to pixels: at a density of 2.0 the indicator is 10 px tall.
		tabLayout.setSelectedTabIndicatorHeight((int) (5 * getResources().getDisplayMetrics().density));	
		
		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			// Each tab gets its own inflated custom_tab view carrying the same title text as the
			// page.
			tabLayout.getTabAt(i).setCustomView(sampleFragmentPagerAdapter.getTabView(i));
		    }
		// Applied after the adapter and tabs exist so the requested tab becomes current; an index
		// of 1 opens the sell tab.
		viewPager.setCurrentItem(selectedPostition);
	}

	
	private void onClick() {
		fb_sell.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent sellIntent = new Intent(BuyAndSellActivity.this, AddSellDetailListActivity.class);
				startActivity(sellIntent);
				// Slides the new screen in from the right; back navigation uses the reverse
				// left_in/right_out pair.
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}
		});
	}


	private void showactionbar() {
		setSupportActionBar(toolbar);
		ActionBar ab = getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		// TypefaceSpan takes a font family name, and the span covers the whole title, from index 0
		// to its length.
		SpannableString spannableString = new SpannableString(buySellString);
		spannableString.setSpan(new TypefaceSpan(
				"OpenSans-Regular.ttf"), 0,
				spannableString.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ab.setTitle(spannableString);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.farmer_question_search, menu);
		MenuItem item = menu.findItem(R.id.menu_help);
		// Hides the help item when any parsed entry has type 4, the same help type that the
		// menu_help case sends to DalvovelHelpActivity; with a null list the item stays as
		// inflated.
		if (helpIteamDataList != null) {
			for(int i = 0; i < helpIteamDataList.size(); i++) {
				if(helpIteamDataList.get(i).helpDataType == 4) {
					item.setVisible(false);
				}
			}
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case android.R.id.home:
				onBackPressed();
				break;
		
			case R.id.search:
				Intent searchIntent = new Intent(BuyAndSellActivity.this, BuyIteamSearchviewActivity.class);
				startActivity(searchIntent);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
				break;
	
			case R.id.menu_home:
				Intent dashboard = new Intent(getApplicationContext(), DashboardActivity.class);
				// With CLEAR_TOP, an existing dashboard instance is brought forward and the
				// activities above it in its task are closed.
				dashboard.setFlags(
						Intent.FLAG_ACTIVITY_NEW_TASK |
								Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(dashboard);
				overridePendingTransition(R.anim.left_in, R.anim.right_out);
				break;
			
			case R.id.menu_help:
				Intent helpIntent = new Intent(getApplicationContext(), DalvovelHelpActivity.class);
				helpIntent.putExtra("helpType", 4);
				helpIntent.setFlags(
						Intent.FLAG_ACTIVITY_NEW_TASK |
								Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(helpIntent);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
				break;
		}

		// Every handled case still returns the superclass result rather than true.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The reverse slide is set after the default back handling has begun closing the screen.
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
		finish();
	}

	/**
	 * Must run before showactionbar and onClick, which use toolbar and fb_sell.
	 */
	public void initWidgets() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		tabLayout = (TabLayout) findViewById(R.id.tab_layout);
		iv_tab_1 = (ImageView)findViewById(R.id.iv_tab_1);
		iv_tab_2 = (ImageView)findViewById(R.id.iv_tab_2);
		tv_ask_question = (TextView)findViewById(R.id.tv_ask_question);
		ll_novideofound = (LinearLayout) findViewById(R.id.ll_novideofound);
		ll_nointernatefound = (LinearLayout) findViewById(R.id.ll_nointernatefound);
		ll_slowinternet = (LinearLayout) findViewById(R.id.ll_slowinternet);
		rv_news =  (RecyclerView)findViewById(R.id.rv_news);
		fb_sell =  (RippleViewWhite)findViewById(R.id.fb_sell);
	}


	/**
	 * Feeds the ViewPager; the page count comes from tabTitles, so there are two pages: 0 for
	 * buying and 1 for selling.
	 */
	class PagerAdapter extends FragmentPagerAdapter {
		String tabTitles[] = new String[] {
				doperchesString, soOverpostString
		};

		Context context;

		public PagerAdapter(FragmentManager fm, Context context) {
			super(fm);
			this.context = context;
		}

		@Override
		public int getCount() {
			return this.tabTitles.length;
		}

		@Override
		public Fragment getItem(int position) {

			switch (position) {
			case 0:
				return new BuyFragment();
			case 1:
				return new SellFragment();

			}
			return null;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}

		public View getTabView(int position) {
			View tab = LayoutInflater.from(BuyAndSellActivity.this).inflate(R.layout.custom_tab, null);
			TextView txt_title = (TextView) tab.findViewById(R.id.custom_text);
			// The same title array backs getPageTitle, so the custom view and the page title
			// match.
			txt_title.setText(tabTitles[position]);
			return tab;
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


}
