// Stand-in for AgentWeb 4.x (com.just.agentweb): not the library, a small working replacement written
// from this app's calls.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** Holds the web view (and its progress bar) that an AgentWeb shows. */
public class WebCreator {

    private final FrameLayout layout;
    private final WebView webView;
    private final ProgressBar progressBar;

    WebCreator(Activity activity, boolean indicator) {
        layout = new FrameLayout(activity);
        webView = new WebView(activity);
        layout.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (indicator) {
            progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setMax(100);
            int height = (int) (2 * activity.getResources().getDisplayMetrics().density + 0.5f);
            layout.addView(progressBar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        } else {
            progressBar = null;
        }
    }

    FrameLayout getLayout() {
        return layout;
    }

    public WebView getWebView() {
        return webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    void setUp() {
        WebSettings settings = webView.getSettings();
        // Only these settings and the two clients below are applied. AgentWeb's default settings
        // also configure caching, zoom and file access, among others.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // links open in this web view, not in a browser
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }
}
