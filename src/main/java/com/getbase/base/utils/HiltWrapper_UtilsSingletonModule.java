/*
 * Declares an empty final class with no fields or methods.
 */
package com.getbase.base.utils;

public final class HiltWrapper_UtilsSingletonModule {
}
