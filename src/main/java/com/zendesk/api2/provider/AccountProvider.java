/*
 * Contract for reading account configuration, account features and the current user, each returned
 * inside a ZendeskTask of that model type.
 */
package com.zendesk.api2.provider;

import com.zendesk.api2.model.settings.AccountConfig;
import com.zendesk.api2.model.settings.AccountFeatures;
import com.zendesk.api2.model.user.User;
import com.zendesk.api2.task.ZendeskTask;

public interface AccountProvider {

    ZendeskTask<AccountConfig> getAccountConfiguration();

    ZendeskTask<AccountFeatures> getAccountFeatures();

    ZendeskTask<User> getCurrentUser();
}
