/*
 * Launches the first-use slides with a dashboard redirect. It checks the first slide's text and
 * the skip button, then clicks skip and checks that the screen finishes, starts the redirect and
 * records the visit in the default shared preferences.
 */
package com.selratia.base.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.ui.dashboard.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** J04: the first-use slides show their texts, and skipping them goes on to the redirect, once. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    @Test
    public void showsTheSlidesAndSkipGoesOn() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Only the content providers are installed; the slides are shown without a sign-in.
        StartApp.installProviders(application);
        Intent intent = new Intent(application, OnboardingActivity.class)
                .putExtra("redirect_intent", new Intent(application, DashboardActivity.class));
        Activity onboarding = StartApp.launch(intent);
        // Read straight after launch, so "Welcome" has to be on the first slide.
        assertTrue(StartApp.visibleTexts(onboarding.getWindow().getDecorView()).contains("Welcome"));
        View skip = onboarding.findViewById(R.id.skip_button);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        // Runs the posted work of the click, so that finishing and the started activity can be
        // seen.
        ShadowLooper.idleMainLooper();
        assertTrue(onboarding.isFinishing());
        assertEquals(DashboardActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
        // The default is false, so only a stored true passes.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(application).getBoolean("onboarding_visited", false));
    }
}
