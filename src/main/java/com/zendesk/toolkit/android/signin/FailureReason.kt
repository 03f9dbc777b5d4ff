package com.zendesk.toolkit.android.signin

/**
 * Defines a failure. See each subclass to know what kind of
 * error occurred.
 */
sealed class FailureReason {
    /**
     * Carries the HTTP status code of a response that was not successful.
     */
    data class HttpError(val code: Int) : FailureReason()
    data class Error(val exception: Throwable) : FailureReason()
}
