/*
 * Runs the sign-up steps in one container. On a fresh start onCreate sets the layout and shows
 * CredentialsFragment; after recreation the fragment manager restores whichever step was shown.
 * The toolkit then calls onCredentialsCollected, which puts PersonalInformationFragment in the
 * same container, and onAccountCreated, which opens the verify-email screen.
 */
package com.selratia.base.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import com.selratia.base.R;
import com.zendesk.toolkit.android.signin.BaseActivity;
import com.zendesk.toolkit.android.signin.FragmentsKt;
import com.zendesk.toolkit.android.signin.flow.signup.AccountCreatedListener;
import com.zendesk.toolkit.android.signin.flow.signup.CredentialsFragment;
import com.zendesk.toolkit.android.signin.flow.signup.CredentialsListener;
import com.zendesk.toolkit.android.signin.flow.signup.CredentialsResult;
import com.zendesk.toolkit.android.signin.flow.signup.PersonalInformationFragment;
import com.zendesk.toolkit.android.signin.flow.signup.VerifyEmailActivity;

/**
 * The sign-up screen: hosts the sign-in toolkit's sign-up steps (e-mail and password, then name,
 * phone and subdomain), then opens the toolkit's verify-email screen once the account exists.
 */
public class RegistrationActivity extends BaseActivity implements CredentialsListener, AccountCreatedListener {
    /**
     * Both steps are shown under this one tag.
     */
    private static final String TAG_FRAGMENT_TRANSACTION = "RegistrationActivityFragmentTransaction";

    @Override
    public ViewGroup getContainerView() {
        // Found in the layout set in onCreate, so it is null before setContentView runs.
        return (ViewGroup) findViewById(R.id.authentication_coordinator_layout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolkit_android_signin_activity_authentication);
        // Skipped on recreation so that a second credentials step is not stacked over the restored
        // one.
        if (savedInstanceState == null) {
            FragmentsKt.showFragment(this, CredentialsFragment.Companion.newInstance(), R.id.container, TAG_FRAGMENT_TRANSACTION);
        }
    }

    @Override
    public void onCredentialsCollected(CredentialsResult credentialsResult) {
        FragmentsKt.showFragment(this, PersonalInformationFragment.Companion.newInstance(credentialsResult), R.id.container, TAG_FRAGMENT_TRANSACTION);
    }

    @Override
    public void onAccountCreated() {
        // Passes this activity's theme on, then finishes so Back does not lead back into the
        // sign-up steps.
        startActivity(VerifyEmailActivity.Companion.createIntent(this, extractTheme()));
        finish();
    }
}
