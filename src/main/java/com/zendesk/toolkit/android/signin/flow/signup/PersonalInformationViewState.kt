/*
 * Tells the fragment whether to enable the button and which subdomain message to show.
 */
package com.zendesk.toolkit.android.signin.flow.signup

data class PersonalInformationViewState(val createAccountButtonEnabled: Boolean, val subdomainState: ValidationResult)
