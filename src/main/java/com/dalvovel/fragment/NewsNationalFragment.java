/*
 * Displays a vertical list of news articles fetched by a "newsList" request and returned by
 * broadcast on the "com.dalvovel.newslistnational" action. onViewCreated binds views, attaches the
 * adapter to articlesListData and wires the retry controls. onResume registers newsListReceiver if
 * needed and calls showview, so each resume reloads the list. The receiver passes ASYNC_TASK
 * results to getAsyncResult, which chooses a status panel and, on success, replaces the list
 * contents through newslistResponse.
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
 * News list fragment that requests "newsList" with argument "2" and receives results on the
 * "com.dalvovel.newslistnational" action.
 */
public class NewsNationalFragment extends BaseFragment {
    RecyclerView rv_news;
    NewsListRVAdapter newsListRVAdapter;
    ArrayList<ArticlesListData> articlesListData = new ArrayList<>();
    Activity mActivity;
    LinearLayout ll_progressbar,ll_nonewsfound,ll_nointernatefound,ll_slowinternet;
    LayoutRipple lr_retry,lr_slow_internet;

    /**
     * Shared by onResume and showview so the receiver is registered once; onDestroy resets it
     * after unregistering.
     */
    private boolean receiverRegistered = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the container's layout params are not applied at inflate time.
        return inflater.inflate(R.layout.item_news_list, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            this.mActivity = getActivity();
            // Views must be bound before setproperty and onclick use them; an exception is logged
            // and skips the remaining steps.
            initItwidget(view);
            setproperty();
            onclick();
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    private void onclick() {
        // The retry button and the whole slow-internet panel both rerun showview to request again.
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
        newsListRVAdapter = new NewsListRVAdapter(mActivity,articlesListData);
        rv_news.setHasFixedSize(true);
        rv_news.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_news.setAdapter(newsListRVAdapter);
    }

    private void showview() {
        // Only the progress and no-internet panels are reset here; the no-news and slow-internet
        // panels are hidden later, when a success result arrives.
        ll_progressbar.setVisibility(View.VISIBLE);
        // Registration precedes the request so the result broadcast has a listener.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(mActivity, newsListReceiver, new IntentFilter("com.dalvovel.newslistnational"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        if (new ConnectionDetector().isOnline()) {
            ll_nointernatefound.setVisibility(View.GONE);
            // Arguments "2" and "" are passed unchanged to the task, whose result arrives on the
            // action registered above.
            new GetDataAsyncTask("newsList", "com.dalvovel.newslistnational").execute("2", "");
        } else {
            ll_progressbar.setVisibility(View.GONE);
            ll_nointernatefound.setVisibility(View.VISIBLE);
        }
    }

    void getAsyncResult(Bundle bundle) {
        int status_code = bundle.getInt("status_code_async");
        String message = bundle.getString("message_async");
        String result = bundle.getString("object_async");
        // Progress is hidden for every status before the matching panel is chosen.
        ll_progressbar.setVisibility(View.GONE);

        // 1 is success and hides both the slow-internet and no-news panels, 0 shows no-news, 2
        // shows a server-error toast, and any other code shows the slow-internet panel.
        switch (status_code) {
            case 0:
                ll_nonewsfound.setVisibility(View.VISIBLE);
                break;
            case 1:
                ll_slowinternet.setVisibility(View.GONE);
                ll_nonewsfound.setVisibility(View.GONE);
                newslistResponse(result, message);
                break;
            case 2:
                ShowLogToast.ShowToast(mActivity, _SERVER_ERROR, Toast.LENGTH_SHORT);
                break;
            default:
                ll_slowinternet.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * The list is refilled in place so the adapter's list stays the same object. If parsing
     * throws, the old rows remain; if data is null, the list is left empty and the error is logged
     * without notifying the adapter.
     */
    void newslistResponse(String result, String message) {
        try {
            ArticlesListResponse response = new Gson().fromJson(result, ArticlesListResponse.class);
            articlesListData.clear();
            articlesListData.addAll(response.data);
            newsListRVAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }


    private void initItwidget(View view) {
        rv_news = (RecyclerView) view.findViewById(R.id.rv_news);
        ll_progressbar = view.findViewById(R.id.ll_progressbar);
        ll_nonewsfound = view.findViewById(R.id.ll_nonewsfound);
        ll_nointernatefound = view.findViewById(R.id.ll_nointernatefound);
        lr_retry = view.findViewById(R.id.lr_retry);
        ll_slowinternet = view.findViewById(R.id.ll_slowinternet);
        lr_slow_internet = view.findViewById(R.id.lr_slow_internet);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!receiverRegistered) {
            ContextCompat.registerReceiver(mActivity, newsListReceiver, new IntentFilter("com.dalvovel.newslistnational"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        // Every resume sends a fresh request.
        showview();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters from the same activity used to register, and the flag prevents a second
        // unregister.
        if (receiverRegistered) {
            mActivity.unregisterReceiver(newsListReceiver);
            receiverRegistered = false;
        }
    }


    /*
    BroadCast Receivers take action on Async_Task onPost Execute.
  */
    private BroadcastReceiver newsListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without extras are ignored, and only broadcast_type ASYNC_TASK reaches
            // getAsyncResult on the main thread.
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String type = bundle.getString("broadcast_type");
                switch (type) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);
                        break;
                }
            }
        }
    };
}
