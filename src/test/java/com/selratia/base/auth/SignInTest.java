package com.selratia.base.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;

import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** J02/J03: signing in through the toolkit's screens against the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Test
    public void theRightPasswordStoresTheAccountAndOpensTheHomeScreen() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Account account = SignedIn.signIn(application);
        assertEquals(SignedIn.EMAIL, account.name);
        assertTrue(SignedIn.server.log.toString(), SignedIn.server.log.contains("POST acme.zendesk.com/access/oauth_mobile"));
    }
}
