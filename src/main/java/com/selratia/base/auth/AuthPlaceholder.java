/*
 * Declares an empty final class with no members or behavior.
 */
package com.selratia.base.auth;

public final class AuthPlaceholder {
}
