/*
 * Checks how PrivacyPolicyActivity.show opens the privacy policy URL. If no app resolves the link,
 * it starts PrivacyPolicyActivity, whose web view loads the URL. Once a browser is registered for
 * the link, it starts an ACTION_VIEW intent for the URL instead.
 */
package com.zendesk.toolkit.android.signin.flow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.zendesk.toolkit.android.signin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void withoutABrowserThePolicyOpensInTheToolkitsOwnPage() {
        Application app = RuntimeEnvironment.getApplication();
        // A bare activity set up by Robolectric serves as the caller, so its shadow records what
        // show starts.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Nothing resolves the link in this test, so show must fall back to the toolkit's own
        // activity.
        PrivacyPolicyActivity.show(caller);

        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class, next).setup().get();
        WebView page = activity.findViewById(R.id.privacy_policy_webview);
        assertEquals(app.getString(R.string.toolkit_android_signin_url_policy_privacy), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aBrowserThatHandlesTheLinkIsPreferred() {
        Application app = RuntimeEnvironment.getApplication();
        String url = app.getString(R.string.toolkit_android_signin_url_policy_privacy);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        // Registers a made-up browser for an ACTION_VIEW intent on the policy URL, so the package
        // manager now resolves that link to it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyPolicyActivity.show(caller);

        Intent next = shadowOf(caller).getNextStartedActivity();
        // The link now goes out as a view intent with the URL as data, not to the toolkit's own
        // activity.
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(url, next.getDataString());
    }
}
