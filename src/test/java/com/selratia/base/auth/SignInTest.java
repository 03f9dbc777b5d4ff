/*
 * Checks signing in and out under Robolectric by driving the app's own screens. Each sign-in test
 * starts the servers through SignedIn.startStandIns with the data file found next to the
 * standin.keystore path. It then installs the providers and walks the screens with
 * SignedIn.throughScreens, and finally checks the stored account, the provider row and the
 * server's request log. The sign-out test signs in with SignedIn.signIn and feeds the settings
 * fragment a result by hand. It then runs the LogoutService that this starts, and follows the
 * screens back to sign-in. The rows helper counts the provider's account rows for both paths.
 */
package com.selratia.base.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.overmind.LogoutService;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.dashboard.DashboardActivity;
import com.selratia.base.ui.settings.SettingsActivity;
import com.selratia.base.ui.settings.SettingsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import server.StandInServer;

/** J02/J03: signing in and out through the app's screens against the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * JUnit runs this after each test, whether the test passed or failed, so a server one test
     * started is stopped before the next test starts another.
     */
    @After
    public void stopServer() {
        // Every test stops the server here, including the sign-out test, which never calls
        // startStandIns itself.
        StandInServer.stop();
    }

    @Test
    public void theRightPasswordStoresTheAccountAndOpensTheHomeScreen() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The data file is data.json in the folder that holds the standin.keystore file; if that
        // system property is unset, new File(null) throws a NullPointerException before any server
        // starts.
        SignedIn.startStandIns(new File(new File(System.getProperty("standin.keystore")).getParentFile(), "data.json"),
                SignedIn.SUBDOMAIN, SignedIn.EMAIL, SignedIn.PASSWORD);
        // The providers are installed before the walk because the checks at the end read the
        // account rows through the content resolver.
        StartApp.installProviders(application);
        Activity welcome = SignedIn.throughScreens(application, SignedIn.SUBDOMAIN, SignedIn.EMAIL, SignedIn.PASSWORD);
        // The last screen of the walk must have started the dashboard; if nothing was started,
        // getNextStartedActivity returns null and this line fails with a NullPointerException
        // instead of an assertion message.
        assertEquals(DashboardActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // Index 0 takes the first account of the app's account type; with no account, the array
        // access throws before the name is compared.
        Account account = AccountManager.get(application).getAccountsByType("com.pipejump")[0];
        assertEquals(SignedIn.EMAIL, account.name);
        // J03: the toolkit's calls went through com.zendesk.api2 to the stand-in
        assertTrue(SignedIn.server.log.toString(), SignedIn.server.log.contains("POST acme.zendesk.com/access/oauth_mobile?locale=en-US"));
        // Exactly one row: the sign-in stored one account row in the provider, with no duplicate.
        assertEquals(1, rows(application));
    }

    @Test
    public void aWrongPasswordShowsTheToolkitsErrorAndStoresNoAccount() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.startStandIns(new File(new File(System.getProperty("standin.keystore")).getParentFile(), "data.json"),
                SignedIn.SUBDOMAIN, SignedIn.EMAIL, SignedIn.PASSWORD);
        StartApp.installProviders(application);
        // The same walk with a wrong password still returns the last screen reached, so the error
        // text can be read from its window.
        Activity last = SignedIn.throughScreens(application, SignedIn.SUBDOMAIN, SignedIn.EMAIL, "wrong-password");
        // The expected text comes from the toolkit's own string resource, so the check follows
        // whatever wording that resource holds.
        assertTrue(StartApp.visibleTexts(last.getWindow().getDecorView()).contains(
                last.getString(com.zendesk.toolkit.android.signin.R.string.toolkit_android_signin_error_message_invalid_credentials)));
        // A refused sign-in must leave no account of the app's type behind.
        assertEquals(0, AccountManager.get(application).getAccountsByType("com.pipejump").length);
    }

    @Test
    public void signingOutFromTheSettingsRemovesTheAccountAndItsDataAndShowsSignInAgain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // The account row that signIn stored must exist, so the later check that it is gone proves
        // the sign-out removed it.
        assertEquals(1, rows(application));
        AppCompatActivity settings = (AppCompatActivity) StartApp.launch(new Intent(application, SettingsActivity.class));
        Fragment host = settings.getSupportFragmentManager().findFragmentById(R.id.settings_nav_host);
        SettingsFragment list = (SettingsFragment) host.getChildFragmentManager().getFragments().get(0);
        // The fragment gets request code 1 with RESULT_OK directly; the next lines expect this
        // result to start LogoutService.
        list.onActivityResult(1, Activity.RESULT_OK, null);
        Intent logout = shadowOf(application).getNextStartedService();
        assertEquals(LogoutService.class.getName(), logout.getComponent().getClassName());
        // Robolectric only records started services, so the captured intent is given to an
        // IntentService built by hand and handled synchronously.
        Robolectric.buildIntentService(LogoutService.class, logout).create().handleIntent();
        assertEquals(0, AccountManager.get(application).getAccountsByType("com.pipejump").length);
        // The provider rows are polled rather than read once, because their removal may finish
        // after handleIntent returns.
        assertTrue(SignedIn.waitFor(() -> rows(application) == 0));
        // The application's next started activity is launched, and it must itself go on to start
        // AuthenticatorActivity.
        Activity welcome = StartApp.launch(shadowOf(application).getNextStartedActivity());
        assertEquals(AuthenticatorActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    /** The account rows that the sign-in stored in the provider. */
    private static int rows(Application application) {
        // Counts every row under the account URI, with no projection or filter; try-with-resources
        // closes the cursor, and a null cursor would throw at getCount.
        try (Cursor cursor = application.getContentResolver().query(ProviderContract.AccountUris.CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }
}
