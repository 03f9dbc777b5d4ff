/*
 * Guava function that maps one response error entry to its error code string.
 * EmailProfileResponse.getErrorCodes uses it.
 */
package com.selratia.base.emails.setup;

import com.google.common.base.Function;

public final class ErrorCodeExtractor implements Function<EmailProfileResponse.Error, String> {
    @Override
    public final String apply(EmailProfileResponse.Error error) {
        return error.getErrorCode();
    }
}
