/*
 * Declares an empty final class with no fields or methods.
 */
package com.selratia.base.util;

public final class Constants {
}
