/*
 * Shows the video tutorial page in a WebView under a title bar, with a progress bar that follows
 * loading. initView configures the WebView before initData loads the fixed address. Link clicks go
 * through handleUrlLoading, which keeps web links inside this view. Back steps through the page
 * history first, and onDestroy empties and destroys the WebView before the activity goes.
 */
package com.renralio.wrisound.ui.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.hjq.bar.TitleBar;
import com.renralio.wrisound.R;
import com.renralio.wrisound.app.AppActivity;

public class VideoTutorialActivity extends AppActivity {

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private TitleBar mTitleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_tutorial;
    }

    @Override
    protected void initView() {
        mTitleBar = findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle("视频教程");
        }

        mProgressBar = findViewById(R.id.progress_bar);
        mWebView = findViewById(R.id.wv_video_view);
        setupWebView();
    }

    @Override
    protected void initData() {
        // 加载指定URL
        mWebView.loadUrl("https://tutorial.example/video");
    }

    /**
     * 初始化WebView设置
     */
    private void setupWebView() {
        if (mWebView == null) {
            return;
        }

        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage are on so the page's script-driven player can run.
        settings.setJavaScriptEnabled(true);
        // Each load fetches from the network instead of using a cached copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Together with overview mode, this lays the page out at its own width and then zooms it
        // out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        // Plain http resources inside an https page are blocked instead of loaded.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setDomStorageEnabled(true);

        WebView.setWebContentsDebuggingEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Both overrides route to the same handler, so link handling is the same on old
                // and new API levels.
                return handleUrlLoading(view, request.getUrl().toString());
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown at every page start and hidden at every finish; the chrome client below
                // fills in the progress between the two.
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mProgressBar != null) {
                    // newProgress runs from 0 to 100, so it can be passed to the bar as it is.
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
    }

    /**
     * 根据URL决定是否拦截WebView跳转
     */
    private boolean handleUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // A link with no scheme is consumed and nothing loads.
        if (scheme == null) {
            return true;
        }

        switch (scheme.toLowerCase()) {
            case "http":
            case "https":
                // Loading the link into this same view and returning true keeps web navigation
                // inside the app.
                view.loadUrl(url);
                return true;
            // Every other scheme is also consumed, so such links do nothing when tapped.
            default:
                return true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back moves through the pages visited inside the WebView, and leaves the activity only
        // from the first page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Loads an empty page and clears history first, so the WebView stops its content
            // before it is destroyed.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.destroy();
            // Set to null so the null checks in onBackPressed and the client callbacks skip the
            // destroyed view.
            mWebView = null;
        }

        super.onDestroy();
    }
}
