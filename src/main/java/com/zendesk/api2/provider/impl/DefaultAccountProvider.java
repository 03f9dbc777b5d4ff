/*
 * Fetches account settings, feature flags and the current user through an ApiAccountService that
 * the adapter creates, sending the provider's authentication token with each request. Two methods
 * hand back the service's task unchanged. getCurrentUser wraps the request in its own Task so that
 * it can unwrap the CurrentUserWrapper and return only the User.
 */
package com.zendesk.api2.provider.impl;

import com.zendesk.api2.adapter.ApiAdapter;
import com.zendesk.api2.model.internal.CurrentUserWrapper;
import com.zendesk.api2.model.settings.AccountConfig;
import com.zendesk.api2.model.settings.AccountFeatures;
import com.zendesk.api2.model.user.User;
import com.zendesk.api2.provider.AccountProvider;
import com.zendesk.api2.provider.BaseProvider;
import com.zendesk.api2.service.api.ApiAccountService;
import com.zendesk.api2.task.CancellationSignal;
import com.zendesk.api2.task.Task;
import com.zendesk.api2.task.ZendeskTask;
import com.zendesk.util.StringUtils;

public class DefaultAccountProvider extends BaseProvider implements AccountProvider {

    private final ApiAccountService service;

    public DefaultAccountProvider(ApiAdapter adapter) {
        this.service = adapter.create(ApiAccountService.class);
    }

    @Override
    public ZendeskTask<AccountConfig> getAccountConfiguration() {
        // Asks for settings, subscription and deployments to be embedded in one response.
        // StringUtils joins the three names into one comma-separated value.
        String include = StringUtils.toCsvString(new String[]{"settings", "subscription", "deployments"});
        // The token is read here, when getAccountConfiguration is called, not when the returned
        // task later runs.
        return this.service.getAccountConfiguration(getAuthenticationToken(), include);
    }

    @Override
    public ZendeskTask<AccountFeatures> getAccountFeatures() {
        return this.service.getAccountFeatures(getAuthenticationToken());
    }

    @Override
    public ZendeskTask<User> getCurrentUser() {
        return ZendeskTask.from(new Task<User>() {
            @Override
            public User call(CancellationSignal cancellationSignal) throws Exception {
                // Here the include list and the token are built inside call, so the token is read
                // when the task runs rather than when getCurrentUser is invoked.
                String include = StringUtils.toCsvString(new String[]{"organizations", "identities", "abilities", "roles"});
                // execute blocks inside call and receives the outer task's cancellation signal, so
                // the inner request shares its cancellation with the outer task.
                final CurrentUserWrapper wrapper = DefaultAccountProvider.this.service.getCurrentUser(getAuthenticationToken(), include).execute(cancellationSignal);
                return wrapper.getCurrentUser();
            }
        });
    }

}
