/*
 * Holds the three values the personal-information sign-up form submits.
 */
package com.zendesk.toolkit.android.signin.flow.signup

data class PersonalInformation(
    val fullName: String,
    val phoneNumber: String,
    val subdomain: String
)
