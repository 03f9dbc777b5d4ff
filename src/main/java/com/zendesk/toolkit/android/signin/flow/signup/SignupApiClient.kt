/*
 * Singleton that forwards subdomain availability checks and signup requests to the shared auth
 * client, fetching its instance on each call. The domain may be null.
 */
package com.zendesk.toolkit.android.signin.flow.signup

import com.zendesk.api2.model.signup.SignupPayload
import com.zendesk.toolkit.android.signin.SignupResult
import com.zendesk.toolkit.android.signin.ZendeskAuth
import rx.Observable

internal object SignupApiClient {
    fun isSubdomainAvailable(domain: String?, subdomain: String): Observable<Boolean> =
        ZendeskAuth.getInstance().isSubdomainAvailable(domain, subdomain)

    fun signup(domain: String?, payload: SignupPayload): Observable<SignupResult> =
        ZendeskAuth.getInstance().signup(domain, payload)
}
