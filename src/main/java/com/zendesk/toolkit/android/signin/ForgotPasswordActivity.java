/*
 * Shows the password-reset page for a subdomain. Companion.show puts the subdomain into a string
 * resource to get the URL. It tries a Custom Tabs browser first, then any activity that handles a
 * view intent. Only when both fail does it start this activity with the URL as an extra. The
 * activity shows the page in a WebView and keeps link clicks inside it, and the back key steps
 * through the WebView history before leaving.
 */
package com.zendesk.toolkit.android.signin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public final class ForgotPasswordActivity extends AppCompatActivity {

    private static final String URL_EXTRA_KEY = "url_extra_key";

    private WebView webView;

    public static final Companion Companion = new Companion();

    @SuppressLint("SetJavaScriptEnabled")
    private final WebView buildWebView() {
        View view = findViewById(R.id.forgot_password_webview);
        WebView webView = (WebView) view;
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Returning true after loadUrl keeps every clicked link in this WebView instead of handing
        // it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        return webView;
    }

    private final void initToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.forgot_password_toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // With a null title, the toolbar shows only the up arrow.
            supportActionBar.setTitle(null);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.show();
        }
    }

    public static final void show(Context context, String subdomainUrl) {
        Companion.show(context, subdomainUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initToolbar and buildWebView run, because both look up
        // views in it.
        setContentView(R.layout.toolkit_android_signin_activity_forgot_password);
        initToolbar();
        this.webView = buildWebView();
        WebView webView = this.webView;
        // The URL comes from the extra set by Companion.showUsingWebView.
        String url = getIntent().getStringExtra(URL_EXTRA_KEY);
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back steps through the WebView history first; only when no history is left does the
            // default handling close the activity.
            if (webView.canGoBack()) {
                WebView webView2 = this.webView;
                webView2.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Unlike the back key, the up arrow does not step back through the WebView history; it
        // goes straight to the activity's back handling.
        onBackPressed();
        return true;
    }

    public static final class Companion {
        private final boolean showUsingCustomTabs(Context context, String url) {
            // A null logger makes the manager fall back to its no-op logger. A new manager is
            // built here, so installed packages are rescanned on every call.
            ChromeCustomTabsManager customTabsManager = new ChromeCustomTabsManager(context, null);
            return customTabsManager.open(url);
        }

        private final boolean showUsingDefaultBrowser(Context context, String url) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            // Checking resolveActivity first avoids an ActivityNotFoundException when no app
            // handles the URL.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return true;
            }
            return false;
        }

        private final void showUsingWebView(Context context, String url) {
            Intent intent = new Intent(context, ForgotPasswordActivity.class);
            intent.putExtra(ForgotPasswordActivity.URL_EXTRA_KEY, url);
            context.startActivity(intent);
        }

        private Companion() {
        }

        /**
         * The in-app WebView is the last resort, reached only when neither Custom Tabs nor an
         * external handler opened the URL.
         */
        public final void show(Context context, String subdomainUrl) {
            String url = context.getString(R.string.toolkit_android_signin_url_forgot_password, subdomainUrl);
            if (showUsingCustomTabs(context, url)) {
                return;
            }
            if (showUsingDefaultBrowser(context, url)) {
                return;
            }
            showUsingWebView(context, url);
        }
    }
}
