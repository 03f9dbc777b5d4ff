/*
 * Builds VerifyEmailActivity from the intent that its companion creates, then checks the toolbar
 * title and that the screen hosts VerifyEmailFragment. Clicking the verify button must start the
 * email app and finish the screen.
 */
package com.zendesk.toolkit.android.signin.flow.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zendesk.toolkit.android.signin.R;
import com.zendesk.toolkit.android.signin.widgets.SpinnerButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VerifyEmailTest {

    @Test
    public void verifyOpensTheEmailAppAndCloses() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Companion reaches the Kotlin companion object of the activity, whose createIntent builds
        // the launch intent.
        Intent intent = VerifyEmailActivity.Companion.createIntent(caller, 0);

        // Robolectric's setup takes the activity through create, start, resume and visible, so the
        // fragment's views exist and can report isShown.
        VerifyEmailActivity activity = Robolectric.buildActivity(VerifyEmailActivity.class, intent).setup().get();

        TextView title = activity.findViewById(R.id.toolkit_android_signin_toolbar_title);
        assertEquals(activity.getString(R.string.toolkit_android_signin_signup_verify_email_title), title.getText().toString());
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment instanceof VerifyEmailFragment);
        SpinnerButton verifyButton = fragment.getView().findViewById(R.id.verify_button);
        assertTrue(verifyButton.isShown());

        // The click is made on the btn_spinner child inside the SpinnerButton.
        verifyButton.findViewById(R.id.btn_spinner).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        // ACTION_MAIN with CATEGORY_APP_EMAIL opens the app that handles email, instead of
        // composing a message.
        assertTrue(started.hasCategory(Intent.CATEGORY_APP_EMAIL));
        // isFinishing is true once finish has been called, even though Robolectric has not
        // destroyed the activity.
        assertTrue(activity.isFinishing());
    }
}
