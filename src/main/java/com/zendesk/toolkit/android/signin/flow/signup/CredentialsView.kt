/*
 * View contract that exposes email and password text streams and toggles the Next button and both
 * invalid-input messages.
 */
package com.zendesk.toolkit.android.signin.flow.signup

import rx.Observable

internal interface CredentialsView {

    fun emailChanges(): Observable<CharSequence>

    fun passwordChanges(): Observable<CharSequence>

    fun setNextEnabled(enabled: Boolean)

    fun showInvalidEmail()

    fun hideInvalidEmail()

    fun showInvalidPassword()

    fun hideInvalidPassword()
}
