package com.zendesk.toolkit.android.signin;

import java.io.Serializable;

public final class AuthenticationResult implements Serializable {

    private final AuthenticationResultType resultType;
    private final TwoFactorAuthenticationChannel twoFactorAuthenticationChannel;
    private final String twoFactorAuthenticationId;
    private final String errorMessage;

    /**
     * Build an {@link AuthenticationResult} of the given type.
     *
     * @return {@link AuthenticationResult} with the given type
     */
    public static AuthenticationResult build(AuthenticationResultType authenticationResultType) {
        return new AuthenticationResult(
                authenticationResultType,
                null,
                null,
                null
        );
    }

    public static AuthenticationResult build(
            AuthenticationResultType authenticationResultType,
            String errorMessage
    ) {
        return new AuthenticationResult(
                authenticationResultType,
                null,
                null,
                errorMessage
        );
    }

    private AuthenticationResult(AuthenticationResultType resultType,
                                 TwoFactorAuthenticationChannel channel,
                                 String userId,
                                 String errorMessage) {
        this.resultType = resultType;
        this.twoFactorAuthenticationChannel = channel;
        this.twoFactorAuthenticationId = userId;
        this.errorMessage = errorMessage;
    }

    /**
     * Build an {@link AuthenticationResult} for two factor authentication flows
     *
     * @param resultType the {@link AuthenticationResultType} of the result
     * @param channel    the {@link TwoFactorAuthenticationChannel} describing which authentication
     *                   type is required
     * @param userId     the user id for this authentication request
     * @return {@link AuthenticationResult} containing two factor authentication info
     */
    public static AuthenticationResult buildForTwoFactorAuthentication(
            AuthenticationResultType resultType,
            TwoFactorAuthenticationChannel channel,
            String userId
    ) {
        return new AuthenticationResult(resultType, channel, userId, null);
    }

    /**
     * Get the error message that caused the failure of this {@link AuthenticationResult} result.
     *
     * @return error description for a failed authentication result
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    public AuthenticationResultType getResultType() {
        return resultType;
    }

    public TwoFactorAuthenticationChannel getTwoFactorAuthenticationChannel() {
        return twoFactorAuthenticationChannel;
    }

    public String getTwoFactorAuthenticationId() {
        return twoFactorAuthenticationId;
    }
}
