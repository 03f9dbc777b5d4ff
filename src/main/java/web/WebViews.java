package web;

import android.webkit.WebView;

/**
 * Shows HTML text in a web view.
 */
public final class WebViews {

    private WebViews() {
    }

    /**
     * Loads the HTML as UTF-8 text over the given background drawable (0 for none).
     */
    public static void loadHtml(WebView webView, String html, int backgroundResId) {
        webView.setBackgroundResource(backgroundResId);
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
