/*
 * Marker interface with a shared do-nothing NO_OP instance.
 */
package com.zendesk.toolkit.android.signin;

public interface SignupListener {
    SignupListener NO_OP = new SignupListener() {
    };
}
