/*
 * Starts AuthenticationActivity through startForCallbackIntent for the SELL application and checks
 * its first screen. That screen must be SubdomainLookupFragment, with the subdomain field, the
 * next button and the privacy policy button shown. Text typed into the field's inner EditText must
 * be what getSubdomainText returns.
 */
package com.zendesk.toolkit.android.signin.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.zendesk.toolkit.android.signin.DefaultApplication;
import com.zendesk.toolkit.android.signin.R;
import com.zendesk.toolkit.android.signin.widgets.SpinnerButton;
import com.zendesk.toolkit.android.signin.widgets.SubdomainInputField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SigninTest {

    @Test
    public void firstScreenShowsSubdomainLookup() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric records the activity this starts without launching it, so the test builds
        // that activity from the recorded intent.
        AuthenticationActivity.startForCallbackIntent(DefaultApplication.SELL, 0, caller, new Intent(), null);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), started.getComponent().getClassName());

        // setup runs create, start, resume and visible, so the fragment's views are attached to a
        // shown window and isShown can be true.
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class, started).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment instanceof SubdomainLookupFragment);
        View view = fragment.getView();
        assertNotNull(view);
        SubdomainInputField subdomainField = view.findViewById(R.id.subdomain_input_field);
        SpinnerButton nextButton = view.findViewById(R.id.btn_subdomain_next);
        Button privacyPolicy = view.findViewById(R.id.btn_privacy_policy);
        assertTrue(subdomainField.isShown());
        assertTrue(nextButton.isShown());
        assertTrue(privacyPolicy.isShown());
        // The subdomain field wraps an EditText with id input_field, and text typed there must
        // come back from the field itself.
        EditText input = subdomainField.findViewById(R.id.input_field);
        input.setText("acme");
        assertEquals("acme", subdomainField.getSubdomainText());
    }
}
