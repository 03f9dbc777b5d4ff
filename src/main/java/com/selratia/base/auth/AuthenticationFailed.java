/*
 * Runtime exception carrying the failed-login report text that FailedAuthenticationTracker sends
 * to its error reporter.
 */
package com.selratia.base.auth;

final class AuthenticationFailed extends RuntimeException {

    public AuthenticationFailed(String message) {
        super(message);
    }
}
