/*
 * A final class with no members, holding no state or behaviour.
 */
package com.selratia.base.smartlinks.resolver;

public final class SmartLinkResolverUtils {
}
