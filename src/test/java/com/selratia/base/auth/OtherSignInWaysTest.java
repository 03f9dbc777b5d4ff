/*
 * Drives the sign-in's other paths against the local server that SignedIn starts: the account
 * picker, the app's login screen, a two-factor code and sign-up. Three tests first sign in fully
 * and then remove only the app's "com.pipejump" account, so the toolkit's own stored account
 * remains and its screens take their other branches. Each test fills views and clicks as a user
 * would, waits with SignedIn.waitFor, and then checks which activity was started next or which
 * requests the server logged. The server is stopped after every test.
 */
package com.selratia.base.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.auth.sku.LoginSuccessActivity;
import com.zendesk.toolkit.android.signin.flow.AccountPickerActivity;
import com.zendesk.toolkit.android.signin.flow.TwoFactorAuthenticationFragment;
import com.zendesk.toolkit.android.signin.flow.signup.VerifyEmailActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.StandInServer;

/**
 * Issue 51 (J02): the sign-in's other ways against the stand-in, for a phone whose toolkit account is
 * stored while the app's own account was removed (as from the system's account settings).
 */
@RunWith(RobolectricTestRunner.class)
public class OtherSignInWaysTest {
    /**
     * JUnit runs this after every test, passing or failing, so the next test does not find this
     * test's server still running.
     */
    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /**
     * Signs in through the whole flow, then removes only the app's account, leaving the toolkit's
     * account in place.
     */
    private static Application withTheToolkitAccountOnly() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AccountManager accounts = AccountManager.get(application);
        // removeAccountExplicitly removes the account without going through the authenticator.
        accounts.removeAccountExplicitly(SignedIn.signIn(application));
        // Each call pops one intent from the application's queue of started activities, so the
        // empty loop drains it; later checks then see only what this test's own screens start.
        while (shadowOf(application).getNextStartedActivity() != null) {
            // the screens that the sign-in started are not this test's
        }
        return application;
    }

    @Test
    public void theAccountPickerShowsTheStoredAccountAndSignsInWithIt() throws Exception {
        Application application = withTheToolkitAccountOnly();
        // Opens the launcher and then the screen it hands on to, the app's sign-in screen, as
        // SignedIn.throughScreens does.
        Activity signIn = StartApp.launch(shadowOf(StartApp.launch(StartApp.launcherIntent(application))).getNextStartedActivity());
        signIn.findViewById(R.id.auth_button_sign_in).performClick();
        // With a toolkit account stored, the sign-in button opens the account picker rather than
        // the subdomain lookup.
        Intent next = shadowOf(signIn).getNextStartedActivity();
        assertEquals(AccountPickerActivity.class.getName(), next.getComponent().getClassName());
        Activity picker = StartApp.launch(next);
        TextView name = picker.findViewById(com.zendesk.toolkit.android.signin.R.id.user_name);
        // The user name arrives after a request, so the check waits for it; the message carries
        // the screen's texts and the server log for a failure.
        assertTrue(StartApp.visibleTexts(picker.getWindow().getDecorView()) + " " + SignedIn.server.log,
                SignedIn.waitFor(() -> "Ann Smith".contentEquals(name.getText())));
        // The subdomain is SUBDOMAIN with the host that startStandIns gave the backend.
        assertEquals("acme.zendesk.com", ((TextView) picker.findViewById(com.zendesk.toolkit.android.signin.R.id.account_subdomain)).getText().toString());
        // The click goes to the inner btn_spinner view, as on the toolkit's other buttons.
        picker.findViewById(com.zendesk.toolkit.android.signin.R.id.btn_action)
                .findViewById(com.zendesk.toolkit.android.signin.R.id.btn_spinner).performClick();
        Intent success = shadowOf(picker).getNextStartedActivity();
        assertEquals(LoginSuccessActivity.class.getName(), success.getComponent().getClassName());
        Activity loginSuccess = StartApp.launch(success);
        // LoginSuccessActivity stores the account after it starts, so the check waits until
        // exactly one app account exists.
        assertTrue(SignedIn.waitFor(() -> AccountManager.get(application).getAccountsByType("com.pipejump").length == 1));
    }

    @Test
    public void theLoginScreenSignsInOnTheStoredSubdomainOnceBothFieldsAreFilled() throws Exception {
        Application application = withTheToolkitAccountOnly();
        // The login screen is opened directly, not through the launcher.
        LoginActivity login = (LoginActivity) StartApp.launch(new Intent(application, LoginActivity.class));
        EditText email = login.findViewById(R.id.et_username);
        EditText password = login.findViewById(R.id.et_password);
        email.setText(SignedIn.EMAIL);
        // With only the e-mail typed the button stays disabled; it is enabled once the password is
        // typed too.
        assertFalse(login.findViewById(R.id.bn_login).isEnabled());
        password.setText(SignedIn.PASSWORD);
        assertTrue(login.findViewById(R.id.bn_login).isEnabled());
        // The log's size before the click bounds the later check to the requests the click caused.
        int before = SignedIn.server.log.size();
        login.findViewById(R.id.bn_login).performClick();
        Intent[] next = new Intent[1];
        assertTrue(SignedIn.waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null));
        assertEquals(LoginSuccessActivity.class.getName(), next[0].getComponent().getClassName());
        // The app's background requests (the gathering's, the sync's) may come between.
        assertTrue(SignedIn.server.log.subList(before, SignedIn.server.log.size()).contains("POST acme.zendesk.com/access/oauth_mobile?locale=en-US"));
    }

    /**
     * Starts the servers itself instead of signing in, because the user record must be changed
     * before the credentials are sent.
     */
    @Test
    public void aUserWithTwoFactorIsAskedForTheCodeAndOnlyTheRightOneSignsIn() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.startStandIns(new File(new File(System.getProperty("standin.keystore")).getParentFile(), "data.json"),
                SignedIn.SUBDOMAIN, SignedIn.EMAIL, SignedIn.PASSWORD);
        // Gives the first user record a two-factor code, so after the password the flow stops on
        // the code screen instead of starting LoginSuccessActivity.
        SignedIn.backend.records("users").get(0).addProperty("two_factor_code", "246810");
        StartApp.installProviders(application);
        // throughScreens hands back the toolkit activity itself when the flow stops on the
        // two-factor fragment without starting a screen.
        FragmentActivity toolkit = (FragmentActivity) SignedIn.throughScreens(application, SignedIn.SUBDOMAIN, SignedIn.EMAIL, SignedIn.PASSWORD);
        // get() throws NoSuchElementException if no two-factor fragment is among the activity's
        // fragments.
        Fragment twoFactor = toolkit.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TwoFactorAuthenticationFragment).findFirst().get();
        String refused = toolkit.getString(com.zendesk.toolkit.android.signin.R.string.toolkit_android_signin_error_message_invalid_two_factor_code);
        // A six-digit code that differs from the stored one must show the invalid-code error.
        typeCode(twoFactor, "135790");
        assertTrue(SignedIn.server.log.toString(), SignedIn.waitFor(() -> StartApp.visibleTexts(toolkit.getWindow().getDecorView()).contains(refused)));
        // A refused code starts no screen.
        assertEquals(null, shadowOf(toolkit).getNextStartedActivity());
        // The same fragment is reused; typeCode overwrites each box with the new digit.
        typeCode(twoFactor, "246810");
        Intent[] next = new Intent[1];
        assertTrue(SignedIn.waitFor(() -> (next[0] = shadowOf(toolkit).getNextStartedActivity()) != null));
        assertEquals(LoginSuccessActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void signUpCreatesAnAccountWhoseEmailAndPasswordTheLoginThenAcceptsButRefusesAHeldEmail() throws Exception {
        Application application = withTheToolkitAccountOnly();
        LoginActivity login = (LoginActivity) StartApp.launch(new Intent(application, LoginActivity.class));
        // EMAIL is already held by the backend's user, so this sign-up must be refused with a
        // toast.
        Activity refused = signUp(login, SignedIn.EMAIL);
        String error = refused.getString(com.zendesk.toolkit.android.signin.R.string.toolkit_android_signin_signup_create_account_error);
        assertTrue(SignedIn.server.log.toString(), SignedIn.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast())));
        Intent after = shadowOf(refused).getNextStartedActivity();
        // After the refusal, either no screen was started or the one started is not the e-mail
        // verification screen.
        assertTrue(String.valueOf(after), after == null || !VerifyEmailActivity.class.getName().equals(after.getComponent().getClassName()));

        // A new e-mail is accepted, and the verification screen follows.
        Activity registration = signUp(login, "nina@newco.example");
        Intent[] next = new Intent[1];
        assertTrue(SignedIn.server.log.toString(), SignedIn.waitFor(() -> (next[0] = shadowOf(registration).getNextStartedActivity()) != null));
        assertEquals(VerifyEmailActivity.class.getName(), next[0].getComponent().getClassName());
        ((EditText) login.findViewById(R.id.et_username)).setText("nina@newco.example");
        ((EditText) login.findViewById(R.id.et_password)).setText("n3w-pass");
        // The login screen opened at the start still takes the new account's e-mail and the
        // password that signUp typed.
        login.findViewById(R.id.bn_login).performClick();
        assertTrue(SignedIn.waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null));
        assertEquals(LoginSuccessActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /**
     * From the login screen's create-account button: the e-mail and password, then the name, phone and
     * the new subdomain, typed with the domain of the sign-up server (the stand-in's sign-in host).
     */
    private static Activity signUp(LoginActivity login, String email) {
        // The create-account handler is called directly, with no view.
        login.onCreateAccountClicked(null);
        Activity registration = StartApp.launch(shadowOf(login).getNextStartedActivity());
        ((TextView) registration.findViewById(com.zendesk.toolkit.android.signin.R.id.email)).setText(email);
        ((TextView) registration.findViewById(com.zendesk.toolkit.android.signin.R.id.password)).setText("n3w-pass");
        // The next button leads to the second page of the form.
        registration.findViewById(com.zendesk.toolkit.android.signin.R.id.next)
                .findViewById(com.zendesk.toolkit.android.signin.R.id.btn_spinner).performClick();
        // The name field exists only once the second page is built after the click, so the wait
        // comes before typing into it.
        SignedIn.waitFor(() -> registration.findViewById(com.zendesk.toolkit.android.signin.R.id.full_name) != null);
        ((TextView) registration.findViewById(com.zendesk.toolkit.android.signin.R.id.full_name)).setText("Nina Petrova");
        ((TextView) registration.findViewById(com.zendesk.toolkit.android.signin.R.id.phone_number)).setText("+1 555 0199");
        ((TextView) registration.findViewById(com.zendesk.toolkit.android.signin.R.id.subdomain_input_field)
                .findViewById(com.zendesk.toolkit.android.signin.R.id.input_field)).setText("newco." + SignedIn.SUBDOMAIN);
        // The create button is enabled only after the typed fields are accepted, so the click
        // waits for it.
        View create = registration.findViewById(com.zendesk.toolkit.android.signin.R.id.create_account);
        assertTrue(SignedIn.server.log.toString(), SignedIn.waitFor(create::isEnabled));
        create.findViewById(com.zendesk.toolkit.android.signin.R.id.btn_spinner).performClick();
        // The registration screen is handed back so that the caller can check its toast or the
        // screen it starts.
        return registration;
    }

    /** Types the code into the six digit boxes and sends it, as a user does. */
    private static void typeCode(Fragment twoFactor, String code) {
        // Digit i goes into child i of the box container, so a six-digit code fills children 0 to
        // 5; a longer code than there are boxes would fail on getChildAt.
        ViewGroup boxes = twoFactor.getView().findViewById(com.zendesk.toolkit.android.signin.R.id.two_factor_authentication_box_container);
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        View send = twoFactor.getView().findViewById(com.zendesk.toolkit.android.signin.R.id.btn_send_two_factor_code);
        // The send button must be enabled once every box holds a digit.
        assertTrue(send.isEnabled());
        send.findViewById(com.zendesk.toolkit.android.signin.R.id.btn_spinner).performClick();
    }
}
