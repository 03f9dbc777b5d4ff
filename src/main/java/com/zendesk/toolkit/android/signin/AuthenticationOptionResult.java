/*
 * Outcome of an account lookup: a result type paired with the sign-in option to use. The option is
 * present only for SUCCESS.
 */
package com.zendesk.toolkit.android.signin;

public class AuthenticationOptionResult {

    private final AuthenticationOptionResultType resultType;
    private final AuthenticationOption authenticationOption;

    public AuthenticationOptionResult(AuthenticationOptionResultType resultType,
                                       AuthenticationOption authenticationOption) {
        this.resultType = resultType;
        this.authenticationOption = authenticationOption;
    }

    /**
     * Built without any lookup response, so the option is null; callers must check the result type
     * before reading the option.
     */
    public static AuthenticationOptionResult buildForInvalidSubdomain() {
        return new AuthenticationOptionResult(
                AuthenticationOptionResultType.INVALID_SUBDOMAIN,
                null
        );
    }

    public AuthenticationOption getAuthenticationOption() {
        return authenticationOption;
    }

    public AuthenticationOptionResultType getResultType() {
        return resultType;
    }
}
