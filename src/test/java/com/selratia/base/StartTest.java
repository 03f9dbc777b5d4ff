/*
 * Checks a first start on a phone with no account: the application the manifest names is
 * BaseApplication, the launcher's first started screen is AuthenticatorActivity, and that screen
 * shows a "Sign in" text.
 */
package com.selratia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.selratia.base.auth.AuthenticatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** J01: the application starts with its root component, and the launcher hands a phone with no account to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void withoutAnAccountTheLauncherHandsOnToSignIn() throws IOException {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof BaseApplication);
        // The manifest's providers are created before any screen, so the launcher runs as it would
        // after a process start.
        StartApp.installProviders(application);
        Activity welcome = StartApp.launch(StartApp.launcherIntent(application));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(AuthenticatorActivity.class.getName(), next.getComponent().getClassName());
        Activity signIn = StartApp.launch(next);
        assertTrue(StartApp.visibleTexts(signIn.getWindow().getDecorView()).contains("Sign in"));
    }
}
