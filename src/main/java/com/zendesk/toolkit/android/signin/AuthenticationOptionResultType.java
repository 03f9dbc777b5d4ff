package com.zendesk.toolkit.android.signin;

/**
 * Enum used to specify the different {@link AuthenticationOptionResult} types.
 */
public enum AuthenticationOptionResultType {
    SUCCESS,
    SUBDOMAIN_NOT_FOUND,
    INVALID_SUBDOMAIN,
    ACCESS_FORBIDDEN,
    MOBILE_ACCESS_BLOCKED,
    SUPPORT_PRODUCT_INACTIVE,
    IP_REJECTED,
    ERROR
}
