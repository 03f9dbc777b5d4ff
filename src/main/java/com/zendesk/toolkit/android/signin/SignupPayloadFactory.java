/*
 * Builds the SignupPayload for a new account. The constructor also stores the newest instance in a
 * static field, so getInstance returns null until one has been built, and after that it returns
 * the last one built.
 */
package com.zendesk.toolkit.android.signin;

import com.zendesk.api2.model.signup.SignupPayload;
import com.zendesk.toolkit.android.signin.flow.signup.CredentialsResult;
import com.zendesk.toolkit.android.signin.flow.signup.PersonalInformation;

import java.util.Collections;

public class SignupPayloadFactory {

    private static SignupPayloadFactory instance;

    private final AppConfiguration appConfiguration;

    public SignupPayloadFactory(AppConfiguration appConfiguration) {
        this.appConfiguration = appConfiguration;
        instance = this;
    }

    public static SignupPayloadFactory getInstance() {
        return instance;
    }

    /**
     * One payload from both sign-up screens; the product signed up for is this app's.
     */
    public SignupPayload create(CredentialsResult credentials, PersonalInformation information, String subdomain) {
        // The subdomain fills both account fields; for example, "acme" becomes Account("acme",
        // "acme").
        return new SignupPayload(
                new SignupPayload.Account(subdomain, subdomain),
                new SignupPayload.Owner(information.getFullName(), credentials.getWorkEmail(), credentials.getPassword()),
                new SignupPayload.Address(information.getPhoneNumber()),
                Collections.singletonList(new SignupPayload.Product(appConfiguration.getName())),
                credentials.getMarketingConsent());
    }
}
