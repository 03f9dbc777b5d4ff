/*
 * Supplies the Google sign-in server client id for a subdomain. It finds the one known domain
 * contained in the subdomain and returns that environment's login server token, mapping the
 * staging and production domains to the matching server environment.
 */
package app.signin;

import com.zendesk.toolkit.android.signin.GoogleServerClientIdProvider;

import app.api.ServerEnvironment;
import kotlin.jvm.internal.Intrinsics;
import app.domain.ZendeskDomain;

import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;

import kotlin.text.StringsKt;

public final class SubdomainClientIdProvider implements GoogleServerClientIdProvider {
    @Override // com.zendesk.toolkit.android.signin.GoogleServerClientIdProvider
    public final String get(String subdomain) {
        String serverToken;
        Intrinsics.checkNotNullParameter(subdomain, "subdomain");
        ZendeskDomain[] values = ZendeskDomain.values();
        ZendeskDomain serverDomain = null;
        boolean found = false;
        int length = values.length;
        int i = 0;
        // Scans every domain instead of stopping at the first match, so a second match can be
        // detected.
        while (true) {
            if (i >= length) {
                break;
            }
            ZendeskDomain candidateDomain = values[i];
            // Exactly one domain must be contained in the subdomain, as in AccountSetupUseCase.
            if (StringsKt.contains(subdomain, candidateDomain.getDomain(), false)) {
                if (found) {
                    // A subdomain that contains two known domains fails here.
                    throw new IllegalArgumentException("Array contains more than one matching element.");
                }
                serverDomain = candidateDomain;
                found = true;
            }
            i++;
        }
        if (!found) {
            // A subdomain that contains no known domain throws NoSuchElementException.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        // Only staging and production are handled; any other matched domain throws.
        switch (serverDomain) {
            case STAGING:
                serverToken = ServerEnvironment.STAGING.getGoogleLoginServerToken();
                break;
            case PRODUCTION:
                serverToken = ServerEnvironment.PRODUCTION.getGoogleLoginServerToken();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return serverToken;
    }
}
