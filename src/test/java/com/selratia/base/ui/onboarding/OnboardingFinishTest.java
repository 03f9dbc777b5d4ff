/*
 * Drives the first-use slides to their last page, finds the single visible button there by a
 * depth-first walk of the pager's views, and clicks it. The test then checks that the screen
 * finishes and starts the redirect intent passed in as an extra. Only the content providers are
 * installed; there is no sign-in.
 */
package com.selratia.base.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.selratia.base.R;
import com.selratia.base.StartApp;
import com.selratia.base.ui.dashboard.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** J04: the last first-use slide's button finishes the slides and goes on to the redirect. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingFinishTest {
    @Test
    public void theLastSlidesButtonFinishes() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartApp.installProviders(application);
        // The "redirect_intent" extra names the dashboard, which is the activity expected to start
        // after the click.
        Activity onboarding = StartApp.launch(new Intent(application, OnboardingActivity.class)
                .putExtra("redirect_intent", new Intent(application, DashboardActivity.class)));
        ViewPager pager = onboarding.findViewById(R.id.fux_pager);
        // The last page is at count - 1.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        // About one second of real time, in 20 ms steps, each followed by a run of the main
        // looper, so that the page change settles before the view tree is searched.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The slides' only button is the last slide's.
        Button button = button(pager);
        // On failure the message lists the visible texts, showing what the slides held instead of
        // a button.
        assertTrue(StartApp.visibleTexts(onboarding.getWindow().getDecorView()).toString(), button != null);
        button.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(String.valueOf(button.getText()), onboarding.isFinishing());
        assertEquals(DashboardActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the first Button found depth-first whose own visibility is VISIBLE, or null. The
     * visibility of its parents is not checked.
     */
    private static Button button(View view) {
        if (view instanceof Button && view.getVisibility() == View.VISIBLE) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = button(((ViewGroup) view).getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }
}
