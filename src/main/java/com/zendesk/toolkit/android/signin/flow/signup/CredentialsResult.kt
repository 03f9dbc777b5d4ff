package com.zendesk.toolkit.android.signin.flow.signup

import java.io.Serializable

/**
 * Contains credentials collected in [CredentialsFragment]
 *
 * @property workEmail is entered by user in [CredentialsFragment]
 * @property password  is entered by user in [CredentialsFragment]
 * @property marketingConsent is selected by user in [CredentialsFragment]
 */
internal data class CredentialsResult(
    val workEmail: String,
    val password: String,
    val marketingConsent: Boolean
) : Serializable
