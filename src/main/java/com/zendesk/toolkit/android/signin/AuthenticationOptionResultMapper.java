/*
 * Turns a Retrofit account-lookup response into an AuthenticationOptionResult.
 * mapFromAccountLookupResponse is the entry point. A successful response goes through
 * buildForSuccess, which sorts the agent login options by priority, takes the first as the default
 * provider and URL, and scans the whole list for a Zendesk option. Any other response goes through
 * buildForError, which maps HTTP codes and, for 403, the server's error code onto a result type.
 * Every non-success result carries a null option.
 */
package com.zendesk.toolkit.android.signin;

import com.zendesk.api2.model.enums.LoginType;
import com.zendesk.api2.model.lookup.AccountLookup;
import com.zendesk.api2.model.lookup.LoginOption;
import com.zendesk.api2.util.SubdomainUtil;
import com.zendesk.util.CollectionUtils;
import com.zendesk.util.StringUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Response;

final class AuthenticationOptionResultMapper {

    /**
     * Server error codes that a 403 body may carry; buildAuthenticationOptionErrorType compares
     * them by exact string match.
     */
    private static final String IPADDRESS_REJECTED = "IPAddressRejected";
    private static final String MOBILE_ACCESS_DISABLED = "MobileAccessDisabled";
    private static final String SUPPORT_PRODUCT_INACTIVE = "SupportProductInactive";

    private AuthenticationOptionResultMapper() {}

    /**
     * Returns the specific type for a known error code and falls back to the caller's errorType
     * otherwise. errorCode must be non-null because switching on a null String throws;
     * buildForError checks this first.
     */
    private static AuthenticationOptionResultType buildAuthenticationOptionErrorType(
            String errorCode,
            AuthenticationOptionResultType errorType
    ) {
        switch (errorCode) {
            case MOBILE_ACCESS_DISABLED: {
                return AuthenticationOptionResultType.MOBILE_ACCESS_BLOCKED;
            }

            case SUPPORT_PRODUCT_INACTIVE: {
                return AuthenticationOptionResultType.SUPPORT_PRODUCT_INACTIVE;
            }

            case IPADDRESS_REJECTED: {
                return AuthenticationOptionResultType.IP_REJECTED;
            }

            default: {
                return errorType;
            }
        }
    }

    /**
     * A null response maps to ERROR, which buildForSuccess also relies on for empty bodies. 404
     * maps to SUBDOMAIN_NOT_FOUND and any other non-403 code to ERROR.
     */
    private static AuthenticationOptionResult buildForError(Response<AccountLookup> response) {
        if (response == null) {
            return new AuthenticationOptionResult(AuthenticationOptionResultType.ERROR, null);
        }

        switch (response.code()) {
            case 404: {
                return new AuthenticationOptionResult(
                        AuthenticationOptionResultType.SUBDOMAIN_NOT_FOUND,
                        null
                );
            }

            case 403: {
                ServerError serverError = ServerErrorBuilder
                        .getInstance()
                        .buildServerError(response);

                // For example, a 403 whose error is "IPAddressRejected" gives IP_REJECTED. An
                // unknown code, or a body that yields no error, gives ACCESS_FORBIDDEN.
                if (serverError != null && serverError.error != null) {
                    return new AuthenticationOptionResult(
                            buildAuthenticationOptionErrorType(
                                    serverError.error,
                                    AuthenticationOptionResultType.ACCESS_FORBIDDEN
                            ),
                            null
                    );
                }

                return new AuthenticationOptionResult(
                        AuthenticationOptionResultType.ACCESS_FORBIDDEN,
                        null
                );
            }

            default:
                return new AuthenticationOptionResult(AuthenticationOptionResultType.ERROR, null);
        }
    }

    /**
     * A missing body or an account with no agent logins counts as a generic ERROR rather than a
     * success without an option.
     */
    private static AuthenticationOptionResult buildForSuccess(AccountLookup accountLookup) {
        if (accountLookup == null) {
            return buildForError(null);
        }

        List<LoginOption> loginOptionList = buildLoginOptions(accountLookup);

        if (loginOptionList.isEmpty()) {
            return buildForError(null);
        }

        // The list is sorted, so index 0 is the highest-priority option. For example, [ZENDESK,
        // GOOGLE, REMOTE] sorts to [REMOTE, GOOGLE, ZENDESK], giving SSO_PROVIDER with the REMOTE
        // option's URL.
        LoginOption defaultLoginOption = loginOptionList.get(0);
        AuthenticationProvider defaultAuthenticationProvider = getLoginProvider(
                defaultLoginOption.getService()
        );
        String defaultAccountLoginUrl = getAuthenticationUrl(defaultLoginOption);
        // The subdomain comes from the account URL passed through
        // SubdomainUtil.removeHttpPrefixFromUrl, not from what the user typed.
        String subdomain = SubdomainUtil.removeHttpPrefixFromUrl(accountLookup.getUrl());
        // Checks every option, so in the example above the trailing ZENDESK option makes this true
        // even though REMOTE is the default.
        boolean canBeBypassed = canBeBypassedByZendeskCredentials(loginOptionList);

        AuthenticationOption authenticationOption = new AuthenticationOption(
                subdomain,
                defaultAuthenticationProvider,
                defaultAccountLoginUrl,
                canBeBypassed
        );

        return new AuthenticationOptionResult(
                AuthenticationOptionResultType.SUCCESS,
                authenticationOption
        );
    }

