/*
 * Describes a client app: its id, name, OAuth scheme and client id, and whether its token must be
 * exchanged.
 */
package com.zendesk.toolkit.android.signin;

import java.io.Serializable;

public interface AppConfiguration extends Serializable {
    String getId();
    String getOAuthScheme();
    String getName();
    String getClientId();
    boolean requiresTokenExchange();
}
