/*
 * Chooses the next sign-in screen from the subdomain, the chosen option and the last result. For
 * the entry point, the ZENDESK provider gets a credentials screen, any other provider gets an
 * OAuth redirect screen, and an empty subdomain or null option gives null. After a step, a null
 * result gives the credentials screen and a TWO_FACTOR_AUTHENTICATION result gives the two-factor
 * screen. Any other result gives null, which the presenter treats as the end of the flow.
 */
package com.zendesk.toolkit.android.signin.flow;

import android.os.Bundle;

import com.zendesk.toolkit.android.signin.AuthenticationOption;
import com.zendesk.toolkit.android.signin.AuthenticationProvider;
import com.zendesk.toolkit.android.signin.AuthenticationResult;
import com.zendesk.toolkit.android.signin.AuthenticationResultType;
import com.zendesk.util.StringUtils;

final class FragmentRouter {
    private FragmentRouter() {}

    public static BaseFragment getAuthenticationFlowEntryPoint(String subdomain, AuthenticationOption authenticationOption) {
        if (StringUtils.isEmpty(subdomain) || authenticationOption == null) {
            return null;
        }

        if (authenticationOption.getAuthenticationProvider() == AuthenticationProvider.ZENDESK) {
            return ZendeskCredentialsFragment.newInstance(subdomain);
        }

        return OAuthRedirectFragment.newInstance(subdomain, authenticationOption);
    }

    public static BaseFragment getLookupEntryPoint(Bundle initialState) {
        return SubdomainLookupFragment.newInstance(initialState);
    }

    public static BaseFragment getNextAuthenticationFragment(String subdomain, AuthenticationResult lastAuthenticationResult) {
        if (lastAuthenticationResult == null) {
            return ZendeskCredentialsFragment.newInstance(subdomain);
        }

        if (lastAuthenticationResult.getResultType() == AuthenticationResultType.TWO_FACTOR_AUTHENTICATION) {
            return TwoFactorAuthenticationFragment.newInstance(subdomain, lastAuthenticationResult);
        }

        return null;
    }
}
