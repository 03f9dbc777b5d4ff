/*
 * Host callback receiving the resolved subdomain and option after a successful lookup.
 */
package com.zendesk.toolkit.android.signin.flow;

import com.zendesk.toolkit.android.signin.AuthenticationOption;

interface SubdomainLookupListener {
    void onLookupSuccess(String subdomain, AuthenticationOption authenticationOption);
}
