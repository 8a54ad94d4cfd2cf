/*
 * Displays a web page whose address and optional title come from the launching Intent's "url" and
 * "title" extras. initView configures the WebView, starts the load and shows a loading dialog. The
 * WebChromeClient hides that dialog once progress reports 100.
 */
package com.android.daqsoft.healthpassportdoctor.activity;

import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.base.ToolbarsBaseActivity;
import com.example.tomasyb.baselib.widget.LoadingDialog;

public class WebViewActivity extends ToolbarsBaseActivity {

    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected String getSubTitle() {
        return "";
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        // Without a title extra, mTitleName is left unchanged.
        if (title != null) {
            mTitleName.setText(title);
        }
        WebSettings settings = webview.getSettings();
        // The dialog is shown before loadUrl so it covers the whole load, and onProgressChanged
        // below cancels it.
        LoadingDialog.showDialogForLoading(this);
        // JavaScript is on, while file-scheme access and cross-origin access from file URLs are
        // off.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setBuiltInZoomControls(true);
        webview.loadUrl(url);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.supportMultipleWindows();
        settings.setAllowContentAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setLoadsImagesAutomatically(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // links open inside this WebView
                return false;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Alerts get the default WebChromeClient handling.
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only the final progress value 100 cancels the dialog, so intermediate values
                // such as 40 or 80 leave it showing.
                if (100 == newProgress) {
                    LoadingDialog.cancelDialogForLoading();
                }

            }
        });
    }
}
