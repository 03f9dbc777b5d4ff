/*
 * Sealed states of a signup: loading, success, or failure with reason.
 */
package com.zendesk.toolkit.android.signin

internal sealed class SignupResult {
    object Loading : SignupResult()
    object Success : SignupResult()
    data class Failure(val reason: FailureReason) : SignupResult()
}
