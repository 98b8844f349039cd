/*
 * Shows one web page whose address comes from the "websiteUrl" intent extra, under a title taken
 * from "activity_title". onCreate binds the views, sets up the toolbar, configures and loads the
 * WebView, and then attaches a chrome client that widens a progress bar as the page loads and
 * hides it when loading completes.
 */
package com.dalvovel;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;

public class WebViewActivity extends BaseActivity implements Utils{
    Context mContext;
    Toolbar toolbar;
    LinearLayout ll_progress;
    View view_progress;
    String title = "";
    private WebView webView_news;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_webview);

        try {
            initWidgets();
            setActionbar();
            setWebview();
            webView_news.setWebChromeClient(new WebChromeClient() {



                @Override
                public void onProgressChanged(WebView view, int newProgress) {

                    // A zero width with weight newProgress (0 to 100) lets the layout size the bar
                    // from the progress value, so weight 40 gives a longer bar than weight 10.
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, newProgress);
                    view_progress.setLayoutParams(param);
                    // Once loading reaches 100, the whole progress container is hidden and nothing
                    // in this class shows it again.
                    if (newProgress == 100) {
                        ll_progress.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    void setActionbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // The span covers the whole title, from index 0 to its length.
        SpannableString s = new SpannableString(getIntent().getStringExtra("activity_title"));
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
    }

    public void setWebview() {
        webView_news.getSettings().setJavaScriptEnabled(true);
        webView_news.getSettings().setLoadsImagesAutomatically(true);
        webView_news.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView_news.getSettings().setBuiltInZoomControls(true);
        webView_news.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView_news.getSettings().setAllowFileAccess(true);
        webView_news.getSettings().setAllowContentAccess(true);
        webView_news.getSettings().setDatabaseEnabled(true);
        webView_news.getSettings().setDomStorageEnabled(true);
        webView_news.getSettings().setLoadWithOverviewMode(true);
        webView_news.getSettings().setUseWideViewPort(true);
        // File access stays enabled, but pages loaded from file URLs cannot read other files or
        // cross-origin content.
        webView_news.getSettings().setAllowFileAccessFromFileURLs(false);
        webView_news.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // The page loads before the WebViewClient is set on the following lines.
        webView_news.loadUrl(getIntent().getStringExtra("websiteUrl"));
        ShowLogToast.ShowLog("WEBSITE_URL---"+getIntent().getStringExtra("websiteUrl"));
        webView_news.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routes the toolbar home button through onBackPressed so that it gets the same exit
        // animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Applies the reverse slide animation when leaving.
        super.onBackPressed();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
        finish();
    }

    public void initWidgets() {

        view_progress = (View) findViewById(R.id.view_progress);
        ll_progress = (LinearLayout) findViewById(R.id.ll_progress);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        webView_news = (WebView) findViewById(R.id.webView_news);


    }
}
