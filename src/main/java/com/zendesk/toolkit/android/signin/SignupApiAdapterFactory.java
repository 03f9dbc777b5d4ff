/*
 * Builds an ApiAdapter for signup calls against a given domain. The domain is first passed through
 * SubdomainUtil, and the integration name and version go to a ZendeskTrackingHeadersInterceptor
 * that the adapter receives.
 */
package com.zendesk.toolkit.android.signin;

import com.zendesk.api2.adapter.ApiAdapter;
import com.zendesk.api2.adapter.DefaultApiAdapter;
import com.zendesk.api2.okhttp.DelegateBuilder;
import com.zendesk.api2.util.SubdomainUtil;

class SignupApiAdapterFactory {

    private final String integrationName;
    private final String integrationVersion;

    /**
     * Name and version are kept so that every adapter this factory creates gets the same pair.
     */
    public SignupApiAdapterFactory(String integrationName, String integrationVersion) {
        this.integrationName = integrationName;
        this.integrationVersion = integrationVersion;
    }

    public ApiAdapter create(String signupDomain) {
        return new DefaultApiAdapter(SubdomainUtil.cleanupSubdomainString(signupDomain), null, (DelegateBuilder) null,
                new ZendeskTrackingHeadersInterceptor(integrationName, integrationVersion));
    }
}
