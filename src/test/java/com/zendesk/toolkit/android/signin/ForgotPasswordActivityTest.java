/*
 * Checks that ForgotPasswordActivity.show, when no browser resolves the link, starts
 * ForgotPasswordActivity itself. Its web view must then load the forgot-password URL formatted
 * with the subdomain.
 */
package com.zendesk.toolkit.android.signin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    @Test
    public void withoutABrowserTheResetPageOfTheSubdomainOpensInTheToolkitsOwnPage() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ForgotPasswordActivity.show(caller, "acme");

        // Robolectric's package manager resolves no browser unless one is added, so show falls
        // back to the toolkit's own activity. That start is recorded on the caller's shadow.
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), next.getComponent().getClassName());
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class, next).setup().get();
        WebView page = activity.findViewById(R.id.forgot_password_webview);
        // The expected URL is the string resource formatted with "acme".
        assertEquals(caller.getString(R.string.toolkit_android_signin_url_forgot_password, "acme"), shadowOf(page).getLastLoadedUrl());
    }
}
