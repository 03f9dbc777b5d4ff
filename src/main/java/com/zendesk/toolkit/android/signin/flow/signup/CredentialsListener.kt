/*
 * Receives the credentials step's email, password and marketing consent as one CredentialsResult.
 */
package com.zendesk.toolkit.android.signin.flow.signup

internal interface CredentialsListener {

    fun onCredentialsCollected(credentialsResult: CredentialsResult)
}
