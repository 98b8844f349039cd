/*
 * Loads a list of articles in the background and shows it in a RecyclerView, with separate panels
 * for loading, no results, no connection and slow connection. showview registers newsListReceiver
 * and starts a GetDataAsyncTask whose result comes back as a broadcast. The receiver hands it to
 * getAsyncResult, which picks a panel by status code and, on success, has newslistResponse parse
 * the JSON into the list the adapter displays. The receiverRegistered flag is shared by onResume,
 * showview and onDestroy so the receiver is registered once and unregistered once.
 */
package com.dalvovel.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.R;
import com.dalvovel.adapter.NewsListRVAdapter;
import com.dalvovel.dto.ArticlesListData;
import com.dalvovel.dto.ArticlesListResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.views.LayoutRipple;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Shows the news list. Results come back by broadcast on the action
 * "com.dalvovel.newslistreligion", not by callback, so the receiver must be registered before a
 * load starts.
 */
public class NewsRgionalFragment extends BaseFragment {
    Activity mActivity;
    RecyclerView rv_news;
    LinearLayout ll_progressbar;
    LinearLayout ll_nonewsfound;
    LinearLayout ll_nointernatefound;
    LayoutRipple lr_retry;
    LinearLayout ll_slowinternet;
    LayoutRipple lr_slow_internet;
    NewsListRVAdapter newsListRVAdapter;
    /**
     * Backing list handed to the adapter in setproperty; newslistResponse clears and refills this
     * same instance rather than replacing it, so the adapter keeps showing it.
     */
    ArrayList<ArticlesListData> articlesListData = new ArrayList<>();
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_news_list, null, false);
    }

        @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be looked up before setproperty and onclick use them; any exception in this
        // setup is only logged, leaving the fragment without a list or listeners.
        try{
            mActivity = getActivity();
            initItwidget(view);
            setproperty();
            onclick();
        }catch( Exception e ){
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Both the retry ripple and the slow-internet panel itself rerun showview; whichever message
     * panel was showing stays visible until a status 1 result hides it.
     */
    private void onclick() {
        lr_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showview();

            }
        });
        ll_slowinternet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showview();
            }
        });
    }

    private void setproperty() {
        newsListRVAdapter = new NewsListRVAdapter(mActivity, articlesListData);
        rv_news.setHasFixedSize(true);
        rv_news.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_news.setAdapter(newsListRVAdapter);
    }
    /**
     * Guards both registration and unregistration, so onResume and repeated showview calls
     * register the receiver once, and onDestroy unregisters only what was registered.
     */
    private boolean receiverRegistered = false;
    private BroadcastReceiver newsListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String respMessage = bundle.getString("broadcast_type");
                // Only broadcasts tagged "ASYNC_TASK" are handled; other types fall through and
                // are ignored.
                switch (respMessage) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);
                        break;
                }
            }
        }
    };

    /**
     * Registering before execute matters: the task reports by broadcast on the same action string
     * as the filter, so a result sent before registration would be lost. Offline, no task runs and
     * the no-internet panel replaces the spinner.
     */
    private void showview() {
        ll_progressbar.setVisibility(View.VISIBLE);
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(mActivity, newsListReceiver,
                    new IntentFilter("com.dalvovel.newslistreligion"),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        if (new ConnectionDetector().isOnline()) {
            new GetDataAsyncTask("newsList", "com.dalvovel.newslistreligion").execute("1", "");
        } else {
            ll_progressbar.setVisibility(View.GONE);
            ll_nointernatefound.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The spinner is hidden for every result. Status 1 hides all three message panels and loads
     * the data, 0 shows the no-news panel, 2 toasts the inherited _SERVER_ERROR text, and any
     * other code, for example -1, shows the slow-internet panel.
     */
    void getAsyncResult(Bundle bundle) {
        int statusCode =  bundle.getInt("status_code_async");
        String message = bundle.getString("message_async");
        String objectAsync = bundle.getString("object_async");
        ll_progressbar.setVisibility(View.GONE);
        switch (statusCode) {
            case 2:
                ShowLogToast.ShowToast(mActivity,_SERVER_ERROR, Toast.LENGTH_SHORT);
                break;
            case 1:
                ll_slowinternet.setVisibility(View.GONE);
                ll_nonewsfound.setVisibility(View.GONE);
                ll_nointernatefound.setVisibility(View.GONE);
                newslistResponse(objectAsync, message);
                break;
            case 0:
                ll_nonewsfound.setVisibility(View.VISIBLE);
                break;
            default:
                ll_slowinternet.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Parses the JSON into ArticlesListResponse with Gson and copies its data list into
     * articlesListData. A null or malformed payload throws inside the try, is logged, and
     * notifyDataSetChanged is skipped.
     */
    void newslistResponse(String objectAsync, String message) {
        try {
            ArticlesListResponse articlesListResponse = new Gson().fromJson(objectAsync, ArticlesListResponse.class);
            articlesListData.clear();
            articlesListData.addAll(articlesListResponse.data);
            newsListRVAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    private void initItwidget(View view) {

        rv_news=(RecyclerView)view.findViewById(R.id.rv_news);
        ll_progressbar=(LinearLayout) view.findViewById(R.id.ll_progressbar);
        ll_nonewsfound=(LinearLayout) view.findViewById(R.id.ll_nonewsfound);
        ll_nointernatefound=(LinearLayout) view.findViewById(R.id.ll_nointernatefound);
        lr_retry=(LayoutRipple) view.findViewById(R.id.lr_retry);
        ll_slowinternet=(LinearLayout) view.findViewById(R.id.ll_slowinternet);
        lr_slow_internet=(LayoutRipple) view.findViewById(R.id.lr_slow_internet);
    }

    /**
     * Registers the receiver if needed and reloads on every resume, so returning to the fragment
     * always sends a fresh request.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(mActivity, newsListReceiver,
                    new IntentFilter("com.dalvovel.newslistreligion"),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        showview();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from mActivity, the same context used for registration; resetting the flag
        // keeps a second call from unregistering twice.
        if (receiverRegistered) {
            mActivity.unregisterReceiver(newsListReceiver);
            receiverRegistered = false;
        }
    }

}
