/*
 * Static accessor for the facade's dependency provider, null until init runs.
 */
package com.zendesk.toolkit.android.signin;

public final class ZendeskAuthExtKt {
   public static final MainDependencyProvider getDependencyProvider(ZendeskAuth auth) {
      return auth.getMainDependencyProvider();
   }
}
