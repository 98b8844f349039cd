/*
 * Lets the user search sell listings and shows the results in a two-column grid. Submitting a
 * query starts GetDataAsyncTask. searchSellReceiver hands the resulting broadcast to
 * getAsyncResult, which branches on the status code and, on success, calls getbuySearchResponse to
 * parse the JSON into the buyListData list the adapter displays. The receiver is registered in
 * showview and onResume and unregistered in onDestroy, with receiverRegistered preventing a second
 * registration. When the device is offline, the no-internet view appears, and its retry control
 * resubmits the current query.
 */
package com.dalvovel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.BuyListRVAdapter;
import com.dalvovel.dto.BuyListData;
import com.dalvovel.dto.BuyListResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.LayoutRipple;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Searches sell listings. The query runs in GetDataAsyncTask, and the result comes back as a
 * broadcast on "com.dalvovel.searchvideo", which this activity receives.
 */
public class BuyIteamSearchviewActivity extends BaseActivity implements Utils{

	Toolbar toolbar;
	LinearLayout ll_progressbar, ll_novideofound, ll_nointernatefound;
	SearchView searchView;
	RecyclerView rv_searchvideo;
	LayoutRipple lr_retry;
	Context mContext;
	BuyListRVAdapter buyListRVAdapter;
	/**
	 * Owned by the activity and handed to the adapter, so results are shown by changing this list
	 * in place and notifying the adapter.
	 */
	ArrayList<BuyListData> buyListData = new ArrayList<BuyListData>();
	String searchkey, searchHearString;
	/**
	 * True while searchSellReceiver is registered; checked so that onResume and showview never
	 * register it twice and onDestroy unregisters only what was registered.
	 */
	boolean receiverRegistered = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MethodUtils.screenShotLock(this);
		setContentView(R.layout.activity_searchview_buy_iteam);
		// Order matters: the widgets are looked up before showview and onclick use searchView, and
		// setproperties creates the adapter that later broadcasts refresh.
		try {
			SharedPreferencesDalvoVel.init(getApplicationContext());
			mContext = getApplicationContext();
			searchHearString = SharedPreferencesDalvoVel.getString("search_here", "");
			
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			// Forces the soft keyboard open on entry so the query can be typed at once.
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			//initilaze all widget
			initItwidget();
			//apply the application language
			MethodUtils.changeApplicationLanguage(mContext);
			// set actionbar
			showactionbar();
			//call showview method
			showview();
			//call onclick
			onclick();
			//call setproperties
			setproperties();
		} catch (Exception e) {
			ShowLogToast.ShowLog(e.getMessage());
		}

	}

	private void setproperties() {
		buyListRVAdapter = new BuyListRVAdapter(BuyIteamSearchviewActivity.this, buyListData);
		// Two result cards per row.
		GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
		rv_searchvideo.setLayoutManager(mLayoutManager);
		rv_searchvideo.setHasFixedSize(true);
		rv_searchvideo.setAdapter(buyListRVAdapter);
	}

	private BroadcastReceiver searchSellReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			// Intents without extras are ignored.
			Bundle b = intent.getExtras();
			if (b != null) {
				String broadcastType = b.getString("broadcast_type");

				// Only broadcasts of type "ASYNC_TASK" are handled; other types match no case and
				// change nothing.
				switch (broadcastType) {
				case "ASYNC_TASK":
					getAsyncResult(b);
					break;
				}

			}
		}
	};


	/**
	 * @method onclick() which handles the click events
	 */
	private void onclick() {
		lr_retry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ll_nointernatefound.setVisibility(View.GONE);
				// Resubmitting the current query with submit set to true calls onQueryTextSubmit
				// again, which rechecks the connection.
				searchView.setQuery(searchView.getQuery(), true);
			}
		});

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String query) {
				// When offline, no request is sent, and the no-internet view stays up until retry
				// or a later result hides it.
				if (new ConnectionDetector().isOnline()) {
					// The action string matches the IntentFilter used when registering
					// searchSellReceiver, which is how the result gets back here.
					new GetDataAsyncTask("searchSell", "com.dalvovel.searchvideo").execute(query);
				} else {
					ll_nointernatefound.setVisibility(View.VISIBLE);
				}
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				return false;
			}
		});

		ImageView closeButton = (ImageView) searchView
				.findViewById(R.id.search_close_btn);
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg) {
				// Clears both the inner text field and the query without submitting, so no new
				// search starts.
				EditText et = (EditText) findViewById(R.id.search_src_text);
				et.setText("");
				searchView.setQuery("", false);

				ConnectionDetector cd;
				cd = new ConnectionDetector();
				// Clearing leaves the list as it was; it only shows the no-internet view again if
				// the device is offline.
				if (!cd.isOnline()) {
					ll_nointernatefound.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * @method showview() which sets up the search view and registers the receiver
	 */

	private void showview() {

		// Keeps the search field expanded instead of collapsed to an icon.
		searchView.setIconifiedByDefault(false);
		searchView.setQueryHint(searchHearString);
		searchView.requestFocusFromTouch();
		if (!receiverRegistered) {
			// RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
			ContextCompat.registerReceiver(this, searchSellReceiver, new IntentFilter("com.dalvovel.searchvideo"),
					ContextCompat.RECEIVER_NOT_EXPORTED);
			receiverRegistered = true;
		}

	}


	/**
	 * handles the result broadcast by the async task
	 */

	void getAsyncResult(Bundle b) {
		// All status views are hidden first, so only the one chosen below is shown.
		ll_progressbar.setVisibility(View.GONE);
		ll_novideofound.setVisibility(View.GONE);
		ll_nointernatefound.setVisibility(View.GONE);
		int status_code = b.getInt("status_code_async");
		String result_type = b.getString("message_async");
		String strReponseObject = b.getString("object_async");

		// 1 parses results, 2 shows a server error, and 0 empties the list and shows the empty
		// view. Any other code only hides the progress and empty views.
		switch (status_code) {

		case 1:

			getbuySearchResponse(strReponseObject, result_type);

			break;

		case 2:

			ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);

			break;
		case 0:
			buyListData.clear();
			buyListRVAdapter.notifyDataSetChanged();
			ll_novideofound.setVisibility(View.VISIBLE);
			break;

		}
	}

	/**
	 * parses the search response and refreshes the list
	 */

	void getbuySearchResponse(String strReponseObject, String result_type) {

		try {

			BuyListResponse buyiteamResponse;
			Gson gson = new Gson();
			buyiteamResponse = gson.fromJson(strReponseObject, BuyListResponse.class);
			// Each result replaces the previous list instead of appending to it. An exception
			// here is logged and shown as a server error.
			buyListData.clear();
			// A null data field leaves the list empty, so the grid is cleared.
			if (buyiteamResponse.data != null) {
				buyListData.addAll(buyiteamResponse.data);
			}
			ShowLogToast.ShowLog("buyListData size"+buyListData.size());
			buyListRVAdapter.notifyDataSetChanged();

		} catch (Exception e) {
			ShowLogToast.ShowLog("search List Exception--" + e.getMessage());
			buyListRVAdapter.notifyDataSetChanged();
			ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
		}

	}

	/**
	 * @method initItwidget() which handles the initialising values
	 */

	private void initItwidget() {

		toolbar = (Toolbar) findViewById(R.id.toolbar_search);

		searchView = (SearchView) findViewById(R.id.sv_search);
		rv_searchvideo = (RecyclerView) findViewById(R.id.rv_searchvideo);
		ll_novideofound = (LinearLayout) findViewById(R.id.ll_novideofound);
		ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar);
		ll_nointernatefound = (LinearLayout) findViewById(R.id.ll_nointernatefound);
		lr_retry = (LayoutRipple) findViewById(R.id.lr_retry);

	}
	/**
	 * @method showactionbar() for Setting show action bar 
	 */

	private void showactionbar() {

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void onBackPressed() {
		// Finishes first and then sets the reverse slide for the closing transition.
		finish();
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		// onBackPressed has already finished the activity; the superclass call only supplies the
		// return value.
		return super.onSupportNavigateUp();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters only when registered, because unregistering a receiver that is not
		// registered throws IllegalArgumentException.
		if(receiverRegistered){
			unregisterReceiver(searchSellReceiver);
			receiverRegistered = false;
		}
	}



	@Override
	protected void onResume() {
		super.onResume();
		if(!receiverRegistered){
			ContextCompat.registerReceiver(this, searchSellReceiver, new IntentFilter(
					"com.dalvovel.searchvideo"), ContextCompat.RECEIVER_NOT_EXPORTED);
			receiverRegistered = true;
		}
		// showview runs on every resume to restore the hint and focus; its own flag check skips
		// the registration already done just above.
		showview();

	}
}
