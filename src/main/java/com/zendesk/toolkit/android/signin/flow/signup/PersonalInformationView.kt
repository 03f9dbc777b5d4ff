/*
 * Contract for the signup form screen: it emits name, phone number and subdomain edits and
 * create-account clicks, and it receives view states and the signup result.
 */
package com.zendesk.toolkit.android.signin.flow.signup

import rx.Observable
import com.zendesk.toolkit.android.signin.SignupResult

internal interface PersonalInformationView {

    fun nameChanges(): Observable<String>

    fun phoneNumberChanges(): Observable<String>

    fun subdomainChanges(): Observable<String>

    fun createAccountClicks(): Observable<PersonalInformation>

    fun setViewState(state: PersonalInformationViewState)

    fun setSignupResult(result: SignupResult)
}
