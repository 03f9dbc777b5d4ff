/*
 * Opens a URL in a Custom Tab whose toolbar takes the activity theme's colorPrimary, with the page
 * title shown and the URL bar hiding on scroll. The extras are set under their raw Custom Tabs
 * keys and copied onto the built intent, then the tab is started with the builder's start
 * animation options.
 */
package app.entity.counts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;

import com.selratia.base.R;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

public final class CustomTabsLauncher {

    public final Activity activity;

    public CustomTabsLauncher(Activity activity) {
        this.activity = activity;
    }

    public final void launch(Uri url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        Context context = activity;
        TypedArray attributes = context.getTheme().obtainStyledAttributes(new int[]{R.attr.colorPrimary});
        // Falls back to 0 when the theme has no colorPrimary; the alpha OR below then turns that
        // into opaque black, 0xff000000.
        int color = attributes.getColor(0, 0);
        // The typed array must be recycled only after the colour has been read from it.
        attributes.recycle();

        // the toolbar colour is always made fully opaque
        Bundle colorScheme = new Bundle();
        colorScheme.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", 0xff000000 | color);
        // The Builder keeps its intent to itself: the extras are gathered here and put on the
        // built intent below.
        Intent builderIntent = new Intent();
        builderIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
        builderIntent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true);

        CustomTabsIntent customTabsIntent = builder.build();
        Intent intent = customTabsIntent.intent;
        intent.putExtras(colorScheme);
        intent.putExtras(builderIntent);
        intent.setData(url);
        // The start animation bundle from the built intent is passed as the activity options.
        ContextCompat.startActivity(context, intent, customTabsIntent.startAnimationBundle);

    }

}
