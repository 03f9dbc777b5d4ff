package com.zendesk.toolkit.android.signin.flow.signup

import com.zendesk.toolkit.android.signin.ZendeskAuth
import rx.Observable

internal object SignupApiClient {
    fun isSubdomainAvailable(domain: String?, subdomain: String): Observable<Boolean> =
        ZendeskAuth.getInstance().isSubdomainAvailable(domain, subdomain)
}
