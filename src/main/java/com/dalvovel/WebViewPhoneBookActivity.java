/*
 * Shows a web page in a WebView, taking its URL and action bar title from the launching intent's
 * "websiteUrl" and "activity_title" extras. onCreate calls initWidgets first because setActionbar
 * and setWebview use the toolbar and WebView fields it fills. A chrome client then sizes a bar to
 * the load progress. Links opened inside the page load in the same WebView. Back, from the key or
 * the home arrow, closes the activity with a slide animation.
 */
package com.dalvovel;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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

public class WebViewPhoneBookActivity extends BaseActivity implements Utils {

    //GLOBAL DEFINATION
    Context mContext;
    String title = "";
    LinearLayout ll_progress;
    View view_progress;


    //RESOURSES DEFINATION
    Toolbar toolbar;
    private WebView webView_news;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(WebViewPhoneBookActivity.this);
        setContentView(R.layout.activity_webview);
        // An exception thrown by any setup step is caught here and its message sent to
        // ShowLogToast.ShowLog, so the steps after the failing one do not run.
        try {

            // Must come first, since toolbar and webView_news stay null until findViewById fills
            // them.
            initWidgets();
            setActionbar();
            setWebview();


            webView_news.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // progress is used as the layout weight of the progress bar view
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, progress);
                    view_progress.setLayoutParams(param);
                    // At 100 the whole progress row is hidden, and the code here never makes it
                    // visible again for later page loads.
                    if (progress == 100) {
                        ll_progress.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }

    }

    void setActionbar() {
        {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);

            // A missing "activity_title" extra gives null here, which fails in this constructor
            // and ends in onCreate's catch before the WebView is set up.
            SpannableString commonName = new SpannableString(getIntent().getStringExtra("activity_title"));
            // The span runs from 0 to the full length, so the whole title gets it. The exclusive
            // flags keep text later inserted at either edge unstyled.
            commonName.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"),
                    0, commonName.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            actionBar.setTitle(commonName);

        }

    }


    public void setWebview() {
        webView_news.getSettings().setJavaScriptEnabled(true);
        webView_news.getSettings().setLoadsImagesAutomatically(true);
        webView_news.setScrollBarStyle(android.view.View.SCROLLBARS_INSIDE_OVERLAY);
        webView_news.getSettings().setBuiltInZoomControls(true);
        webView_news.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView_news.getSettings().setAllowFileAccess(false);
        webView_news.getSettings().setAllowContentAccess(true);
        webView_news.getSettings().setDatabaseEnabled(true);
        webView_news.getSettings().setDomStorageEnabled(true);
        webView_news.getSettings().setLoadWithOverviewMode(true);
        webView_news.getSettings().setUseWideViewPort(true);
        webView_news.getSettings().setAllowFileAccessFromFileURLs(false);
        webView_news.getSettings().setAllowUniversalAccessFromFileURLs(false);

        // The first page comes from the "websiteUrl" extra. The client set just below is installed
        // after this call, yet it still handles navigations the page starts later.
        webView_news.loadUrl(getIntent().getStringExtra("websiteUrl"));
        ShowLogToast.ShowLog("WEBSITE_URL---" + getIntent().getStringExtra("websiteUrl"));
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
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;

            default:
                break;
        }

        // Home is handled by onBackPressed above, and the superclass result is still returned for
        // every item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Gives the exit its left_in / right_out slide, and finish ends this activity after the
        // default back handling.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
        finish();
    }


    public void initWidgets() {
        view_progress = findViewById(R.id.view_progress);
        ll_progress = findViewById(R.id.ll_progress);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        webView_news = (WebView) findViewById(R.id.webView_news);
    }
}
