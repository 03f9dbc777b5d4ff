/*
 * Toggles a loading view against a content view so that exactly one of them is visible. The other
 * is hidden with GONE, so it takes no layout space.
 */
package com.selratia.base.ui.products;

import android.view.View;

/**
 * Shows either a screen's content or its loading view.
 */
public final class ContentLoadingSwitcher {
    private final View content;
    private final View loading;

    public ContentLoadingSwitcher(View content, View loading) {
        this.content = content;
        this.loading = loading;
    }

    public void showLoading(boolean isLoading) {
        loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        content.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }
}
