/*
 * Result types for a sign-in attempt. AuthenticationSuccess carries the token, user, account and
 * session uuid, while each AuthenticationError subclass names one way the attempt failed and
 * carries a readable message. The error classes with payloads build their message from that
 * payload in the constructor and compare by value; the others compare by identity.
 */
package com.selratia.base.api.model;

import com.google.gson.JsonElement;

import java.util.Objects;

import com.google.common.base.Throwables;

public abstract class AuthenticationResult {
    public static final class AuthenticationSuccess extends AuthenticationResult {

        public final String token;
        public final User user;
        public final Account account;
        public final String sessionUuid;

        public AuthenticationSuccess(
                String token,
                User user,
                Account account,
                String sessionUuid) {
            this.token = token;
            this.user = user;
            this.account = account;
            this.sessionUuid = sessionUuid;
        }

        /**
         * Equal when all four fields match by Objects.equals, so a null field equals only another
         * null field.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof AuthenticationSuccess)) return false;

            final AuthenticationSuccess that = (AuthenticationSuccess) other;

            if (!Objects.equals(token, that.token)) return false;
            if (!Objects.equals(user, that.user)) return false;
            if (!Objects.equals(account, that.account)) return false;
            if (!Objects.equals(sessionUuid, that.sessionUuid)) return false;

            return true;
        }

        /**
         * Calls hashCode on token, user and account directly, so these must be non-null here; only
         * sessionUuid may be null.
         */
        @Override
        public final int hashCode() {
            int result = token.hashCode();
            result = 31 * result + user.hashCode();
            result = 31 * result + account.hashCode();
            result = 31 * result + (sessionUuid != null ? sessionUuid.hashCode() : 0);
            return result;
        }

        @Override
        public final String toString() {
            return "Authentication(token=" + token + ", user=" + user + ", account=" + account + ", sessionUuid=" + sessionUuid + ")";
        }
    }

    /**
     * Every failure holds a text message; subclasses either pass fixed text or derive it from
     * their own fields.
     */
    public static abstract class AuthenticationError extends AuthenticationResult {
        public final String message;

        public AuthenticationError(String message) {this.message = message;}

        /**
         * These three simple error classes do not override equals, so equality is by identity: new
         * Unauthorized("unauthorized") does not equal UNAUTHORIZED, even though both carry the
         * same message.
         */
        public static final class Unauthorized extends AuthenticationError {
            public static final Unauthorized UNAUTHORIZED = new Unauthorized("unauthorized");

            public Unauthorized(String message) {
                super(message);
            }
        }

        public static final class AccessForbidden extends AuthenticationError {
            public static final AccessForbidden ACCESS_FORBIDDEN = new AccessForbidden("access forbidden");

            public AccessForbidden(String message) {
                super(message);
            }
        }

        public static final class AccountSetupInProgress extends AuthenticationError {
            public static final AccountSetupInProgress ACCOUNT_SETUP_IN_PROGRESS = new AccountSetupInProgress("account setup in progress");

            public AccountSetupInProgress(String message) {
                super(message);
            }
        }

        public static final class MalformedResponse extends AuthenticationError {
            public final JsonElement jsonElement;
            public final Exception exception;

            public MalformedResponse(JsonElement jsonElement, Exception exception) {
                super(messageFor(jsonElement, exception));
                this.jsonElement = jsonElement;
                this.exception = exception;
            }

            /**
             * Builds text such as "json: {...}, exception: <stack trace>". When exception is null
             * the ternary yields a null String, which StringBuilder appends as "null".
             */
            private static String messageFor(JsonElement jsonElement, Exception exception) {
                final StringBuilder message = new StringBuilder("json: ").append(jsonElement).append(", exception: ");
                message.append(exception != null ? Throwables.getStackTraceAsString(exception) : null);
                return message.toString();
            }

            /**
             * Compares only jsonElement and exception; message is derived from both, so it needs
             * no separate check.
             */
            @Override
            public final boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof MalformedResponse)) return false;

                final MalformedResponse that = (MalformedResponse) other;

                if (!Objects.equals(jsonElement, that.jsonElement)) return false;
                if (!Objects.equals(exception, that.exception)) return false;

                return true;
            }

            @Override
            public final int hashCode() {
                // jsonElement is dereferenced here, so hashCode needs it non-null, while exception
                // may be null.
                int result = jsonElement.hashCode();
                result = 31 * result + (exception != null ? exception.hashCode() : 0);
                return result;
            }

            @Override
            public final String toString() {
                return "MalformedResponse(jsonElement=" + jsonElement + ", exception=" + exception + ")";
            }
        }

        public static final class InvalidCredentials extends AuthenticationError {
            public final String emailError;
            public final String passwordError;

            /**
             * The message spells out both fields, so InvalidCredentials("taken", null) gets "email
             * error: taken, password error: null".
             */
            public InvalidCredentials(String emailError, String passwordError) {
                super("email error: " + emailError + ", password error: " + passwordError);
                this.emailError = emailError;
                this.passwordError = passwordError;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof InvalidCredentials)) return false;

                final InvalidCredentials that = (InvalidCredentials) other;

                if (!Objects.equals(emailError, that.emailError)) return false;
                if (!Objects.equals(passwordError, that.passwordError)) return false;

                return true;
            }

            @Override
            public final int hashCode() {
                // Either field may be null and then counts as 0, so when both are null the hash is
                // 0.
                int result = emailError != null ? emailError.hashCode() : 0;
                result = 31 * result + (passwordError != null ? passwordError.hashCode() : 0);
                return result;
            }

            @Override
            public final String toString() {
                return "InvalidCredentials(emailError=" + emailError + ", passwordError=" + passwordError + ')';
            }

        }
    }
}
