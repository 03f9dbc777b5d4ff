/*
 * Hosts the sign-in steps as fragments and forwards their outcomes to a container presenter, which
 * decides what comes next. A subdomain lookup step reports through onLookupSuccess, which stores
 * the subdomain. Later steps report completion, cancellation or error through the ActionListener
 * callbacks, each of which passes the stored subdomain on. The presenter answers by calling show
 * with the next fragment or end to close the flow. The subdomain survives recreation through the
 * saved-instance bundle, and the window is marked secure.
 */
package com.zendesk.toolkit.android.signin.flow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zendesk.toolkit.android.signin.AppConfiguration;
import com.zendesk.toolkit.android.signin.AuthenticationOption;
import com.zendesk.toolkit.android.signin.AuthenticationResult;
import com.zendesk.toolkit.android.signin.FragmentsKt;
import com.zendesk.toolkit.android.signin.R;
import com.zendesk.toolkit.android.signin.flow.AuthenticationContainerContract.ContainerPresenter;
import com.zendesk.toolkit.android.signin.flow.AuthenticationContainerContract.ContainerView;
import com.zendesk.toolkit.android.signin.flow.AuthenticationInteraction.ActionListener;
import com.zendesk.toolkit.android.signin.flow.AuthenticationInteraction.AuthenticationStep;

public class AuthenticationActivity extends FlowEntryPointActivity implements ActionListener,
        SubdomainLookupListener, ContainerView, FragmentManager.OnBackStackChangedListener {

    /**
     * Tag given to every fragment shown, so hasFragment and the keyboard layout helper find the
     * fragment placed in the container.
     */
    private static final String TAG_FRAGMENT_TRANSACTION = "AuthenticationActivityFragmentTransaction";

    /**
     * Bundle key for saving the subdomain across recreation. It is private, unlike the public keys
     * below; of those, KEY_TOOLKIT_DATA_BUNDLE is read from the launching intent in onCreate.
     */
    private static final String KEY_SUBDOMAIN = "subdomain";
    public static final String KEY_TOOLKIT_DATA_BUNDLE = "toolkit_data_bundle";
    public static final String KEY_TOOLKIT_SUBDOMAIN_OVERRIDE = "toolkit_subdomain_override";
    public static final String KEY_TOOLKIT_SUBDOMAIN_SUFFIX_OVERRIDE = "toolkit_subdomain_suffix_override";

    private ContainerPresenter presenter;
    /**
     * Null until a lookup succeeds or a saved value is restored; passed unchanged to every
     * completion report.
     */
    private String subdomain;
    /**
     * The step from the most recent callback; end() finishes it before finishing the activity, and
     * skips that when no step has reported yet.
     */
    private AuthenticationStep currentAuthenticationStep;

    /**
     * ADJUST_RESIZE shrinks the window to make room for the soft keyboard; ADJUST_NOTHING leaves
     * the layout as it is.
     */
    private void adjustScreenOnKeyboardVisible(boolean visible) {
        final int softInputMode;
        if (visible) {
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        } else {
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
        }
        getWindow().setSoftInputMode(softInputMode);
    }

    @Override
    public void end() {
        if (currentAuthenticationStep != null) {
            currentAuthenticationStep.finish();
        }
        finish();
    }

    @Override
    public ViewGroup getContainerView() {
        return findViewById(R.id.authentication_coordinator_layout);
    }

    private void handleBackStackChanges() {
        FragmentsKt.adjustScreenLayoutOnKeyboardVisible(this, TAG_FRAGMENT_TRANSACTION);
    }

    @Override
    public boolean hasFragment() {
        return FragmentsKt.hasFragment(this, TAG_FRAGMENT_TRANSACTION);
    }

    @Override
    public void onActionCanceled(AuthenticationStep step) {
        currentAuthenticationStep = step;
        presenter.onAuthenticationFragmentCanceled();
    }

    @Override
    public void onActionCompleted(AuthenticationStep step) {
        currentAuthenticationStep = step;
        presenter.onAuthenticationFragmentCompleted(true, subdomain, null);
    }

    @Override
    public void onActionCompletedWithResult(AuthenticationStep step, AuthenticationResult authenticationResult) {
        currentAuthenticationStep = step;
        presenter.onAuthenticationFragmentCompleted(true, subdomain, authenticationResult);
    }

    @Override
    public void onActionError(AuthenticationStep step) {
        currentAuthenticationStep = step;
        presenter.onAuthenticationFragmentCompleted(false, subdomain, null);
    }

    @Override
    public void onBackStackChangeCommitted(Fragment fragment, boolean pop) {
        // Do nothing
    }

    @Override
    public void onBackStackChangeStarted(Fragment fragment, boolean pop) {
        // Do nothing
    }

    @Override
    public void onBackStackChanged() {
        handleBackStackChanges();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays
        // while the sign-in screens are shown.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );

        setContentView(R.layout.toolkit_android_signin_activity_authentication);
        FragmentsKt.adjustScreenLayoutOnKeyboardVisible(this, TAG_FRAGMENT_TRANSACTION);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(null);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
        }

        // Registers this activity so that later fragment changes trigger handleBackStackChanges.
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        // On first launch the bundle is null and subdomain stays null until a lookup succeeds.
        if (savedInstanceState != null) {
            subdomain = savedInstanceState.getString(KEY_SUBDOMAIN);
        }

        final AuthenticationResultSender resultSender = new AuthenticationResultSenderForCallbackIntents(this,
                extractSuccessIntent(), extractErrorIntent());
        // Optional extra bundle from the launching intent, handed to the presenter; it is null
        // when the caller added none.
        final Bundle extraDataBundle = getIntent().getBundleExtra(KEY_TOOLKIT_DATA_BUNDLE);
        // Built with this activity as its ContainerView, so the presenter drives the screen
        // through show, end and hasFragment.
        presenter = new AuthenticationContainerPresenter(extractAppConfiguration(), this, resultSender,
                extraDataBundle);
    }

    @Override
    public void onLookupSuccess(String subdomain, AuthenticationOption option) {
        // Stores the subdomain before notifying the presenter, so completion reports from the
        // steps that follow carry it.
        this.subdomain = subdomain;
        presenter.onLookupFragmentCompleted(true, subdomain, option);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved even when null; onCreate reads it back only when the activity is recreated.
        outState.putString(KEY_SUBDOMAIN, subdomain);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Hides the keyboard before going back, so it does not stay open over the previous screen.
        hideKeyboard();
        onBackPressed();
        return true;
    }

    public static void startForCallbackIntent(AppConfiguration requestingApplication, int customTheme,
                                              Activity activity, Intent successIntent, Intent errorIntent) {
        startForCallbackIntent(AuthenticationActivity.class, requestingApplication, customTheme,
                activity, successIntent, errorIntent);
    }

    @Override
    public void show(BaseFragment fragment) {
        // Places the fragment into R.id.container under the shared tag.
        FragmentsKt.showFragment(this, fragment, R.id.container, TAG_FRAGMENT_TRANSACTION);
    }
}
