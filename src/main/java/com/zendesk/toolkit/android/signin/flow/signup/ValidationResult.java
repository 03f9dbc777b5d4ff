/*
 * The states a subdomain check emits, from clearing the display through form and availability
 * outcomes.
 */
package com.zendesk.toolkit.android.signin.flow.signup;

public enum ValidationResult {
    CLEAR_VALIDATION,
    ERROR,
    EMPTY,
    INVALID,
    AVAILABLE,
    TAKEN
}
