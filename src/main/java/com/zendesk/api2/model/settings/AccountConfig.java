/*
 * Bundles the account, deployment, settings and subscription parts under one root. Each getter
 * returns null if its part was never set, so check before chaining calls.
 */
package com.zendesk.api2.model.settings;

public class AccountConfig {

    private Account account;
    private Deployments deployments;
    private Settings settings;
    private Subscription subscription;

    public Account getAccount() {
        return account;
    }

    public Deployments getDeployments() {
        return deployments;
    }

    public Settings getSettings() {
        return settings;
    }

    public Subscription getSubscription() {
        return subscription;
    }
}
