/*
 * Shows a privacy policy URL, read from a string resource, either in an installed app that can
 * view it or in this activity's own WebView. The static show entry point tries the installed app
 * first and falls back to launching this activity. onCreate sets the layout, then the toolbar,
 * then a WebView that keeps link navigation inside itself, and only then loads the URL; back
 * presses walk the WebView history before closing the activity.
 */
package com.zendesk.toolkit.android.signin.flow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zendesk.toolkit.android.signin.R;

public class PrivacyPolicyActivity extends AppCompatActivity {

    /**
     * Holds a resource id, not the URL; both the static path and the activity resolve it with
     * getString.
     */
    private static final int PRIVACY_POLICY_URL = R.string.toolkit_android_signin_url_policy_privacy;
    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    private WebView buildWebView() {
        WebView result = findViewById(R.id.privacy_policy_webview);
        result.getSettings().setJavaScriptEnabled(true);
        result.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                view.loadUrl(url);
                return true;
            }
        });
        return result;
    }

    private void initToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.privacy_policy_toolbar));
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(null);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
        }
    }

    private void loadPrivacyPolicyUrl() {
        String privacyPolicyUrlStr = getString(PRIVACY_POLICY_URL);
        webView.loadUrl(privacyPolicyUrlStr);
    }

    /**
     * Show the privacy policy page to the user.
     * <p>
     * If there is a browser application installed on the user's device, start an Intent with the privacy policy URL
     * to be opened in a browser.
     * <p>
     * Otherwise, show the privacy policy URL in an {@link com.zendesk.toolkit.android.signin.flow.PrivacyPolicyActivity}
     * using a WebView.
     *
     * @param context the context used to start the page; nothing happens if it is null.
     */
    public static void show(final Context context) {
        if (context == null) {
            return;
        }

        if (showUsingTheDefaultBrowser(context)) {
            return;
        }

        showUsingTheWebView(context);
    }

    private static boolean showUsingTheDefaultBrowser(final Context context) {
        String privacyPolicyUrlStr = context.getString(PRIVACY_POLICY_URL);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(privacyPolicyUrlStr));
        // resolveActivity returns null when no installed app handles the view intent, which sends
        // show to the WebView fallback.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    private static void showUsingTheWebView(final Context context) {
        context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolkit_android_signin_activity_privacy_policy);
        initToolbar();
        // buildWebView needs the layout set first because it looks the view up by id, and
        // loadPrivacyPolicyUrl needs the webView field assigned.
        webView = buildWebView();
        loadPrivacyPolicyUrl();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back returns to the previous page while WebView history exists; only when none is left
        // does default handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like back, including leaving the activity.
        onBackPressed();
        return true;
    }
}