    /**
     * Returns an empty list for a null or empty agent login list, which buildForSuccess treats as
     * an error.
     */
    private static List<LoginOption> buildLoginOptions(AccountLookup accountLookup) {
        List<LoginOption> agentLogins = accountLookup.getAgentLogins();

        if (CollectionUtils.isEmpty(agentLogins)) {
            return Collections.emptyList();
        }

        // Sorts the list obtained from getAgentLogins in place, then returns that same list.
        Collections.sort(agentLogins, new LoginOptionComparator());

        return agentLogins;
    }

    private static boolean canBeBypassedByZendeskCredentials(List<LoginOption> loginOptionList) {
        int loginOptionCount = loginOptionList.size();

        // Any ZENDESK option anywhere in the list returns true. Scanning from the end reaches it
        // early, because ZENDESK sorts after the other named types.
        for (int optionIndex = loginOptionCount - 1; optionIndex >= 0; optionIndex--) {
            LoginOption loginOption = loginOptionList.get(optionIndex);

            if (loginOption.getService() == LoginType.ZENDESK) {
                return true;
            }
        }

        return false;
    }

    /**
     * Prefers the option's Zendesk URL when it is non-empty, otherwise uses its plain URL. A null
     * option gives a null URL.
     */
    private static String getAuthenticationUrl(LoginOption loginOption) {
        if (loginOption == null) {
            return null;
        }

        String loginOptionUrl = loginOption.getZendeskUrl();
        if (StringUtils.hasLength(loginOptionUrl)) {
            return loginOptionUrl;
        }

        return loginOption.getUrl();
    }

    /**
     * A null login type, and any type other than GOOGLE, OFFICE_365 or REMOTE, falls back to
     * ZENDESK. REMOTE maps to SSO_PROVIDER.
     */
    private static AuthenticationProvider getLoginProvider(LoginType loginType) {
        if (loginType == null) {
            return AuthenticationProvider.ZENDESK;
        }

        switch (loginType) {
            case GOOGLE: {
                return AuthenticationProvider.GOOGLE;
            }

            case OFFICE_365: {
                return AuthenticationProvider.OFFICE_365;
            }

            case REMOTE: {
                return AuthenticationProvider.SSO_PROVIDER;
            }

            default: {
                return AuthenticationProvider.ZENDESK;
            }
        }
    }

    /**
     * Only a non-null response that Retrofit reports as successful (2xx) takes the success path.
     * Null and failed responses go to buildForError.
     */
    public static AuthenticationOptionResult mapFromAccountLookupResponse(
            Response<AccountLookup> response
    ) {
        if (response != null && response.isSuccessful()) {
            return buildForSuccess(response.body());
        }

        return buildForError(response);
    }

    /**
     * Orders login options by service, highest priority first: REMOTE, then GOOGLE, then
     * OFFICE_365, then ZENDESK. The private constructor means only the enclosing mapper creates
     * instances.
     */
    public static class LoginOptionComparator implements Comparator<LoginOption> {

        private LoginOptionComparator() {}

        private static final int FIRST_AUTH_TYPE_HAS_PRIORITY = -1;
        private static final int SECOND_AUTH_TYPE_HAS_PRIORITY = 1;
        private static final int AUTH_TYPES_HAVE_SAME_PRIORITY = 0;

        @Override
        public int compare(LoginOption loginOption1, LoginOption loginOption2) {
            LoginType loginType1 = loginOption1.getService();
            LoginType loginType2 = loginOption2.getService();

            // Options with the same service keep an equal rank. Calling equals on a null service
            // would throw a NullPointerException.
            if (loginType1.equals(loginType2)) {
                return AUTH_TYPES_HAVE_SAME_PRIORITY;
            }

            // Negative puts loginOption1 first. For example, OFFICE_365 against GOOGLE returns 1,
            // so GOOGLE sorts first, while OFFICE_365 against ZENDESK returns -1.
            switch (loginType1) {

                case ZENDESK: {
                    if (loginType2 == LoginType.REMOTE
                            || loginType2 == LoginType.GOOGLE
                            || loginType2 == LoginType.OFFICE_365) {
                        return SECOND_AUTH_TYPE_HAS_PRIORITY;
                    }
                    return FIRST_AUTH_TYPE_HAS_PRIORITY;
                }

                case GOOGLE: {
                    if (loginType2 == LoginType.REMOTE) {
                        return SECOND_AUTH_TYPE_HAS_PRIORITY;
                    }
                    return FIRST_AUTH_TYPE_HAS_PRIORITY;
                }

                case OFFICE_365: {
                    if (loginType2 == LoginType.REMOTE
                            || loginType2 == LoginType.GOOGLE) {
                        return SECOND_AUTH_TYPE_HAS_PRIORITY;
                    }
                    return FIRST_AUTH_TYPE_HAS_PRIORITY;
                }

                // REMOTE ranks ahead of every other service, since equal pairs were already
                // handled above.
                case REMOTE: {
                    return FIRST_AUTH_TYPE_HAS_PRIORITY;
                }

                // Types not listed here compare as equal when they are the first argument.
                default: {
                    return AUTH_TYPES_HAVE_SAME_PRIORITY;
                }
            }
        }
    }
}
