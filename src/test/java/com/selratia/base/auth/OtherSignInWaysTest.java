package com.selratia.base.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.auth.sku.LoginSuccessActivity;
import com.zendesk.toolkit.android.signin.flow.AccountPickerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * Issue 51 (J02): the sign-in's other ways against the stand-in, for a phone whose toolkit account is
 * stored while the app's own account was removed (as from the system's account settings).
 */
@RunWith(RobolectricTestRunner.class)
public class OtherSignInWaysTest {
    @After
    public void stopServer() {
        StandInServer.stop();
    }

    private static Application withTheToolkitAccountOnly() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AccountManager accounts = AccountManager.get(application);
        accounts.removeAccountExplicitly(SignedIn.signIn(application));
        return application;
    }

    @Test
    public void theAccountPickerShowsTheStoredAccountAndSignsInWithIt() throws Exception {
        Application application = withTheToolkitAccountOnly();
        Activity signIn = StartApp.launch(shadowOf(StartApp.launch(StartApp.launcherIntent(application))).getNextStartedActivity());
        signIn.findViewById(R.id.auth_button_sign_in).performClick();
        Intent next = shadowOf(signIn).getNextStartedActivity();
        assertEquals(AccountPickerActivity.class.getName(), next.getComponent().getClassName());
        Activity picker = StartApp.launch(next);
        TextView name = picker.findViewById(com.zendesk.toolkit.android.signin.R.id.user_name);
        assertTrue(StartApp.visibleTexts(picker.getWindow().getDecorView()) + " " + SignedIn.server.log,
                SignedIn.waitFor(() -> "Ann Smith".contentEquals(name.getText())));
        assertEquals("acme.zendesk.com", ((TextView) picker.findViewById(com.zendesk.toolkit.android.signin.R.id.account_subdomain)).getText().toString());
        picker.findViewById(com.zendesk.toolkit.android.signin.R.id.btn_action)
                .findViewById(com.zendesk.toolkit.android.signin.R.id.btn_spinner).performClick();
        Intent success = shadowOf(picker).getNextStartedActivity();
        assertEquals(LoginSuccessActivity.class.getName(), success.getComponent().getClassName());
        Activity loginSuccess = StartApp.launch(success);
        assertTrue(SignedIn.waitFor(() -> AccountManager.get(application).getAccountsByType("com.pipejump").length == 1));
    }

    @Test
    public void theLoginScreenSignsInOnTheStoredSubdomainOnceBothFieldsAreFilled() throws Exception {
        Application application = withTheToolkitAccountOnly();
        LoginActivity login = (LoginActivity) StartApp.launch(new Intent(application, LoginActivity.class));
        EditText email = login.findViewById(R.id.et_username);
        EditText password = login.findViewById(R.id.et_password);
        email.setText(SignedIn.EMAIL);
        assertFalse(login.findViewById(R.id.bn_login).isEnabled());
        password.setText(SignedIn.PASSWORD);
        assertTrue(login.findViewById(R.id.bn_login).isEnabled());
        int before = SignedIn.server.log.size();
        login.findViewById(R.id.bn_login).performClick();
        Intent[] next = new Intent[1];
        assertTrue(SignedIn.waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null));
        assertEquals(LoginSuccessActivity.class.getName(), next[0].getComponent().getClassName());
        // The app's background requests (the gathering's, the sync's) may come between.
        assertTrue(SignedIn.server.log.subList(before, SignedIn.server.log.size()).contains("POST acme.zendesk.com/access/oauth_mobile?locale=en-US"));
    }
}
