/*
 * Finds an installed browser that offers a Custom Tabs service and opens URLs in it. The
 * constructor scans once, through getPackageNameToUse, and keeps the chosen package in
 * chromePackageInUse. open then builds a CustomTabsIntent pinned to that package and starts it.
 * When no package qualified, the field is null and open returns false without doing anything, so
 * callers can fall back to another way of showing the page.
 */
package com.zendesk.toolkit.android.signin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.zendesk.util.StringUtils;

import androidx.core.content.ContextCompat;


import java.util.ArrayList;
import java.util.List;

import androidx.browser.customtabs.CustomTabsIntent;

final class ChromeCustomTabsManager {
    private static final String TAG = "ChromeCustomTabsManager";

    /**
     * Action that a Custom Tabs service registers for; resolving a service with this action inside
     * a given package is how support is tested.
     */
    private static final String ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService";
    /**
     * This URL is never opened; it only gives the ACTION_VIEW query an https address, so that
     * packages handling web links are returned.
     */
    private static final String DUMMY_URL = "https://dummy-url.com";

    // Supported Chrome packages
    private static final String STABLE_PACKAGE = "com.android.chrome";
    private static final String BETA_PACKAGE = "com.chrome.beta";
    private static final String DEV_PACKAGE = "com.chrome.dev";
    private static final String LOCAL_PACKAGE = "com.google.android.apps.chrome";

    /**
     * Initial list capacity, matching the four package names above.
     */
    private static final int NUMBER_CHROME_PACKAGES = 4;

    private final Context context;
    private final String chromePackageInUse;

    private final ErrorLogger errorLogger;

    public ChromeCustomTabsManager(Context context, ErrorLogger errorLogger) {
        this.context = context;
        // A null logger is swapped for the no-op instance, so later logMessage calls need no null
        // checks.
        if (errorLogger == null) {
            errorLogger = DummyErrorLogger.INSTANCE;
        }
        this.errorLogger = errorLogger;
        // Runs in the constructor, so the package scan happens once per instance; a browser
        // installed or removed afterwards is not seen by this object.
        chromePackageInUse = getPackageNameToUse(context);

        errorLogger.logMessage(TAG, "Custom Tabs provider package: " + chromePackageInUse);
    }

    private CustomTabsIntent buildCustomTabsIntent(Context context) {
        final CustomTabsIntent.Builder customTabsIntentBuilder = new CustomTabsIntent.Builder();
        // Shows the page title in the Custom Tab toolbar.
        customTabsIntentBuilder.setShowTitle(true);

        // One animation pair is applied when the tab opens and the other when it closes.
        customTabsIntentBuilder.setStartAnimations(context, R.anim.toolkit_android_signin_enter, R.anim.toolkit_android_signin_exit);
        customTabsIntentBuilder.setExitAnimations(context, R.anim.toolkit_android_signin_pop_enter, R.anim.toolkit_android_signin_pop_exit);

        return customTabsIntentBuilder.build();
    }

    /**
     * False when the scan found no usable package; open relies on this to refuse.
     */
    private boolean canBeUsed() {
        return chromePackageInUse != null;
    }

    private String getPackageNameToUse(Context context) {
        final Uri uri = Uri.parse(DUMMY_URL);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        final PackageManager packageManager = context.getPackageManager();
        // Every activity that handles a plain https view intent, which in practice means the
        // installed browsers.
        final List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, 0);
        final List<String> chromePackages = new ArrayList<>(NUMBER_CHROME_PACKAGES);
        for (ResolveInfo info : resolveInfo) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction(ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(info.activityInfo.packageName);
            // A package counts only if it also declares a service for the Custom Tabs action; a
            // browser without one is logged but skipped.
            boolean customTabsSupported = packageManager.resolveService(serviceIntent, 0) != null;

            if (customTabsSupported) {
                chromePackages.add(info.activityInfo.packageName);
            }
            errorLogger.logMessage(TAG, "Found a browser. Package: " + info.activityInfo.packageName
                    + ", Custom Tab support: " + customTabsSupported);
        }

        //Pick the best choice
        if (chromePackages.isEmpty()) {
            // None found gives null, and exactly one gives that package whatever it is. With
            // several, the first of stable, beta, dev and local that is present wins, and several
            // packages that are all unlisted give null. Example: if beta and an unlisted browser
            // both qualify, beta is returned.
            return null;
        } else if (chromePackages.size() == 1) {
            return chromePackages.get(0);
        } else if (chromePackages.contains(STABLE_PACKAGE)) {
            return STABLE_PACKAGE;
        } else if (chromePackages.contains(BETA_PACKAGE)) {
            return BETA_PACKAGE;
        } else if (chromePackages.contains(DEV_PACKAGE)) {
            return DEV_PACKAGE;
        } else if (chromePackages.contains(LOCAL_PACKAGE)) {
            return LOCAL_PACKAGE;
        } else {
            return null;
        }
    }

    /**
     * Returns true once the tab activity has been started. It returns false when no package was
     * chosen or the url is empty, and the caller must then handle the fallback.
     */
    public boolean open(String url) {
        boolean openedUsingCustomTabs = false;

        if (canBeUsed() && !StringUtils.isEmpty(url)) {
            final CustomTabsIntent customTabsIntent = buildCustomTabsIntent(context);
            // Pinning the package keeps the intent from going to another handler or to a chooser.
            customTabsIntent.intent.setPackage(chromePackageInUse);

            Uri uri = Uri.parse(url);
            Intent intent = customTabsIntent.intent;
            intent.setData(uri);
            // Passing startAnimationBundle applies the start animations set in
            // buildCustomTabsIntent.
            ContextCompat.startActivity(context, intent, customTabsIntent.startAnimationBundle);

            openedUsingCustomTabs = true;
        }

        return openedUsingCustomTabs;
    }
}
